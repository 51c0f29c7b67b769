/*
 * Runs the sign-in screen: phone-number login with an SMS code, ID-account login with a password,
 * registration, and guest login, ending on ValladorActivity. At start it finishes other
 * activities. On a pool thread it deletes the tables listed in AppConstans.DBTables.clazz2 and
 * rebuilds shared preferences so only a chosen set of keys survives. Requests go out through
 * ConnectionManager and their replies come back to onNetworkAction, which dispatches on the reply
 * command: login, then loginSuccess, then a face-verify check, then a status query, then the main
 * screen. The shared flags isLogin and isPhoneLogin decide which input fields getUserName,
 * getPassword and checkReadProtocal read.
 */
package com.vallador.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vallador.BuildConfig;
import com.vallador.R;
import com.vallador.activity.getsmscode.ModifyPasswordAction;
import com.vallador.activity.information.openshop.branchstore.SelectLoginAccountActivity;
import com.vallador.activity.inventory.stockcheck.utils.SpManager;
import com.vallador.base.AppBaseActivity;
import com.vallador.base.AppManager;
import com.vallador.db.dao.ValladorCheckDaoImpl;
import com.vallador.db.dao.ValladorReceiptAddrDaoImpl;
import com.vallador.db.dao.ValladorUserDaoImpl;
import com.vallador.db.util.DBHelper;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.ValladorCheckBean;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.CheckFaceVerifyBean;
import com.vallador.model.DownTimer;
import com.vallador.model.NewStoreApplyProcessBean;
import com.vallador.model.SelectLoginBean;
import com.vallador.model.StatusBean;
import com.vallador.model.UserLoginBean;
import com.vallador.model.WrapLoginAccountListBean;
import com.vallador.net.AccountCheck;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.DelView;
import com.vallador.ui.PasswordView;
import com.vallador.ui.country.CountryActivity;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.PgyUpdateUtil;
import com.vallador.utils.SensorsDataUtil;
import com.vallador.utils.StatusBarUtil;
import com.dk.floatingview.FloatWindow;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.utils.AppCheckHelper;
import com.melvetix.utils.DateTimeHelper;
import com.melvetix.utils.KeyBoardHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.TableHelper;
import com.melvetix.utils.Util;
import com.melvetix.utils.encrypt.aes.BackAES;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Encrypt;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A single listener object, OnClickListener, handles every button, and a single network callback,
 * onNetworkAction, handles every reply. Most state lives in fields that these handlers read and
 * flip, so the same fields must be kept consistent when panels or tabs change.
 */
public class LoginActivity extends AppBaseActivity {
    /**
     * Minimum gap between two update checks started by a face-verify "version too low" failure.
     * For example, failures at 0 ms and 3000 ms trigger one check, and a third at 6000 ms triggers
     * another.
     */
    private static final long FACE_VERIFY_VERSION_UPDATE_INTERVAL = 5 * 1000L;

    /**
     * Static, so the throttle timestamp survives a recreated LoginActivity and is shared by every
     * instance in the process.
     */
    private static long mFaceVerifyVersionUpdateLastClick = 0;
    private TextView textView;
    private TextView txtDesc;
    private TextView txtStatus;
    private LinearLayout linRegisterAlert;
    TextView txtGetCode, txt_get_code_login;
    private Button button2;
    private ImageView imgLogo;
    private TextView txtGo, txt_go2, txt_go3;
    private Button btnLogin;
    /**
     * countDownTimer drives the 60-second cooldown on the registration code button and mcLogin the
     * one on the login code button; each is replaced by a new DownTimer on every accepted request.
     */
    private DownTimer countDownTimer, mcLogin;
    private LinearLayout linLogo, linMain;
    private DelView username;
    DelView del_phone_password;
    private DelView usernameID;
    PasswordView del_id_password;
    private DelView usernameRegister;
    private DelView del_code;
    PasswordView del_regidter_password;
    /**
     * Set to true only when a registration SMS request returns 409 and the code button is
     * re-enabled early.
     */
    public boolean isEdit = false;
    private ValladorUserDaoImpl userDaoImpl;
    private ValladorCheckDaoImpl valladorCheckDaoImpl;
    private RelativeLayout relative_choseCountry;
    private TextView edt_chosed_country_num, edt_chosed_country_num_register, tv_countryName;
    private EditText et_editUrl;
    private CheckBox cb_protocal, cb_protocal_register;
    private boolean isCheckedRegister, isCheckedLogin;
    private View mYourView;
    private TextView txt_price_argment, txt_go_user;
    TabLayout tab_layout;
    private RegisterView registerView;
    private LoginView loginView;
    private View view_register, view_login, view_phone_login, view_id_login;
    TextView tv_go_register, tv_go_login, tv_guest_login, tv_longin, tv_longin2;
    private TextView tv_foget_password;
    private int type;
    /**
     * isLogin is true while the login panel is shown and false on the register panel; the switch
     * buttons flip it. isTransIDLogin comes from the launching intent's "isIDLogin" extra and
     * makes initViews open the ID tab.
     */
    private boolean isLogin = true, isTransIDLogin;
    private ValladorUserBean mUser;
    // 游客
    String guesetName = "13800000000";
    String guestPassword = "GUEST_PASSWORD";

    @Override
    protected void initVariables() {
        AppManager.getInstance().finishAllActivity();
        ConnectionManager.getInstance().setVersion(AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION);
        isTransIDLogin = getIntent().getBooleanExtra("isIDLogin", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 登录页检测版本更新
     */
    private void checkVersionUpdateOnLoginPage() {
        if (SharedPreferencesHelper.getSharedPreferences().getBoolean("applyConcact", false)) {
            PgyUpdateUtil.getInstance().pgyCheckUpdate(LoginActivity.this, true, false);
        }
    }

    @Override
    protected void initViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mYourView = LayoutInflater.from(this).inflate(R.layout.activity_splish2, null);
        setSwipeBackEnable(false); // 登录页就不允许侧滑返回了
        // 是否全屏
        setFullScreen(false);

        if (!BuildConfig.IS_PUBLISH) {
            mYourView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FloatWindow
                            .get()
                            .show();
                }
            }, 200);
        }
        StatusBarUtil.setActivityWhiteBar(LoginActivity.this);
        StatusBarUtil.statusBarLightMode(LoginActivity.this);
        setContentView(mYourView);
        StatusBarUtil.setContentLayoutParamsOfTop(LoginActivity.this);
        txt_price_argment = (TextView) findViewById(R.id.txt_price_argment);
        txt_go_user = (TextView) findViewById(R.id.txt_go_user);
        cb_protocal = (CheckBox) findViewById(R.id.cb_protocal);
        cb_protocal_register = (CheckBox) findViewById(R.id.cb_protocal_register);
        // initSystemData runs off the main thread because it deletes database tables and commits
        // many preference edits; the rest of initViews continues without waiting for it.
        DefaultThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                initSystemData();
            }
        });

        tab_layout = findViewById(R.id.tl);
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        // Each tab carries its index as a tag. onTabSelected reads that tag to set isPhoneLogin
        // and to show either the phone panel or the ID panel, so the tag values must match the
        // checks below.
        tab_layout.addTab(tab_layout.newTab().setText("手机号登录").setTag(0));
        tab_layout.addTab(tab_layout.newTab().setText("ID账号登录").setTag(1));
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = (int) tab.getTag();
                if (index == 0) {
                    isPhoneLogin = true;
                    view_phone_login.setVisibility(View.VISIBLE);
                    view_id_login.setVisibility(View.GONE);
                } else if (1 == index) {
                    isPhoneLogin = false;
                    view_phone_login.setVisibility(View.GONE);
                    view_id_login.setVisibility(View.VISIBLE);
                }
                // The custom tab view is attached on first use in each callback, because a tab may
                // reach any of the three callbacks before the others have run.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView tv = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                tv.setTextAppearance(mContext, R.style.TabLayoutTextSize);
                tv.setTextColor(getResources().getColor(R.color.black_80));
                // Reports the tab selection to the Sensors Data auto-tracking helper; the unselect
                // and reselect callbacks only restyle.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView tv = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                tv.setTextAppearance(mContext, R.style.TabLayoutTextSize_two);
                tv.setTextColor(getResources().getColor(R.color.black_40));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);
                }
                TextView tv = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                tv.setTextAppearance(mContext, R.style.TabLayoutTextSize);
                tv.setTextColor(getResources().getColor(R.color.black_80));
            }
        });
        tv_go_register = (TextView) findViewById(R.id.tv_go_register);
        tv_foget_password = (TextView) findViewById(R.id.tv_foget_password);
        username = (DelView) findViewById(R.id.del_phone);
        username.setHint("请输入手机号");
        del_phone_password = (DelView) findViewById(R.id.del_phone_password);
        del_phone_password.setHint("请输入验证码");
        usernameID = (DelView) findViewById(R.id.del_id);
        usernameID.setHint("请输入ID账号");
        // ID accounts are capped at 8 characters in the input field.
        usernameID.setMaxLength(8);
        del_id_password = (PasswordView) findViewById(R.id.del_id_password);
        // Both password fields turn on PasswordView's regex checking; getPassword later reads
        // their value through getPassword(), not getText().
        del_id_password.setNeedRegex(true);
        del_id_password.getEditPassword().setHint("请输入登录密码");

        del_code = (DelView) findViewById(R.id.del_code);
        del_code.setHint("请输入验证码");
        usernameRegister = (DelView) findViewById(R.id.del_phone_register);
        usernameRegister.setHint("请输入手机号");
        del_regidter_password = (PasswordView) findViewById(R.id.del_regidter_password);
        del_regidter_password.setNeedRegex(true);
        del_regidter_password.getEditPassword().setHint("设置登录密码（6～12位）");
        txtGetCode = (TextView) findViewById(R.id.txt_get_code);
        txt_get_code_login = (TextView) findViewById(R.id.txt_get_code_login);
        relative_choseCountry = (RelativeLayout) findViewById(R.id.relative_choseCountry);
        tv_countryName = (TextView) findViewById(R.id.tv_countryName);
        edt_chosed_country_num_register = (TextView) findViewById(R.id.edt_chosed_country_num_register);
        txt_get_code_login.setOnClickListener(OnClickListener);
        txtGetCode.setOnClickListener(OnClickListener);
        relative_choseCountry.setOnClickListener(OnClickListener);
        tv_longin = (TextView) findViewById(R.id.tv_longin);
        tv_longin2 = (TextView) findViewById(R.id.tv_longin2);
        tv_guest_login = (TextView) findViewById(R.id.tv_guest_login);
        txt_go2 = (TextView) findViewById(R.id.txt_go2);
        txt_go3 = (TextView) findViewById(R.id.txt_go3);
        cb_protocal = (CheckBox) findViewById(R.id.cb_protocal);
        cb_protocal_register = (CheckBox) findViewById(R.id.cb_protocal_register);
        tv_go_login = (TextView) findViewById(R.id.tv_go_login);
        view_login = findViewById(R.id.view_login);
        view_register = findViewById(R.id.view_register);
        view_phone_login = findViewById(R.id.view_phone_login);
        view_id_login = findViewById(R.id.view_id_login);
        userDaoImpl = new ValladorUserDaoImpl(mContext);
        valladorCheckDaoImpl = new ValladorCheckDaoImpl(mContext);
        // Prefills remembered accounts. A phone account restores only the number, since its second
        // field takes a one-time SMS code. An ID account restores both ID and password. Each pair
        // is used only when both of its values are non-empty.
        String userName = SharedPreferencesHelper.getSharedPreferences().getString("userName", "");
        String userpassword = SharedPreferencesHelper.getSharedPreferences().getString("userpassword", "");
        String userNameID = SharedPreferencesHelper.getSharedPreferences().getString("userNameID", "");
        String userpasswordID = SharedPreferencesHelper.getSharedPreferences().getString("userpasswordID", "");
        if (!StringHelper.isNull(userName) && !StringHelper.isNull(userpassword)) {
            username.setText(userName);
        }
        if (!StringHelper.isNull(userNameID) && !StringHelper.isNull(userpasswordID)) {
            usernameID.setText(userNameID);
            del_id_password.getEditPassword().setText(userpasswordID);
        }
        // 切换到ID登录
        if (isTransIDLogin) {
            tab_layout.selectTab(tab_layout.getTabAt(1), true);
            isPhoneLogin = false;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initEvents() {
        tv_go_register.setOnClickListener(OnClickListener);
        tv_foget_password.setOnClickListener(OnClickListener);
        tv_longin.setOnClickListener(OnClickListener);
        tv_longin2.setOnClickListener(OnClickListener);
        tv_guest_login.setOnClickListener(OnClickListener);
        txt_go2.setOnClickListener(OnClickListener);
        txt_go3.setOnClickListener(OnClickListener);
        tv_go_login.setOnClickListener(OnClickListener);
        txt_go_user.setOnClickListener(OnClickListener);
        txt_price_argment.setOnClickListener(OnClickListener);
    }

    /**
     * 删除部分缓存数据
     */
    private void initSystemData() {
        // 删掉部分数据库内容
        TableHelper.deleteTableByClasses(new DBHelper(this).getReadableDatabase(), AppConstans.DBTables.clazz2);
        // 备份部分数据
        String currenturlString = "";
        // Server and download line choices are kept only in non-publish builds; in publish builds
        // both stay empty and are not written back.
        String currentDownloadUrl = "";
        if (!BuildConfig.IS_PUBLISH) {
            currentDownloadUrl = SharedPreferencesHelper.getSharedPreferences().getString("currentDownloadUrl", "");
        }
        if (!BuildConfig.IS_PUBLISH) {
            currenturlString = SharedPreferencesHelper.getSharedPreferences().getString("currentUrl", "");
        }
        // These two commits run before the clear below. Because commonAddr and mainFlag are not
        // re-put afterwards, they end up removed anyway.
        SharedPreferencesHelper.getSharedPreferences().edit().putString("commonAddr", "").commit();
        SharedPreferencesHelper.getSharedPreferences().edit().putString("mainFlag", "").commit();
        SharedPreferences.Editor editor = SharedPreferencesHelper.getSharedPreferences().edit();
        String warm_version = SharedPreferencesHelper.getSharedPreferences().getString("warm_version", "");
        String userName = SharedPreferencesHelper.getSharedPreferences().getString("userName", "");
        String userpassword = SharedPreferencesHelper.getSharedPreferences().getString("userpassword", "");
        String userNameID = SharedPreferencesHelper.getSharedPreferences().getString("userNameID", "");
        String userpasswordID = SharedPreferencesHelper.getSharedPreferences().getString("userpasswordID", "");
        String exceltimes = SharedPreferencesHelper.getSharedPreferences().getString("exceltimes", "");
        String excelpaths = SharedPreferencesHelper.getSharedPreferences().getString("excelpaths", "");
        Boolean applyConcact = SharedPreferencesHelper.getSharedPreferences().getBoolean("applyConcact", false);
        Boolean isShowFirstConcact = SharedPreferencesHelper.getSharedPreferences().getBoolean("isShowFirstConcact", false);
        boolean clickCommonAddrGuipe = SharedPreferencesHelper.getSharedPreferences().getBoolean("clickCommonAddrGuipe", false);
        boolean isInitTBS = SharedPreferencesHelper.getSharedPreferences().getBoolean("isInitTBS", false);

        Map<String, String> map = null;
        Map<String, Long> mapTime = null;
        // excelpaths and exceltimes are comma-separated lists of other preference keys. For
        // example, "a.xls,b.xls" makes the values stored under "a.xls" and "b.xls" be read now and
        // written back after the clear. Empty entries, such as from a trailing comma, are skipped.
        if (!StringHelper.isNull(excelpaths)) {
            map = new LinkedHashMap<String, String>();
            mapTime = new LinkedHashMap<String, Long>();
            // 把数据全部缓存
            Log.d("initSystemData", "initSystemData: " + excelpaths + exceltimes);
            // 重新缓存原先的excel信息
            String[] excelpathList = excelpaths.split(",");
            // Time keys are read as longs with default 0, so a listed key that has no stored value
            // is written back as 0.
            String[] exceltimeList = exceltimes.split(",");
            for (int i = 0; i < excelpathList.length; i++) {
                if (!StringHelper.isNull(excelpathList[i])) {
                    map.put(excelpathList[i], SharedPreferencesHelper.getSharedPreferences().getString(excelpathList[i], ""));
                }
            }
            for (int i = 0; i < exceltimeList.length; i++) {
                if (!StringHelper.isNull(exceltimeList[i])) {
                    mapTime.put(exceltimeList[i], SharedPreferencesHelper.getSharedPreferences().getLong(exceltimeList[i], 0));
                    Log.d("initSystemData", "initSystemData: gettime" + SharedPreferencesHelper.getSharedPreferences().getLong(exceltimeList[i], 0));
                }
            }
        }

        // Everything put into this editor from here on survives the clear; everything else is
        // removed once the editor is committed.
        editor.clear();
        // 判断是否存在需要保存的次数信息
        ValladorUserBean user = ValladorApplication.getMember(mContext);
        if (user != null && user.getMemberCardno() != null) {
            String dayTime = DateTimeHelper.getTime() + "-" + ValladorApplication.getMember(mContext).getMemberCardno();
            int surplusExcelImport = 0;// 剩余次数
            if (!StringHelper.isNull(dayTime)) {
                surplusExcelImport = SharedPreferencesHelper.getSharedPreferences().getInt(dayTime, 0);
            }
            if (surplusExcelImport > 0) {
                editor.putInt(dayTime, surplusExcelImport);
            }
        }
        if (!StringHelper.isNull(warm_version)) {
            // This commit flushes the clear, along with the day count and warm_version, early. The
            // puts that follow are then saved by the final commit on the same editor.
            editor.putString("warm_version", warm_version).commit();
        }
        // 缓存excel信息
        if (map != null) {
            for (String key : map.keySet()) {
                editor.putString(key, map.get(key));
                Log.d("initSystemData", "initSystemData:map " + key + map.get(key));
            }
        }
        if (mapTime != null) {
            for (String key : mapTime.keySet()) {
                editor.putLong(key, mapTime.get(key));
                Log.d("initSystemData", "initSystemData:maptime " + key + mapTime.get(key));
            }
        }
        // 清空首页缓存信息
        editor.putString("indexCache", "");
        // 重新保存账号密码信息
        editor.putString("userName", userName);
        editor.putString("userpassword", userpassword);
        editor.putString("userNameID", userNameID);
        editor.putString("userpasswordID", userpasswordID);
        editor.putString("exceltimes", exceltimes);
        editor.putString("excelpaths", excelpaths);
        if (!BuildConfig.IS_PUBLISH) {
            // 缓存服务器线路
            editor.putString("currentUrl", currenturlString);
            // 缓存下载线路
            editor.putString("currentDownloadUrl", currentDownloadUrl);
        }
        editor.putBoolean("applyConcact", applyConcact);
        // is_first is always forced to false here, whatever its previous value.
        editor.putBoolean("is_first", false);
        editor.putBoolean("isShowFirstConcact", isShowFirstConcact);
        editor.putBoolean("isInitTBS", isInitTBS);
        editor.putBoolean("clickCommonAddrGuipe", clickCommonAddrGuipe);
        editor.commit();
        // 清空盘点数据
        SpManager.setSeeInventoryContract(false);
        SpManager.setTempInventoryData("");
    }

    /**
     * One listener serves all clickable views and dispatches on the view id; every click, matched
     * or not, is reported to Sensors Data after the switch.
     */
    View.OnClickListener OnClickListener   = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_go_register:
                    view_register.setVisibility(View.VISIBLE);
                    view_login.setVisibility(View.GONE);
                    // Flipping, rather than setting, isLogin changes which fields getUserName,
                    // getPassword and checkReadProtocal read. Each panel switch toggles it once.
                    isLogin = !isLogin;
                    break;
                case R.id.tv_go_login:
                    view_register.setVisibility(View.GONE);
                    view_login.setVisibility(View.VISIBLE);
                    isLogin = !isLogin;
                    break;
                case R.id.txt_get_code:
                    getCode();
                    break;
                case R.id.tv_foget_password:
                    // 忘记密码
                    GetSmsCodeActivity.actionStart(mContext, "", new ModifyPasswordAction());
                    break;
                case R.id.txt_get_code_login:
                    getLoginCode();
                    break;
                // Both login buttons call login on the login panel and register on the register
                // panel, according to isLogin.
                case R.id.tv_longin:
                    if (isLogin) {
                        login(false, "");
                    } else {
                        register();
                    }
                    break;
                case R.id.tv_longin2:
                    if (isLogin) {
                        login(false, "");
                    } else {
                        register();
                    }
                    break;
                case R.id.tv_guest_login:
                    guestLogin();
                    break;
                case R.id.relative_choseCountry:
                    Intent country = new Intent();
                    country.setClass(mContext, CountryActivity.class);//CountryActivity为选择国家页面。
                    // Request code 12 is matched in onActivityResult, which copies the chosen
                    // country name and dialling code into the register panel.
                    startActivityForResult(country, 12);

                    break;
                case R.id.txt_go3:
                case R.id.txt_go2:
                    Intent privacyAgreement = new Intent(mContext, WebViewActivity.class);
                    privacyAgreement.putExtra("title", "隐私协议");
                    privacyAgreement.putExtra("url", "https://docs.example/agreement/secret.html");
                    startActivity(privacyAgreement);
                    break;
                case R.id.txt_go_user:
                    Intent userAgreement = new Intent(mContext, WebViewActivity.class);
                    userAgreement.putExtra("title", "用户协议");
                    userAgreement.putExtra("url", "https://docs.example/agreement/userSecret.html");
                    startActivity(userAgreement);
                    break;
                case R.id.txt_price_argment:
                    Intent price_argment = new Intent(mContext, WebViewActivity.class);
                    price_argment.putExtra("title", "承诺书");
                    price_argment.putExtra("url", "https://docs.example/agreement/price.html");
                    startActivity(price_argment);
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Requests a registration SMS code for the register panel. The number must be at least 6
     * characters and pass StringHelper.isMobile; for example "12345" stops at the length toast.
     * The dialling code selects the request: "+86" uses the inland call with bizType "1". "+852",
     * "+853" and "+886" use the international call with "1", and any other code uses "01". The
     * international number is sent as code and number joined by "#", for example "+852#61234567".
     */
    private void getCode() {
        String countryNumber = edt_chosed_country_num_register.getText().toString();
        String phonenumber = usernameRegister.getText();
        if (TextUtils.isEmpty(countryNumber)) {
            Util.showToast(mContext, "区号不能为空");
        }
        if (phonenumber.length() < 6) {
            Util.showToast(mContext, "电话号码最少为6位");
        } else {

            if (!StringHelper.isMobile(phonenumber)) {
                Util.showToast(mContext, "请输入正确的手机号");
            } else {
                if (countryNumber.equals("+86")) {
                    String bizType = "1";
                    ConnectionManager.getInstance().requestInLandSMSCode(phonenumber, bizType, false, ((BaseActivity) mContext).networkProcess);
                } else if (countryNumber.equals("+852") || countryNumber.equals("+853") || countryNumber.equals("+886")) {
                    ConnectionManager.getInstance().requestInternationalSMSCode(countryNumber + "#" + phonenumber, "1", false, ((BaseActivity) mContext).networkProcess);
                } else {
                    ConnectionManager.getInstance().requestInternationalSMSCode(countryNumber + "#" + phonenumber, "01", false, ((BaseActivity) mContext).networkProcess);
                }

                // Starts a 60-second cooldown that ticks each second on txtGetCode. The button
                // stays disabled until that cooldown ends, or until a 409 reply resets it in
                // onNetworkAction.
                countDownTimer = new DownTimer(60000, 1000, mContext, txtGetCode);
                countDownTimer.start();
                txtGetCode.setEnabled(false);
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(usernameRegister.getWindowToken(), 0);
            }
        }
    }

    /**
     * Same checks as getCode, for the login panel's phone field. There is no country code here,
     * and the request goes to sendLoginSmsCode.
     */
    private void getLoginCode() {
        String phonenumber = username.getText();
        if (phonenumber.length() < 6) {
            Util.showToast(mContext, "电话号码最少为6位");
        } else {
            if (!StringHelper.isMobile(phonenumber)) {
                Util.showToast(mContext, "请输入正确的手机号");
            } else {
                ConnectionManager.getInstance().sendLoginSmsCode(phonenumber, false, ((BaseActivity) mContext).networkProcess);

                mcLogin = new DownTimer(60000, 1000, mContext, txt_get_code_login);
                mcLogin.start();
                txt_get_code_login.setEnabled(false);
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(username.getWindowToken(), 0);
            }
        }
    }

    /**
     * Checks the agreement box, then reads the account and secret for the current panel. A manual
     * phone login sends the number and SMS code to getLoginAccountListNew, which may call back
     * here with isAutoLogin true. Every other case, including those callbacks, sends
     * requestUserLogin straight away. Returns true only in that direct-request case; a false
     * return can still lead to a later login.
     */
    public boolean login(boolean isAutoLogin, String autoPassword) {
        if (!checkReadProtocal()) {
            return false;
        }
        String user = getUserName();
        String p = getPassword();
        // On an automatic call, a non-empty autoPassword replaces the typed value. For example, a
        // single matched account calls login(true, pw): the phone field stays the user and pw is
        // sent as the password. An empty autoPassword, as from onActivityResult, keeps the value
        // from the current fields.
        if (isAutoLogin && !StringHelper.isNull(autoPassword)) {
            p = autoPassword;
        }

        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(p)) {
            KeyBoardHelper.hideInput(mContext);
            if (isPhoneLogin && !isAutoLogin) {
                getLoginAccountListNew(user, p);
            } else {
                ConnectionManager.getInstance().requestUserLogin(user, p, true, networkProcess, new LoadWindow(mContext));
                return true;
            }
        } else {
            Util.showToast(mContext, "用户名或密码不能为空！");
        }
        return false;
    }

    /**
     * Shared by both account-list callbacks to parse the decrypted account array, and by
     * loginSuccess to store the common address as JSON.
     */
    Gson gson = new Gson();

    /**
     * Posts mobile and password to the memberListByMobile endpoint and handles the reply exactly
     * as getLoginAccountListNew does: decrypt the account list, then log in directly or open the
     * selector.
     */
    private void getLoginAccountList(String user, String p) {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("mobile", user);
        params.put("password", p);
        String url = ConnectionManager.getInstance().SERVER_HOST + "/user/3.0.100/memberListByMobile";
        OkHttpManager.getInstance().postRequest(url, new LoadCallBack<WrapLoginAccountListBean>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, WrapLoginAccountListBean result) {
                if (200 != result.getStatus()) {
                    Util.showToast(mContext, result.getMessage());
                    return;
                }
                WrapLoginAccountListBean.AccountListWrapBean wrapBean = result.getContent();
                String dist = wrapBean.getDist();
                // The decryption key is the first six characters of the returned memberId followed
                // by a fixed suffix, the same derivation loginSuccess uses with the user id.
                String key = wrapBean.getMemberId().substring(0, 6) + "AES_KEY_SUFFIX";
                try {
                    String json = BackAES.decrypt(dist, key, Base64.DEFAULT);
                    ArrayList<SelectLoginBean> data = gson.fromJson(json, new TypeToken<ArrayList<SelectLoginBean>>() {
                    }.getType());
                    // Exactly one account logs in at once with that account's password. Any other
                    // count, zero included, opens SelectLoginAccountActivity with the whole list.
                    if (data.size() == 1) {
                        // 只有一个需要登录的账号,直接登录,不需要选择
                        String aPassword = data.get(0).getPassword();
                        login(true, aPassword);
                    } else {
                        // 跳转选择登录账号页面
                        Intent intent = new Intent(mContext, SelectLoginAccountActivity.class);
                        intent.putExtra("valladorMciros", data);
                        // The selector's reply is recognised in onActivityResult by resultCode
                        // 808, not by this request code.
                        startActivityForResult(intent, 808);
                    }
                } catch (Exception e) {
                    Util.showToast(mContext, e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            protected void onEror(Call call, int errorId, Exception e) {
                // The error toast is posted through tv_longin so it runs on the main thread even
                // if the HTTP callback does not; a null exception shows nothing.
                if (null != e) {
                    tv_longin.post(new Runnable() {
                        @Override
                        public void run() {
                            Util.showToast(mContext, e.getMessage());
                        }
                    });
                }
            }
        }, params, null);
    }

    /**
     * Posts mobile and the SMS code to the loginByCode endpoint. A non-200 status shows the server
     * message. Otherwise the content's dist field is AES-decrypted into a list of SelectLoginBean
     * that decides between direct login and account selection. Any failure inside the try shows
     * the exception message.
     */
    private void getLoginAccountListNew(String user, String code) {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("mobile", user);
        params.put("code", code);
        String url = ConnectionManager.getInstance().SERVER_HOST + "/user/3.0.118/loginByCode";
        OkHttpManager.getInstance().postRequest(url, new LoadCallBack<WrapLoginAccountListBean>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, WrapLoginAccountListBean result) {
                if (200 != result.getStatus()) {
                    Util.showToast(mContext, result.getMessage());
                    return;
                }
                WrapLoginAccountListBean.AccountListWrapBean wrapBean = result.getContent();
                String dist = wrapBean.getDist();
                String key = wrapBean.getMemberId().substring(0, 6) + "AES_KEY_SUFFIX";
                try {
                    String json = BackAES.decrypt(dist, key, Base64.DEFAULT);
                    ArrayList<SelectLoginBean> data = gson.fromJson(json, new TypeToken<ArrayList<SelectLoginBean>>() {
                    }.getType());
                    if (data.size() == 1) {
                        // 只有一个需要登录的账号,直接登录,不需要选择
                        String aPassword = data.get(0).getPassword();
                        login(true, aPassword);
                    } else {
                        // 跳转选择登录账号页面
                        Intent intent = new Intent(mContext, SelectLoginAccountActivity.class);
                        intent.putExtra("valladorMciros", data);
                        startActivityForResult(intent, 808);
                    }
                } catch (Exception e) {
                    Util.showToast(mContext, e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            protected void onEror(Call call, int errorId, Exception e) {
                if (null != e) {
                    tv_longin.post(new Runnable() {
                        @Override
                        public void run() {
                            Util.showToast(mContext, e.getMessage());
                        }
                    });
                }
            }
        }, params, null);
    }

    @Override
    public void keyHideDeal() {
        super.keyHideDeal();
    }

    @Override
    public void keyShowDeal() {
        super.keyShowDeal();

    }

    /**
     * True while the phone tab is active. It is read by login and by getUserName and getPassword,
     * and forced to false by the ID tab, isTransIDLogin, and a returned account selection.
     */
    private boolean isPhoneLogin = true;

    /**
     * Picks the field by panel and tab: phone or ID on the login panel, the registration phone on
     * the register panel. The value is trimmed. getPassword below follows the same branching but
     * does not trim.
     */
    public String getUserName() {
        if (isLogin) {
            if (isPhoneLogin) {
                return username.getText().trim();
            } else {
                return usernameID.getText().trim();
            }
        } else {
            return usernameRegister.getText().trim();
        }
    }

    /**
     * On the phone tab the "password" is the SMS code typed into del_phone_password, which
     * getLoginAccountListNew sends as the code.
     */
    public String getPassword() {
        if (isLogin) {
            if (isPhoneLogin) {
                return del_phone_password.getText();
            } else {
                return del_id_password.getPassword();
            }
        } else {
            return del_regidter_password.getPassword();
        }
    }

    /**
     * A full-screen white overlay added straight to the window's decor view the first time it is
     * shown. Later calls only toggle its visibility, so at most one mask is ever attached.
     */
    private View accountLoginMask;

    private void showAccountLoginMask() {
        if (accountLoginMask == null) {
            // 根view
            ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
            LinearLayout mask = new LinearLayout(this);
            mask.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mask.setOrientation(LinearLayout.VERTICAL);
            mask.setGravity(Gravity.CENTER);
            mask.setBackgroundColor(Color.WHITE);
            rootView.addView(mask);
            accountLoginMask = mask;
        }
        accountLoginMask.setVisibility(View.VISIBLE);
    }

    private void hideAccountLoginMask() {
        if (accountLoginMask != null) {
            accountLoginMask.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNetworkAction(final com.melvetix.net.parse.Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand().equals("faceverify/1.0.0/checkFaceVerify")) {
            if (response.getCode() == 200 && response.getContent() != null) {
                CheckFaceVerifyBean checkFaceVerifyBean = (CheckFaceVerifyBean) response.getContent();
                CheckFaceVerifyBean.CheckFaceVerifyResponseBean checkFaceVerifyResponseBean = checkFaceVerifyBean.getCheckFaceVerifyResponse();
                if (checkFaceVerifyResponseBean != null) {
                    // A user who must verify is sent to IdentityConfirmActivity instead of
                    // continuing. A missing response body, a failed check, or no verification
                    // needed all continue with requestQuryRTMciroInfo.
                    if (checkFaceVerifyResponseBean.isNeedVerify()) {
                        startActivity(IdentityConfirmActivity.class);
                    } else {
                        ConnectionManager.getInstance().requestQuryRTMciroInfo(this, networkProcess);
                    }
                } else {
                    ConnectionManager.getInstance().requestQuryRTMciroInfo(this, networkProcess);
                }
            } else {
                if (response.getCode() >= 400) {
                    Util.showToast(mContext, StringHelper.isNull(response.getMsg()) ? "检测失败" : response.getMsg());
                }
                ConnectionManager.getInstance().requestQuryRTMciroInfo(this, networkProcess);
            }
            return;
        }
        /**错误码处理**/
        if (response.getCode() >= 400) {
            Util.showToast(mContext, response.getMsg());
            return;
        }
        /**错误码处理 end**/

        if (response.getCommand().equals("dist/1.9.0/queryRTMciroInfo")) {
            StatusBean statusBean = (StatusBean) response.getContent();
            SharedPreferencesHelper.getSharedPreferences().edit().putString("authenstatus", statusBean.getAuthenStatus()).commit();
            SharedPreferencesHelper.getSharedPreferences().edit().putString("wbStatus", statusBean.getWbStatus()).commit();
            startActivity(ValladorActivity.class);
            finish();
            return;
        }

        if (response.getCommand().equals("sms/1.0.0/get_register_sms_code") || response.getCommand().equals("user/1.0.1/register")
                || response.getCommand().equals("sms/1.0.0/inlandRestSmsCode") || response.getCommand().equals("sms/1.9.0/internetRestSmsCode")) {

            // A 201 from register shows a success toast, and the check after the switch then logs
            // in with the same fields. getUserName and getPassword still read the register panel
            // because isLogin is false there.
            if (response.getCommand().equals("user/1.0.1/register")) {
                if (response.getCode() == 201) {
                    Util.showToast(mContext, "注册成功");
                }
            } else {
                switch (response.getCode()) {
                    // 409 on an SMS request stops the cooldown early and re-enables the
                    // registration code button so the user can retry at once.
                    case 409:
                        Util.showToast(mContext, response.getMsg());
                        countDownTimer.cancel();
                        isEdit = true;
                        txtGetCode.setText("获取验证码");
                        txtGetCode.setEnabled(true);
                        break;
                    case 404:
                        Util.showToast(mContext, response.getMsg());
                        break;
                    case 500:
                        Util.showToast(mContext, response.getMsg());
                        break;
                }
            }

            if (response.getCode() == 201) {
                ConnectionManager.getInstance().requestUserLogin(getUserName(), getPassword(), true, networkProcess, new LoadWindow(this));
            }
            return;
        }

        if (response.getCommand().equals("sms/1.0.0/inlandRestSmsCode")) {
            switch (response.getCode()) {
                case 200:
                    break;

                default:
                    break;
            }
            return;
        }
        // The 200 case below calls loginSuccess, which throws on a missing field or a failed
        // decryption. Such errors are only printed here, so no navigation follows.
        try {
            switch (response.getCode()) {
                case 200:
                    Hashtable<String, String> tables = response.getParams();
                    if (tables != null) {
                        String userName = tables.get("userName");
                        String password = tables.get("userpassword");

                        // Remembered credentials depend on how the login was made. A phone login
                        // stores userName and userpassword and clears the ID pair. An ID login
                        // does the reverse. A guest login stores nothing. A login right after
                        // registration is stored as the phone pair.
                        if (isLogin) {
                            if (!guesetName.equals(userName)) {
                                if (isPhoneLogin) {
                                    SharedPreferencesHelper.getSharedPreferences().edit().putString("userName", userName).commit();
                                    SharedPreferencesHelper.getSharedPreferences().edit().putString("userpassword", password).commit();
                                    SharedPreferencesHelper.getSharedPreferences().edit().putString("userNameID", "").commit();
                                    SharedPreferencesHelper.getSharedPreferences().edit().putString("userpasswordID", "").commit();
                                } else {
                                    SharedPreferencesHelper.getSharedPreferences().edit().putString("userNameID", userName).commit();
                                    SharedPreferencesHelper.getSharedPreferences().edit().putString("userpasswordID", password).commit();
                                    SharedPreferencesHelper.getSharedPreferences().edit().putString("userName", "").commit();
                                    SharedPreferencesHelper.getSharedPreferences().edit().putString("userpassword", "").commit();
                                }
                            }
                        } else {
                            SharedPreferencesHelper.getSharedPreferences().edit().putString("userName", userName).commit();
                            SharedPreferencesHelper.getSharedPreferences().edit().putString("userpassword", password).commit();
                            SharedPreferencesHelper.getSharedPreferences().edit().putString("userNameID", "").commit();
                            SharedPreferencesHelper.getSharedPreferences().edit().putString("userpasswordID", "").commit();
                        }
                    }
                    // 登录成功
                    mUser = loginSuccess(response);
                    SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isLogin", true).commit();
                    // Without a user id there is nothing to face-verify, so the main screen opens
                    // at once; otherwise the face-verify reply continues the chain in
                    // onNetworkAction.
                    if (mUser == null || StringHelper.isNull(mUser.getId())) {
                        startActivity(ValladorActivity.class);
                        finish();
                    } else {
                        // 检测是否需要身份证人脸识别核对
                        ConnectionManager.getInstance().checkFaceVerify(this, mUser.getId(), false, networkProcess, null);
                    }
                    break;
                case 400:
                case 500:
                    hideAccountLoginMask();
                    Util.showToast(mContext, response.getMsg());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String countryName = bundle.getString("countryName");
            String countryNumber = bundle.getString("countryNumber");

            edt_chosed_country_num_register.setText(countryNumber);
            tv_countryName.setText(countryName);
        }
        if (resultCode == 808) {
            if (data == null) {
                return;
            }
            SelectLoginBean selectedLogin = (SelectLoginBean) data.getSerializableExtra("selectLoginBean");
            if (selectedLogin == null) {
                return;
            }
            usernameID.setText(selectedLogin.getMciroNo());
            del_id_password.getEditPassword().setText(selectedLogin.getPassword());
            isPhoneLogin = false;
            login(true, "");
        }
    }

    @Override
    protected void onRequestFaildAction(com.melvetix.net.parse.Response<?> response) {
        if (response != null && "faceverify/1.0.0/checkFaceVerify".equals(response.getCommand())) {
            if (113 == response.getCode() && "版本过低，请更新版本".equals(response.getMsg())) {
                //用户版本过低：应该检测用户是否可用更新版本，然后提示其直接更新
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - mFaceVerifyVersionUpdateLastClick > FACE_VERIFY_VERSION_UPDATE_INTERVAL) {
                    if (SharedPreferencesHelper.getSharedPreferences().getBoolean("applyConcact", false)) {
                        PgyUpdateUtil.getInstance().pgyCheckUpdate(LoginActivity.this, false, false);
                    }
                    mFaceVerifyVersionUpdateLastClick = currentTimeMillis;
                }
                hideAccountLoginMask();
                if (isShowToast) {
                    Util.showToast(mContext, response.getMsg());
                }
                return;
            }
        }

        super.onRequestFaildAction(response);
        hideAccountLoginMask();
    }

    /**
     * && binds tighter than ||, so this reads as: on the login panel cb_protocal must be checked,
     * and on the register panel cb_protocal_register must be checked. Only the box of the visible
     * panel counts.
     */
    public boolean checkReadProtocal() {
        if (!cb_protocal.isChecked() && isLogin || !cb_protocal_register.isChecked() && !isLogin) {

            Util.showToast(mContext, "请您勾选示例App用户协议");
            return false;
        } else {
            return true;
        }
    }

    // 注册
    public boolean register() {
        if (!checkReadProtocal()) {
            return false;
        }
        String verifyCode = del_code.getText();
        String userPassword = getPassword();
        String userName = getUserName();

        if (userPassword.length() < 6) {
            Util.showToast(mContext, "密码长度不低于6位");
            return false;
        } else {
            ConnectionManager.getInstance().requestUserRegist(userName, userPassword, verifyCode, false, networkProcess);
            return true;
        }
    }

    // 游客登录
    public boolean guestLogin() {
        if (!checkReadProtocal()) {
            return false;
        }
        String user = guesetName;
        String p = guestPassword;
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(p)) {
            KeyBoardHelper.hideInput(mContext);
            ConnectionManager.getInstance().requestUserLogin(user, p, true, networkProcess, new LoadWindow(mContext));
            return true;
        } else {
            Util.showToast(mContext, "用户名或密码不能为空！");
        }
        return false;
    }

    /**
     * Turns a login reply into the in-memory user and its local storage. First it replaces the
     * stored token row and hands that token to ConnectionManager and AccountCheck. Next it
     * decrypts TPK and the profile JSON with a key derived from the user id. It copies profile
     * fields onto the user, caches flags in preferences, sets the user on ValladorApplication,
     * then writes the user and default address to the database. Any exception propagates to
     * onNetworkAction.
     */
    private ValladorUserBean loginSuccess(com.melvetix.net.parse.Response<?> response) throws Exception {
        //登录成功操作：
        ValladorUserBean user = new ValladorUserBean();

        UserLoginBean nBean = (UserLoginBean) response.getContent();
        String star = nBean.getStarLevel();
        //插入用户token
        ValladorCheckBean myTokenBean = new ValladorCheckBean(nBean.getToken(), Encrypt.md5(nBean.getToken().substring(0, 3) + nBean.getUser().getId() + "TOKEN_SALT"), nBean.getUser().getUserName());
        valladorCheckDaoImpl.delete();
        valladorCheckDaoImpl.insert(myTokenBean);
        ConnectionManager.getInstance().setInspectionBean(myTokenBean, nBean.getUser().getId());
        user = nBean.getUser();
        //解密流程
        String deKey = new String(AppCheckHelper.getDecryptKey(user.getId()));
        // The key actually used for both decryptions is the first six characters of the user id
        // followed by the fixed suffix. It is also kept in ValladorApplication.asKey for later
        // use.
        deKey = user.getId().substring(0, 6) + "AES_KEY_SUFFIX";
        //1.tpk
        String TPK = BackAES.decrypt(nBean.getTPK(), deKey, Base64.DEFAULT);
        //2.用户信息
        String Dist = BackAES.decrypt(nBean.getDist(), deKey, Base64.DEFAULT);

        ValladorApplication.asKey = deKey;
        // The decrypted profile is parsed with fastjson. When it yields null, the user keeps only
        // the fields from nBean.getUser(), and the preference writes below still run.
        ValladorMciroBean mciroBean = JSONObject.parseObject(Dist, ValladorMciroBean.class);
        if (mciroBean != null) {
            user.setAddress(mciroBean.getAddress());
            user.setIdentityNumber(mciroBean.getIdentityNumber());
            user.setRealName(mciroBean.getRealname());
            user.setSignal(mciroBean.getMicroSignal());
            user.setLevelnum(mciroBean.getLevelnum());
            user.setMemberCardno(mciroBean.getMemberCardno());
            user.setMobile(mciroBean.getLinkagePhone());
            user.setLevelname(mciroBean.getLevelname());
            user.setSex(mciroBean.getSex());
            user.setAuthCode(mciroBean.getAuthCode());
            user.setMciroStatus(mciroBean.getMciroStatus());
            user.setCustomerId(mciroBean.getId());
            user.setZagent(mciroBean.getZagent());
            user.setZagentname(mciroBean.getZagentname());
            user.setApplicationTime(mciroBean.getApplicationTime());
            user.setStringSuperManager(mciroBean.isSuperManager() ? "1" : "0");
            user.setStore(nBean.getStore());
            user.setStarLevel(star);
            // The zip-code flag comes from the user object itself, the one from nBean.getUser(),
            // not from the decrypted profile.
            user.setStringZipCode(user.isZipCode() ? "1" : "0");
            user.setArea(mciroBean.getArea());
            user.setAreaFullname(mciroBean.getAreaFullname());
            user.setConsigneeName(mciroBean.getConsigneeName());
            user.setConsigneePhone(mciroBean.getConsigneePhone());
            user.setIsComplete(mciroBean.isComplete());
            user.setIsSign(mciroBean.isSign());
            user.setStoreIsSign(mciroBean.isStoreIsSign());
            user.setEmail(mciroBean.getEmail());
            user.setRegisterLevel(mciroBean.getRegisterLevel());
            user.setStoreLevel(mciroBean.getStoreLevel());
            user.setPriceLevel(mciroBean.getPriceLevel());
            user.setIdentityType(mciroBean.getIdentityType());
            user.setStreetId(mciroBean.getStreetId());

            // hasStore is written only when the profile marks a store manager; otherwise the user
            // keeps whatever value came from nBean.getUser().
            if (mciroBean.isStoreManager()) {
                user.setHasStore("1");
            }
            user.setCommonAddress(nBean.getCommonAddress());
        }
        SharedPreferencesHelper.getSharedPreferences().edit().putString("mainFlag", nBean.getMainFlag()).commit();
        // 缓存常用地址信息
        if (nBean.getCommonAddress() != null) {
            SharedPreferencesHelper.getSharedPreferences().edit().putString("commonAddr", gson.toJson(nBean.getCommonAddress())).commit();
        } else {
            SharedPreferencesHelper.getSharedPreferences().edit().putString("commonAddr", "").commit();
        }
        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isComplete", user.isComplete()).commit();
        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isSign", user.isSign()).commit();
        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("storeIsSign", user.isStoreIsSign()).commit();
        SharedPreferencesHelper.getSharedPreferences().edit().putString("identityType", user.getIdentityType()).commit();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        // "1" when licenseStatus is "-1" with shopStatus "18" or "2", or licenseStatus is "2" with
        // shopStatus "25" or "2". For example "2" with "25" gives "1", while "-1" with "25" gives
        // "0". A missing store or licence status gives "0".
        String isSubmitCertification = "0"; // 是否已经提交过门店认证了
        NewStoreApplyProcessBean.EntityBean entityBean = nBean.getStore();
        String licenseStatus = "";
        String shopStatus = "";
        if (entityBean != null) {
            licenseStatus = entityBean.getLicenseStatus();
            shopStatus = entityBean.getShopStatus();
        }
        if (entityBean != null && !StringHelper.isNull(licenseStatus)) {
            if (
                    licenseStatus.equals("-1") &&
                            !StringHelper.isNull(shopStatus) &&
                            (shopStatus.equals("18")
                                    || shopStatus.equals("2")
                            )
            ) {
                isSubmitCertification = "1";
            } else if (
                    licenseStatus.equals("2") &&
                            !StringHelper.isNull(shopStatus) &&
                            (shopStatus.equals("25")
                                    || shopStatus.equals("2")
                    )
            ) {
                isSubmitCertification = "1";
            }
        } else {
            isSubmitCertification = "0";
        }
        if (nBean.getStore() != null && !StringHelper.isNull(nBean.getStore().getShopStatus())) {
            user.setShopStatus(nBean.getStore().getShopStatus());
        }
        if (nBean.getStore() != null && !StringHelper.isNull(nBean.getStore().getId())) {
            SharedPreferencesHelper.getSharedPreferences().edit().putString("storeId", nBean.getStore().getId()).commit();
        }

        SharedPreferencesHelper.getSharedPreferences().edit().putString("isSubmitCertification", isSubmitCertification).commit();
        // The use and freeze values always start at "0" after login, whatever the reply holds.
        user.setUseValue("0");
        user.setFreezeValue("0");
        user.setPayStatus(nBean.getPay());
        // setMember must come before saveData, because saveData reads the member back from
        // ValladorApplication to insert it.
        ValladorApplication.setMember(user);
        ValladorApplication.isShowNoSignPop = false;
        AccountCheck.login(myTokenBean, nBean.getUser().getId());
        saveData(nBean.getDefaultReceiver());
        // 保存tpk
        SharedPreferencesHelper.getSharedPreferences().edit().putString("tpk", TPK).commit();
        //==>神策 --绑定注册登录
        SensorsDataUtil.loginAndBindAndRegister(user);
        return user;
    }

    /**
     * 保存用户信息以及用户收货地址
     *
     * @param defaultReceiver 收货地址信息
     */
    public void saveData(ValladorReceiptAddrBean defaultReceiver) {
        userDaoImpl.delete();
        userDaoImpl.insert(ValladorApplication.getMember(mContext));

        if (defaultReceiver == null) {
            return;
        }
        Boolean enable = defaultReceiver.isEnable();
        defaultReceiver.setMyCanEdit(enable != null && enable ? "1" : "0");
        if (defaultReceiver != null) {
            ValladorReceiptAddrDaoImpl addrDaoImpl = new ValladorReceiptAddrDaoImpl(mContext);
            addrDaoImpl.delete();
            addrDaoImpl.insert(defaultReceiver);
        }
    }

    @Override
    protected void loadData() {

    }
}
