/*
 * Login form view that inflates its own layout and must sit inside a LoginActivity, because
 * initView casts the context to that class. login and guestLogin check the protocol box and the
 * input, then send an asynchronous request through ConnectionManager using the activity's
 * networkProcess callback. The response is then handed to onNetworkAction. On a 200 response,
 * loginSuccess builds the user from the response content. It stores the check record, the user and
 * the default address in local tables, writes several preference flags and sets static
 * ValladorApplication state. LauncherActivity later reads the isLogin flag and the stored rows for
 * auto-login.
 */
package com.vallador.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.vallador.R;
import com.vallador.db.dao.ValladorCheckDaoImpl;
import com.vallador.db.dao.ValladorReceiptAddrDaoImpl;
import com.vallador.db.dao.ValladorUserDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorCheckBean;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.NewStoreApplyProcessBean;
import com.vallador.model.UserLoginBean;
import com.vallador.net.AccountCheck;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.DelView;
import com.vallador.ui.PasswordView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.AppCheckHelper;
import com.melvetix.utils.KeyBoardHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.melvetix.utils.encrypt.aes.BackAES;
import com.squareup.picasso.Encrypt;

import java.text.DecimalFormat;
import java.util.Hashtable;

/**
 * 登录界面
 */
public class LoginView extends LinearLayout {

    /**
     * Hosting activity; the cast in initView throws ClassCastException if the context is any other
     * class.
     */
    private LoginActivity loginActivity;
    private ValladorUserDaoImpl userDaoImpl;
    private ValladorCheckDaoImpl valladorCheckDaoImpl;
    /**
     * Set only after a 200 response is parsed; until then it is null.
     */
    private ValladorUserBean mUser;

    private DelView username;
    private PasswordView passwordView;

    public LoginView(Context context) {
        this(context, null);
    }

    public LoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 1);
    }

    public LoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        loginActivity = (LoginActivity) context;
        LayoutInflater.from(loginActivity).inflate(R.layout.view_login, this);

        username = (DelView) findViewById(R.id.del_phone);
        passwordView  = (PasswordView) findViewById(R.id.pswd_login);
        passwordView.setNeedRegex(true);

        userDaoImpl = new ValladorUserDaoImpl(loginActivity);
        valladorCheckDaoImpl = new ValladorCheckDaoImpl(loginActivity);

        // Prefills the form with the name and password saved by the last successful login; an
        // empty saved value leaves the field blank.
        String userName = SharedPreferencesHelper.getSharedPreferences().getString("userName", "");
        String userPassword = SharedPreferencesHelper.getSharedPreferences().getString("userpassword", "");
        if (!StringHelper.isNull(userName)) {
            username.setText(userName);
        }
        if (!StringHelper.isNull(userPassword)) {
            passwordView.getEditPassword().setText(userPassword);
        }
    }

    public ValladorUserBean getValladorUser() {
        return mUser;
    }

    public String getUserName() {
        // Trimmed, so a name of only spaces counts as empty in login.
        return username.getText().trim();
    }

    public String getPassword() {
        return passwordView.getPassword();
    }


    /**
     * 开始登录
     */
    public boolean login() {
        // When the activity's protocol check fails, no request is sent and false is returned.
        if (!loginActivity.checkReadProtocal()) {
            return false;
        }

        String userId = getUserName();
        String password = getPassword();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(password)) {
            Util.showToast(loginActivity, "用户名或密码不能为空！");
            return false;
        }
        KeyBoardHelper.hideInput(loginActivity);
        // The request is asynchronous. true only means it was sent, and the outcome arrives
        // through networkProcess into onNetworkAction.
        ConnectionManager.getInstance().requestUserLogin(userId, password, true, loginActivity.networkProcess, new LoadWindow(loginActivity));
        return true;
    }

    /**
     * 游客登录
     */
    public boolean guestLogin() {
        if (!loginActivity.checkReadProtocal()) {
            return false;
        }

        // Uses a fixed guest account instead of the form input; otherwise the flow is the same as
        // login.
        String userId = "13000000000";
        String password = "GUEST_PASSWORD";
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(password)) {
            Util.showToast(loginActivity, "用户名或密码不能为空！");
            return false;
        }
        KeyBoardHelper.hideInput(loginActivity);
        ConnectionManager.getInstance().requestUserLogin(userId, password, true, loginActivity.networkProcess, new LoadWindow(loginActivity));
        return true;
    }

    /**
     * 网络处理
     *
     * @param response
     * @return
     */
    public int onNetworkAction(Response<?> response) {
        // Returns the response code, or -1 if anything throws, including parsing in loginSuccess.
        // A caller therefore sees 200 only when the whole success path finished.
        try {
            int code = response.getCode();
            switch (code) {
                case 200:
                    // Uses the name and password from the response params for the next prefill,
                    // and only when the params are present.
                    Hashtable<String, String> hashtable = response.getParams();
                    if (hashtable != null) {
                        String userName = hashtable.get("userName");
                        String userPassword = hashtable.get("userpassword");
                        SharedPreferencesHelper.getSharedPreferences().edit().putString("userName", userName).commit();
                        SharedPreferencesHelper.getSharedPreferences().edit().putString("userpassword", userPassword).commit();
                    }

                    // isLogin is written only after loginSuccess returns normally. A parse failure
                    // jumps to the catch, leaves auto-login off and returns -1.
                    mUser = loginSuccess(response);
                    SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isLogin", true).commit();
                    break;
                // For 400 and 500 the server message is shown as a toast; other codes are returned
                // without any message.
                case 400:
                    Util.showToast(loginActivity, response.getMsg() );
                    break;
                case 500:
                    Util.showToast(loginActivity, response.getMsg() );
                    break;
                default:
                    break;
            }
            return code;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * 登录成功，解析数据
     *
     * @param response
     * @return
     * @throws Exception
     */
    private ValladorUserBean loginSuccess(Response<?> response) throws Exception {
        ValladorUserBean user = new ValladorUserBean();

        // The content must be a UserLoginBean; any other type throws ClassCastException, and
        // onNetworkAction returns -1.
        UserLoginBean loginBean = (UserLoginBean) response.getContent();

        String token = loginBean.getToken();
        String starLevel = loginBean.getStarLevel();
        // Key = first three characters of the token + user id + a fixed suffix, then hashed with
        // md5. For example, token "abcdef" with id "42" gives "abc42" followed by the suffix. A
        // token shorter than three characters throws StringIndexOutOfBoundsException.
        final String tempStorageKey = loginBean.getToken().substring(0, 3) + loginBean.getUser().getId() + "SALT"; // 获取一个储存检查包的Key
        final String tempStorageValue = Encrypt.md5(tempStorageKey);
        ValladorCheckBean cs = new ValladorCheckBean( token, tempStorageValue, loginBean.getUser().getUserName());
        // Deleting before inserting keeps a single check row, which LauncherActivity.getTokenCode
        // reads as row 0.
        valladorCheckDaoImpl.delete();
        valladorCheckDaoImpl.insert(cs);


        // 设置检查包
        ConnectionManager.getInstance().setInspectionBean(cs, loginBean.getUser().getId());

        // Replaces the empty bean created above with the server's user object; the setters below
        // change that object.
        user = loginBean.getUser();
        String userId = user.getId();
        String privateKey = new String(AppCheckHelper.getDecryptKey(userId));
        // The key is the first six characters of the user id plus a fixed suffix; an id shorter
        // than six characters throws. The same key decrypts TPK and dist and is stored in
        // ValladorApplication.asKey.
        String defaultDecryptKey = user.getId().substring(0, 6) + "KEY_SUFFIX";
        String TPK = BackAES.decrypt(loginBean.getTPK(), defaultDecryptKey, 0);
        String entityDist = loginBean.getDist();

        String microMessageEntityString = BackAES.decrypt(entityDist, defaultDecryptKey, 0);
        ValladorApplication.asKey = defaultDecryptKey;

        // dist decrypts to JSON. When parsing yields null, none of the profile fields below are
        // set and the user keeps the server values.
        ValladorMciroBean mciro = JSONObject.parseObject(microMessageEntityString, ValladorMciroBean.class);
        if (mciro != null) {
            user.setAddress(mciro.getAddress());
            user.setIdentityNumber(mciro.getIdentityNumber());
            user.setRealName(mciro.getRealname());
            user.setSignal(mciro.getMicroSignal());
            user.setLevelnum(mciro.getLevelnum());
            user.setMemberCardno(mciro.getMemberCardno());
            user.setMobile(mciro.getLinkagePhone());
            user.setLevelname(mciro.getLevelname());
            user.setSex(mciro.getSex());
            user.setAuthCode(mciro.getAuthCode());
            //申请状态
            user.setMciroStatus(mciro.getMciroStatus());
            //如果单个数据更新 请单独在下面添加代码更改
            user.setCustomerId(mciro.getId());
            user.setZagent(mciro.getZagent());
            user.setZagentname(mciro.getZagentname());
            user.setApplicationTime(mciro.getApplicationTime());
            // Boolean flags are stored as the strings "1" and "0".
            user.setStringSuperManager(mciro.isSuperManager() ? "1" : "0");
            user.setStore(loginBean.getStore());
            user.setStarLevel(starLevel);
            // Reads the flag from the user object itself, not from the decrypted profile.
            user.setStringZipCode(user.isZipCode() ? "1" : "0");
            user.setArea(mciro.getArea());
            user.setAreaFullname(mciro.getAreaFullname());
            user.setConsigneeName(mciro.getConsigneeName());
            user.setConsigneePhone(mciro.getConsigneePhone());
            user.setIsComplete(mciro.isComplete());
            user.setIsSign(mciro.isSign());
            user.setStoreIsSign(mciro.isStoreIsSign());
            user.setEmail(mciro.getEmail());
            user.setRegisterLevel(mciro.getRegisterLevel());
            user.setStoreLevel(mciro.getStoreLevel());
            user.setPriceLevel(mciro.getPriceLevel());
            user.setIdentityType(mciro.getIdentityType());
            user.setStreetId(mciro.getStreetId());


            // hasStore is only ever set to "1" here; for a non-manager it keeps whatever value the
            // user already had.
            if (mciro.isStoreManager()) {
                user.setHasStore("1");
            }
        }
        // These flags are read from the user after the merge, so with a null profile they mirror
        // the server user object.
        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isComplete", user.isComplete()).commit();

        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isSign", user.isSign()).commit();
        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("storeIsSign", user.isStoreIsSign()).commit();
        SharedPreferencesHelper.getSharedPreferences().edit().putString("identityType", user.getIdentityType()).commit();

        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        /**
         * 账号是否需要缴纳认证费判断
         */
        NewStoreApplyProcessBean.EntityBean store = loginBean.getStore();
        String authentication = "";
        String storeSheet = "";
        if (store != null) {
            authentication = store.getLicenseStatus();
            storeSheet = store.getShopStatus();
        }


        // Becomes "1" only for these license/shop status pairs: license -1 with shop 18 or 2, or
        // license 2 with shop 25 or 2. For example, license "2" with shop "25" gives "1", and
        // license "2" with shop "18" gives "0". With no store or an empty license status it stays
        // "0".
        String pyValue = "0";
        if (store != null && !StringHelper.isNull(authentication)) {
            if (((authentication.equals("-1") && !StringHelper.isNull(storeSheet) && (storeSheet.equals("18") || storeSheet.equals("2")))) || ((authentication.equals("2") && !StringHelper.isNull(storeSheet) && (storeSheet.equals("25") || storeSheet.equals("2"))))) {
                pyValue = "1";
            }
        }

        if (loginBean.getStore() != null && !StringHelper.isNull(loginBean.getStore().getShopStatus())) {
            user.setShopStatus(loginBean.getStore().getShopStatus());
        }

        // storeId is written only when present, so a value from an earlier login remains
        // otherwise.
        if (loginBean.getStore() != null && !StringHelper.isNull(loginBean.getStore().getId())) {
            SharedPreferencesHelper.getSharedPreferences().edit().putString("storeId", loginBean.getStore().getId()).commit();
        }
        SharedPreferencesHelper.getSharedPreferences().edit().putString("isSubmitCertification", pyValue).commit();

        // 获取首次使用补贴额(暂时默认为0)
        user.setUseValue("0");

        // 获取冻结使用补贴差(暂时默认为0)
        user.setFreezeValue("0");

        user.setPayStatus(loginBean.getPay());

        // 这里的这两个静态变量都是在这里直接对其进行修改的
        ValladorApplication.setMember(user);
        ValladorApplication.isShowNoSignPop = false;

        AccountCheck.login(cs, loginBean.getUser().getId());

        // The default receiver may be null; then only the user row is saved.
        saveData(loginBean.getDefaultReceiver());

        SharedPreferencesHelper.getSharedPreferences().edit().putString("tpk", TPK).commit();

        return user;
    }



    /**
     * 1.保存用户信息 2.保存默认收货地址信息
     *
     * @param address
     */
    public void saveData(ValladorReceiptAddrBean address) {
        // Deleting before inserting keeps one user row, which LauncherActivity uses as index 0.
        userDaoImpl.delete();
        userDaoImpl.insert(ValladorApplication.getMember(loginActivity));

        if (address == null) {
            return;
        }

        // Boxed Boolean; null is treated like false, so canEdit becomes "0".
        Boolean isEnable = address.isEnable();
        if (isEnable != null && isEnable) {
            address.setMyCanEdit("1");
        } else {
            address.setMyCanEdit("0");
        }

        if (address != null) {
            ValladorReceiptAddrDaoImpl valladorReceiptAddrDaoImpl = new ValladorReceiptAddrDaoImpl(loginActivity);
            // Replaces any stored address, so at most one default address is kept.
            valladorReceiptAddrDaoImpl.delete();
            valladorReceiptAddrDaoImpl.insert(address);
        }
    }
}
