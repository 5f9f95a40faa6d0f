/*
 * Calls AppApiHelper directly, without the DataManager, against the test server for login and for
 * the register-then-verify flow with a profile photo. Each call gets its own Result callback. Its
 * await polls until one of the two callbacks has run and then returns "success" or "failure". The
 * last test reads the OTP issued by the server, checks that a wrong OTP is rejected, verifies with
 * the right one, logs in and downloads the photo again.
 */
package com.dravilin.data.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dravilin.ServerRule;
import com.dravilin.app.Tsunami;
import com.dravilin.data.network.model.Verify;
import com.dravilin.model.User;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppApiHelperTest {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEklEQVR4nGP4z8CAFWEXHbQSACj/P8Fu7N9hAAAAAElFTkSuQmCC");

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** Outcome of one call: the data on success, or the failure's code and message. */
    private static class Result<T> implements ApiHelper.OnApiCallback<T> {
        /**
         * Data, code and message are written before the outcome is set. The set and get on the
         * AtomicReference then make those writes visible to the thread that polls await.
         */
        final AtomicReference<Object> outcome = new AtomicReference<>();
        T data;
        int code;
        String message;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            outcome.set("success");
        }

        @Override
        public void onFaild(int statusCode, String message) {
            code = statusCode;
            this.message = message;
            outcome.set("failure");
        }

        String await() {
            ServerRule.await(() -> outcome.get() != null);
            return (String) outcome.get();
        }
    }

    private final AppApiHelper api = new AppApiHelper();

    @Test
    public void loginWithGoodAndWrongPassword() {
        Result<User> good = new Result<>();
        api.doLogin("demo@festival.example", "demo1234", good);
        assertEquals("success", good.await());
        assertEquals("1", good.data.getUserID());
        assertEquals("demo@festival.example", good.data.getEmail());

        Result<User> wrong = new Result<>();
        api.doLogin("demo@festival.example", "nope1234", wrong);
        assertEquals("failure", wrong.await());
        // A wrong password is reported as a failure with status code 0.
        assertEquals(0, wrong.code);
    }

    @Test
    public void registerWithPhotoThenVerifyWithTheIssuedOtpThenReadThePhotoBack() throws Exception {
        // The photo file's path is sent as the profile URL, so sign-up uploads the file's bytes.
        File photo = new File(Tsunami.appContext.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(PNG);
        }
        User user = new User();
        user.setName("Ravi");
        user.setEmail("ravi@college.example");
        user.setPassword("secret123");
        user.setProfileUrl(photo.getPath());
        Result<User> registered = new Result<>();
        api.doSignup(user, registered);
        assertEquals("success", registered.await());

        Verify verify = new Verify();
        verify.setEmail("ravi@college.example");
        verify.setIsFrom("register");
        // This picks an OTP that cannot match: "1111" when the issued code is "0000", and "0000"
        // otherwise.
        verify.setOtp("0000".equals(serverRule.server.otpFor("ravi@college.example")) ? "1111" : "0000");
        Result<Verify> wrongOtp = new Result<>();
        api.doVerifyOTP(verify, wrongOtp);
        assertEquals("failure", wrongOtp.await());

        // The OTP issued to this address is read from the server, so verification succeeds without
        // a mailbox.
        verify.setOtp(serverRule.server.otpFor("ravi@college.example"));
        Result<Verify> verified = new Result<>();
        api.doVerifyOTP(verify, verified);
        assertEquals("success", verified.await());
        assertNotNull(verified.data.getUserId());

        Result<User> login = new Result<>();
        api.doLogin("ravi@college.example", "secret123", login);
        assertEquals("success", login.await());
        // Login returns the profile photo as a path under the media host's images folder, and the
        // downloaded bytes must equal the uploaded PNG.
        URL image = new URL("http://media-host.example/images/" + login.data.getProfileUrl());
        try (InputStream in = image.openStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            assertArrayEquals(PNG, bytes.toByteArray());
        }
    }
}
