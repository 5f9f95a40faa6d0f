/*
 * Runs the login screen. It checks the email and password form locally, then passes the trimmed
 * values to a LoginPresenter. The presenter answers through onSuccessLogin, finishActivity,
 * showError and the progress methods. The presenter is attached in init and detached in onDestroy,
 * and one ProgressDialog, created in init, is shown and hidden across those callbacks.
 */
package com.dravilin.activity.Login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.Constants;
import com.dravilin.activity.Dashboard.DashBoardActivity;
import com.dravilin.activity.ForgotPassword.ForgotPasswordActivity;
import com.dravilin.activity.Profile.ProfileActivity;
import com.dravilin.base.BaseActivity;
import com.dravilin.databinding.ActivityLoginBinding;

public class LoginActivity extends BaseActivity implements LoginContract.View, View.OnClickListener {
    private ActivityLoginBinding binding;
    private LoginContract.Presenter<LoginContract.View> presenter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init runs, because init reads its views to attach
        // listeners.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        init();
    }

    private void init() {
        // The presenter is attached before the click listeners are set, so a tap on login always
        // reaches a presenter that has a view.
        presenter = new LoginPresenter<>();
        presenter.onAttach(LoginActivity.this);
        progressDialog = AppUtils.initializeProgressDialog(this);
        binding.btnLogin.setOnClickListener(this);
        binding.tvForgotpsw.setOnClickListener(this);
        binding.tvsignUp.setOnClickListener(this);
        // Each edit field is paired with the input layout that shows its error text.
        setErrorListener();
    }

    private void setErrorListener() {
        AppUtils.addTextChangedListener(binding.edtEmail, binding.iedtEmail);
        AppUtils.addTextChangedListener(binding.edtpsw, binding.iedtpsw);
    }

    /**
     * The checks run in order and stop at the first failure, which shows an error and focuses that
     * field. For example, an empty email fails here without the password being checked. A password
     * only has to be non-empty.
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
        } else if (TextUtils.isEmpty(binding.edtpsw.getText())) {
            binding.iedtpsw.setError(getString(R.string.val_pls_enter_password));
            binding.edtpsw.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves three views, so the view id picks the action.
        if (view.getId() == R.id.btnLogin) {

            if (isValidData()) {
                presenter.doLogin(binding.edtEmail.getText().toString().trim(),
                        binding.edtpsw.getText().toString().trim());
            }

        } else if (view.getId() == R.id.tvForgotpsw) {
            startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));

        } else if (view.getId() == R.id.tvsignUp) {
            Intent intent = new Intent(LoginActivity.this, ProfileActivity.class);
            // ProfileActivity reads this extra to open in registration mode.
            intent.putExtra(ProfileActivity.ARG_IS_FROM, ProfileActivity.IS_FROM_REGISTER);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccessLogin() {
        // Closing this screen is left to finishActivity, which the presenter calls right after
        // this.
        startActivity(new Intent(LoginActivity.this, DashBoardActivity.class));
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showProgressBar() {
        // The guards keep a showing dialog from being shown twice.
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
    public void showError(int code, String msg) {
        // For FAIL_CODE this screen shows its own login-failed text. Any other code passes the
        // given message through.
        if (code == Constants.FAIL_CODE) {
            super.showError(code, getString(R.string.msg_login_faild));
        } else {
            super.showError(code, msg);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the presenter detached before the base teardown.
        hideProgressBar();
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void openDetailActivity(String email) {

    }
}
