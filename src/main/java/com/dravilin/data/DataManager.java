package com.dravilin.data;

import com.dravilin.data.db.DbHelper;
import com.dravilin.data.network.ApiHelper;
import com.dravilin.data.prefs.PreferencesHelper;

import java.util.List;

public interface DataManager extends DbHelper, PreferencesHelper, ApiHelper {
    /**
     * Callback used to fetch the incident list from a data source.
     */
    interface LoadIncidentCallback {
        void onTasksLoaded(List<String> incidents);

        void onDataNotAvailable();
    }

    /**
     * Fetches the list of incidents from the service and then from the local store.
     *
     * @param loadIncidentCallback receives the loaded incidents
     */
    void getIncidents(LoadIncidentCallback loadIncidentCallback);

    void doSyncTokenServer();

    void clearCatch(AppDataManager.ClearCatchType clearCatchType);

}
