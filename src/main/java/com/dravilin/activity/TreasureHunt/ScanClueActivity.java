/*
 * Treasure-hunt screen where the user scans a QR code and answers the clue of the question held in
 * the static selQuestion. A scan is accepted only when its text matches the question's clue,
 * ignoring case. A match shows the clue text and enables submit. Submitting an answer that matches
 * the question's answer, again ignoring case, stores "y" under the question id and closes the
 * screen. The scanner is launched only after the storage permission check passes. A grant arriving
 * later replays the scan click.
 */
package com.dravilin.activity.TreasureHunt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.Constants;
import com.dravilin.app.Tsunami;
import com.dravilin.base.BaseActivity;
import com.dravilin.databinding.ActivityScaneClueBinding;
import com.dravilin.model.Question;

public class ScanClueActivity extends BaseActivity {

    //Tag
    private String TAG = getClass().getName();

    //Local Variable
    private Context context = this;
    /**
     * Request code used to recognise the scanner's result in onActivityResult.
     */
    private static final int REQUEST_CODE_QR_SCAN = 101;
    /**
     * Static, so it is shared by every instance. A caller must set it before this screen is used,
     * because both the scan check and the answer check dereference it.
     */
    public static Question selQuestion;

    //Layout Variable
    private ActivityScaneClueBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scane_clue);
        setUpView(binding.toolbar.toolbar, binding.extraView, "Scan and Solve", true);
        AppUtils.addTextChangedListener(binding.edtClueAnswer, binding.iedtClueAnswer);

        // Submit stays disabled until a scan matches the clue.
        binding.btnSubmit.setEnabled(false);
        binding.btnSubmit.setFocusable(false);

        binding.btnScanClue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each new scan clears the previous clue and answer and disables submit, so an
                // earlier match cannot be reused for the next scan.
                binding.btnSubmit.setEnabled(false);
                binding.btnSubmit.setFocusable(false);
                binding.txtClueText.setText("");
                binding.edtClueAnswer.setText("");
                //Open qr code
                if (AppUtils.isCheckPermission(ScanClueActivity.this, AppUtils.PERMISSION_STORAGE, Constants.PERMISSION_CODE)) {
                    Intent in = new Intent(ScanClueActivity.this, QrCodeActivity.class);
                    startActivityForResult(in, REQUEST_CODE_QR_SCAN);
                }
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both sides are lowercased but not trimmed, so "Oak" matches "oak" while "oak "
                // does not.
                String ans = binding.edtClueAnswer.getText().toString().toLowerCase();
                if (!TextUtils.isEmpty(ans) && ans.equals(selQuestion.getAnswer().toLowerCase())) {
                    // Marks the question as solved by storing "y" under its id in the data
                    // manager.
                    Tsunami.getDataManager().set(selQuestion.getQuestionId(), "y");
                    AppUtils.showToast(ScanClueActivity.this, "Congrats you cracked the clue");
                    finish();
                } else {
                    binding.iedtClueAnswer.setError("Wrong answer");
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.PERMISSION_CODE && AppUtils.isPermissionGranted(ScanClueActivity.this, AppUtils.PERMISSION_STORAGE)) {
            // Replays the scan click, so the user does not have to tap again after granting the
            // permission.
            binding.btnScanClue.performClick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Scan Result form QrScanner
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_QR_SCAN) {
                // A successful result without an intent carries no scanned text, so there is
                // nothing to compare.
                if (data == null)
                    return;
                //Get contents form intent
                String result = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                if (result != null) {
                    String s = selQuestion.getClue();

                    Log.d("ScanClueActivity", "Scaned: " + result.toLowerCase());
                    Log.d("ScanClueActivity", "Origional: " + s.toLowerCase());

                    // The comparison ignores case: a scanned "CLUE-7" matches a stored clue
                    // "clue-7", and any other text is reported as the wrong image.
                    if (!result.toLowerCase().equals(s.toLowerCase())) {
                        showError(1, "Wrong image!!!");
                    } else {
                        binding.btnSubmit.setEnabled(true);
                        binding.btnSubmit.setFocusable(true);
                        binding.txtClueText.setText(result);
                        binding.edtClueAnswer.setText("");
                    }
                } else {
                    showError(1, "QR Code could not be scanned");
                }
            }
        } else {
            //Failure in scan
            if (data == null)
                return;
            // An error is shown only when the scanner supplied a decoding error, so a cancelled
            // scan with no data returns silently.
            String error = data.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image");
            if (error != null) {
                showError(1, "QR Code could not be scanned");
            }
        }
    }
}
