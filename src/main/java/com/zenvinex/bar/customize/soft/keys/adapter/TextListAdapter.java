/*
 * Adapter over an in-memory list kept newest first, with index 0 on top. addText inserts at the
 * head, and the remove icon deletes the tapped row. After either change the whole list is redrawn
 * and a reversed copy is handed to the activity to persist. The constructor holds the list it is
 * given rather than a copy, so the activity and the adapter share it.
 */
package com.zenvinex.bar.customize.soft.keys.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinex.bar.customize.soft.keys.AddTextActivity;
import com.zenvinex.bar.customize.soft.keys.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the texts of AddTextActivity, newest first, each with a remove icon. Every change is saved
 * through the activity in the stored order, oldest first, which loadTexts turns round again.
 */
public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.TextViewHolder> {
    private AddTextActivity activity;
    private ArrayList<String> texts;

    public TextListAdapter(AddTextActivity activity, ArrayList<String> texts) {
        this.activity = activity;
        this.texts = texts;
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView remove;

        public TextViewHolder(View view) {
            super(view);
            this.text = view.findViewById(R.id.tv_text);
            this.remove = view.findViewById(R.id.iv_remove_text);
        }
    }

    public int getItemCount() {
        return this.texts.size();
    }

    /**
     * Puts the text at the top of the list and saves the list.
     */
    public void addText(String text) {
        // Index 0 is the top row, so a new text shows first.
        this.texts.add(0, text);
        notifyDataSetChanged();
        // Saving after every change keeps the stored copy in step with the screen. For example,
        // with [b, a] shown, adding c shows [c, b, a] and stores [a, b, c].
        saveTexts();
    }

    private void saveTexts() {
        // The copy is reversed so that the shown list keeps its newest-first order.
        ArrayList<String> stored = new ArrayList<>(this.texts);
        Collections.reverse(stored);
        this.activity.saveTexts(stored);
    }

    public TextViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new TextViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_text, viewGroup, false));
    }

    public void bindHolder(final TextViewHolder textViewHolder, int i) {
        textViewHolder.text.setText(this.texts.get(i));
        textViewHolder.remove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The position is read when the tap happens, not at bind time, because earlier
                // removals shift the rows. NO_POSITION means the row is no longer placed, and the
                // tap is then ignored rather than removing the wrong text.
                int position = textViewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                TextListAdapter.this.texts.remove(position);
                // Redraws every row so that the count and the content match the shortened list.
                TextListAdapter.this.notifyDataSetChanged();
                TextListAdapter.this.saveTexts();
            }
        });
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        bindHolder(holder, position);
    }
}
