package com.dravilin.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: the hosting activity, and its progress, error and connection-lost
 * views.
 */
public abstract class BaseFragment extends Fragment implements BaseContractView {

    protected BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    /**
     * A push message arrived while this fragment is shown.
     */
    public void onReceiverNotification(Context context, String action, Intent intent) {

    }

    /**
     * The retry button of the connection-lost view.
     */
    public void onRetryClicked() {

    }

    @Override
    public void showProgressBar() {
        activity.showProgressView();
    }

    @Override
    public void hideProgressBar() {
        activity.hideProgressView();
    }

    @Override
    public void onLocationUpdate() {

    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        activity.showError(errorCode, errorMsg);
    }

    @Override
    public void showConnectionLostView() {
        activity.showConnectionLostView();
    }

    @Override
    public void hideConnectionLostView() {
        activity.hideConnectionLostView();
    }
}
