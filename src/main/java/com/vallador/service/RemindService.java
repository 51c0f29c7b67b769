/*
 * Each time it is started, the service schedules one more wake-up alarm for AlarmReceiver, one day
 * after the due time it was given, and then stops itself. The "due" extra carries the time along
 * the chain: it is read here, moved on by DAY and put back on the alarm's intent, so each firing
 * schedules the next.
 */
package com.vallador.service;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.vallador.R;

/**
 * Started by AlarmReceiver on each clock-in alarm: sets the alarm again for the same time on the
 * next day, then stops. From Android O it runs briefly in the foreground, as a service started
 * from the background must.
 */
public class RemindService extends Service {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    static final long DAY = 24L * 60 * 60 * 1000;
    private static final String CHANNEL_ID = "clockin_remind";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "打卡提醒", NotificationManager.IMPORTANCE_LOW));
            startForeground(1001, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle("打卡提醒")
                    .build());
        }
        // Adding DAY to the previous due time rather than to now keeps the alarm at the same clock
        // time even when it fires late. Without the extra, the current time is used.
        long next = intent.getLongExtra("due", System.currentTimeMillis()) + DAY;
        Intent alarm = new Intent(this, AlarmReceiver.class).putExtra("due", next);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so the new alarm
        // replaces any earlier one and carries the updated due time.
        PendingIntent pending = PendingIntent.getBroadcast(this, 0, alarm,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, next, pending);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        }
        // stopSelf(startId) stops the service only if this is its latest start.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
