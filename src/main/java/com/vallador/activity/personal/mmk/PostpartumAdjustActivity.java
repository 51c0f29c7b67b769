/*
 * Runs one timed stimulation session against a Bluetooth device and records it afterwards. The
 * intent's bundle selects a single program, and that choice fixes the start, stop, power and time
 * commands and the default duration. The start button sends the program and start commands, starts
 * the countdown view, and launches a background loop. Each second the loop plots the current
 * strength and resends the remaining minutes at whole-minute marks. Broadcasts from the BLE
 * service update the strength view and open alarm dialogs. Dialog choices come back as Handler
 * messages that stop the session, save a record and open record screens, while the flag field
 * toggles between idle (true) and running (false).
 */
package com.vallador.activity.personal.mmk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.personal.mmk.mmkview.AdjustCountDownView;
import com.vallador.activity.personal.mmk.mmkview.StrengthView;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.ConnectionManager;
import com.vallador.service.BleService;
import com.vallador.ui.loadwindow.LoadWindow;
import com.github.mikephil.charting.charts.LineChart;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.Util;
import com.lidroid.xutils.util.LogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ys.module.title.TitleBar;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.ActivityCollectorUtils;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PostpartumAdjustActivity extends MMKBaseActivity implements StrengthView.StrengthOnClickListener {

	/**
	 * Dialog code for the leak-air alarm; the handler ends the session only when the user
	 * acknowledges it.
	 */
	private final static int TIP_LEAKAIR = 1005;
	/**
	 * Dialog code for the electrode-drop alarm; the handler either resets to defaults or restarts
	 * the session, depending on the button.
	 */
	private final static int TIP_DROP = 520;
	/**
	 * Chart helper that receives one strength point per loop tick; it is rebuilt on a fresh start
	 * and after an electrode-drop choice.
	 */
	private LineChartsManager manager;

	/**
	 * Dialog code for confirming an exit while a session is running.
	 */
	private final static int QUIT_CODE = 1002;

	private final static int BLUETOOTH_DISCONNECT = 1009;
	/**
	 * Dialog code for the disconnect dialog; on acknowledge the handler ends the session and
	 * closes the activity stack.
	 */
	private final static int BLUETOOTH_DISCONNECT_CLOSE_MACHIE = 1010;

	/**
	 * Dialog code for the stop-confirmation dialog raised by the start button while running.
	 */
	private final static int ENSURE_FINISH = 313;
	/**
	 * Dialog code for the session-complete dialog, which offers to view records or simply close.
	 */
	private final static int ENSURE_ALREADDY_FINISH = 3132;
	/**
	 * Message code the background loop posts when the countdown reaches zero, which moves the
	 * end-of-session work onto the main thread.
	 */
	private final static int TRANINNG_FINISH = 1003;

	@BindView(R.id.tv_start)
	TextView tvStart;
	@BindView(R.id.view_count_down)
	AdjustCountDownView countTime;
	@BindView(R.id.right_image)
	ImageView ivSound;
	@BindView(R.id.view_strength)
	StrengthView strengthView;
	@BindView(R.id.line_chart)
	LineChart lineChart;
	/**
	 * Start date as year-MM-dd, filled by setNowTime; it is sent with the saved record and stored
	 * after a successful save.
	 */
	private String startTimeYMD;
	private String recoveryType;
	/**
	 * Start time as HH:mm:ss with zero padding, filled by setNowTime alongside startTimeYMD.
	 */
	private String startTimeHS;
	private String modeName;
	@BindView(R.id.tb_title)
	TitleBar mTitleBar;
	@BindView(R.id.ll_title_left)
	LinearLayout iv_title_left;
	/**
	 * True while idle and false while running; quit, the start button and both pause routines
	 * branch on it, and start and stop paths toggle it.
	 */
	private boolean flag = true;
	/**
	 * Planned session length in seconds, captured by setNowTime at the moment a session starts.
	 */
	private int totalSecond1;
	/**
	 * Elapsed seconds, computed by close1 as planned minus remaining; for example 1500 planned
	 * with 420 left gives 1080.
	 */
	private int totalSecond2;
	private int mMinuts;
	private int mSeconds;
	/**
	 * Wraps the loop callable; a new task and thread are created on every start.
	 */
	private FutureTask task;
	private Thread thread;
	private long early_time;

	/**
	 * Set true just before the loop thread starts and false by every stop or pause path, so the
	 * loop exits within about one sleep interval.
	 */
	private boolean isRecycle = true; // 是否继续循环

	/**
	 * Sounds play only while this is false; the sound button flips it together with the button's
	 * selected state.
	 */
	private boolean soundToggle = false; // 是否开启音效

	/**
	 * Highest strength reported since the last start; clickStart resets it to 0, and the save
	 * sends "100" for anything above 100.
	 */
	private int maxStrength;

	/**
	 * True when the chart should take points; the pause routines set it false so that a later
	 * start keeps the existing chart instead of rebuilding it.
	 */
	private boolean isOnPause = true;
	/**
	 * 各个界面初始化
	 */
	private String setting;// 设置的时间
	private String recovery;// 是否有效次数
	private boolean isChecked;// 是否有过焕活
	private Integer useDay;// 总循环次数
	private Integer recoveryDay;// 循环次数
	private Integer dayTimes;// 每天循环次数
	private String planTime;// 训练时长
	private int recoveryUseTime;

	/**
	 * Exactly one of these program flags is set by initData from the "Command" extra; every
	 * command method tests them in a fixed order and sends nothing if none is set.
	 */
	private boolean isPostpartumRecoveryFragment = false;
	private boolean isUresisFragment = false;
	private boolean isBreastFragment = false;
	private boolean isGlandsFragment = false;
	private boolean isLactationFragment = false;
	private boolean isWombRenewalFragment = false;
	private boolean isMuscleCustom3Fragment = false;
	private boolean isMuscleCustom2Fragment = false;
	private boolean isMuscleCustomFragment = false;

	private boolean isMuscleP10Fragment = false;
	private boolean isMuscleP9Fragment = false;
	private boolean isMuscleP8Fragment = false;
	private boolean isMuscleP7Fragment = false;
	private boolean isMuscleP6Fragment = false;
	private boolean isMuscleP5Fragment = false;
	private boolean isMuscleP4Fragment = false;
	private boolean isMuscleP3Fragment = false;
	private boolean isMuscleP2Fragment = false;
	private boolean isMuscleP1Fragment = false;

	private byte[] command;
	private byte[] secondLevelCommand;
	/**
	 * Start command of the chosen program's family, sent by clickStart and by the electrode-drop
	 * retry.
	 */
	private byte[] startCommand;
	/**
	 * Program key read from the bundle's "Command" extra; a null value makes the switch in
	 * initData throw NullPointerException.
	 */
	private String commandType;

	/**
	 * Stop command of the chosen program's family, sent by close1 and pauseTrain.
	 */
	private byte[] stopCommand;

	/**
	 * Carries the in-process BLE service broadcasts to strengthReceiver; the same instance must
	 * unregister it in onDestroy.
	 */
	LocalBroadcastManager localBroadcastManager;
	SoundPlayUtils soundPlayUtils;

	/**
	 * Registered with the context for the close-system-dialogs broadcast, so the home key can
	 * pause a running session; unregistered in onDestroy.
	 */
	InnerRecevier innerReceiver;

	@Override
	protected void initVariables() {
		// Views must be bound before init runs because init, and everything it calls, dereferences
		// the bound fields.
		super.initVariables();
		setContentView(R.layout.postpartum_adjust);
		ButterKnife.bind(this);
		init();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake while this activity is shown so the screen does not sleep
		// partway through a session.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.e("调用了onResume");
		ValladorApplication.canClose = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtils.e("调用了onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stopping first lets a running session send its stop and time commands while the views
		// still exist; when idle, pauseTrain does nothing.
		pauseTrain();
		if (countTime != null) {
			countTime.stop();
			isRecycle = false;
			if (task != null) {
				task.isCancelled();
			}
		}

		// Both receivers registered in initReceiver are released here, the local one through the
		// same LocalBroadcastManager instance.
		strengthView.stop();
		localBroadcastManager.unregisterReceiver(strengthReceiver);

		unregisterReceiver(innerReceiver);

	}

	/**
	 * Order matters: initData must set the program flags before sendTimeCommand2, which otherwise
	 * matches no program and neither sets the default time nor sends anything.
	 */
	public void init() {
		ValladorApplication.canClose = true;

		// Leaves the strength view stopped until the start button calls strengthView.start.
		strengthView.stop();

		// The title bar's back arrow follows the same path as the back key, so a running session
		// asks for confirmation; the helper call only records the click for analytics.
		iv_title_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				quit();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		mTitleBar.setRightImage(R.drawable.selector_sound);

		initReceiver();

		initData();
		manager = new LineChartsManager(lineChart, 100, 1); // 绘制折现图
		// Captured before sendTimeCommand2 applies the program default; clickStart recaptures it
		// when a session starts.
		totalSecond = countTime.getTotalSecond();

		addListener();

		/**
		 * 设置状态开关，训练时长等
		 */

		sendTimeCommand2();

	}

	/**
	 * BLE actions go through the local broadcast manager, so only in-process broadcasts reach
	 * strengthReceiver; registered actions that strengthReceiver has no case for keep code -1 and
	 * are ignored.
	 */
	private void initReceiver() {

		localBroadcastManager = LocalBroadcastManager.getInstance(this);

		IntentFilter intentFilter = new IntentFilter();// 创建IntentFilter对象
		intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_ALARM");

		intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STRENGTH");
		intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STARTORSTOP");

		intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_DATA");

		intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_SHUTDOWN");
		intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_STATE_DISCONNECTED");

		intentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STRENGTHFB");

		intentFilter.addAction("com.yscoco.ysframework.ble.BleService.action_notify_strength_xbkf");

		localBroadcastManager.registerReceiver(strengthReceiver, intentFilter);

		innerReceiver = new InnerRecevier();
		// 系统广播action
		IntentFilter intentFilter2 = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// The home-key receiver is registered with the context rather than locally, because the
		// close-system-dialogs broadcast comes from the system.
		registerReceiver(innerReceiver, intentFilter2);

	}

	/**
	 * 接收设备的强度、报警和断开连接广播
	 */
	BroadcastReceiver strengthReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
			final String action = intent.getAction();

			if (action != null) {
				// Each action string is first mapped to a small code, then the second switch
				// dispatches on it; any action not listed keeps -1 and matches no case.
				int action_code = -1;
				switch (action) {

				case "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STRENGTH":
					action_code = 0;
					break;
				case "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_ALARM":
					action_code = 3;
					break;
				case "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STRENGTHFB":
					action_code = 1;
					break;
				case "com.yscoco.ysframework.ble.BleService.ACTION_STATE_DISCONNECTED":
					action_code = 4;
					break;
				case "com.yscoco.ysframework.ble.BleService.action_notify_strength_xbkf":
					action_code = 2;
					break;
				}

				switch (action_code) {
				case 0:
					// 强度
					int power = intent.getIntExtra(
							"com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME2", 0);
					// Each strength action carries its value under a different extra key,
					// defaulting to 0, and each one also raises maxStrength; for example readings
					// 12, 30 and 25 leave maxStrength at 30.
					strengthView.setStrength(power);
					if (power > maxStrength) {
						maxStrength = power;
					}
					break;
				case 1:
					// 强度反馈
					int powerFeedback = intent.getIntExtra(
							"com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME1", 0);
					strengthView.setStrength(powerFeedback);
					if (powerFeedback > maxStrength) {
						maxStrength = powerFeedback;
					}
					break;
				case 2:
					int powerXbkf = intent.getIntExtra(
							"com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME3", 0);
					strengthView.setStrength(powerXbkf);
					if (powerXbkf > maxStrength) {
						maxStrength = powerXbkf;
					}
					break;
				case 3:
					LogUtils.e("");
					String voice = intent
							.getStringExtra("com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME2");
					// The alarm payload is read as fixed two-character fields: type at 4–6, then
					// four channel fields at 6–14; a string shorter than 14 characters throws
					// StringIndexOutOfBoundsException.
					String alarmType = voice.substring(4, 6); // alarmType
					String channelOne = voice.substring(6, 8);
					String channelTwo = voice.substring(8, 10);
					String channelThree = voice.substring(10, 12);
					String channelFour = voice.substring(12, 14);
					Log.e("hhhh", "onReceive: " + voice);
					// "31" 表示漏气
					if ("31".equals(alarmType)) {
						// The leak dialog does not pause training; the session keeps running until
						// the user acknowledges and the handler calls close.
						DialogUtils.creatDialogPatchLeakAir(PostpartumAdjustActivity.this,
								TIP_LEAKAIR, handler, "漏气");
						if (soundToggle == false) {
							SoundPlayUtils.initAndPlay(PostpartumAdjustActivity.this, R.raw.leak);
						}
					}
					// 任一通道为 "31" 表示电极脱落
					if ("31".equals(channelOne)
							|| "31".equals(channelTwo)
							|| "31".equals(channelThree)
							|| "31".equals(channelFour)) {
						if (soundToggle == false) {
							SoundPlayUtils.initAndPlay(PostpartumAdjustActivity.this, R.raw.electrode_drop);
						}
						// Pauses before showing the dialog so the countdown and loop stop while it
						// is open; unlike pauseTrain, this sends no stop command and plays no
						// finish sound.
						pauseTrain2();
						DialogUtils.creatDialogPatchDropTips(PostpartumAdjustActivity.this, TIP_DROP,
								handler);

					}

					break;
				case 4:
					// On disconnect the dialog's result comes back as
					// BLUETOOTH_DISCONNECT_CLOSE_MACHIE to the handler.
					DialogUtils.crateDialogForCloseMachine(PostpartumAdjustActivity.this, BLUETOOTH_DISCONNECT_CLOSE_MACHIE, handler);
					break;
				}
			}
		}

	};

	/**
	 * Opens the record list with a display title and a type equal to recoveryType; a type with no
	 * case opens nothing, and a null title throws NullPointerException from the switch.
	 */
	private void startActivityRecord(String title) {
		switch (title) {
		case "chcr":
			Intent intent = new Intent(this, PostpartumLacationRecordActivity.class);
			intent.putExtra("title", "产后催乳记录");
			intent.putExtra("type", "chcr");
			startActivity(intent);
			break;
		case "rxzs":
			Intent intent1 = new Intent(this, PostpartumLacationRecordActivity.class);
			intent1.putExtra("title", "乳腺增生记录");
			intent1.putExtra("type", "rxzs");
			startActivity(intent1);
			break;
		case "rfby":
			Intent intent2 = new Intent(this, PostpartumLacationRecordActivity.class);
			intent2.putExtra("title", "乳房保养记录");
			intent2.putExtra("type", "rfby");
			startActivity(intent2);
			break;
		case "zgfj":
			Intent intent3 = new Intent(this, PostpartumLacationRecordActivity.class);
			intent3.putExtra("title", "子宫复旧记录");
			intent3.putExtra("type", "zgfj");
			startActivity(intent3);
			break;
		case "chpn":
			Intent intent4 = new Intent(this, PostpartumLacationRecordActivity.class);
			intent4.putExtra("title", "产后排尿记录");
			intent4.putExtra("type", "chpn");
			startActivity(intent4);
			break;
		case "chhf":
			Intent intent5 = new Intent(this, PostpartumLacationRecordActivity.class);
			intent5.putExtra("title", "产后恢复记录");
			intent5.putExtra("type", "chhf");
			startActivity(intent5);
			break;
		case "p1":
			Intent intent6 = new Intent(this, PostpartumLacationRecordActivity.class);
			intent6.putExtra("title", "P1记录");
			intent6.putExtra("type", "p1");
			startActivity(intent6);
			break;
		case "p2":
			Intent intent7 = new Intent(this, PostpartumLacationRecordActivity.class);
			intent7.putExtra("title", "P2记录");
			intent7.putExtra("type", "p2");
			startActivity(intent7);
			break;
		case "p3":
			Intent intent8 = new Intent(this, PostpartumLacationRecordActivity.class);
			intent8.putExtra("title", "P3记录");
			intent8.putExtra("type", "p3");
			startActivity(intent8);
			break;
		case "p4":
			Intent intent9 = new Intent(this, PostpartumLacationRecordActivity.class);
			intent9.putExtra("title", "P4记录");
			intent9.putExtra("type", "p4");
			startActivity(intent9);
			break;
		case "p5":
			Intent intent10 = new Intent(this, PostpartumLacationRecordActivity.class);
			intent10.putExtra("title", "P5记录");
			intent10.putExtra("type", "p5");
			startActivity(intent10);
			break;
		case "p6":
			Intent intent11 = new Intent(this, PostpartumLacationRecordActivity.class);
			intent11.putExtra("title", "P6记录");
			intent11.putExtra("type", "p6");
			startActivity(intent11);
			break;
		case "p7":
			Intent intent12 = new Intent(this, PostpartumLacationRecordActivity.class);
			intent12.putExtra("title", "P7记录");
			intent12.putExtra("type", "p7");
			startActivity(intent12);
			break;
		case "p8":
			Intent intent13 = new Intent(this, PostpartumLacationRecordActivity.class);
			intent13.putExtra("title", "P8记录");
			intent13.putExtra("type", "p8");
			startActivity(intent13);
			break;
		case "p9":
			Intent intent14 = new Intent(this, PostpartumLacationRecordActivity.class);
			intent14.putExtra("title", "P9记录");
			intent14.putExtra("type", "p9");
			startActivity(intent14);
			break;
		case "p10":
			Intent intent15 = new Intent(this, PostpartumLacationRecordActivity.class);
			intent15.putExtra("title", "P10记录");
			intent15.putExtra("type", "p10");
			startActivity(intent15);
			break;
		case "zdy1":
			Intent intent16 = new Intent(this, PostpartumLacationRecordActivity.class);
			intent16.putExtra("title", "自定义1记录");
			intent16.putExtra("type", "zdy1");
			startActivity(intent16);
			break;
		case "zdy2":
			Intent intent17 = new Intent(this, PostpartumLacationRecordActivity.class);
			intent17.putExtra("title", "自定义2记录");
			intent17.putExtra("type", "zdy2");
			startActivity(intent17);
			break;
		case "zdy3":
			Intent intent18 = new Intent(this, PostpartumLacationRecordActivity.class);
			intent18.putExtra("title", "自定义3记录");
			intent18.putExtra("type", "zdy3");
			startActivity(intent18);
			break;
		}

	}

	/**
	 * 退出快捷键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and routed to quit, so it never finishes a running session
		// without confirmation; other keys get default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			quit();
			return true;
		default:
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void saveRecordEveryTime() {
		// Strength is capped at "100" and duration is sent in minutes via secondsToMin; dayTimes
		// and useDay are Integers that are concatenated as "null" when the bundle was not checked;
		// the result arrives in onNetworkAction or onRequestFaildAction.
		ConnectionManager.getInstance().saveRecord(mContext, maxStrength > 100 ? "100" : "" + maxStrength, startTimeYMD,
				startTimeHS, secondsToMin(totalSecond2) + "", dayTimes + "", useDay + "", modeName, recoveryType, "",
				true, networkProcess, new LoadWindow(mContext));
	}

	/**
	 * Rounds down to whole minutes, rounding up only when more than 55 seconds remain: 900 gives
	 * 15, 955 gives 15, 959 gives 16.
	 */
	private int secondsToMin(int second) {
		int min = second / 60;
		if (second % 60 > 55) {
			min++;
		}
		return min;
	}

	@SuppressWarnings("unused")
	private void addSharePreferenceUser(List<String> recoveryDates, String recoveryType) {
		switch (recoveryType) {
		case "chcr":
			SharePreferenceUser.saveCHCRDate(getApplicationContext(), recoveryDates);
			break;
		case "rxzs":
			SharePreferenceUser.saveRXZSDate(getApplicationContext(), recoveryDates);
			break;
		case "rfby":
			SharePreferenceUser.saveRFBYDate(getApplicationContext(), recoveryDates);
			break;
		case "zgfj":
			SharePreferenceUser.saveZGFJDate(getApplicationContext(), recoveryDates);
			break;
		case "chpn":
			SharePreferenceUser.saveCHPNDate(getApplicationContext(), recoveryDates);
			break;
		case "chhf":
			SharePreferenceUser.saveCHHFDate(getApplicationContext(), recoveryDates);
			break;
		case "p1":
			SharePreferenceUser.saveP1Date(getApplicationContext(), recoveryDates);
			break;
		case "p2":
			SharePreferenceUser.saveP2Date(getApplicationContext(), recoveryDates);
			break;
		case "p3":
			SharePreferenceUser.saveP3Date(getApplicationContext(), recoveryDates);
			break;
		case "p4":
			SharePreferenceUser.saveP4Date(getApplicationContext(), recoveryDates);
			break;
		case "p5":
			SharePreferenceUser.saveP5Date(getApplicationContext(), recoveryDates);
			break;
		case "p6":
			SharePreferenceUser.saveP6Date(getApplicationContext(), recoveryDates);
			break;
		case "p7":
			SharePreferenceUser.saveP7Date(getApplicationContext(), recoveryDates);
			break;
		case "p8":
			SharePreferenceUser.saveP8Date(getApplicationContext(), recoveryDates);
			break;
		case "p9":
			SharePreferenceUser.saveP9Date(getApplicationContext(), recoveryDates);
			break;
		case "p10":
			SharePreferenceUser.saveP10Date(getApplicationContext(), recoveryDates);
			break;
		case "zdy1":
			SharePreferenceUser.saveZDY1Date(getApplicationContext(), recoveryDates);
			break;
		case "zdy2":
			SharePreferenceUser.saveZDY2Date(getApplicationContext(), recoveryDates);
			break;
		case "zdy3":
			SharePreferenceUser.saveZDY3Date(getApplicationContext(), recoveryDates);
			break;
		case "pdjpg":
			SharePreferenceUser.savePDJPGDate(getApplicationContext(), recoveryDates);
			break;
		}

	}

	/**
	 * 退出
	 */
	private void quit() {
		// While running, the confirmation dialog posts QUIT_CODE; when idle the activity finishes
		// at once.
		if (flag == false) {
			DialogUtils.creatEndDialogToTranning(PostpartumAdjustActivity.this, QUIT_CODE, handler);
		} else {
			finish();
		}
	}

	/**
	 * Sends the remaining whole minutes in the active program's command family, with seconds
	 * dropped by integer division (1199 s sends 19); the P and custom branches all send the same
	 * command, and only the family differs between branches.
	 */
	private void sendTimeCommand() {
		// 判断是哪个培养方案。
		// 每分钟设置一次时间
		if (isLactationFragment || isGlandsFragment || isBreastFragment) {
			writeCommand(Command.XBKF.setTime1(countTime.getTotalSecond() / 60), 100);
		} else if (isWombRenewalFragment || isUresisFragment || isPostpartumRecoveryFragment) {
			writeCommand(Command.FBKF.setTime(countTime.getTotalSecond() / 60), 100);
		} else if (isMuscleP1Fragment) {
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 100);
		} else if (isMuscleP2Fragment) {
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 100);
		} else if (isMuscleP3Fragment) {
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 100);
		} else if (isMuscleP4Fragment) {
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 100);
		} else if (isMuscleP5Fragment) {
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 100);
		} else if (isMuscleP6Fragment) {
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 100);
		} else if (isMuscleP7Fragment) {
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 100);
		} else if (isMuscleP8Fragment) {
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 100);
		} else if (isMuscleP9Fragment) {
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 100);
		} else if (isMuscleP10Fragment) {
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 100);
		} else if (isMuscleCustomFragment) {
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 100);
		} else if (isMuscleCustom2Fragment) {
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 100);
		} else if (isMuscleCustom3Fragment) {
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 100);
		}
	}

	/**
	 * Sends the program-selection command for the active program; the start button sends it just
	 * before clickStart sends the start command.
	 */
	private void sendFlashCommand() {

		if (isLactationFragment) {
			writeCommand(Command.XBKF.CHCRCommand, 100);
		} else if (isGlandsFragment) {
			writeCommand(Command.XBKF.RXZSCommand, 100);
		} else if (isBreastFragment) {
			writeCommand(Command.XBKF.RFBYCommand, 100);
		} else if (isWombRenewalFragment) {
			writeCommand(Command.FBKF.ZGFJCommand, 100);
		} else if (isUresisFragment) {
			writeCommand(Command.FBKF.CHPNCommand, 100);
		} else if (isPostpartumRecoveryFragment) {
			writeCommand(Command.FBKF.CHHFCommand, 100);
		} else if (isMuscleP1Fragment) {
			writeCommand(Command.BDJKF.P1Command, 100);
		} else if (isMuscleP2Fragment) {
			writeCommand(Command.BDJKF.P2Command, 100);
		} else if (isMuscleP3Fragment) {
			writeCommand(Command.BDJKF.P3Command, 100);
		} else if (isMuscleP4Fragment) {
			writeCommand(Command.BDJKF.P4Command, 100);
		} else if (isMuscleP5Fragment) {
			writeCommand(Command.BDJKF.P5Command, 100);
		} else if (isMuscleP6Fragment) {
			writeCommand(Command.BDJKF.P6Command, 100);
		} else if (isMuscleP7Fragment) {
			writeCommand(Command.BDJKF.P7Command, 100);
		} else if (isMuscleP8Fragment) {
			writeCommand(Command.BDJKF.P8Command, 100);
		} else if (isMuscleP9Fragment) {
			writeCommand(Command.BDJKF.P9Command, 100);
		} else if (isMuscleP10Fragment) {
			writeCommand(Command.BDJKF.P10Command, 100);
		} else if (isMuscleCustomFragment) {
			writeCommand(Command.BDJKF.SELFSETTING1, 100);
		} else if (isMuscleCustom2Fragment) {
			writeCommand(Command.BDJKF.SELFSETTING2, 100);
		} else if (isMuscleCustom3Fragment) {
			writeCommand(Command.BDJKF.SELFSETTING3, 100);
		}
	}

	/**
	 * Resets the countdown to the program's default and sends it: 20 minutes for the XBKF and FBKF
	 * programs, P7 and P10; 35 for P6; 25 for the other P and custom programs (for example P6
	 * gives 2100 s, sent as 35).
	 */
	private void sendTimeCommand2() {
		// 判断是哪个培养方案。
		if (isLactationFragment || isGlandsFragment || isBreastFragment) {
			// 初始化默认时间
			countTime.setTime(20, 0);
			writeCommand(Command.XBKF.setTime1(countTime.getTotalSecond() / 60), 300);
		} else if (isWombRenewalFragment || isUresisFragment || isPostpartumRecoveryFragment) {
			// 初始化默认时间
			countTime.setTime(20, 0);
			writeCommand(Command.FBKF.setTime(countTime.getTotalSecond() / 60), 300);
		} else if (isMuscleP1Fragment) {
			// 盆底肌 初始化默认时间
			countTime.setTime(25, 0);
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 300);
		} else if (isMuscleP2Fragment) {
			// 盆底肌 初始化默认时间
			countTime.setTime(25, 0);
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 300);
		} else if (isMuscleP3Fragment) {
			// 盆底肌 初始化默认时间
			countTime.setTime(25, 0);
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 300);
		} else if (isMuscleP4Fragment) {
			// 盆底肌 初始化默认时间
			countTime.setTime(25, 0);
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 300);
		} else if (isMuscleP5Fragment) {
			// 盆底肌 初始化默认时间
			countTime.setTime(25, 0);
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 300);
		} else if (isMuscleP6Fragment) {
			// 盆底肌 初始化默认时间
			countTime.setTime(35, 0);
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 300);
		} else if (isMuscleP7Fragment) {
			// 盆底肌 初始化默认时间
			countTime.setTime(20, 0);
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 300);
		} else if (isMuscleP8Fragment) {
			// 盆底肌 初始化默认时间
			countTime.setTime(25, 0);
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 300);
		} else if (isMuscleP9Fragment) {
			// 盆底肌 初始化默认时间
			countTime.setTime(25, 0);
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 300);
		} else if (isMuscleP10Fragment) {
			// 盆底肌 初始化默认时间
			countTime.setTime(20, 0);
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 300);
		} else if (isMuscleCustomFragment) {
			// 盆底肌 初始化默认时间
			countTime.setTime(25, 0);
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 300);
		} else if (isMuscleCustom2Fragment) {
			// 盆底肌 初始化默认时间
			countTime.setTime(25, 0);
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 300);
		} else if (isMuscleCustom3Fragment) {
			// 盆底肌 初始化默认时间
			countTime.setTime(25, 0);
			writeCommand(Command.BDJKF.setTime(countTime.getTotalSecond() / 60), 300);
		}
	}

	private void initData() {
		// The intent must carry a "bundle" extra; without it the bundle reads below throw
		// NullPointerException.
		Intent i = getIntent();
		Bundle bundle = i.getBundleExtra("bundle");
		isChecked = bundle.getBoolean("isChecked");
		recoveryType = bundle.getString("recoveryType"); // 康复类型，（zdy2，zdy3,zgfj等（是指具体康复项目的类型））
		commandType = bundle.getString("Command"); // command命令类型（xbkf，fbkf,bdjkf等）
		setting = bundle.getString("setting");
		// Sets exactly one program flag plus its commands; an unknown value leaves every flag
		// false and startCommand and stopCommand null, so later program-specific sends do nothing.
		switch (commandType) {
		case "LactationFragment":
			isLactationFragment = true;
			command = Command.XBKF.XBKFCommand;
			secondLevelCommand = Command.XBKF.CHCRCommand;
			startCommand = Command.XBKF.START;
			stopCommand = Command.XBKF.STOP;
			break;
		case "GlandsFragment":
			isGlandsFragment = true;
			command = Command.XBKF.XBKFCommand;
			secondLevelCommand = Command.XBKF.RXZSCommand;
			startCommand = Command.XBKF.START;
			stopCommand = Command.XBKF.STOP;
			break;
		case "BreastFragment":
			isBreastFragment = true;
			command = Command.XBKF.XBKFCommand;
			secondLevelCommand = Command.XBKF.RFBYCommand;
			startCommand = Command.XBKF.START;
			stopCommand = Command.XBKF.STOP;
			break;
		case "WombRenewalFragment":
			isWombRenewalFragment = true;
			command = Command.FBKF.FBKFCommand;
			secondLevelCommand = Command.FBKF.ZGFJCommand;
			startCommand = Command.FBKF.START;
			stopCommand = Command.FBKF.STOP;
			break;
		case "UresisFragment":
			isUresisFragment = true;
			command = Command.FBKF.FBKFCommand;
			secondLevelCommand = Command.FBKF.CHPNCommand;
			startCommand = Command.FBKF.START;
			stopCommand = Command.FBKF.STOP;
			break;
		case "PostpartumRecoveryFragment":
			isPostpartumRecoveryFragment = true;
			command = Command.FBKF.FBKFCommand;
			secondLevelCommand = Command.FBKF.CHHFCommand;
			startCommand = Command.FBKF.START;
			stopCommand = Command.FBKF.STOP;
			break;
		case "MuscleP1Fragment":
			isMuscleP1Fragment = true;
			command = Command.BDJKF.BDJKFCommand;
			secondLevelCommand = Command.BDJKF.P1Command;
			startCommand = Command.BDJKF.START;
			stopCommand = Command.BDJKF.STOP;
			break;
		case "MuscleP2Fragment":
			isMuscleP2Fragment = true;
			command = Command.BDJKF.BDJKFCommand;
			secondLevelCommand = Command.BDJKF.P2Command;
			startCommand = Command.BDJKF.START;
			stopCommand = Command.BDJKF.STOP;
			break;
		case "MuscleP3Fragment":
			isMuscleP3Fragment = true;
			command = Command.BDJKF.BDJKFCommand;
			secondLevelCommand = Command.BDJKF.P3Command;
			startCommand = Command.BDJKF.START;
			stopCommand = Command.BDJKF.STOP;
			break;
		case "MuscleP4Fragment":
			isMuscleP4Fragment = true;
			command = Command.BDJKF.BDJKFCommand;
			secondLevelCommand = Command.BDJKF.P4Command;
			startCommand = Command.BDJKF.START;
			stopCommand = Command.BDJKF.STOP;
			break;
		case "MuscleP5Fragment":
			isMuscleP5Fragment = true;
			command = Command.BDJKF.BDJKFCommand;
			secondLevelCommand = Command.BDJKF.P5Command;
			startCommand = Command.BDJKF.START;
			stopCommand = Command.BDJKF.STOP;
			break;
		case "MuscleP6Fragment":
			isMuscleP6Fragment = true;
			command = Command.BDJKF.BDJKFCommand;
			secondLevelCommand = Command.BDJKF.P6Command;
			startCommand = Command.BDJKF.START;
			stopCommand = Command.BDJKF.STOP;
			break;
		case "MuscleP7Fragment":
			isMuscleP7Fragment = true;
			command = Command.BDJKF.BDJKFCommand;
			secondLevelCommand = Command.BDJKF.P7Command;
			startCommand = Command.BDJKF.START;
			stopCommand = Command.BDJKF.STOP;
			break;
		case "MuscleP8Fragment":
			isMuscleP8Fragment = true;
			command = Command.BDJKF.BDJKFCommand;
			secondLevelCommand = Command.BDJKF.P8Command;
			startCommand = Command.BDJKF.START;
			stopCommand = Command.BDJKF.STOP;
			break;
		case "MuscleP9Fragment":
			isMuscleP9Fragment = true;
			command = Command.BDJKF.BDJKFCommand;
			secondLevelCommand = Command.BDJKF.P9Command;
			startCommand = Command.BDJKF.START;
			stopCommand = Command.BDJKF.STOP;
			break;

		case "MuscleP10Fragment":
			isMuscleP10Fragment = true;
			command = Command.BDJKF.BDJKFCommand;
			secondLevelCommand = Command.BDJKF.P10Command;
			startCommand = Command.BDJKF.START;
			stopCommand = Command.BDJKF.STOP;
			break;
		case "MuscleCustomFragment":
			isMuscleCustomFragment = true;
			command = Command.BDJKF.BDJKFCommand;
			secondLevelCommand = Command.BDJKF.SelfCommand;
			startCommand = Command.BDJKF.START;
			stopCommand = Command.BDJKF.STOP;
			break;
		case "MuscleCustom2Fragment":
			isMuscleCustom2Fragment = true;
			command = Command.BDJKF.BDJKFCommand;
			secondLevelCommand = Command.BDJKF.SelfCommand;
			startCommand = Command.BDJKF.START;
			stopCommand = Command.BDJKF.STOP;
			break;
		case "MuscleCustom3Fragment":
			isMuscleCustom3Fragment = true;
			command = Command.BDJKF.BDJKFCommand;
			secondLevelCommand = Command.BDJKF.SelfCommand;
			startCommand = Command.BDJKF.START;
			stopCommand = Command.BDJKF.STOP;
			break;
		default:
			break;
		}

		// Plan values are read only for a checked session; otherwise useDay, recoveryDay and
		// dayTimes stay null and modeName and planTime stay unset.
		if (isChecked) {
			useDay = bundle.getInt("useDay");
			recoveryDay = bundle.getInt("recoveryDay");
			modeName = bundle.getString("modeName");
			dayTimes = bundle.getInt("dayTimes");
			setting = bundle.getString("setting"); // 培养方案
			planTime = bundle.getString("planTime"); // 训练时间
		}

		// The "Y"/"N" flag mirrors isChecked.
		if (isChecked) {
			recovery = "Y";
		} else {
			recovery = "N";
		}

		// Sets the title from recoveryType; an unrecognised or null type leaves the title bar
		// unchanged.
		if (recoveryType != null) {
			if ("chcr".equals(recoveryType)) {
				mTitleBar.setTitle("产后催乳");

			} else if ("rxzs".equals(recoveryType)) {
				mTitleBar.setTitle("乳腺增生");
			} else if ("rfby".equals(recoveryType)) {
				mTitleBar.setTitle("乳房保养");
			} else if ("p1".equals(recoveryType)) {
				mTitleBar.setTitle("P1");
			} else if ("p2".equals(recoveryType)) {
				mTitleBar.setTitle("P2");
			} else if ("p3".equals(recoveryType)) {
				mTitleBar.setTitle("P3");
			} else if ("p4".equals(recoveryType)) {
				mTitleBar.setTitle("P4");
			} else if ("p5".equals(recoveryType)) {
				mTitleBar.setTitle("P5");
			} else if ("p6".equals(recoveryType)) {
				mTitleBar.setTitle("P6");
			} else if ("p7".equals(recoveryType)) {
				mTitleBar.setTitle("P7");
			} else if ("p8".equals(recoveryType)) {
				mTitleBar.setTitle("P8");
			} else if ("p9".equals(recoveryType)) {
				mTitleBar.setTitle("P9");
			} else if ("p10".equals(recoveryType)) {
				mTitleBar.setTitle("P10");
			} else if ("zdy1".equals(recoveryType)) {
				recoveryType = "zdy1";
				mTitleBar.setTitle("自定义1");
			} else if ("zdy2".equals(recoveryType)) {
				recoveryType = "zdy2";
				mTitleBar.setTitle("自定义2");
			} else if ("zdy3".equals(recoveryType)) {
				recoveryType = "zdy3";
				mTitleBar.setTitle("自定义3");
			} else if ("zgfj".equals(recoveryType)) {
				mTitleBar.setTitle("子宫复旧");
			} else if ("chpn".equals(recoveryType)) {
				mTitleBar.setTitle("产后排尿");
			} else if ("chhf".equals(recoveryType)) {
				mTitleBar.setTitle("产后恢复");
			}
		}

	}

	/**
	 * Writes only when the BLE service reports a connection; otherwise the command is logged and
	 * dropped, with no queue or retry.
	 */
	private void writeCommand(byte[] value, int delayMillis) {
		if (BleService.isConnected()) {
		ValladorApplication.getBleService().writeValue(value);

		} else {
			LogUtils.e("蓝牙未连接");
		}
	}

	private void addListener() {
		// The strength view calls back into increase, reduce and reConnBle on this activity.
		strengthView.setListener(this);

		// Both countdown buttons resend the remaining minutes to the device after the view changes
		// its time.
		countTime.setItemOnClick(new AdjustCountDownView.onIetmClick() {

			@Override
			public void ivReduceClick() {
				countTime.getMinute();
				countTime.getHour();
				countTime.getSecond();
				sendTimeCommand();
			}

			@Override
			public void ivIncreaseClick() {
				countTime.getMinute();
				countTime.getHour();
				countTime.getSecond();
				sendTimeCommand();
			}
		});
	}

	@OnClick({ R.id.tv_start, R.id.right_image })
	void onClick(View view) {
		// The start button acts on flag: when idle it starts the heartbeat, sends the program
		// command and calls clickStart, all before clickStart checks the connection; when running
		// it only asks for confirmation.
		switch (view.getId()) {
		case R.id.tv_start:
			if (flag) {
				HeartBeat.start();
				sendFlashCommand();
				clickStart();
			} else {
				clickStop();
			}
			break;
		case R.id.right_image:
			// The selected state is set to the inverse of the old toggle before flipping, so
			// afterwards it equals the new soundToggle value.
			ivSound.setSelected(!this.soundToggle);
			this.soundToggle = !this.soundToggle;
			break;

		}
	}

	/**
	 * 结束界面
	 */
	private void clickStop() {
		// Only shows the dialog; the session actually stops in the handler's ENSURE_FINISH case
		// when the user confirms.
		DialogUtils.creatEndDialog(PostpartumAdjustActivity.this, ENSURE_FINISH, handler);
	}

	/**
	 * Dialog results arrive with what set to the dialog code and arg1 set to the string resource
	 * of the pressed button; the background loop also posts here so its end-of-session work runs
	 * on the main thread.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {

			case TIP_LEAKAIR: // 漏气
				if (msg.arg1 == R.string.cancel_know_text) {
					HeartBeat.finish();
					close();
				}
				break;
			case QUIT_CODE:
				// Choosing stop in the quit dialog does nothing, and the session continues.
				if (msg.arg1 == R.string.stop_text) {
				} else if (msg.arg1 == R.string.comfirm_text) {
					HeartBeat.finish();
					close();
					finish();
				}
				break;
			case BLUETOOTH_DISCONNECT_CLOSE_MACHIE:
				if (msg.arg1 == R.string.cancel_know_text) {
					HeartBeat.finish();
					close();
					ActivityCollectorUtils.finishAll2();
				}
				break;
			case ENSURE_FINISH:
				if (msg.arg1 == R.string.comfirm_text) {
					HeartBeat.finish();
					close();
					// A record is saved only when at least 2% of the planned time has elapsed;
					// with 1200 s planned, 24 s qualifies, while 20 s (0.0167) skips both the save
					// and the follow-up dialog.
					if ((float) totalSecond2 / (float) totalSecond1 >= 0.02) {
						saveRecordEveryTime();
						DialogUtils.creatEnd2Dialog(PostpartumAdjustActivity.this, ENSURE_ALREADDY_FINISH, handler);
					}
				}
				break;
			case ENSURE_ALREADDY_FINISH:
				if (msg.arg1 == R.string.check_text) {
					startActivityRecord(recoveryType);
					finish();
				} else if (msg.arg1 == R.string.all_right_text) {
					// Resets the time and display, then finishes the activity anyway.
					sendTimeCommand2();
					strengthView.setStrength(0);
					lineChart.postInvalidate();
					tvStart.setText(R.string.start_text);
					tvStart.invalidate();
					finish();
				}
				break;
			// A natural end always saves, without the 2% check used for a manual stop.
			case TRANINNG_FINISH: // 训练时间结束
				close();
				saveRecordEveryTime();
				DialogUtils.creatEnd2Dialog(PostpartumAdjustActivity.this, ENSURE_ALREADDY_FINISH, handler);
				break;
			case TIP_DROP: // 电极提示
				// Cancel clears the chart and restores the default time without restarting; retry
				// sends the start command, builds a new chart and restarts through clickStart.
				if (msg.arg1 == R.string.cancel) {
					manager.clearData();
					strengthView.setStrength(0);
					manager = new LineChartsManager(lineChart, 100, 1); // 绘制折现图
					sendTimeCommand2();

				} else if (msg.arg1 == R.string.try_again_text) {
					startCommand(startCommand);
					strengthView.setStrength(0);
					manager = new LineChartsManager(lineChart, 100, 1); // 绘制折现图
					HeartBeat.start();
					clickStart();

				}
			default:
				break;
			}
			return false;
		}

	});

	/**
	 * close1 must run before sendTimeCommand2: it reads the remaining seconds to compute elapsed
	 * time, and the later call overwrites the countdown with the program default.
	 */
	private void close() {
		close1();
		sendTimeCommand2();
		strengthView.setStrength(0);
		lineChart.postInvalidate();
		tvStart.setText(R.string.start_text);
		tvStart.invalidate();

		if (soundToggle == false) {
			SoundPlayUtils.initAndPlay(PostpartumAdjustActivity.this, R.raw.cure_finish);
		}

	}

	private boolean isBleServiceDisConncet = true;

	/**
	 * Assumes a running session, because it flips flag unconditionally; it then stops the views,
	 * computes elapsed seconds, sends the stop command and ends the loop.
	 */
	private void close1() {
		flag = !flag;
		countTime.stop();
		strengthView.stop();
		totalSecond2 = totalSecond1 - countTime.getTotalSecond();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(totalSecond2);
		mMinuts = calendar.get(Calendar.MINUTE);
		mSeconds = calendar.get(Calendar.SECOND);

		stopCommand(stopCommand);

		tvStart.setText(R.string.start_text);
		tvStart.invalidate();
		isRecycle = false;
		if (task != null) {
			task.isCancelled();
		}
	}

	private void clickStart() {
		// maxStrength is reset even if the connection check then fails and nothing starts.
		maxStrength = 0;
		// Nothing happens while disconnected apart from the toast shown by detectBleConn.
		if (detectBleConn()) {
			flag = !flag;
			strengthView.start();
			strengthView.setStrength(0);
			LogUtils.e("clickStart :" + flag);
			countTime.start();
			tvStart.setText(R.string.stop_text);
			tvStart.invalidate();
			// The start command goes out before the time command, so the device receives the
			// remaining minutes after starting.
			startCommand(startCommand);
			sendTimeCommand();
			task = new FutureTask<Boolean>(callable);
			thread = new Thread(task);
			isRecycle = true;
			thread.start();
			if (soundToggle == false) {
				SoundPlayUtils.initAndPlay(PostpartumAdjustActivity.this, R.raw.cure_start);
			}
			// Sets the countdown to its current minute count with zero seconds; setNowTime later
			// captures this value as the planned total.
			countTime.setTime(countTime.getMinute(), 0);
			// The chart is rebuilt only on a fresh start; after either pause routine isOnPause is
			// false, so the old chart keeps its points and resumes.
			if (isOnPause) {
				manager = new LineChartsManager(lineChart, 100, 1); // 绘制折现图
			}

			isOnPause = true;
			totalSecond = countTime.getTotalSecond();

			setNowTime();
		}
	}

	/**
	 * Runs on its own thread while time remains and isRecycle is true: it posts a chart point to
	 * the UI thread, resends the time at exact minute marks (for example 1200 and 1140 remaining),
	 * sleeps about a second, and posts TRANINNG_FINISH once when the countdown reaches 0.
	 */
	Callable callable = new Callable<Boolean>() {
		@Override
		public Boolean call() {
			while ((countTime.getTotalSecond() > 0) && isRecycle) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isOnPause) {
							manager.addEntry(strengthView.getStrength(), 1);
						}
					}
				});
				if ((countTime.getTotalSecond() % 60) == 0) {
					sendTimeCommand();
				}

				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
				LogUtils.e("暂停界面runabletotalSecond" + countTime.getTotalSecond());
				// After posting, the while condition sees 0 and the loop exits, so the finish
				// message is sent at most once per run.
				if (countTime.getTotalSecond() == 0) {
					// 时间到了 关闭程序
					Message msg = Message.obtain();
					msg.what = TRANINNG_FINISH;
					handler.sendMessage(msg);
				}

				// Latches to false the first time the loop sees a disconnection.
				if (!BleService.isConnected() && isBleServiceDisConncet) {
					isBleServiceDisConncet =false;
				}

			}
			return true;
		}
	};

	int totalSecond;

	/**
	 * Builds zero-padded start strings from the wall clock; Time.month counts from 0, so index 2
	 * becomes "-03", and 9:05:02 becomes "09:05:02".
	 */
	private void setNowTime() {

		early_time = System.currentTimeMillis();

		Time time = new Time();
		time.setToNow(); // 取得系统时间。
		int year = time.year;
		int month = time.month + 1;
		int date = time.monthDay;
		int hh = time.hour;
		int mm = time.minute;
		int ss = time.second;
		String dateString;
		if (month < 10) {
			dateString = "-" + "0" + month;
		} else {
			dateString = "" + "-" + month;

		}

		if (date < 10) {
			dateString += "-" + "0" + date;
		} else {
			dateString += "" + "-" + date;

		}

		startTimeYMD = year + dateString;
		startTimeHS = hh < 10 ? "0" + hh : hh + "";
		startTimeHS += ":";
		startTimeHS += mm < 10 ? "0" + mm : mm + "";
		startTimeHS += ":";
		startTimeHS += ss < 10 ? "0" + ss : ss + "";

		// Planned seconds are captured here, after clickStart has set the countdown to whole
		// minutes.
		totalSecond1 = countTime.getTotalSecond();

	}

	/**
	 * 检测蓝牙是否联通
	 */
	private boolean detectBleConn() {
		// Reports the current connection and shows a toast when it is down; this method does not
		// reconnect itself.
		boolean isBleConn = BleService.isConnected();

		if (!isBleConn) {
			ToastTool.showNormalShort(PostpartumAdjustActivity.this, "蓝牙连接中断，正在重连中");
		}
		return isBleConn;
	}

	private void stopCommand(byte[] value) {
		writeCommand(value, 100);
	}

	private void startCommand(byte[] value) {
		writeCommand(value, 100);
		LogUtils.e("startCommand");
	}

	/**
	 * 电极脱落停止训练
	 */
	private void pauseTrain2() {
		if (flag == false) {
			flag = !flag;
			countTime.stop();
			countTime.timeBtnHide();
			strengthView.setStrength(0);
			strengthView.stop();
			isOnPause = false;
			tvStart.setText(R.string.start_text);
			tvStart.invalidate();
			isRecycle = false;
			if (task != null) {
				task.isCancelled();
			}
		}
	}

	/**
	 * 进入后台或界面销毁时停止训练
	 */
	private void pauseTrain() {
		if (flag == false) {
			flag = !flag;
			countTime.stop();
			countTime.timeBtnHide();
			stopCommand(stopCommand);
			sendTimeCommand();
			strengthView.setStrength(0);
			strengthView.stop();
			isOnPause = false;
			tvStart.setText(R.string.start_text);
			tvStart.invalidate();
			isRecycle = false;
			if (task != null) {
				task.isCancelled();
			}
			FileUtils.initData("因为进入后台停止治疗");

			if (soundToggle == false) {
				SoundPlayUtils.initAndPlay(PostpartumAdjustActivity.this, R.raw.cure_finish);
			}
		}
	}

	@Override
	public void increase() {
		// Sends the power-up command of the active program's family only while connected; with no
		// program flag set nothing is sent.
		if (BleService.isConnected()) {
		if (isLactationFragment || isGlandsFragment || isBreastFragment) {
			ValladorApplication.getBleService().writeValue(Command.XBKF.ADDPOWER);
		} else if (isWombRenewalFragment || isUresisFragment || isPostpartumRecoveryFragment) {
			ValladorApplication.getBleService().writeValue(Command.FBKF.ADDPOWER);
		} else if (isMuscleP1Fragment || isMuscleP2Fragment || isMuscleP3Fragment || isMuscleP4Fragment
				|| isMuscleP5Fragment || isMuscleP6Fragment || isMuscleP7Fragment || isMuscleP8Fragment
				|| isMuscleP9Fragment || isMuscleP10Fragment || isMuscleCustomFragment || isMuscleCustom2Fragment
				|| isMuscleCustom3Fragment) {
			ValladorApplication.getBleService().writeValue(Command.BDJKF.ADDPOWER);
			}
		}
	}

	@Override
	public void reduce() {

		// Mirror of increase, using each family's power-down command.
		if (BleService.isConnected()) {
		if (isLactationFragment || isGlandsFragment || isBreastFragment) {
			ValladorApplication.getBleService().writeValue(Command.XBKF.REDUCEPOWER);
		} else if (isWombRenewalFragment || isUresisFragment || isPostpartumRecoveryFragment) {
			ValladorApplication.getBleService().writeValue(Command.FBKF.REDUCEPOWER);
		} else if (isMuscleP1Fragment || isMuscleP2Fragment || isMuscleP3Fragment || isMuscleP4Fragment
				|| isMuscleP5Fragment || isMuscleP6Fragment || isMuscleP7Fragment || isMuscleP8Fragment
				|| isMuscleP9Fragment || isMuscleP10Fragment || isMuscleCustomFragment || isMuscleCustom2Fragment
				|| isMuscleCustom3Fragment) {
			ValladorApplication.getBleService().writeValue(Command.BDJKF.REDUCEPOWER);
			}

		}
	}


	@Override
	public boolean reConnBle() {
		String address = ShareperferencesDevice.getAddress(PostpartumAdjustActivity.this);
		LogUtils.e("reConnBle,address :" + address);
		if (!com.ys.module.utils.StringUtils.isEmpty(address)) {
			// 此时开启重连～～

			boolean isBleConn = BleService.isConnected();
			if (isBleConn == false) {
				return ValladorApplication.getBleService().connectBle(address);
			}

		}
		return false;
	}

	@Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		// After a successful save, stores the session start as "date time" under the key
		// recoveryType plus modeName, for example "p1" followed by the mode name; commit writes
		// synchronously.
		if (response.getCommand() == "/npy_recovery/2.6.0/saveRecord") {
			SharedPreferencesHelper.getSharedPreferences().edit()
					.putString(recoveryType + modeName, startTimeYMD + " " + startTimeHS).commit();
		}
	}

	@Override
	protected void onRequestFaildAction(Response<?> response) {
		super.onRequestFaildAction(response);
		// Shows the server's failure message to the user.
		Util.showToast(mContext, response.getMsg());
	}

	public void onReceive() {
		// Bridge from the home-key receiver; it pauses only a running session.
		pauseTrain();
	}

	/**
	 * 监听 home 键：程序切换到后台时停止训练（onReceive）。
	 */
	private class InnerRecevier extends BroadcastReceiver {
		final String SYSTEM_DIALOG_REASON_KEY = "reason";
		final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts only for the close-system-dialogs action whose "reason" extra is "homekey";
			// other reasons, such as the recent-apps key, are ignored.
			if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
					&& SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))) {
				PostpartumAdjustActivity.this.onReceive();
			}
		}
	}
}
