/*
 * Walks the sign-up screen through three rejected submissions and then one accepted one, checking
 * the feedback each time. An empty name, then a confirm password that differs from the password,
 * then an unticked privacy-policy box each stop the sign-up. The final submission must reach the
 * server and hand over to the verify screen.
 */
package com.dravilin.activity.Signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dravilin.R;
import com.dravilin.ServerRule;
import com.dravilin.activity.Verify.VerifyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void checksTheFieldsThenSignsUpAndOpensVerify() {
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edtName)).setText("");
        // Only the name field is set, so the check on the empty name decides the outcome.
        screen.findViewById(R.id.btnSignup).performClick();
        assertEquals(screen.getString(R.string.val_pls_enter_name), ((TextInputLayout) screen.findViewById(R.id.iName)).getError());

        ((EditText) screen.findViewById(R.id.edtName)).setText("Nina Shah");
        ((EditText) screen.findViewById(R.id.edtEmail)).setText("nina@college.example");
        ((EditText) screen.findViewById(R.id.edtpsw)).setText("secret123");
        ((EditText) screen.findViewById(R.id.edtconfirmpsw)).setText("secret124");
        // The two passwords differ only in their last digit, so the screen must compare the full
        // text to flag the mismatch.
        screen.findViewById(R.id.btnSignup).performClick();
        assertEquals(screen.getString(R.string.val_psw_not_match),
                ((TextInputLayout) screen.findViewById(R.id.iedtconfirmPsw)).getError());

        ((EditText) screen.findViewById(R.id.edtconfirmpsw)).setText("secret123");
        // Name, email and matching passwords are now valid, so only the unticked box is left to
        // block the sign-up.
        screen.findViewById(R.id.btnSignup).performClick();
        assertEquals(screen.getString(R.string.val_please_check_privacy_policy), ShadowToast.getTextOfLatestToast());
        // No OTP for the address shows that the privacy-policy check stopped the request before it
        // reached the server.
        assertNull(serverRule.server.otpFor("nina@college.example"));

        ((CheckBox) screen.findViewById(R.id.chkSignUp)).setChecked(true);
        screen.findViewById(R.id.btnSignup).performClick();
        // The sign-up call is asynchronous, so the test polls until the screen finishes itself
        // before it reads which activity was started.
        ServerRule.await(screen::isFinishing);
        Intent verify = shadowOf(screen).getNextStartedActivity();
        assertEquals(VerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("register", verify.getStringExtra(VerifyActivity.ARG_IS_FROM));
        assertEquals("nina@college.example", verify.getStringExtra(VerifyActivity.ARG_EMAIL));
        // The server now holds an OTP for the address, which shows the registration went through
        // before the verify screen was opened.
        assertNotNull(serverRule.server.otpFor("nina@college.example"));
    }
}
