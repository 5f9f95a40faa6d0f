/*
 * Registration screen: collects a name, an email and a confirmed password, requires the privacy
 * checkbox, then copies the trimmed values into one User and passes it to the presenter. The
 * presenter shows progress and then either calls openVerifyActivity with the User the server
 * returns or calls showError. On success this screen starts VerifyActivity with the typed email
 * and any OTP and finishes itself. The checkbox label carries a clickable span that opens
 * PrivacyPolicyActivity.
 */
package com.dravilin.activity.Signup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.Constants;
import com.dravilin.activity.PrivacyPolicyActivity;
import com.dravilin.activity.Verify.VerifyActivity;
import com.dravilin.base.BaseActivity;
import com.dravilin.databinding.ActivitySignUpBinding;
import com.dravilin.model.User;

public class SignUpActivity extends BaseActivity implements View.OnClickListener,ActivityCompat.OnRequestPermissionsResultCallback,SignupContract.View {

    private ActivitySignUpBinding binding;
    private Context context = this;
    private SignupContract.Presenter<SignupContract.View> presenter;
    private ProgressDialog progressDialog;
    private static String TAG = SignUpActivity.class.getCanonicalName();
    private int RESULT_CODE_MAP = 1005;
    /**
     * Reused across submits; setValueToModel overwrites its name, email and password each time
     * before doSignUp.
     */
    private User user = new User();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run after setContentView because it reads every view through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);
        init();
    }

    private void init() {
        presenter = new SignupPresenter<>();
        presenter.onAttach(SignUpActivity.this);
        progressDialog = AppUtils.initializeProgressDialog(context);

        binding.header.txtTitle.setText(getResources().getText(R.string.txt_header_signup));
        // The back button has its own listener, so onClick below handles only the sign-up button.
        binding.header.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(context);
                finish();

            }
        });

        binding.btnSignup.setOnClickListener(this);
        setUpCheckBox();
        setErrorListener();


    }

    /**
     * Makes characters 12 up to 26 (end exclusive) of the label a link; the label must be at least
     * 26 characters long, or setSpan throws IndexOutOfBoundsException.
     */
    private void setUpCheckBox() {
        SpannableString str = new SpannableString(getResources().getString(R.string.lbl_signUp_privacy));
        str.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(SignUpActivity.this,PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true); // set to false to remove underline
            }
        }, 12, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.chkSignUp.setText(str);
        // Without LinkMovementMethod the ClickableSpan receives no taps; the transparent highlight
        // hides the tint shown while the link is pressed.
        binding.chkSignUp.setMovementMethod(LinkMovementMethod.getInstance());
        binding.chkSignUp.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Pairs each edit text with the input layout that isValidData sets its error on.
     */
    private void setErrorListener() {
        AppUtils.addTextChangedListener(binding.edtEmail,binding.iedtEmail);
        AppUtils.addTextChangedListener(binding.edtpsw,binding.iedtPsw);
        AppUtils.addTextChangedListener(binding.edtconfirmpsw,binding.iedtconfirmPsw);
        AppUtils.addTextChangedListener(binding.edtName, binding.iName);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        if (view.getId()  == R.id.btnSignup) {
            // The model is filled only after validation passes, so the User never carries values
            // that failed a check.
            if (isValidData()) {
                setValueToModel();
                presenter.doSignUp(user);
            }
        }
    }

    /**
     * Stops at the first failing check, in this order: name, email present, email format,
     * password, confirmation, passwords match, privacy box. Field failures set an error and focus
     * on that field, while the checkbox failure shows a toast instead.
     */
    private boolean isValidData() {


        if (TextUtils.isEmpty(binding.edtName.getText())) {
            binding.iName.setError(getString(R.string.val_pls_enter_name));
            binding.edtName.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(binding.edtEmail.getText())) {
            binding.iedtEmail.setError(getString(R.string.val_pls_enter_email));
            binding.edtEmail.requestFocus();
            return false;
        }else if (!AppUtils.isValidEmail(binding.edtEmail.getText())) {
            binding.iedtEmail.setError(getString(R.string.val_invalid_email));
            binding.edtEmail.requestFocus();
            return false;
        }
        else if (TextUtils.isEmpty(binding.edtpsw.getText())) {
            binding.iedtPsw.setError(getString(R.string.val_pls_enter_password));
            binding.edtpsw.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(binding.edtconfirmpsw.getText())) {
            binding.iedtconfirmPsw.setError(getString(R.string.val_pls_enter_confir_password));
            binding.edtconfirmpsw.requestFocus();
            return false;
        }
        else if(!binding.edtpsw.getText().toString().equals(binding.edtconfirmpsw.getText().toString()))
        {
            binding.iedtconfirmPsw.setError(getString(R.string.val_psw_not_match));
            binding.edtconfirmpsw.requestFocus();
            return false;
        }
        else if (!binding.chkSignUp.isChecked()) {
            AppUtils.showToast(context,getString(R.string.val_please_check_privacy_policy));
            return false;
        }
        return true;
    }

    /**
     * The passwords were compared untrimmed, but the values stored here are trimmed: "pw1 " in
     * both fields is saved as "pw1".
     */
    private void setValueToModel() {
        user.setName(binding.edtName.getText().toString().trim());
        user.setEmail(binding.edtEmail.getText().toString().trim());
        user.setPassword(binding.edtpsw.getText().toString().trim());
    }

    @Override
    public void openVerifyActivity(User user) {
        Intent intent = new Intent(context, VerifyActivity.class);
        // The OTP extra is added only when it is non-empty and not "0": "4821" is sent as the int
        // 4821, while "0" adds nothing. The value must be decimal digits, since Integer.parseInt
        // throws NumberFormatException otherwise.
        if (!TextUtils.isEmpty(user.getOtp()) && !user.getOtp().equalsIgnoreCase("0")){
            intent.putExtra("otp",Integer.parseInt(user.getOtp()));
        }
        intent.putExtra("isFrom","register");
        // The email comes from the form field, not from the returned User.
        intent.putExtra("email",binding.edtEmail.getText().toString().trim());
        // The new-task and clear-top flags, followed by finish, keep this screen from remaining
        // behind the verify screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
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
    public void showError(int errorCode, String msg) {
        // The generic FAIL_CODE is shown as the local registration-failure text; any other code
        // keeps the message from the server.
        if(errorCode == Constants.FAIL_CODE) {
            super.showError(errorCode,context.getString(R.string.msg_registration_faild));
        }
        else {
            super.showError(errorCode,msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity goes away so its window is not left attached,
        // then detaches the presenter.
        hideProgressBar();
        presenter.onDetach();
        super.onDestroy();
    }

    // Receiving the Response after asking for permission.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG,"onRequestPermissionsResult()");
        // Reacts only to the location request code; other codes go no further than the superclass
        // call.
        if (requestCode == Constants.PERMISSION_CODE_LOCATION_MAP) {
            AppUtils.isPermissionGranted(SignUpActivity.this,AppUtils.PERMISSION_LOCATION);
        }
    }

}
