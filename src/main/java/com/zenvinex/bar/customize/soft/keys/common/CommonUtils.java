/*
 * Holds process-wide mutable state in public static fields, plus helpers for banner ads, runtime
 * permission checks, saving a bitmap to external storage and showing a styled progress dialog. The
 * helpers keep their flags through PrefsHelper. loadBanner skips loading when "is_ads_removed" is
 * stored as true. checkPermissions compares the "allow_readwrite" and "allow_camera" preferences
 * with the permissions Android reports, and sets a flag back to false when its permission is
 * missing. restartAppIfNeeded relies on checkPermissions and relaunches the app's launch activity
 * when that check fails, while saveProfileImage writes into a folder under appDir.
 */
package com.zenvinex.bar.customize.soft.keys.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.model.AdModel;
import com.zenvinex.bar.customize.soft.keys.model.Category;
import com.zenvinex.bar.customize.soft.keys.model.ItemModel;
import com.zenvinex.bar.customize.soft.keys.share.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class CommonUtils {
    /**
     * Every field is static and public, so each holds one value per process that any class can
     * read or replace; the lists start empty and no method here clears them.
     */
    public static ArrayList<AdModel> adModels = new ArrayList<>();
    public static ArrayList<ItemModel> shortcuts = new ArrayList<>();
    /**
     * Unlike the primitive flags below, this is a boxed Boolean, so it can also hold null.
     */
    public static Boolean isAdShown = false;
    public static ArrayList<String> albumImagePaths = new ArrayList<>();
    public static ArrayList<Category> categories = new ArrayList();
    public static ArrayList<AdModel> selectedAds = new ArrayList();
    public static ArrayList<Category> savedCategories = new ArrayList();
    public static boolean isFirstLaunch = true;
    public static View resetView;
    public static boolean isEditing;
    public static boolean isLoading;
    public static boolean isVisible;
    public static int screenWidth;
    public static int screenHeight;
    public static String defaultAction = "HOME";
    public static int actionIndex;
    public static int pageIndex;
    public static String nativeAdImage;
    public static String nativeAdLink;
    public static boolean isAdDataLoaded;
    public static boolean isChanged;
    public static boolean isCameraPicked;
    public static String pickedImage;
    public static int galleryScreenWidth;
    public static int galleryScreenHeight;
    public static int displayHeight;
    public static Bitmap screenshot;
    public static ArrayList<File> fullAdImageFiles = new ArrayList();
    public static ArrayList<AdModel> fullAdModels = new ArrayList();
    public static ArrayList<String> packageNames = new ArrayList();
    public static ArrayList<ItemModel> selectedShortcuts = new ArrayList();
    public static ArrayList<String> fullAdPackageNames = new ArrayList<>();
    public static ArrayList<ItemModel> moreApps = new ArrayList<>();
    /**
     * Computed once, when the class loads, from the external storage root; saveProfileImage
     * creates this folder and a TempImage folder inside it.
     */
    public static final String appDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "NavigationBar";
    /**
     * Starts null; no method in this class assigns or reads it.
     */
    public static SharedPreferences prefs;

    /**
     * Loads a banner unless ads were removed; the flag must both exist and be true to skip, so a
     * missing key means ads load.
     */
    public static void loadBanner(Activity activity, AdView adView) {
        if (!(PrefsHelper.hasKey(activity, "is_ads_removed") && PrefsHelper.getBoolean(activity, "is_ads_removed"))) {

        try {
            // The banner is looked up by R.id.adView in the activity's current layout; if the
            // layout lacks it, the null view makes loadAd throw and the catch below handles it.
            final AdView bannerView = activity.findViewById(R.id.adView);
            // The request registers a fixed set of device hashes through addTestDevice before it
            // is built.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("E1E6042E63F25E8F101DED11D99EA38F").addTestDevice("4121DD0F68CBA386B103F0485C64A9FD").addTestDevice("649B021F03A5AC5E0592CB9CE3FC756C").addTestDevice("516A20CE956B54E84DA83D660E86288D").addTestDevice("F9A5D3116B4340B744FADBCEC311C5C5").addTestDevice("245D002D1F045244027734CD0FD5DA44").addTestDevice("41750D81E09D6AE2307664EDEC5C6270").addTestDevice("A7B194A0A9EE9CEFA593008EB194C17A").addTestDevice("78FE7093822FDE5803DD726C6C67C666").addTestDevice("0EE70D6ACDFE38EE517262CA1958CB92").addTestDevice("3C4D44D7A86D0B49C93CD025B9B2D55E").addTestDevice("89F642AB93F67C8B83465D9694C828FA").addTestDevice("7472D79DCB3FA89D6A7E81E8531804DA").addTestDevice("BB53AC80483FBD770CC0FD4CC987B2BA").addTestDevice("E59C0EEB049C93DDF730EE09D55884CE").addTestDevice("39D311341BF8A3EB1198A5444CD4FEFB").addTestDevice("AC0333365FCA947B46574B0841E657B4").addTestDevice("86515E84124EDA9209C12BEC0D4DB7D9").addTestDevice("CCAF7874EB19EFD4C733838B7AD8A1AF").addTestDevice("517048997101BE4535828AC2360582C2").addTestDevice("8BCC8E68F6BCD65C6C3738F58656B61F").addTestDevice("7FF8ABDFDD7CFDDEFD1556B769480C94").addTestDevice("F74274FD94C1BE129F912CDC963C4274").addTestDevice("8ECE9F4A74BCE5765EBEBEA53A8043BB").addTestDevice("BB53AC80483FBD770CC0FD4CC987B2BA").addTestDevice("DD61AA840055C26A294C13F630FB5AED").addTestDevice("BD06C5DFD667BBE9CF731410B977C048").addTestDevice("B20605F866FF425E8DF56567DE87B466").addTestDevice("873857AA8597E051519E4DEB4E82AC56").addTestDevice("C4692E1C57871DC9095880535D0B670B").addTestDevice("15CF532CAD06239685CDB6CCAD99F08B").addTestDevice("557C3316C7D1FF73182E17F03068D65D").addTestDevice("BE1C9A2B10AA26E075067285EB39DB08").addTestDevice("56AAE712AD33EBFD760ACF7A596C3F34").addTestDevice("0D651CDB05805A8F12772A001821DD6D").addTestDevice("8A28841220D5955B75DD960336F2F50E").build();

            bannerView.loadAd(adRequest);
            // Only the failure and success callbacks change visibility; the other overrides just
            // call super.
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // The banner is hidden when loading fails.
                    bannerView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // A successful load makes the banner visible again, undoing a GONE set by an
                    // earlier failed load.
                    bannerView.setVisibility(View.VISIBLE);
                }
            });
            } catch (Exception e) {

            // Any exception is only printed, so the screen goes on without a banner.
            e.printStackTrace();
            }
        }

    }

    /**
     * Returns true when checkPermissions passes; otherwise it starts the app's launch intent and
     * returns false, so the caller can stop its own setup.
     */
    public static Boolean restartAppIfNeeded(Activity mainActivity) {
        if (checkPermissions(mainActivity, 1)) {
            return true;
        }
        Intent i = mainActivity.getBaseContext().getPackageManager().getLaunchIntentForPackage(mainActivity.getBaseContext().getPackageName());
        // Activities above the launcher activity are cleared.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(i);
        return false;
    }

    /**
     * The two preference flags record which permissions the user chose to use, and the result is
     * true when each chosen permission is granted. Storage counts as granted if either
     * WRITE_EXTERNAL_STORAGE or READ_EXTERNAL_STORAGE is granted. A missing permission has its
     * flag saved synchronously as false, so the next call treats it as not chosen. Example: both
     * flags true, storage granted and camera denied gives false and clears allow_camera.
     */
    public static boolean checkPermissions(Activity mainActivity, int param) {
        boolean grantWritePerm = PrefsHelper.getBooleanOrDefault(mainActivity, "allow_readwrite", false);
        boolean grantCameraPerm = PrefsHelper.getBooleanOrDefault(mainActivity, "allow_camera", false);
        if (grantWritePerm && grantCameraPerm) {
            if ((android.support.v4.content.ContextCompat.checkSelfPermission(mainActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED || android.support.v4.content.ContextCompat.checkSelfPermission(mainActivity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) && android.support.v4.content.ContextCompat.checkSelfPermission(mainActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            // When storage is granted here, the camera must be the missing one; otherwise only
            // allow_readwrite is cleared, even if the camera is also denied.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(mainActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED || android.support.v4.content.ContextCompat.checkSelfPermission(mainActivity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                PrefsHelper.saveBooleanSync(mainActivity, "allow_camera", false);
            } else {
                PrefsHelper.saveBooleanSync(mainActivity, "allow_readwrite", false);
            }
            return false;
        } else if (grantWritePerm && !grantCameraPerm) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(mainActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED || android.support.v4.content.ContextCompat.checkSelfPermission(mainActivity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            PrefsHelper.saveBooleanSync(mainActivity, "allow_readwrite", false);
            return false;
        } else if (grantWritePerm || !grantCameraPerm) {
            return true;
        } else {
            // Only the camera was chosen, so only CAMERA is checked.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(mainActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            PrefsHelper.saveBooleanSync(mainActivity, "allow_camera", false);
            return false;
        }
    }

    /**
     * Writes the bitmap as profile.jpeg under appDir/TempImage and returns a path, or null if any
     * step throws.
     */
    public static String saveProfileImage(Bitmap b) {
        File oThumbFolder = new File(appDir);
        try {
            File imageFile;
            if (!oThumbFolder.exists()) {
                // mkdir makes a single level, so appDir has to exist before TempImage can be
                // created inside it.
                oThumbFolder.mkdir();
            }
            oThumbFolder = new File(appDir + "/TempImage");
            if (!oThumbFolder.exists()) {
                oThumbFolder.mkdir();
            }
            imageFile = new File(oThumbFolder + "/profile.jpeg");
            // createNewFile returns false without error when the file already exists; that file is
            // then overwritten by the stream below.
            imageFile.createNewFile();
            Log.e("TAG", imageFile+"");
            if (imageFile.exists()) {
                FileOutputStream fOut = new FileOutputStream(imageFile);
                // Quality 100 is the highest JPEG setting.
                b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
                // The returned path is the TempImage folder, not the image file; the same folder
                // path is also returned below when the file could not be confirmed.
                return oThumbFolder.getPath();
            }
            Log.e("TAG", "saveToInternalStorage Not Saved Image------------------------------------------------------->");
            return oThumbFolder.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a new dialog with R.style.MyTheme on each call and returns it, or returns null for a
     * null context.
     */
    public static ProgressDialog showProgressDialog(Context context) {
        if (context == null) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(context, R.style.MyTheme);
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
                showProgressDialog(context);
            } else if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Styling and content are applied after show(); a transparent window background lets
        // the custom layout define the visual.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setProgressDrawable(new ColorDrawable(Color.parseColor("#E45E46")));
        dialog.setContentView(R.layout.custom_dialog_layout);
        return dialog;
    }
}
