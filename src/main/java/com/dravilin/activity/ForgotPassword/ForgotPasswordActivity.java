/*
 * Collects an email address, checks it locally and asks ForgotPasswordPresenter to send a reset
 * request. On success it opens VerifyActivity with the email and, when the server returned one, a
 * numeric code. The presenter is created and attached in init and is detached in onDestroy after
 * the progress dialog is closed.
 */
package com.dravilin.activity.ForgotPassword;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.activity.Verify.VerifyActivity;
import com.dravilin.base.BaseActivity;
import com.dravilin.databinding.ActivityForgotPasswordBinding;

/**
 * User can enter Email for Reset Password
 */

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordContract.View, View.OnClickListener {

    private ProgressDialog progressDialog;
    private ForgotPasswordContract.Presenter<ForgotPasswordContract.View> presenter;
    private Context context;
    private ActivityForgotPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The binding must exist before init, which reads the header, button and email views from
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        init();
    }

    private void init() {
        presenter = new ForgotPasswordPresenter<>();
        presenter.onAttach(this);

        progressDialog = AppUtils.initializeProgressDialog(this);

        setErrorListener();

        binding.header.txtTitle.setText(getResources().getText(R.string.txt_header_forgot));
        binding.btnsubmit.setOnClickListener(this);
        binding.header.btnLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnsubmit) {
            // The presenter is called only when validation passes, and it receives the trimmed
            // text.
            if (isValidData())
                presenter.doForgotPassword(binding.edtEmail.getText().toString().trim());
        } else if (view.getId() == R.id.btnLeft) {
            // Hides the keyboard before finishing, so it does not stay up over the previous
            // screen.
            AppUtils.hideKeyboard(context);
            finish();
        }
    }

    private void setErrorListener() {
        // Registers AppUtils' text listener on the email field together with the layout that
        // displays its errors.
        AppUtils.addTextChangedListener(binding.edtEmail, binding.iedtEmail);
    }

    /**
     * Emptiness is checked before format, and the first failure sets its message on the layout,
     * focuses the field and returns false. For example, empty input gets the enter-email message
     * and "abc" gets the invalid-email message.
     */
    private boolean isValidData() {

        if (TextUtils.isEmpty(binding.edtEmail.getText())) {
            binding.iedtEmail.setError(getString(R.string.val_pls_enter_email));
            binding.edtEmail.requestFocus();
            return false;
        } else if (!AppUtils.isValidEmail(binding.edtEmail.getText())) {
            binding.iedtEmail.setError(getString(R.string.val_invalid_email));
            binding.edtEmail.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void successForgotPassword(String optkey) {
        Intent intent = new Intent(ForgotPasswordActivity.this, VerifyActivity.class);
        intent.putExtra("isFrom", "forgot_password");
        intent.putExtra("email", binding.edtEmail.getText().toString().trim());
        // An empty string or "0" means no code is passed on; any other value goes through
        // Integer.parseInt, so it must be numeric. For example, "4821" becomes the int extra 4821.
        if (!TextUtils.isEmpty(optkey) && !optkey.equalsIgnoreCase("0"))
            intent.putExtra("otp", Integer.parseInt(optkey));
        startActivity(intent);
    }

    @Override
    public void showProgressBar() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed first so it is not left attached to the finishing window; detaching
        // then makes late callbacks find no view.
        hideProgressBar();
        presenter.onDetach();
        super.onDestroy();
    }

}
