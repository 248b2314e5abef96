/*
 * Shows pattern images from the resource ids given to the constructor and highlights the card
 * tapped last. Each tap goes to a PatternClickListener. The adapter then records the tapped index
 * and rebinds every row, so only that card gets the highlight drawable. The selection lives only
 * in this adapter's selected field and is not persisted.
 */
package com.zenvinex.bar.customize.soft.keys.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvinex.bar.customize.soft.keys.R;

public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.PatternViewHolder> {
    Context context;
    private int[] imageResIds = null;
    private PatternClickListener listener;
    /**
     * -1 means no card is highlighted yet.
     */
    int selected = -1;
    private String[] patterns = null;

    public interface PatternClickListener {
        void onItemClick(int i, View view);
    }

    /**
     * Only the int array drives the list, and its length is the item count.
     */
    public PatternAdapter(Context context, String[] strArr, int[] iArr) {
        this.context = context;
        this.patterns = strArr;
        this.imageResIds = iArr;
        Log.e("Pattern1", "Context: ");
    }

    /**
     * Call this before any card can be tapped, because the click handler calls the listener
     * without a null check.
     */
    public void setListener(PatternClickListener patternClickListener) {
        this.listener = patternClickListener;
    }

    public int getItemCount() {
        return this.imageResIds.length;
    }

    public PatternViewHolder createHolder(ViewGroup viewGroup, int i) {
        Log.e("Pattern1", "onCreateViewHolder: ");
        return new PatternViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_emoji_icon, viewGroup, false));
    }

    public void bindHolder(final PatternViewHolder patternViewHolder, final int i) {
        patternViewHolder.setIsRecyclable(false);
        patternViewHolder.icon.setImageResource(this.imageResIds[i]);
        patternViewHolder.card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The listener gets getAdapterPosition(), which can differ from the bound i if the
                // data has changed since binding, and is -1 (NO_POSITION) while a layout is
                // pending.
                PatternAdapter.this.listener.onItemClick(patternViewHolder.getAdapterPosition(), view);
                PatternAdapter.this.selected = i;
                // Rebinding every row moves the highlight: the old card turns white and the tapped
                // card gets the drawable.
                PatternAdapter.this.notifyDataSetChanged();
            }
        });
        // The selected card gets a drawable background, all others a white card colour.
        if (this.selected == i) {
            patternViewHolder.card.setBackgroundResource(R.drawable.ractangle_shape);
        } else {
            patternViewHolder.card.setCardBackgroundColor(Color.WHITE);
        }
    }

    @NonNull
    @Override
    public PatternViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull PatternViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public class PatternViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        ImageView icon;

        public PatternViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.pattern);
            this.card = view.findViewById(R.id.cardView_pattern);
        }
    }
}
