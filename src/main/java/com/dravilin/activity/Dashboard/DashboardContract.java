/*
 * Pairs the dashboard screen with its presenter: the presenter performs doLogout and the view
 * hears back through logoutCompleted.
 */
package com.dravilin.activity.Dashboard;

import com.dravilin.base.BaseContractPresenter;
import com.dravilin.base.BaseContractView;

public interface DashboardContract {

    interface View extends BaseContractView {
        void logoutCompleted();
    }

    interface Presenter<V extends DashboardContract.View> extends BaseContractPresenter<V> {
        void doLogout();
    }
}
