/*
 * Adapter over an array of image files from one folder. Each row loads its file with Glide. The
 * remove icon deletes that file, reads the folder again into the adapter's array and redraws every
 * row. The list is therefore rebuilt from the folder's contents rather than by tracking removals
 * one at a time.
 */
package com.zenvinex.bar.customize.soft.keys.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvinex.bar.customize.soft.keys.R;

import java.io.File;

/**
 * Shows the cropped pictures of ImageSlideSettingsActivity, the files of the private
 * "NavigationBar" folder, in a row; the remove icon deletes a picture and lists the folder again.
 */
public class ImageFileAdapter extends RecyclerView.Adapter<ImageFileAdapter.ImageFileViewHolder> {
    /**
     * Replaced by a fresh listing of rootFile after each removal, not edited in place.
     */
    private File[] files;
    private Context context;
    /**
     * Must be the folder the files came from, so that the listing taken after a delete matches
     * what the rows show.
     */
    private File rootFile;

    public ImageFileAdapter(File[] files, Context context, File rootFile) {
        this.files = files;
        this.context = context;
        this.rootFile = rootFile;
    }

    public class ImageFileViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView remove;

        public ImageFileViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.iv_image_file);
            this.remove = view.findViewById(R.id.iv_remove_image);
        }
    }

    public int getItemCount() {
        return this.files.length;
    }

    public ImageFileViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new ImageFileViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_file, viewGroup, false));
    }

    /**
     * The listener keeps the File itself, not the position, so a tap deletes the file this row
     * shows.
     */
    public void bindHolder(ImageFileViewHolder imageFileViewHolder, final int i) {
        final File file = this.files[i];
        Glide.with(this.context).load(file).into(imageFileViewHolder.image);
        imageFileViewHolder.remove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                file.delete();
                // The list comes from the folder itself, so a file that is still on disk stays
                // listed.
                ImageFileAdapter.this.files = ImageFileAdapter.this.rootFile.listFiles();
                // Redraws every row because the new listing can differ from the old array in
                // length and in order; File.listFiles promises no order.
                ImageFileAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public ImageFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageFileViewHolder holder, int position) {
        bindHolder(holder, position);
    }
}
