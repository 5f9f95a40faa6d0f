/*
 * Drives the account flows end to end in Robolectric by building the real activities, typing into
 * fields, tapping views and following each started Intent into the next activity. Answers from the
 * server come back on background threads, so every check that depends on the server goes through
 * ServerRule.await, which idles the main looper until the condition holds or fails after 10
 * seconds. The helpers at the end are shared by all the tests: next and awaitNext consume the next
 * started intent, closeAlert reads the app's alert and taps its first button, and pickAndCropPhoto
 * follows the permission, picker and crop screens in order.
 */
package com.dravilin.activity;

import static com.dravilin.data.IncidentDataTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravilin.R;
import com.dravilin.ServerRule;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.Constants;
import com.dravilin.activity.Dashboard.DashBoardActivity;
import com.dravilin.activity.ForgotPassword.ForgotPasswordActivity;
import com.dravilin.activity.Login.LoginActivity;
import com.dravilin.activity.Profile.ProfileActivity;
import com.dravilin.activity.ResetPassword.ResetPasswordActivity;
import com.dravilin.activity.Splash.SplashActivity;
import com.dravilin.activity.Verify.VerifyActivity;
import com.dravilin.app.Tsunami;
import com.dravilin.data.network.ApiHelper;
import com.dravilin.data.network.model.Verify;
import com.dravilin.model.User;
import com.fxn.pix.Pix;
import com.goodiebag.pinview.Pinview;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens driven as a user would, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * A new server starts before each test and stops after it; tests read the OTP codes it sent
     * through serverRule.server.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    // ------------------------------------------------------------ screens

    @Test
    public void loginChecksTheEmailThenRejectsAWrongPasswordThenOpensTheDashboard() {
        // setup() runs create, start and resume, so the views exist and can be found.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An address without a domain suffix must fail on the device, shown as an error on the
        // TextInputLayout rather than as an alert.
        type(login, R.id.edtEmail, "demo@festival");
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.val_invalid_email), error(login, R.id.iedtEmail));

        type(login, R.id.edtEmail, "demo@festival.example");
        type(login, R.id.edtpsw, "demo9999");
        // A wrong password gets past local validation and is refused by the server, and the
        // refusal is shown as an alert.
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.msg_login_faild), closeAlert());

        type(login, R.id.edtpsw, "demo1234");
        click(login, R.id.btnLogin);
        next(login, DashBoardActivity.class);
        assertTrue(login.isFinishing());
        // The login answer's user id and verified flag are expected to be saved in the data
        // manager.
        assertEquals("1", Tsunami.getDataManager().get("user_id", ""));
        assertEquals("1", Tsunami.getDataManager().get("isUserVerified", ""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registerWithACroppedPhotoOpensVerify() throws Exception {
        // Must run before the picker opens, because pickAndCropPhoto expects a picture to exist.
        putPictureOnDevice();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvsignUp);
        ProfileActivity profile = next(login, ProfileActivity.class);
        // The college list comes from the server; selecting an entry later needs the spinner's
        // adapter to be present.
        ServerRule.await(() -> ((Spinner) profile.findViewById(R.id.spCollage)).getAdapter() != null);
        pickAndCropPhoto(profile);
        type(profile, R.id.edtName, "Kiran Patil");
        type(profile, R.id.edtEmail, "kiran@college.example");
        // This password is one character shorter than the one accepted below and must be refused
        // with a field error.
        type(profile, R.id.edtpsw, "kiran12");
        type(profile, R.id.edtMobileNumber, "919811112222");
        ((CompoundButton) profile.findViewById(R.id.rbFy)).setChecked(true);
        ((CompoundButton) profile.findViewById(R.id.chkSignUp)).setChecked(true);
        click(profile, R.id.btnSubmitDetails);
        assertEquals(profile.getString(R.string.val_invalid_password), error(profile, R.id.iedtPsw));

        type(profile, R.id.edtpsw, "kiran123");
        click(profile, R.id.btnSubmitDetails);
        // A missing college is reported as a toast, not as a field error.
        assertEquals(profile.getString(R.string.val_please_select_collage), ShadowToast.getTextOfLatestToast());

        ((Spinner) profile.findViewById(R.id.spCollage)).setSelection(2);
        click(profile, R.id.btnSubmitDetails);
        // Uses awaitNext because Verify opens only after the server answers the registration.
        Intent verify = awaitNext(profile);
        assertEquals(VerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("REGISTER", verify.getStringExtra(VerifyActivity.ARG_IS_FROM));
        assertEquals("kiran@college.example", verify.getStringExtra(VerifyActivity.ARG_EMAIL));
        assertTrue(profile.isFinishing());
        // A recorded OTP for the address shows that the registration made the server send a code.
        assertNotNull(serverRule.server.otpFor("kiran@college.example"));
        // Registration alone is expected to leave the saved user id at "0".
        assertEquals("0", Tsunami.getDataManager().get("user_id", ""));
    }

    @Test
    public void verifyFromSplashResendsChangesTheEmailRejectsAWrongOtpThenGoesToLoginAfterARestart() {
        User user = new User();
        user.setName("Kiran Patil");
        user.setEmail("kiran@college.example");
        user.setPassword("kiran123");
        AtomicBoolean registered = new AtomicBoolean();
        // Registers through the data manager without the screens, so the test starts from an
        // unverified account.
        Tsunami.getDataManager().doSignup(user, new ApiHelper.OnApiCallback<User>() {
            @Override
            public void onSuccess(User data) {
                registered.set(true);
            }

            @Override
            public void onFaild(int statusCode, String message) {
            }
        });
        ServerRule.await(registered::get);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        VerifyActivity verify = next(splash, VerifyActivity.class);
        // Reads the screen only after the latest dialog is no longer showing; this throws
        // NullPointerException if no dialog was ever shown.
        ServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        TextView address = verify.findViewById(R.id.tvMobilOrEmail);
        TextView resend = verify.findViewById(R.id.tvResendOPT);
        assertEquals("kiran@college.example", address.getText().toString());
        assertTrue(resend.getText().toString().startsWith(verify.getString(R.string.lbl_verify_number_resend_info)));

        String otp = serverRule.server.otpFor("kiran@college.example");
        ((Pinview) verify.findViewById(R.id.pinview1)).setValue("1111".equals(otp) ? "2222" : "1111");
        click(verify, R.id.btnVerify);
        assertEquals("Invalid OTP", closeAlert());

        // Sixty seconds on the looper clock let the resend countdown run out, and the label turns
        // into the tap-to-resend text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(verify.getString(R.string.btn_txt_click_to_resend_otp), resend.getText().toString());
        // A resend restarts the countdown, so the label goes back to the info text.
        resend.performClick();
        ServerRule.await(() -> resend.getText().toString().startsWith(verify.getString(R.string.lbl_verify_number_resend_info)));

        // Tapping the address opens the change dialog, filled in with the current address.
        address.performClick();
        Dialog change = ShadowDialog.getLatestDialog();
        EditText newAddress = change.findViewById(R.id.edtChanheMobileEmail);
        assertEquals("kiran@college.example", newAddress.getText().toString());
        // An empty address raises an alert and leaves the dialog open.
        newAddress.setText("");
        change.findViewById(R.id.btn1).performClick();
        assertEquals(verify.getString(R.string.val_pls_enter_email), closeAlert());
        assertTrue(change.isShowing());
        // Kept so the next check can show that a refused change sends no new code.
        String sentOtp = serverRule.server.otpFor("kiran@college.example");
        // Differs from the current address only in letter case and is still refused as the same
        // address.
        newAddress.setText("Kiran@college.example");
        change.findViewById(R.id.btn1).performClick();
        assertEquals(verify.getString(R.string.val_username_should_not_same), closeAlert());
        assertTrue(change.isShowing());
        assertEquals(sentOtp, serverRule.server.otpFor("kiran@college.example"));
        // A new address closes the dialog, updates the label and makes the server send a code to
        // that address.
        newAddress.setText("kiran.p@college.example");
        change.findViewById(R.id.btn1).performClick();
        assertFalse(change.isShowing());
        assertEquals("kiran.p@college.example", address.getText().toString());
        ServerRule.await(() -> serverRule.server.otpFor("kiran.p@college.example") != null);

        // The app is closed and started again: Splash opens Verify on the new address.
        SplashActivity restart = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        VerifyActivity again = next(restart, VerifyActivity.class);
        ServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("kiran.p@college.example", ((TextView) again.findViewById(R.id.tvMobilOrEmail)).getText().toString());
        ((Pinview) again.findViewById(R.id.pinview1)).setValue(serverRule.server.otpFor("kiran.p@college.example"));
        click(again, R.id.btnVerify);
        assertEquals(again.getString(R.string.msg_register_completed), closeAlert());
        next(again, LoginActivity.class);
        assertTrue(again.isFinishing());
        // A login with the new address and the original password shows that the change reached the
        // account on the server.
        loginAs("kiran.p@college.example", "kiran123");
    }

    @Test
    public void verifyAfterAChangeOfAddressClosesTheScreen() {
        Verify resend = new Verify();
        resend.setEmail("asha@festival.example");
        resend.setIsFrom(VerifyActivity.IS_FROM_REGISTER);
        // Makes the server send a code to this address first, so the screen has an OTP to check.
        ok(cb -> Tsunami.getDataManager().doResendOTP(resend, cb));
        // Coming from a change of address, a successful verify finishes the screen instead of
        // opening login.
        Intent intent = new Intent().putExtra(VerifyActivity.ARG_IS_FROM, VerifyActivity.IS_FROM_CHANGE_MOBILE)
                .putExtra(VerifyActivity.ARG_EMAIL, "asha@festival.example");
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, intent).setup().get();
        ((Pinview) verify.findViewById(R.id.pinview1)).setValue(serverRule.server.otpFor("asha@festival.example"));
        click(verify, R.id.btnVerify);
        ServerRule.await(verify::isFinishing);
    }

    @Test
    public void forgotPasswordChecksTheEmailThenVerifiesAndResetsThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvForgotpsw);
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        type(forgot, R.id.edtEmail, "asha@festival");
        click(forgot, R.id.btnsubmit);
        assertEquals(forgot.getString(R.string.val_invalid_email), error(forgot, R.id.iedtEmail));

        type(forgot, R.id.edtEmail, "asha@festival.example");
        click(forgot, R.id.btnsubmit);
        // The intent says the forgot-password flow, which later decides the reset screen's layout.
        Intent toVerify = awaitNext(forgot);
        assertEquals(VerifyActivity.IS_FROM_FORGET_PASSWORD, toVerify.getStringExtra(VerifyActivity.ARG_IS_FROM));
        // Built directly from the intent already consumed by awaitNext, since next would wait for
        // a second one.
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, toVerify).setup().get();
        ((Pinview) verify.findViewById(R.id.pinview1)).setValue(serverRule.server.otpFor("asha@festival.example"));
        click(verify, R.id.btnVerify);
        ResetPasswordActivity reset = next(verify, ResetPasswordActivity.class);
        // The forgot-password flow has no current password to enter.
        assertEquals(View.GONE, reset.findViewById(R.id.iedtpswCurrent).getVisibility());

        type(reset, R.id.edtpsw, "fresh2024");
        // Differs by one digit from the new password, so it must be refused.
        type(reset, R.id.edtconfirmpsw, "fresh2025");
        click(reset, R.id.btnSubmit);
        assertEquals(reset.getString(R.string.val_psw_not_match), error(reset, R.id.iedtconfirmpsw));
        // Differs from the new password only in case and is refused too, so the comparison is
        // case-sensitive.
        type(reset, R.id.edtconfirmpsw, "Fresh2024");
        click(reset, R.id.btnSubmit);
        assertEquals(reset.getString(R.string.val_psw_not_match), error(reset, R.id.iedtconfirmpsw));
        type(reset, R.id.edtconfirmpsw, "fresh2024");
        click(reset, R.id.btnSubmit);
        next(reset, LoginActivity.class);
        loginAs("asha@festival.example", "fresh2024");
    }

    @Test
    public void changePasswordFromTheProfileMenuChecksTheCurrentPassword() {
        // loginAs returns the controller; get() gives the dashboard activity itself.
        DashBoardActivity dashboard = loginAs("demo@festival.example", "demo1234").get();
        ProfileActivity profile = openProfile(dashboard);
        Toolbar toolbar = profile.findViewById(R.id.toolbar);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_chngPsw);
        assertNotNull(item);
        // Runs the menu item as if it had been tapped.
        toolbar.getMenu().performIdentifierAction(R.id.action_chngPsw, 0);
        ResetPasswordActivity reset = next(profile, ResetPasswordActivity.class);
        assertEquals(View.VISIBLE, reset.findViewById(R.id.iedtpswCurrent).getVisibility());

        type(reset, R.id.edtpswCurrent, "demo9999");
        type(reset, R.id.edtpsw, "better2024");
        type(reset, R.id.edtconfirmpsw, "better2024");
        click(reset, R.id.btnSubmit);
        assertEquals(reset.getString(R.string.val_psw_current_not_match), error(reset, R.id.iedtpswCurrent));
        // The current password in another case is refused, so this check is also case-sensitive.
        type(reset, R.id.edtpswCurrent, "DEMO1234");
        click(reset, R.id.btnSubmit);
        assertEquals(reset.getString(R.string.val_psw_current_not_match), error(reset, R.id.iedtpswCurrent));

        type(reset, R.id.edtpswCurrent, "demo1234");
        click(reset, R.id.btnSubmit);
        // Success closes the reset screen; the server answer arrives asynchronously, hence the
        // wait.
        ServerRule.await(reset::isFinishing);
        // The saved password is replaced with the new one.
        assertEquals("better2024", Tsunami.getDataManager().get("password", ""));
        loginAs("demo@festival.example", "better2024");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editProfileWithoutThenWithANewPhotoUpdatesTheDrawerHeader() throws Exception {
        putPictureOnDevice();
        ActivityController<DashBoardActivity> dashboard = loginAs("demo@festival.example", "demo1234");
        ProfileActivity profile = openProfile(dashboard.get());
        assertEquals("Demo Student", ((EditText) profile.findViewById(R.id.edtName)).getText().toString());
        // The email field is shown but cannot be edited on an existing profile.
        assertFalse(profile.findViewById(R.id.edtEmail).isEnabled());
        type(profile, R.id.edtName, "");
        click(profile, R.id.btnSubmitDetails);
        assertEquals(profile.getString(R.string.val_pls_enter_name), error(profile, R.id.iedtName));

        type(profile, R.id.edtName, "Demo Singh");
        ((Spinner) profile.findViewById(R.id.spCollage)).setSelection(1);
        click(profile, R.id.btnSubmitDetails);
        assertEquals(profile.getString(R.string.msg_profile_updated_successfully), closeAlert());
        assertTrue(profile.isFinishing());
        // Pausing and resuming makes the dashboard redraw its drawer header from the saved user.
        dashboard.pause().resume();
        assertEquals("Demo Singh", ((TextView) header(dashboard.get()).findViewById(R.id.tvUsername)).getText().toString());
        // Without a new photo, the saved photo path stays the account's existing one.
        assertEquals("profile/demo.png", Tsunami.getDataManager().get("userprofileurl", ""));

        profile = openProfile(dashboard.get());
        pickAndCropPhoto(profile);
        ((Spinner) profile.findViewById(R.id.spCollage)).setSelection(1);
        click(profile, R.id.btnSubmitDetails);
        assertEquals(profile.getString(R.string.msg_profile_updated_successfully), closeAlert());
        String photo = Tsunami.getDataManager().get("userprofileurl", "");
        // A new upload is saved under profile/ with a .jpg name.
        assertTrue(photo, photo.startsWith("profile/") && photo.endsWith(".jpg"));
        try (InputStream in = new URL("http://events.example/images/" + photo).openStream()) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the uploaded file is a JPEG even
            // though the device picture was a PNG.
            assertEquals(0xff, in.read());
            assertEquals(0xd8, in.read());
        }
        dashboard.pause().resume();
        assertEquals("Demo Singh", ((TextView) header(dashboard.get()).findViewById(R.id.tvUsername)).getText().toString());
        assertEquals("demo@festival.example", ((TextView) header(dashboard.get()).findViewById(R.id.tvEmail)).getText().toString());
    }

    @Test
    public void privacyPolicyLinkInTheSignUpBoxLoadsTheTermsPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvsignUp);
        ProfileActivity profile = next(login, ProfileActivity.class);
        TextView box = profile.findViewById(R.id.chkSignUp);
        Spanned text = (Spanned) box.getText();
        // Takes the first clickable span in the checkbox text and checks that it covers the link
        // words.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // Calling the span's onClick acts like a tap on the link.
        link.onClick(box);
        PrivacyPolicyActivity policy = next(profile, PrivacyPolicyActivity.class);
        WebView web = policy.findViewById(R.id.webView);
        assertEquals("http://festival.example/terms.php", shadowOf(web).getLastLoadedUrl());

        // A page with an untrusted certificate is not loaded.
        StringBuilder decided = ServerRule.untrustedCertificate(web);
        // The expected message is two strings joined with nothing in between.
        assertEquals(policy.getString(R.string.msg_err_ssl_certificate_authority_untrusted)
                + policy.getString(R.string.msg_err_ssl_page_not_loaded), closeAlert());
        // The client must cancel the page load, not proceed.
        assertEquals("cancel", decided.toString());
        click(policy, R.id.btnLeft);
        assertTrue(policy.isFinishing());
    }

    // ------------------------------------------------------------ steps

    /** Logs in through the login screen and returns the dashboard it opens. */
    private ActivityController<DashBoardActivity> loginAs(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtEmail, email);
        type(login, R.id.edtpsw, password);
        click(login, R.id.btnLogin);
        // Calls awaitNext directly rather than next because the caller needs the controller for
        // pause and resume.
        Intent intent = awaitNext(login);
        assertEquals(DashBoardActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DashBoardActivity.class, intent).setup();
    }

    /** The drawer header's edit icon opens the profile, whose college list is then loaded. */
    private ProfileActivity openProfile(DashBoardActivity dashboard) {
        header(dashboard).findViewById(R.id.iconEdit).performClick();
        ProfileActivity profile = next(dashboard, ProfileActivity.class);
        ServerRule.await(() -> ((Spinner) profile.findViewById(R.id.spCollage)).getAdapter() != null);
        return profile;
    }

    private static View header(DashBoardActivity dashboard) {
        // The drawer's first header view holds the username, email and edit icon.
        return ((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    /** Taps the photo: storage permission, picker (newest picture), crop screen, Done. */
    private static void pickAndCropPhoto(ProfileActivity profile) {
        // Permissions are granted before the tap so that the permission request below can report
        // success.
        shadowOf(profile.getApplication()).grantPermissions(AppUtils.PERMISSION_STORAGE);
        click(profile, R.id.profile_image);
        ShadowActivity.IntentForResult toPix = startedForResult(profile);
        if (toPix.intent.getComponent() == null) { // the first tap only asks for the permission
            // A zero-filled array reports each permission as granted, since
            // PackageManager.PERMISSION_GRANTED is 0.
            profile.onRequestPermissionsResult(Constants.PERMISSION_CODE, AppUtils.PERMISSION_STORAGE, new int[4]);
            toPix = startedForResult(profile);
        }
        Pix pix = Robolectric.buildActivity(Pix.class, toPix.intent).setup().get();
        // Hands the picker's result code and data back to the profile as if the picker had
        // returned.
        shadowOf(profile).receiveResult(toPix.intent, shadowOf(pix).getResultCode(), shadowOf(pix).getResultIntent());

        // After the picker's result, the profile starts the crop screen for a result.
        ShadowActivity.IntentForResult toCrop = startedForResult(profile);
        MediaPhotoCropActivity crop = Robolectric.buildActivity(MediaPhotoCropActivity.class, toCrop.intent).setup().get();
        CropImageView cropView = crop.findViewById(R.id.cropImageView);
        // The crop view loads its image asynchronously, so Done is pressed only once a cropped
        // image exists.
        ServerRule.await(() -> cropView.getCroppedImage() != null);
        ((Toolbar) crop.findViewById(R.id.actionbar)).getMenu().performIdentifierAction(R.id.btnDone, 0);
        ServerRule.await(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(profile).receiveResult(toCrop.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
    }

    private static ShadowActivity.IntentForResult startedForResult(Activity from) {
        // Robolectric records a start-for-result in the plain started list as well; removing it
        // here keeps a later awaitNext from picking it up.
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /**
     * Writes a 64 by 48 single-colour PNG named me.png into the public Pictures folder; mkdirs
     * returns false when the folder already exists, hence the isDirectory check.
     */
    private static void putPictureOnDevice() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(pictures.mkdirs() || pictures.isDirectory());
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(20, 120, 200));
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // ------------------------------------------------------------ screen helpers

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        // Returns null when no error is shown, so assertEquals against a message fails clearly.
        return error == null ? null : error.toString();
    }

    /** Waits for the app's alert, returns its message and taps its first button. */
    private static String closeAlert() {
        // Requiring lblMessage tells the app's alert apart from other dialogs, such as one that is
        // only showing progress.
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lblMessage) != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        String message = ((TextView) alert.findViewById(R.id.lblMessage)).getText().toString();
        // btn1 is the alert's first button.
        alert.findViewById(R.id.btn1).performClick();
        return message;
    }

    private static Intent awaitNext(Activity from) {
        // Peeks first so the intent stays queued until it exists, then consumes it.
        ServerRule.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = awaitNext(from);
        // Fails when the next screen is not the expected one, before building it with the same
        // intent and its extras.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
