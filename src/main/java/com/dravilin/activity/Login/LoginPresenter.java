/*
 * Sends a login request through the shared data manager and reports the outcome to the attached
 * view. A progress indicator is shown before the call and hidden in both callbacks; on success the
 * view opens the next screen and then finishes.
 */
package com.dravilin.activity.Login;

import com.dravilin.app.Tsunami;
import com.dravilin.base.BasePresenter;
import com.dravilin.data.network.ApiHelper;
import com.dravilin.model.User;

public class LoginPresenter<V extends LoginContract.View> extends BasePresenter<V>
        implements LoginContract.Presenter<V> {


    @Override
    public void doLogin(String email, String psw) {
        getView().showProgressBar();
        Tsunami.getDataManager().doLogin(email, psw, new ApiHelper.OnApiCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // The response can arrive after the view has been detached, and then nothing is
                // touched.
                if (getView() == null) {
                    return;
                }
                getView().hideProgressBar();
                getView().onSuccessLogin();
                getView().finishActivity();

            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                if (getView() == null) {
                    return;
                }
                getView().hideProgressBar();
                getView().showError(errorCode, errorMsg);
            }
        });
    }

}
