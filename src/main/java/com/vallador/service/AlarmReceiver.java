/*
 * Handles the clock-in alarm broadcast. When the stored preference openClockInNotify is exactly
 * "true" and the check in onReceive passes, it posts a reminder notification; in every case it
 * then starts RemindService with the alarm intent's extras. On Android O and later the
 * notification is handed to Notificaitons.sendSimpleNotification2. On older versions
 * showNotification builds a custom RemoteViews notification that opens ValladorActivity, and from
 * Lollipop it posts a second, full-screen copy from the same builder.
 */
package com.vallador.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.utils.Notificaitons;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 描述：接收闹钟提醒广播，收到广播之后，
 * 按设置发送打卡通知，并启动RemindService。
 * 不要在里面执行耗时操作
 */
public class AlarmReceiver extends BroadcastReceiver {

    public String CALENDAR_ID = "channel_01";
    public String CHANNEL_NAME = "channelname_01";

    /**
     * Written by showNotification on each call before it is used; the helper thread started there
     * also reads it through this field.
     */
    private NotificationManager mNotifyManager;
    /**
     * Kept as a field so the pre-O path can build the plain notification and then, after adding a
     * full-screen intent, build the second one from the same builder.
     */
    NotificationCompat.Builder mBuilder;

    /**
     * The notification decision comes first, then RemindService is always started, even when the
     * preference is off or notifications are blocked.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        Log.d("AlarmReceiver", "--------收到提醒");
        // A missing preference yields "", so the reminder is shown only when the stored text is
        // exactly "true"; any other value, such as "false" or "TRUE", skips it.
        String openClockInNotify = SharedPreferencesHelper.getSharedPreferences().getString("openClockInNotify", "");
        if(!StringHelper.isNull(openClockInNotify) && openClockInNotify.equals("true")){
                boolean isOnForeground = Util.isApplicationBroughtToBackground(context);
                // Below KitKat the enabled check is not consulted and the notification always goes
                // out; otherwise it goes out if Notificaitons reports notifications enabled or if
                // the Util call returns true.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
                        || Notificaitons.getInstance().isNotificationEnabled(context) || isOnForeground) {
                    showNotification(context);
                }
        }
        // From O, starting a service from the background needs startForegroundService, which
        // obliges RemindService to call startForeground soon after; putExtras copies the alarm
        // intent's extras so the service sees the same data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, RemindService.class).putExtras(intent));
        } else {
            context.startService(new Intent(context, RemindService.class).putExtras(intent));
        }
    }

    private void showNotification(Context context) {
        String mFragmentTag = UUID.randomUUID().

                toString();

        // From O the platform requires a channel for every notification, so this branch hands the
        // manager to Notificaitons instead of building the notification here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notificaitons.getInstance().sendSimpleNotification2(context, mNotifyManager);


        } else {
            mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Log.d("AlarmReceiver", "--------发送通知");
            // The layout is inflated from the package named here, so that string must match the
            // package that holds R.layout.view_notification.
            final RemoteViews contentViews = new RemoteViews("com.vallador", R.layout.view_notification);
            contentViews.setTextColor(R.id.tv_custom_title, Color.parseColor("#333333"));
            contentViews.setImageViewResource(R.id.custom_icon, R.drawable.icon);
            contentViews.setTextViewText(R.id.tv_custom_title, "爱善天使");
            contentViews.setTextViewText(R.id.tv_custom_content, "三师兄叫你来打卡啦，赶紧行动起来吧！");
            // Clock time with a dot as separator, e.g. 14:05 is shown as "14.05".
            contentViews.setTextViewText(R.id.tv_custom_time, new SimpleDateFormat("HH.mm").format(new Date()));
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClass(context, ValladorActivity.class);
            // NEW_TASK is needed because a notification launches the activity from outside any
            // task; the extra flag=1 travels with the intent to ValladorActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("flag", 1);

            PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching existing PendingIntent
            // and replaces its extras rather than creating a new one.
            final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContent(contentViews)
                    .setWhen(System.currentTimeMillis())// 通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                    .setTicker("有新资讯")
                    .setPriority(Notification.PRIORITY_DEFAULT)// 设置该通知优先级
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.icon);// 设置通知小ICON
            mBuilder.setContentIntent(pendingIntent);//开启新的界面
            Notification notification = mBuilder.build();
            // Posted with no tag and id 0, so each alarm replaces the previous plain reminder.
            mNotifyManager.notify(0, notification);
            PushAutoTrackHelper.onNotify(mNotifyManager, 0, notification);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The full-screen intent makes this copy pop up; because it is posted under tag "
                // ", its key differs from the untagged id 0 and it does not replace the first
                // notification.
                mBuilder.setFullScreenIntent(pendingIntent, true);
                Notification mNotification = mBuilder.build();
                mNotification.contentView = contentViews;
                // Assigning defaults directly leaves lights as the only default requested for this
                // copy.
                mNotification.defaults = Notification.DEFAULT_LIGHTS;
                mNotifyManager.notify(" ", 0, mNotification);
                PushAutoTrackHelper.onNotify(mNotifyManager, " ", 0, mNotification);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(3000);
                            mNotifyManager.cancel("clockin", 0);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    private Notification createNotification(Context context, NotificationManager notificationManager) {


        Log.d("AlarmReceiver", "--------发送通知");
        NotificationChannel notificationChannel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel(CALENDAR_ID,
                    CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            // 配置通知渠道的属性
            notificationChannel.setDescription("测试通知组");
            notificationChannel.canBypassDnd();
            notificationChannel.setBypassDnd(true);  //可设置是否可绕过，免打扰模式
            notificationChannel.canShowBadge();      //桌面launcher消息角标
            notificationChannel.setShowBadge(true);  //设置是否显示角标
            notificationChannel.setSound(null,null);  //设置提示音，不设置则无提示音，此处设置无提示音
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationManager.createNotificationChannel(notificationChannel);
        }


        NotificationCompat.Builder notification = new NotificationCompat.Builder(context,CALENDAR_ID);

        final Intent intent = new Intent(context, ValladorActivity.class);
        PushAutoTrackHelper.hookIntentGetActivity(context, 0x0B, intent, 0);
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0x0B,
                intent, 0);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0x0B, intent, 0);
        return notification.setSmallIcon(R.drawable.icon)
                .setContentIntent(pendingIntent)
                .setChannelId(CALENDAR_ID)
                .build();
    }



}
