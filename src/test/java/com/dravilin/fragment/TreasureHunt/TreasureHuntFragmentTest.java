/*
 * Runs the treasure hunt as a signed-in, verified user, from the clue list opened through the
 * dashboard's navigation menu down to submitting the solved clues. Scanning is driven by writing
 * QR images into the public pictures folder and by building the scanner activity from the intent
 * the clue screen started, then handing its result back by hand. The dashboard is kept as a
 * controller, so tests can pause, resume or destroy it to refresh the list or leave while a
 * request is still pending. A second test checks that a list loaded once is shown again while
 * offline.
 */
package com.dravilin.fragment.TreasureHunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.dravilin.R;
import com.dravilin.ServerRule;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.Constants;
import com.dravilin.activity.Dashboard.DashBoardActivity;
import com.dravilin.activity.TreasureHunt.ScanClueActivity;
import com.dravilin.app.Tsunami;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TreasureHuntFragmentTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Kept as a controller rather than an activity so the tests can step it through pause, resume,
     * stop and destroy.
     */
    private ActivityController<DashBoardActivity> dashboard;

    @Before
    public void signedIn() {
        Tsunami.getDataManager().set("user_id", "1");
        Tsunami.getDataManager().set("isUserVerified", "1");
    }

    /**
     * Waits until exactly the given number of rows is shown, which also covers a list read from
     * the cache.
     */
    private RecyclerView openTreasureHunt(int rows) {
        dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup();
        NavigationView nav = dashboard.get().findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_treasure_hunt, 0);
        // Advances the main looper clock by 500 ms so the fragment shown by the menu action is in
        // place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = dashboard.get().findViewById(R.id.rvTreasureHunt);
        ServerRule.await(() -> list.getChildCount() == rows);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Writes a QR code of text as the newest picture on the device, where the scanner looks. */
    private static void photographQr(String text, long time) throws Exception {
        // The matrix is copied pixel by pixel, with set bits black and the rest white, to get an
        // image the scanner can read.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++)
            for (int y = 0; y < 240; y++)
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The time in the name keeps each picture in a separate file.
        File file = new File(dir, "qr" + time + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The last-modified time decides which picture is newest, e.g. 1_000_000_060_000 is 60
        // seconds after 1_000_000_000_000.
        file.setLastModified(time);
    }

    /** Runs the scanner that ScanClueActivity started and hands its result back. */
    private static void scan(ScanClueActivity clue) {
        // The clue screen starts the scanner for a result; the recorded request is taken here.
        Intent started = shadowOf(clue).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeActivity.class.getName(), started.getComponent().getClassName());
        // Only create() is run; the result the scanner has set by then is handed back to the clue
        // screen.
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, started).create().get();
        shadowOf(clue).receiveResult(started, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.lblMessage)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanTheClueAnswerItAndSubmitTheSolvedIds() throws Exception {
        RecyclerView list = openTreasureHunt(5);
        assertEquals("1", text(list, 0, R.id.txtQuestionNo));
        assertEquals("What has hands but cannot clap?", text(list, 4, R.id.txtQuestionList));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(dashboard.get()).getNextStartedActivity();
        ScanClueActivity clue = Robolectric.buildActivity(ScanClueActivity.class, next).setup().get();

        // First tap: the permissions are asked; once granted, the scanner opens (no picture yet).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        clue.findViewById(R.id.btnScanClue).performClick();
        // The first tap asks for permissions, which Robolectric records as an activity started for
        // a result with PERMISSION_CODE.
        assertEquals(Constants.PERMISSION_CODE, shadowOf(clue).getNextStartedActivityForResult().requestCode);
        // new int[4] is four zeros, and zero is PERMISSION_GRANTED, so all four requested
        // permissions count as granted.
        clue.onRequestPermissionsResult(Constants.PERMISSION_CODE, AppUtils.PERMISSION_STORAGE, new int[4]);
        scan(clue);
        assertEquals("QR Code could not be scanned", latestDialogMessage());

        // The picture encodes a different clue's code, so it is rejected and submitting stays
        // disabled.
        photographQr("TH-02 Library", 1_000_000_000_000L);
        clue.findViewById(R.id.btnScanClue).performClick();
        scan(clue);
        assertEquals("Wrong image!!!", latestDialogMessage());
        assertFalse(clue.findViewById(R.id.btnSubmit).isEnabled());

        // Saved 60 seconds later, this picture is the newest, so the scanner reads it and not the
        // earlier one.
        photographQr("TH-01 Music Room", 1_000_000_060_000L);
        clue.findViewById(R.id.btnScanClue).performClick();
        scan(clue);
        assertTrue(clue.findViewById(R.id.btnSubmit).isEnabled());
        assertEquals("TH-01 Music Room", ((TextView) clue.findViewById(R.id.txtClueText)).getText().toString());

        TextView answer = clue.findViewById(R.id.edtClueAnswer);
        answer.setText("drum");
        clue.findViewById(R.id.btnSubmit).performClick();
        // A wrong answer shows an error on the field and keeps the screen open.
        assertEquals("Wrong answer", ((TextInputLayout) clue.findViewById(R.id.iedtClueAnswer)).getError());
        assertFalse(clue.isFinishing());
        answer.setText("Piano");
        clue.findViewById(R.id.btnSubmit).performClick();
        // The correct answer shows a toast and closes the clue screen.
        assertEquals("Congrats you cracked the clue", ShadowToast.getTextOfLatestToast());
        assertTrue(clue.isFinishing());

        // Pausing and resuming the dashboard refreshes the list, so the solved first clue shows
        // its checkmark and the second does not.
        dashboard.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getChildAt(0).findViewById(R.id.imgCheckmark).isShown());
        assertFalse(list.getChildAt(1).findViewById(R.id.imgCheckmark).isShown());

        dashboard.get().findViewById(R.id.btnSubmitTreasureHunt).performClick();
        // The first button confirms the submit dialog and sends the solved ids.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        // The result dialog arrives asynchronously; the test waits for a dialog that has a message
        // view.
        ServerRule.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lblMessage) != null);
        assertEquals("Your answers are recorded: 1 of 5 clues solved", latestDialogMessage());

        // Submitted again, and the app is closed before the answer arrives.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        dashboard.get().findViewById(R.id.btnSubmitTreasureHunt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        dashboard.pause().stop().destroy();
        // Lets the pending submit finish after the dashboard is destroyed; the test passes only if
        // nothing fails once the screen is gone.
        ServerRule.settle();
    }

    @Test
    public void offlineShowsTheCachedList() {
        // The first online load fills the cache, and the dashboard is destroyed before going
        // offline.
        openTreasureHunt(5);
        dashboard.pause().stop().destroy();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        RecyclerView list = openTreasureHunt(5);
        // With no active network, the reopened list still shows all five rows and the third clue's
        // text, read from the cache.
        assertEquals("The more you take, the more you leave behind.", text(list, 2, R.id.txtQuestionList));
    }
}
