/*
 * Adapter over the shared vector of album Sections. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which pass the work to createHolder and bindHolder. Binding sets the album
 * name and loads the cover with Glide. It also installs a click handler that fills a static list
 * with the album's paths before starting the next screen. The intent carries only the album name,
 * so the image paths travel through that static list.
 */
package com.zenvinex.bar.customize.soft.keys.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.activity.AlbumImagesActivity;
import com.zenvinex.bar.customize.soft.keys.common.CommonUtils;
import com.zenvinex.bar.customize.soft.keys.model.Section;
import com.zenvinex.bar.customize.soft.keys.model.SectionItem;

import java.util.Vector;

/**
 * Shows the albums of PhotoFragment, each with its latest picture and name. A tap puts the
 * album's image paths into CommonUtils.albumImagePaths and opens AlbumImagesActivity for it.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    /**
     * Serves both as Glide's lifecycle owner and as the context that starts AlbumImagesActivity.
     */
    private Activity activity;
    /**
     * The fragment's own vector, so albums it adds later show after notifyDataSetChanged.
     */
    private Vector<Section> sections;

    public AlbumAdapter(Activity activity, Vector<Section> sections) {
        this.activity = activity;
        this.sections = sections;
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView cover;

        public AlbumViewHolder(View view) {
            super(view);
            this.name = view.findViewById(R.id.tv_album_name);
            this.cover = view.findViewById(R.id.iv_album_image);
        }
    }

    public int getItemCount() {
        // The count is read live from the vector on every layout pass, so any change made to it
        // elsewhere must be followed by notifyDataSetChanged, or the count and the bound rows
        // disagree.
        return this.sections.size();
    }

    /**
     * Inflates with attachToRoot false: RecyclerView attaches the row itself, while passing the
     * parent still gives the row its layout params.
     */
    public AlbumViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new AlbumViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album, viewGroup, false));
    }

    public void bindHolder(AlbumViewHolder albumViewHolder, int i) {
        // Final so that the click listener keeps the album this row was bound for; a rebind of a
        // recycled row installs a new listener.
        final Section section = this.sections.get(i);
        albumViewHolder.name.setText(section.getName());
        // The description is the path of the album's latest picture.
        Glide.with(this.activity).load(section.getDescription()).into(albumViewHolder.cover);
        albumViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clearing first leaves the static list with exactly this album's paths, in item
                // order, and none from an earlier tap; an album of 3 items leaves 3 paths.
                CommonUtils.albumImagePaths.clear();
                for (SectionItem item : section.getItems()) {
                    CommonUtils.albumImagePaths.add(item.getDescription());
                }
                // The list must be filled before startActivity, because the intent itself carries
                // only the name.
                Intent intent = new Intent(AlbumAdapter.this.activity, AlbumImagesActivity.class);
                intent.putExtra("album_name", section.getName());
                AlbumAdapter.this.activity.startActivity(intent);
            }
        });
    }

    /**
     * Delegates to createHolder.
     */
    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Delegates to bindHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        bindHolder(holder, position);
    }
}
