package com.dravilin.data.db;

import com.dravilin.data.DataManager;

import java.util.ArrayList;
import java.util.List;

public class AppDbHelper implements DbHelper {

    private final List<String> incidents = new ArrayList<>();

    @Override
    public void getLocalIncidents(DataManager.LoadIncidentCallback callback) {
       // Reports the incidents stored last (kept in memory).
       callback.onTasksLoaded(new ArrayList<String>(incidents));
    }

    /**
     * Replaces the stored incidents with the given list.
     */
    @Override
    public void storeLocalIncidents(List<String> taskBeen) {
        incidents.clear();
        incidents.addAll(taskBeen);
    }

}
