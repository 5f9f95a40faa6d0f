/*
 * Shows a dashboard list in a RecyclerView, driven by a presenter that the fragment creates in
 * onCreate and detaches in onDestroy. When the view is built, the presenter fills the list through
 * setUpView and loadDataToView, or shows a not-found label when there is nothing. Pull-to-refresh
 * and retry both ask the presenter to reset and reload. A skeleton placeholder covers the list
 * until data arrives or a request ends. Clicking a survey option in a row removes that row at
 * once, opens a progress dialog and has the presenter submit the chosen option.
 */
package com.dravilin.fragment.Dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.adapter.DashboardAdapter;
import com.dravilin.base.BaseFragment;
import com.dravilin.callback.OnRecyclerViewItemClickListener;
import com.dravilin.databinding.FragmentMyComplainBinding;
import com.dravilin.model.Dashboard;

import java.util.ArrayList;

public class DashboardFragment extends BaseFragment implements DashboardFragmentContract.View{
    private FragmentMyComplainBinding binding;
    private DashboardAdapter dashboardAdapter;

    /**
     * Bound over the list only when a new adapter is made, and set to null once hidden, so it is
     * hidden at most once per adapter.
     */
    private RecyclerViewSkeletonScreen skeletonScreen;

    /**
     * Created only by a survey click and cleared again in hideProgressBar, so for any other
     * request showProgressBar finds it null and shows no dialog.
     */
    private ProgressDialog progressDialog;

    private DashboardFragmentContract.Presenter<DashboardFragmentContract.View> presenter;

    public DashboardFragment() {

    }

    public static DashboardFragment newInstance() {
        return newInstance(null);
    }

    public static DashboardFragment newInstance(Bundle bundle) {
        DashboardFragment myComplainFragment = new DashboardFragment();
        if (bundle != null)
            myComplainFragment.setArguments(bundle);
        return myComplainFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must be attached here, before onCreateView calls init, because init calls
        // straight back into this view.
        presenter = new DashboardFragmentPresenter<>();
        presenter.onAttach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity.setTitle(R.string.menu_dashboard);
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_my_complain, container, false);
        // Called only after binding is inflated, because init runs setUpView, which reads views
        // from binding.
        presenter.init();
        binding.swRefreshMyResponse.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.reset();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onReceiverNotification(Context context, String action, Intent intent) {

    }

    @Override
    public void onRetryClicked() {
        presenter.reset();
    }

    @Override
    public void submitSurvaySuccess() {
    }

    @Override
    public void setUpView(boolean isReset) {
        // A reset drops the old adapter so that a fresh, empty one is built and reloaded items are
        // not appended to the old ones; otherwise an adapter kept from an earlier view is
        // reattached to the new RecyclerView.
        if (isReset) {
            dashboardAdapter = null;
        }
        AppUtils.setVisibility(binding.tvNotFound, View.GONE);
        if(dashboardAdapter == null) {
            dashboardAdapter = new DashboardAdapter(activity, new OnRecyclerViewItemClickListener() {
                @Override
                public void onClicked(View v, int position, int actionType) {

                }

                @Override
                public void onLastItemReached() {

                }
            });
            dashboardAdapter.setSurvayClickListner(survayClickListner);
            binding.rvMyComplain.setAdapter(dashboardAdapter);
            // The skeleton is bound only together with a new adapter, so a reused adapter shows
            // its items without a placeholder.
            skeletonScreen = AppUtils.bindRecyclerViewForSkeleton(binding.rvMyComplain, dashboardAdapter);
        } else
            binding.rvMyComplain.setAdapter(dashboardAdapter);
    }

    @Override
    public void loadDataToView(ArrayList<Dashboard> dashboards) {
        // Items are appended to whatever the adapter already holds; only a reset in setUpView
        // starts from an empty list.
        dashboardAdapter.addDashboard(dashboards);
        hideSkeletonView();
    }

    private void hideSkeletonView() {
        /**
         * Hide skeleton view after the loading data
         * No need to check for different condition i.e. check for last item reached or etc.
         */
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            skeletonScreen = null;
        }
    }

    @Override
    public void setNotRecordsFoundView(boolean isVisible) {
        if(isVisible){
            AppUtils.setVisibility(binding.tvNotFound,View.VISIBLE);
        }else{
            AppUtils.setVisibility(binding.tvNotFound,View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // 0 shows the bottom progress
        dashboardAdapter.updateBottomProgress(0);

    }

    @Override
    public void hideProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
            // Dismissed and set to null so that the next survey click creates a fresh dialog
            // instead of reusing this one.
            progressDialog.dismiss();
            progressDialog = null;
        }
        // 1 hides the bottom progress
        dashboardAdapter.updateBottomProgress(1);
        // Ends the pull-to-refresh spinner and removes any skeleton still showing, even when the
        // request returned no data.
        binding.swRefreshMyResponse.setRefreshing(false);
        hideSkeletonView();
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    private DashboardAdapter.SurvayClickListner survayClickListner = new DashboardAdapter.SurvayClickListner() {
        @Override
        public void onSurvayClicked(int pos, String survayId, String optionId) {
            progressDialog = AppUtils.initializeProgressDialog(activity);
            // The row leaves the list before the request is sent, so it stays removed whatever the
            // submit result is.
            dashboardAdapter.remove(pos);
            presenter.submitSurvay(survayId,optionId);
        }
    };
}
