/*
 * Hosts the incident detail and emergency-contact fragments in a dashboard after logging the demo
 * user in through the data manager. Each fragment is added with the activity's addFragment and the
 * main looper is drained before its view is read. The static helpers flatten a view tree into the
 * texts of its visible text views, one per line. Assertions compare those texts or find list rows
 * by them, and other test classes use them too. Server state is read back through the data manager
 * after clearing its cache, so the checks see what the server holds rather than what the screen
 * shows.
 */
package com.dravilin.fragment;

import static com.dravilin.data.IncidentDataTest.names;
import static com.dravilin.data.IncidentDataTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravilin.R;
import com.dravilin.ServerRule;
import com.dravilin.activity.Dashboard.DashBoardActivity;
import com.dravilin.app.Tsunami;
import com.dravilin.base.BaseActivity;
import com.dravilin.data.AppDataManager;
import com.dravilin.data.DataManager;
import com.dravilin.fragment.Detail.DetailFragment;
import com.dravilin.fragment.Emergency.EmergencyFragment;
import com.dravilin.model.Incident;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * DetailFragment and EmergencyFragment hosted by the dashboard through BaseActivity.addFragment,
 * as the demo user.
 */
@RunWith(RobolectricTestRunner.class)
public class HostedFragmentsTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Logged in before each test and also used to query the server directly for the state after an
     * action.
     */
    private DataManager dm;
    private DashBoardActivity host;

    /** The texts of the visible text views under the view, one per line. */
    public static String texts(View view) {
        // An invisible or gone view hides its whole subtree, so none of its children's texts are
        // collected.
        if (view.getVisibility() != View.VISIBLE)
            return "";
        // Empty text views still yield a line of their own, which is why the detail texts contain
        // "Asha Rao\n\n+919800000002\n".
        if (view instanceof TextView)
            return ((TextView) view).getText() + "\n";
        // Views that are neither text views nor groups, such as images, contribute nothing.
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
        return texts.toString();
    }

    /** The shown row of the list whose texts hold the text. */
    public static View row(RecyclerView list, String text) {
        // Only rows that are currently attached as children are searched, so rows scrolled off
        // screen are not found.
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text))
                return list.getChildAt(i);
        // The failure message lists every shown text, to make a miss easy to read.
        throw new AssertionError(text + " not in " + texts(list));
    }

    static void click(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // Runs what the click posted to the main thread, such as a server call or the next dialog,
        // before returning.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Before
    public void logInAndOpenTheDashboard() {
        dm = Tsunami.getDataManager();
        ok(cb -> dm.doLogin("demo@festival.example", "demo1234", cb));
        BaseActivity.USER_ID = "";
        host = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
    }

    private View show(com.dravilin.base.BaseFragment fragment) {
        host.addFragment(fragment, false);
        // The transaction is committed when the main looper runs, so the fragment's view exists
        // only after this idle.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    @Test
    public void detailShowsTheIncidentCallsMessagesAndTheOwnerClosesIt() {
        View others = show(DetailFragment.newInstance(ok(cb -> dm.doGetComplainDetail("1", cb))));
        assertTrue(texts(others).contains("Asha Rao\n\n+919800000002\n"));
        // On complaint "1" the close button is gone, while complaint "2" below shows it.
        assertEquals(View.GONE, others.findViewById(R.id.btnClose).getVisibility());

        View mine = show(DetailFragment.newInstance(ok(cb -> dm.doGetComplainDetail("2", cb))));
        assertTrue(texts(mine).startsWith("Open\nDemo Student\n"));
        assertTrue(texts(mine).contains("+919800000001\n"));
        assertTrue(texts(mine).contains("Found near the food court. She is waiting at the help desk at Gate 2.\n"));
        mine.findViewById(R.id.imgCall).performClick();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is dialled without its leading "+": "+919800000001" becomes
        // "tel:919800000001".
        assertEquals("tel:919800000001", dial.getDataString());
        mine.findViewById(R.id.imgMsg).performClick();
        // The messaging tap starts a wrapper intent whose EXTRA_INTENT holds the actual SENDTO
        // request.
        Intent sms = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:919800000001", sms.getDataString());

        mine.findViewById(R.id.btnClose).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.msg_confirm_complain_close),
                ((TextView) confirm.findViewById(R.id.lblMessage)).getText().toString());
        // The first button confirms; the close request then goes to the server and a second dialog
        // follows.
        click(confirm, R.id.btn1);
        // The close finishes asynchronously, so the test waits until a different dialog replaces
        // the confirmation.
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != confirm);
        Dialog closed = ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.msg_complain_close),
                ((TextView) closed.findViewById(R.id.lblMessage)).getText().toString());
        // Asks the server again for the complaint, to check that its status really changed to
        // "close".
        assertEquals("close", ((Incident) ok(cb -> dm.doGetComplainDetail("2", cb))).getStatus());
        int shown = host.getSupportFragmentManager().getBackStackEntryCount();
        click(closed, R.id.btn1);
        assertFalse(host.isFinishing());
        // Dismissing the result dialog removes exactly one back-stack entry and leaves the host
        // open.
        assertEquals(shown - 1, host.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void contactsShowInTheGridAddChecksItsFieldsAndDeleteAsks() {
        View screen = show(EmergencyFragment.newInstance());
        // Showing the fragment sets the host title to the emergency menu entry.
        assertEquals(host.getString(R.string.menu_emergency), host.getTitle().toString());
        RecyclerView grid = screen.findViewById(R.id.rvEmergency);
        // The contact list loads from the server, and "Mom" being present shows the user's own
        // contacts have arrived.
        ServerRule.await(() -> texts(grid).contains("Mom"));
        // The two fixed contacts come first, in this order, each followed by its number.
        assertTrue(texts(grid).startsWith("Campus Security\n+919800000100\nFestival Help Desk\n"));
        row(grid, "Campus Security").performClick();
        assertEquals("tel:919800000100", shadowOf(host).getNextStartedActivity().getDataString());

        // The row that shows the txt_name string opens the add dialog.
        row(grid, host.getString(R.string.txt_name)).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // Validation reports one step at a time: an empty name first.
        click(add, R.id.btn1);
        assertEquals(host.getString(R.string.val_please_enter_name), error(add, R.id.tilName));
        ((EditText) add.findViewById(R.id.etName)).setText("Dad");
        click(add, R.id.btn1);
        // With a name but no country code, both the code field and the mobile field report errors.
        assertEquals(host.getString(R.string.val_required), error(add, R.id.ietCountryCode));
        assertEquals(host.getString(R.string.val_country_code_required), error(add, R.id.tilMobile));
        ((EditText) add.findViewById(R.id.edtCountryCode)).setText("91");
        click(add, R.id.btn1);
        // Once the code is there, only the missing mobile number is reported.
        assertEquals(host.getString(R.string.val_please_mobile), error(add, R.id.tilMobile));
        ((EditText) add.findViewById(R.id.etMobile)).setText("9800000199");
        click(add, R.id.btn1);
        ServerRule.await(() -> texts(grid).contains("Dad"));
        assertEquals(host.getString(R.string.msg_contact_add), ShadowToast.getTextOfLatestToast());
        // A new contact is shown as "+", the country code, a space and the number: "+91
        // 9800000199".
        assertTrue(texts(grid).contains("Dad\n+91 9800000199\n"));

        ArrayList<View> delete = new ArrayList<>();
        // Each row's delete control is found by its content description rather than by id.
        row(grid, "Mom").findViewsWithText(delete, host.getString(R.string.desc_contact_delete),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        delete.get(0).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btn1);
        ServerRule.await(() -> texts(grid).contains("Dad") && !texts(grid).contains("Mom"));
        // The cache is cleared so the next fetch reads the server's list instead of the one held
        // locally.
        dm.clearCatch(AppDataManager.ClearCatchType.CLEAR_EMERGENCY_CONTACT);
        assertEquals(Arrays.asList("Campus Security", "Festival Help Desk", "Dad"), names(ok(dm::doGetEmergencyContact)));

        // Dad is deleted, and the screen is left before the answer arrives.
        delete.clear();
        row(grid, "Dad").findViewsWithText(delete, host.getString(R.string.desc_contact_delete),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        delete.get(0).performClick();
        // Confirmed without idling, so the delete request is still pending when the screen is
        // popped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        host.getSupportFragmentManager().popBackStackImmediate();
        // Lets the pending request finish after the fragment is gone, and the check below shows it
        // still reached the server.
        ServerRule.settle();
        dm.clearCatch(AppDataManager.ClearCatchType.CLEAR_EMERGENCY_CONTACT);
        assertEquals(Arrays.asList("Campus Security", "Festival Help Desk"), names(ok(dm::doGetEmergencyContact)));
    }

    private static String error(Dialog dialog, int layout) {
        // String.valueOf makes a missing error compare as "null" instead of failing with a null
        // pointer.
        return String.valueOf(((TextInputLayout) dialog.findViewById(layout)).getError());
    }
}
