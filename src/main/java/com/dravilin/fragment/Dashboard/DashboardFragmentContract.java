package com.dravilin.fragment.Dashboard;

import com.dravilin.base.BaseContractPresenter;
import com.dravilin.base.BaseContractView;
import com.dravilin.model.Dashboard;

import java.util.ArrayList;

/**
 * MVP contract for the dashboard feed: pending surveys and dashboard cards, pull to refresh and
 * survey answers.
 */
public interface DashboardFragmentContract {

    interface View extends BaseContractView {
        /**
         * true is passed on reset, so the list is rebuilt empty before reloading.
         */
        void setUpView(boolean isReset);

        void loadDataToView(ArrayList<Dashboard> dashboards);

        /**
         * true shows the empty-feed message.
         */
        void setNotRecordsFoundView(boolean isVisible);

        void submitSurvaySuccess();
    }

    interface Presenter<V extends View> extends BaseContractPresenter<V> {
        void init();

        void reset();

        void getPendingSurvay();

        void getDashboard();

        void submitSurvay(String surveyId, String optionId);

        void loadMoreRecords();
    }
}
