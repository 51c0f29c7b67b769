/*
 * Builds and posts the app's check-in reminders and manages the prompt for notification
 * permission, all through one shared instance that is created lazily. On Android 8.0 and later,
 * both send methods create or reuse the same channel. Each fills the same custom RemoteViews
 * layout with a title, a message and the time as HH.mm, then posts with a PendingIntent that opens
 * ValladorActivity. The dialog method leads the user to the system notification settings. It uses
 * a SharedPreferences flag to keep a second prompt from appearing while one is already open.
 */
package com.vallador.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.ui.AlertDialog;
import com.melvetix.utils.SharedPreferencesHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 消息通知的工具类
 */
public class Notificaitons {

	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile Notificaitons sInstance;
	/**
	 * Channel ID shared by both send methods; since it is public and mutable, a change made before
	 * a send applies to the channel that send creates and posts to.
	 */
	public String CALENDAR_ID = "channel_01";
	public String CHANNEL_NAME = "channelname_01";

	private Notificaitons() {
	}

	/**
	 * The first null check skips locking once the instance exists; the second, inside the lock,
	 * stops two threads that both saw null from creating two instances.
	 */
	public static Notificaitons getInstance() {
		if (sInstance == null) {
			synchronized (Notificaitons.class) {
				if (sInstance == null) {
					sInstance = new Notificaitons();
				}

			}
		}
		return sInstance;
	}

	/**
	 * 简单通知
	 */
	public void sendSimpleNotification(Context context, NotificationManager mNotificationManager) {
		Log.d("AlarmReceiver", "--------发送通知");
		// Zero is the PendingIntent request code, and the literal 0 is the notify ID below, so
		// each call replaces this method's previous notification instead of stacking another.
		int notificationId = 0;
		RemoteViews remoteViews = new RemoteViews("com.vallador", R.layout.view_notification);
		remoteViews.setImageViewResource(R.id.custom_icon, R.drawable.icon);
		remoteViews.setTextViewText(R.id.tv_custom_title, "爱善天使");
		remoteViews.setTextViewText(R.id.tv_custom_content, "打卡");
		// Formats the current local time with a dot, so 14:05 becomes 14.05.
		remoteViews.setTextViewText(R.id.tv_custom_time, new SimpleDateFormat("HH.mm").format(new Date()));
		// 设置点击通知跳转
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		i.setClass(context, ValladorActivity.class);
		// NEW_TASK lets the activity start from a non-Activity context.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Only this method adds the flag extra with value 1; the intent in sendSimpleNotification2
		// carries no extras.
		i.putExtra("flag", 1);
		// The tracking helper calls before and after getActivity repeat its exact arguments; keep
		// all three in step if the request code, intent or flags change.
		PushAutoTrackHelper.hookIntentGetActivity(context, notificationId, i, PendingIntent.FLAG_UPDATE_CURRENT);
		// FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's extras
		// instead of keeping the old ones.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, i, PendingIntent.FLAG_UPDATE_CURRENT);
		PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, notificationId, i, PendingIntent.FLAG_UPDATE_CURRENT);
		// This builder gets no channel argument, so the channel is set with setChannelId below.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContent(remoteViews)
				.setWhen(System.currentTimeMillis())
				.setTicker("有新资讯")
				.setPriority(0)
				.setOngoing(false)
				.setSmallIcon(R.drawable.icon)
				.setChannelId(CALENDAR_ID);
		// On API 21 and later the full-screen intent is set as well as the content intent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder.setContentIntent(pendingIntent);
			//设置弹窗
			builder.setFullScreenIntent(pendingIntent, true);
		} else {
			builder.setContentIntent(pendingIntent);
		}
		// 判断版本是否大于等于26
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// On 8.0 and later the channel must exist before notify below. If this ID already
			// exists, for example after sendSimpleNotification2 created it with HIGH importance,
			// the system keeps the existing importance and this DEFAULT value has no effect.
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel mChannel = new NotificationChannel(CALENDAR_ID, CHANNEL_NAME, importance);
			mChannel.setDescription("测试通知组");
			mChannel.canBypassDnd();
			mChannel.setBypassDnd(true);
			mChannel.canShowBadge();
			mChannel.setShowBadge(true);
			// Null sound makes the channel silent; like the lights and the DND bypass, this is
			// fixed by whichever call first creates the channel ID.
			mChannel.setSound(null, null);
			mChannel.enableLights(true);
			mChannel.setLightColor(Color.RED);
			mNotificationManager.createNotificationChannel(mChannel);
		}

		Notification notification = builder.build();
		// The RemoteViews is also assigned directly on the built Notification, so the custom
		// layout is the collapsed view whatever the builder produced.
		notification.contentView = remoteViews;
		// Replacing defaults after build keeps only the default light, so no default sound or
		// vibration is requested.
		notification.defaults = Notification.DEFAULT_LIGHTS;
		// ID 0 differs from the ID 1 used by sendSimpleNotification2, so one notification from
		// each method can be shown at once.
		mNotificationManager.notify(0, notification);
		PushAutoTrackHelper.onNotify(mNotificationManager,0,notification);
	}

	/**
	 * 简单通知
	 */
	public void sendSimpleNotification2( Context context, NotificationManager notificationManager) {
		int notificationId = 1;
		Log.d("AlarmReceiver", "--------发送通知");
		// 首先判断是否是8.0以上的系统
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Same channel ID as sendSimpleNotification but HIGH importance; whichever method
			// creates the channel first fixes the importance for both.
			NotificationChannel channel = new NotificationChannel(CALENDAR_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
			// 配置该渠道
			// 设置Notification 渠道的描述
			channel.setDescription("测试通知组");
			channel.canBypassDnd();
			// 是否忽略免打扰
			channel.setBypassDnd(true);
			channel.canShowBadge();
			channel.enableLights(true);
			channel.setLightColor(Color.RED);
			//设置小红点
			channel.setShowBadge(true);
			//设置无声音
			channel.setSound(null,null);

			notificationManager.createNotificationChannel(channel);

		}
		RemoteViews remoteViews = new RemoteViews("com.vallador",R.layout.view_notification);
		// Only this method sets the title colour (#333333); sendSimpleNotification leaves it to
		// the layout.
		remoteViews.setTextColor(R.id.tv_custom_title, Color.parseColor("#333333"));
		remoteViews.setImageViewResource(R.id.custom_icon, R.drawable.icon);
		remoteViews.setTextViewText(R.id.tv_custom_title, "爱善天使");
		remoteViews.setTextViewText(R.id.tv_custom_content, "三师兄叫你来打卡啦，赶紧行动起来吧！");
		remoteViews.setTextViewText(R.id.tv_custom_time,new SimpleDateFormat("HH.mm").format(new Date()));
		// 直接构建一个 Notification
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CALENDAR_ID);
		Intent  mIntent = new Intent(context, ValladorActivity.class);

		PushAutoTrackHelper.hookIntentGetActivity(context, notificationId, mIntent, 0);
		// With flags 0, an existing PendingIntent with the same request code and intent is reused
		// as it is.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, mIntent, 0);
		PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, notificationId, mIntent, 0);
		// setCustomContentView supplies the collapsed layout through the builder rather than after
		// build, and the full-screen intent is left unset.
		Notification notification = builder
				.setSmallIcon(R.drawable.icon)
				.setContentIntent(pendingIntent)
				.setChannelId(CALENDAR_ID)
				.setFullScreenIntent(null,false)
				.setCustomContentView(remoteViews)
				.build();
		// 利用NotificationManager 发出通知
		notificationManager.notify(notificationId, notification);
		PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);

	}

	/**
	 * 清除通知
	 */
	public void clearAllNotification(NotificationManager mNotificationManager)
	{
		// Cancels every notification this app posted through the manager, covering both ID 0 and
		// ID 1.
		mNotificationManager.cancelAll();
	}
	/**
	 * 获取通知权限
	 */
	public boolean isNotificationEnabled(Context context) {
		NotificationManagerCompat  managerCompat  = NotificationManagerCompat.from(context);
		return managerCompat.areNotificationsEnabled();
	}

	/**
	 * Builds the prompt on every call but shows it only while the hasShowDialog preference is
	 * false; isFromReceiver adds NEW_TASK to the settings intents, which startActivity needs from
	 * a non-Activity context.
	 */
	public void showDialog(final Context context, final boolean isFromReceiver) {
		AlertDialog  dialog = new AlertDialog(context).builder()
				.setTitle("打卡通知权限")
				.setMsg("尚未开启打卡通知权限，点击去开启")
				.setPositiveButton("确认", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						try {
							Intent intent = new Intent();
							intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
							// The version branches don't overlap: 8.0 and later get the standard
							// package extra, 5.0 through 7.1 get app_package and app_uid, and
							// older versions get the bare action.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
								intent.putExtra(Settings.EXTRA_APP_PACKAGE,
										"com.vallador");
								intent.putExtra("android.intent.extra.CHANNEL_ID",
										context.getApplicationInfo().uid);
							}

							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
								intent.putExtra("app_package", "com.vallador");
								intent.putExtra("app_uid", context.getApplicationInfo().uid);
							}
							if (isFromReceiver) {
								//来自广播，需新开任务栈
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							}
							context.startActivity(intent);
						} catch (Exception e) {
							// If the notification settings screen can't be opened, this falls back
							// to the app's details page, addressed by the package URI for
							// com.vallador.
							e.printStackTrace();
							// 出现异常则跳转到应用设置界面
							Intent intent = new Intent();
							intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
							Uri uri = Uri.fromParts("package", "com.vallador", null);
							intent.setData(uri);
							if (isFromReceiver) {
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							}
							context.startActivity(intent);
						}
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
					}
				}).setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// 取消
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
					}
				});
		if(isFromReceiver){
			dialog.setType();
		}
		dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Clearing the flag on dismiss lets the next call show the prompt again.
				SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("hasShowDialog",false).commit();
			}
		});
		// If an earlier call's dialog hasn't been dismissed, the flag is still true, so this call
		// builds the dialog but doesn't show it.
		if (!SharedPreferencesHelper.getSharedPreferences().getBoolean("hasShowDialog",false)) {
			dialog.show();
		}
		// Set true after every call, whether or not the dialog was shown; commit writes
		// synchronously, so a call made right after sees the value.
		SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("hasShowDialog",true).commit();
	}
}
