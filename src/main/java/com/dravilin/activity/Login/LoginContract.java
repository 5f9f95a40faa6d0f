package com.dravilin.activity.Login;

import com.dravilin.base.BaseContractPresenter;
import com.dravilin.base.BaseContractView;

/**
 * Contract interface for Login screen. View and Presenter
 * Base interface methods will be Inherited from BaseContractView class
 * only define specific methods
 */
public interface LoginContract {
    interface View extends BaseContractView {
        void finishActivity();
        void onSuccessLogin();
        void openDetailActivity(String email);
    }


    interface Presenter<T extends View> extends BaseContractPresenter<T> {
        void doLogin(String email, String psw);

    }
}
