/*
 * On each alarm, reads a JSON list of apps from preferences and picks one by a stored counter. It
 * then advances the counter and posts one notification whose tap opens that app's link. When there
 * is no saved list, or the list is empty, it returns before the counter moves. Every run uses the
 * same notification ID, so a new suggestion replaces the previous one.
 */
package com.zenvinex.bar.customize.soft.keys.share;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.model.AdModel;
import com.zenvinex.bar.customize.soft.keys.model.AdModelList;

import java.util.ArrayList;

/**
 * Receives the 72-hour alarm SplashHomeActivity schedules. Each run posts a notification for the
 * next app of the AdModelList saved as JSON under "noti_list"; "noti_count" counts the runs and
 * wraps around the list. Tapping the notification opens the app's store link.
 */
public class AlarmReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "app_suggestions";
    /**
     * A fixed ID, so each run's notification replaces the earlier one instead of stacking.
     */
    private static final int NOTIFICATION_ID = 72;

    @Override
    public void onReceive(Context context, Intent intent) {
        String json = PrefsHelper.getString(context, "noti_list");
        if (json.equals("")) {
            // With no saved list the run ends here, and nothing is posted or counted.
            Log.e("AlarmReceiver", "onReceive: no noti_list");
            return;
        }
        ArrayList<AdModel> apps = new Gson().fromJson(json, AdModelList.class).getItems();
        if (apps.isEmpty()) {
            return;
        }
        int count = PrefsHelper.getInt(context, "noti_count");
        // The modulo wraps the counter around the list. With 3 apps and a count of 4, index 4 % 3
        // = 1 picks the second app, and the next run, at count 5, picks the third.
        AdModel app = apps.get(count % apps.size());
        // The counter is saved before posting, so even if posting fails, the next run moves on to
        // the next app.
        PrefsHelper.saveInt(context, "noti_count", count + 1);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android O and later need a channel before posting; creating one again with the same ID
        // only updates its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.noti_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getAppLink()));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its link on
        // each run; FLAG_IMMUTABLE stops the receiving side from filling in or changing the
        // intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, storeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification once it is tapped.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(app.getName())
                .setContentText(context.getString(R.string.noti_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
