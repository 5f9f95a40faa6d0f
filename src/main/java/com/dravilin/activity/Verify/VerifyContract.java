/*
 * Defines the verification screen's MVP pair: view callbacks for filling the pin, restarting the
 * countdown, navigating and finishing, and presenter actions to verify an OTP, resend it, and
 * change the address it is sent to.
 */
package com.dravilin.activity.Verify;

import com.dravilin.base.BaseContractPresenter;
import com.dravilin.base.BaseContractView;

public interface VerifyContract {

    interface View extends BaseContractView {

        void changePinView(String companyPinCode);

        void resetTimer();

        void openResetPasswordActivity();

        void openDashBoardActivity();

        void finishActivity();

        void openDetailActivity(String category);
    }

    interface Presenter<V extends VerifyContract.View> extends BaseContractPresenter<V> {

        void doVerifyOTP(String otp, String isFrom, String email);

        void doResendOTP(String from, String email);

        void doChangeMobile(String email);
    }


}
