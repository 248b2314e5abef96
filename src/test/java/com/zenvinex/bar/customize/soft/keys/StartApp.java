package com.zenvinex.bar.customize.soft.keys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;

import com.zenvinex.bar.customize.soft.keys.service.CheckPermissionService;
import com.zenvinex.bar.customize.soft.keys.service.NavigationBarService;
import com.zenvinex.bar.customize.soft.keys.share.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: Robolectric is the app's host. It plays the device (time, activity and service
 * starts, the ad server, the accessibility service) and the user (tap Start, close the ad, switch
 * the service on in the settings), prints each screen's class and writes it and the bar to
 * target/screens/. Not part of the test run:
 * mvn -B -ntp -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity screen;
    /** Started activities not shown yet, the top one last. */
    private final List<Intent> waiting = new ArrayList<>();

    @Test
    public void start() throws Exception {
        TestHost.mediaStore();
        // The ad server must answer and its address be saved before the splash screen is built,
        // because that screen starts from the first frame.
        Process server = serveAds();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(app, Splash_screen.class);
            show(Robolectric.buildActivity(Splash_screen.class, launcher).setup().get());
            followStarts();

            // The user taps Start on the cross-promotion screen.
            screen.findViewById(R.id.start).performClick();
            followStarts();

            // The user closes the full-screen ad shown over the next screen.
            screen.findViewById(R.id.iv_close).performClick();
            followStarts();

            // The system starts the service the app asked for; it waits for the setting.
            Intent check = shadowOf(app).getNextStartedService();
            // Flags 0 and start id 1 stand for the system's first start of this service.
            Robolectric.buildService(CheckPermissionService.class, check).create().startCommand(0, 1);

            // The user switches the service on in the settings, and the system connects it.
            TestHost.enableServiceSetting();
            TestHost.enableAccessibility();
            NavigationBarService service = TestHost.connectService();
            followStarts();
            // The system hands the app's announcements to the connected service.
            TestHost.deliver(service);
            // One second of device time lets the service apply the announcements before the bar is
            // drawn.
            pass(1);
            TestHost.png(TestHost.bar(service), "NavigationBarService");
            System.out.println("NavigationBarService (bar)");
        } finally {
            // Stops the python process even when a step above throws, so no server outlives the
            // run.
            server.destroy();
        }
    }

    /**
     * Lets time pass and starts each activity the app asks for, as the system would: of several
     * started at once the last is shown, and the ones below it once it finishes.
     */
    private void followStarts() throws Exception {
        for (int rounds = 0; ; rounds++) {
            pass(10);
            Intent started;
            // The size before this round's starts. getNextStartedActivity hands out the most
            // recent start first, so inserting each one at this index keeps them in start order,
            // with the latest at the end (the top).
            int below = waiting.size();
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                waiting.add(below, started); // the latest start comes first
            }
            // Nothing new was started and the current screen is still up: the app now waits for
            // the user.
            if (waiting.isEmpty() || (waiting.size() == below && !screen.isFinishing())) {
                // At most 10 extra rounds, each up to 10 s of device time, while a wait dialog is
                // showing; after that the screen is taken as it is.
                if (busy() && rounds < 10) {
                    continue; // background work still running
                }
                snap();
                return; // the screen waits for the user
            }
            Intent next = waiting.remove(waiting.size() - 1);
            if (PERMISSIONS.equals(next.getAction())) {
                // This SDK never grants storage permissions to an app that targets 34: the system
                // answers "denied" without asking the user.
                ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
                // One result per requested permission, all denied, as the platform expects.
                int[] denied = new int[request.requestedPermissions.length];
                Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
                continue;
            }
            // The outgoing screen is saved before the next one replaces it.
            snap();
            // Every start the app made names a component class; an implicit intent would fail here
            // with a NullPointerException.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            show(Robolectric.buildActivity(type, next).setup().get());
        }
    }

    /** Up to the given seconds of device time, with real time for background work; stops early when a start is asked for. */
    private void pass(int seconds) throws InterruptedException {
        // 10 steps of 100 ms per device second, e.g. pass(10) is at most 100 steps. The 30 ms real
        // sleep lets background threads finish. A pending start ends the loop early so it is
        // followed at once.
        for (int i = 0; i < seconds * 10 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** A screen that shows its "please wait" dialog. */
    private boolean busy() {
        return screen instanceof ProgressDialogActivity && ((ProgressDialogActivity) screen).progressDialog != null
                && ((ProgressDialogActivity) screen).progressDialog.isShowing();
    }

    private void show(Activity activity) {
        screen = activity;
        System.out.println(activity.getClass().getSimpleName());
    }

    /** The screen as last seen, to target/screens/NAME.png. */
    private void snap() throws Exception {
        TestHost.png(screen.getWindow().getDecorView(), screen.getClass().getSimpleName());
    }

    /** Writes the ad server's answer and images into a temp folder and serves it on a free local port. */
    private Process serveAds() throws Exception {
        File root = Files.createTempDirectory("ads").toFile();
        int port;
        // Port 0 lets the system pick a free port. The socket is closed again before python binds
        // it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String base = "http://127.0.0.1:" + port;
        StringBuilder data = new StringBuilder();
        int[] colors = {0xffe53935, 0xff43a047, 0xff1e88e5};
        for (int i = 0; i < colors.length; i++) {
            image(new File(root, "thumb" + i + ".png"), colors[i]);
            // The mask keeps alpha and clears the top bit of each channel: 0xffe53935 becomes
            // 0xff653935, a darker full image.
            image(new File(root, "full" + i + ".png"), colors[i] & 0xff7f7f7f);
            // Entries after the first get a leading comma; names run from "App 1" to "App 3".
            data.append(i > 0 ? "," : "").append(String.format("{\"app_link\":\"%s/app%d\",\"thumb_image\":\"%s/thumb%d.png\","
                    + "\"full_thumb_image\":\"%s/full%d.png\",\"package_name\":\"ad.app%d\",\"name\":\"App %d\"}",
                    base, i, base, i, base, i, i, i + 1));
        }
        String json = "{\"status\":\"1\",\"data\":[" + data + "],\"app_center\":[],\"home\":[],\"more_apps\":[],"
                + "\"native_add\":{\"image\":\"" + base + "/full0.png\",\"playstore_link\":\"" + base + "/app0\"}}";
        // http.server serves files by path from root, so a GET of base plus this path returns this
        // JSON.
        File answer = new File(root, "artwork_apps/api/AdvertiseNewApplications/17/" + app.getPackageName());
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), json.getBytes("UTF-8"));

        Process server = new ProcessBuilder("python3", "-m", "http.server", "--bind", "127.0.0.1", String.valueOf(port))
                .directory(root).redirectErrorStream(true).redirectOutput(new File(root, "server.log")).start();
        // Waits up to 100 x 100 ms = 10 s for the port to accept; after that the run goes on
        // anyway.
        for (int i = 0; i < 100; i++) {
            try (Socket probe = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        // The app is pointed at the local server under the key "ad_server".
        PrefsHelper.saveString(app, "ad_server", base);
        return server;
    }

    private static void image(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
