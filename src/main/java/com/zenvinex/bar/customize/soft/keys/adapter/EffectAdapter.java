/*
 * Lists a fixed set of navigation-bar effects. Each row shows a static icon, and the selected row
 * swaps it for a Lottie animation. The three arrays filled in the constructor line up by index:
 * icon, saved effect name and animation asset for the same effect, so an edit to one must be made
 * in the others too. The selection is kept in the static CommonUtils.selectedIndex, which is
 * shared outside this adapter. A tap updates that index, stores the effect name under NavEffect in
 * the myeffect preferences and rebinds all rows so the highlight moves.
 */
package com.zenvinex.bar.customize.soft.keys.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.share.CommonUtils;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {
    private Context context;
    private int[] iconResIds = null;
    private String[] labels = null;
    /**
     * Name of the SharedPreferences file that receives the chosen effect name.
     */
    public final String prefName = "myeffect";
    private int selected = -1;
    private SharedPreferences prefs;
    private String[] effectNames;
    private String[] animationFiles;

    public EffectAdapter(Context context) {
        // Ten entries; getItemCount uses this array's length, so effectNames and animationFiles
        // need at least as many entries.
        this.iconResIds = new int[]{R.drawable.birds, R.drawable.heart, R.drawable.entenglad,
                R.drawable.polygon_shape, R.drawable.circle_effect, R.drawable.circle_shap, R.drawable.new_effect, R.drawable.rectangle_effect, R.drawable.star, R.drawable.iron_man
        };
        effectNames = new String[]{
                "new_bird", "heart", "entenglad", "polygon", "circle_effect", "circle_shap", "new_effect", "rectangle_effect", "star", "iornman"
        };
        animationFiles = new String[]{
                "new_bird.json","heart.json","entenglad.json","polygon.json","circle_effect.json","circle_shap.json","new_effect.json","rectangle_effect.json","star.json","iornman.json"
        };
        this.context = context;
        this.prefs = context.getSharedPreferences(prefName, Context.MODE_MULTI_PROCESS);
    }

    public EffectViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new EffectViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_effects, viewGroup, false));
    }

    public void bindHolder(final EffectViewHolder effectViewHolder, final int i) {
        effectViewHolder.setIsRecyclable(false);
        effectViewHolder.icon.setImageResource(this.iconResIds[i]);
        // Every row loads its animation, but only the selected row shows and plays it below; a
        // repeat count of 0 plays it once.
        effectViewHolder.animation.setAnimation(this.animationFiles[i]);
        effectViewHolder.animation.setRepeatCount(0);
        effectViewHolder.card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The index goes into the shared static field before the rebind, so every row
                // bound next already sees the new selection.
                CommonUtils.selectedIndex = i;
                EffectAdapter.this.notifyDataSetChanged();
                SharedPreferences.Editor edit = EffectAdapter.this.prefs.edit();
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background; for example, tapping index 1 stores "heart".
                edit.putString("NavEffect", EffectAdapter.this.effectNames[i]);
                edit.apply();
                CommonUtils.isEffectSelected = true;
                // The content description is set before TYPE_ANNOUNCEMENT is sent, so
                // accessibility services announce "Effect".
                view.setContentDescription("Effect");
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            }
        });
        // The selected row returns early with its drawable background and a playing animation;
        // every other row falls through to a white card with its static icon shown.
        if (CommonUtils.selectedIndex == i) {
            effectViewHolder.card.setBackgroundResource(R.drawable.ractangle_shape);
            effectViewHolder.icon.setVisibility(View.GONE);
            effectViewHolder.animation.setVisibility(View.VISIBLE);
            effectViewHolder.animation.setAnimation(animationFiles[i]);
            effectViewHolder.animation.playAnimation();
            effectViewHolder.animation.setRepeatCount(0);
            return;
        }
        effectViewHolder.card.setCardBackgroundColor(Color.WHITE);
        effectViewHolder.icon.setVisibility(View.VISIBLE);
    }

    public int getItemCount() {
        return this.iconResIds.length;
    }

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * Holds the card, the static icon and the Lottie view of one effect row.
     */
    class EffectViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        ImageView icon;
        LottieAnimationView animation;

        EffectViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.effect);
            this.card = view.findViewById(R.id.cardView_pattern);
            this.animation = view.findViewById(R.id.animation_view_item);
        }
    }
}
