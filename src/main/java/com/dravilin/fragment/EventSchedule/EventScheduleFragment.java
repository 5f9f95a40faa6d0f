/*
 * Shows the locally loaded events in a two-column grid and opens the detail screen for a tapped
 * event. onCreateView sets the title, inflates the layout and calls setUpView. setUpView wires the
 * grid and the adapter with its click handler, then loads the data. The chosen Event reaches
 * ScheduleDetailActivity through that activity's static event field; the Intent carries no extras.
 */
package com.dravilin.fragment.EventSchedule;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilin.R;
import com.dravilin.activity.ScheduleDetailActivity;
import com.dravilin.adapter.EventScheduleAdapter;
import com.dravilin.base.BaseFragment;
import com.dravilin.callback.OnRecyclerViewItemClickListener;
import com.dravilin.databinding.FragmentEventScheduleBinding;
import com.dravilin.model.Event;

import java.util.ArrayList;

public class EventScheduleFragment extends BaseFragment {

    private FragmentEventScheduleBinding binding;

    private EventScheduleAdapter adapter;

    /**
     * The same list is handed to the adapter, so an adapter position indexes straight into it. It
     * is null until setUpView loads it.
     */
    private ArrayList<Event> arrEvents;

    public static EventScheduleFragment newInstance() {

        return newInstance(null);

    }

    public static EventScheduleFragment newInstance(Bundle args) {

        EventScheduleFragment fragment = new EventScheduleFragment();

        // Check Available arguments
        if (args != null) {

            // Set arguments
            fragment.setArguments(args);

        }

        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Set Title
        activity.setTitle(R.string.menu_day_of_tsunami);

        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_event_schedule, container, false);

        // Must run after inflation, because setUpView reaches the RecyclerView through binding.
        setUpView();

        return binding.getRoot();
    }

    public void setUpView() {

        // A span count of 2 places the events two per row, filling each row left to right.
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(activity, 2);
        binding.rvEmergency.setLayoutManager(gridLayoutManager);

        adapter = new EventScheduleAdapter(activity, new OnRecyclerViewItemClickListener() {
            @Override
            public void onLastItemReached() {

            }

            @Override
            public void onClicked(View view, int position, int selectedMenuId) {
                // Reads arrEvents at the clicked position. Clicks only arrive after loadData has
                // filled the list and the adapter has received that same list. The static field
                // must be set before startActivity, since the new activity gets nothing else.
                ScheduleDetailActivity.event = arrEvents.get(position);

                Intent intent = new Intent(getActivity(), ScheduleDetailActivity.class);
                startActivity(intent);
            }
        });
        binding.rvEmergency.setAdapter(adapter);

        // Loaded after the adapter is attached, so the grid stays empty until addDaysOfTsunami
        // hands it the rows.
        arrEvents = Event.loadData();
        adapter.addDaysOfTsunami(arrEvents);

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    @Override
    public void showConnectionLostView() {
        super.showConnectionLostView();
    }

    @Override
    public void hideConnectionLostView() {
        super.hideConnectionLostView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
