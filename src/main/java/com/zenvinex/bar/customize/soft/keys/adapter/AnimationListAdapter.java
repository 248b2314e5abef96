/*
 * Adapter with one row per entry of a string array that is read once from resources. A tap calls
 * back into the owning activity with the row index, and that index is the animation number. Only
 * the index crosses over, so the order of the array must match the position numbering of the
 * animations.
 */
package com.zenvinex.bar.customize.soft.keys.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvinex.bar.customize.soft.keys.AnimationActivity;
import com.zenvinex.bar.customize.soft.keys.R;

/**
 * Lists the animations of AnimationActivity by the names in R.array.animation_names; the row at
 * position i is AnimationHelper's animation i, and a tap plays it on the sample text.
 */
public class AnimationListAdapter extends RecyclerView.Adapter<AnimationListAdapter.AnimationViewHolder> {
    /**
     * Typed as AnimationActivity rather than Activity because the click handler calls its
     * playAnimation.
     */
    private AnimationActivity activity;
    private String[] names;

    public AnimationListAdapter(AnimationActivity activity) {
        this.activity = activity;
        // The length of this array sets getItemCount, and its order fixes which name labels which
        // animation index.
        this.names = activity.getResources().getStringArray(R.array.animation_names);
    }

    public class AnimationViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public AnimationViewHolder(View view) {
            super(view);
            this.name = view.findViewById(R.id.tv_animation_name);
        }
    }

    public int getItemCount() {
        return this.names.length;
    }

    public AnimationViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new AnimationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_animation, viewGroup, false));
    }

    /**
     * The index is final so the listener keeps the bound position; when a row is rebound,
     * setOnClickListener replaces the old listener along with its index.
     */
    public void bindHolder(AnimationViewHolder animationViewHolder, final int i) {
        animationViewHolder.name.setText(this.names[i]);
        animationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AnimationListAdapter.this.activity.playAnimation(i);
            }
        });
    }

    /**
     * Delegates to createHolder.
     */
    @NonNull
    @Override
    public AnimationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Delegates to bindHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull AnimationViewHolder holder, int position) {
        bindHolder(holder, position);
    }
}
