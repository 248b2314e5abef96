/*
 * Robolectric tests run SplashHomeActivity against a local python3 http.server that serves a JSON
 * answer and PNG pictures from a temporary folder. They check the ad grid, the static lists in
 * CommonUtils, the image saving that follows a storage grant, the notification alarm, the start
 * flow, the no-connection retry and the back-key rating dialog. setUp clears the static lists and
 * stores the free port as "ad_server" before any screen is built. serve must run before the screen
 * fetches, and tearDown stops the server. waitFor idles the main looper while the background fetch
 * runs.
 */
package com.zenvinex.bar.customize.soft.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hsalf.smilerating.SmileRating;
import com.zenvinex.bar.customize.soft.keys.activity.WelcomeActivity;
import com.zenvinex.bar.customize.soft.keys.common.CommonUtils;
import com.zenvinex.bar.customize.soft.keys.share.AlarmReceiver;
import com.zenvinex.bar.customize.soft.keys.share.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** SplashHomeActivity against a stand-in ad server (python3 -m http.server on 127.0.0.1). */
@RunWith(RobolectricTestRunner.class)
public class SplashHomeTest {
    /**
     * The app's package: it names the answer file, one of the three served apps and the store link
     * the rating dialog opens.
     */
    private static final String PKG = "com.zenvinex.bar.customize.soft.keys";

    /**
     * Temporary folder that http.server serves as its root.
     */
    private File root;
    private int port;
    /**
     * Null until serve starts the server; tearDown only stops it when set.
     */
    private Process server;

    @Before
    public void setUp() throws Exception {
        // The app's static lists outlive a test in the sandbox; a fresh start has them empty.
        CommonUtils.selectedAds.clear();
        CommonUtils.fullAdImageFiles.clear();
        CommonUtils.fullAdModels.clear();
        // A fresh folder per test keeps answers and pictures from earlier tests out of the way.
        root = Files.createTempDirectory("adserver").toFile();
        // Binding to port 0 lets the system choose a free loopback port; the socket closes at the
        // end of the block so http.server can bind that port later.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // Saved before any screen is built so its fetch goes to this port.
        PrefsHelper.saveString(TestHost.app(), "ad_server", "http://127.0.0.1:" + port);
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            // Waits up to 5 s for the killed process to exit so the next test can reuse a port.
            server.destroyForcibly().waitFor(5, TimeUnit.SECONDS);
        }
    }

    @Test
    public void servedAnswerFillsGridStartsNextScreensAndSchedulesAlarm() throws Exception {
        serve("1");
        SplashHomeActivity activity = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_load_ads);
        // Three apps are served, but the test expects only two rows, One and Two, with the entry
        // for this package left out; it also waits until both rows show their thumbnails.
        waitFor(() -> grid.getChildCount() == 2 && thumbShown(grid, 0) && thumbShown(grid, 1));
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("One", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("Two", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_app_name)).getText().toString());
        // Each of app_center, home and more_apps carries one category in the answer, so each list
        // holds one entry.
        assertEquals(1, CommonUtils.categories.size());
        assertEquals(1, CommonUtils.savedCategories.size());
        assertEquals(1, CommonUtils.moreApps.size());
        assertEquals("market://details?id=next", CommonUtils.nativeAdLink);

        // The system asks for storage; the user grants it and the full-size pictures are saved.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(activity.getApplication()).grantPermissions(asked);
        // Passes request code 23, the code the screen used when it asked, together with a grant
        // for both permissions.
        activity.onRequestPermissionsResult(23, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Done once both full-size pictures are saved and the progress dialog has been cleared.
        waitFor(() -> CommonUtils.fullAdImageFiles.size() == 2 && activity.progressDialog == null);

        // The notification alarm is scheduled once, for AlarmReceiver.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        PendingIntent operation = alarms.getScheduledAlarms().get(0).operation;
        // Android 12+ throws for a PendingIntent that names neither FLAG_IMMUTABLE nor FLAG_MUTABLE.
        assertTrue((shadowOf(operation).getFlags() & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) != 0);
        Intent alarm = shadowOf(operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), alarm.getComponent().getClassName());

        // Start opens WelcomeActivity and, over it, the full-size ad at ad_index 0.
        activity.findViewById(R.id.start).performClick();
        // The ad at index 0 was shown, so the stored index has moved on to 1.
        assertEquals(1, PrefsHelper.getInt(activity, "ad_index"));
        FullScreenAdActivity ad = TestHost.<FullScreenAdActivity>startNext(activity).get();
        // The WelcomeActivity intent is still queued after the ad screen's intent was taken.
        Intent welcome = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        ImageView picture = ad.findViewById(R.id.iv_full_ad);
        waitFor(() -> picture.getDrawable() != null);
        ad.findViewById(R.id.iv_close).performClick();
        assertTrue(ad.isFinishing());

        // Each alarm posts a notification for the next saved app.
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first alarm posts a notification titled One and the second one titled Two, each read
        // from the first notification in the manager's list.
        new AlarmReceiver().onReceive(activity, alarm);
        assertEquals("One", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        new AlarmReceiver().onReceive(activity, alarm);
        assertEquals("Two", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void unreachableServerShowsNoConnectionAndRetryFetchesAgain() throws Exception {
        SplashHomeActivity activity = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        View noConnection = activity.findViewById(R.id.ll_no_connection);
        waitFor(() -> noConnection.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_ad_data).getVisibility());

        // Starting the server before Retry lets the second fetch succeed and hide the
        // no-connection view.
        serve("1");
        activity.findViewById(R.id.tv_retry_start).performClick();
        RecyclerView grid = activity.findViewById(R.id.rv_load_ads);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, noConnection.getVisibility());
    }

    @Test
    public void onlyStatusOneFillsTheLists() throws Exception {
        // The answer is complete but carries status "0".
        serve("0");
        SplashHomeActivity activity = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        // A cleared progress dialog marks the end of the fetch; nothing is filled, nothing is
        // saved and no alarm is set.
        waitFor(() -> activity.progressDialog == null);
        ShadowLooper.idleMainLooper();
        assertNull(((RecyclerView) activity.findViewById(R.id.rv_load_ads)).getAdapter());
        assertTrue(CommonUtils.selectedAds.isEmpty());
        assertEquals("", PrefsHelper.getString(activity, "splash_ad_data"));
        assertTrue(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void backKeyRatingDialogOpensStorePageOrThanks() throws Exception {
        serve("1");
        SplashHomeActivity activity = Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_load_ads);
        waitFor(() -> grid.getAdapter() != null);
        // A full back press, down then up, opens the rating dialog instead of closing the screen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse("the screen stays for the user's choice", activity.isFinishing());
        SmileRating rating = dialog.findViewById(R.id.smile_rating);
        for (int smiley = 0; smiley < 5; smiley++) {
            // The queue and toasts are cleared before each touch so each check sees only that
            // touch's effect.
            shadowOf(activity).clearNextStartedActivities();
            ShadowToast.reset();
            // Touches the centre of each fifth of the rating view; for a width of 500 that gives x
            // = 50, 150, 250, 350, 450.
            float x = (smiley + 0.5f) * rating.getWidth() / 5;
            rating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The two right-most faces (3 and 4) open the store page for this package; faces 0 to
            // 2 only show a thank-you toast.
            if (smiley >= 3) {
                assertEquals("market://details?id=" + PKG, started.getDataString());
            } else {
                assertNull(started);
                assertEquals("Thanks for review", ShadowToast.getTextOfLatestToast());
            }
        }
        // The dialog's yes button opens the native_add store link from the answer.
        dialog.findViewById(R.id.btn_yes).performClick();
        assertEquals("market://details?id=next", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private static boolean thumbShown(RecyclerView grid, int row) {
        // A thumbnail counts as shown once its frame is visible.
        View frame = grid.getChildAt(row).findViewById(R.id.fl_ad_image);
        return frame.getVisibility() == View.VISIBLE;
    }

    /** Idles the main looper until the background fetch has come back, for at most 20 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is checked before each 20 ms sleep, so the test fails at the first pass
        // after 20 s.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Fills the server folder with the answer (three apps, one of them this package) and starts it. */
    private void serve(String status) throws Exception {
        // Picture URLs in the answer point back at this same server.
        String base = "http://127.0.0.1:" + port + "/";
        StringBuilder apps = new StringBuilder();
        String[][] rows = {{"One", "com.example.one"}, {"Self", PKG}, {"Two", "com.example.two"}};
        for (String[] row : rows) {
            // Each app gets an 8×8 PNG named after its package; the answer uses it for both
            // thumb_image and full_thumb_image.
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            ImageIO.write(image, "png", new File(root, row[1] + ".png"));
            // A comma is added only once the builder already holds an app, so the three objects
            // form a valid JSON array.
            apps.append(apps.length() == 0 ? "" : ",").append("{\"name\":\"").append(row[0])
                    .append("\",\"package_name\":\"").append(row[1]).append("\",\"app_link\":\"market://details?id=")
                    .append(row[1]).append("\",\"thumb_image\":\"").append(base).append(row[1])
                    .append(".png\",\"full_thumb_image\":\"").append(base).append(row[1]).append(".png\"}");
        }
        // A single sub-category item whose fields are all strings.
        String item = "{\"id\":\"1\",\"app_id\":\"2\",\"position\":\"1\",\"name\":\"n\",\"icon\":\"i\",\"star\":\"5\","
                + "\"installed_range\":\"1\",\"app_link\":\"l\",\"banner_image\":\"b\",\"banner\":\"b\"}";
        // One active category holding that item, reused below for app_center, home and more_apps.
        String category = "[{\"id\":\"1\",\"name\":\"c\",\"is_active\":\"1\",\"sub_category\":[" + item + "]}]";
        String json = "{\"status\":\"" + status + "\",\"data\":[" + apps + "],\"app_center\":" + category
                + ",\"home\":" + category + ",\"more_apps\":" + category
                + ",\"native_add\":{\"image\":\"i\",\"playstore_link\":\"market://details?id=next\"}}";
        // The answer is stored as a file under the served folder, so the fetch reads it by this
        // path below the server root.
        File answer = new File(root, "artwork_apps/api/AdvertiseNewApplications/17/" + PKG);
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), json.getBytes(StandardCharsets.UTF_8));

        // Serves the folder on loopback only, with its output discarded.
        server = new ProcessBuilder("python3", "-m", "http.server", "--bind", "127.0.0.1", String.valueOf(port))
                .directory(root).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Retries a connection every 50 ms for up to 10 s, failing early if the server process has
        // exited.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                assertTrue("server did not start", System.currentTimeMillis() < end && server.isAlive());
                Thread.sleep(50);
            }
        }
    }
}
