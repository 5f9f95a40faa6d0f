/*
 * Pairs the reset-password success callback with the presenter call that starts the request; the
 * presenter is typed by the view it drives.
 */
package com.dravilin.activity.ResetPassword;

import com.dravilin.base.BaseContractPresenter;
import com.dravilin.base.BaseContractView;

public interface ResetPasswordContract {
    interface View extends BaseContractView {
        void successResetPassword();
    }
    interface Presenter<V extends View> extends BaseContractPresenter<V> {
        void doResetPassword(String password);
    }

}
