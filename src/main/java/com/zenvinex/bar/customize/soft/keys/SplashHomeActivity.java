/*
 * Runs the app's launch screen. It fetches a list of promoted apps from an ad server, shows them
 * in a three-column grid, and stores their full-size images for a full-screen ad that opens after
 * the start button. AdListFetcher downloads the response and hands it to AdDataParser, which fills
 * the shared lists in CommonUtils and caches the raw JSON in preferences; when offline,
 * loadCachedAds rebuilds the ad list from that cache. The images are then written as files to
 * external storage by AdThumbnailSaver when storage access is granted, or kept as Base64 strings
 * in preferences by FullAdImageLoader when it is denied. The start button rotates through
 * whichever image set exists using an index saved in preferences, and a load that yields ads
 * schedules a repeating notification alarm while the is_open flag is still 0.
 */
package com.zenvinex.bar.customize.soft.keys;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.hsalf.smilerating.SmileRating;
import com.zenvinex.bar.customize.soft.keys.adapter.AdAdapter;
import com.zenvinex.bar.customize.soft.keys.activity.WelcomeActivity;
import com.zenvinex.bar.customize.soft.keys.model.AdModel;
import com.zenvinex.bar.customize.soft.keys.model.AdModelList;
import com.zenvinex.bar.customize.soft.keys.model.Category;
import com.zenvinex.bar.customize.soft.keys.model.ItemModel;
import com.zenvinex.bar.customize.soft.keys.network.HttpUtils;
import com.zenvinex.bar.customize.soft.keys.share.AlarmReceiver;
import com.zenvinex.bar.customize.soft.keys.share.NetworkHelper;
import com.zenvinex.bar.customize.soft.keys.share.NextLinkOpener;
import com.zenvinex.bar.customize.soft.keys.share.PrefsHelper;
import com.zenvinex.bar.customize.soft.keys.common.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashHomeActivity extends ProgressDialogActivity implements View.OnClickListener {
    /**
     * Static references set in onCreate; currentActivity serves as the context for Glide downloads
     * and the progress dialogs started by the inner tasks.
     */
    public static Activity currentActivity;
    public static SplashHomeActivity instance;
    private LinearLayout adViewLayout;
    private LinearLayout adDataLayout;
    private Button startButton;
    private RecyclerView adRecyclerView;
    /**
     * Ads from the live response shown in the grid; only AdDataParser fills it, and its
     * onPreExecute clears it so a retry does not append duplicates.
     */
    private ArrayList<AdModel> homeAds = new ArrayList<>();
    /**
     * Ads whose full-size images AdThumbnailSaver saves to disk; filled from the live response or,
     * when offline, from the cached one.
     */
    private ArrayList<AdModel> fullScreenAds = new ArrayList<>();
    /**
     * Rebuilt by hasStoragePermissions on every call and passed straight to requestPermissions, so
     * it must be refilled just before each request.
     */
    private List<String> permissionsNeeded = new ArrayList<>();
    /**
     * Matched in onRequestPermissionsResult; results carrying any other code are ignored there.
     */
    private int permissionRequestCode = 23;
    private Runnable retryRunnable;
    private Handler retryHandler;
    private TextView retryText;
    private FirebaseAnalytics analytics;
    private LinearLayout noConnectionLayout;
    private ImageView halfLogoView;
    /**
     * Last listing made by loadFullAdFiles, sorted oldest file first.
     */
    private File[] fullAdFiles;

    /**
     * Sets up an untitled full-screen window, which has to happen before setContentView. It then
     * binds the views, records the display size, and either starts the network fetch or shows the
     * offline views.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_home);
        Log.e("SplashHomeActivity", "onCreate");
        adRecyclerView = findViewById(R.id.rv_load_ads);
        adDataLayout = findViewById(R.id.ll_ad_data);
        adViewLayout = findViewById(R.id.ll_adview);
        noConnectionLayout = findViewById(R.id.ll_no_connection);
        halfLogoView = findViewById(R.id.iv_half_logo);
        retryText = findViewById(R.id.tv_retry_start);
        startButton = findViewById(R.id.start);
        instance = this;
        currentActivity = this;
        analytics = FirebaseAnalytics.getInstance(currentActivity);
        GridLayoutManager mLayoutManager = new GridLayoutManager(currentActivity, 3);
        adRecyclerView.setLayoutManager(mLayoutManager);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation index from preferences; if reading it fails, the index stays 0.
                int tempIndex = 0;
                try {
                    tempIndex = PrefsHelper.getInt(getApplicationContext(), "ad_index");
                } catch (Exception e) {
                }
                int fileCount = CommonUtils.fullAdImageFiles.size();
                int appCount = CommonUtils.fullAdModels.size();
                // Wrap the rotating ad index once it has passed both ad lists
                if (tempIndex >= fileCount && tempIndex >= appCount) {
                    // Example: with 3 saved image files and 2 Base64 ads, a stored index of 3
                    // resets to 0, while 2 is kept because it is still below the file count.
                    tempIndex = 0;
                    PrefsHelper.saveInt(getApplicationContext(), "ad_index", tempIndex);
                }
                Log.e("index", "index" + tempIndex);
                // The index for this press is published in CommonUtils.pageIndex and the next one
                // is saved, so each press moves on by one: a stored 2 gives pageIndex 2 and saves
                // 3.
                CommonUtils.pageIndex = tempIndex;
                tempIndex++;
                PrefsHelper.saveInt(getApplicationContext(), "ad_index", tempIndex);
                // WelcomeActivity is started first and the full-screen ad after it, so the ad is
                // launched last and lands on top of the welcome screen.
                Intent intent = new Intent(currentActivity, WelcomeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                // Saved image files are checked first, but either source opens the same ad screen;
                // with both lists empty, only the welcome screen opens.
                if (CommonUtils.fullAdImageFiles.size() > 0) {
                    Intent i = new Intent(currentActivity, FullScreenAdActivity.class);
                    startActivity(i);
                } else if (CommonUtils.fullAdModels.size() > 0) {
                    Intent i = new Intent(currentActivity, FullScreenAdActivity.class);
                    startActivity(i);
                }

            }
        });
        retryText.setOnClickListener(this);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Display size in pixels, kept in shared static fields so code outside this screen can
        // read it.
        CommonUtils.screenWidth = size.x;
        CommonUtils.screenHeight = size.y;
        Log.e("ScreenWidth", "getDisplaySize: " + size.x);
        Log.e("ScreenHeight", "getDisplaySize: " + size.y);
        // Online, the progress dialog stays up while the fetch, parse and image-saving tasks run,
        // and it is dismissed along that chain. Offline, the no-connection views are shown, and if
        // an earlier successful response was cached, the full-screen ad list is rebuilt from it so
        // images can still be stored.
        if (NetworkHelper.isConnected(currentActivity)) {
            showProgress(currentActivity, getString(R.string.please_wait));
            new AdListFetcher().execute();
        } else {
            Log.e("TAG", "else :");
            showNoConnection();

            if (!PrefsHelper.getString(currentActivity, "splash_ad_data").equals("")) {
                loadCachedAds();
            }
        }
    }

    /**
     * Writes one downloaded bitmap to the hidden SplashAdFull folder under external storage and
     * returns the target's absolute path. The file is named after entry i of image_names with dots
     * turned into underscores, so com.foo.bar becomes com_foo_bar.jpg. The folder is created on
     * first use, and a failed write is only logged. The file list is reloaded after every save, so
     * CommonUtils matches the disk.
     */
    private String saveFullAdBitmap(Bitmap bmp, int i, String add_type, ArrayList<String> image_names) {
        OutputStream out = null;
        String fileName = image_names.get(i).replace(".", "_") + ".jpg";
        File directory = new File(Environment.getExternalStorageDirectory() + "/.AppsImages" + "/" + "SplashAdFull");

        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, fileName);
        String path = file.getAbsolutePath();
        try {
            out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadFullAdFiles("SplashAdFull");
        return path;
    }

    /**
     * Rebuilds CommonUtils.fullAdImageFiles and packageNames from the image files in the named
     * folder. Both are cleared first, so they end up empty when the folder is missing; only the
     * SplashAdFull folder adds entries.
     */
    private void loadFullAdFiles(String foldername) {
        CommonUtils.fullAdImageFiles.clear();
        CommonUtils.packageNames.clear();
        File adDirectory = new File(Environment.getExternalStorageDirectory() + "/.AppsImages" + "/" + foldername);
        if (adDirectory.exists()) {
            fullAdFiles = adDirectory.listFiles(new FilenameFilter() {
                public boolean accept(File file, String s) {
                    return s.endsWith(".jpg") || s.endsWith(".jpeg") || s.endsWith(".png");
                }
            });
            // Arrays.asList is a view backed by the array, so this sort reorders fullAdFiles in
            // place, oldest file first; that order is what the start button's rotation index walks
            // through.
            Collections.sort(Arrays.asList(fullAdFiles), new Comparator<File>() {
                public int compare(File file, File file2) {
                    long k1 = file.lastModified();
                    long k2 = file2.lastModified();
                    return k1 < k2 ? -1 : k1 == k2 ? 0 : 1;
                }
            });
            if (fullAdFiles.length > 0 && foldername.equalsIgnoreCase("SplashAdFull")) {
                for (int i = 0; i < fullAdFiles.length; i++) {
                    // Skips this app's own image. com_foo_bar.jpg becomes com.foo.bar.jpg and then
                    // com.foo.bar, which is compared to the package name.
                    if (!fullAdFiles[i].getName().replace("_", ".").replace(".jpg", "").equals(getPackageName())) {
                        CommonUtils.fullAdImageFiles.add(fullAdFiles[i]);
                    }
                }
            }
        }
        // Names are kept without the extension, e.g. com_foo_bar, which is the form
        // AdThumbnailSaver looks up to avoid downloading an image twice.
        for (int i = 0; i < CommonUtils.fullAdImageFiles.size(); i++) {
            CommonUtils.packageNames.add(CommonUtils.fullAdImageFiles.get(i).getName().replace(".jpg", ""));
        }
    }

    /**
     * Only the first requested permission's result is checked. If it is granted, images are saved
     * as files; otherwise they are kept as Base64 strings in preferences. Either task dismisses
     * the progress dialog when it finishes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new AdThumbnailSaver().execute("");

            } else {
                new FullAdImageLoader().execute("");
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Retry repeats the online path of onCreate; if the device is still offline, the
        // no-connection views stay.
        if (v.getId() == R.id.tv_retry_start) {
            if (NetworkHelper.isConnected(currentActivity)) {
                showProgress(currentActivity, getString(R.string.please_wait));
                new AdListFetcher().execute();
            } else {
                showNoConnection();
            }
        }
    }

    /**
     * Stores the shared ad list as JSON under noti_list and resets the notification counters. It
     * then sets is_open to 1, which stops AdDataParser from scheduling again, and registers the
     * alarm that broadcasts to AlarmReceiver.
     */
    private void scheduleNotificationAlarm() {
        Log.e("SplashHomeActivity", "setAlarmforNotification");
        final AdModelList notiAdData = new AdModelList();
        notiAdData.setItems(CommonUtils.selectedAds);
        Gson mGson = new Gson();
        String json = mGson.toJson(notiAdData);
        Log.e("json", "json" + json);
        PrefsHelper.saveString(getApplicationContext(), "noti_list", json);
        PrefsHelper.saveString(getApplicationContext(), "is_open", "1");
        PrefsHelper.saveInt(getApplicationContext(), "noti_count", 0);
        PrefsHelper.saveInt(getApplicationContext(), "m", 0);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 30);

        Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 0, so an alarm
        // set with the old one no longer fires and only this one stays registered.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // 1000 * 60 * 60 * 72 is 259,200,000 ms (72 hours), which fits in an int. The first alarm
        // fires 72 hours from now and then repeats every 72 hours, waking the device.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * 60 * 60 * 72), (1000 * 60 * 60 * 72), pendingIntent);
    }

    /**
     * Returns true only when both read and write storage access are granted; otherwise
     * permissionsNeeded holds just the missing ones for the caller's request.
     */
    private boolean hasStoragePermissions() {
        permissionsNeeded.clear();
        int writeStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        Log.e("TAG", "listPermissionsNeeded===>" + permissionsNeeded);
        if (!permissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Offline path that rebuilds fullScreenAds and selectedAds from the response AdDataParser
     * cached, skipping this app's own entry, then saves the images or asks for storage access. The
     * grid is not filled here. A missing key stops parsing at that entry, leaves the lists partly
     * filled and is only logged.
     */
    private void loadCachedAds() {
        String saved_data = PrefsHelper.getString(currentActivity, "splash_ad_data");
        fullScreenAds.clear();
        CommonUtils.selectedAds.clear();
        try {
            JSONObject mJsonObject = new JSONObject(saved_data);
            JSONArray mApps = mJsonObject.getJSONArray("data");
            for (int i = 0; i < mApps.length(); i++) {
                JSONObject f = mApps.getJSONObject(i);
                if (!getApplicationContext().getPackageName().equals(f.getString("package_name"))) {
                    AdModel mAdModel = new AdModel();
                    mAdModel.setAppLink(f.getString("app_link"));
                    mAdModel.setThumbImage(f.getString("thumb_image"));
                    mAdModel.setIconUrl(f.getString("full_thumb_image"));
                    mAdModel.setPackageName(f.getString("package_name"));
                    mAdModel.setName(f.getString("name"));
                    fullScreenAds.add(mAdModel);
                    CommonUtils.selectedAds.add(mAdModel);
                }

            }
            // When the user answers the request, onRequestPermissionsResult continues the same
            // flow.
            if (hasStoragePermissions()) {
                new AdThumbnailSaver().execute("");

            } else {
                ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                        permissionRequestCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Back opens a rating dialog instead of leaving the screen, and returning true consumes the
     * key; every other key keeps the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final Dialog dialog = new Dialog(SplashHomeActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.choose_category_alert1);

            final SmileRating smile_rating = dialog.findViewById(R.id.smile_rating);
            Button btn_yes = dialog.findViewById(R.id.btn_yes);
            Button btn_no = dialog.findViewById(R.id.btn_no);

            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No sends the user to the home screen, and System.exit(0) then ends the whole
                    // process.
                    dialog.dismiss();
                    try {
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(startMain);
                        System.exit(0);
                        SplashHomeActivity.this.finish();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    try {
                        // Yes opens the next link only after a successful load, because the
                        // offline and failure views clear isAdDataLoaded.
                        if (CommonUtils.isAdDataLoaded) {
                            NextLinkOpener.openNextLink(SplashHomeActivity.this);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            smile_rating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
                @Override
                public void onSmileySelected(int smiley, boolean reselected) {
                    // Smiley indices 3 and 4 open the store listing; 0 to 2 only show a thank-you
                    // toast.
                    switch (smiley) {
                        case 0:
                            Toast.makeText(SplashHomeActivity.this, "Thanks for review", Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            Toast.makeText(SplashHomeActivity.this, "Thanks for review", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(SplashHomeActivity.this, "Thanks for review", Toast.LENGTH_SHORT).show();
                            break;
                        case 3:
                            openPlayStore();
                            break;
                        case 4:
                            openPlayStore();
                            break;
                    }
                }
            });
            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tries the market: scheme first; if no app handles it, ActivityNotFoundException falls back
     * to the web listing for the same package id.
     */
    private void openPlayStore() {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    private void showNoConnection() {
        // Offline state: marks ad data as not loaded, shows the logo and the no-connection
        // message, and hides the ad grid.
        CommonUtils.isAdDataLoaded = false;
        halfLogoView.setVisibility(View.VISIBLE);
        adViewLayout.setVisibility(View.VISIBLE);
        adDataLayout.setVisibility(View.GONE);
        noConnectionLayout.setVisibility(View.VISIBLE);
    }

    private void hideConnectionViews() {
        // Used when the server reports a status other than 1. Everything is hidden, and the ad
        // view is INVISIBLE rather than GONE, so it keeps its layout space.
        CommonUtils.isAdDataLoaded = false;
        halfLogoView.setVisibility(View.GONE);
        adViewLayout.setVisibility(View.INVISIBLE);
        adDataLayout.setVisibility(View.GONE);
        noConnectionLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending retry callback and drops both references; a null handler skips this.
        try {
            if (retryHandler != null) {
                retryHandler.removeCallbacks(retryRunnable);
                retryHandler = null;
                retryRunnable = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*========================================================
     *  Fetches the ad list from the server
     */

    private class AdListFetcher extends AsyncTask<String, Void, Void> {
        /**
         * Set on the background thread and read in onPostExecute; it stays null if the request
         * throws, which leads to the offline views.
         */
        String responseBody;

        @Override
        protected Void doInBackground(String... params) {
            try {
                // The server base comes from the ad_server preference, with a built-in default,
                // followed by a fixed path and this app's package name. Spaces are encoded as %20
                // before the URL is built.
                String url = PrefsHelper.getStringOrDefault(getApplicationContext(), "ad_server", "https://ads.example") + "/artwork_apps/api/AdvertiseNewApplications/17/" + getPackageName();
                url = url.replaceAll(" ", "%20");
                URL mUrl = new URL(url);
                responseBody = HttpUtils.getResponse(mUrl);
            } catch (Exception e) {
                e.printStackTrace();
                dismissProgress();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A null or empty body is treated the same as having no connection.
            if (responseBody != null && !responseBody.equals("")) {
                try {
                    new AdDataParser(responseBody).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgress();
                }
            } else {
                dismissProgress();
                showNoConnection();
            }
        }
    }

    /*==================================================================================
     *  Parses the ad response, fills the shared lists and sets the adapter
     */

    private class AdDataParser extends AsyncTask<String, Void, Void> {
        /**
         * Raw response: it is parsed on the background thread to fill the lists, and again in
         * onPostExecute to read the status.
         */
        String adJson;

        public AdDataParser(String responseBody) {
            adJson = responseBody;
        }

        @Override
        protected Void doInBackground(String... params) {
            try {

                JSONObject mJsonObject = new JSONObject(adJson);
                String statusCode = mJsonObject.getString("status");
                // Only status 1 counts as success. It clears the shared lists before refilling
                // them and caches the raw JSON under splash_ad_data, which loadCachedAds reads
                // when offline.
                if (statusCode.equals("1")) {
                    CommonUtils.isAdDataLoaded = true;
                    CommonUtils.selectedAds.clear();
                    CommonUtils.savedCategories.clear();
                    CommonUtils.categories.clear();
                    CommonUtils.fullAdPackageNames.clear();
                    PrefsHelper.saveString(currentActivity, "splash_ad_data", adJson);
                    JSONArray mApps = mJsonObject.getJSONArray("data");
                    for (int i = 0; i < mApps.length(); i++) {
                        JSONObject f = mApps.getJSONObject(i);
                        // This app's own entry is skipped; every other entry goes to the grid
                        // list, the full-screen list and the shared selection.
                        if (!getApplicationContext().getPackageName().equals(f.getString("package_name"))) {
                            AdModel mAdModel = new AdModel();
                            mAdModel.setAppLink(f.getString("app_link"));
                            mAdModel.setThumbImage(f.getString("thumb_image"));
                            mAdModel.setIconUrl(f.getString("full_thumb_image"));
                            mAdModel.setPackageName(f.getString("package_name"));
                            mAdModel.setName(f.getString("name"));
                            homeAds.add(mAdModel);
                            fullScreenAds.add(mAdModel);
                            CommonUtils.selectedAds.add(mAdModel);
                            // fullAdPackageNames gets only entries with a non-empty full-size
                            // image URL.
                            if (f.getString("full_thumb_image") != null && !f.getString("full_thumb_image").equalsIgnoreCase("")) {
                                CommonUtils.fullAdPackageNames.add(f.getString("package_name"));
                            }
                        }
                    }
                    // Each app_center entry becomes a Category in CommonUtils.categories with its
                    // sub_category items. Any missing key throws, which ends parsing in the catch
                    // block with the lists partly filled.
                    JSONArray mAt_Apps = mJsonObject.getJSONArray("app_center");
                    for (int i = 0; i < mAt_Apps.length(); i++) {
                        JSONObject f = mAt_Apps.getJSONObject(i);

                        Category mCategory = new Category();
                        mCategory.setId(f.getString("id"));
                        mCategory.setName(f.getString("name"));
                        mCategory.setIsActive(f.getString("is_active"));

                        ArrayList<ItemModel> items = new ArrayList<>();
                        JSONArray category_apps = f.getJSONArray("sub_category");
                        for (int j = 0; j < category_apps.length(); j++) {
                            JSONObject g = category_apps.getJSONObject(j);
                            ItemModel mItem = new ItemModel();
                            mItem.setId(g.getString("id"));
                            mItem.setAppId(g.getString("app_id"));
                            mItem.setPosition(g.getString("position"));
                            mItem.setAppName(g.getString("name"));
                            mItem.setIcon(g.getString("icon"));
                            mItem.setStar(g.getString("star"));
                            mItem.setInstalledRange(g.getString("installed_range"));
                            mItem.setAppLink(g.getString("app_link"));
                            mItem.setBannerImage(g.getString("banner_image"));
                            items.add(mItem);
                        }
                        mCategory.setItems(items);
                        CommonUtils.categories.add(mCategory);
                    }

                    // home uses the same item fields as app_center, but its categories go into
                    // savedCategories.
                    JSONArray home = mJsonObject.getJSONArray("home");
                    for (int i = 0; i < home.length(); i++) {
                        JSONObject f = home.getJSONObject(i);
                        Category mCategory = new Category();
                        mCategory.setId(f.getString("id"));
                        mCategory.setName(f.getString("name"));
                        mCategory.setIsActive(f.getString("is_active"));

                        ArrayList<ItemModel> items = new ArrayList<>();
                        JSONArray category_apps = f.getJSONArray("sub_category");
                        for (int j = 0; j < category_apps.length(); j++) {
                            JSONObject g = category_apps.getJSONObject(j);
                            ItemModel mItem = new ItemModel();
                            mItem.setId(g.getString("id"));
                            mItem.setAppId(g.getString("app_id"));
                            mItem.setPosition(g.getString("position"));
                            mItem.setAppName(g.getString("name"));
                            mItem.setIcon(g.getString("icon"));
                            mItem.setStar(g.getString("star"));
                            mItem.setInstalledRange(g.getString("installed_range"));
                            mItem.setAppLink(g.getString("app_link"));
                            mItem.setBannerImage(g.getString("banner_image"));
                            items.add(mItem);
                        }
                        mCategory.setItems(items);
                        CommonUtils.savedCategories.add(mCategory);
                    }

                    // Only the first more_apps entry is read, and moreApps is replaced only when
                    // the array is non-empty, so an empty array keeps the previous items. These
                    // items read banner instead of banner_image.
                    JSONArray more_apps = mJsonObject.getJSONArray("more_apps");
                    if (more_apps.length() > 0) {
                        JSONObject f = more_apps.getJSONObject(0);
                        ArrayList<ItemModel> items = new ArrayList<>();
                        JSONArray category_apps = f.getJSONArray("sub_category");
                        for (int j = 0; j < category_apps.length(); j++) {
                            JSONObject g = category_apps.getJSONObject(j);
                            ItemModel mItem = new ItemModel();
                            mItem.setId(g.getString("id"));
                            mItem.setAppId(g.getString("app_id"));
                            mItem.setPosition(g.getString("position"));
                            mItem.setAppName(g.getString("name"));
                            mItem.setIcon(g.getString("icon"));
                            mItem.setStar(g.getString("star"));
                            mItem.setInstalledRange(g.getString("installed_range"));
                            mItem.setAppLink(g.getString("app_link"));
                            mItem.setBanner(g.getString("banner"));
                            items.add(mItem);
                        }
                        CommonUtils.moreApps.clear();
                        CommonUtils.moreApps.addAll(items);
                    }
                    // native_add must be present; its image and store link are kept in
                    // CommonUtils.
                    JSONObject mTabsObject = mJsonObject.getJSONObject("native_add");
                    CommonUtils.nativeAdImage = mTabsObject.getString("image");
                    CommonUtils.nativeAdLink = mTabsObject.getString("playstore_link");


                } else {
                    dismissProgress();
                    hideConnectionViews();
                }

            } catch (Exception e) {
                // Any parse error dismisses the progress dialog; onPostExecute then runs its own
                // checks on the same JSON.
                dismissProgress();
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("LoadAdData", "onPreExecute");
            // Runs on the UI thread before parsing starts, so both lists begin empty even on a
            // retry.
            homeAds.clear();
            fullScreenAds.clear();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // The status is read again here. On success with ads, the grid is shown and image
                // saving begins, and the progress dialog stays up until the saver or the
                // permission flow finishes. Success with no ads falls back to the offline views.
                JSONObject mJsonObject = new JSONObject(adJson);
                String statusCode = mJsonObject.getString("status");
                if (statusCode.equals("1")) {
                    if (homeAds.size() > 0) {
                        CommonUtils.isAdDataLoaded = true;
                        final AdAdapter adapter = new AdAdapter(currentActivity, homeAds);
                        adRecyclerView.setAdapter(adapter);
                        halfLogoView.setVisibility(View.VISIBLE);
                        adViewLayout.setVisibility(View.VISIBLE);
                        adDataLayout.setVisibility(View.VISIBLE);
                        noConnectionLayout.setVisibility(View.GONE);
                        if (hasStoragePermissions()) {
                            new AdThumbnailSaver().execute("");
                        } else {
                            ActivityCompat.requestPermissions(SplashHomeActivity.this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                                    permissionRequestCode);

                        }
                    }else{
                        dismissProgress();
                        showNoConnection();
                    }

                }
            } catch (Exception e) {
                dismissProgress();
                e.printStackTrace();
            }
            // This check runs whatever the result, so the alarm is scheduled whenever is_open is
            // still 0 and the shared ad list is non-empty. scheduleNotificationAlarm sets is_open
            // to 1, so later loads skip it unless the flag is reset.
            String str = PrefsHelper.getStringOrDefault(getApplicationContext(), "is_open", "0");
            if (str != null) {
                if (str.equalsIgnoreCase("0") && CommonUtils.selectedAds.size() > 0) {
                    scheduleNotificationAlarm();
                }
            }
        }
    }

    /**
     * Downloads full-size ad images that are not yet on disk and writes them to SplashAdFull,
     * deleting files for ads that no longer have an image URL. bitmaps and image_names are filled
     * together, so index i in one matches index i in the other when saveFullAdBitmap is called.
     */
    private class AdThumbnailSaver extends AsyncTask<String, Void, Void> {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        ArrayList<String> image_names = new ArrayList<>();

        @Override
        protected Void doInBackground(String... params) {
            try {
                // Reads what is already on disk so that packageNames can filter out images saved
                // earlier.
                loadFullAdFiles("SplashAdFull");
                bitmaps.clear();
                for (int i = 0; i < fullScreenAds.size(); i++) {
                    if (fullScreenAds.get(i).getIconUrl() != null && !fullScreenAds.get(i).getIconUrl().equalsIgnoreCase("")) {
                        // packageNames holds underscore names, so the package is converted before
                        // the lookup: com.foo.bar is looked up as com_foo_bar.
                        if (!CommonUtils.packageNames.contains(fullScreenAds.get(i).getPackageName().replace(".", "_"))) {
                            // Glide's get() blocks until the 300 by 300 bitmap is loaded, which is
                            // why this runs in doInBackground. One failed download throws and ends
                            // the whole loop in the catch block.
                            Bitmap myBitmap = Glide.with(currentActivity)
                                    .load(fullScreenAds.get(i).getIconUrl()).asBitmap().into(300, 300).get();
                            bitmaps.add(myBitmap);
                            image_names.add(fullScreenAds.get(i).getPackageName());
                        }
                    } else {

                        // With no image URL, any file left from an earlier load is deleted so the
                        // ad is no longer shown with that image.
                        String fileName = fullScreenAds.get(i).getPackageName().replace(".", "_") + ".jpg";
                        File directory = new File(Environment.getExternalStorageDirectory() + "/.AppsImages" + "/" + "SplashAdFull");
                        if (directory.exists()) {
                            File deleteFile = new File(directory, fileName);
                            deleteFile.delete();
                        }
                    }
                }
                if (bitmaps.size() > 0) {
                    for (int i = 0; i < bitmaps.size(); i++) {
                        saveFullAdBitmap(bitmaps.get(i), i, "Full_thumb", image_names);
                    }
                }
                // Final reload so that CommonUtils matches the folder even when nothing new was
                // saved.
                loadFullAdFiles("SplashAdFull");
            } catch (Exception e) {
                e.printStackTrace();
                dismissProgress();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress(currentActivity, getString(R.string.please_wait));
            // Clears the Base64 set so that, after this task, the start button relies on the saved
            // files.
            CommonUtils.fullAdModels.clear();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dismissProgress();
        }
    }

    /**
     * Used when storage access is denied. It downloads each shared ad's full-size image, keeps it
     * as a Base64 JPEG string in the ad model's category field, then saves the whole list as JSON
     * under full_ad_img.
     */
    private class FullAdImageLoader extends AsyncTask<String, Void, Void> {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        /**
         * Maps each bitmap back to its ad: if only ads 0 and 2 have URLs, bitmaps holds two images
         * and positions is [0, 2].
         */
        ArrayList<Integer> positions = new ArrayList<>();


        @Override
        protected Void doInBackground(String... params) {
            try {
                for (int i = 0; i < CommonUtils.selectedAds.size(); i++) {
                    if (CommonUtils.selectedAds.get(i).getIconUrl() != null && !CommonUtils.selectedAds.get(i).getIconUrl().equalsIgnoreCase("")) {
                        Bitmap myBitmap = Glide.with(currentActivity)
                                .load(CommonUtils.selectedAds.get(i).getIconUrl()).asBitmap().into(300, 300).get();
                        bitmaps.add(myBitmap);
                        positions.add(i);
                    }
                }

                for (int j = 0; j < positions.size(); j++) {
                    int i = positions.get(j);
                    AdModel mModel = CommonUtils.selectedAds.get(i);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Compressed as JPEG at quality 100, then encoded with Base64.DEFAULT, which
                    // inserts line breaks into the string.
                    bitmaps.get(j).compress(Bitmap.CompressFormat.JPEG, 100, out);
                    byte[] bytearray = out.toByteArray();
                    String imageString = Base64.encodeToString(bytearray, Base64.DEFAULT);
                    mModel.setCategory(imageString);
                    // The model taken from selectedAds is changed in place and added, so both
                    // lists share the same objects.
                    CommonUtils.fullAdModels.add(mModel);
                }
                Gson mGson = new Gson();
                String json = mGson.toJson(CommonUtils.fullAdModels);
                PrefsHelper.saveString(getApplicationContext(), "full_ad_img", json);
            } catch (Exception e) {
                e.printStackTrace();
                dismissProgress();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress(currentActivity, getString(R.string.please_wait));
            // Cleared first so that repeated runs do not append the same ads twice.
            CommonUtils.fullAdModels.clear();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dismissProgress();
        }
    }
}
