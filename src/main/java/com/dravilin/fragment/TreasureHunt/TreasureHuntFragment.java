/*
 * Lists treasure hunt questions fetched from the server and submits the ids of those the user has
 * answered. setUpView wires the submit button, the progress dialog and the adapter. It then
 * compares the current time with a fixed cutoff date: once the date has passed, the list is shown
 * and getPendingSurvay requests the questions, otherwise only a message layout is shown. Fetched
 * questions go into arrQuestionList and the adapter, and a successful response is cached so the
 * list can be rebuilt when the network call fails. A tapped question reaches ScanClueActivity
 * through a static field, and submitting posts the ids marked "y" in the data manager.
 */
package com.dravilin.fragment.TreasureHunt;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.Constants;
import com.dravilin.Utils.CustomAlertDialog;
import com.dravilin.activity.TreasureHunt.ScanClueActivity;
import com.dravilin.adapter.TreasureHuntAdapter;
import com.dravilin.apiHelper.RestHelper;
import com.dravilin.apiHelper.RestResponse;
import com.dravilin.app.Tsunami;
import com.dravilin.base.BaseFragment;
import com.dravilin.callback.OnRecyclerViewItemClickListener;
import com.dravilin.databinding.FragmentTreasureHuntBinding;
import com.dravilin.model.Question;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONArray;
import org.json.JSONObject;

public class TreasureHuntFragment extends BaseFragment {

    private FragmentTreasureHuntBinding binding;
    private TreasureHuntAdapter adapter;

    /**
     * Created once in setUpView and shared by both requests: it is shown before each call and
     * dismissed in that call's callback.
     */
    private ProgressDialog progressDialog;

    /**
     * Null until a response is parsed. It is the same list given to the adapter, so a row position
     * indexes directly into it.
     */
    ArrayList<Question> arrQuestionList;

    public static TreasureHuntFragment newInstance() {

        return newInstance(null);

    }

    public static TreasureHuntFragment newInstance(Bundle args) {

        TreasureHuntFragment fragment = new TreasureHuntFragment();

        // Check Available arguments
        if (args != null) {

            // Set arguments
            fragment.setArguments(args);

        }

        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Set Title
        activity.setTitle(R.string.menu_treasure_hunt);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_treasure_hunt, container, false);

        setUpView();

        return binding.getRoot();
    }

    /**
     * With no loaded questions a tap does nothing. Otherwise a yes/no confirmation appears, and
     * only the yes handler collects answers and submits.
     */
    private View.OnClickListener submitOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (arrQuestionList != null && arrQuestionList.size() > 0) {

                CustomAlertDialog.showAlert(activity, getString(R.string.app_name),
                        getString(R.string.msg_confirm_treasure_hunt),
                        getString(R.string.btn_yes), getString(R.string.btn_no),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ArrayList<String> arrAnswered = new ArrayList<String>();

                                // A question counts as answered when the data manager holds "y"
                                // under its id, compared ignoring case, so "Y" also counts.
                                for (Question question : arrQuestionList) {

                                    String status = Tsunami.getDataManager().get(question.getQuestionId(), "");
                                    if (status.equalsIgnoreCase("y"))
                                        arrAnswered.add(question.getQuestionId());

                                }

                                // For example, answered ids 4 and 9 join to "4,9", which is sent
                                // as answer_list.
                                String arrAns = TextUtils.join(",", arrAnswered);
                                Log.d("TreasureHuntFragment", "arrAnswered: " + arrAns);

                                // Call API
                                submitTreasureHunt(arrAns);

                            }
                        }, new View.OnClickListener() {
                            // The no handler has no body, so nothing is submitted.
                            @Override
                            public void onClick(View v) {

                            }
                        });

            }

        }
    };

    public void setUpView() {

        binding.btnSubmitTreasureHunt.setOnClickListener(submitOnClickListener);

        progressDialog = AppUtils.initializeProgressDialog(activity);

        adapter = new TreasureHuntAdapter(activity, new OnRecyclerViewItemClickListener() {
            @Override
            public void onLastItemReached() {

            }

            @Override
            public void onClicked(View view, int position, int selectedMenuId) {

                // Handed over through the static field before startActivity, because the Intent
                // carries no extras.
                ScanClueActivity.selQuestion = arrQuestionList.get(position);

                Intent intent = new Intent(getActivity(), ScanClueActivity.class);
                startActivity(intent);
            }
        });
        binding.rvTreasureHunt.setAdapter(adapter);

        // Starts true, so if parsing the date throws, the list is shown and the questions are
        // fetched.
        boolean isTimeExpired = true;

        // Check Date
        try {

            String date = "26/09/2018";
            // SimpleDateFormat gives midnight at the start of that day in the device's default
            // time zone, so after() becomes true from that moment on.
            Date strDate = new SimpleDateFormat("dd/MM/yyyy").parse(date);

            if (new Date().after(strDate)) {
                isTimeExpired = true;
            } else {
                isTimeExpired = false;
            }

        } catch (Exception ex) {

        }

        // Exactly one of the two layouts is visible, and the request is made only in the list
        // branch.
        if (isTimeExpired) {
            binding.linMsgLayout.setVisibility(View.GONE);
            binding.linListLayout.setVisibility(View.VISIBLE);

            // Call API
            getPendingSurvay();
        } else {
            binding.linMsgLayout.setVisibility(View.VISIBLE);
            binding.linListLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Submits the comma-separated ids of the answered questions.
     * @param arrAns comma-separated question ids
     */
    public void submitTreasureHunt(String arrAns) {

        // The isShowing check keeps show from being called on a dialog that is already on screen.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }

        // API endpoint
        String endPoint = "submitTreasureHunt.php";
        String serviceName = "submitTreasureHunt.php";

        // Rest helper
        RestHelper helper = new RestHelper();

        // Init HashMap for params
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", Tsunami.getDataManager().get("user_id", ""));
        // Carries the comma-joined ids built in the confirm handler.
        params.put("answer_list", arrAns);

        // Call Api
        helper.sendRequest(endPoint,
                serviceName,
                params,
                new RestHelper.RestHelperCallback() {
                    @Override
                    public void onRequestCallback(int statusCode, String message, RestResponse response) {

                        // Runs before the isAdded check, so the dialog is dismissed even after the
                        // screen has been left.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.hide();
                            progressDialog.dismiss();
                        }

                        // The user may have left the screen meanwhile.
                        if (!isAdded())
                            return;

                        // Check Response
                        AppUtils.checkResponse(statusCode, message, response);

                        // This alert shows the server message for every status that reaches this
                        // point. getString needs the fragment to be attached, which the isAdded
                        // check above ensures.
                        CustomAlertDialog.showAlert(activity, getString(R.string.app_name),
                                message, getString(R.string.btn_ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });

                    }
                });

    }

    /**
     * Loads the question list. On the network-failure status code it rebuilds the list from the
     * cached response. Otherwise it parses the live response and, when questions came back,
     * refreshes the cache.
     */
    public void getPendingSurvay() {

        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }

        // API endpoint
        String endPoint = "getTreasureHunt.php";
        String serviceName = "getTreasureHunt.php";

        // Rest helper
        RestHelper helper = new RestHelper();

        // Init HashMap for params
        HashMap<String, Object> params = new HashMap<>();
        // This endpoint's parameter is named "userid", while submitTreasureHunt sends "user_id".
        params.put("userid", Tsunami.getDataManager().get("user_id", ""));

        // Call Api
        helper.sendRequest(endPoint,
                serviceName,
                params,
                new RestHelper.RestHelperCallback() {
                    @Override
                    public void onRequestCallback(int statusCode, String message, RestResponse response) {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.hide();
                            progressDialog.dismiss();
                        }

                        // No network: fall back to the cached response
                        if (statusCode == Constants.FAIL_INTERNET_CODE) {

                            try {

                                // Holds the raw response text saved by the last successful fetch.
                                // With nothing cached, the length check skips parsing and the list
                                // stays as it was.
                                String strReponse = Tsunami.getDataManager().get("response_treasure_hunt", "");

                                if (strReponse.length() > 0) {

                                    JSONObject object = new JSONObject(strReponse);
                                    JSONArray jsonArray = object.getJSONArray("data");

                                    // Unknown properties are ignored, so extra fields in a
                                    // question object do not make the mapping throw.
                                    ObjectMapper objectMapper = new ObjectMapper()
                                            .configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                                    arrQuestionList = objectMapper.readValue(
                                            jsonArray.toString(),
                                            new TypeReference<ArrayList<Question>>() {
                                            });

                                    // A null or empty result leaves the adapter untouched.
                                    if (arrQuestionList != null && arrQuestionList.size() > 0) {
                                        adapter.addQuestionList(arrQuestionList);
                                    }

                                }

                            } catch (Exception ex) {

                            }


                        } else {

                            // checkResponse yields the parsed JSON object. When it yields null,
                            // nothing changes.
                            JSONObject object = AppUtils.checkResponse(statusCode, message, response);
                            if (object != null) {

                                try {

                                    JSONArray jsonArray = object.getJSONArray("data");

                                    ObjectMapper objectMapper = new ObjectMapper()
                                            .configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                                    arrQuestionList = objectMapper.readValue(
                                            jsonArray.toString(),
                                            new TypeReference<ArrayList<Question>>() {
                                            });

                                    // The cache is written only when the list is non-empty, so an
                                    // empty reply never replaces earlier cached questions.
                                    if (arrQuestionList != null && arrQuestionList.size() > 0) {
                                        adapter.addQuestionList(arrQuestionList);

                                        // The whole response string is stored, not only the array,
                                        // because the offline branch reads the "data" key back out
                                        // of it.
                                        String res = response.getResString();
                                        Tsunami.getDataManager().set("response_treasure_hunt", res);
                                    }

                                } catch (Exception ex) {
                                    // A parse failure is only logged, leaving the adapter with
                                    // whatever it already showed.
                                    ex.printStackTrace();
                                }


                            }

                        }


                    }
                });

    }

    @Override
    public void showConnectionLostView() {
        super.showConnectionLostView();
    }

    @Override
    public void hideConnectionLostView() {
        super.hideConnectionLostView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // adapter is created in setUpView, which runs from onCreateView before onResume, so it is
        // set here. Redrawing every row picks up state that changed while another activity was in
        // front.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog does not stay attached to the host
        // window.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();

    }

}
