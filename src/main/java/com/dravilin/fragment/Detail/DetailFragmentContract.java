/*
 * Pairs the detail view with its presenter: the presenter closes a complaint by ID and status, and
 * success is reported back through successComplainClosed.
 */
package com.dravilin.fragment.Detail;

import com.dravilin.base.BaseContractPresenter;
import com.dravilin.base.BaseContractView;

public interface DetailFragmentContract {

    interface View extends BaseContractView {
        void successComplainClosed();
    }

    interface Presenter<V extends View> extends BaseContractPresenter<V> {
        void doCloseComplain(String incidentId, String closeStatus);
    }
}
