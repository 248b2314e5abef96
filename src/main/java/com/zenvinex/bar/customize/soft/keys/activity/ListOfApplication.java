package com.zenvinex.bar.customize.soft.keys.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.adapter.AppListAdapter;
import com.zenvinex.bar.customize.soft.keys.model.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The launchable apps, opened by NavigationBarService on a long press of home. Tapping an app's
 * icon starts it and closes this screen (AppListAdapter).
 */
public class ListOfApplication extends AppCompatActivity {

    /**
     * NavigationBarService broadcasts "ListOfApplication" whenever home is pressed; the list then
     * closes instead of staying on top of the app's task.
     */
    private final BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_application);

        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Flag 0 returns every launcher activity, so an app with two launcher entries appears
        // twice.
        List<ResolveInfo> launchables = packageManager.queryIntentActivities(intent, 0);
        // Sorted by label before the list is built, so the rows appear in name order.
        Collections.sort(launchables, new ResolveInfo.DisplayNameComparator(packageManager));
        List<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo info : launchables) {
            // The labels and icons of all apps are loaded here, before the list is shown.
            apps.add(new AppInfo(info.loadLabel(packageManager).toString(), info.loadIcon(packageManager), info.activityInfo.packageName));
        }
        ListView appList = findViewById(R.id.lv_apps);
        appList.setAdapter(new AppListAdapter(this, apps));

        // From API 33 a receiver registered at run time must say whether other apps may reach
        // it; the broadcast comes from this app's own service.
        IntentFilter filter = new IntentFilter("ListOfApplication");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(homeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before API 33 the flag argument is not available.
            registerReceiver(homeReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; a receiver left registered would keep this
        // activity alive.
        unregisterReceiver(homeReceiver);
        super.onDestroy();
    }
}
