/*
 * Shows a list of ads in a RecyclerView, one row per AdModel, each with a square thumbnail, a
 * corner badge and the app name. Binding a row hides the image, sizes it from a width shared by
 * every row, then loads the thumbnail bitmap with Glide and shows the row once it arrives. Tapping
 * the image opens the ad's app link with an ACTION_VIEW intent. The width is a static field, so
 * every instance of the adapter shares it.
 */
package com.zenvinex.bar.customize.soft.keys.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.model.AdModel;

import java.util.ArrayList;
import java.util.List;

public class AdAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this empty list with the caller's list reference, so getItemCount
     * and binding read the caller's list directly.
     */
    List<AdModel> ads = new ArrayList<>();
    Context context;
    /**
     * Zero means the width has not been measured yet; the global layout callback in
     * bindAdViewHolder sets it.
     */
    public static int imageWidth = 0;

    public AdAdapter(Context context, List<AdModel> ads) {
        this.context = context;
        this.ads = ads;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdViewHolder((AdViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAdViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    public AdViewHolder createAdViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.splash_row_ad_data, parent, false);
        return new AdViewHolder(view);
    }

    public void bindAdViewHolder(final AdViewHolder holder, final int position) {
        // With recycling off, a holder is never rebound to another position, so the late Glide and
        // layout callbacks only write into views that still belong to this row.
        holder.setIsRecyclable(false);

        // The frame stays hidden until the bitmap arrives, so a row is never shown at a stale or
        // unsized size.
        holder.adImageFrame.setVisibility(View.INVISIBLE);
        holder.appName.setText(ads.get(position).getName());
        // The container width is measured once and then shared by all rows
        if (imageWidth == 0) {
            // The listener removes itself on its first call. If that measurement returns 0,
            // imageWidth stays 0 and the next bind registers another listener.
            holder.adImageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener exists only from API 16; older releases need
                    // the deprecated removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        holder.adImageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        holder.adImageLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    imageWidth = holder.adImageLayout.getMeasuredWidth();
                    resizeAdImage(holder);
                }
            });
        } else {
            resizeAdImage(holder);
        }

        // The thumbnail is loaded as a Bitmap into a SimpleTarget. The frame and name are revealed
        // and the loading bar hidden only in the success callback.
        Glide.with(context).load(ads.get(position).getThumbImage()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                holder.adImage.setImageBitmap(bitmap);
                System.gc();
                holder.adImageFrame.setVisibility(View.VISIBLE);
                holder.loadingBar.setVisibility(View.INVISIBLE);
                holder.appName.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
            }
        });

        holder.adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured as final when the row is bound, which holds because the
                // holder is never rebound.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ads.get(position).getAppLink())));
            }
        });
    }

    // Makes the ad image square at the measured width and scales the corner badge to it
    private void resizeAdImage(final AdViewHolder holder) {
        holder.adImageFrame.getLayoutParams().height = imageWidth;
        holder.adImageFrame.getLayoutParams().width = imageWidth;
        // For imageWidth 360, the badge width is 360 / 3.6 = 100 and its height is 90 * 100 / 87 ≈
        // 103.4, truncated to 103.
        holder.cornerImage.getLayoutParams().height = (int) ((90 * (imageWidth / 3.6) / 87));
        holder.cornerImage.getLayoutParams().width = (int) (imageWidth / 3.6);
    }

    /**
     * The child views are looked up once per inflated row and are read by bindAdViewHolder and
     * resizeAdImage.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        ImageView adImage;
        RelativeLayout adImageFrame;
        ImageView cornerImage;
        ProgressBar loadingBar;
        TextView appName;
        RelativeLayout adImageLayout;
        LinearLayout mainLayout;

        public AdViewHolder(View v) {
            super(v);

            adImage = v.findViewById(R.id.iv_ad_image);
            adImageFrame = v.findViewById(R.id.fl_ad_image);
            cornerImage = v.findViewById(R.id.iv_corner_ad);
            loadingBar = v.findViewById(R.id.progressBar);
            appName = v.findViewById(R.id.tv_app_name);
            mainLayout = v.findViewById(R.id.sfl_main);
            adImageLayout = v.findViewById(R.id.rll_ad_image);
        }
    }
}
