/*
 * A settings row that lets the user pick a navigation bar wallpaper from the camera or the
 * gallery. Binding attaches a listener that opens a small untitled dialog with two choices. Each
 * choice closes the dialog and checks its runtime permission. Only if that permission is already
 * granted does it set CommonUtils.isCameraPicked and start an activity for result on
 * MainActivity.instance. When the permission is missing it is requested instead and nothing is
 * launched, so the user taps the choice again after granting.
 */
package com.zenvinex.bar.customize.soft.keys.preference;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.activity.GalleryActivity;
import com.zenvinex.bar.customize.soft.keys.activity.MainActivity;
import com.zenvinex.bar.customize.soft.keys.common_classes.ImageIntentFactory;
import com.zenvinex.bar.customize.soft.keys.common.CommonUtils;

public class SetWallpaperAtNav extends PreferenceCategory {
    /**
     * Set only by the one- and four-argument constructors; the dialog and permission code use
     * MainActivity.instance instead.
     */
    private Context context;

    public SetWallpaperAtNav(Context context) {
        super(context);
        this.context = context;
    }

    public SetWallpaperAtNav(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SetWallpaperAtNav(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SetWallpaperAtNav(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        LinearLayout linearLayout_navigation_wallpaper = (LinearLayout) holder.findViewById(R.id.linearLayout_navigation_wallpaper);


        linearLayout_navigation_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWallpaperDialog();

            }
        });
    }

    private void showWallpaperDialog() {
        // The dialog is built on MainActivity.instance, so that activity must be alive when the
        // row is tapped.
        final Dialog dialog = new Dialog(MainActivity.instance);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_camera_gallery);

        // The window wraps its content in both directions, and a tap outside or the back key
        // dismisses it.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        dialog.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // The dialog is cancelled first, so it closes whether or not the permission is
                // granted.
                dialog.cancel();
                if (ensureCameraPermission(cameraPermissionRequestCode)) {

                    // isCameraPicked is set true on the camera path and false on the gallery
                    // path, before launching.
                    CommonUtils.isCameraPicked = true;
                    // The result comes back to MainActivity.instance with request code 234; the
                    // gallery path uses 1001, so the two sources can be told apart there.
                    Intent intent = ImageIntentFactory.createPickIntent(MainActivity.instance, "");
                    MainActivity.instance.startActivityForResult(intent, 234);
                }
            }
        });

        dialog.findViewById(R.id.tv_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (ensureStoragePermission(galleryPermissionRequestCode)) {
                    CommonUtils.isCameraPicked = false;
                    Intent intent = new Intent(MainActivity.instance, GalleryActivity.class);
                    MainActivity.instance.startActivityForResult(intent, 1001);
                }
            }
        });
    }


    /**
     * Request codes passed to requestPermissions; the permission result reaches
     * MainActivity.instance with the same code.
     */
    private final int galleryPermissionRequestCode = 0x23;
    private final int cameraPermissionRequestCode = 0x22;

    /**
     * Returns true only when CAMERA is already granted. Otherwise it starts the system request and
     * returns false, and the answer arrives later through the activity's permission callback.
     */
    private boolean ensureCameraPermission(int code) {
        if (ContextCompat.checkSelfPermission(MainActivity.instance, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //We do not have this permission. Let's ask the user
            ActivityCompat.requestPermissions(MainActivity.instance
                    , new String[]{Manifest.permission.CAMERA}
                    , code
            );

            return false;
        } else {
            return true;
        }
    }

    /**
     * Requests both storage permissions only when neither write nor read is granted; if either one
     * is granted it returns true at once. For example, read granted and write denied gives true
     * with no request.
     */
    private boolean ensureStoragePermission(int code) {
        if (ContextCompat.checkSelfPermission(MainActivity.instance, Manifest
                .permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(MainActivity.instance
                , Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //We do not have this permission. Let's ask the user
            ActivityCompat.requestPermissions(MainActivity.instance
                    , new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                            .permission.READ_EXTERNAL_STORAGE}
                    , code
            );

            return false;

        } else {
            return true;
        }
    }
}
