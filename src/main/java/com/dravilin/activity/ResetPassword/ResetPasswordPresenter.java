/*
 * Runs the reset request: shows progress, calls the data manager with the new password, and on
 * either callback hides progress and then reports success, or passes the error code and message to
 * the view.
 */
package com.dravilin.activity.ResetPassword;

import com.dravilin.app.Tsunami;
import com.dravilin.base.BasePresenter;
import com.dravilin.data.network.ApiHelper;

public class ResetPasswordPresenter<V extends ResetPasswordContract.View> extends BasePresenter<V> implements ResetPasswordContract.Presenter<V> {

    @Override
    public void doResetPassword(String password) {
            // Assumes a view is attached when called, since getView() is used here without a null
            // check.
            getView().showProgressBar();

            Tsunami.getDataManager().doResetPassword(password, new ApiHelper.OnApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The request can finish after the view is gone; a null view skips all UI
                    // calls.
                    if (getView() == null) {
                        return;
                    }
                    getView().hideProgressBar();
                    getView().successResetPassword();
                }

                @Override
                public void onFaild(int errorCode, String message) {
                    // Same guard as onSuccess, so a late failure is dropped once no view is
                    // attached.
                    if (getView() == null) {
                        return;
                    }
                    getView().hideProgressBar();
                    getView().showError(errorCode, message);
                }
            });
    }

}
