/*
 * Shows a list with one row per AppInfo, giving each app's name and icon. Tapping a row's icon
 * starts that app and finishes the hosting Activity. getView builds a new row only when it is not
 * given a recycled view. It stores the row's views in an AppViewHolder kept as the view tag, and
 * reuses that holder when the row comes back. The constructor keeps a reference to the list it is
 * given, and every count and lookup reads that list directly.
 */
package com.zenvinex.bar.customize.soft.keys.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.model.AppInfo;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    private List<AppInfo> apps = null;

    public AppListAdapter(Context context, List<AppInfo> appInfos) {
        this.context = context;
        // The string is the LAYOUT_INFLATER_SERVICE name, so the cast yields the inflater used to
        // build every new row.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.apps = appInfos;
    }

    public int getCount() {
        return this.apps.size();
    }

    /**
     * Returns the boxed position rather than the AppInfo; callers that need the item must index
     * the list themselves.
     */
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        View rowView;
        AppViewHolder appViewHolder;
        Log.e("Called", "onClick: " + i);
        // A null view means no row is available for reuse, so a row and holder are built;
        // otherwise the holder saved in the tag spares the findViewById lookups.
        if (view == null) {
            appViewHolder = new AppViewHolder();
            rowView = this.inflater.inflate(R.layout.list_of_apps_item_row, viewGroup, false);
            appViewHolder.card = rowView.findViewById(R.id.card_view);
            appViewHolder.label = rowView.findViewById(R.id.text_name);
            appViewHolder.icon = rowView.findViewById(R.id.iv_app_icon);
            rowView.setTag(appViewHolder);
        } else {
            rowView = view;
            appViewHolder = (AppViewHolder) view.getTag();
        }
        appViewHolder.label.setText(this.apps.get(i).getName());
        appViewHolder.icon.setImageDrawable(this.apps.get(i).getIcon());
        // The listener captures position i from this bind, and each rebind of the row replaces it
        // with one for the new position.
        appViewHolder.icon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Log.e("Position", "onClick: " + i);
                Intent intent = new Intent("android.intent.action.MAIN", null);
                intent.addCategory("android.intent.category.LAUNCHER");
                AppListAdapter.this.context.getPackageManager().queryIntentActivities(intent, 0);
                final PackageManager packageManager = AppListAdapter.this.context.getPackageManager();
                try {
                    // getLaunchIntentForPackage returns null for a package without a launch entry;
                    // the throw sends that case into the catch, so the tap does nothing.
                    Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(AppListAdapter.this.apps.get(i).getPackageName());
                    if (launchIntentForPackage == null) {
                        throw new PackageManager.NameNotFoundException();
                    }
                    launchIntentForPackage.addCategory("android.intent.category.LAUNCHER");
                    // The context must be an Activity, because after the launch it is cast to
                    // Activity and finished.
                    AppListAdapter.this.context.startActivity(launchIntentForPackage);
                    ((Activity) AppListAdapter.this.context).finish();
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        });
        return rowView;
    }

    /**
     * Holds the views looked up once for each inflated row.
     */
    static class AppViewHolder {
        CardView card;
        ImageView icon;
        TextView label;

        AppViewHolder() {
        }
    }
}
