/*
 * Keeps one process-wide manager that posts notifications built from MessageNotification on one
 * high-importance channel. It records each id it posts, so cancel can take them all down together.
 */
package com.vallador.utils.jpush.notifycation;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.HashSet;
import java.util.Set;

/**
 * Posts the push module's local notifications and takes them down again.
 */
public class JPushNotificationManager {

    private static final String CHANNEL_ID = "vallador_push";
    private static JPushNotificationManager instance;

    private final Context context;
    private final NotificationManager notificationManager;
    private final Set<Integer> postedIds = new HashSet<>();

    private JPushNotificationManager(Context context) {
        // Holds the application context, so the singleton keeps no activity alive.
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0; creating the same channel again on a later start
        // leaves its settings as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知",
                    NotificationManager.IMPORTANCE_HIGH));
        }
    }

    /**
     * The context is used only on the first call; later calls return the same instance whatever is
     * passed.
     */
    public static synchronized JPushNotificationManager getInstant(Context context) {
        if (instance == null) {
            instance = new JPushNotificationManager(context);
        }
        return instance;
    }

    public synchronized void notify(int id, MessageNotification notification) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(notification.smallIcon)
                .setContentTitle(notification.contentTitle)
                .setContentText(notification.contentText)
                .setContentIntent(notification.contentIntent)
                .setAutoCancel(true)
                .setPriority(notification.headUp ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT);
        // Head-up messages also take the default sound, vibration and lights. Together with the
        // high priority, this raises them over the screen on versions without channels.
        if (notification.headUp) {
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }
        notificationManager.notify(id, builder.build());
        // Posting twice with one id replaces the notification. The id stays recorded after a tap
        // auto-cancels it, and cancelling it later then has no effect.
        postedIds.add(id);
    }

    /**
     * Takes down every notification this manager has posted.
     */
    public synchronized void cancel() {
        for (Integer id : postedIds) {
            notificationManager.cancel(id);
        }
        postedIds.clear();
    }
}
