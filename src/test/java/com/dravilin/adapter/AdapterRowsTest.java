/*
 * Logs in as the demo user, fetches each list from the server through the DataManager and binds it
 * into its adapter, then reads the text the bound rows show. A RecyclerView attached to a
 * dashboard activity is laid out by hand so binding happens without a real window. Row clicks and
 * last-item callbacks go into one shared list that the tests assert at the end. The second test
 * also rebinds a recycled review row and drives the photo pager adapters through instantiateItem.
 */
package com.dravilin.adapter;

import static com.dravilin.data.IncidentDataTest.ok;
import static com.dravilin.data.IncidentDataTest.png;
import static com.dravilin.fragment.HostedFragmentsTest.row;
import static com.dravilin.fragment.HostedFragmentsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dravilin.R;
import com.dravilin.ServerRule;
import com.dravilin.activity.Dashboard.DashBoardActivity;
import com.dravilin.activity.SlideShowActivity;
import com.dravilin.app.Tsunami;
import com.dravilin.base.BaseActivity;
import com.dravilin.callback.OnRecyclerViewItemClickListener;
import com.dravilin.data.DataManager;
import com.dravilin.data.network.model.Pagging;
import com.dravilin.model.Attachment;
import com.dravilin.model.Incident;
import com.dravilin.model.Review;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The list and pager adapters bind rows from the server's data (demo user).
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterRowsTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Clicks are stored as "position:actionType" strings, and each last-item callback as "last",
     * so one list records their order.
     */
    private final List<String> clicks = new ArrayList<>();
    private final OnRecyclerViewItemClickListener listener = new OnRecyclerViewItemClickListener() {
        @Override
        public void onClicked(View v, int position, int actionType) {
            clicks.add(position + ":" + actionType);
        }

        @Override
        public void onLastItemReached() {
            clicks.add("last");
        }
    };

    /**
     * The very tall exact size lets the layout manager lay out and bind rows well past one screen,
     * so the text read afterwards covers more than the first few rows.
     */
    private static RecyclerView laidOut(RecyclerView.Adapter adapter, DashBoardActivity host) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /**
     * The bound rows are laid out and their visible text is gathered with
     * HostedFragmentsTest.texts, one entry per line.
     */
    private static String shown(RecyclerView.Adapter adapter, DashBoardActivity host) {
        return texts(laidOut(adapter, host));
    }

    /**
     * Pagging is used raw here, so the list is cast unchecked to the incidents the callers know it
     * holds.
     */
    @SuppressWarnings("unchecked")
    private static ArrayList<Incident> incidents(Pagging page) {
        return page.getArrList();
    }

    @Test
    public void adaptersBindServerRows() throws Exception {
        DataManager dm = Tsunami.getDataManager();
        ok(cb -> dm.doLogin("demo@festival.example", "demo1234", cb));
        // The static USER_ID is emptied before the dashboard host is built.
        BaseActivity.USER_ID = "";
        DashBoardActivity host = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        Incident fresh = new Incident();
        fresh.setType("lost");
        fresh.setVictimName("Kiran");
        fresh.setDescription("Lost near Gate 3.");
        // Saving a new report first makes it appear in "my incidents", which the later assertions
        // expect at the top with the no-response label.
        ok(cb -> dm.doIncidentSave(fresh, cb));

        MyComplainAdapter mine = new MyComplainAdapter(host, listener);
        mine.addIncidents(incidents(ok(cb -> dm.doGetMyIncident(new Pagging<>(), cb))));
        String rows = shown(mine, host);
        // The saved report's type text "lost" leads the rows, so the newest report is bound first.
        assertTrue(rows, rows.startsWith("lost\n"));
        assertTrue(rows, rows.contains("Kiran\n" + host.getString(R.string.lbl_incident_no_response) + "\n"));
        // The second row gives the seeded report's victim, its last responder, the place and the
        // reply on consecutive lines.
        assertTrue(rows, rows.contains("Elderly woman, name unknown\nAsha Rao\nGate 2\n"
                + "The volunteers at Gate 2 are checking the registration desk for her family.\n"));

        MyRepliesAdapter replies = new MyRepliesAdapter(host, listener);
        replies.addIncidents(incidents(ok(cb -> dm.doGetMyReplies(new Pagging<>(), cb))));
        rows = shown(replies, host);
        assertTrue(rows, rows.contains("Rohan Mehta\n") && rows.contains("Glad she is back with her parents!\n"));

        MyResponseAdapter followed = new MyResponseAdapter(host, listener);
        followed.addIncidents(incidents(ok(cb -> dm.doGetMyFollowings(new Pagging<>(), cb))));
        rows = shown(followed, host);
        assertTrue(rows, rows.contains("Last seen near the main stage wearing a blue festival T-shirt.\n"));
        assertTrue(rows, rows.contains("Ticket Counter, Gate 1\n"));

        RecentCloseAdapter closed = new RecentCloseAdapter(host, listener);
        closed.addIncidents(incidents(ok(cb -> dm.doGetRecentClose(new Pagging<>(), cb))));
        rows = shown(closed, host);
        assertTrue(rows, rows.contains("Meera\n") && rows.contains("Girl found at the ticket counter. She is back with her parents.\n"));

        TopOverdueAdapter overdue = new TopOverdueAdapter(host, listener);
        overdue.addIncidents(incidents(ok(cb -> dm.doGetTopOverdue(new Pagging<>(), cb))));
        rows = shown(overdue, host);
        assertTrue(rows, rows.contains("Elderly woman, name unknown\n") && rows.contains("Food Court, Gate 2\n"));

        MyAlertAdapter alerts = new MyAlertAdapter(host, listener);
        // Alerts and emergency contacts come back as a raw Pagging, so the list is taken without
        // the incidents helper.
        alerts.addIncidents(((Pagging) ok(cb -> dm.doGetMyAlert(new Pagging<>(), cb))).getArrList());
        rows = shown(alerts, host);
        assertTrue(rows, rows.startsWith("The report about Meera was closed\n"));
        assertTrue(rows, rows.contains("Asha Rao responded to your report about Elderly woman, name unknown\n"));

        EmergencyAdapter contacts = new EmergencyAdapter(host, listener);
        contacts.addIncidents(((Pagging) ok(dm::doGetEmergencyContact)).getArrList());
        // After the three contacts the list shows one more row: the name label and then an empty
        // line.
        assertEquals("Campus Security\n+919800000100\nFestival Help Desk\n+919800000101\nMom\n+919800000102\n"
                + host.getString(R.string.txt_name) + "\n\n", shown(contacts, host));
        // Exactly four last-item callbacks and no row clicks were recorded while all these lists
        // were bound.
        assertEquals(Arrays.asList("last", "last", "last", "last"), clicks);
    }

    @Test
    public void reviewRowsWithTheirAttachmentsAndPhotoPagers() throws Exception {
        DataManager dm = Tsunami.getDataManager();
        ok(cb -> dm.doLogin("demo@festival.example", "demo1234", cb));
        BaseActivity.USER_ID = "";
        DashBoardActivity host = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        Review response = new Review();
        response.setIncidentId("1");
        response.setDescription("Photo from the queue.");
        Attachment photo = new Attachment();
        photo.setUrl(png("queue.png").getPath());
        response.addAttachments(photo);
        // The photo is uploaded from a local cache file, so the review read back carries a server
        // URL for it.
        ok(cb -> dm.doAddResponse(response, cb));

        ReviewsAdapter reviews = new ReviewsAdapter(host, listener, true);
        // The header row shows the follower total given here, "1", before the zero replies label.
        reviews.setTotalFollowers("1");
        ArrayList<Review> page = ((Pagging) ok(cb -> dm.doGetIncidentReviews("1", new Pagging<>(), cb))).getArrList();
        ArrayList<Attachment> media = page.get(0).getAttachments();
        reviews.addIncidents(page);
        RecyclerView list = laidOut(reviews, host);
        String rows = texts(list);
        // The header comes first, and then the new review by the demo user, which the server
        // returns ahead of the seeded review.
        assertTrue(rows, rows.startsWith("1\nFollowers\n" + host.getString(R.string.txt_zero) + "\nReplies\nDemo Student\n"));
        assertTrue(rows, rows.contains("Photo from the queue.\n"));
        assertTrue(rows, rows.contains("Ferris Wheel\nI think I saw him near the Ferris wheel a few minutes ago.\n"));
        RecyclerView attachments = row(list, "Photo from the queue.").findViewById(R.id.rvReviewsAttachment);
        ImageView picture = attachments.getChildAt(0).findViewById(R.id.imgPic);
        // Glide loads the attachment thumbnail asynchronously, so the test waits for a drawable
        // before clicking it.
        ServerRule.await(() -> picture.getDrawable() != null);
        attachments.getChildAt(0).performClick();
        assertEquals(SlideShowActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The row, recycled for a review whose author has no photo, drops the previous photo.
        View authored = row(list, "Photo from the queue.");
        ImageView face = authored.findViewById(R.id.profile_image);
        // This waits until the author's photo has loaded, meaning neither placeholder resource is
        // showing, so the later reset is a real change.
        ServerRule.await(() -> shadowOf(face.getDrawable()).getCreatedFromResId() != R.mipmap.default_media_image_gallery
                && shadowOf(face.getDrawable()).getCreatedFromResId() != R.mipmap.user_default_icon_round);
        for (Review review : page)
            if ("Photo from the queue.".equals(review.getDescription()))
                review.getUser().setProfileUrl("");
        RecyclerView.ViewHolder holder = list.getChildViewHolder(authored);
        // Binding the same holder again mimics recycling it for a review whose author has an empty
        // profile URL.
        reviews.onBindViewHolder(holder, holder.getAdapterPosition());
        assertEquals(R.mipmap.user_default_icon_round, shadowOf(face.getDrawable()).getCreatedFromResId());

        Attachment add = new Attachment();
        add.setAddOption(true);
        Attachment kept = new Attachment();
        kept.setUrl(media.get(0).getUrl());
        media.get(0).setDeletable(true);
        // The three pages are an existing photo marked deletable, an add-photo slot, and a copy of
        // the same URL that is not deletable. Clicks record "position:viewType".
        ComplainPhotosAdapter editable = new ComplainPhotosAdapter(host, new ArrayList<>(Arrays.asList(media.get(0), add, kept)), (position, viewType) -> clicks.add(position + ":" + viewType));
        FrameLayout pager = new FrameLayout(host);
        View photoPage = (View) editable.instantiateItem(pager, 0);
        View addPage = (View) editable.instantiateItem(pager, 1);
        assertEquals(View.VISIBLE, photoPage.findViewById(R.id.ivDelete).getVisibility());
        // The delete icon appears only on the deletable page; the page built from the copied URL
        // hides it.
        assertEquals(View.GONE, ((View) editable.instantiateItem(pager, 2)).findViewById(R.id.ivDelete).getVisibility());
        ServerRule.await(() -> ((ImageView) photoPage.findViewById(R.id.image)).getDrawable() != null);
        assertEquals(R.drawable.add_photo, shadowOf(((ImageView) addPage.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        photoPage.findViewById(R.id.ivDelete).performClick();
        addPage.performClick();
        // Nothing else in this test adds to clicks. The delete icon on page 0 reports type 2 and
        // tapping the add page reports type 0.
        assertEquals(Arrays.asList("0:2", "1:0"), clicks);

        // The detail pager gets the same attachment list without add or delete slots, and tapping
        // a page opens the slideshow.
        ComplainDetailPhotosAdapter detail = new ComplainDetailPhotosAdapter(host, media);
        View detailPage = (View) detail.instantiateItem(pager, 0);
        ServerRule.await(() -> ((ImageView) detailPage.findViewById(R.id.image)).getDrawable() != null);
        detailPage.performClick();
        assertEquals(SlideShowActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
