/*
 * Shows the user's emergency contacts in a two-column grid that the presenter fills. The presenter
 * drives the view through setUpView, loadDataToView, setNotRecordsFoundView and onSuccessAdded.
 * Swipe-to-refresh and retry both call presenter.reset, which rebuilds the list and loads it
 * again. A tap on an item either dials its number, confirms and deletes it, or opens the
 * add-contact dialog, depending on the value the adapter reports. hideProgressBar also stops the
 * refresh spinner.
 */
package com.dravilin.fragment.Emergency;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.Constants;
import com.dravilin.Utils.CustomAlertDialog;
import com.dravilin.adapter.EmergencyAdapter;
import com.dravilin.base.BaseFragment;
import com.dravilin.callback.OnRecyclerViewItemClickListener;
import com.dravilin.databinding.FragmentEmergencyBinding;
import com.dravilin.model.EmergencyContact;

import java.util.ArrayList;

public class EmergencyFragment extends BaseFragment implements EmergencyFragmentContract.View {

    private FragmentEmergencyBinding binding;
    private EmergencyAdapter adapter;
    private EmergencyFragmentContract.Presenter<EmergencyFragmentContract.View> presenter;
    private RecyclerViewSkeletonScreen skeletonScreen;

    public static EmergencyFragment newInstance() {
        return newInstance(null);
    }

    public static EmergencyFragment newInstance(Bundle bundle) {
        EmergencyFragment fragment = new EmergencyFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached here, before onCreateView, because its onAttach
        // sets up the paging state that init needs.
        presenter = new EmergencyFragmentPresenter<>();
        presenter.onAttach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity.setTitle(R.string.menu_emergency);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_emergency, container, false);
        // init must run after the binding is inflated, because it calls back into setUpView, which
        // uses the binding's views.
        presenter.init();
        // A pull to refresh runs a full reset, which clears the cached contacts and reloads from
        // the start.
        binding.swRefreshMyResponse.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.reset();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onRetryClicked() {
        // Retry after an error uses the same full reset as pull to refresh.
        presenter.reset();
    }

    @Override
    public void setUpView(boolean newAdapter) {
        if (newAdapter) {
            adapter = null;
        }
        AppUtils.setVisibility(binding.tvNotFound, View.GONE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        binding.rvEmergency.setLayoutManager(gridLayoutManager);
        adapter = new EmergencyAdapter(activity, new OnRecyclerViewItemClickListener() {
            @Override
            public void onClicked(View v, final int pos, int value) {
                // value: 0 = call, 2 = delete, 5 = add contact
                if (value == Constants.TYPE_VIEW) {
                    // Dials the mobile number of the tapped contact.
                    AppUtils.openDialer(activity, adapter.getItem(pos).getMobile());
                } else if (value == Constants.TYPE_DELETE) {
                    // The contact is deleted only after OK. Cancel is given a null listener, so it
                    // just dismisses through the dialog's own handling.
                    CustomAlertDialog.showAlert(getContext(), getString(R.string.app_name), getString(R.string.msg_confirm_delete_contact), getString(R.string.btn_ok), getString(R.string.btn_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // pos is captured when tapped, and the item is looked up when OK is
                            // pressed.
                            presenter.deleteContact(adapter.getItem(pos));
                        }
                    }, null);
                } else if (value == Constants.TYPE_ADD_ITEM) {
                    // The dialog returns the new contact, which is passed to the presenter. On
                    // success, the presenter reloads the whole list.
                    CustomAlertDialog.AlertAddEmergencyContact(activity, new CustomAlertDialog.OnNumberAddListener() {
                        @Override
                        public void onAddClick(EmergencyContact emergencyContact) {
                            presenter.addNewContact(emergencyContact);
                        }
                    });
                }
            }

            @Override
            public void onLastItemReached() {

            }
        });
        binding.rvEmergency.setAdapter(adapter);
    }

    @Override
    public void loadDataToView(ArrayList<EmergencyContact> arrList) {
        // Contacts are appended to the current adapter, and then the skeleton placeholder, if one
        // is set, is removed.
        adapter.addIncidents(arrList);
        hideSkeletonView();
    }

    private void hideSkeletonView() {
        // Hides the skeleton once and clears the reference, so later calls do nothing.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            skeletonScreen = null;
        }
    }

    @Override
    public void setNotRecordsFoundView(boolean found) {
        // true shows the not-found text. The presenter passes true when the first page comes back
        // empty.
        if (found) {
            AppUtils.setVisibility(binding.tvNotFound, View.VISIBLE);
        } else {
            AppUtils.setVisibility(binding.tvNotFound, View.GONE);
        }
    }

    @Override
    public void onSuccessAdded() {
        // Only shows a toast; the presenter's reset after an add reloads the list.
        AppUtils.showToast(activity, getString(R.string.msg_contact_add));
    }

    @Override
    public void hideProgressBar() {
        // Also stops the swipe-refresh spinner, which would otherwise keep spinning after a pull
        // to refresh ends.
        super.hideProgressBar();
        binding.swRefreshMyResponse.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        // Detaching first makes pending API callbacks see a null view and return early.
        presenter.onDetach();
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
