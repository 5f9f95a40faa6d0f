/*
 * Shows a fixed list of departments in a single-column grid, and tapping a row opens that
 * department's image full screen. setUpView fills the adapter from Department.loadData() directly,
 * with no presenter or network call. It reuses the event-schedule layout binding and its
 * rvEmergency RecyclerView.
 */
package com.dravilin.fragment.Department;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.adapter.DepartmentAdapter;
import com.dravilin.base.BaseFragment;
import com.dravilin.callback.OnRecyclerViewItemClickListener;
import com.dravilin.databinding.FragmentEventScheduleBinding;
import com.dravilin.model.Attachment;
import com.dravilin.model.Department;

import java.util.ArrayList;

public class DepartmentFragment extends BaseFragment {

    private FragmentEventScheduleBinding binding;
    private DepartmentAdapter adapter;

    /**
     * Passes null to the Bundle overload, so the fragment gets no arguments at all.
     */
    public static DepartmentFragment newInstance() {
        return newInstance(null);
    }

    /**
     * A null bundle leaves getArguments() returning null; any non-null bundle is attached
     * unchanged.
     */
    public static DepartmentFragment newInstance(Bundle bundle) {
        DepartmentFragment fragment = new DepartmentFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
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
        // activity is inherited from BaseFragment and must already be set when the view is
        // created, because the title and adapter both use it.
        activity.setTitle(R.string.menu_department);
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_event_schedule, container, false);
        setUpView();
        return binding.getRoot();
    }

    public void setUpView() {
        // A span count of 1 makes the grid behave as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
        binding.rvEmergency.setLayoutManager(gridLayoutManager);
        // The listener reads the adapter field at click time, so it always sees the adapter
        // assigned here.
        adapter = new DepartmentAdapter(activity, new OnRecyclerViewItemClickListener() {
            @Override
            public void onClicked(View v, int pos, int value) {
                // The tapped department's drawable is wrapped as a single resource-backed
                // Attachment, so the viewer gets a one-item list and starts at index 0.
                Attachment attachment = new Attachment();
                attachment.setResource(true);
                attachment.setResourceId(adapter.getItem(pos).getImgResId());
                ArrayList<Attachment> arrList = new ArrayList<>();
                arrList.add(attachment);
                AppUtils.showFullScreenImage(activity, arrList, true, 0);
            }

            @Override
            public void onLastItemReached() {

            }
        });
        binding.rvEmergency.setAdapter(adapter);
        // Items are added once, after the adapter is attached to the RecyclerView, so they show as
        // soon as the list lays out.
        ArrayList<Department> arrList = Department.loadData();
        adapter.addDepartments(arrList);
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
