/*
 * Submits the User through the data manager after showing progress; each callback first returns if
 * getView() is null, and otherwise hides progress and either opens verification with the returned
 * User or forwards the error code and message.
 */
package com.dravilin.activity.Signup;

import com.dravilin.app.Tsunami;
import com.dravilin.base.BasePresenter;
import com.dravilin.data.network.ApiHelper;
import com.dravilin.model.User;

public class SignupPresenter<V extends SignupContract.View> extends BasePresenter<V> implements SignupContract.Presenter<V> {
    @Override
    public void doSignUp(User user) {
        // Assumes a view is attached when called, since getView() is used here without a null
        // check.
        getView().showProgressBar();
        Tsunami.getDataManager().doSignup(user, new ApiHelper.OnApiCallback<User>() {
            @Override
            public void onSuccess(User result) {
                if (getView() == null) {
                    return;
                }
                getView().hideProgressBar();
                getView().openVerifyActivity(result);
            }

            @Override
            public void onFaild(int errorCode, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().hideProgressBar();
                getView().showError(errorCode,msg);
            }
        });
    }
}
