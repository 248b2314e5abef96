/*
 * Drives the bar's wallpaper flow under Robolectric with real pixel rendering. Test pictures are
 * written under the app's files folder and registered in the media store that setUp installs. The
 * first test taps through MainActivity's dialog, the gallery, an album and the crop screen,
 * starting each with TestHost.startNext from the intent the previous screen asked for. The crop
 * result is read from the "ImagePath" entry in the "AppSharedPref" preferences, and the
 * announcement is handed to the connected NavigationBarService, whose bar is then checked. The
 * helpers share the app field that setUp fills, so setUp must run before them.
 */
package com.zenvinex.bar.customize.soft.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;
import com.zenvinex.bar.customize.soft.keys.activity.CropImageActivity1;
import com.zenvinex.bar.customize.soft.keys.activity.GalleryActivity;
import com.zenvinex.bar.customize.soft.keys.activity.MainActivity;
import com.zenvinex.bar.customize.soft.keys.common.CommonUtils;
import com.zenvinex.bar.customize.soft.keys.service.NavigationBarService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * A picture as the bar's wallpaper: gallery, album, crop, announcement, bar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any test builds a screen, so every permission check those screens make
        // finds these three granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Robolectric gives each test a fresh application, so this store starts empty each time;
        // the empty-store test adds no picture and relies on that.
        TestHost.mediaStore();
    }

    @Test
    public void galleryPictureCroppedBecomesTheBarsWallpaper() throws Exception {
        // The service is enabled and connected before the flow starts, so the announcement the
        // crop screen sends can be delivered to it at the end.
        TestHost.enableServiceSetting();
        TestHost.enableAccessibility();
        NavigationBarService service = TestHost.connectService();
        // Two folders make two albums; the Screenshots one holds a single 120x160 picture, which
        // the later assertions count and measure.
        image("Camera", "a.png", 200, 100);
        image("Screenshots", "b.png", 120, 160);

        chooseInDialog(R.id.tv_gallery);
        Activity gallery = TestHost.startNext(app).get();
        // The album grid's view is made again, as when the user comes back to it.
        FragmentManager fragments = ((FragmentActivity) gallery).getSupportFragmentManager();
        Fragment photos = fragments.findFragmentById(R.id.simpleFrameLayout);
        // commitNow runs each step at once, so the new grid exists before it is looked up below.
        fragments.beginTransaction().detach(photos).commitNow();
        fragments.beginTransaction().attach(photos).commitNow();
        RecyclerView albums = gallery.findViewById(R.id.rcv_album);
        // Idling lets the adapter bind its rows; getChildAt returns null for rows not laid out
        // yet.
        ShadowLooper.idleMainLooper();
        assertEquals(2, albums.getAdapter().getItemCount());
        // The album order is not assumed: if row 0 reads "Screenshots" it is tapped, otherwise row
        // 1.
        albums.getChildAt(albumName(albums, 0).equals("Screenshots") ? 0 : 1).performClick();

        Activity album = TestHost.startNext(gallery).get();
        RecyclerView pictures = album.findViewById(R.id.rcv_album_images);
        assertEquals(1, pictures.getAdapter().getItemCount());
        pictures.getChildAt(0).performClick();

        Activity crop = TestHost.startNext(album).get();
        CropImageView cropView = crop.findViewById(R.id.cropImageView);
        // The picture is loaded in the background, so the test polls instead of idling once.
        waitFor(() -> cropView.getImageBitmap() != null);
        crop.findViewById(R.id.buttonDone).performClick();
        ShadowLooper.idleMainLooper();
        // Done saves the crop and finishes the screen; the saved path is checked next.
        assertTrue(crop.isFinishing());

        // The "" default makes the check below fail with an empty message instead of throwing on a
        // missing entry.
        String path = app.getSharedPreferences("AppSharedPref", Context.MODE_PRIVATE).getString("ImagePath", "");
        assertTrue(path, path.endsWith("/profile.jpeg") && new File(path).length() > 0);
        // deliver returns the texts of the announcements sent so far; "WallPaper" must be among
        // them.
        assertTrue(TestHost.deliver(service).contains("WallPaper"));
        // Two seconds of device time let any delayed work the service posted run before the bar's
        // view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ImageView wallPaper = TestHost.bar(service).findViewById(R.id.wallPaper);
        // The crop screen starts with an 8:1 frame: the 120x160 picture becomes 120x15.
        Bitmap shown = ((BitmapDrawable) wallPaper.getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth());
        assertEquals(15, shown.getHeight());
    }

    @Test
    public void emptyStoreShowsNoPhotosAndCloseReturnsToMain() {
        // No picture was added, so the gallery opens on an empty store.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.ll_no_photos).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.rcv_album).getVisibility());
        gallery.findViewById(R.id.iv_close).performClick();
        // Close does not only finish: it starts MainActivity explicitly.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void cameraResultStartsTheCropWithThePicture() throws Exception {
        // The camera choice opens a chooser; the test plays the picked app by answering it with a
        // file URI to an 80x60 picture.
        MainActivity main = chooseInDialog(R.id.tv_camera);
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        Uri picture = Uri.fromFile(new File(image("Camera", "c.png", 80, 60)));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

        Intent crop = shadowOf(app).getNextStartedActivity();
        assertEquals(CropImageActivity1.class.getName(), crop.getComponent().getClassName());
        // The picked URI is kept in the static CommonUtils.pickedImage, which the crop screen
        // reads.
        assertEquals(picture.toString(), CommonUtils.pickedImage);
    }

    @Test
    public void cropModesAndRotationChangeTheCroppedSize() throws Exception {
        // Traced on the 200x100 picture: 1:1 gives 100x100; 16:9 keeps the height 100 and gives
        // width 100*16/9 = 177; rotating first makes it 100x200, so 16:9 gives 100 wide and
        // 100*9/16 = 56 high.
        CommonUtils.pickedImage = image("Camera", "d.png", 200, 100);
        assertSize(100, 100, cropWith(R.id.button1_1));
        assertSize(177, 100, cropWith(R.id.button16_9));
        assertSize(100, 56, cropWith(R.id.buttonRotateRight, R.id.button16_9));
    }

    private static String albumName(RecyclerView albums, int index) {
        return ((TextView) albums.getChildAt(index).findViewById(R.id.tv_album_name)).getText().toString();
    }

    /** Opens MainActivity, taps the wallpaper row and then the dialog's choice. */
    private MainActivity chooseInDialog(int choice) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.linearLayout_navigation_wallpaper).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(choice).performClick();
        return main;
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        // Compared as "WxH" text so a failure shows both sizes at once.
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    /** Opens the crop screen on CommonUtils.pickedImage, taps the buttons and Done; the saved picture. */
    private Bitmap cropWith(int... buttons) {
        CropImageActivity1 crop = Robolectric.buildActivity(CropImageActivity1.class).setup().get();
        CropImageView cropView = crop.findViewById(R.id.cropImageView);
        waitFor(() -> cropView.getImageBitmap() != null);
        // Buttons are tapped in the given order; rotating before choosing a ratio gives a
        // different size than the other way round.
        for (int button : buttons) {
            crop.findViewById(button).performClick();
        }
        crop.findViewById(R.id.buttonDone).performClick();
        ShadowLooper.idleMainLooper();
        // Decodes the file saved by Done; a missing or unreadable file gives null.
        return BitmapFactory.decodeFile(app.getSharedPreferences("AppSharedPref", Context.MODE_PRIVATE).getString("ImagePath", ""));
    }

    /** Writes a picture of the given size into folder FOLDER and adds it to the media store. */
    private String image(String folder, String name, int width, int height) throws Exception {
        File file = new File(new File(app.getFilesDir(), folder), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        // The folder name is stored as the bucket name, and the gallery test's count of two albums
        // matches the two bucket names it uses.
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder);
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis());
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    /** Runs the main looper until Glide's background load has arrived (at most 10 s). */
    private static void waitFor(BooleanSupplier done) {
        // At most 200 rounds of 50 ms each, about 10 s of real time, with the main looper idled in
        // every round.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Fails the test if the condition never became true within the rounds.
        assertTrue(done.getAsBoolean());
    }
}
