/*
 * Sends the reset request through the data manager and routes the result to the view: the returned
 * string on success, or the status code and message on failure.
 */
package com.dravilin.activity.ForgotPassword;

import com.dravilin.app.Tsunami;
import com.dravilin.base.BasePresenter;
import com.dravilin.data.network.ApiHelper;

public class ForgotPasswordPresenter<V extends ForgotPasswordContract.View> extends BasePresenter<V> implements ForgotPasswordContract.Presenter<V> {

    @Override
    public void doForgotPassword(String email) {
        startApiCall();
        // Both callbacks return early when the view has been detached, and otherwise hide the
        // progress bar before reporting.
        Tsunami.getDataManager().doForgotPassword(email, new ApiHelper.OnApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getView() == null)
                    return;
                getView().hideProgressBar();
                getView().successForgotPassword(data);
            }

            @Override
            public void onFaild(int statusCode, String errorMsg) {
                if (getView() == null)
                    return;

                getView().hideProgressBar();
                getView().showError(statusCode, errorMsg);
            }
        });

    }
}
