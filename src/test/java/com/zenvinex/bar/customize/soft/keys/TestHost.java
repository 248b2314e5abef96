package com.zenvinex.bar.customize.soft.keys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.android.providers.media.MediaStoreProvider;
import com.zenvinex.bar.customize.soft.keys.service.NavigationBarService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part in tests and in the start example: what the Android system would do for the
 * app (deliver announcements to the accessibility service, enable it, start requested activities,
 * provide the media store).
 */
public final class TestHost {

    /**
     * Static helpers only.
     */
    private TestHost() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets views' announcements reach the AccessibilityManager, as while a service is on. */
    public static ShadowAccessibilityManager enableAccessibility() {
        // With the manager enabled, announcements are recorded, and deliver() reads them back.
        ShadowAccessibilityManager manager = shadowOf((AccessibilityManager) app().getSystemService(Context.ACCESSIBILITY_SERVICE));
        manager.setEnabled(true);
        return manager;
    }

    /** The user turns NavigationBarService on in the accessibility settings. */
    public static void enableServiceSetting() {
        // The setting holds "package/class", here the package name, a slash and the service's full
        // class name.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app().getPackageName() + "/" + NavigationBarService.class.getName());
    }

    /** Creates and connects the accessibility service as the system does once it is enabled. */
    public static NavigationBarService connectService() {
        NavigationBarService service = Robolectric.setupService(NavigationBarService.class);
        // onServiceConnected is protected in AccessibilityService, so it is called by reflection.
        // It runs after setup, as on a device.
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
        return service;
    }

    /** The overlay window the service added: the bar as the user sees it. */
    public static View bar(NavigationBarService service) {
        WindowManager windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            // The bar is the overlay-type view. The result is null if the service added no such
            // window.
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY) {
                return view;
            }
        }
        return null;
    }

    /** Hands every announcement sent so far to the service, as the system does, then forgets them. */
    public static List<String> deliver(NavigationBarService service) {
        List<String> delivered = new ArrayList<>();
        // Read from the same manager that records events sent by views.
        ShadowAccessibilityManager manager = enableAccessibility();
        for (AccessibilityEvent event : manager.getSentAccessibilityEvents()) {
            // The service's configuration asks for announcements only.
            if (event.getEventType() != AccessibilityEvent.TYPE_ANNOUNCEMENT) {
                continue;
            }
            delivered.add(String.valueOf(event.getContentDescription()));
            service.onAccessibilityEvent(event);
        }
        // The shadow keeps sent events in a static list. It is cleared so that the next call
        // returns only new announcements.
        ReflectionHelpers.<List<AccessibilityEvent>>getStaticField(ShadowAccessibilityManager.class, "sentAccessibilityEvents").clear();
        return delivered;
    }

    /** Registers the media store stand-in under authority "media", as the device provides it. */
    public static MediaStoreProvider mediaStore() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Starts the activity that {@code from} asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> startNext(Context from) throws ClassNotFoundException {
        // `from` is not used: this takes the most recent start in the whole app, and throws a
        // NullPointerException if nothing was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Draws a view into target/screens/NAME.png (native graphics mode renders real pixels). */
    public static File png(View view, String name) throws Exception {
        // A view that was never laid out has size 0; it is drawn at 1080x1920 instead.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
