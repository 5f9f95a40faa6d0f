/*
 * Sets a new password, either after verification (intent extra isFromVerify true) or from a
 * signed-in state where the current password must also be entered. The activity checks the form
 * locally, then passes only the trimmed new password to its presenter. The presenter calls the
 * data manager and reports back through showProgressBar, hideProgressBar, successResetPassword or
 * showError. The presenter is attached in init and detached in onDestroy.
 */
package com.dravilin.activity.ResetPassword;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.activity.Login.LoginActivity;
import com.dravilin.app.Tsunami;
import com.dravilin.base.BaseActivity;
import com.dravilin.databinding.ActivityResetPasswordBinding;

public class ResetPasswordActivity extends BaseActivity implements ResetPasswordContract.View, View.OnClickListener {

    private ActivityResetPasswordBinding binding;
    private Context context = this;
    private ResetPasswordContract.Presenter<ResetPasswordContract.View> presenter;
    private ProgressDialog progressDialog;
    /**
     * Read once in onCreate; true hides the current-password field, skips its checks and makes
     * success open LoginActivity instead of finishing.
     */
    private boolean isFromVerify = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password);
        // Defaults to false when the extra is absent, so a plain launch requires the current
        // password.
        isFromVerify = getIntent().getBooleanExtra("isFromVerify", false);
        // init must run after setContentView because it reads every view through binding.
        init();
    }

    private void init() {
        progressDialog = AppUtils.initializeProgressDialog(this);
        presenter = new ResetPasswordPresenter<>();
        // Attached before any click listener is set, so a submit always finds a presenter with
        // this view.
        presenter.onAttach(ResetPasswordActivity.this);
        setErrorListener();

        binding.header.txtTitle.setText(getResources().getText(R.string.txt_header_reset_psw));
        binding.btnSubmit.setOnClickListener(this);
        binding.header.btnLeft.setOnClickListener(this);

        // Visibility follows isFromVerify so that only the fields isValidData actually checks are
        // shown.
        if(isFromVerify) {
            AppUtils.setVisibility(binding.iedtpswCurrent,View.GONE);
        }
        else {
            AppUtils.setVisibility(binding.iedtpswCurrent,View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSubmit) {
            if (isValidData()) {
                // Only the trimmed new password is sent, while isValidData compared the untrimmed
                // texts: "abc " typed in both fields passes and "abc" is sent.
                presenter.doResetPassword(binding.edtpsw.getText().toString().trim());
            }
        } else if (view.getId() == R.id.btnLeft) {
            AppUtils.hideKeyboard(context);
            finish();
        }
    }

    private void setErrorListener() {
        // Pairs each edit text with the input layout that isValidData sets its error on.
        AppUtils.addTextChangedListener(binding.edtpsw, binding.iedtpsw);
        AppUtils.addTextChangedListener(binding.edtconfirmpsw, binding.iedtconfirmpsw);
        AppUtils.addTextChangedListener(binding.edtpswCurrent, binding.iedtpswCurrent);
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, setting that field's error
     * and focus and returning false; it returns true only when every check passes.
     */
    private boolean isValidData() {

        if(!isFromVerify) {

            if (TextUtils.isEmpty(binding.edtpswCurrent.getText())) {
                binding.iedtpswCurrent.setError(getString(R.string.val_pls_enter_current_password));
                binding.edtpswCurrent.requestFocus();
                return false;
            } else if(!binding.edtpswCurrent.getText().toString().equals(Tsunami.getDataManager().get("password", ""))) {
                binding.iedtpswCurrent.setError(getString(R.string.val_psw_current_not_match));
                binding.iedtpswCurrent.requestFocus();
                return false;
            }
        }

        if (TextUtils.isEmpty(binding.edtpsw.getText())) {
            binding.iedtpsw.setError(getString(R.string.val_pls_enter_password));
            binding.edtpsw.requestFocus();
            return false;
        }
        else if (TextUtils.isEmpty(binding.edtconfirmpsw.getText())) {
            binding.iedtconfirmpsw.setError(getString(R.string.val_pls_enter_confir_password));
            binding.edtconfirmpsw.requestFocus();
            return false;
        }
        else if (!binding.edtpsw.getText().toString().equals(binding.edtconfirmpsw.getText().toString())) {
            binding.iedtconfirmpsw.setError(getString(R.string.val_psw_not_match));
            binding.edtconfirmpsw.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void successResetPassword() {
        // The verify flow goes on to the login screen; the signed-in flow just returns to the
        // previous screen.
        if (isFromVerify) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            finish();
        }
    }

    @Override
    public void showProgressBar() {
        // The guard keeps a second request from calling show on a dialog that is already visible.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressBar() {
        // The isShowing guard makes a repeat call a no-op, for example when the success callback
        // and then onDestroy both hide the dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity goes away so its window is not left attached,
        // then detaches the presenter before the superclass tears down.
        hideProgressBar();
        presenter.onDetach();
        super.onDestroy();
    }
}
