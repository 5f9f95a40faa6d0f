package com.dravilin.base;

import com.dravilin.Utils.Constants;

/**
 * Holds the attached view. getView() is null once the screen has detached, so callbacks check it.
 */
public class BasePresenter<V extends BaseContractView> implements BaseContractPresenter<V> {

    private V mView;

    @Override
    public void onAttach(V view) {
        mView = view;
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    public V getView() {
        return mView;
    }

    protected void startApiCall() {
        if (mView == null)
            return;
        mView.hideConnectionLostView();
        mView.showProgressBar();
    }

    protected void onSuccess() {
        if (mView == null)
            return;
        mView.hideProgressBar();
    }

    /**
     * A silent failure only hides the progress. A retryable one without network shows the
     * connection-lost view with its retry button; anything else shows the error.
     */
    protected void onFaild(int errorCode, String errorMsg, boolean isSilent, boolean isRetryable) {
        if (mView == null)
            return;
        mView.hideProgressBar();
        if (isSilent)
            return;
        if (isRetryable && errorCode == Constants.FAIL_INTERNET_CODE)
            mView.showConnectionLostView();
        else
            mView.showError(errorCode, errorMsg);
    }
}
