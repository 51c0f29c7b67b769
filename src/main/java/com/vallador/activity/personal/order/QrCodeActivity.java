package com.vallador.activity.personal.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vallador.R;
import com.vallador.activity.WebViewActivity;
import com.vallador.adapter.WmsOrderListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.PermissionTipOverlayHelper;
import com.vallador.utils.StatusBarUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melvetix.ui.qrcode.IQrCodeView;
import com.melvetix.ui.qrcode.camera.CameraManager;
import com.melvetix.ui.qrcode.decoding.CaptureActivityHandler;
import com.melvetix.ui.qrcode.decoding.InactivityTimer;
import com.melvetix.ui.qrcode.view.ViewfinderView;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

@SuppressWarnings("deprecation")
public class QrCodeActivity extends NavigationActivity implements IQrCodeView, SurfaceHolder.Callback{
	/**
	 * This is the same list instance the grid adapter shows, so adding to it and calling
	 * notifyDataSetChanged updates the grid; it is always an ArrayList, which saveCodes relies on
	 * when casting.
	 */
	private List<String> mCodes;
	private WmsOrderListAdapter mAdapter;

	private CaptureActivityHandler mHandler;
	/**
	 * Set by the surface callbacks; it tells onResume whether to open the camera now or wait for
	 * surfaceCreated.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> mDecodeFormats;
	private String mCharacterSet;
	private InactivityTimer mInactivityTimer;
	private MediaPlayer mPlayer;
	private boolean playBeep;
	private boolean vibrate;
	private ViewfinderView mViewFinderView;
	private static final float BEEP_VOLUME = 0.10f;
	private static final long VIBRATE_DURATION = 200L;
	private SurfaceHolder mSurfaceHolder;
	private GridView gv_codes;
	private View v_title;
	/**
	 * -1 means no limit; loadData reads it from the "max" extra.
	 */
	private int mMaxCount = -1;
	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};
	
	@Override
	protected void initVariables() {
		// Initialised here because initCamera and onPause reach the camera through
		// CameraManager.get().
		CameraManager.init(getApplication());
		// 设置状态栏颜色
		StatusBarUtil.setActivityWhiteBar(this);
		// 设置状态栏浅色模式
		StatusBarUtil.statusBarLightMode(this);
		setContentView(R.layout.activity_qr_code);
		StatusBarUtil.setContentLayoutParamsOfTop(this);
		setSwipeBackEnable(false);
		mViewFinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
	}

	@Override
	protected void loadData() {
		Intent intent = getIntent();
		// Codes passed in by the caller are kept and count toward the max limit in handleDecode.
		mMaxCount = intent.getIntExtra("max", -1);
		mCodes = intent.getStringArrayListExtra("codes");
		if (mCodes == null) {
			mCodes = new ArrayList<String>();
		}
		mAdapter = new WmsOrderListAdapter(mContext, mCodes, 0);

	}

	@Override
	protected void initViews() {
		setTitle();
		Button btn_save = (Button) findViewById(R.id.btn_header_right);
		v_title = findViewById(R.id.view_title);
		
		mInactivityTimer = new InactivityTimer(this);
		gv_codes = (GridView) findViewById(R.id.gridView1);
		gv_codes.setAdapter(mAdapter);
	}


	/**
	 * 用于区分是否拥有相机的权限
	 *
	 */
	public void checkCameraPermision(SurfaceHolder  holder){
		// Runtime permission checks exist only from Android M; older versions open the camera
		// directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int checkResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
			if (checkResult!= PackageManager.PERMISSION_GRANTED) {
				// The second click listener shows the tip overlay and requests CAMERA with code
				// 222, which onRequestPermissionsResult matches.
				DialogHelp.showMsgTwoButtonTitle(mContext, getString(R.string.ocr_camera_permission_dialog_title),
						getString(R.string.ocr_camera_permission_dialog_msg),
						"同意",
						"取消",new View.OnClickListener(){
					@Override
					public void onClick(View view) {
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// 开启相机权限
						PermissionTipOverlayHelper.showUntilWindowFocusReturn(QrCodeActivity.this, R.string.ocr_camera_permission_tip_desc);
						ActivityCompat.requestPermissions(QrCodeActivity.this, new String[] {
								Manifest.permission.CAMERA
						}, 222);
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
					}
				});
			} else
				{
					initCamera(holder);
				}

		} else {
			initCamera(holder);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
		// Only request 222, raised in checkCameraPermision, is handled here, and the tip overlay
		// is hidden whatever the outcome.
		switch (requestCode){
			case 222:
				PermissionTipOverlayHelper.hide(this);
				if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){//用户同意权限,执行我们的操作
					CameraManager.init(getApplication());
				}else{
					Toast.makeText(this, "很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}

	}




	private void setTitle(){
		registerHeadComponent("添加防伪标识", 0, "", 0, null,
				"保存", 0, new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						saveCodes();
						SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
					}
				});
		changeCommonHeaderBlack();
	}

	private void saveCodes() {
		// An empty list is refused, so RESULT_OK from this path always carries at least one code.
		if (mCodes.size() == 0) {
			Util.showToast(mContext, "请扫描添加防伪码后再进行保存");
			return;
		}
		Intent intent = new Intent();
		// The cast holds because mCodes is either the ArrayList from the intent or a new
		// ArrayList.
		intent.putStringArrayListExtra("codes", (ArrayList<String>) mCodes);
		this.setResult(RESULT_OK, intent);
		QrCodeActivity.this.finish();
	}

	
	private void initCamera(SurfaceHolder surfaceHolder) {
		// Open failures are swallowed, so no handler is created and no decoding starts until a
		// later open succeeds.
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// The handler is created once per open cycle; onPause nulls it so the next open builds a
		// fresh one.
		if (mHandler == null) {
			mHandler = new CaptureActivityHandler(this, mDecodeFormats,
					mCharacterSet);
		}
	}

	public Handler getHandler() {
		return mHandler;
	}

	public void handleDecode(Result rawResult, Bitmap barcode) {
		String codes = rawResult.getText();
		if (codes.contains("http://") && mMaxCount == -1) {
			Intent intent = new Intent(mContext, WebViewActivity.class);
			intent.putExtra("url", codes);
			intent.putExtra("title", "溯源查询");
			startActivity(intent);
			finish();
			return;
		}
		codes = codes.substring(codes.lastIndexOf("/") + 1, codes.length());
		if (!StringHelper.isLetterDigit(codes)) {
			Util.showToast(mContext, "请输入正确的单号:" + codes);
			// Every path that stays on screen restarts the preview so scanning continues after a
			// decode.
			resetCamera();
			return;
		}
		// Single-code mode returns the code under "code" without adding it to the list.
		if (mMaxCount == 1) {
			playBeepSoundAndVibrate();
			Intent intent = new Intent();
			intent.putExtra("code", codes);
			this.setResult(RESULT_OK, intent);
			QrCodeActivity.this.finish();
			return;
		}
		// Example: with max 3 and 3 codes already held, including any passed in, the fourth is
		// refused.
		if (mMaxCount != -1 && mCodes.size() >= mMaxCount) {
			Util.showToast(mContext, "该商品只能扫描" + mMaxCount + "个防伪码");
            resetCamera();
			return;
		}
		resetCamera();


		// A duplicate gets a toast and no beep or vibration.
		if (!mCodes.contains(codes)) {
			playBeepSoundAndVibrate();
			mCodes.add(codes);
			mAdapter.notifyDataSetChanged();
		} else {
			Util.showToast(mContext, "请勿录入重复的数据");
		}
	}

	public void resetCamera() {
		// Goes back through the permission check, which reopens the camera, before asking the
		// handler to restart the preview.
		checkCameraPermision(mSurfaceHolder);
		mHandler.sendEmptyMessage(R.id.restart_preview);
	}
	
	
	/**
	 * Creates the beep MediaPlayer in advance so that the sound can be
	 * triggered with the least latency possible.
	 */
	private void initBeepSound() {
		// The player is built only once; if preparing fails, mPlayer stays null and
		// playBeepSoundAndVibrate skips the sound.
		if (playBeep && mPlayer == null) {
			// The volume on STREAM_SYSTEM is not adjustable, and users found it
			// too loud,
			// so we now play on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mPlayer = new MediaPlayer();
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mPlayer.prepare();
			} catch (IOException e) {
				mPlayer = null;
			}
		}
	}

	/**
	 * Plays the beep and vibrates, each only when enabled.
	 */
	public void playBeepSoundAndVibrate() {
		if (playBeep && mPlayer != null) {
			mPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	public ViewfinderView getViewfinderView() {
		return mViewFinderView;
	}

	public void drawViewfinder() {
		mViewFinderView.drawViewfinder();

	}

	@Override
	protected void initEvents() {

	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Only the first surfaceCreated after a destroy opens the camera, using the holder saved
		// in onResume.
		if (!hasSurface) {
			hasSurface = true;
			checkCameraPermision(mSurfaceHolder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
							   int height) {

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The holder is fetched on each resume because resetCamera and surfaceCreated use the
		// stored one.
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		mSurfaceHolder = surfaceView.getHolder();
		// If the surface survived the pause, the camera opens now; otherwise it waits for
		// surfaceCreated.
		if (hasSurface) {
			checkCameraPermision(mSurfaceHolder);
		} else {
			mSurfaceHolder.addCallback(this);
			mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// These null values are passed unchanged to the CaptureActivityHandler that initCamera
		// builds.
		mDecodeFormats = null;
		mCharacterSet = null;

		playBeep = false;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler is quit and dropped before the camera is closed, so initCamera builds a new
		// one on the next open.
		if (mHandler != null) {
			mHandler.quitSynchronously();
			mHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		// Shuts down the inactivity timer created in initViews.
		mInactivityTimer.shutdown();
		super.onDestroy();
	}
	
	
}
