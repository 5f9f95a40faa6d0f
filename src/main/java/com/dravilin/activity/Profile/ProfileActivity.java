/*
 * Handles both sign-up and profile editing, with the mode chosen by the ARG_IS_FROM extra. The
 * mode changes the header, the button label, whether email is editable, the privacy checkbox and
 * which presenter submits. SignupPresenter handles registration, and ProfilePresenter handles
 * updates and loads the collage list into the spinner. The profile picture passes from a tap
 * through a permission check, the Pix picker and the crop screen, and onActivityResult stores the
 * resulting path in profilePath. Stored user values fill the form on create, and again on resume
 * when the static isDataChanged flag is set.
 */
package com.dravilin.activity.Profile;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import com.fxn.pix.Pix;
import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.Constants;
import com.dravilin.Utils.CustomAlertDialog;
import com.dravilin.activity.Dashboard.DashBoardActivity;
import com.dravilin.activity.MediaPhotoCropActivity;
import com.dravilin.activity.PrivacyPolicyActivity;
import com.dravilin.activity.ResetPassword.ResetPasswordActivity;
import com.dravilin.activity.Signup.SignupContract;
import com.dravilin.activity.Signup.SignupPresenter;
import com.dravilin.activity.Verify.VerifyActivity;
import com.dravilin.app.Tsunami;
import com.dravilin.base.BaseActivity;
import com.dravilin.databinding.ActivityProfileBinding;
import com.dravilin.model.User;

import java.util.ArrayList;

public class ProfileActivity extends BaseActivity implements ProfileContract.View,
        SignupContract.View, View.OnClickListener {

    /**
     * The value of this extra is compared case-insensitively against IS_FROM_REGISTER and
     * IS_FROM_PROFILE.
     */
    public static final String ARG_IS_FROM = "isFrom";
    public static final String IS_FROM_REGISTER = "REGISTER";
    public static final String IS_FROM_PROFILE = "PROFILE";
    private ProfileContract.Presenter<ProfileContract.View> profilePresenter;
    private SignupContract.Presenter<SignupContract.View> presenter;
    /**
     * This flag is static so other screens can set it. onResume reads it and clears it.
     */
    public static Boolean isDataChanged = false;
    private ActivityProfileBinding binding;
    private int RESULT_CODE_MAP = 1005;
    /**
     * This is the request code for the crop screen's result in onActivityResult.
     */
    private int CROP_RESULT_PHOTO = 1006;
    private Context context = ProfileActivity.this;
    /**
     * This holds either the stored picture name or, after cropping, the local path of the cropped
     * image. Validation rejects an empty value.
     */
    private String profilePath = "";
    /**
     * It becomes true only after a crop result, and it decides whether an update sends a new
     * picture.
     */
    private Boolean isProfileChanged = false;
    private String isFrom = IS_FROM_REGISTER;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        // The caller's extra replaces the default mode; LoginActivity passes IS_FROM_REGISTER.
        isFrom = getIntent().getStringExtra(ARG_IS_FROM);
        // Registration uses the plain header instead of the toolbar. Its back button hides the
        // keyboard before closing.
        if (isFrom.equalsIgnoreCase(IS_FROM_REGISTER)) {
            setExtraViewBinding(binding.extraView);
            binding.toolbar.toolbar.setVisibility(View.GONE);
            binding.header.txtTitle.setText(getResources().getText(R.string.txt_header_signup));
            binding.header.btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.hideKeyboard(context);
                    finish();
                }
            });
        } else {
            // Profile mode hides the plain header and sets up the toolbar with a title.
            binding.header.header.setVisibility(View.GONE);
            setUpView(binding.toolbar.toolbar, binding.extraView, getString(R.string.txt_header_profile), true);
        }
        init();
    }


    /**
     * Both presenters are attached before any request is made. The collage list is requested last
     * so the spinner fills once the server answers.
     */
    private void init() {
        profilePresenter = new ProfilePresenter<>();
        profilePresenter.onAttach(this);
        presenter = new SignupPresenter<>();
        presenter.onAttach(this);
        // In profile mode the privacy checkbox is hidden, so the privacy rule in isValidData only
        // applies to registration.
        if (isFrom.equalsIgnoreCase(IS_FROM_PROFILE)) {
            binding.chkSignUp.setVisibility(View.GONE);
            binding.btnSubmitDetails.setText(getString(R.string.btn_update));
            binding.edtEmail.setEnabled(false);
        }
        binding.btnSubmitDetails.setOnClickListener(this);
        binding.profileImage.setOnClickListener(this);
        setUpCheckBox();
        setUserDetail();
        setErrorListener();
        profilePresenter.getCollageList();
    }

    private void setUpCheckBox() {
        SpannableString ss = new SpannableString(getResources().getString(R.string.lbl_signUp_privacy));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(ProfileActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // Characters 12 through 25 of the label become the privacy-policy link, since the end
        // index is exclusive. These indices must be kept in step with the label text.
        ss.setSpan(clickableSpan, 12, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.chkSignUp.setText(ss);
        // The link only receives taps with LinkMovementMethod. The transparent highlight hides the
        // tap colour.
        binding.chkSignUp.setMovementMethod(LinkMovementMethod.getInstance());
        binding.chkSignUp.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSubmitDetails) {
            if (isValidData()) {
                // A signup sends the picture path whenever one is set. An update adds the stored
                // "user_id" and sends the picture only after a new crop, so an unchanged stored
                // name is not resent.
                if (isFrom.equalsIgnoreCase(IS_FROM_REGISTER)) {
                    User user = setValueToModel();
                    if (!TextUtils.isEmpty(profilePath)) {
                        user.setProfileUrl(profilePath);
                    }
                    presenter.doSignUp(user);
                } else {
                    User user = setValueToModel();
                    user.setUserID(Tsunami.getDataManager().get("user_id", ""));
                    if (isProfileChanged) {
                        user.setProfileUrl(profilePath);
                    }
                    profilePresenter.doUpdateProfile(user);
                }
            }
        } else if (view.getId() == R.id.profile_image) {
            // The picker opens, limited to one image, only when the permission check passes.
            // onRequestPermissionsResult clicks the image again once storage permission is
            // granted.
            if (AppUtils.isCheckPermission(this, AppUtils.PERMISSION_STORAGE, Constants.PERMISSION_CODE))
                Pix.start(this, Constants.REQUEST_CODE_CAMERA, 1);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isDataChanged) {
            // The flag is cleared before reloading, so each change causes one reload.
            isDataChanged = false;
            setUserDetail();
        }
    }

    private void setErrorListener() {
        AppUtils.addTextChangedListener(binding.edtName, binding.iedtName);
        AppUtils.addTextChangedListener(binding.edtEmail, binding.iedtEmail);
        AppUtils.addTextChangedListener(binding.edtpsw, binding.iedtPsw);
        AppUtils.addTextChangedListener(binding.edtMobileNumber, binding.iedtMobileNumber);
    }

    /**
     * The checks run in order and the first failure wins. For example, a 7-character password like
     * "abc1234" fails the length rule even if everything after it is valid. A mobile number only
     * has to be non-empty.
     */
    private boolean isValidData() {
        if (TextUtils.isEmpty(profilePath)) {
            AppUtils.showToast(this, getString(R.string.val_please_select_pro_pic));
            return false;
        } else if (TextUtils.isEmpty(binding.edtName.getText())) {
            binding.iedtName.setError(getString(R.string.val_pls_enter_name));
            binding.edtName.requestFocus();
            return false;

        } else if (TextUtils.isEmpty(binding.edtEmail.getText())) {
            binding.iedtEmail.setError(getString(R.string.val_pls_enter_email));
            binding.edtEmail.requestFocus();
            return false;
        } else if (!AppUtils.isValidEmail(binding.edtEmail.getText())) {
            binding.iedtEmail.setError(getString(R.string.val_invalid_email));
            binding.edtEmail.requestFocus();
            return false;
        } else if (binding.edtpsw.getText().length() < 8) {
            binding.iedtPsw.setError(getString(R.string.val_invalid_password));
            binding.edtpsw.requestFocus();
            return false;
        } else if (binding.edtMobileNumber.getText().length() <= 0) {
            binding.iedtMobileNumber.setError(getString(R.string.val_valid_mobile));
            return false;
        } else if (binding.spCollage.getSelectedItem().toString().equals("--Select--")) {
            AppUtils.showToast(this, getString(R.string.val_please_select_collage));
            return false;
        } else if (isFrom.equalsIgnoreCase(IS_FROM_REGISTER) && !binding.chkSignUp.isChecked()) {
            AppUtils.showToast(context, getString(R.string.val_please_check_privacy_policy));
            return false;
        } else {
            return true;
        }
    }

    /**
     * It reads stored values, with "" as the default, and overwrites a field only when
     * AppUtils.isValidateString accepts the value. profilePath is always replaced, even with "",
     * so a reload drops a cropped picture that was not saved.
     */
    private void setUserDetail() {
        String email = Tsunami.getDataManager().get("useremail", "");
        String phone = Tsunami.getDataManager().get("mobile", "");
        String name = Tsunami.getDataManager().get("username", "");
        String password = Tsunami.getDataManager().get("password", "");
        profilePath = Tsunami.getDataManager().get("userprofileurl", "");
        if (AppUtils.isValidateString(password)) {
            binding.edtpsw.setText(password);
        }
        if (AppUtils.isValidateString(phone)) {
            binding.edtMobileNumber.setText(phone);
        }

        if (AppUtils.isValidateString(name)) {
            binding.edtName.setText(name);
        }
        if (AppUtils.isValidateString(email)) {
            binding.edtEmail.setText(email);
        }
        if (!TextUtils.isEmpty(profilePath)) {
            // The stored picture name is loaded as relative to a fixed remote image base.
            AppUtils.setImageUrl(this, "http://media-host.example/images/" + profilePath, binding.profileImage, null);
        }

    }

    /**
     * The model is built from the trimmed fields. Year is "FY" or "SY" from their radio buttons,
     * with "TY" whenever neither is checked. Gender and birthday are set to constant values and
     * are not read from the form.
     */
    private User setValueToModel() {
        User model = new User();
        model.setName(binding.edtName.getText().toString().trim());
        model.setEmail(binding.edtEmail.getText().toString().trim());
        model.setPassword(binding.edtpsw.getText().toString().trim());
        model.setContactNumber(binding.edtMobileNumber.getText().toString().trim());
        model.setCollageName(binding.spCollage.getSelectedItem().toString());
        if (binding.rbFy.isChecked()) {
            model.setStudingYear("FY");
        } else if (binding.rbSy.isChecked()) {
            model.setStudingYear("SY");
        } else model.setStudingYear("TY");

        model.setGender("Male");

        model.setBirthday("01/01/1985");
        return model;
    }

    @Override
    public void openVerifyActivity(User user) {
        try {
            Intent intent = new Intent(context, VerifyActivity.class);
            // The OTP is passed on only when it is non-empty and not "0".
            if (!TextUtils.isEmpty(user.getOtp()) && !user.getOtp().equalsIgnoreCase("0")) {
                intent.putExtra("otp", user.getOtp());
            }
            intent.putExtra("isFrom", "REGISTER");
            intent.putExtra("email", binding.edtEmail.getText().toString().trim());
            // The task flags plus finish keep back navigation from returning to this form. A
            // failure to launch is reported through showError with code -1.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception ex) {
            showError(-1, ex.getLocalizedMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A menu is inflated only in profile mode. Returning true in registration mode leaves it
        // empty.
        if (isFrom.equalsIgnoreCase(IS_FROM_PROFILE))
            getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_chngPsw) {
            startActivity(new Intent(context, ResetPasswordActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A picker result sends its first path to cropping,
        // and a crop result becomes the new picture and marks it as changed.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constants.REQUEST_CODE_CAMERA) {
                ArrayList<String> returnValue = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
                if (returnValue != null && returnValue.size() > 0) {
                    startCropActivity(returnValue.get(0));
                }
            } else if (requestCode == CROP_RESULT_PHOTO) {
                isProfileChanged = true;
                profilePath = data.getStringExtra(MediaPhotoCropActivity.MEDIA_PATH);
                AppUtils.setImageUrl(this, profilePath, binding.profileImage, null, true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The denied case is ignored, and the image click is replayed only after the permission is
        // granted.
        if (requestCode == Constants.PERMISSION_CODE && AppUtils.isPermissionGranted(ProfileActivity.this, AppUtils.PERMISSION_STORAGE)) {
            binding.profileImage.performClick();
        }
    }


    @Override
    public void successGetCollageList(ArrayList<String> list) {
        // The list gets the first entry of array_collage as a placeholder at index 0, so the
        // spinner starts on it and isValidData can spot it.
        list.add(0, (getResources().getStringArray(R.array.array_collage)[0]));
        ArrayAdapter<String> adapter_state = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        adapter_state.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        binding.spCollage.setAdapter(adapter_state);
    }

    @Override
    public void successUpdateProfile() {
        // The static dashboard flag records the change. The screen closes only when OK is pressed
        // on the dialog.
        DashBoardActivity.isProfileChange = true;
        CustomAlertDialog.showAlert(context, getString(R.string.app_name), getString(R.string.msg_profile_updated_successfully),
                getString(R.string.btn_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    private void startCropActivity(String image) {
        Intent intent = new Intent(this, MediaPhotoCropActivity.class);
        intent.putExtra(MediaPhotoCropActivity.MEDIA_PATH, image);
        // The crop screen's result comes back in onActivityResult under CROP_RESULT_PHOTO.
        startActivityForResult(intent, CROP_RESULT_PHOTO);
    }
}
