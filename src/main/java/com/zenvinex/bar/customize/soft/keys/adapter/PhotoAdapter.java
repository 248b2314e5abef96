/*
 * Shows one album's images as thumbnails that Glide loads from path strings, and opens the crop
 * screen for the tapped image. Binding sets each thumbnail's height from
 * CommonUtils.galleryScreenHeight and saves the screen height into CommonUtils. A tap closes the
 * running GalleryActivity if it is still open and stores the chosen path in
 * CommonUtils.pickedImage. It then starts CropImageActivity1 with the full path list, so the pick
 * is available both in that shared static field and in the intent.
 */
package com.zenvinex.bar.customize.soft.keys.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.activity.CropImageActivity1;
import com.zenvinex.bar.customize.soft.keys.activity.GalleryActivity;
import com.zenvinex.bar.customize.soft.keys.common.CommonUtils;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    private Activity activity = null;
    private String albumName = "";
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    /**
     * The constructor replaces this with the list it is given, kept by reference; that same list
     * is later sent whole to the crop screen.
     */
    private ArrayList<String> paths = new ArrayList<>();

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView thumb;

        public PhotoViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.tv_album_name);
            this.thumb = view.findViewById(R.id.iv_album_image);
        }
    }

    public PhotoAdapter(Activity activity, ArrayList<String> paths, String albumName) {
        this.activity = activity;
        this.paths = paths;
        this.albumName = albumName;
        this.imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.progress_animation).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public int getItemCount() {
        return this.paths.size();
    }

    public PhotoViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_phone_photo, viewGroup, false));
    }

    public void bindHolder(PhotoViewHolder photoViewHolder, final int i) {
        photoViewHolder.setIsRecyclable(false);
        // The row layout's title view is hidden, so only the image shows.
        photoViewHolder.title.setVisibility(View.GONE);
        // Glide loads the path into the thumbnail asynchronously, tied to the activity's
        // lifecycle.
        Glide.with(this.activity).load(this.paths.get(i)).into(photoViewHolder.thumb);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        // Stores the screen height in displayHeight, and the thumbnail height comes from
        // galleryScreenHeight divided by 3, set elsewhere.
        CommonUtils.displayHeight = displayMetrics.heightPixels;
        // For example, a galleryScreenHeight of 1920 gives a 640 px thumbnail, and 1000 gives 333
        // because integer division drops the remainder; a value of 0 gives a zero-height
        // thumbnail.
        photoViewHolder.thumb.getLayoutParams().height = CommonUtils.galleryScreenHeight / 3;
        photoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Log.e("Ads", "Don't Load New Ads");
                // The gallery is finished only if it exists and is not already finishing, which
                // avoids calling finish twice.
                if (GalleryActivity.getInstance() != null && !GalleryActivity.getInstance().isFinishing()) {
                    GalleryActivity.getInstance().finish();
                }
                // The picked path goes to a shared static field and, under the "album_name" key,
                // into the intent; that key carries the image path, not the albumName field.
                CommonUtils.pickedImage = PhotoAdapter.this.paths.get(i);
                Intent intent = new Intent(PhotoAdapter.this.activity, CropImageActivity1.class);
                intent.putStringArrayListExtra("image_list", PhotoAdapter.this.paths);
                intent.putExtra("album_name", CommonUtils.pickedImage);
                // "activity" is set to "PhotoAlbum" only when the gallery was itself started with
                // an "activity" extra.
                if (GalleryActivity.getInstance() != null && GalleryActivity.getInstance().getIntent().hasExtra("activity")) {
                    intent.putExtra("activity", "PhotoAlbum");
                }
                // is_from is always true for launches from this adapter.
                intent.putExtra("is_from", true);
                PhotoAdapter.this.activity.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        bindHolder(holder, position);
    }
}
