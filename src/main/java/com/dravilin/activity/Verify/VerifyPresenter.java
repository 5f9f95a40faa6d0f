/*
 * Runs OTP verification by building a Verify request and passing it to the data manager with a
 * callback. Attaching restarts the view's resend countdown. Each request shows progress before it
 * is sent. Each callback returns early if the view has been detached. Otherwise it hides progress
 * and then routes, restarts the countdown, or passes the error code and message to showError.
 */
package com.dravilin.activity.Verify;

import com.dravilin.activity.Dashboard.DashBoardActivity;
import com.dravilin.activity.Profile.ProfileActivity;
import com.dravilin.app.Tsunami;
import com.dravilin.base.BasePresenter;
import com.dravilin.data.network.ApiHelper;
import com.dravilin.data.network.model.Verify;

public class VerifyPresenter<V extends VerifyContract.View> extends BasePresenter<V> implements VerifyContract.Presenter<V> {

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Starts the resend countdown as soon as a view attaches, so the view's layout must
        // already be set up.
        getView().resetTimer();
    }

    @Override
    public void doVerifyOTP(String otp, final String isFrom, String email) {
        getView().showProgressBar();
        Verify user = new Verify();
        user.setOtp(otp);
        user.setIsFrom(isFrom);
        user.setEmail(email);
        Tsunami.getDataManager().doVerifyOTP(user, new ApiHelper.OnApiCallback<Verify>() {
            @Override
            public void onSuccess(Verify response) {
                // The response can arrive after the screen is destroyed; returning here avoids
                // touching a detached view.
                if (getView() == null)
                    return;
                getView().hideProgressBar();
                // Forgot-password opens the reset screen. Change-mobile raises the profile and
                // dashboard flags and closes this screen. Anything else shows the completion dialog.
                if (isFrom.equalsIgnoreCase(VerifyActivity.IS_FROM_FORGET_PASSWORD))
                    getView().openResetPasswordActivity();
                else if (isFrom.equalsIgnoreCase(VerifyActivity.IS_FROM_CHANGE_MOBILE)) {
                    ProfileActivity.isDataChanged = true;
                    DashBoardActivity.isProfileChange = true;
                    getView().finishActivity();
                } else
                    getView().openDashBoardActivity();

            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                if (getView() == null)
                    return;
                getView().hideProgressBar();
                getView().showError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void doResendOTP(String from, final String email) {
        getView().showProgressBar();
        Verify user = new Verify();
        user.setIsFrom(from);
        user.setEmail(email);
        Tsunami.getDataManager().doResendOTP(user, new ApiHelper.OnApiCallback<Verify>() {
            @Override
            public void onSuccess(Verify response) {
                if (getView() == null)
                    return;
                getView().hideProgressBar();
                getView().resetTimer();
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                if (getView() == null)
                    return;
                getView().hideProgressBar();
                getView().showError(errorCode, errorMsg);

            }
        });
    }

    @Override
    public void doChangeMobile(String email) {
        getView().showProgressBar();
        Verify user = new Verify();
        user.setEmail(email);
        user.setUserId(Tsunami.getDataManager().get("user_id", ""));
        user.setIsFrom("verify");
        Tsunami.getDataManager().doChangeMobile(user, new ApiHelper.OnApiCallback<Verify>() {
            @Override
            public void onSuccess(Verify response) {
                if (getView() == null)
                    return;
                getView().hideProgressBar();
                getView().resetTimer();
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                if (getView() == null)
                    return;
                getView().hideProgressBar();
                getView().showError(errorCode, errorMsg);

            }
        });
    }
}
