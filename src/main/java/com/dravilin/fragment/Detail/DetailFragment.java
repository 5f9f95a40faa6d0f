/*
 * Shows one incident passed in as a serialized argument, with call and message buttons for two
 * numbers and a close action for the incident's owner. onCreate attaches the presenter and reads
 * the incident back from the arguments. onCreateView inflates the binding, and onViewCreated wires
 * the buttons and fills the fields. Closing runs from a confirm dialog to
 * presenter.doCloseComplain, then back through successComplainClosed, which broadcasts the change
 * and pops the back stack. onDestroy detaches the presenter so that late API results find no view.
 */
package com.dravilin.fragment.Detail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.CustomAlertDialog;
import com.dravilin.base.BaseActivity;
import com.dravilin.base.BaseFragment;
import com.dravilin.databinding.FragmentComplainDetailBinding;
import com.dravilin.model.Incident;

public class DetailFragment extends BaseFragment implements DetailFragmentContract.View {

    private FragmentComplainDetailBinding binding;
    /**
     * This is the key newInstance writes the incident under and onCreate reads it from, so both
     * must use the same value.
     */
    private static final String ARG_INCIDENT = "incident";
    private Incident incident;
    private DetailFragmentContract.Presenter<DetailFragmentContract.View> presenter;

    /**
     * A null incident skips the arguments entirely, which leaves the incident field null after
     * onCreate.
     */
    public static DetailFragment newInstance(Incident incident) {
        DetailFragment fragment = new DetailFragment();
        if (incident != null) {
            Bundle args = new Bundle();
            args.putSerializable(ARG_INCIDENT, incident);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter lives from onCreate to onDestroy, which is longer than the view. It
        // survives view recreation but is dropped with the fragment.
        presenter = new DetailFragmentPresenter<>();
        presenter.onAttach(this);
        if (getArguments() != null) {
            // Fragment arguments are restored when the fragment is recreated, so the incident is
            // read back here each time instead of being saved in savedInstanceState.
            incident = (Incident) getArguments().getSerializable(ARG_INCIDENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_complain_detail, container, false);
        // Limits the collapsed sub-header text to 5 lines.
        binding.subHeaderText.setCollapsedMaxLines(5);
        return binding.getRoot();
    }

    /**
     * The first call and message pair uses the incident owner's contact number; the second pair
     * uses the incident's contactNumber2. Each click reads the incident field when it fires.
     */
    private void initListener() {
        binding.imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openDialer(activity, incident.getUser().getContactNumber());
            }
        });
        binding.imgCallSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openDialer(activity, incident.getContactNumber2());
            }
        });
        binding.imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.gotoSendMessage(activity, incident.getUser().getContactNumber());
            }
        });
        binding.imgMsgSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.gotoSendMessage(activity, incident.getContactNumber2());
            }
        });
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("DetailFragment", "clicked()");
                // Asks for confirmation first. OK sends the close request, and Cancel does nothing
                // apart from what the dialog itself does.
                CustomAlertDialog.showAlert(activity, getString(R.string.app_name),
                        getString(R.string.msg_confirm_complain_close), getString(
                                R.string.btn_ok), getString(R.string.btn_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The literal "close" is the status sent to the server.
                                // onViewCreated compares the status against the same word to pick
                                // the label.
                                presenter.doCloseComplain(incident.getIncidentID(), "close");
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
            }
        });
        binding.relIncidentAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are wired before the fields are filled. They only read the incident when
        // clicked, so this order is not required for them to work.
        initListener();
        binding.setIncident(incident);
        // A "+" is prefixed to each number for display only, while the dialer and message intents
        // get the raw numbers. For example, a stored 911234 shows as +911234.
        binding.tvContact.setText("+" + incident.getUser().getContactNumber());
        binding.tvContactSecond.setText("+" + incident.getContactNumber2());
        // The profile image loads only for a non-empty URL; otherwise the image view keeps what
        // the layout gives it.
        if (!TextUtils.isEmpty(incident.getUser().getProfileUrl())) {
            AppUtils.setImageUrl(activity, incident.getUser().getProfileUrl(), binding.profileImage, null, false);
        }
        // The close button shows only if the current user (BaseActivity.getCurrentUserId()) owns the
        // incident and its status is "open", ignoring case. Any other status hides it.
        if (incident.getUser().getUserID().equalsIgnoreCase(BaseActivity.getCurrentUserId()) && incident.getStatus().equalsIgnoreCase("open")) {
            AppUtils.setVisibility(binding.btnClose, View.VISIBLE);
        } else {
            AppUtils.setVisibility(binding.btnClose, View.GONE);
        }
        // The label defaults to the open text, and only a status equal to "close" in any case,
        // such as "CLOSE", switches it to the closed text.
        String status = getString(R.string.btn_open);
        if (incident.getStatus().equalsIgnoreCase("close")) {
            status = getString(R.string.btn_closed);
        }
        binding.tvStatus.setText(status);
    }

    @Override
    public void successComplainClosed() {
        if (!TextUtils.isEmpty(incident.getIncidentID())) {
            // A local broadcast tagged "complain_close" is sent only when the incident has a
            // non-empty ID, so other app components can react to the closed complaint.
            Intent intent = AppUtils.getReceiverNotificationIntent("complain_close");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
        CustomAlertDialog.showAlert(activity, getString(R.string.app_name),
                getString(R.string.msg_complain_close), getString(R.string.btn_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the OK button of this alert leaves the detail for the screen below.
                        activity.getSupportFragmentManager().popBackStack();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy means a reply that arrives later sees a null view and
        // is ignored by the presenter.
        presenter.onDetach();
        super.onDestroy();
    }
}
