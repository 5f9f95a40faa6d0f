/*
 * Declares the splash screen's MVP pair: navigation callbacks the view must offer, and a presenter
 * typed to that view that adds nothing beyond the base presenter contract.
 */
package com.dravilin.activity.Splash;

import com.dravilin.base.BaseContractPresenter;
import com.dravilin.base.BaseContractView;

public interface SplashContract {

    interface View extends BaseContractView {
        void openLoginActivity();

        void openDashboardActivity();

        void openVerifyActivity();

        void finishActivity();

        void openDetailActivity(String s);
    }

    interface Presenter<V extends SplashContract.View> extends BaseContractPresenter<V> {

    }
}
