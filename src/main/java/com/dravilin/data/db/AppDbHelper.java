package com.dravilin.data.db;

import com.dravilin.data.DataManager;

import java.util.ArrayList;
import java.util.List;

public class AppDbHelper implements DbHelper {

    @Override
    public void getLocalIncidents(DataManager.LoadIncidentCallback callback) {
       // Always reports an empty list through the callback; nothing is read from storage.
       callback.onTasksLoaded(new ArrayList<String>());
    }

    /**
     * Stores nothing; the given list is ignored.
     */
    @Override
    public void storeLocalIncidents(List<String> taskBeen) {

    }

}
