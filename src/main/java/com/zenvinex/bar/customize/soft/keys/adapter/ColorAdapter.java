/*
 * Shows color swatches built from an array of color strings and marks one swatch with a check. The
 * tapped position is saved under PrefsHelper.borderColorPositionKey. Binding fills each circle
 * with its parsed color, then shows the check from the stored position, or from the in-memory
 * selected field when the stored value is 0. A tap tells the optional ColorClickListener, saves
 * the position, updates selected and rebinds every row so that one check shows.
 */
package com.zenvinex.bar.customize.soft.keys.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.share.PrefsHelper;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    private Context context;
    public String[] colors;
    private ColorClickListener listener;
    /**
     * -1 means no swatch has been tapped in this adapter's life; it is read only when the stored
     * position is 0.
     */
    int selected = -1;
    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder colorViewHolder, int i) {
        bindHolder(colorViewHolder, i);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        ImageView check;
        ImageView circle;

        public ColorViewHolder(View view) {
            super(view);
            this.circle = view.findViewById(R.id.iv_color_circle);
            this.check = view.findViewById(R.id.iv_color_select);
        }
    }

    public interface ColorClickListener {
        void onColorClick(int i, View view);
    }

    public void setListener(ColorClickListener colorClickListener) {
        this.listener = colorClickListener;
    }

    public int getItemCount() {
        return this.colors.length;
    }

    public ColorAdapter(Context context, String[] strArr) {
        this.context = context;
        this.colors = strArr;
    }

    /**
     * Calls the listener only if one was set, so taps also work when setListener was never called.
     */
    private void dispatchClick(int i, View view) {
        if (this.listener != null) {
            this.listener.onColorClick(i, view);
        }
    }

    public ColorViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.background_color_row, viewGroup, false));
    }

    public void bindHolder(final ColorViewHolder colorViewHolder, final int i) {
        // Flags the holder as not recyclable, so RecyclerView does not put it in its pool for
        // reuse at another position.
        colorViewHolder.setIsRecyclable(false);
        colorViewHolder.circle.setBackgroundColor(Color.parseColor(this.colors[i]));
        // custom_circle must resolve, through getCurrent(), to a GradientDrawable, because the
        // next line casts it and sets its fill; Color.parseColor throws IllegalArgumentException
        // for a string it cannot read.
        colorViewHolder.circle.setBackgroundResource(R.drawable.custom_circle);
        ((GradientDrawable) colorViewHolder.circle.getBackground().getCurrent()).setColor(Color.parseColor(this.colors[i]));
        // A stored 0 counts as no saved choice, and then selected decides. After index 0 is
        // tapped, selected is 0 and row 0 shows its check, but a fresh adapter starts at -1 and
        // shows none. A stored value such as 3 checks only row 3.
        if (PrefsHelper.getInt(this.context, PrefsHelper.borderColorPositionKey) != 0) {
            if (PrefsHelper.getInt(this.context, PrefsHelper.borderColorPositionKey) == i) {
                colorViewHolder.check.setVisibility(View.VISIBLE);
            } else {
                colorViewHolder.check.setVisibility(View.GONE);
            }
        } else if (this.selected == i) {
            colorViewHolder.check.setVisibility(View.VISIBLE);
        } else {
            colorViewHolder.check.setVisibility(View.GONE);
        }
        colorViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The listener hears the tap before the position is saved and the list is rebound.
                ColorAdapter.this.dispatchClick(i, colorViewHolder.itemView);
                PrefsHelper.saveInt(ColorAdapter.this.context, PrefsHelper.borderColorPositionKey, i);
                ColorAdapter.this.selected = i;
                ColorAdapter.this.notifyDataSetChanged();
            }
        });
    }
}
