/*
 * Defines the forgot-password pair: the presenter receives the email through doForgotPassword, and
 * the view gets the server's code string through successForgotPassword.
 */
package com.dravilin.activity.ForgotPassword;

import com.dravilin.base.BaseContractPresenter;
import com.dravilin.base.BaseContractView;

public interface ForgotPasswordContract {

    interface View extends BaseContractView {
        void successForgotPassword(String optkey);
    }

    interface Presenter<V extends ForgotPasswordContract.View> extends BaseContractPresenter<V> {
        void doForgotPassword(String email);
    }
}
