/*
 * OTP verification screen for a target email. It reads the email and an origin from the intent
 * extras, falling back to the stored user email. The presenter starts the 60-second resend
 * countdown when it attaches. If the origin is splash, a fresh OTP is also requested at once. The
 * verify button sends the pin value with the origin, where splash is sent as register. The resend
 * label acts as a button only after the countdown ends. The change-email dialog validates the new
 * address and passes it to the presenter, whose success restarts the countdown.
 */
package com.dravilin.activity.Verify;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.CustomAlertDialog;
import com.dravilin.activity.Login.LoginActivity;
import com.dravilin.activity.ResetPassword.ResetPasswordActivity;
import com.dravilin.app.Tsunami;
import com.dravilin.base.BaseActivity;
import com.dravilin.databinding.ActivityVerifyBinding;

import java.util.concurrent.TimeUnit;

public class VerifyActivity extends BaseActivity implements VerifyContract.View {

    /**
     * Intent extra keys read in init.
     */
    public static final String ARG_EMAIL = "email";
    public static final String ARG_IS_FROM = "isFrom";

    /**
     * Allowed origin values; getIsFrom sends the splash origin to the server as register.
     */
    public static final String IS_FROM_REGISTER = "register";
    public static final String IS_FROM_SPLASH = "splash";
    public static final String IS_FROM_FORGET_PASSWORD = "forgot_password";
    public static final String IS_FROM_CHANGE_MOBILE = "change_mobile";

    /* INSTANCE VARIABLES */
    private Context context = this;
    private ActivityVerifyBinding binding;
    private VerifyContract.Presenter<VerifyContract.View> presenter;
    /**
     * isFrom holds the origin from the intent; strTimer holds the last formatted countdown text.
     */
    private String isFrom = null, strTimer;
    private String emailAddress = "";
    private ProgressDialog progressDialog;
    private CountDownTimer countDownTimer;
    /*--------------------------------------------------------------------
     *  OVERRIDE METHODS
     *--------------------------------------------------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, because attaching the presenter immediately calls
        // resetTimer, which writes to the resend label.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify);
        init();
    }

    /* Initializing resources */
    private void init() {
        progressDialog = AppUtils.initializeProgressDialog(context);
        // The email extra may be absent, for example when opened from splash; the next check then
        // falls back to the stored "useremail" value.
        emailAddress = getIntent().getStringExtra(ARG_EMAIL);
        isFrom = getIntent().getStringExtra(ARG_IS_FROM);
        if (TextUtils.isEmpty(emailAddress))
            emailAddress = Tsunami.getDataManager().get("useremail", "");
        presenter = new VerifyPresenter<>();
        presenter.onAttach(this);
        binding.header.txtTitle.setText(getResources().getText(R.string.txt_header_verify_email));
        binding.header.btnLeft.setVisibility(View.GONE);
        // Adds underlining to the address label while keeping its existing paint flags.
        binding.tvMobilOrEmail.setPaintFlags(binding.tvMobilOrEmail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the pin view's current value with the mapped origin and the current
                // emailAddress, which the change-email flow can replace.
                presenter.doVerifyOTP(binding.pinview1.getValue(), getIsFrom(), emailAddress);
            }
        });
        // For the register and splash origins, the label shows the stored user email rather than
        // the email extra.
        if (isFrom.equalsIgnoreCase(IS_FROM_REGISTER) || isFrom.equalsIgnoreCase(IS_FROM_SPLASH))
            binding.tvMobilOrEmail.setText(Tsunami.getDataManager().get("useremail", ""));
        checkForSplashScreen();
    }


    /**
     * Maps the splash origin to register and returns other origins unchanged: "splash" gives
     * "register", and "forgot_password" stays "forgot_password".
     */
    private String getIsFrom() {
        String isFromFeed = isFrom;
        if (isFrom.equalsIgnoreCase(IS_FROM_SPLASH))
            isFromFeed = IS_FROM_REGISTER;
        return isFromFeed;
    }

    private void checkForSplashScreen() {
        // Only the splash origin requests a new OTP when the screen opens; other origins rely on
        // the countdown already started by the presenter.
        if (isFrom.equalsIgnoreCase(IS_FROM_SPLASH))
            presenter.doResendOTP(getIsFrom(), emailAddress);
    }

    public void onResendOTPclick(View view) {
        // The resend request is made only when the label shows the finished-timer text set in
        // onFinish, so taps during the countdown do nothing.
        if (binding.tvResendOPT.getText().toString().equalsIgnoreCase(getResources().getString(R.string.btn_txt_click_to_resend_otp))) {
            presenter.doResendOTP(getIsFrom(), emailAddress);
        }
    }

    private void timerStart() {
        // While counting, the underline is cleared and LINEAR_TEXT_FLAG is added, so the label no
        // longer looks like a link.
        binding.tvResendOPT.setPaintFlags((binding.tvResendOPT.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG) | Paint.LINEAR_TEXT_FLAG);
        binding.tvResendOPT.setVisibility(View.VISIBLE);
        // 60000 ms gives a 60-second countdown.
        timer(60000);
    }

    private void timer(long time) {
        // Cancels any running countdown, so two timers never write to the label at once.
        if (countDownTimer != null)
            countDownTimer.cancel();

        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millis) {
                // Formats minutes within the hour and seconds within the minute; for 59400 ms, the
                // minutes are 0 and the seconds 59, giving "00:59".
                strTimer = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

                binding.tvResendOPT.setText(getResources().getString(R.string.lbl_verify_number_resend_info) + " " + strTimer + " " + getResources().getString(R.string.lbl_sec));
            }

            @Override
            public void onFinish() {
                // The underline and the resend text come back together; onResendOTPclick checks
                // for exactly this text.
                binding.tvResendOPT.setPaintFlags(binding.tvResendOPT.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                binding.tvResendOPT.setText(getResources().getString(R.string.btn_txt_click_to_resend_otp));
            }
        };
        countDownTimer.start();
    }


    private String validation(String emailChange) {

        if (emailChange.length() <= 0)
            return getResources().getString(R.string.val_pls_enter_email);
        else if (emailChange.equalsIgnoreCase(binding.tvMobilOrEmail.getText().toString()))
            return getResources().getString(R.string.val_username_should_not_same);
        return null;
    }

    /**
     * The dialog to close is carried in the clicked view's tag.
     */
    View.OnClickListener btnCancelClickLitener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppUtils.hideKeyboard(context);
            ((Dialog) view.getTag()).dismiss();
        }
    };


    /**
     * Opens the change dialog pre-filled with the address currently shown, using the OK and cancel
     * listeners defined here.
     */
    public void onChangeMobileEmail(View view) {
        CustomAlertDialog.AlertChangeEmailOrMobile(context, getString(R.string.app_name), binding.tvMobilOrEmail.getText().toString(),
                getString(R.string.alert_ok), getString(R.string.btn_cancel), btnOkClickLitener, btnCancelClickLitener, false);
    }

    View.OnClickListener btnOkClickLitener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            AppUtils.hideKeyboard(context, view);
            // Validate email and call API
            String emailChange = CustomAlertDialog.changevairable;
            final String strValidate = validation(emailChange);
            if (strValidate == null) {
                ((Dialog) view.getTag()).dismiss();
                // The accepted address replaces emailAddress, so later verify and resend calls use
                // it too.
                emailAddress = CustomAlertDialog.changevairable;
                binding.tvMobilOrEmail.setText(emailAddress);
                presenter.doChangeMobile(emailAddress);
            } else {
                CustomAlertDialog.showAlert(context, getString(R.string.app_name), strValidate, getResources().getString(R.string.alert_ok), null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((Dialog) view.getTag()).dismiss();
                                // Clears the shared static input after a rejected entry, so the
                                // stale value is not read on the next OK.
                                CustomAlertDialog.changevairable = "";
                            }
                        }, null);
            }
        }
    };

    @Override
    public void showProgressBar() {
        // Shows the dialog only when it is not already visible, so repeated calls are harmless.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Hides and then dismisses the dialog; the isShowing guard makes repeat calls do
            // nothing.
            progressDialog.hide();
            progressDialog.dismiss();
        }
    }

    @Override
    public void changePinView(String companyPinCode) {
        binding.pinview1.setValue(companyPinCode);
    }

    @Override
    public void resetTimer() {
        // Restarts the full 60-second countdown; the presenter calls this on attach and after each
        // successful resend or address change.
        timerStart();
    }

    @Override
    public void openDetailActivity(String category) {
    }

    @Override
    public void openResetPasswordActivity() {
        Intent mIntent = new Intent(VerifyActivity.this, ResetPasswordActivity.class);
        mIntent.putExtra("isFromVerify", true);
        startActivity(mIntent);
    }

    @Override
    public void openDashBoardActivity() {
        // Despite its name, this shows a completion dialog; its OK action opens the login screen
        // and finishes this one, and the other action is empty.
        CustomAlertDialog.showAlert(this, getString(R.string.app_name), getString(R.string.msg_register_completed), getString(R.string.btn_ok),
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent mIntent = new Intent(VerifyActivity.this, LoginActivity.class);
                        startActivity(mIntent);
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, so no tick writes to the label after the screen is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
        presenter.onDetach();
        super.onDestroy();
    }
}
