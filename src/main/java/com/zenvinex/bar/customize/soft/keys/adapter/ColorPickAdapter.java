/*
 * Shows button color swatches from an array of color strings and checks one of them. The chosen
 * position is saved under PrefsHelper.buttonColorPositionKey. It works like a swatch list: binding
 * fills each circle with its parsed color and picks which check shows, and a tap notifies the
 * optional ColorPickListener, saves the position and rebinds every row. The stored position takes
 * priority, and the in-memory selected field decides only while the stored value is 0.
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

public class ColorPickAdapter extends RecyclerView.Adapter<ColorPickAdapter.ColorPickViewHolder> {
    private Context context;
    public String[] colors;
    private ColorPickListener listener;
    /**
     * Starts at -1, so a new adapter whose stored position is 0 shows no check until a swatch is
     * tapped.
     */
    int selected = -1;

    public interface ColorPickListener {
        void onColorPick(int i, View view);
    }

    public ColorPickAdapter(Context context, String[] strArr) {
        this.context = context;
        this.colors = strArr;
    }

    /**
     * The listener is optional; the null check lets taps still save and redraw without it.
     */
    private void dispatchClick(int i, View view) {
        if (this.listener != null) {
            this.listener.onColorPick(i, view);
        }
    }

    public void setListener(ColorPickListener colorPickListener) {
        this.listener = colorPickListener;
    }

    public int getItemCount() {
        return this.colors.length;
    }

    public ColorPickViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new ColorPickViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.background_color_row, viewGroup, false));
    }

    public void bindHolder(final ColorPickViewHolder colorPickViewHolder, final int i) {
        // Keeps RecyclerView from putting this holder in its pool for reuse at another position.
        colorPickViewHolder.setIsRecyclable(false);
        colorPickViewHolder.circle.setBackgroundColor(Color.parseColor(this.colors[i]));
        // The next line casts the current background to GradientDrawable, so custom_circle must
        // resolve to one; an unparseable color string makes Color.parseColor throw
        // IllegalArgumentException.
        colorPickViewHolder.circle.setBackgroundResource(R.drawable.custom_circle);
        ((GradientDrawable) colorPickViewHolder.circle.getBackground().getCurrent()).setColor(Color.parseColor(this.colors[i]));
        // Example: a stored value of 5 checks only row 5. A stored 0 gives way to selected, so row
        // 0 is checked only after it is tapped in this adapter's life.
        if (PrefsHelper.getInt(this.context, PrefsHelper.buttonColorPositionKey) != 0) {
            if (PrefsHelper.getInt(this.context, PrefsHelper.buttonColorPositionKey) == i) {
                colorPickViewHolder.check.setVisibility(View.VISIBLE);
            } else {
                colorPickViewHolder.check.setVisibility(View.GONE);
            }
        } else if (this.selected == i) {
            colorPickViewHolder.check.setVisibility(View.VISIBLE);
        } else {
            colorPickViewHolder.check.setVisibility(View.GONE);
        }
        colorPickViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The listener is told first; the position is then saved and selected updated, so
                // the rebind draws the new check.
                ColorPickAdapter.this.dispatchClick(i, colorPickViewHolder.itemView);
                PrefsHelper.saveInt(ColorPickAdapter.this.context, PrefsHelper.buttonColorPositionKey, i);
                ColorPickAdapter.this.selected = i;
                ColorPickAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Caches the circle and check image views of one swatch row.
     */
    public class ColorPickViewHolder extends RecyclerView.ViewHolder {
        ImageView check;
        ImageView circle;

        public ColorPickViewHolder(View view) {
            super(view);
            this.circle = view.findViewById(R.id.iv_color_circle);
            this.check = view.findViewById(R.id.iv_color_select);
        }
    }

    @NonNull
    @Override
    public ColorPickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorPickViewHolder holder, int position) {
        bindHolder(holder, position);
    }
}
