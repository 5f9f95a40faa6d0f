/*
 * Calls each DataManager method on the server used by the tests and checks both what it returns
 * and the server state that later calls see. The static helpers turn the callback-based API into a
 * blocking call: call hands over a Result callback and polls until it is done, and ok also asserts
 * success and casts the data. These helpers, along with png, ids and names, are reused by the
 * adapter tests. Before each test the demo user logs in, so every call runs with that user's
 * stored session.
 */
package com.dravilin.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravilin.ServerRule;
import com.dravilin.app.Tsunami;
import com.dravilin.data.network.ApiHelper;
import com.dravilin.data.network.model.Pagging;
import com.dravilin.model.Attachment;
import com.dravilin.model.EmergencyContact;
import com.dravilin.model.Incident;
import com.dravilin.model.NotificationBean;
import com.dravilin.model.Review;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The incident, review, alert, location and emergency-contact calls of the DataManager against the
 * server stand-in, as the demo user (user_id 1; the seed: incidents 1 lost / open by Asha, 2 found /
 * open by the demo user, 60 h old, 3 closed by Asha; the demo user follows 1 and 3 and responded to
 * 1 and 3).
 */
@RunWith(RobolectricTestRunner.class)
public class IncidentDataTest {

    /**
     * Bytes of a PNG image that png writes to disk for uploads and that downloads are compared
     * against byte for byte.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEklEQVR4nGP4z8CAFWEXHbQSACj/P8Fu7N9hAAAAAElFTkSuQmCC");

    @Rule
    public ServerRule serverRule = new ServerRule();

    private DataManager dm;

    /** Outcome of one call: its data, or "code message" of its failure. */
    @SuppressWarnings("rawtypes")
    public static class Result implements ApiHelper.OnApiCallback {
        /**
         * Both callbacks set data or error before done, so a poller that sees done already has the
         * outcome.
         */
        Object data;
        String error;
        boolean done;

        @Override
        public void onSuccess(Object data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFaild(int statusCode, String message) {
            error = statusCode + " " + message;
            done = true;
        }
    }

    @SuppressWarnings("rawtypes")
    public static Result call(Consumer<ApiHelper.OnApiCallback> request) {
        Result result = new Result();
        request.accept(result);
        ServerRule.await(() -> result.done);
        return result;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> T ok(Consumer<ApiHelper.OnApiCallback> request) {
        Result result = call(request);
        assertNull(result.error);
        return (T) result.data;
    }

    /**
     * Every item is cast to Incident, so this only suits pages of incidents.
     */
    public static List<String> ids(Pagging page) {
        List<String> ids = new ArrayList<>();
        for (Object item : page.getArrList())
            ids.add(((Incident) item).getIncidentID());
        return ids;
    }

    /**
     * The file goes in the app's cache directory and replaces any earlier file of the same name.
     * Its path is used as the attachment URL to upload.
     */
    public static File png(String name) throws Exception {
        File file = new File(Tsunami.appContext.getCacheDir(), name);
        Files.write(file.toPath(), PNG);
        return file;
    }

    /**
     * The whole response body is read into memory, and try-with-resources closes the stream even
     * if the read fails.
     */
    public static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Before
    public void logIn() {
        dm = Tsunami.getDataManager();
        ok(cb -> dm.doLogin("demo@festival.example", "demo1234", cb));
    }

    @Test
    public void incidentListsAndGetIncidents() {
        Pagging dashboard = ok(cb -> dm.doGetDashBoardIncident(new Pagging<>(), cb));
        assertEquals(Arrays.asList("2"), ids(dashboard));
        // One fetch leaves the page number at 2 with nothing more to load, since the single
        // incident fits on the first page.
        assertEquals(2, dashboard.getPageNumber());
        assertFalse(dashboard.isHasMore());
        Incident found = (Incident) dashboard.getArrList().get(0);
        assertEquals("Demo Student", found.getUser().getName());
        assertEquals("The volunteers at Gate 2 are checking the registration desk for her family.",
                found.getLastReview().getDescription());

        // The stored sort key switches the dashboard from the found report 2 to the lost report 1.
        dm.set("dashboard_sort", "lost");
        assertEquals(Arrays.asList("1"), ids(ok(cb -> dm.doGetDashBoardIncident(new Pagging<>(), cb))));
        assertEquals(Arrays.asList("2"), ids(ok(cb -> dm.doGetMyIncident(new Pagging<>(), cb))));
        assertEquals(Arrays.asList("1", "3"), ids(ok(cb -> dm.doGetMyFollowings(new Pagging<>(), cb))));
        assertEquals(Arrays.asList("1", "3"), ids(ok(cb -> dm.doGetMyReplies(new Pagging<>(), cb))));
        assertEquals(Arrays.asList("3"), ids(ok(cb -> dm.doGetRecentClose(new Pagging<>(), cb))));
        assertEquals(Arrays.asList("2"), ids(ok(cb -> dm.doGetTopOverdue(new Pagging<>(), cb))));

        List<List<String>> loaded = new ArrayList<>();
        // getIncidents reports through its own callback. The sort is still "lost" here, so exactly
        // one delivery of ["1"] is expected.
        dm.getIncidents(new DataManager.LoadIncidentCallback() {
            @Override
            public void onTasksLoaded(List<String> incidents) {
                loaded.add(incidents);
            }

            @Override
            public void onDataNotAvailable() {
                loaded.add(null);
            }
        });
        ServerRule.await(() -> !loaded.isEmpty());
        assertEquals(Arrays.asList(Arrays.asList("1")), loaded);
    }

    @Test
    public void detailFollowSpamCloseAndSaveWithMedia() throws Exception {
        Incident lost = ok(cb -> dm.doGetComplainDetail("1", cb));
        assertEquals("Rohan Mehta", lost.getVictimName());
        assertEquals("Asha Rao", lost.getUser().getName());
        assertEquals(1, lost.getIsFollow());

        // A follow flag of 0 unfollows incident 1, leaving only 3 among the followed reports.
        ok(cb -> dm.doComplainFollow("1", 0, cb));
        assertEquals(Arrays.asList("3"), ids(ok(cb -> dm.doGetMyFollowings(new Pagging<>(), cb))));
        dm.set("dashboard_sort", "lost");
        // With the dashboard sorted to "lost", reporting incident 1 as spam empties that list.
        ok(cb -> dm.doComplainSpam("1", 1, cb));
        assertEquals(Arrays.asList(), ids(ok(cb -> dm.doGetDashBoardIncident(new Pagging<>(), cb))));

        // Incident 1 belongs to Asha, so closing it is refused with code 0 and the server's
        // message.
        assertEquals("0 Only the person who posted the report can change its status",
                call(cb -> dm.doCloseComplain("1", "close", cb)).error);
        ok(cb -> dm.doCloseComplain("2", "close", cb));
        assertEquals("close", ((Incident) ok(cb -> dm.doGetComplainDetail("2", cb))).getStatus());
        // Closing the demo user's report 2 puts it in the recently closed list ahead of 3.
        assertEquals(Arrays.asList("2", "3"), ids(ok(cb -> dm.doGetRecentClose(new Pagging<>(), cb))));

        Incident report = new Incident();
        report.setType("found");
        // The trailing space checks that the saved victim name comes back trimmed as "Kiran".
        report.setVictimName("Kiran ");
        report.setDescription("Waiting at the help desk.");
        report.setAddress("Gate 1");
        report.setIncidentDateTime("2024-05-01 10:30:00");
        Attachment photo = new Attachment();
        photo.setUrl(png("kiran.png").getPath());
        report.setArrPhotoUrl(photo);
        ok(cb -> dm.doIncidentSave(report, cb));
        // The new report is read back as the first of the user's incidents, ahead of report 2.
        Incident saved = (Incident) ((Pagging) ok(cb -> dm.doGetMyIncident(new Pagging<>(), cb))).getArrList().get(0);
        assertEquals("Kiran", saved.getVictimName());
        assertEquals("open", saved.getStatus());
        assertEquals(report.getIncidentDateTime(), saved.getIncidentDateTime());
        // The uploaded file must come back byte-identical from the attachment URL the server
        // stored.
        assertArrayEquals(PNG, download(saved.getAttachments().get(0).getUrl()));
    }

    @Test
    public void reviewsResponseHelpfulSpamAndDelete() throws Exception {
        Pagging reviews = ok(cb -> dm.doGetIncidentReviews("1", new Pagging<>(), cb));
        assertEquals(1, reviews.getArrList().size());

        Review response = new Review();
        response.setIncidentId("1");
        // The trailing space is trimmed, as the description check below shows.
        response.setDescription("Seen at the Ferris wheel queue. ");
        response.setReviewDateTime("2024-05-01 11:00:00");
        response.setAddress("Ferris Wheel");
        Attachment photo = new Attachment();
        photo.setUrl(png("seen.png").getPath());
        response.addAttachments(photo);
        ok(cb -> dm.doAddResponse(response, cb));
        reviews = ok(cb -> dm.doGetIncidentReviews("1", new Pagging<>(), cb));
        // The new response is listed first, ahead of the one seeded review.
        Review mine = (Review) reviews.getArrList().get(0);
        assertEquals(2, reviews.getArrList().size());
        assertEquals("Seen at the Ferris wheel queue.", mine.getDescription());
        assertEquals("Demo Student", mine.getUser().getName());
        assertArrayEquals(PNG, download(mine.getAttachments().get(0).getUrl()));

        // Marking your own response helpful is refused with code 0 and this message.
        assertEquals("0 You cannot mark your own response as helpful",
                call(cb -> dm.doReviewMarkAsHelpful(mine.getReviewId(), "1", cb)).error);
        ok(cb -> dm.doReviewMarkAsHelpful("2", "1", cb));
        // Review "2" is read through the reviews of incident "2", where it is the first entry and
        // now counts one helpful mark.
        Review asha = (Review) ((Pagging) ok(cb -> dm.doGetIncidentReviews("2", new Pagging<>(), cb))).getArrList().get(0);
        assertEquals(1, asha.getMarkAsHelpFull());
        ok(cb -> dm.doReviewMarkAsSpam("2", "1", cb));
        // A review marked as spam drops out of its incident's list, leaving it empty.
        assertEquals(0, ((Pagging) ok(cb -> dm.doGetIncidentReviews("2", new Pagging<>(), cb))).getArrList().size());

        ok(cb -> dm.doReviewDelete(mine.getReviewId(), cb));
        // Deleting the demo user's response brings incident 1 back to its single seeded review.
        assertEquals(1, ((Pagging) ok(cb -> dm.doGetIncidentReviews("1", new Pagging<>(), cb))).getArrList().size());
    }

    @Test
    public void alertsCounterAndLocationUpdate() {
        Pagging alerts = ok(cb -> dm.doGetMyAlert(new Pagging<>(), cb));
        NotificationBean latest = (NotificationBean) alerts.getArrList().get(0);
        assertEquals(2, alerts.getArrList().size());
        assertEquals("The report about Meera was closed", latest.getMessage());
        // The latest alert is the one about the closed report, and it carries the report's media
        // URL in its extra parameters.
        assertEquals("http://app-host.example/images/complain/found_meera.png", latest.getOtherParam().getMediaUrl());

        assertEquals(2, serverRule.server.badgeFor("1"));
        dm.doClearNotificationCounter();
        // Clearing the counter is fire-and-forget, so the test polls the server's badge for user 1
        // until it reaches 0.
        ServerRule.await(() -> serverRule.server.badgeFor("1") == 0);

        // A failed update leaves the change pending; a sent one clears it.
        dm.set("current_latitude", "18.52");
        dm.set("current_longitude", "73.85");
        dm.setBoolean("isLocationChange", true);
        // A user id unknown to the server makes the update fail with "User not found" while the
        // change flag is already set.
        dm.set("user_id", "999");
        assertEquals("0 User not found", call(cb -> dm.doLocationUpdate(cb)).error);
        assertTrue(dm.getBoolean("isLocationChange", false));
        dm.set("user_id", "1");
        ok(cb -> dm.doLocationUpdate(cb));
        assertFalse(dm.getBoolean("isLocationChange", true));
    }

    @Test
    public void emergencyContactsAddDeleteAndTheCache() {
        assertEquals(Arrays.asList("Campus Security", "Festival Help Desk", "Mom"), names(ok(dm::doGetEmergencyContact)));

        EmergencyContact dad = new EmergencyContact();
        dad.setName("Dad");
        dad.setMobile("91 9800000199");
        ok(cb -> dm.doAddEmergencyContact(dad, cb));
        // The list still has three entries because the DataManager serves the cached contacts
        // until that cache is cleared.
        assertEquals(3, names(ok(dm::doGetEmergencyContact)).size());
        dm.clearCatch(AppDataManager.ClearCatchType.CLEAR_EMERGENCY_CONTACT);
        Pagging contacts = ok(dm::doGetEmergencyContact);
        // After the cache is cleared the refetch shows the new contact last.
        assertEquals(Arrays.asList("Campus Security", "Festival Help Desk", "Mom", "Dad"), names(contacts));

        // Index 3 is the contact just added, so deleting it and clearing the cache brings the list
        // back to three.
        ok(cb -> dm.doDeleteEmergencyContact((EmergencyContact) contacts.getArrList().get(3), cb));
        dm.clearCatch(AppDataManager.ClearCatchType.CLEAR_EMERGENCY_CONTACT);
        assertEquals(3, names(ok(dm::doGetEmergencyContact)).size());
    }

    /**
     * Every item is cast to EmergencyContact, so this only suits contact pages.
     */
    public static List<String> names(Pagging contacts) {
        List<String> names = new ArrayList<>();
        for (Object contact : contacts.getArrList())
            names.add(((EmergencyContact) contact).getName());
        return names;
    }
}
