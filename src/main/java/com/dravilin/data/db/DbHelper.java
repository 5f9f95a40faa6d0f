/*
 * Declares local incident storage: reading the stored incidents through a callback and replacing
 * them.
 */
package com.dravilin.data.db;

import com.dravilin.data.DataManager;

import java.util.List;

public interface DbHelper {

    void getLocalIncidents(DataManager.LoadIncidentCallback callback);

    void storeLocalIncidents(List<String> taskBeen);

}
