/*
 * notify posts one system notification per NotificationDO and stores the same nid in the tap
 * intent. clean reads that nid back and cancels the matching notification. A tap sends a broadcast
 * rather than starting an activity.
 */
package com.vallador.activity.im.mpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.vallador.R;
import com.vallador.activity.im.NotificationDO;
import com.vallador.engine.ValladorApplication;

/**
 * Shows pushed messages as system notifications. Each notification's tap intent carries its id,
 * so clean(intent) removes the notification that was tapped.
 */
public enum Notifications {
    I;

    private static final String CHANNEL_ID = "mpush";
    private static final String EXTRA_NID = "mpush_notification_id";

    public void notify(NotificationDO notificationDO, Intent clickIntent) {
        Context context = ValladorApplication.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is added before the PendingIntent is created, since the PendingIntent takes the
        // intent's extras as they are at that moment.
        clickIntent.putExtra(EXTRA_NID, notificationDO.getNid());
        // Using nid as the request code gives each notification its own PendingIntent. With a
        // shared code, FLAG_UPDATE_CURRENT would overwrite the earlier extras, and every tap would
        // report the latest id.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationDO.getNid(), clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists has no effect, so doing it on each notify is
            // allowed. From Android 8 on, a notification needs a channel to be shown.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notificationDO.getTitle())
                .setTicker(notificationDO.getTicker())
                .setContentText(notificationDO.getContent())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(notificationDO.getNid(), builder.build());
    }

    public void clean(Intent intent) {
        Context context = ValladorApplication.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the intent has no id extra, this cancels notification id 0.
        manager.cancel(intent.getIntExtra(EXTRA_NID, 0));
    }
}
