/*
 * Shows the splash screen, picks the next screen and then leaves. loadData sets the target class.
 * It is the main screen when the saved login flag is set and a local user row exists, and the
 * login screen otherwise. loadData then reads the splash ads from the local database and posts
 * message 3. The handler shows a random ad and then either schedules message 1 or 2 or jumps at
 * once. The isOver flag is shared by the handler, the ad click, skipAd and onDestroy, so a delayed
 * message cannot navigate after the user has already left.
 */
package com.vallador.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.base.AppBaseActivity;
import com.vallador.base.AppManager;
import com.vallador.db.dao.ValladorCheckDaoImpl;
import com.vallador.db.dao.ValladorEAidAdDaoImpl;
import com.vallador.db.dao.ValladorUserDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorCheckBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.EAidAd;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

/**
 * 启动页
 */
public class LauncherActivity extends AppBaseActivity {
    /**
     * Set to true when the ad is tapped, when it is skipped, or when the activity is destroyed.
     * The handler ignores every message while it is true, so a queued delayed jump cannot open a
     * second screen.
     */
    private boolean isOver;
    /**
     * Target of every jump. It is LoginActivity by default and becomes ValladorActivity in
     * loadData when a stored user is found for auto-login.
     */
    private Class<?> cls;
    private ValladorUserDaoImpl userDaoImpl;
    private ValladorEAidAdDaoImpl aidadDaoImpl;
    private EAidAd mEAidAd;
    /**
     * Filled in loadData before message 3 is posted; the message 3 branch calls size() on it, so
     * the order matters.
     */
    private List<EAidAd> mEAidAds;
    private ValladorCheckDaoImpl valladorCheckDaoImpl;

    /**
     * Message codes: 1 starts cls, 2 starts cls with isMQReceive=true, 3 shows the ad and arranges
     * the jump, and any other code only finishes.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (!isOver) {
                if (msg.what == 1) {
                    // While the activity tracked as current has the local class name
                    // engine.UpgradeActivity, the jump is skipped and the launcher is not
                    // finished.
                    if (AppManager.getInstance().currentActivity() != null && AppManager.getInstance().currentActivity().getLocalClassName().equals("engine.UpgradeActivity")) {
                        return false;
                    }
                    startActivity(cls);
                    finish();
                } else if (msg.what == 2) {
                    Intent intent = new Intent(mContext, cls);
                    intent.putExtra("isMQReceive", true);
                    startActivity(intent);
                    finish();
                } else if (msg.what == 3) {
                    // 展示广告图片
                    if (mEAidAds.size() > 0) {
                        // Picks one ad at random; with 3 ads, nextInt(3) gives index 0, 1 or 2.
                        int position = new Random().nextInt(mEAidAds.size());
                        mEAidAd = mEAidAds.get(position);
                        ImageView imgAdvertisingFigure = (ImageView) findViewById(R.id.img_advertising_figure);
                        imgAdvertisingFigure.setOnClickListener(listener);
                        Picasso.with(mContext).load(mEAidAd.getPath()).into(imgAdvertisingFigure);
                    } else {
                        // 隐藏跳过
                        findViewById(R.id.kk).setVisibility(View.GONE);
                    }
                    Intent intent = getIntent();
                    // No extras means a plain launch. Message 1 follows after 3000 ms when an ad
                    // is shown and after 1000 ms when there is none.
                    if (intent == null || getIntent().getExtras() == null) {
                        mHandler.sendEmptyMessageDelayed(1, mEAidAds.size() == 0 ? 1000 : 3000);
                    } else {
                        // A launch with extras first restores the stored check data into
                        // ConnectionManager.
                        getTokenCode();
                        Boolean isMQReceive = getIntent().getBooleanExtra("isMQReceive", false);
                        // An isMQReceive launch is forwarded after 1000 ms with the same flag
                        // through message 2. Other launches with extras jump at once and skip the
                        // ad delay.
                        if (isMQReceive) {
                            mHandler.sendEmptyMessageDelayed(2, 1000);
                        } else {
                            startActivity(cls);
                            finish();
                        }
                    }
                } else {
                    finish();
                }
            }
            return false;
        }
    });

    @Override
    protected void initVariables() {
        setFullScreen(false);
        StatusBarUtil.setActivityTransparencyBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_launcher);
        setSwipeBackEnable(false);
        // 默认显示登录页面
        cls = LoginActivity.class;
        // The DAOs are created here because loadData and getTokenCode both need them.
        userDaoImpl = new ValladorUserDaoImpl(this);
        aidadDaoImpl = new ValladorEAidAdDaoImpl(this);

        valladorCheckDaoImpl = new ValladorCheckDaoImpl(this);

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {
        // 账号自动登录
        // 获取到默认为false
        boolean isLogin = SharedPreferencesHelper.getSharedPreferences().getBoolean("isLogin", false);
        // Auto-login needs two things: the isLogin flag, which LoginView writes after a 200
        // response, and at least one local user row. Without either, cls stays LoginActivity.
        if (isLogin) {
            // 获取本地用户数据
            List<ValladorUserBean> userList = userDaoImpl.find();
            Log.d("ceshi", "loadData: "+userList.size()+"本地用户数据大于0才会进入主页面否则进入登录");

            if (userList.size() > 0) {
                // The first stored row becomes the app member; getTokenCode reads its id.
                ValladorApplication.setMember(userList.get(0));
                Log.d("ceshi", "loadData: "+userList.get(0).getMemberCardno());

                cls = ValladorActivity.class;
                getTokenCode();
            }
        }
        // 获取闪屏广告的数据
        mEAidAds = aidadDaoImpl.getAidadByType("SplashAds");
        // 展示广告并安排跳转
        mHandler.sendEmptyMessage(3);
    }

    /**
     * Tapping the ad sets isOver first, so the pending jump is dropped. The ad page is then opened
     * for a result, and onActivityResult resumes the jump when it returns.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            isOver = true;
            // 切换到WebViewActivity的跳转
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url", mEAidAd.getUrl());
            intent.putExtra("title", "资讯");
            startActivityForResult(intent, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the ad page, whatever its codes, continues to cls.
        startActivity(cls);
        finish();
    }

    /**
     * 读取本地保存的校验信息并设置到网络请求中
     */
    private void getTokenCode() {
        // Only the first stored check record is used. With none stored, a toast is shown and no
        // check data is set on ConnectionManager.
        List<ValladorCheckBean> value = valladorCheckDaoImpl.find();
        if(value.size() > 0) {
            ValladorCheckBean valladorCheckBean = value.get(0);
            ConnectionManager.getInstance().setInspectionBean(valladorCheckBean, ValladorApplication.getMember(this).getId());
        } else {
            Util.showToast(mContext, "数据发生异常,请退出账号重新登陆");
        }
    }

    /**
     * 跳过广告，跳转至目标页面
     *
     * @param view
     */
    public void skipAd(View view) {
        // Set before starting the next screen so that a still queued handler message does nothing.
        isOver = true;
        startActivity(cls);
        finish();
    }

    @Override
    protected void onDestroy() {
        isOver = true;
        // Clears all pending messages so no delayed jump runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
