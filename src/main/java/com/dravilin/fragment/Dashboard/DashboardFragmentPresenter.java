/*
 * Loads the current user's dashboard in two chained requests: pending surveys first, then
 * dashboard items, which are merged so that a survey follows each dashboard item. The survey
 * callback always goes on to the dashboard request, so a failed or empty survey fetch still loads
 * the dashboard, just without surveys. Results reach the view as one list, or as the not-found
 * state when the list is empty. init keeps the view's adapter, while reset rebuilds it. It also
 * submits a survey answer, with the view's progress indicators shown for the length of the
 * request.
 */
package com.dravilin.fragment.Dashboard;

import android.util.Log;

import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.Constants;
import com.dravilin.apiHelper.RestHelper;
import com.dravilin.apiHelper.RestResponse;
import com.dravilin.app.Tsunami;
import com.dravilin.base.BasePresenter;
import com.dravilin.data.network.model.Pagging;
import com.dravilin.model.Dashboard;
import com.dravilin.model.Incident;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardFragmentPresenter<V extends DashboardFragmentContract.View> extends BasePresenter<V> implements DashboardFragmentContract.Presenter<V>{

    /**
     * Null until a survey response parses, and set back to null by reset; getDashboard merges it
     * only when it is non-empty.
     */
    ArrayList<Dashboard> arrPendingSurvay;
    /**
     * Keeps the last parsed list, so when a dashboard response is missing for any reason other
     * than no internet, this previous list is what gets shown.
     */
    ArrayList<Dashboard> arrDashboard = new ArrayList<>();
    Pagging<Incident> pagging ;
    @Override
    public void onAttach(V view) {
        super.onAttach(view);
        pagging = new Pagging<>();
    }

    @Override
    public void init() {
        getView().setUpView(false);
        getPendingSurvay();
    }

    @Override
    public void reset() {
        getView().setUpView(true);
        // Clearing here stops surveys from the previous load from being merged again if the new
        // survey response fails to parse.
        arrPendingSurvay = null;
        getPendingSurvay();
    }

    private void clearPagging() {
        pagging = new Pagging<>();
    }

    @Override
    public void getPendingSurvay() {
        // startApiCall is made only here, so one call covers both chained requests.
        startApiCall();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("userid",Tsunami.getDataManager().get("user_id", ""));

        new RestHelper().sendRequest("getPendingSurvay.php", "getPendingSurvay.php", parameters, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int requestCode,String tag, RestResponse restResponse) {

                JSONObject responseObj = AppUtils.checkResponse(requestCode,tag,restResponse);
                if(responseObj!=null) {
                    try {
                        JSONArray data = responseObj.getJSONArray("data");
                        // JSON fields with no matching Dashboard property are skipped instead of
                        // failing the parse; any exception leaves arrPendingSurvay as it was.
                        arrPendingSurvay = new ObjectMapper().configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                                .readValue(data.toString(), new TypeReference<ArrayList<Dashboard>>() {
                                });
                    } catch (Exception e) {
                        // Error while processing response
                        e.printStackTrace();
                    }
                }
                // Runs on every outcome, so the dashboard loads even when the survey request
                // failed.
                getDashboard();
            }
        });
    }

    @Override
    public void getDashboard() {
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("userid",Tsunami.getDataManager().get("user_id", ""));

        new RestHelper().sendRequest("dashboard.php", "dashboard.php", parameters, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int requestCode,String tag, RestResponse restResponse) {
                // Called before the response is checked, so it runs on failure as well.
                DashboardFragmentPresenter.super.onSuccess();
                JSONObject responseObj = AppUtils.checkResponse(requestCode,tag,restResponse);
                if(responseObj!=null) {
                    try {
                        JSONArray data = responseObj.getJSONArray("data");
                        arrDashboard = new ObjectMapper().configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                                .readValue(data.toString(), new TypeReference<ArrayList<Dashboard>>() {
                                });

                        Log.d("Dashboard",""+arrDashboard.size());
                        // Interleaves by index: with dashboard items D0, D1, D2 and surveys S0 to
                        // S4, the list becomes D0, S0, D1, S1, D2, S2, and S3 and S4 are left out.
                        // With no dashboard items, no survey is shown.
                        if(arrPendingSurvay != null && arrPendingSurvay.size()>0) {
                            // insert one pending survay after each dashboard item
                            ArrayList<Dashboard> dashboardTemp = new ArrayList<>(arrDashboard);
                            arrDashboard = new ArrayList<>();
                            int pos = 0;
                            for (Dashboard dashboard : dashboardTemp) {
                                arrDashboard.add(dashboard);
                                if(pos<arrPendingSurvay.size()) {
                                    Dashboard survay = arrPendingSurvay.get(pos);
                                    // Tags the item as a survey so it can be told apart from
                                    // dashboard rows in the same list.
                                    survay.setType("survay");
                                    arrDashboard.add(survay);
                                    pos++;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Error while processing response
                        e.printStackTrace();
                    }
                } else if (requestCode == Constants.FAIL_INTERNET_CODE) {
                    // Only a no-internet failure stops here without updating the list; other
                    // failures fall through to the size check below.
                    DashboardFragmentPresenter.super.onFaild(requestCode, tag, false, true);
                    return;
                }

                if(arrDashboard.size()>0) {
                    getView().loadDataToView(arrDashboard);
                }else{
                    getView().setNotRecordsFoundView(true);
                }
            }
        });
    }

    @Override
    public void submitSurvay(String surveyId, String optionId) {
        // Shows the dialog opened by the survey click, plus the adapter's bottom progress row.
        getView().showProgressBar();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("user_id",Tsunami.getDataManager().get("user_id", ""));
        parameters.put("survay_id",surveyId);
        parameters.put("selected_option",optionId);

        new RestHelper().sendRequest("submitSurvay.php", "submitSurvay.php", parameters, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int requestCode,String tag, RestResponse restResponse) {
                DashboardFragmentPresenter.super.onSuccess();
                // Hidden before the response is checked, so the indicators close on success and
                // failure alike.
                getView().hideProgressBar();
                JSONObject responseObj = AppUtils.checkResponse(requestCode,tag,restResponse);
                if(responseObj!=null){
                    try {
                        // Both branches pass the same request code and tag to showError.
                        getView().showError(requestCode,tag);
                    } catch (Exception e) {
                        // Error while processing response
                        e.printStackTrace();
                    }
                }else{
                    getView().showError(requestCode,tag);
                }

            }
        });
    }

    @Override
    public void loadMoreRecords() {
    }
}
