/*
 * Abstract base activity that adds shared behaviour on top of BaseActivity. On create it registers
 * with AppManager and subscribes to connectivity and Wi-Fi signal broadcasts, and undoes both in
 * onDestroy. setContentView and the setASContentView variants wrap each layout in a container
 * whose layout passes feed a keyboard-visibility check, and dispatchTouchEvent uses that flag to
 * hide the keyboard on taps outside the focused EditText and to drop some quick repeat taps.
 * Request failures show toasts and can start an update check, while instanll and onActivityResult
 * work together to install a downloaded APK, going through the unknown-sources settings screen
 * when needed.
 */
package com.vallador.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.vallador.R;
import com.vallador.activity.LoginActivity;
import com.vallador.activity.inventory.stockcheck.utils.SpManager;
import com.vallador.utils.PgyUpdateUtil;
import com.vallador.utils.SensorsDataUtil;
import com.vallador.utils.Utils;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.HandlerException;
import com.melvetix.net.NetworkReceiver;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.ClickFilter;
import com.melvetix.utils.KeyBoardHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

import java.io.File;
import java.util.List;

public abstract class AppBaseActivity extends BaseActivity {

    /**
     * Created on the thread that builds the activity; used to delay the keyboard-hide check in
     * dispatchTouchEvent.
     */
    public Handler handler = new Handler();

    /**
     * When false, the quick-repeat tap filter in dispatchTouchEvent is off; set through
     * setDispatchClick.
     */
    private boolean isDispatch = true;
    /**
     * When false, dispatchTouchEvent skips all its own handling and hands every event straight to
     * the framework.
     */
    protected boolean isNeedDispatch = true;

    private boolean isKeybroadShow = false;

    /**
     * Subclasses clear this to stop onRequestFaildAction from toasting the server message.
     */
    protected boolean isShowToast = true;

    /**
     * Minimum gap in milliseconds (5 s) between two update checks started by failed requests.
     */
    public static  final long INTERVAL = 5*1000;

    private boolean isFullScreen = true;

    /**
     * Static, so only the first layout measurement in the process, in whichever activity,
     * calibrates virtualHeight; later ones only toggle the keyboard flag.
     */
    private static boolean hasGetStatus;

    private File mFile;
    private String filePath;

    /**
     * Screen height outside the visible frame while the keyboard is hidden, subtracted before
     * comparing heights; static, so all instances share it.
     */
    private static int virtualHeight;

    private int visibleHeight;
    private int height;
    private Rect visibleRect;

    public Context mContext;

    RssiReceiver rssiReceiver;

    NetworkReceiver netReceiver;

    private View mView;

    /**
     * Time of the last update check started from onRequestFaildAction; static so the 5-second
     * limit holds across all activities.
     */
    private  static long lastclick;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so it is already set if anything during base creation
        // uses it.
        mContext = this;

        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        registerNetworkReceiver();
        registerRssiReceiver();
    }

    @Override
    protected void registerNetworkReceiver(){
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netReceiver = new NetworkReceiver();
        // The activity itself is the listener for connectivity changes.
        netReceiver.setOnNetworkChangedListener(this);
        //注册广播
        registerReceiver(netReceiver, myIntentFilter);
    }

    public void registerRssiReceiver(){
        rssiReceiver = new RssiReceiver();
        IntentFilter intentFilter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
        registerReceiver(rssiReceiver,intentFilter);
    }

    public boolean isKeybroadShow() {
        return isKeybroadShow;
    }

    @Override
    protected void offLine() {
        startActivity(LoginActivity.class);
    }

    protected <T extends View> T inflate(int id) {
        return (T) getLayoutInflater().inflate(id, null);
    }

    @Override
    protected void onRequestFaildAction(final Response<?> response) {
        super.onRequestFaildAction(response);
        // Only code 113 together with this exact message starts the update path; any other message
        // with code 113 just gets the toast.
        if (113 == response.getCode() && "版本过低，请更新版本".equals(response.getMsg())) {
            // 版本过低需要更新
            if (System.currentTimeMillis() - lastclick > INTERVAL) {
                // The applyConcact preference, false by default, decides whether the update check
                // runs.
                boolean applyConcact = SharedPreferencesHelper.getSharedPreferences().getBoolean("applyConcact",false);
                if(applyConcact){
                    // 开启时通过蒲公英检查更新
                    PgyUpdateUtil.getInstance().pgyCheckUpdate(this, false, false);
                }
                lastclick = System.currentTimeMillis();
            }
        }
        if(isShowToast){
            // Posted to the UI thread so the toast appears whatever thread delivered the failure.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Util.showToast(mContext, response.getMsg());
                }
            });
        }
    }

    @Override
    protected void onNetworkChangedForChildren(boolean isConnected, int type) {
        super.onNetworkChangedForChildren(isConnected, type);
        // On loss of connection the stored signal strength becomes -1 and the analytics dynamic
        // super properties are registered again.
        if(!isConnected){
            SpManager.setSignalStrength(-1);
            SensorsDataUtil.registerDynamicSuperProperties();
        }
    }

    @Override
    protected void onErrorAction(String url, HandlerException exception) {
        super.onErrorAction(url, exception);
        // No toast when the error has no message, or for the one coupon query path listed.
        if (!StringHelper.isNull(exception.message) && !"coupon/2.9.90/queryUnUseV2".equals(url))
            Util.showToast(getApplicationContext(), exception.message);
    }

    @Override
    protected void initVariables() {
    }

    public void setContentView(int layoutId) {
        // Inflates with no parent and goes through the View overload, so every layout gets the
        // same wrapper and keyboard listener.
        setContentView(inflate(layoutId));
    }

    public void setStatuesBg() {
        // The system status-bar background view is looked up once by its framework id name and
        // cached; if it is not found, nothing changes and isset stays false.
        if (statusBarView == null)
            statusBarView = getWindow().findViewById(getResources().getIdentifier("statusBarBackground", "id", "android"));
        if (statusBarView != null) {
            statusBarView.setBackgroundResource(R.drawable.shape);
            isset = true;
        }
    }

    private View statusBarView;
    private boolean isset;

    public void setFullScreen(boolean isFullScreen) {
    }
    @Override
    public void setContentView(View layoutView) {
        // Wraps the layout in view_linearlayout, filling it, and keeps the wrapper as mView; mView
        // must be set before setKeyboradListener, which attaches to it.
        LinearLayout ll = inflate(R.layout.view_linearlayout);
        ll.addView(layoutView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mView = ll;
        super.setContentView(ll);
        setKeyboradListener();
    }

    public int getStatusHeight(Context context) {

        // Reads the internal status_bar_height dimension through reflection and returns -1 if any
        // step throws, for example when the class or field is absent.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    private FrameLayout contentView;

    public void setASContentView(int layoutId) {
        setASContentView(inflate(layoutId));
    }
    public void setASContentView(View layoutView) {
        // Places the layout inside fl_content_view of activity_base, which then goes through
        // setContentView(View) and so is wrapped again; getContentView returns fl_content_view
        // afterwards.
        View view = inflate(R.layout.activity_base);
        contentView = view.findViewById(R.id.fl_content_view);
        contentView.addView(layoutView);
        setContentView(view);
    }

    public void setNoTitle() {
        View title = findViewById(R.id.layout_title);
        if (title != null)
            title.setVisibility(View.GONE);
    }

    public FrameLayout getContentView() {
        return contentView;
    }

    public void setASContentView(int layoutId, int contentViewId) {
        setASContentView(inflate(layoutId), contentViewId);
    }

    public void setASContentView(View layoutView, int contentViewId) {
        ViewGroup view = inflate(R.layout.activity_base);
        // Here contentView is the given child of the caller's own layout rather than
        // fl_content_view, so getContentView returns that child.
        contentView = layoutView.findViewById(contentViewId);
        ViewGroup fl = view.findViewById(R.id.fl_content_view);
        fl.addView(layoutView);
        setContentView(view);
    }
    //键盘状态监听start
    private void setKeyboradListener() {
        // Runs the keyboard check on every global layout pass of the wrapper, for example when the
        // window resizes for the keyboard.
        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                getKeyboardStatus();
            }
        });
    }
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        response.getCode();
    }

    private void getKeyboardStatus() {
        // The keyboard counts as hidden when the visible frame height equals screen height minus
        // the frame top minus virtualHeight. Example: screen 1920, top 72, virtualHeight 144 and
        // visible 1704 give hidden; with an 800-pixel keyboard, visible drops to 904 and it reads
        // as shown.
        visibleRect = new Rect();
        mView.getWindowVisibleDisplayFrame(visibleRect);
        visibleHeight = visibleRect.height();
        Display display = ((WindowManager) getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        height = display.getHeight();
        if ((visibleHeight == (height - visibleRect.top - virtualHeight)))
            keyHideDeal();
        else
            keyShowDeal();
        // Set after the first measurement, so keyShowDeal calibrates only once.
        hasGetStatus = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().finishActivity(this);
        if(netReceiver!=null){
            unregisterReceiver(netReceiver);
        }
        if(rssiReceiver!=null){
            unregisterReceiver(rssiReceiver);
        }
    }

    public void keyHideDeal() {
        System.out.println("~~~~~~~~~~~~~~~~~~~keyHideDeal");
        isKeybroadShow = false;
    }

    public void keyShowDeal() {
        System.out.println("~~~~~~~~~~~~~~~~~~~keyShowDeal");

        // Before calibration a mismatch sets virtualHeight instead of the flag, for example 1920 -
        // 72 - 1704 = 144. A gap over 200 pixels resets it to 0, and isKeybroadShow stays false on
        // that pass.
        if (hasGetStatus) {
            isKeybroadShow = true;
        } else {
            virtualHeight = height - visibleRect.top - visibleHeight;
            if (virtualHeight > 200) {
                virtualHeight = 0;
            }
        }
    }

    public void setNeedDispatch(boolean isNeedDispatch) {
        this.isNeedDispatch = isNeedDispatch;
    }

    public void setDispatchClick(boolean dispatch) {
        isDispatch = dispatch;
    }

    private float UP_X = 0;
    private float DOWN_X = 0;
    private float UP_Y = 0;
    private float DOWN_Y = 0;

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        if (!isNeedDispatch)
            return super.dispatchTouchEvent(ev);
        // Each gesture's up position is kept for comparison at the next down.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            UP_X = ev.getX();
            UP_Y = ev.getY();
        }

        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 按下时的坐标
            float downTouchY;
            // downTouchY is the vertical distance between the previous down and the following up;
            // -1 marks the first touch, when all four stored coordinates are still 0.
            if (UP_X == 0 && DOWN_X == 0 && UP_Y == 0 && DOWN_Y == 0) {
                downTouchY = -1;
            } else {
                downTouchY = Math.abs(UP_Y - DOWN_Y);
            }
            DOWN_X = ev.getX();
            DOWN_Y = ev.getY();

            // A new down is consumed and never reaches the views when the filter is on,
            // ClickFilter.filter() returns true and the previous gesture moved less than 20 pixels
            // vertically. Example: down at y=500 and up at y=510 give 10; a swipe from 500 to 800
            // gives 300 and passes this check.
            if (isDispatch&&ClickFilter.filter() && downTouchY < 20&&downTouchY!=-1)
                return true;

            if (isKeybroadShow) {
                // 隐藏后,再次点击,键盘已经隐藏,如果再次点击隐藏的键盘,同样消费事件，所以加了一次判断
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        View v = getCurrentFocus();
                        if (isShouldHideInput(v, ev)) {
                            KeyBoardHelper.hideInput(AppBaseActivity.this);
                        }
                    }
                }, 200);
            }
        }
        try {
            // Any exception from normal dispatch is swallowed, and the event is reported as not
            // handled.
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // No focused view, or a non-EditText one, never hides the keyboard. Bounds are strict, so
        // a tap exactly on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    protected void showBar(Activity activity, boolean isRound) {
        // The bar is created once; isRound chooses its style only on that first call, and later
        // calls just show it.
        if (progressBarWhiteBack == null) {
            if (isRound)
                progressBarWhiteBack = Utils.createProgressBar(activity, null);
            else
                progressBarWhiteBack = Utils.createProgressBarWhiteBack(activity, null);
        }
        progressBarWhiteBack.setVisibility(View.VISIBLE);
    }

    protected void hideBar() {
        // Call only after showBar has created the bar.
        progressBarWhiteBack.setVisibility(View.GONE);
    }

    protected View progressBarWhiteBack;
    //检查权限
    public boolean hasPermission(String... permissions) {
        // True only if every permission is granted; an empty list gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    //申请权限
    public void requestPermission(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 with an upgrade strategy already known starts the download at once,
        // whatever the grant results.
        if(requestCode==1&& null!=PgyUpdateUtil.getInstance().getUpgradeStrategy()){
            //如果已经有更新信息了，直接开始下载
            PgyUpdateUtil.getInstance().startDownload();
        }
    }

    public void setFile(File file){
        mFile = file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 808 is the request code instanll uses for the unknown-sources settings screen; on return
        // the install is retried only on API 26+ and only if installs are now allowed.
        if (requestCode == 808) {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (b) {
                    //安装应用
                    if(null!=mFile&&mFile.exists()){
                        instanll(mFile);
                    }else{
                        // Falls back to the path instanll saved in preferences, which covers mFile
                        // being null, for example in a recreated activity.
                        String path = SharedPreferencesHelper.getSharedPreferences().getString("installFilePath","");
                        if(!StringHelper.isNull(path)){
                            mFile = new File(path);
                            instanll(mFile);
                        }
                    }
                }
            }
        }
    }

    public void instanll(File file){
        mFile = file;
        filePath = file.getAbsolutePath();
        //保存文件路径
        SharedPreferencesHelper.getSharedPreferences().edit().putString("installFilePath",filePath).commit();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 the APK is passed as a FileProvider content URI with read permission
        // granted; below that a plain file URI is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                boolean b = getPackageManager().canRequestPackageInstalls();
                // On API 26+, without permission to install unknown apps, the settings screen
                // opens with request code 808 instead, and onActivityResult calls back into this
                // method.
                if (b) {
                    //安装应用
                    Uri apkUri = FileProvider.getUriForFile(mContext, "com.vallador.fileProvider", file);//在AndroidManifest中的android:authorities值
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, 0);
                    // Started only when some activity can handle the install intent; otherwise
                    // nothing happens.
                    if (resInfoList.size() > 0) {
                        startActivity(intent);
                    }
                } else {
                    //请求安装未知应用来源的权限
                    Uri packageURI = Uri.parse("package:" + this.getPackageName());
                    Intent intent1 = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    startActivityForResult(intent1,808);
                }
            }else{
                Uri apkUri = FileProvider.getUriForFile(mContext, "com.vallador.fileProvider", file);//在AndroidManifest中的android:authorities值
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                startActivity(intent);
            }

        } else {
            Uri uri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }
}
