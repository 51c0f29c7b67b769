package com.vallador.net;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.vallador.BuildConfig;
import com.vallador.activity.personal.model.QueryLicenceBean;
import com.vallador.db.dao.ValladorCheckDaoImpl;
import com.vallador.engine.AppConstans;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.Care;
import com.vallador.model.DistributeContactBean;
import com.vallador.model.DouyinCheckBean;
import com.vallador.model.Health;
import com.vallador.model.MiyaBindBo;
import com.vallador.model.MyCustomer;
import com.vallador.model.NewPolicyVerifyAndSignBean;
import com.vallador.model.ReceiptBean;
import com.vallador.model.Shopping;
import com.vallador.model.ValladorCheckBean;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.PanicBuyingHelp;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.interfaces.IResponseParser;
import com.melvetix.net.RequestTask;
import com.melvetix.net.agent.Manager;
import com.melvetix.utils.StringHelper;
import com.squareup.picasso.Encrypt;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 联网管理器<br>
 * 集中所有的联网操作<br>
 */
public class ConnectionManager extends Manager {
    private static ConnectionManager instance;

    /**
     * Shared instance, used only by verifyandsign. Gson instances can be shared across threads.
     */
    Gson gson = new Gson();

    public static final int LOGIN = 1;
    public static final int LUCKBAG = 2;
    public static final int PENGPENG = 3;
    public static final int LIUMING = 4;
    public static final int YANGHAO = 5;
    public static final int JIEGE = 6;

    public static String MQ_AXQ = "http://10.0.100.225:8081/service";
    public static String JX_AXQ = "http://10.0.100.225:8081/service";
    public static String DANIU_AXQ = "http://10.0.100.180:8083/service";

    //电子签服务器地址
    public static String downloadContractUrl = "https://app-contract.shop.example/service";//正式

    /**
     * This is a public, non-final field read each time a task is built. Reassigning it redirects
     * every request built afterwards, but not one already passed to sendRequest.
     */
    public String SERVER_HOST = "https://micro-api.shop.example/service";
    public String LOGIN_TYPE_SERVER_HOST = "https://micro-api.shop.example/service";//正式

    /**
     * One parser instance is shared by every task this manager sends.
     */
    private IResponseParser parse = new ResponseParseFactory();

    private ConnectionManager() {
    }

    public void setDownloadContractUrl(String downloadContractUrl) {
        ConnectionManager.downloadContractUrl = downloadContractUrl;
    }

    // The test host of hosts 2 to 5 (luck bags, chat, ...); tests point it at the local stand-in server.
    public static String TEST_SERVER_HOST = "http://api.test-shop.example/service";

    public ConnectionManager setSERVER_HOST(int CHOOSE_HOST) {
        if (CHOOSE_HOST == LOGIN) {
            if (BuildConfig.IS_PUBLISH) {
                this.SERVER_HOST = "https://micro-api.shop.example/service";//正式
            } else {
                this.SERVER_HOST = LOGIN_TYPE_SERVER_HOST;
            }
        } else if (CHOOSE_HOST == PENGPENG) {
            this.SERVER_HOST = TEST_SERVER_HOST;
        } else if (CHOOSE_HOST == LUCKBAG) {
            this.SERVER_HOST = TEST_SERVER_HOST;
        } else if (CHOOSE_HOST == LIUMING) {
            this.SERVER_HOST = TEST_SERVER_HOST;
        } else if (CHOOSE_HOST == YANGHAO) {
            this.SERVER_HOST = TEST_SERVER_HOST;
        } else if (CHOOSE_HOST == JIEGE) {
            if (BuildConfig.IS_PUBLISH) {
                this.SERVER_HOST = "https://app-contract.shop.example/service";//正式
            } else {
                if (LOGIN_TYPE_SERVER_HOST.equals("http://api.test-shop.example/service")) {
                    this.SERVER_HOST = "https://app-contract.shop.example/service";//正式
                } else {
                    if (JX_AXQ.equals(downloadContractUrl)) {
                        this.SERVER_HOST = JX_AXQ;
                    } else {
                        this.SERVER_HOST = DANIU_AXQ;
                    }
                }
            }
        }
        return instance;
    }

    public ConnectionManager setLoginSERVER_HOST(String SERVER_HOST) {
        this.LOGIN_TYPE_SERVER_HOST = SERVER_HOST;
        return instance;
    }

    public ConnectionManager setRealToken(String realToken) {
        setToken(realToken);
        return instance;
    }

    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        instance.setSERVER_HOST(LOGIN);
        instance.setRealToken("");
        return instance;
    }

    private static class AuthCredential {
        String token;
        String checkcode;
        String userName;
        String userId;
        boolean valid;
        String reason;
    }

    public void setInspectionBean(ValladorCheckBean check, String userid) {
        this.token = check.getToken();
        this.userName = check.getUserName();
        this.checkcode = check.getCheckCode();
        this.userid = userid;
        this.version = AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION;
    }

    public void ensureAuthHeaders() {
        String memberUserId = resolveMemberUserId();

        if (isAuthCredentialValid(token, checkcode, userid)
                && (StringHelper.isNull(memberUserId) || memberUserId.equals(userid))) {
            if (StringHelper.isNull(version)) {
                version = AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION;
            }
            return;
        }

        if (!StringHelper.isNull(token) || !StringHelper.isNull(checkcode)) {
            Log.w("NetDiag", "ensureAuthHeaders memory invalid, will restore tokenLen=" +
                    (token == null ? 0 : token.length()) + " userId=" + userid);
            token = "";
            checkcode = "";
            userName = "";
            userid = "";
        }

        AuthCredential checkAuth = buildCredentialFromAccountCheck(memberUserId);
        if (checkAuth != null && checkAuth.valid) {
            applyAuthCredential(checkAuth, "AccountCheck");
            return;
        }
        if (checkAuth != null && !checkAuth.valid) {
            Log.w("NetDiag", "ensureAuthHeaders AccountCheck invalid: " + checkAuth.reason);
        }

        AuthCredential daoAuth = buildCredentialFromCheckDao(memberUserId);
        if (daoAuth != null && daoAuth.valid) {
            applyAuthCredential(daoAuth, "ValladorCheckDao");
            AccountCheck.applyCredentials(
                    new ValladorCheckBean(daoAuth.token, daoAuth.checkcode, daoAuth.userName),
                    daoAuth.userId);
            return;
        }
        if (daoAuth != null && !daoAuth.valid) {
            Log.w("NetDiag", "ensureAuthHeaders ValladorCheckDao invalid: " + daoAuth.reason);
        }
        Log.w("NetDiag", "ensureAuthHeaders no valid token found");
    }

    private String resolveMemberUserId() {
        try {
            Application app = ValladorApplication.getInstance();
            if (app == null) {
                return AccountCheck.getUserid();
            }
            ValladorUserBean member = ValladorApplication.getMember(app);
            if (member != null && !StringHelper.isNull(member.getId())) {
                return member.getId();
            }
        } catch (Exception ignored) {
            // Fall back to the account-check snapshot when the app/member context is not available yet.
        }
        return AccountCheck.getUserid();
    }

    public static String buildExpectedCheckCode(String token, String userId) {
        if (StringHelper.isNull(token) || token.length() < 3 || StringHelper.isNull(userId)) {
            return null;
        }
        try {
            return Encrypt.md5(token.substring(0, 3) + userId + "ans");
        } catch (Exception ignored) {
            return null;
        }
    }

    public static boolean isAuthCredentialValid(String token, String checkcode, String userId) {
        if (StringHelper.isNull(token) || StringHelper.isNull(checkcode) || StringHelper.isNull(userId)) {
            return false;
        }
        if (token.length() < 3) {
            return false;
        }
        String expectedCheckCode = buildExpectedCheckCode(token, userId);
        return !StringHelper.isNull(expectedCheckCode) && checkcode.equalsIgnoreCase(expectedCheckCode);
    }

    private AuthCredential buildCredentialFromAccountCheck(String memberUserId) {
        String checkToken = AccountCheck.getToken();
        if (StringHelper.isNull(checkToken)) {
            return null;
        }
        AuthCredential auth = new AuthCredential();
        auth.token = checkToken;
        auth.userName = AccountCheck.getUserName();
        auth.userId = StringHelper.isNull(memberUserId) ? AccountCheck.getUserid() : memberUserId;
        auth.checkcode = AccountCheck.getCheckCode();
        return validateOrRepairCredential(auth, "AccountCheck");
    }

    private AuthCredential buildCredentialFromCheckDao(String memberUserId) {
        try {
            Application app = ValladorApplication.getInstance();
            if (app == null) {
                return null;
            }
            List<ValladorCheckBean> checks = new ValladorCheckDaoImpl(app).find();
            if (checks == null || checks.size() == 0) {
                return null;
            }
            ValladorCheckBean check = checks.get(0);
            if (check == null || StringHelper.isNull(check.getToken())) {
                return null;
            }
            AuthCredential auth = new AuthCredential();
            auth.token = check.getToken();
            auth.userName = check.getUserName();
            auth.checkcode = check.getCheckCode();
            auth.userId = StringHelper.isNull(memberUserId) ? AccountCheck.getUserid() : memberUserId;
            return validateOrRepairCredential(auth, "ValladorCheckDao");
        } catch (Exception e) {
            Log.w("NetDiag", "buildCredentialFromCheckDao fail: " + e.getMessage());
            return null;
        }
    }

    private AuthCredential validateOrRepairCredential(AuthCredential auth, String source) {
        if (auth == null || StringHelper.isNull(auth.token)) {
            return null;
        }
        if (StringHelper.isNull(auth.userId)) {
            auth.valid = false;
            auth.reason = source + " missing userId";
            return auth;
        }
        if (auth.token.length() < 3) {
            auth.valid = false;
            auth.reason = source + " token too short";
            return auth;
        }
        String expectedCheckCode = buildExpectedCheckCode(auth.token, auth.userId);
        if (StringHelper.isNull(expectedCheckCode)) {
            auth.valid = false;
            auth.reason = source + " cannot build checkcode";
            return auth;
        }
        if (StringHelper.isNull(auth.checkcode)) {
            auth.checkcode = expectedCheckCode;
            auth.valid = true;
            auth.reason = source + " repaired checkcode";
            return auth;
        }
        if (!auth.checkcode.equalsIgnoreCase(expectedCheckCode)) {
            auth.valid = false;
            auth.reason = source + " checkcode mismatch expectLen=" + expectedCheckCode.length()
                    + " actualLen=" + auth.checkcode.length();
            return auth;
        }
        auth.valid = true;
        auth.reason = source + " ok";
        return auth;
    }

    private void applyAuthCredential(AuthCredential auth, String source) {
        token = auth.token;
        checkcode = auth.checkcode;
        userName = auth.userName == null ? "" : auth.userName;
        userid = auth.userId;
        version = AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION;
        Log.i("NetDiag", "ensureAuthHeaders from " + source
                + " valid=true tokenLen=" + (token == null ? 0 : token.length())
                + " hasCheckcode=" + !StringHelper.isNull(checkcode)
                + " hasUserId=" + !StringHelper.isNull(userid)
                + " reason=" + auth.reason);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getToken() {
        return token;
    }

    public String getCheckcode() {
        return checkcode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * 用户登录
     *
     * @param phone            用户登录手机号
     * @param userpassword         用户登录密码
     * @param isShowdialog     是否显示弹窗
     * @param resultDataListener 监听器
     */
    public void requestUserLogin(String phone, String userpassword, boolean isShowdialog, ICommuDataListener resultDataListener, ILoadingBar mLoadingBar) {
        RequestTask _task = new RequestTask();
        _task.setLoadingBar(mLoadingBar);

        _task.setUrl(SERVER_HOST);
        _task.setCommand("user/1.0.0/login");
        _task.addParams("userName", phone);//用户登录手机号
        _task.addParams("userpassword", userpassword);//用户登录密码
        sendRequest(_task, "user/1.0.0/login", isShowdialog, resultDataListener);
    }

    /**
     * 获取注册短信验证码
     *
     * @param mobile             用户手机号
     * @param isShowdialog       是否显示弹窗
     * @param resultDataListener 监听器
     */
    public void requestSMSCode(String mobile, boolean isShowdialog, ICommuDataListener resultDataListener) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setCommand("sms/1.0.0/get_register_sms_code");
        _task.addParams("mobile", mobile);//用户手机号
        sendRequest(_task, "sms/1.0.0/get_register_sms_code", isShowdialog, resultDataListener);
    }

    /**
     * 获取对登录短信验证码
     *
     * @param mobile             用户手机号
     * @param isShowdialog       是否显示弹窗
     * @param resultDataListener 监听器
     */
    public void sendLoginSmsCode(String mobile, boolean isShowdialog, ICommuDataListener resultDataListener) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setCommand("sms/1.0.0/inlandRestSmsCode");//1.0.0中国内地
        _task.addParams("mobile", mobile);//用户手机号
        _task.addParams("type", "10");//短信类型
        _task.addParams("option", "SMS_OPTION_PLACEHOLDER");
        sendRequest(_task, "sms/1.0.0/inlandRestSmsCode", isShowdialog, resultDataListener);
    }

    /**
     * 获取国内注册短信验证码
     *
     * @param mobile             用户手机号
     * @param type               短信类型
     * @param isShowdialog       是否显示弹窗参数
     * @param resultDataListener 监听器参数
     */
    public void requestInLandSMSCode(String mobile, String type, boolean isShowdialog, ICommuDataListener resultDataListener) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setCommand("sms/1.0.0/inlandRestSmsCode");//1.0.0中国内地
        _task.addParams("mobile", mobile);//用户手机号
        _task.addParams("type", type);//短信类型
        _task.addParams("option", "SMS_OPTION_PLACEHOLDER");
        sendRequest(_task, "sms/1.0.0/inlandRestSmsCode", isShowdialog, resultDataListener);
    }

    /**
     * 获取国外登录短信验证码
     *
     * @param mobile             用户手机号
     * @param type               短信类型
     * @param isShowdialog       请求是否显示加载弹窗
     * @param resultDataListener 监听器
     */
    public void requestInternationalSMSCode(String mobile, String type, boolean isShowdialog, ICommuDataListener resultDataListener) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setCommand("sms/1.9.0/internetRestSmsCode");
        _task.addParams("mobile", mobile);//用户手机号
        _task.addParams("type", type);//短信类型
        _task.addParams("option", "SMS_OPTION_PLACEHOLDER");
        sendRequest(_task, "sms/1.9.0/internetRestSmsCode", isShowdialog, resultDataListener);
    }

    /**
     * 获取国外认证短信验证码
     *
     * @param mContext           上下文环境
     * @param mobile             用户手机号
     * @param type               短信类型
     * @param isShowdialog       请求是否显示加载弹窗
     * @param resultDataListener 监听器
     */
    public void requestInternationalAuthSMSCode(Context mContext, String mobile, String type, boolean isShowdialog, ICommuDataListener resultDataListener) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setCommand("sms/1.9.0/internetAuthSmsCode");
        _task.addParams("mobile", mobile);//用户手机号
        _task.addParams("type", type);//短信类型
        _task.addParams("userId", ValladorApplication.getMember(mContext).getId());//用户Id
        sendRequest(_task, "sms/1.9.0/internetAuthSmsCode", isShowdialog, resultDataListener);
    }

    /**
     * 获取国内认证短信验证码
     *
     * @param mContext           上下文环境
     * @param mobile             用户手机号
     * @param type               短信类型
     * @param isShowdialog       请求是否显示加载弹窗
     * @param resultDataListener 监听器
     */
    public void requestInLandAuthSMSCode(Context mContext, String mobile, String type, boolean isShowdialog, ICommuDataListener resultDataListener) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setCommand("sms/1.0.0/inlandAuthSmsCode");
        _task.addParams("mobile", mobile);//用户手机号
        _task.addParams("type", type);//短信类型
        _task.addParams("userId", ValladorApplication.getMember(mContext).getId());//用户Id
        sendRequest(_task, "sms/1.0.0/inlandAuthSmsCode", isShowdialog, resultDataListener);
    }

    /**
     * 获取采购订单列表
     *
     * @param pageNum            显示第几页
     * @param pageSize           显示多少条
     * @param isShowdialog       请求是否显示加载弹窗
     * @param resultDataListener 监听器
     */
    public void requestGetOrderFlow(Context mContext, int pageNum, int pageSize, boolean isShowdialog, ICommuDataListener resultDataListener, ILoadingBar mIloading) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setLoadingBar(mIloading);
        _task.setCommand("ordFlow/1.6.0/queryOrdFlow");
        _task.addParams("userId", ValladorApplication.getMember(mContext).getId());//汇总用户Id
        _task.addParams("pageNum", pageNum + "");//显示第几页面
        _task.addParams("pageSize", pageSize + "");//每页显示多少条
        sendRequest(_task, "ordFlow/1.6.0/queryOrdFlow", isShowdialog, resultDataListener);
    }

    /**
     * 获取采购订单子项
     *
     * @param sn                 商品单号
     * @param isShowdialog       请求是否显示加载弹窗
     * @param resultDataListener 监听器
     */
    public void requestGetOrderFlowDetails(String memberId, String sn, boolean isShowdialog, ICommuDataListener resultDataListener, ILoadingBar mIloading) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setLoadingBar(mIloading);
        _task.setCommand("ordFlow/1.6.0/queryOrdFlowItems");
        _task.addParams("memberId", memberId);//用户Id
        _task.addParams("sn", sn);//商品单号
        sendRequest(_task, "ordFlow/1.6.0/queryOrdFlowItems", isShowdialog, resultDataListener);
    }

    /**
     * 用户注册
     *
     * @param userName
     * @param userpassword
     * @param checkcode
     * @param isShowdialog
     * @param resultDataListener
     */
    public void requestUserRegist(String userName, String userpassword, String checkcode, boolean isShowdialog, ICommuDataListener resultDataListener) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setCommand("user/1.0.1/register");
        _task.addParams("userName", userName);
        _task.addParams("userpassword", userpassword);
        _task.addParams("checkcode", checkcode);
        sendRequest(_task, "user/1.0.1/register", isShowdialog, resultDataListener);
    }


    /**
     * 获取文章
     *
     * @param pageNum
     * @param pageSize
     * @param isShowdialog
     * @param resultDataListener
     */
    public void requestGetArticle(Context mContext, int pageNum, int pageSize, boolean isShowdialog, ICommuDataListener resultDataListener) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setCommand("article/1.0.0/index");
        _task.addParams("pageNum", pageNum + "");
        _task.addParams("pageSize", pageSize + "");
        _task.addParams("userId", ValladorApplication.getMember(mContext).getId());
        PanicBuyingHelp.manageNet(_task);
        sendRequest(_task, "article/1.0.0/index", isShowdialog, resultDataListener);
    }

    /**
     * 获取栏目
     *
     * @param pageNum
     * @param pageSize
     * @param category
     * @param isShowdialog
     * @param resultDataListener
     */
    public void requestGetArticleClass(Context context, int pageNum, int pageSize, String category, boolean isShowdialog, ILoadingBar mListViewLoading, ICommuDataListener resultDataListener) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setCommand("article/1.0.0/category");
        _task.setLoadingBar(mListViewLoading);
        _task.setExpires(5 * 60);
        _task.addParams("pageNum", pageNum + "");
        _task.addParams("pageSize", pageSize + "");
        _task.addParams("category", category);
        if (ValladorApplication.getMember(context) != null) {
            _task.addParams("userId", ValladorApplication.getMember(context).getId());
        }
        sendRequest(_task, "article/1.0.0/category", isShowdialog, resultDataListener);
    }

    /**
     * 获取广告位信息
     *
     * @param adPositionId
     * @param isShowdialog
     * @param resultDataListener
     */
    public void requestGetAd(String adPositionId, boolean isShowdialog, ICommuDataListener resultDataListener) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setCommand("ad/1.0.0/index");
        _task.addParams("adPositionId", adPositionId);
        sendRequest(_task, "ad/1.0.0/index", isShowdialog, resultDataListener);
    }

    /**
     * 获取首页资讯数据
     *
     * @param isShowdialog
     * @param resultDataListener
     */
    public void requestGetHomePageData(Context mContext, boolean isShowdialog, ICommuDataListener resultDataListener) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setExpires(60 * 5);
        _task.setCommand("article/1.7.0/homePage");
        _task.addParams("userId", ValladorApplication.getMember(mContext).getId());
        sendRequest(_task, "article/1.7.0/homePage", isShowdialog, resultDataListener);

    }


    /**
     * 搜索文章
     *
     * @param pageNum
     * @param pageSize
     * @param isShowdialog
     * @param resultDataListener
     */
    public void requestGetArticleSearch(Context context, String title, int pageNum, int pageSize, boolean isShowdialog, ICommuDataListener resultDataListener, ILoadingBar mListViewLoading) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setCommand("article/1.0.0/search");
        _task.setLoadingBar(mListViewLoading);
        _task.addParams("title", title);
        _task.addParams("pageNum", pageNum + "");
        _task.addParams("pageSize", pageSize + "");
        _task.addParams("userId", ValladorApplication.getMember(context).getId());
        PanicBuyingHelp.manageNet(_task);
        sendRequest(_task, "article/1.0.0/search", isShowdialog, resultDataListener);
    }

    /**
     * 第一次分销申请
     *
     * @param reserved           未使用
     * @param isShowdialog
     * @param resultDataListener
     */
    public void requestGetDistRegister(Context mContext, String reserved, String sex, String identityNumber, String microSignal, String realname,
                                       String levelnum, String linkagePhone, String address, String mciroImage, String identityImage,
                                       String backImage, String idType, boolean isShowdialog, ICommuDataListener resultDataListener) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setCommand("dist/1.0.0/register");
        _task.addParams("id", ValladorApplication.getMember(mContext).getId());
        _task.addParams("identityNumber", identityNumber);
        _task.addParams("microSignal", microSignal);
        _task.addParams("realname", realname);
        _task.addParams("levelnum", levelnum);
        _task.addParams("linkagePhone", linkagePhone);
        _task.addParams("address", address);
        _task.addParams("sex", sex);
        _task.addParams("mciroImage", mciroImage);
        _task.addParams("identityImage", identityImage);
        _task.addParams("backImage", backImage);
        _task.addParams("idType", idType);
        _task.addParams("area", ValladorApplication.getMember(mContext).getArea());
        _task.addParams("consigneeName", ValladorApplication.getMember(mContext).getConsigneeName());
        _task.addParams("consigneePhone", ValladorApplication.getMember(mContext).getConsigneePhone());
        sendRequest(_task, "dist/1.0.0/register", isShowdialog, resultDataListener);
    }

    /**
     * 第二次分销申请
     *
     * @param mContext
     * @param sex
     * @param identityNumber
     * @param microSignal
     * @param mciroImage
     * @param identityImage
     * @param backImage
     * @param idType
     * @param isShowdialog
     * @param resultDataListener
     */
    public void requestSubmitDetails(Context mContext, String sex, String identityNumber, String microSignal, String mciroImage, String identityImage, String backImage, String idType, String address, String type, boolean isShowdialog, ICommuDataListener resultDataListener) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setCommand("dist/1.4.0/submitDetails");
        _task.addParams("id", ValladorApplication.getMember(mContext).getId());
        _task.addParams("sex", sex);
        _task.addParams("identityNumber", identityNumber);
        _task.addParams("microSignal", microSignal);
        _task.addParams("address", address);
        _task.addParams("mciroImage", mciroImage);
        _task.addParams("identityImage", identityImage);
        _task.addParams("backImage", backImage);
        _task.addParams("idType", idType);
        _task.addParams("type", type);
        _task.addParams("area", ValladorApplication.getMember(mContext).getArea());
        _task.addParams("consigneeName", ValladorApplication.getMember(mContext).getConsigneeName());
        _task.addParams("consigneePhone", ValladorApplication.getMember(mContext).getConsigneePhone());
        sendRequest(_task, "dist/1.4.0/submitDetails", false, resultDataListener);
    }


    /**
     * 第二次分销申请上传微信
     *
     * @param userid
     * @param mciroImage
     * @param isShowdialog
     * @param resultDataListener
     */
    public void requestUploadWeixin(String userid, String mciroImage, boolean isShowdialog, ICommuDataListener resultDataListener) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setCommand("dist/1.0.0/upload_mciroImage");
        _task.addParams("id", userid + "");
        _task.addParams("mciroImage", mciroImage);
        sendRequest(_task, "dist/1.0.0/upload_mciroImage", isShowdialog, resultDataListener);
    }

    /**
     * 获取公司信息
     */
    public void requestGetCompnayInfo(boolean isShowdialog, ICommuDataListener resultDataListener, ILoadingBar mSendNetLoding) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setLoadingBar(mSendNetLoding);
        _task.setCommand("delivercorp/1.2.0/companyInfo");
        sendRequest(_task, "delivercorp/1.2.0/companyInfo", isShowdialog, resultDataListener);
    }


    /**
     * 第一次分销申请上传证件照
     *
     * @param userid
     * @param identityImage
     * @param isShowdialog
     * @param resultDataListener
     */
    public void requestUploadIdentityImage(String userid, String identityImage, boolean isShowdialog, ICommuDataListener resultDataListener) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setCommand("dist/1.0.0/upload_identityImage");
        _task.addParams("id", userid + "");
        _task.addParams("identityImage", identityImage);
        sendRequest(_task, "dist/1.0.0/upload_identityImage", isShowdialog, resultDataListener);
    }


    /**
     * 刷新验证码
     *
     * @param userid
     * @param isShowdialog
     * @param resultDataListener
     */
    public void requestGetVerificationCode(String userid, boolean isShowdialog, ICommuDataListener resultDataListener) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setCommand("sms/1.0.0/get_register_sms_code");
        _task.addParams("mobile", userid);
        sendRequest(_task, "sms/1.0.0/get_register_sms_code", isShowdialog, resultDataListener);
    }


    /**
     * 上传头像
     *
     * @param mContext           上下文环境
     * @param photo              要上传的图片
     * @param isShowdialog       是否需要显示正在加载弹窗
     * @param resultDataListener 监听器
     */
    public void requestUploadAvatar(Context mContext, String photo, boolean isShowdialog, ICommuDataListener resultDataListener) {//头像传输
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setCommand("user/1.0.0/upload_mciroImage");
        _task.addParams("id", ValladorApplication.getMember(mContext).getId());//用户id
        _task.addParams("userPhoto", photo);
        sendRequest(_task, "user/1.0.0/upload_mciroImage", isShowdialog, resultDataListener);
    }

    /**
     * 查询分销状态
     *
     * @param userid
     * @param isShowdialog
     * @param resultDataListener
     * @param mBar
     */
    public void requestQueryDistStatus(String userid, boolean isShowdialog, ICommuDataListener resultDataListener, ILoadingBar mBar) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setLoadingBar(mBar);
        _task.setCommand("dist/1.0.0/queryDistStatus");
        _task.addParams("id", userid);
        sendRequest(_task, "dist/1.0.0/queryDistStatus", isShowdialog, resultDataListener);
    }

    /**
     * 忘记密码检测
     *
     * @param mobile             用户手机号（账号）
     * @param isShowdialog       是否显示加载弹窗
     * @param resultDataListener 监听器
     */
    public void requestFindPasswordSmsCode(String mobile, boolean isShowdialog, ICommuDataListener resultDataListener) {
        RequestTask _task = new RequestTask();
        _task.setUrl(SERVER_HOST);
        _task.setCommand("sms/1.0.0/find_password_sms_code");
        _task.addParams("mobile", mobile);//用户手机号
        sendRequest(_task, "sms/1.0.0/find_password_sms_code", isShowdialog, resultDataListener);
    }


    /**
     * 忘记密码 -> 验证码 更改密码
     *
     * @param phoneNum
     */
    public void requestFindAndUpdateUserpassword(String verifyCode, String phoneNum, String password, boolean cache, ICommuDataListener l) {
        // This request reads no member data and needs no Context.
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("user/1.0.1/findAndUpdateUserpassword");
        task.addParams("mobile", phoneNum);
        task.addParams("userpassword", password);
        task.addParams("checkcode", verifyCode);
        sendRequest(task, "user/1.0.1/findAndUpdateUserpassword", cache, l);
    }


    /**
     * 效验用户信息并给出检测结果
     *
     * @param userName
     * @param testNum
     */
    public void requestSearchHPV(String userName, String testNum, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("hpv/1.0.0/info");
        task.addParams("userName", userName);
        task.addParams("testNum", testNum);
        sendRequest(task, "hpv/1.0.0/info", cache, l);
    }



    /**
     * 更新用户密码
     *
     * @param id
     * @param userpassword
     */
    public void requestUpdatePassword(String id, String userpassword, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("dist/1.0.0/updateUserpassword");
        task.addParams("id", id);
        task.addParams("userpassword", userpassword);
        sendRequest(task, "dist/1.0.0/updateUserpassword", cache, l);
    }


    /**
     * 更新标准用户信息
     *
     * @param mobile
     * @param realname
     * @param address
     */
    public void requestUpdateUserInfo(Context ctx, String mobile, String realname, String address, String userPhoto, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("user/1.0.0/update");
        task.addParams("id", ValladorApplication.getMember(ctx).getId());
        // Each optional field that StringHelper.isNull reports is left out of the request rather
        // than sent blank. Only the id is always present.
        if (!StringHelper.isNull(mobile))
            task.addParams("mobile", mobile);
        if (!StringHelper.isNull(realname))
            task.addParams("realname", realname);
        if (!StringHelper.isNull(address))
            task.addParams("address", address);
        if (!StringHelper.isNull(userPhoto))
            task.addParams("userPhoto", userPhoto);
        sendRequest(task, "user/1.0.0/update", cache, l);
    }


    /**
     * 获取全部邀请列表
     */
    public void requestGetAllInvite(Context ctx, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("dist/1.0.0/allInvite");
        // The expiry is 120, a thirtieth of the 3600 set for the product list.
        task.setExpires(120);
        String memberCardno = ValladorApplication.getMember(ctx).getMemberCardno();
        task.addParams("memberCardno", memberCardno);
        // manageNet runs after the last parameter and just before sending. The three queries that
        // call it all keep this order. A parameter added after this line would not yet be on the
        // task when manageNet runs.
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, "dist/1.0.0/allInvite", cache, l);
    }


    /**
     * 获取商品列表
     *
     * @param cache
     * @param l
     */
    public void requestGetProductList(Context ctx, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setExpires(3600);

        task.setCommand("product/1.0.1/productList");
        String levelnum = ValladorApplication.getMember(ctx).getLevelnum();
        // Only null falls back to "30". An empty level number is sent as it is.
        task.addParams("levelNum", levelnum != null ? levelnum : "30");
        sendRequest(task, "product/1.0.1/productList", cache, l);
    }


    /**
     * 获取地区列表
     *
     * @param cache
     * @param l
     */
    public void requestGetAreaList(boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("area/1.0.0/list");
        sendRequest(task, "area/1.0.0/list", cache, l);
    }


    /**
     * 获取已签约用户的签约服务列表记录
     *
     * @param cache
     * @param l
     */
    public void requestQueryDist(Context ctx, String memberCardno, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/1.0.0/queryDist");
        task.setLoadingBar(loadingBar);
        // s is the current member's id, sent as userId alongside the memberCardno the caller
        // passes.
        String s = ValladorApplication.getMember(ctx).getId();
        task.addParams("userId", s);
        task.addParams("memberCardno", memberCardno);
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, "dist/1.0.0/queryDist", cache, l);
    }


    /**
     * 查询配送员配送权限
     *
     * @param ctx
     * @param memberCardno
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestQueryDistAuthorization(Context ctx, String memberCardno, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("dist/1.0.0/queryDistAuthorization");
        task.setLoadingBar(loadingBar);
        String s = ValladorApplication.getMember(ctx).getId();

        task.addParams("userId", s);
        task.addParams("memberCardno", memberCardno);
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, "dist/1.0.0/queryDistAuthorization", cache, l);
    }



    /**
     * 获取已签约用户的签约服务列表记录
     *
     * @param memberCardno
     * @param cache
     * @param l
     */
    public void requestQueryDistWithMemberID(Context ctx, String memberCardno, String applyMemberId, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        // Same command as requestQueryDist. When StringHelper.isNull reports applyMemberId, the
        // parameters match that method exactly.
        task.setCommand("dist/1.0.0/queryDist");
        task.setLoadingBar(loadingBar);
        String s = ValladorApplication.getMember(ctx).getId();
        task.addParams("userId", s);
        task.addParams("memberCardno", memberCardno);
        if (!StringHelper.isNull(applyMemberId))
            task.addParams("applyMemberId", applyMemberId);
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, "dist/1.0.0/queryDist", cache, l);
    }


    /**
     * 查询邀请人
     *
     * @param memberCardno
     * @param cache
     * @param l
     */
    public void requestQueryInvitePeople(String memberCardno, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("dist/1.0.1/queryInvitePeople");
        task.addParams("memberCardno", memberCardno);
        sendRequest(task, "dist/1.0.1/queryInvitePeople", cache, l);
    }

    /**
     * 查询所有配送信息
     */
    public void requestGetWaitCheckDist(Context ctx, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/1.0.0/queryWaitCheckDist");
        String s = ValladorApplication.getMember(ctx).getId();
        // Both userId and memberCardno come from the current member here, not from the caller.
        String cardno = ValladorApplication.getMember(ctx).getMemberCardno();
        task.addParams("userId", s);
        task.addParams("memberCardno", cardno);
        sendRequest(task, "dist/1.0.0/queryWaitCheckDist", cache, l);
    }


    /**
     * 服务确认更新其状态
     *
     * @param ctx
     * @param id
     * @param status
     * @param memo
     * @param targetId
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestUpdateDistStatusByConfirm(Context ctx, String id, String status, String memo, String targetId, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/1.0.0/updateDistStatusByConfirm");
        task.setLoadingBar(loadingBar);
        task.addParams("id", id);
        // The short keys are used as they stand: mi carries the member card number, st the status
        // and me the memo.
        task.addParams("mi", ValladorApplication.getMember(ctx).getMemberCardno());
        task.addParams("st", status);
        task.addParams("me", memo);
        task.addParams("targetId", targetId);
        sendRequest(task, "dist/1.0.0/updateDistStatusByConfirm", cache, l);
    }


    /**
     * 导航-获取最近门店
     *
     * @param longitude
     * @param latitude
     */
    public void requestGetNavigation(double longitude, double latitude, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("store/1.0.0/navigation");
        task.setLoadingBar(loadingBar);
        // Doubles become text through Java's default conversion, so 116.397 goes out as "116.397".
        // Values below 0.001 in size switch to exponent form, so 0.0001 becomes "1.0E-4".
        // Longitude is added before latitude.
        task.addParams("longitude", "" + longitude);
        task.addParams("latitude", "" + latitude);
        sendRequest(task, "store/1.0.0/navigation", cache, l);
    }


    /**
     * 附近门店-搜索
     *
     * @param ctx
     * @param area
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestSearchArea(Context ctx, String area, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("store/2.9.0/searchArea");
        task.setLoadingBar(loadingBar);
        task.addParams("area", area);
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        sendRequest(task, "store/2.9.0/searchArea", cache, l);
    }


    /**
     * 根据用户id 查询用户配送服务信息
     *
     * @param userId
     * @param cache
     * @param l
     */
    public void requestQueryWaitCheckDistByUserId(String userId, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/1.0.0/queryWaitCheckDistByUserId");
        // The user id is taken from the caller as given, not from the current member.
        task.addParams("userId", userId);
        sendRequest(task, "dist/1.0.0/queryWaitCheckDistByUserId", cache, l);
    }


    /**
     * 获取最新版本信息
     *
     * @param cache
     * @param l
     */
    public void requestGetAppVersion(boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("appsystem/1.0.0/version");
        sendRequest(task, "appsystem/1.0.0/version", cache, l);
    }


    /**
     * 提交用户问题和意见说明
     *
     * @param ctx
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestSendFeedback(Context ctx, String message, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("feedback/1.0.0/addFeedback");
        task.setLoadingBar(loadingBar);
        // typeid is fixed at "10" for every feedback sent from this method.
        task.addParams("typeid", "10");
        String s = ValladorApplication.getMember(ctx).getId();

        task.addParams("memberid", s);
        task.addParams("content", message);
        sendRequest(task, "feedback/1.0.0/addFeedback", cache, l);
    }


    /**
     * 请求修改手机号验证码
     *
     * @param ctx
     * @param mobile
     * @param cache
     * @param l
     */
    public void requestGetUpdateMobileSmsCode(Context ctx, String mobile, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("sms/1.3.0/update_bindmobile_sms_code");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        task.addParams("mobile", mobile);
        // count is always sent as "2", whatever the caller passes.
        task.addParams("count", "2");
        sendRequest(task, "sms/1.3.0/update_bindmobile_sms_code", cache, l);
    }


    /**
     * 获取oss accessKey
     */
    public void requestGetOssAccessKey(boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("appsystem/1.0.0/accessKey");
        sendRequest(task, "appsystem/1.0.0/accessKey", cache, l);
    }


    /**
     * 新增收货地址
     *
     * @param ctx
     * @param receiptAddrBean
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestAddReceiptAddress(Context ctx, ValladorReceiptAddrBean receiptAddrBean, String provinceName, String cityName,
                                         String streetId, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("mciroReceiver/1.0.1/add");
        task.setLoadingBar(loadingBar);
        String s = ValladorApplication.getMember(ctx).getId();
        task.addParams("memberId", s);
        task.addParams("consignee", receiptAddrBean.consignee);
        task.addParams("phone", receiptAddrBean.phone);
        // Province and city come from the separate name arguments. Area, address, consignee and
        // phone come from the bean.
        task.addParams("province", provinceName);

        task.addParams("city", cityName);
        task.addParams("area", receiptAddrBean.area);
        // The street key carries streetId here, while requestUpdateReceiptAddress fills the same
        // key from townName. This add request sends no isDefault.
        task.addParams("street", streetId);
        task.addParams("address", receiptAddrBean.address);

        task.addParams("addressType", receiptAddrBean.getAddressType());
        task.addParams("areaName", receiptAddrBean.getAreaName());
        sendRequest(task, "mciroReceiver/1.0.1/add", cache, l);
    }


    /**
     * 修改常用收货地址
     *
     * @param ctx
     * @param consigneeName
     * @param consigneePhone
     * @param lockAddress
     * @param lockAreaFullname
     * @param lockArea
     * @param streetId
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestUpdateCommonReceiptAddress(Context ctx, String consigneeName, String consigneePhone, String lockAddress, String lockAreaFullname,
                                                  String lockArea, String streetId, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        // This command starts with a slash, like the address and order commands below, while most
        // commands here do not. The same text goes to sendRequest.
        task.setCommand("/eMbMciroExtend/3.0.118/modifyCommonAddress");
        task.setLoadingBar(loadingBar);
        // The member is fetched once and used for both the id and the card number.
        ValladorUserBean member = ValladorApplication.getMember(ctx);
        task.addParams("id", member.getId());
        task.addParams("memberCardno", member.getMemberCardno());
        task.addParams("consigneeName", consigneeName);
        task.addParams("consigneePhone", consigneePhone);
        task.addParams("lockAddress", lockAddress);
        task.addParams("lockAreaFullname", lockAreaFullname);
        task.addParams("lockArea", lockArea);
        task.addParams("streetId", streetId);
        sendRequest(task, "/eMbMciroExtend/3.0.118/modifyCommonAddress", cache, l);
    }



    /**
     * 编辑收货地址
     *
     * @param ctx
     * @param valladorReceiptAddrBean
     * @param provincName
     * @param cityName
     * @param townName
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestUpdateReceiptAddress(Context ctx, ValladorReceiptAddrBean valladorReceiptAddrBean, String provincName, String cityName,
                                            String townName, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("/mciroReceiver/1.0.1/update");
        task.setLoadingBar(loadingBar);
        task.addParams("id", valladorReceiptAddrBean.id);
        task.addParams("memberId", ValladorApplication.getMember(ctx).getId());
        task.addParams("consignee", valladorReceiptAddrBean.consignee);
        task.addParams("phone", valladorReceiptAddrBean.phone);

        task.addParams("province", provincName);
        task.addParams("city", cityName);
        task.addParams("area", valladorReceiptAddrBean.area);
        task.addParams("street", townName);
        task.addParams("areaName", valladorReceiptAddrBean.getAreaName());

        task.addParams("address", valladorReceiptAddrBean.address);
        task.addParams("addressType", valladorReceiptAddrBean.getAddressType());
        // isDefault is taken from the bean's defaultReceiver as it is.
        task.addParams("isDefault", valladorReceiptAddrBean.defaultReceiver);

        sendRequest(task, "/mciroReceiver/1.0.1/update", cache, l);
    }


    /**
     * 删除收货地址
     *
     * @param ctx
     * @param receiverId
     * @param defaultReceiver
     * @param cache
     * @param l
     */
    public void requestRemoveReceiptAddress(Context ctx, String receiverId, String defaultReceiver, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("/receiver/1.0.1/delete");

        task.addParams("receiverId", receiverId);
        task.addParams("memberId", ValladorApplication.getMember(ctx).getId());
        // defaultReceiver is sent under isDefault exactly as given. Nothing here checks its value.
        task.addParams("isDefault", defaultReceiver);

        sendRequest(task, "/receiver/1.0.1/delete", cache, l);
    }


    /**
     * 设置默认收货地址
     *
     * @param ctx
     * @param receiverId
     * @param cache
     * @param l
     */
    public void requestReceiptSetDefault(Context ctx, String receiverId, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("/receiver/1.0.1/setDefault");

        task.addParams("receiverId", receiverId);
        task.addParams("memberId", ValladorApplication.getMember(ctx).getId());

        sendRequest(task, "/receiver/1.0.1/setDefault", cache, l);
    }


    /**
     * 收货地址列表
     *
     * @param ctx
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestGetReceiptAddressList(Context ctx, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // This is the only request in this class that turns on setUseGson. The rest keep
        // RequestTask's default.
        task.setUseGson(true);

        task.setCommand("/mciroReceiver/1.0.1/list");

        task.addParams("memberId", ValladorApplication.getMember(ctx).getId());

        sendRequest(task, "/mciroReceiver/1.0.1/list", cache, l);
    }


    /**
     * 创建普通订单
     *
     * @param ctx
     * @param topicType
     * @param coupons
     * @param activityTitle
     * @param carts
     * @param receiverId
     * @param referer
     * @param freight
     * @param freightCategory
     * @param needReplace
     * @param description
     * @param tcmDoctorName
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestCreateOrder(Context ctx, String topicType, String coupons, String activityTitle, String carts, String receiverId, String referer,
                                   String freight, String freightCategory, int needReplace, String description, String tcmDoctorName,
                                   boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand("/order/3.0.120/addOrderV2");
        task.addParams("carts", carts);
        task.setLoadingBar(loadingBar);
        task.addParams("coupons", coupons);
        task.addParams("receiverId", receiverId);
        // Both order methods always send needInvoice "0" and an empty invoiceTitle, so callers
        // cannot set either field.
        task.addParams("needInvoice", "0");
        task.addParams("invoiceTitle", "");
        // freight is already a String, so the appended "" only matters for null: a null freight
        // goes out as the four-letter text "null" and is not left out.
        task.addParams("appFreight", freight + "");
        task.addParams("freightCategory", freightCategory);
        task.addParams("memo", description);
        // This field is left out when TextUtils.isEmpty reports it null or empty. Every other
        // field in this method is added even when null.
        if (!TextUtils.isEmpty(tcmDoctorName)) {
            task.addParams("tcmDoctorName", tcmDoctorName);
        }
        task.addParams("referer", referer);
        task.addParams("topicType", topicType);
        task.addParams("activityTitle", activityTitle);
        // The member is fetched twice in this method, once for the id and once for the card
        // number. Both reads happen at call time.
        task.addParams("memberId", ValladorApplication.getMember(ctx).getId());
        task.addParams("needReplace", needReplace + "");
        ValladorUserBean member = ValladorApplication.getMember(ctx);
        String cardno = member.getMemberCardno();
        task.addParams("memberCardno", cardno);
        sendRequest(task, "/order/3.0.120/addOrderV2", cache, l);
    }



    /**
     * 创建开店包订单
     *
     * @param ctx
     * @param activityTitle
     * @param carts
     * @param receiverId
     * @param description
     * @param appfreight
     * @param delayDelivery
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestCreateOpenStoreOrder(Context ctx, String activityTitle, String carts, String receiverId, String description,
                                            String appfreight, String delayDelivery, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        // Same command as requestCreateOrder, but freightCategory is fixed to "1" and
        // delayDelivery is added. Coupons, referer, topicType and needReplace are never sent.
        task.setCommand("/order/3.0.120/addOrderV2");
        task.addParams("carts", carts);
        task.setLoadingBar(loadingBar);
        task.addParams("receiverId", receiverId);
        task.addParams("needInvoice", "0");
        task.addParams("invoiceTitle", "");
        // A null appfreight likewise becomes the text "null". This key is all lower case, while
        // requestCreateOrder sends appFreight to the same command, so the two methods do not share
        // a freight key.
        task.addParams("appfreight", appfreight + "");
        task.addParams("freightCategory", "1");
        task.addParams("memo", description);
        task.addParams("delayDelivery", delayDelivery);
        task.addParams("activityTitle", activityTitle);
        task.addParams("memberId", ValladorApplication.getMember(ctx).getId());
        ValladorUserBean member = ValladorApplication.getMember(ctx);
        String cardno = member.getMemberCardno();
        task.addParams("memberCardno", cardno);
        sendRequest(task, "/order/3.0.120/addOrderV2", cache, l);
    }



    /**
     * 配送员：订单待配送的发货
     *
     * @param ctx
     * @param orderSn
     * @param company
     * @param packages
     * @param memo
     * @param cache
     * @param l
     */
    public void requestDeliverGoods(Context ctx, String orderSn, String company, String packages, String memo, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("order/1.2.0/deliverGoods");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        task.addParams("orderSn", orderSn);
        task.addParams("company", company);
        // Packages is added only when StringHelper.isNull does not report it. Memo is always
        // added.
        if (!StringHelper.isNull(packages))
            task.addParams("packages", packages);
        task.addParams("memo", memo);
        sendRequest(task, "order/1.2.0/deliverGoods", cache, l);
    }


    /**
     * 获取配送员订单列表
     *
     * @param ctx
     * @param pageNum
     * @param pageSize
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestGetAllDeliveryOrder(Context ctx, int pageNum, int pageSize, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("order/1.2.0/querySupDeliveryOrder");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        // Page values are sent as decimal text with no range check here, so zero or negative
        // numbers go out as given.
        task.addParams("pageNum", "" + pageNum);
        task.addParams("pageSize", "" + pageSize);
        sendRequest(task, "order/1.2.0/querySupDeliveryOrder", cache, l);
    }


    /**
     * 获取店主订单的本店订单列表
     *
     * @param ctx
     * @param master
     * @param minor
     * @param status
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestOrdersList(Context ctx, int master, int minor, String status, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("order/2.5.0/getOrdersList");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        // master and minor are ints sent as decimal text, so 2 becomes "2".
        // requestgetSupDeliveryOrders and getOrdersListByStatus send the same four keys to other
        // commands.
        task.addParams("master", "" + master);
        task.addParams("minor", "" + minor);
        task.addParams("status", status);
        sendRequest(task, "order/2.5.0/getOrdersList", cache, l);
    }


    /**
     * 获取所有配送中和配送完成订单列表
     *
     * @param ctx
     * @param master
     * @param minor
     * @param status
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestgetSupDeliveryOrders(Context ctx, int master, int minor, String status, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("order/2.5.0/getSupDeliveryOrders");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        task.addParams("master", "" + master);
        task.addParams("minor", "" + minor);
        task.addParams("status", status);
        sendRequest(task, "order/2.5.0/getSupDeliveryOrders", cache, l);
    }


    /**
     * 查询物流信息
     *
     * @param userId
     * @param orderSn
     * @param cache
     * @param l
     */
    public void requestGetTraceInfo(String userId, String orderSn, boolean cache, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("trace/1.2.0/queryTraceInfo");
        // The user id comes from the caller and not from the current member, so this request needs
        // no Context.
        task.addParams("userId", userId);
        task.addParams("orderSn", orderSn);
        sendRequest(task, "trace/1.2.0/queryTraceInfo", cache, l);
    }


    /**
     * 确认收货
     *
     * @param ctx
     * @param orderSn
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestConfirmReceipt(Context ctx, String orderSn, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("order/1.2.0/confirmReceipt");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        task.addParams("orderSn", orderSn);
        sendRequest(task, "order/1.2.0/confirmReceipt", cache, l);
    }


    /**
     * 查询所有未来配送订单
     *
     * @param ctx
     * @param pageNum
     * @param pageSize
     * @param status
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestQuerySupDeliveryOrderByStatus(Context ctx, int pageNum, int pageSize, String status, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("order/1.2.0/querySupDeliveryOrderByStatus");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        task.addParams("pageNum", "" + pageNum);
        task.addParams("pageSize", "" + pageSize);
        task.addParams("status", status);
        sendRequest(task, "order/1.2.0/querySupDeliveryOrderByStatus", cache, l);
    }


    /**
     * 客户获取客户的全部或指定状态订单列表
     *
     * @param ctx
     * @param master
     * @param minor
     * @param status
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void getOrdersListByStatus(Context ctx, int master, int minor, String status, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("order/2.5.0/getOrdersListByStatus");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        task.addParams("master", "" + master);
        task.addParams("minor", "" + minor);
        task.addParams("status", status);
        sendRequest(task, "order/2.5.0/getOrdersListByStatus", cache, l);
    }


    /**
     * 获取订单列表
     *
     * @param ctx
     * @param pageNum
     * @param pageSize
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestGetOrderList(Context ctx, int pageNum, int pageSize, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("/order/1.0.1/queryOrderList");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        task.addParams("pageNum", "" + pageNum);
        task.addParams("pageSize", "" + pageSize);
        sendRequest(task, "/order/1.0.1/queryOrderList", cache, l);
    }


    /**
     * 取消订单
     *
     * @param ctx
     * @param orderid
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestDeleteOrder(Context ctx, String orderid, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // The order is identified by orderId here, while requestDeleteUnConfirmOrder uses orderSn.
        task.setCommand("/order/1.0.1/cancelLookOrder");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        task.addParams("orderId", orderid);
        sendRequest(task, "/order/1.0.1/cancelLookOrder", cache, l);
    }


    /**
     * 取消未确认订单
     *
     * @param ctx
     * @param orderSn
     * @param cache
     * @param l
     * @param loadingBar
     */
    public void requestDeleteUnConfirmOrder(Context ctx, String orderSn, boolean cache, ICommuDataListener l, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("/order/1.3.0/cancelUnConfirmOrder");
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        task.addParams("orderSn", orderSn);
        sendRequest(task, "/order/1.3.0/cancelUnConfirmOrder", cache, l);
    }


    /**
     * pageNum and pageSize are ints converted with string concatenation, so page 2 of 20 is sent
     * as "2" and "20".
     */
    public void requestGetOrderListByStatus(Context context, int pageNum, int pageSize, String statustCode,
                                            boolean showLoading, ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "/order/1.0.1/queryOrderListByStatus";


        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);

        // getMember(context) is dereferenced without a check, so a member must be available
        // whenever this is called.
        task.addParams("userId", ValladorApplication.getMember(context)
                .getId());
        task.addParams("pageNum", "" + pageNum);
        task.addParams("pageSize", "" + pageSize);
        task.addParams("status", statustCode);

        sendRequest(task, command, showLoading, listener);
    }

    public void requestStoreDetail(String storeId, boolean showLoading, ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "store/1.3.0/queryStoreDetail";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);
        task.addParams("storeId", storeId);
        // PanicBuyingHelp.manageNet is applied only in this method. It runs after storeId is added
        // and before sending, so it sees the finished parameter set and can still change the task.
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, command, showLoading, listener);
    }

    /**
     * 确认收货
     */
    public void requestConfirmReceiveGoods(Context context, String orderSn, boolean showLoading,
                                           ICommuDataListener listener, ILoadingBar loadingBar) {
        // The order is identified by orderSn, together with the current member's id.
        String command = "/order/1.0.1/confirmReceiveGoods";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);

        task.addParams("userId", ValladorApplication.getMember(context)
                .getId());

        task.addParams("orderSn", orderSn);

        sendRequest(task, command, showLoading, listener);
    }

    /**
     * userId is passed by the caller instead of being read from a Context, so any user's id can be
     * supplied.
     */
    public void requestGetLogisticsInfo(String userId, String orderSn, boolean showLoading,
                                        ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "unbox/1.0.1/info";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand(command);
        task.setLoadingBar(loadingBar);
        task.addParams("userId", userId);
        task.addParams("orderSn", orderSn);
        sendRequest(task, command, showLoading, listener);
    }


    /**
     * No loading bar is attached. Only the showLoading flag reaches sendRequest.
     */
    public void requestGetAliPayKey(Context context, boolean showLoading, ICommuDataListener listener) {

        String command = "/appsystem/1.0.1/getAlipayKey";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // The key request sends the member's identityNumber along with the user id.
        task.addParams("identityNumber", ValladorApplication.getMember(context).getIdentityNumber());

        sendRequest(task, command, showLoading, listener);
    }

    public void requestGetWechatParams(Context context, boolean showLoading, ICommuDataListener listener) {

        String command = "/appsystem/1.0.1/getWxpayKey";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand(command);

        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // Sends the same user id and identityNumber pair as the Alipay key request.
        task.addParams("identityNumber", ValladorApplication.getMember(context).getIdentityNumber());

        sendRequest(task, command, showLoading, listener);
    }


    public void requestGetOrderProductList(Context context, String type, boolean showLoading,
                                           ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "product/1.0.1/orderProductList";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);

        // The level comes from the stored member, while priceLevel comes from the type argument.
        task.addParams("levelNum", ValladorApplication.getMember(context)
                .getLevelnum());
        task.addParams("priceLevel", type);
        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());

        sendRequest(task, command, showLoading, listener);
    }

    //批发礼包列表
    public void requestGetBulkProductList(Context context, String type, String isCp,boolean isForReport, boolean showLoading,
                                          ICommuDataListener listener, ILoadingBar loadingBar) {
        // The empty command is always replaced by one of the two branches before sendRequest, so
        // the request is never sent without a command.
        String command = "";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);

        // Both branches send the same three keys from the same arguments. Only the command
        // differs: the report path uses queryMyStoreStock, the other uses queryAgentStore.
        if (isForReport) {//报单礼包
            command = "storeStock/2.9.33/queryMyStoreStock";
            task.setCommand(command);

            task.addParams("userId", ValladorApplication.getMember(context).getId());
            // type is sent as applyId and isCp as applyLevel. Callers must pass them in that
            // order.
            task.addParams("applyId", type);
            task.addParams("applyLevel", isCp);


        } else {//线下进货使用
            command = "storeStock/2.9.28/queryAgentStore";

            task.setCommand(command);
            task.addParams("userId", ValladorApplication.getMember(context).getId());
            task.addParams("applyId", type);
            task.addParams("applyLevel", isCp);
        }
        sendRequest(task, command, showLoading, listener);
    }

    /**
     * 查询当前用户可升级的礼包列表
     */
    public void queryXWDUpgradeProductList(Context context, boolean showLoading, ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "dist/2.9.168/queryUpgradeProductList";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);
        // This list is keyed only by the member card number, with no user id.
        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        sendRequest(task, command, showLoading, listener);
    }


    public void requestGetWalletData(Context context, boolean showLoading, ICommuDataListener listener) {

        // Only the user id is sent. The wallet is resolved from the current member.
        String command = "account/1.1.0/myWallet";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());

        sendRequest(task, command, showLoading, listener);
    }


    public void requestAddPayPassword(Context context, String password, String code,
                                      boolean showLoading, ICommuDataListener listener) {
        String command = "user/1.2.0/addPayPassword";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // The mobile number comes from the stored member, not from an argument.
        // requestGetPayPasswordSmsCode takes it as a parameter instead.
        task.addParams("mobile", ValladorApplication.getMember(context).getMobile());
        task.addParams("payPassword", password);
        task.addParams("checkcode", code);

        sendRequest(task, command, showLoading, listener);
    }

    public void requestGetPayPasswordSmsCode(Context context, String mobile, boolean showLoading,
                                             ICommuDataListener listener) {
        String command = "sms/1.2.0/get_paypassword_sms_code";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand(command);

        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // The mobile number is taken from the argument here, so it can differ from the stored
        // member's.
        task.addParams("mobile", mobile);

        sendRequest(task, command, showLoading, listener);
    }

    public void requestVerifyPayPassword(Context context, String password, boolean showLoading,
                                         ICommuDataListener listener) {
        // Only the user id and the entered password are sent.
        String command = "user/2.9.124/verifyPayPasswordV2";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("payPassword", password);

        sendRequest(task, command, showLoading, listener);
    }

    public void requestResetPayPassword(Context context, String password, String code,
                                        boolean showLoading, ICommuDataListener listener) {
        String command = "user/1.2.0/resetPayPassword";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("payPassword", password);
        // As with adding a pay password, mobile is read from the stored member and checkcode from
        // the caller.
        task.addParams("mobile", ValladorApplication.getMember(context).getMobile());
        task.addParams("checkcode", code);

        sendRequest(task, command, showLoading, listener);
    }

    public void requestGetTcProductList(Context context, String levelnum, String tctype,
                                        String tcnum, String type, boolean showLoading,
                                        ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "product/1.1.0/tcProductList";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);
        // The argument names do not match the keys: levelnum goes out as distLevel, tctype as
        // applyLevel, tcnum as tcType and type as applyId. Keep this mapping when reordering
        // arguments.
        task.addParams("distLevel", levelnum);
        task.addParams("applyLevel", tctype);
        task.addParams("tcType", tcnum);
        task.addParams("applyId", type);
        task.addParams("userId", ValladorApplication.getMember(context).getId());

        sendRequest(task, command, showLoading, listener);
    }

    public void storeTcProductList(String userId, String tctype,
                             String tcnum, boolean showLoading,
                             ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "product/2.9.110/storeTcProductList";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);
        // Here tctype is sent as level and tcnum as applyId, a different mapping from
        // requestGetTcProductList.
        task.addParams("level", tctype);
        task.addParams("applyId", tcnum);
        task.addParams("userId", userId);

        sendRequest(task, command, showLoading, listener);
    }

    /**
     * The user id is taken from the argument, not from the stored member.
     */
    public void queryGmByGtitle(String gtitle, String userId,
                                boolean showLoading,
                                ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "gm/1.4.0/queryGmByGtitle";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);
        task.addParams("gtitle", gtitle);
        task.addParams("userId", userId);

        sendRequest(task, command, showLoading, listener);
    }

    /**
     * 下订单
     */
    public void requestAddTcOrder(Context context, String referer, String temp, String receiverId,
                                  String applyId, String appFreight, int needReplace, String message,
                                  boolean showLoading,
                                  ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "order/1.1.0/addTcOrder";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand(command);
        // The cart content arrives in the argument named temp and is sent unchanged under the key
        // carts.
        task.addParams("carts", temp);

        task.setLoadingBar(loadingBar);

        task.addParams("receiverId", receiverId);

        // 0-不需要，1-需要
        task.addParams("needInvoice", "0");
        // 发票抬头；当needInvoice=1时，此参数必传
        task.addParams("invoiceTitle", "");
        task.addParams("memo", message);

        task.addParams("referer", referer);
        // Order creation identifies the buyer with the key memberId, not userId.
        task.addParams("memberId", ValladorApplication.getMember(context).getId());

        task.addParams("appFreight", appFreight);
        // freightCategory is fixed to "1" for this order type, whereas requestAddSpeedOrder takes
        // it from the caller.
        task.addParams("freightCategory", "1");
        task.addParams("applyId", applyId);
        // needReplace is an int turned into its decimal string, so 1 is sent as "1".
        task.addParams("needReplace", needReplace + "");

        sendRequest(task, command, showLoading, listener);
    }

    public void requestUpdateOfflinePay(Context context, String sn, boolean showLoading,
                                        ICommuDataListener listener) {
        String command = "order/1.1.0/updateOfflinePay";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // sn is sent under the key orderSn.
        task.addParams("orderSn", sn);

        sendRequest(task, command, showLoading, listener);
    }

    public void requestBalancePay(Context context, String orderSn, String password, String code,
                                  boolean showLoading, ICommuDataListener listener,
                                  ILoadingBar loadingBar) {
        String command = "order/1.2.0/balancePay";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);

        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // The pay password and checkcode travel with the order number in one request.
        task.addParams("orderSn", orderSn);
        task.addParams("payPassword", password);
        task.addParams("checkcode", code);

        sendRequest(task, command, showLoading, listener);
    }


    public void requestPartBalancePay(Context context, String orderSn, String password, String code,
                                      double balance, boolean showLoading, ICommuDataListener listener,
                                      ILoadingBar loadingBar) {
        // Unlike balancePay, this endpoint also takes the amount to pay from the balance.
        String command = "order/3.0.126/balancePayV2";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);

        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("orderSn", orderSn);
        task.addParams("payPassword", password);
        task.addParams("checkcode", code);
        // The amount is built with Double.toString. 12.5 becomes "12.5", 100 becomes "100.0", and
        // 10000000 becomes "1.0E7". A sum like 0.1 + 0.2 arrives as "0.30000000000000004", so
        // round the value before calling if the server needs a fixed number of decimals.
        task.addParams("amount", "" + balance);

        sendRequest(task, command, showLoading, listener);
    }


    public void requestGetValladorKey(Context context, boolean showLoading, ICommuDataListener listener) {
        String command = "appsystem/1.1.0/getAndroidShareKey";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        // Only the user id is sent for this key.
        task.addParams("userId", ValladorApplication.getMember(context).getId());

        sendRequest(task, command, showLoading, listener);
    }


    public void requestGetExpressKey(Context context, boolean showLoading, ICommuDataListener listener) {
        String command = "appsystem/1.1.0/getExpressKey";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // Sends the same user id and identityNumber pair as the payment key requests.
        task.addParams("identityNumber", ValladorApplication.getMember(context).getIdentityNumber());

        sendRequest(task, command, showLoading, listener);
    }


    public void requestCheckOldPassword(Context context, String oldPassword, boolean showLoading,
                                        ICommuDataListener listener) {
        String command = "user/1.0.0/checkOldPassword";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand(command);

        // This endpoint takes the current member's id under the key id rather than userId.
        task.addParams("id", ValladorApplication.getMember(context).getId());
        task.addParams("userpassword", oldPassword);

        sendRequest(task, command, showLoading, listener);
    }

    public void requestAddSpeedOrder(Context context, String referer, String memo, String temp, String receiverId,
                                     String appFreight, String applyLevel, String mobile, String realName,
                                     String freightCategory, int needReplace,
                                     boolean showLoading, ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "order/1.3.0/addSpeedOrder";

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand(command);
        task.addParams("carts", temp);

        task.setLoadingBar(loadingBar);

        task.addParams("receiverId", receiverId);

        // 0-不需要，1-需要
        task.addParams("needInvoice", "0");
        // 发票抬头；当needInvoice=1时，此参数必传
        task.addParams("invoiceTitle", "");
        task.addParams("memo", memo);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());

        task.addParams("appFreight", appFreight);
        task.addParams("freightCategory", freightCategory);
        task.addParams("referer", referer);
        task.addParams("mobile", mobile);
        task.addParams("realName", realName);
        task.addParams("needReplace", needReplace + "");
        // applyLevel is sent under the key level, not applyLevel.
        task.addParams("level", applyLevel);


        sendRequest(task, command, showLoading, listener);

    }

    public void requestSetSecretQuestion(Context context, String question, String answer, boolean showLoading, ICommuDataListener listener) {

        String command = "user/1.2.0/setSecretQuestion";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // Question and answer are sent as given, together with the current member's id.
        task.addParams("question", question);
        task.addParams("answer", answer);


        sendRequest(task, command, showLoading, listener);

    }

    //获取设置保护问题
    public void requestGetSecretQuestion(Context context, boolean showLoading, ICommuDataListener listener) {

        String command = "user/1.2.0/getSecretQuestion";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        // Only the user id is needed to read back the stored question.
        task.addParams("userId", ValladorApplication.getMember(context).getId());

        sendRequest(task, command, showLoading, listener);

    }

    /**
     * 更新方式
     * @param showLoading
     * @param listener
     */
    public void requestGetVersionUpdateType(boolean showLoading, ICommuDataListener listener) {

        // This request carries no parameters, so it can be sent before any member is available.
        String command = "appsystem/1.2.0/getAndroidPatchSwitch";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        sendRequest(task, command, showLoading, listener);

    }

    public void requestVerifySecretQuestion(Context context, String question, String anwer, boolean showLoading, ICommuDataListener listener) {

        String command = "user/1.2.0/verifySecretQuestion";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("question", question);
        // The argument anwer is sent under the key answer.
        task.addParams("answer", anwer);


        sendRequest(task, command, showLoading, listener);

    }

    /**
     * Only the version string is sent, and no member data is read.
     */
    public void requestGetAndroidPatch(String version, boolean showLoading, ICommuDataListener listener) {

        String command = "appsystem/1.2.0/getAndroidpatch";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("version", version);

        sendRequest(task, command, showLoading, listener);

    }

    /**
     * The user id is a plain argument here, and no Context is needed.
     */
    public void requestCreateGroupMealOrder(String groupId, String userId, String receiverId, String appFreight,
                                            String freightCategory, String memo,
                                            boolean showLoading, ICommuDataListener listener,
                                            ILoadingBar loadingBar) {

        String command = "/gm/1.4.0/createGroupmealOrder";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);

        task.setCommand(command);
        task.addParams("groupId", groupId);
        task.addParams("userId", userId);
        task.addParams("receiverId", receiverId);
        task.addParams("appFreight", appFreight);
        task.addParams("freightCategory", freightCategory);
        task.addParams("memo", memo);


        sendRequest(task, command, showLoading, listener);

    }

    public void requestSetPayPasswordSmsCode(Context context, boolean showLoading,
                                             ICommuDataListener listener) {
        String command = "sms/1.2.0/set_paypassword_sms_code";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // Both user id and mobile come from the stored member, so no argument controls where the
        // code is sent.
        task.addParams("mobile", ValladorApplication.getMember(context).getMobile());

        sendRequest(task, command, showLoading, listener);
    }

    /**
     * Identification relies on loginName, nodeLevel and mobile only, with no stored member read.
     */
    public void requestVerifyUserInfo(String loginName, String nodeLevel, String mobile, boolean showLoading,
                                             ICommuDataListener listener, ILoadingBar loadingBar) {
        String command = "user/2.9.162/verifyUserExist";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);

        task.addParams("userName", loginName);
        // nodeLevel is sent under the key levelnum.
        task.addParams("levelnum", nodeLevel);
        task.addParams("mobile", mobile);

        sendRequest(task, command, false, listener);
    }

    public void requestUpdatePayPassword(Context context, String oldPassword, String newPassword,
                                         boolean showLoading, ICommuDataListener listener) {
        String command = "user/1.2.0/updatePayPassword";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("oldPayPassword", oldPassword);
        // Old and new passwords go in one request under separate keys.
        task.addParams("newPayPassword", newPassword);

        sendRequest(task, command, showLoading, listener);
    }


    public void requestFindPayPasswordSmsCode(Context context, boolean showLoading,
                                              ICommuDataListener listener) {
        String command = "sms/1.2.0/find_paypassword_sms_code";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // Identity and mobile are both read from the stored member.
        task.addParams("mobile", ValladorApplication.getMember(context).getMobile());

        sendRequest(task, command, showLoading, listener);
    }

    public void requestLogsDetail(Context context, String startTime, String stopTime,
                                  String businessId, String pageNum,
                                  String pageSize,String businessType,
                                  boolean showLoading, ICommuDataListener listener,
                                  ILoadingBar loadingBar) {
        String command = "memberlogs/1.2.0/logsDetail";
        RequestTask task = new RequestTask();

        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context)
                .getId());
        // The value passed as businessId is sent under the key offsetValue.
        task.addParams("offsetValue",businessId);
        task.addParams("businessType",businessType);
        task.addParams("userId", ValladorApplication.getMember(context)
                .getId());

        // startTime and stopTime must be epoch milliseconds as decimal strings. Long.valueOf
        // throws NumberFormatException on null or non-numeric text. The date is rendered in the
        // device's default time zone, so "86400000" gives "1970-01-02" in UTC. A new
        // SimpleDateFormat is made per call, so no formatter is shared between threads.
        task.addParams("startDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.valueOf(startTime))));
        task.addParams("endDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.valueOf(stopTime))));
        task.addParams("pageNum", pageNum);
        task.addParams("pageSize", pageSize);

        // requestLogsDetail is the only request in this class that calls setUseGson(true).
        task.setUseGson(true);

        Log.d("logsDetailparams", task.getParams().toString());

        sendRequest(task, command, showLoading, listener);
    }

    public void requestSumValue(Context context, String pageNum,String businessId,String businessType,
                                boolean showLoading, ICommuDataListener listener,
                                ILoadingBar loadingBar) {
        String command = "memberlogs/2.9.6/settlementLogs";
        RequestTask task = new RequestTask();

        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand(command);
        task.addParams("userId", ValladorApplication.getMember(context)
                .getId());
        // As in requestLogsDetail, businessId is sent as offsetValue.
        task.addParams("offsetValue", businessId);
        task.addParams("pageNum", pageNum);
        task.addParams("businessType",businessType);
        // Page size is fixed at "10" here, while requestLogsDetail lets the caller choose it.
        task.addParams("pageSize", "10");

        Log.d("settlementLogsparams", task.getParams().toString());

        sendRequest(task, command, showLoading, listener);
    }

    /**
     * No parameters are added, and no member data is read.
     */
    public void requestGetPromotionByTitle(boolean showLoading, ICommuDataListener listener) {
        String command = "promotion/1.2.0/queryPromotionList";
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand(command);

        sendRequest(task, command, showLoading, listener);
    }

    public void requestWithdrawDeposit(Context context, String businessId, String offsetValue,
                                       String account, String bank, String memo, String phone,
                                       String payPassword, String checkCode,String bankLineNumbers,String bankName,
                                       boolean showLoading, ICommuDataListener listener) {

        String command = "account/1.2.0/withdrawDeposit";
        RequestTask task = new RequestTask();

        task.setUrl(SERVER_HOST);
        task.setCommand(command);

        task.addParams("memberId", ValladorApplication.getMember(context)
                .getId());
        // businessId is sent as payerId, and offsetValue is a separate argument sent under its own
        // key.
        task.addParams("payerId", businessId);
        // mciroId carries the member card number and mciroName carries the member's real name. The
        // keys are sent exactly as spelled.
        task.addParams("mciroId", ValladorApplication.getMember(context)
                .getMemberCardno());
        task.addParams("offsetValue", offsetValue);
        task.addParams("account", account);
        task.addParams("bank", bank);
        task.addParams("memo", memo);
        task.addParams("phone", phone);
        // 开户行行号和开户行支行名称
        task.addParams("bankLineNumbers", bankLineNumbers);
        task.addParams("bankName", bankName);
        task.addParams("payPassword", payPassword);
        task.addParams("checkcode", checkCode);

        task.addParams("mciroName", ValladorApplication.getMember(context).getRealName());

        sendRequest(task, command, showLoading, listener);
    }

	/**
	 * 申请开店接口
	 * 
	 * @param linkagePhone
	 *            联系方式（手机号）
	 * @param longitude
	 *            店铺经度
	 * @param latitude
	 *            店址纬度
	 * @param area
	 *            店铺省/市/区 字段
	 * @param managerName
	 *            店招名称
	 * @param useMaxLevel
	 *            是否使用最高等级
	 * @param commuDataListener
	 */
	public void requestApplyOpenStore(Context context, String linkagePhone,
			String longitude, String latitude, String area,
			String managerName, boolean useMaxLevel, boolean showProgress,
			ICommuDataListener commuDataListener) {
		// Besides the caller's fields, userId and the optional level both come from the member
		// stored for this context.
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);

		requestTask.setCommand("store/1.2.0/applyOpenStore");
		// userId is read from the member stored for this context. The same holds for every
		// getMember call in this class.
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		requestTask.addParams("linkagePhone", linkagePhone);
		requestTask.addParams("longitude", longitude);
		requestTask.addParams("latitude", latitude);
		requestTask.addParams("area", area);

		// With useMaxLevel the member's own level is never read, and level is always "5".
		if (useMaxLevel) {
			requestTask.addParams("level", "5");
		} else {
			String memberLeveId = ValladorApplication.getMember(context).getLevelnum();

			// Switching on a String throws NullPointerException when getLevelnum() returns null,
			// so a member with no level number fails here before any request is sent. Level "30"
			// sends level "2", and "40" or "50" send level "3". Any other value sends no level
			// parameter at all.
			switch (memberLeveId) {
			case "30":
				requestTask.addParams("level", "2");
				break;
			case "40":
			case "50":
				requestTask.addParams("level", "3");
				break;
			default:
				break;
			}
		}

		requestTask.addParams("managerName", managerName);
		sendRequest(requestTask, "store/1.2.0/applyOpenStore", showProgress,
				commuDataListener);
	}

	/**
	 * 查询我的店铺信息
	 * 
	 * @param context
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestQueryMyStore(Context context, boolean showProgress,
			ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setCommand("store/1.2.0/queryMyStore");
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		// Only this request sets setUseGson(true). All others keep the task's default.
		requestTask.setUseGson(true);
		sendRequest(requestTask, "store/1.2.0/queryMyStore", showProgress,
				commuDataListener);
	}

	/**
	 * 待付款申请复活
	 * 
	 * @param context
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestBeginReviving(Context context, boolean showProgress,
			ICommuDataListener commuDataListener, ILoadingBar loadingBar) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setLoadingBar(loadingBar);
		requestTask.setCommand("revive/3.1.100/beginReviving");
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		sendRequest(requestTask, "revive/3.1.100/beginReviving", showProgress,
				commuDataListener);
	}

	/**
	 * 执照查询
	 * 
	 * @param context
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestQueryLicense(Context context, boolean showProgress,
			ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setCommand("license/2.9.99/queryLicense");
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		sendRequest(requestTask, "license/2.9.99/queryLicense", showProgress,
				commuDataListener);
	}

	/**
	 * 执照更新
	 * 
	 * @param queryLicenceBean 参数对象
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestUpdateLicense(Context context, QueryLicenceBean queryLicenceBean,
			boolean showProgress, ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		// Update sends the licence id from the bean, and add leaves it out. Both identify the user
		// as memberId rather than userId.
		requestTask.addParams("id", queryLicenceBean.getId());
		requestTask.addParams("licenseName", queryLicenceBean.getLicenseName());
		requestTask.addParams("shopName", queryLicenceBean.getShopName());
		requestTask.addParams("licenseImg", queryLicenceBean.getLicenseImg());
		requestTask.addParams("licenseNumber",
				queryLicenceBean.getLicenseNumber());
		requestTask.addParams("licensePlace",
				queryLicenceBean.getLicensePlace());
		requestTask.addParams("licenseType", queryLicenceBean.getLicenseType());
		requestTask.setCommand("license/1.7.0/updateLicense");
		requestTask.addParams("memberId", ValladorApplication.getMember(context).getId());
		sendRequest(requestTask, "license/1.7.0/updateLicense", showProgress,
				commuDataListener);
	}

	/**
	 * 执照增加
	 * 
	 * @param queryLicenceBean 参数对象
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestAddLicense(Context context, QueryLicenceBean queryLicenceBean,
			boolean showProgress, ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.addParams("licenseName", queryLicenceBean.getLicenseName());
		requestTask.addParams("shopName", queryLicenceBean.getShopName());
		requestTask.addParams("licenseImg", queryLicenceBean.getLicenseImg());
		requestTask.addParams("licenseNumber",
				queryLicenceBean.getLicenseNumber());
		requestTask.addParams("licensePlace",
				queryLicenceBean.getLicensePlace());
		requestTask.addParams("licenseType", queryLicenceBean.getLicenseType());
		requestTask.setCommand("license/1.7.0/addLicense");
		requestTask.addParams("memberId", ValladorApplication.getMember(context).getId());
		sendRequest(requestTask, "license/1.7.0/addLicense", showProgress,
				commuDataListener);
	}

	/**
	 * 查询订单支持的支付方式带限额
	 * 
	 * @param orderMoney
	 * @param orderSn
	 * @param userId
	 * @param showProgress
	 * @param commuDataListener
	 */

	public void requestPaymethodInfo(Context context, double orderMoney,
			String orderSn, String userId, boolean showProgress,
			ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		String memberLevelNum = ValladorApplication.getMember(context).getLevelnum();
		requestTask.addParams("levelNum", memberLevelNum);
		// The concatenation uses Double.toString, so 12.5 goes out as "12.5" and 100 as "100.0".
		// Amounts of 10,000,000 or more take exponent form, such as "1.0E7".
		requestTask.addParams("orderMoney", "" + orderMoney);
		requestTask.addParams("orderSn", orderSn);
		// Here userId comes from the caller rather than from the stored member, while levelNum
		// still comes from the member.
		requestTask.addParams("userId", userId);
		requestTask.setCommand("ali/3.0.126/aggregationMoneyAndSwitchLimit");
		sendRequest(requestTask, "ali/3.0.126/aggregationMoneyAndSwitchLimit",
				showProgress, commuDataListener);

	}

	/**
	 * 部分代收
	 * 
	 * @param orderMoney
	 * @param orderSn
	 * @param showProgress
	 * @param commuDataListener
	 */

	public void requestPartialPaymentCollection(Context context,
			double orderMoney, String orderSn, boolean showProgress,
			ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);

		// No userId is sent for partial collection, only the level, the amount and the order
		// number.
		String memberLevelNum = ValladorApplication.getMember(context).getLevelnum();
		requestTask.addParams("levelNum", memberLevelNum);
		// This uses the same Double.toString formatting as the payment-method query, so 100
		// becomes "100.0".
		requestTask.addParams("orderMoney", "" + orderMoney);
		requestTask.addParams("orderSn", orderSn);
		requestTask.setCommand("ali/3.0.126/partialPaymentCollection");
		sendRequest(requestTask, "ali/3.0.126/partialPaymentCollection",
				showProgress, commuDataListener);

	}

	/**
	 * 查询供货商支持的支付方式（带限额）
	 * 
	 * @param showProgress
	 * @param commuDataListener
	 */

	public void requestSupDeliveryPaymethodInfo(Context context,
			boolean showProgress, ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		String memberLevelNum = ValladorApplication.getMember(context).getLevelnum();
		requestTask.addParams("levelNum", memberLevelNum);
		requestTask.setCommand("paymethod/1.2.0/supDeliverPaymethod");
		sendRequest(requestTask, "paymethod/1.2.0/supDeliverPaymethod",
				showProgress, commuDataListener);

	}

	/**
	 * 查询提现记录
	 * 
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestQueryWithdrawDepositList(Context context,
			boolean showProgress, ICommuDataListener commuDataListener,
			ILoadingBar progress) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setLoadingBar(progress);
		requestTask.setCommand("account/1.2.0/queryWithdrawDepositList");
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		sendRequest(requestTask, "account/1.2.0/queryWithdrawDepositList",
				showProgress, commuDataListener);

	}

	/**
	 * 发送手机短信验证码-提现业务
	 * 
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestGetWcashSmscode(Context context, boolean showProgress,
			ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setCommand("sms/1.2.0/get_wcash_smscode");
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		// The mobile sent is the one stored on the member, not a number supplied by the caller.
		requestTask.addParams("mobile", ValladorApplication.getMember(context).getMobile());
		sendRequest(requestTask, "sms/1.2.0/get_wcash_smscode", showProgress,
				commuDataListener);
	}

	/**
	 * 发送手机短信验证码
	 * 
	 * @param type
	 *            验证码类型
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestGetCommonSmscode(Context context, String type,
			boolean showProgress, ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setCommand("sms/1.2.0/get_common_smscode");
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		requestTask.addParams("mobile", ValladorApplication.getMember(context).getMobile());
		requestTask.addParams("type", type);
		sendRequest(requestTask, "sms/1.2.0/get_common_smscode", showProgress,
				commuDataListener);
	}

	/*
	 * 更新用户绑定手机
	 */
	public void requestUpdateBindMobile(Context context, String mobile,
			String checkcode, boolean showProgress,
			ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setCommand("user/1.3.0/updateBindMobile");
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		// Here the caller's new mobile goes out together with its checkcode, not the stored one.
		requestTask.addParams("mobile", mobile);
		requestTask.addParams("checkcode", checkcode);
		sendRequest(requestTask, "user/1.3.0/updateBindMobile", showProgress,
				commuDataListener);
	}

	/**
	 * 扫一扫溯源
	 * 
	 * @param tcode
	 *            前台扫描二维码得到的tcode编码
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestGetBarCodeInfo(Context context, String tcode,
			boolean showProgress, ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setCommand("barcode/1.3.0/queryBarcodeInfo");
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		requestTask.addParams("tcode", tcode);
		sendRequest(requestTask, "barcode/1.3.0/queryBarcodeInfo",
				showProgress, commuDataListener);
	}

	/**
	 * 查询扫码历史记录
	 * 
	 * @param barcode
	 *            条形码编号
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestGetTraceList(Context context, String barcode,
			boolean showProgress, ICommuDataListener commuDataListener) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setCommand("trace/1.3.0/queryTraceList");
		requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
		requestTask.addParams("barcode", barcode);
		sendRequest(requestTask, "trace/1.3.0/queryTraceList", showProgress,
				commuDataListener);
	}
	
	/**
	 * 查询评论列表
	 * @param articleId 文章id
	 * @param pageNum 页号
	 * @param pageSize 每页数量
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestGetReviewList(String articleId, int pageNum, int pageSize, boolean showProgress,
			ICommuDataListener commuDataListener,ILoadingBar progress) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setLoadingBar(progress);
		requestTask.setCommand("articleReview/1.3.0/queryReviewList");
		requestTask.addParams("articleId", articleId);
		// Paging values go out as decimal strings, so page 1 of 20 is sent as "1" and "20".
		requestTask.addParams("pageNum", "" + pageNum);
		requestTask.addParams("pageSize", "" + pageSize);
		// This is called after every parameter is added and just before sendRequest, as in the
		// other three places that call it.
		PanicBuyingHelp.manageNet(requestTask);
		sendRequest(requestTask, "articleReview/1.3.0/queryReviewList", showProgress,
				commuDataListener);
	}
	
	/**
	 * 增加评论
	 * @param articleId 文章id
	 * @param content 内容
	 * @param showProgress
	 * @param commuDataListener
	 */
	public void requestAddReview(Context context, String articleId, String content, boolean showProgress,
			ICommuDataListener commuDataListener,ILoadingBar progress) {
		RequestTask requestTask = new RequestTask();
		requestTask.setUrl(SERVER_HOST);
		requestTask.setCommand("articleReview/1.3.0/addReview");
		requestTask.setLoadingBar(progress);
		// The author is identified as memberId, as in the licence requests.
		requestTask.addParams("memberId", ValladorApplication.getMember(context).getId());
		requestTask.addParams("articleId", articleId);
		requestTask.addParams("content", content);
		sendRequest(requestTask, "articleReview/1.3.0/addReview", showProgress,
				commuDataListener);
	}

	/**
	 * Team sales detail with paging. memCard is optional and is the only parameter that can be
	 * left out.
	 */
	public void requestGetTeamSaleDetail(Context ctx, String memCard,
			int pageNum, int pageSize, boolean show,
			ICommuDataListener listener, LoadView loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		// This is one of only two requests in this class that set an expiry.
		task.setExpires(20);
		// memberCard is left out entirely when null, while userId and the paging values are always
		// sent.
		if (memCard != null) {
			task.addParams("memberCard", memCard);
		}
		task.setCommand("dvd/1.3.0/queryTeamSaleDetail");
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		task.addParams("pageNum", "" + pageNum);
		task.addParams("pageSize", "" + pageSize);
		sendRequest(task, "dvd/1.3.0/queryTeamSaleDetail", show, listener);
	}

	/**
	 * This follows the same null rule for memberCard as team sales detail, but without paging or
	 * expiry.
	 */
	public void requestGetSalesVolume(Context ctx, String memberCard,
			boolean show, ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		if (memberCard != null) {
			task.addParams("memberCard", memberCard);
		}
		task.setCommand("dvd/1.3.0/queryMySalesVolume");
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		sendRequest(task, "dvd/1.3.0/queryMySalesVolume", show, listener);
	}

	/**
	 * Sales volume by user name. userId comes from the member, and memberCard and userName are
	 * added as given.
	 */
	public void requestGetSalesVolumeByName(Context ctx, String memberCard,
			String userName, boolean show, ICommuDataListener listener,
			ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("dvd/1.3.0/querySalesVolumeByName");
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		task.addParams("userName", userName);
		// Unlike the two methods above, memberCard is added here without a null check.
		task.addParams("memberCard", memberCard);
		sendRequest(task, "dvd/1.3.0/querySalesVolumeByName", show, listener);
	}

	/**
	 * 查询商业价值
	 * 
	 * @param ctx
	 * @param pageNum
	 * @param pageSize
	 * @param show
	 * @param listener
	 */
	public void requestGetBussinessValue(Context ctx, Integer pageNum,
			Integer pageSize, boolean show, ICommuDataListener listener,
			ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("integral/1.5.0/IntegralDetail");
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		// toString() throws NullPointerException if pageNum or pageSize is null, because both are
		// boxed Integers.
		task.addParams("pageNum", pageNum.toString());
		task.addParams("pageSize", pageSize.toString());

		sendRequest(task, "integral/1.5.0/IntegralDetail", show, listener);
	}

	/**
	 * 查询可用商业价值
	 * 
	 * @param ctx
	 * @param show
	 * @param listener
	 */
	public void requestGetUserableBussinessValue(Context ctx, boolean show,
			ICommuDataListener listener) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("integral/1.5.0/myIntegral");
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		sendRequest(task, "integral/1.5.0/myIntegral", show, listener);
	}

	/**
	 * 根据接口编码获取系统参数信息
	 * 
	 * @param serviceCode
	 * @param envType
	 * @param show
	 * @param listener
	 */
	public void requestGetAppSystemArgs(String serviceCode, int envType,
			boolean show, ICommuDataListener listener) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("appsystem/1.3.0/getAppSysArg");
		// version always comes from AppConstans.SystemParams, never from the caller.
		task.addParams("version", AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION);
		task.addParams("argCode", serviceCode);
		// envType goes out as its decimal string, so 2 is sent as "2".
		task.addParams("envType", "" + envType);
		sendRequest(task, "appsystem/1.3.0/getAppSysArg", show, listener);
	}

	/**
	 * 保存客户信息
	 * 
	 * @param customer
	 */
	public void requestSaveClient(MyCustomer customer, Health health,
			List<Care> care, boolean show, ICommuDataListener listener,
			ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("crm_customer/1.5.0/saveCustomer");
		// The whole customer object is serialized with fastjson into the single customer
		// parameter. Update does the same.
		task.addParams("customer", JSON.toJSONString(customer));
		// health is only sent when at least one of these answers is filled in
		if (health != null) {
			if (health.getGynaecologyAnswer() != null
					|| health.getIsChecked() != null
					|| health.getIsDysmenorrhea() != null) {
				task.addParams("health", JSON.toJSONString(health));
			}
		}
		// care must not be null, because size() is called on it without a check. An empty list
		// leaves the care parameter out.
		if (care.size() != 0) {
			task.addParams("care", JSON.toJSONString(care));
		}

		sendRequest(task, "crm_customer/1.5.0/saveCustomer", show, listener);
	}

	/**
	 * 更新客户信息
	 * 
	 * @param customer
	 * @param show
	 * @param listener
	 * @param loadView
	 */
	public void requestUpdateClient(MyCustomer customer, boolean show,
			ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("crm_customer/1.5.0/updateCustomer");
		task.addParams("customer", JSON.toJSONString(customer));
		sendRequest(task, "crm_customer/1.5.0/updateCustomer", show, listener);
	}

	/**
	 * 查询客户详情
	 * 
	 * @param customerId
	 */

	public void requestQueryCustomerById(String customerId,
			boolean show, ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("crm_customer/1.5.0/queryCustomerById");
		task.addParams("customerId", customerId);
		sendRequest(task, "crm_customer/1.5.0/queryCustomerById", show, listener);
	}

	/**
	 * 查询我的客户列表
	 * 
	 * @param ctx
	 */
	public void requestQueryAllCustomers(Context ctx, boolean show,
			ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("crm_customer/1.5.0/queryAllCustomers");
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		PanicBuyingHelp.manageNet(task);
		sendRequest(task, "crm_customer/1.5.0/queryAllCustomers", show, listener);
	}

	/**
	 * 删除客户
	 * 
	 * @param ctx
	 * @param customerId
	 */

	public void requestDeleteCustomer(Context ctx, String customerId,
			boolean show, ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("crm_customer/1.5.0/deleteCustomer");
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		task.addParams("customerId", customerId);
		sendRequest(task, "crm_customer/1.5.0/deleteCustomer", show, listener);
	}

	/**
	 * 增加线索条目
	 * 
	 * @param ctx
	 * @param customerId
	 * @param leadsType
	 * @param leadsDesc
	 * @param leadsDate
	 */
	public void requestAddLeadsItem(Context ctx, String customerId,
			String leadsType, String leadsDesc, String leadsDate,
			boolean show, ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("crm_leads/1.5.0/addLeadsItem");
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		task.addParams("customerId", customerId);
		task.addParams("leadsType", leadsType);
		task.addParams("leadsDesc", leadsDesc);
		task.addParams("leadsDate", leadsDate);
		sendRequest(task, "crm_leads/1.5.0/addLeadsItem", show, listener);
	}

	/**
	 * 分页查询最新线索列表
	 * 
	 * @param ctx
	 * @param pageNum
	 */
	public void requestQueryLatelyLeads(Context ctx, int pageNum,
			boolean show, ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("crm_leads/1.5.0/queryLatelyLeads");
		task.setLoadingBar(loadView);
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		task.addParams("pageNum", "" + pageNum);
		sendRequest(task, "crm_leads/1.5.0/queryLatelyLeads", show, listener);

	}

	/**
	 * 查询线索详情
	 * 
	 * @param leadsId
	 * 
	 */
	public void requestQueryLeadsInfo(String leadsId,
			boolean show, ICommuDataListener listener) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("crm_leads/1.5.0/queryLeadsInfo");
		task.addParams("leadsId", leadsId);
		sendRequest(task, "crm_leads/1.5.0/queryLeadsInfo", show, listener);
	}

	/**
	 * 客户线索列表
	 * 
	 * @param ctx
	 * @param pageNum
	 * @param customerId
	 * @param show
	 */
	public void requestQueryLeadsList(Context ctx, int pageNum,
			String customerId, boolean show, ICommuDataListener listener,
			ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("crm_leads/1.5.0/queryLeadsList");
		task.setLoadingBar(loadView);
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		task.addParams("customerId", customerId);
		task.addParams("pageNum", "" + pageNum);
		sendRequest(task, "crm_leads/1.5.0/queryLeadsList", show, listener);
	}

	/**
	 * 最近关怀列表
	 * 
	 * @param ctx
	 * @param pageNum
	 */

	public void requestQueryLatelyCares(Context ctx, int pageNum,
			boolean show, ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("crm_care/1.5.0/queryLatelyCares");
		task.setLoadingBar(loadView);
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		task.addParams("pageNum", "" + pageNum);
		sendRequest(task, "crm_care/1.5.0/queryLatelyCares", show, listener);
	}

	/**
	 * 增加客户购物信息
	 * 
	 * @param shopping
	 * @param show
	 * @param listener
	 * @param loadView
	 */
	public void requestAddRecord(Shopping shopping, boolean show,
			ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("crm_shopping/1.5.0/addRecord");

		String params = JSON.toJSONString(shopping);

		// Only the customer id, customer name, buy date and products are sent, each as its own
		// parameter.
		task.addParams("customerId", shopping.getCustomerId());
		task.addParams("customerName", shopping.getCustomerName());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-HH-dd");
		// A null buy date throws NullPointerException here, before sendRequest runs. buyDate goes
		// out as the decimal string of getTime().
		task.addParams("buyDate", String.valueOf(shopping.getBuyDate().getTime()));
		task.addParams("products", shopping.getProducts());
		sendRequest(task, "crm_shopping/1.5.0/addRecord", show, listener);
	}

	/**
	 * 分页查询客户购物记录
	 * 
	 * @param pageNum
	 * @param customId
	 * @param show
	 * @param listener
	 * @param loadView
	 */
	public void requestQueryAllRecord(int pageNum, String customId,
			boolean show, ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("crm_shopping/1.5.0/queryAllRecord");
		task.setLoadingBar(loadView);
		task.addParams("customerId", customId);
		task.addParams("pageNum", "" + pageNum);
		PanicBuyingHelp.manageNet(task);
		sendRequest(task, "crm_shopping/1.5.0/queryAllRecord", show, listener);

	}

	/**
	 * 删除购物记录
	 * 
	 * @param shoppingId
	 * @param show
	 * @param listener
	 * @param loadView
	 */
	public void requestDeleteRecordById(String shoppingId, boolean show,
			ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("crm_shopping/1.5.0/deleteRecordById");
		task.addParams("shoppingId", shoppingId);
		sendRequest(task, "crm_shopping/1.5.0/deleteRecordById", show, listener);
	}

	/**
	 * 查询全部字典信息
	 * 
	 * @param show
	 * @param listener
	 */

	public void requestQueryAllDict(boolean show, ICommuDataListener listener) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		// Expiry here is 2 * 60 = 120, six times the 20 given to team sales detail. No other
		// request in this class sets an expiry.
		task.setExpires(2 * 60);
		task.setCommand("appsystem/1.5.0/queryAllDict");
		sendRequest(task, "appsystem/1.5.0/queryAllDict", show, listener);
	}

	/**
	 * 线索删除
	 * 
	 * @param leadsId
	 * @param show
	 * @param listener
	 * @param loadView
	 */
	public void requesteleteById(String leadsId, boolean show,
			ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		task.setCommand("crm_leads/1.5.0/deleteById");
		task.addParams("leadsId", leadsId);
		sendRequest(task, "crm_leads/1.5.0/deleteById", show, listener);
	}

	/**
	 * 分页查询所有文章列表（可根据关键字搜索）
	 */

	public void requestqueryAllArticles(Context ctx, String pageNum,
			String articleId, String categoryId, String keyWord, boolean show,
			ICommuDataListener listener, ILoadingBar loadView) {
		RequestTask task = new RequestTask();
		task.setCommand("crm_article/1.5.0/queryAllArticles");
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadView);
		// keyword, articleId and categoryId are each sent only when non-null and non-empty.
		// pageNum is always sent, passed through as given.
		if (keyWord != null && !keyWord.isEmpty()) {
			task.addParams("keyword", keyWord);
		}
		task.addParams("pageNum", pageNum);
		if (articleId != null && !articleId.isEmpty()) {
			task.addParams("articleId", articleId);
		}
		if (categoryId != null && !categoryId.isEmpty()) {
			task.addParams("categoryId", categoryId);
		}
		task.addParams("userId", ValladorApplication.getMember(ctx).getId());
		PanicBuyingHelp.manageNet(task);
		sendRequest(task, "crm_article/1.5.0/queryAllArticles", show, listener);

	}

	public void getVerifityId(Context context, String metaInfo,
			String certType, String certName, String certNo, String mobile,
			String userId, String model,boolean isShowDialog,
			ICommuDataListener commuDataListener, ILoadingBar loadingBar) {
		// Every argument is added as given, with no empty or null check, unlike the category
		// request.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("metaInfo", metaInfo);
		task.addParams("certType", certType);
		task.addParams("certName", certName);
		task.addParams("certNo", certNo);
		task.addParams("mobile", mobile);
		task.addParams("userId", userId);
		task.addParams("model", model);

		// The command set on the task and the formatCommand passed to sendRequest are the same
		// string. Keep both copies in step when changing a path.
		task.setCommand("faceverify/1.0.0/initFaceVerify");
		sendRequest(task, "faceverify/1.0.0/initFaceVerify", isShowDialog,
				commuDataListener);
	}

	public void queryFaceResone(Context context, String certifyId,
			boolean isShowDialog, ICommuDataListener commuDataListener,
			ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("certifyId", certifyId);
		task.setCommand("faceverify/1.0.0/queryFaceVerifyResult");
		sendRequest(task, "faceverify/1.0.0/queryFaceVerifyResult",
				isShowDialog, commuDataListener);
	}

	public void checkFaceVerify(Context context, String memberId,
			boolean isShowDialog, ICommuDataListener commuDataListener,
			ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("memberId", memberId);
		task.setCommand("faceverify/1.0.0/checkFaceVerify");
		sendRequest(task, "faceverify/1.0.0/checkFaceVerify", isShowDialog,
				commuDataListener);
	}

	public void requestqueryAllCategorys(String categoryId,String parentId,boolean isShowDialog, ICommuDataListener commuDataListener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setCommand("crm_category/1.5.0/queryAllCategorys");
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		// categoryId and parentId must be non-null, because isEmpty on null throws. An empty
		// string leaves that param out of the request.
		if(!categoryId.isEmpty()){
			task.addParams("categoryId",categoryId);
		}

		if(!parentId.isEmpty()){
			task.addParams("parentId",parentId);
		}
		// Called after the params are added and before sending. No other request in this class
		// passes through PanicBuyingHelp.
		PanicBuyingHelp.manageNet(task);
		sendRequest(task, "crm_category/1.5.0/queryAllCategorys", isShowDialog, commuDataListener);
	}

	/**
	 * No loading bar is attached and the dialog flag is always false.
	 */
	public void requestGetAppTheme(ICommuDataListener commuDataListener) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("appsystem/1.6.0/getAppTheme");

		sendRequest(task, "appsystem/1.6.0/getAppTheme", false, commuDataListener);
	}

	/**
	 * 发送前补充鉴权头并设置响应解析器
	 */
	@Override
	public void sendRequest(RequestTask task, String formatCommand,
							boolean isShowDialog, ICommuDataListener commuDataListener) {
		// Runs before the base class sends, so whatever ensureAuthHeaders sets is already in place
		// for every request made through this class; moving it after super.sendRequest would leave
		// the request without it.
		ensureAuthHeaders();

		// Overwrites any parser a caller put on the task, so every response from this class goes
		// through the one shared ResponseParseFactory instance.
		task.setParser(parse);
		super.sendRequest(task, formatCommand, isShowDialog, commuDataListener);
	}

	/**
	 * 统计文章阅读量
	 */
	public void requestSetHits(String articleId, boolean isShowDialog,ICommuDataListener commuDataListener) {
		// No loading bar is attached to this request.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("crm_article/1.5.0/setHits");
		task.addParams("articleId", articleId);

		sendRequest(task, "crm_article/1.5.0/setHits", isShowDialog, commuDataListener);
	}
	/**
	 * 查询一条交易记录
	 */
	public void requestQueryTradeDetail(Context context, String logId,
										String isSettle, boolean isShowDialog,
										ICommuDataListener commuDataListener,
										ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("memberlogs/1.5.0/queryTradeDetail");
		task.setLoadingBar(loadingBar);
		// Depends on ValladorApplication.getMember returning a member for this context. The userId
		// comes from the current member, not from a caller argument.
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("logId", logId);
		task.addParams("isSettle", isSettle);
		sendRequest(task, "memberlogs/1.5.0/queryTradeDetail", isShowDialog,commuDataListener);

	}

	/**
	 * 按层级查询地区列表
	 */
	public void requestGetAreaList(String id,String tier, boolean isShowDialog,
								   ICommuDataListener commuDataListener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("area/1.7.0/queryTierAreaData");
		task.addParams("id", id);
		task.addParams("tier", tier);
		sendRequest(task, "area/1.7.0/queryTierAreaData", isShowDialog, commuDataListener);

	}

	/**
	 * Miya账户绑定-根据code查询所有省市区code
	 */
	public void requestGetAreaListByMiya(String code,boolean isShowDialog,ICommuDataListener commuDataListener,ILoadingBar loadingBar) {
		// The code is sent as given, with no empty check.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("miyaBind/3.1.110/miyaAllAreaData");
		task.addParams("code", code);
		sendRequest(task, "miyaBind/3.1.110/miyaAllAreaData", isShowDialog, commuDataListener);
	}

	/**
	 * Miya账户绑定-保存绑定信息
	 */
	public void requestMiyaBindSave(MiyaBindBo miyaBindBo,boolean isShowDialog,ICommuDataListener commuDataListener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		try {
			// This request sends its data as a JSON body built from miyaBindBo, not as form
			// params. If serialization or the log line throws, the body is set to null and the
			// request is still sent.
			task.setJsonBody(JSON.toJSONString(miyaBindBo));
			System.out.println("request"+" " + " -- >> command :" + task.getCommand() + " request : " + new Gson().toJson(miyaBindBo));
		} catch (Exception e) {

			task.setJsonBody(null);

		}

		// The command is set only after the body is built, so task.getCommand() in the log line
		// above is read before this assignment.
		task.setCommand("miyaBind/3.1.110/save");

		sendRequest(task, "miyaBind/3.1.110/save", isShowDialog, commuDataListener);
	}

	/**
	 * 编辑线索
	 */
	public void requestUpdateLeadsItem(String id, String leadsType,String leadsDate,String leadsDesc,boolean isShowDialog, ICommuDataListener commuDataListener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("crm_leads/1.5.0/updateLeadsItem");
		task.setLoadingBar(loadingBar);
			// All four fields are sent as given, with no empty or null check.
			task.addParams("id", id);
		task.addParams("leadsType", leadsType);
		task.addParams("leadsDate", leadsDate);
		task.addParams("leadsDesc", leadsDesc);

		sendRequest(task, "crm_leads/1.5.0/updateLeadsItem", isShowDialog, commuDataListener);
	}
	/**
	 * 更新提货地址
	 */
	public void requestUpdateMciroInfo(Context context, String consigneeName,String consigneePhone,String area,String address,String streetId,boolean isShowDialog, ICommuDataListener commuDataListener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("dist/2.9.116/updateAddress");
		// The member id is sent as the "id" of the address being updated.
		task.addParams("id", ValladorApplication
				.getMember(context).getId());
		task.addParams("address", address);
		task.addParams("area", area);
		task.addParams("consigneeName", consigneeName);
		task.addParams("consigneePhone", consigneePhone);
		task.addParams("streetId", streetId);

		sendRequest(task, "dist/2.9.116/updateAddress", isShowDialog, commuDataListener);
	}
	/**
	 * 更新进销存
	 */
	public void requestUpdateRecord(String id,Shopping shopping, boolean isShowDialog,ICommuDataListener commuDataListener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("crm_shopping/1.5.0/updateRecord");
		JSON.toJSONString(shopping);
		// shopping and its buy date must be non-null. buyDate is sent as String.valueOf of
		// getTime(), not as formatted text.
		task.addParams("customerId", shopping.getCustomerId());
		task.addParams("id", id);
		task.addParams("customerName", shopping.getCustomerName());
		new SimpleDateFormat("yyyy-HH-dd");
		task.addParams("buyDate",String.valueOf(shopping.getBuyDate().getTime()));
		task.addParams("products", shopping.getProducts());

		sendRequest(task, "crm_shopping/1.5.0/updateRecord", isShowDialog, commuDataListener);
	}

	public void requestSaidLike(Context context,
								String articleId, boolean isShowDialog,
								ICommuDataListener commuDataListener) {
		// No loading bar is attached; userId comes from the current member.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("article/1.7.0/like");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("articleId", articleId);
		sendRequest(task, "article/1.7.0/like", isShowDialog, commuDataListener);
	}

	/**
	 * 验证订单是否有效V2
	 */
	public void requestQueryOrderIsvalid(Context context,
										 String orderSn, boolean isShowDialog,
										 ICommuDataListener commuDataListener,
										 ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("order/1.9.0/queryOrderIsvalidV2");
		task.addParams("userId", ValladorApplication
				.getMember(context).getId());
		task.addParams("orderSn", orderSn);

		sendRequest(task, "order/1.9.0/queryOrderIsvalidV2", isShowDialog, commuDataListener);

	}

	/**
	 * 查询钱包和交易限额
	 */
	public void requestQueryOrderAggregationMoneyAndSwitchLimit(String orderMoney,
																boolean isShowDialog,
																ICommuDataListener commuDataListener,
																ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("ali/3.0.126/aggregationMoneyAndSwitchLimit");
		task.addParams("orderMoney", orderMoney);
		sendRequest(task, "ali/3.0.126/aggregationMoneyAndSwitchLimit", isShowDialog, commuDataListener);

	}
	/**
	 * 查询钱包支付结果
	 */
	public void requestQueryAggregationPayStatus(String tradeNo,
												 String outTradeNo,
												 boolean isShowDialog,
												 ICommuDataListener commuDataListener,
												 ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("ali/3.0.126/queryAggregationPayStatus");
		task.addParams("tradeNo", tradeNo);
		task.addParams("outTradeNo", outTradeNo);

		sendRequest(task, "ali/3.0.126/queryAggregationPayStatus", isShowDialog, commuDataListener);

	}

	/**
	 * 查询收款方
	 */
	public void requestQueryCollectingCompany(boolean isShowDialog,
											  ICommuDataListener commuDataListener,
											  ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("ali/3.0.126/queryCollectingCompany");

		sendRequest(task, "ali/3.0.126/queryCollectingCompany", isShowDialog, commuDataListener);

	}
	  /**
	 * 返回常见问题根据pid的列表
	 */
	public void requestQueryCategoryByPId(String pId,
										  boolean isShowDialog,
										  ICommuDataListener commuDataListener,
										  ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("faq_category/1.9.0/queryCategoryByPId");
		task.addParams("pId", pId);

		sendRequest(task, "faq_category/1.9.0/queryCategoryByPId", isShowDialog, commuDataListener);
	}
	/**
	 * 根据faq_category的cId查询faq_question列表
	 */
	public void requestQueryQuestionByCId(String cId,
										  boolean isShowDialog,
										  ICommuDataListener commuDataListener,
										  ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("faq_question/1.9.0/queryQuestionByCId");
		task.addParams("cId", cId);

		sendRequest(task, "faq_question/1.9.0/queryQuestionByCId", isShowDialog, commuDataListener);
	}
	/**
	 * 问题搜索
	 */
	public void requestSearchQuestion(String title,
									  boolean isShowDialog,
									  ICommuDataListener commuDataListener,
									  ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("faq_question/1.9.0/search");
		task.addParams("title", title);

		sendRequest(task, "faq_question/1.9.0/search", isShowDialog, commuDataListener);
	}
	/**
	 * 查询我的销量
	 */
	public void requestQueryMySalesVolume(Context ctx,
										  boolean isShowDialog,
										  ICommuDataListener commuDataListener,
										  ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("dvd/1.9.0/isVip");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());

		sendRequest(task, "dvd/1.9.0/isVip", isShowDialog, commuDataListener);
	}
	/**
	 * 查询评测状态
	 */
	public void requestQueryExamEntry(Context ctx,
									  String type,
									  boolean isShowDialog,
									  ICommuDataListener commuDataListener,
									  ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("au_evaluresult/1.9.0/queryExamEntry");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		task.addParams("type", type);
		sendRequest(task, "au_evaluresult/1.9.0/queryExamEntry", isShowDialog, commuDataListener);
	}
	/**
	 * 根据用户查询讲座
	 */
	public void requestQueryLives(Context ctx,
								  boolean isShowDialog,
								  ICommuDataListener commuDataListener,
								  ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("au_live/1.9.0/queryLives");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		sendRequest(task, "au_live/1.9.0/queryLives", isShowDialog, commuDataListener);
	}
	/**
	 * 查询文章打印授权
	 */
	public void requestQueryAuthenPrintByMId(Context ctx,
											 boolean isShowDialog,
											 ICommuDataListener commuDataListener) {
		// No loading bar is attached; the dialog flag comes from the caller.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("au_authenPrint/1.9.0/queryAuthenPrintByMId");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		sendRequest(task, "au_authenPrint/1.9.0/queryAuthenPrintByMId", isShowDialog, commuDataListener);
	}
	/**
	 * 获取随机考题
	 */
	public void requestQueryRandomSubjects(Context ctx,
										   String type,
										   boolean isShowDialog,
										   ICommuDataListener commuDataListener,
										   ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("au_subject/1.9.0/queryRandomSubjects");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		task.addParams("type", type);
		sendRequest(task, "au_subject/1.9.0/queryRandomSubjects", isShowDialog, commuDataListener);
	}
	/**
	 * 上传打印图片与二维码
	 */
	public void requestQueryAuthenPrintInsert(Context ctx,
											  String type,
											  String imgpath,
											  String codepath,
											  boolean isShowDialog,
											  ICommuDataListener commuDataListener,
											  ILoadingBar loadingBar) {
		// Both paths are sent as given, alongside the member id and type.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("au_authenPrint/1.9.0/insert");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		task.addParams("imgpath", imgpath);
		task.addParams("codepath", codepath);
		task.addParams("type", type);
		sendRequest(task, "au_authenPrint/1.9.0/insert", isShowDialog, commuDataListener);
	}
	/**
	 * 提交答案计算考试成绩
	 */
	public void requestInsertEvaluresult(Context ctx,
										 String type,
										 String resultId,
										 int rights,
										 boolean isShowDialog,
										 ICommuDataListener commuDataListener) {
		// No loading bar is attached; rights is sent with userId, resultId and type.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("au_evaluresult/1.9.0/insertEvaluresult");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		// The int is turned into decimal text by concatenation, e.g. 7 gives "7".
		task.addParams("rights", "" + rights);
		task.addParams("resultId", resultId);
		task.addParams("type", type);
		sendRequest(task, "au_evaluresult/1.9.0/insertEvaluresult", isShowDialog, commuDataListener);
	}
	/**
	 * 文章分类
	 */
	public void requestQuryCategoryOfArticle(Context ctx,ICommuDataListener commuDataListener) {
		// The dialog flag is always false for this request.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("au_category/1.9.0/queryCategoryOfArticle");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		sendRequest(task, "au_category/1.9.0/queryCategoryOfArticle", false, commuDataListener);
	}

	/**
	 * 按分类查询文章列表
	 */
	public void requestQueryArticleById(Context ctx,String cId,int pageNum,int pageSize,boolean isShowDialog,
										ICommuDataListener commuDataListener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("au_article/1.9.0/queryArticleByCId");
		task.setLoadingBar(loadingBar);
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		task.addParams("cId",cId);
		// Paging values are sent as decimal text, e.g. pageNum 2 and pageSize 20 give "2" and
		// "20".
		task.addParams("pageNum",""+pageNum);
		task.addParams("pageSize",""+pageSize);
		sendRequest(task, "au_article/1.9.0/queryArticleByCId", isShowDialog, commuDataListener);
	}
	/**
	 * 获取文章详情
	 */
	public void requestGetArticleDetails(Context context, String articleId, boolean isShowDialog, ICommuDataListener commuDataListener) {

		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		// This command starts with a slash, unlike the others; the copy passed to sendRequest must
		// match it. The request is always sent with the dialog flag false, whatever isShowDialog
		// holds.
		task.setCommand("/article/1.7.0/detail");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("articleId", articleId);
		sendRequest(task, "/article/1.7.0/detail", false, commuDataListener);
	}

	/**
	 * 查询形象店配置
	 */
	public void requestQuryRTMciroInfo(Context ctx,ICommuDataListener commuDataListener) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		// This is the only request here that sets an expiry on its task.
		task.setExpires(20);
		task.setCommand("dist/1.9.0/queryRTMciroInfo");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		sendRequest(task, "dist/1.9.0/queryRTMciroInfo", false, commuDataListener);
	}

	/**
	 * 开始考试
	 */
	public void requestQurystartExam(Context ctx,String type,String resultId,ICommuDataListener commuDataListener) {
		// The dialog flag is always false; resultId and type are sent as given.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("au_evaluresult/1.9.0/startExam");
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		task.addParams("resultId", resultId);
		task.addParams("type", type);
		sendRequest(task, "au_evaluresult/1.9.0/startExam", false, commuDataListener);
	}

	/**
	 * 验证手机验证码
	 */
	public void requestVerifyCheckCode(Context ctx,
									   String type,
									   String mobile,
									   String checkcode,ICommuDataListener commuDataListener) {
		// Sends type, mobile and checkcode with no member id; the dialog flag is always false.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("sms/1.9.2/verifyCheckCode");
		task.addParams("type",type);
		task.addParams("mobile",mobile);
		task.addParams("checkcode", checkcode);
		sendRequest(task, "sms/1.9.2/verifyCheckCode", false, commuDataListener);
	}
	/**
	 * 获取电子凭证
	 */
	public void requestGetElecReceipt(Context ctx,
									  boolean isShowDialog,
									  ICommuDataListener commuDataListener,
									  ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("elecreceipt/2.0.0/queryElecreceipt");
		task.setLoadingBar(loadingBar);
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		sendRequest(task, "elecreceipt/2.0.0/queryElecreceipt", isShowDialog, commuDataListener);
	}
	/**
	 * 获取搜索热门关键词
	 */
	public void requestGetHotKeywords(Context ctx,
									  boolean isShowDialog,
									  ICommuDataListener commuDataListener) {
		// No params are added to this request.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("qa/2.0.0/getHotKeywords");
		sendRequest(task, "qa/2.0.0/getHotKeywords", isShowDialog, commuDataListener);

	}
	/**
	 * 按关键词分页搜索问题
	 */
	public void requestSearchQuestions(Context ctx,
									   int pageNum,
									   String keywords,
									   boolean isShowDialog,
									   ICommuDataListener commuDataListener,
									   ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("qa/2.0.0/searchQuestions");
		task.setLoadingBar(loadingBar);
		task.addParams("keywords", keywords);
		task.addParams("pageNum", ""+pageNum);
		// The page size is fixed at 10; only the page number comes from the caller.
		task.addParams("pageSize", "10");
		sendRequest(task, "qa/2.0.0/searchQuestions", isShowDialog, commuDataListener);
	}
	/**
	 * 提交回答，可带图片
	 */
	public void requestPushAnswer(Context ctx,
								  String questionId,
								  String replyId,
								  String pId,
								  String answer,
								  ArrayList<String> imgs,
								  String isHide,
								  boolean isShowDialog,
								  ICommuDataListener commuDataListener,
								  ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("qa/2.0.0/pushAnswer");
		task.setLoadingBar(loadingBar);
		task.addParams("userId", ValladorApplication
				.getMember(ctx).getId());
		task.addParams("answer",answer);
		task.addParams("questionId",questionId);
		task.addParams("replyId",replyId);
		task.addParams("pId", pId);
		// imgs must not be null. An empty list sends an empty string, not "[]". A non-empty list
		// sends a JSON array, e.g. two paths give ["a.jpg","b.jpg"].
		if (imgs.size()>0){
			task.addParams("imgs", JSONArray.toJSONString(imgs));
		}else {
			task.addParams("imgs", "");
		}
		task.addParams("isHide", isHide);
		// The avatar address is built from the member id, not read from a stored member field,
		// e.g. id 42 gives a name ending in avatar-42.jpg. The nickname below is read from the
		// same member.
		task.addParams("avatar", "http://avatar-bucket.example/avatar-"+ValladorApplication
				.getMember(ctx).getId()+".jpg");
		task.addParams("nickname", ValladorApplication
				.getMember(ctx).getNickname());
		sendRequest(task, "qa/2.0.0/pushAnswer", isShowDialog, commuDataListener);

	}

	/**
	 * 回答之王
	 */
	public void getTopAnswerMaster(Context ctx,
								   int pageNum,
								   boolean isShowDialog,
								   ICommuDataListener commuDataListener,
								   ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("qa/2.0.0/getTopAnswerMaster");
		task.setLoadingBar(loadingBar);
		// The page size is fixed at 10 here as well; pageNum is sent as decimal text.
		task.addParams("pageSize", "10");
		task.addParams("pageNum", ""+pageNum);
		sendRequest(task, "qa/2.0.0/getTopAnswerMaster", isShowDialog, commuDataListener);

	}
	/**
	 * 每周榜单
	 */
	public void getWeekList(Context ctx,
						   boolean isShowDialog,
						   ICommuDataListener commuDataListener,
						   ILoadingBar loadingBar) {
		// No params are added; only the command and loading bar are set.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("qa/2.0.0/getWeekList");
		task.setLoadingBar(loadingBar);
		sendRequest(task, "qa/2.0.0/getWeekList", isShowDialog, commuDataListener);

	}

    /**
     * 提交变更申请，按 operateType（41、42、43、100）附加不同参数
     * */
    public void updateMciroChange(Context ctx, boolean animAble,
                                  DistributeContactBean distributeContactBean, ICommuDataListener commuDataListener, String operateType, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/2.2.0/updateMciroChange");
        task.setLoadingBar(loadingUi);
        task.addParams("applyId", distributeContactBean.getApplyId());
        task.addParams("agencyId", distributeContactBean.getAgencyId());
        // A switch on a String throws NullPointerException when operateType is null, before any
        // request is sent. Any value other than 100, 41, 42 or 43 falls to default and sends only
        // applyId, agencyId and operateType.
        switch (operateType)
        {
            case "100":
                task.addParams("acceptId", distributeContactBean.getAcceptId());
                task.addParams("zagentName", distributeContactBean.getZagentName());
                task.addParams("operateContent", distributeContactBean.getOperateContent());
                break;
            case "41":
            case "42":
                distributeContactBean.getTransferType();
                task.addParams("transferType", distributeContactBean.getTransferType());
                task.addParams("transferName", distributeContactBean.getTransferName());
                task.addParams("transferAccount", distributeContactBean.getTransferAccount());
                task.addParams("accountBank", distributeContactBean.getDepositBank());
                task.addParams("accountBranch", distributeContactBean.getAccountBranch());
                task.addParams("operateContent", distributeContactBean.getOperateContent());
                task.addParams("accountNum", distributeContactBean.getDepositAccount());
                task.addParams("accountName", distributeContactBean.getAccountName());
                task.addParams("identityNum",distributeContactBean.getIdentityNum());
                task.addParams("phone",distributeContactBean.getPhone());
                task.addParams("relationship",distributeContactBean.getRelationship());
                break;
            case "43":
                String month= "yyyy-MM";
               SimpleDateFormat sdf1 = new SimpleDateFormat(month);
                task.addParams("operateContent", distributeContactBean.getOperateContent());
                String now = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdfnow = new SimpleDateFormat(now);
                // The operate time is read as epoch milliseconds and formatted to the second in
                // the device's default time zone. Unlike createTime in updateMciroChangeNew, it is
                // sent even when it is 0, which formats as the epoch instant.
                task.addParams("operateTime",sdfnow.format(new Date(distributeContactBean.getOperateTime())));
                task.addParams("zagentName",distributeContactBean.getZagentName());
                task.addParams("operateProof",distributeContactBean.getOperateProof());
                task.addParams("transferName",distributeContactBean.getTransferName());
                task.addParams("transferType",distributeContactBean.getTransferType());
                break;
            default:
                break;
        }
        // This is added after the switch so every branch, including default, carries operateType.
        task.addParams("operateType", operateType);
        sendRequest(task, "dist/2.2.0/updateMciroChange", animAble, commuDataListener);
    }
    /**
     * 提交升级申请
     * createTime、endTime 非 0 时按月份（yyyy-MM）提交
     * */
    public void updateMciroChangeNew(Context ctx, boolean animAble,
                                     DistributeContactBean distributeContactBean, ICommuDataListener commuDataListener, String operateType, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/2.9.117/updateMciroUpgrade");
        task.setLoadingBar(loadingUi);
        task.addParams("applyId", distributeContactBean.getApplyId());
        task.addParams("agencyId", distributeContactBean.getAgencyId());
        String month= "yyyy-MM";
        // A new formatter is built on every call rather than shared. SimpleDateFormat keeps
        // mutable state, and a per-call instance avoids sharing it between concurrent requests.
        SimpleDateFormat sdf1 = new SimpleDateFormat(month);
        task.addParams("operateContent", distributeContactBean.getOperateContent());
        // A zero createTime means "not set", and the parameter is left out entirely rather than
        // sent as a date. Non-zero values keep only year and month, so any two times within one
        // calendar month (in the default time zone) produce the same value.
        if (distributeContactBean.getCreateTime()!=0){
            task.addParams("createTime", sdf1.format(new Date(distributeContactBean.getCreateTime())));//月份
        }
        // This uses the same zero-means-absent rule as createTime. endTime is formatted
        // independently, so either one may be present without the other.
        if (distributeContactBean.getEndTime() != 0){
            task.addParams("endTime", sdf1.format(new Date(distributeContactBean.getEndTime())));//月份
        }
        task.addParams("zagentName", distributeContactBean.getZagentName());
        task.addParams("operateProof", distributeContactBean.getOperateProof());
        task.addParams("transferName", distributeContactBean.getTransferName());
        task.addParams("transferType", distributeContactBean.getTransferType());
        task.addParams("targetMicro",distributeContactBean.getTargetMicro());
        task.addParams("applyType",distributeContactBean.getApplyType());
        task.addParams("operateType", operateType);
        sendRequest(task, "dist/2.9.117/updateMciroUpgrade", animAble, commuDataListener);
    }
    /**
     * 支付门店升级费用
     * id       申请ID
     * agencyId 代理商编号
     * */
    public void payFeeByStoreUpgrade(Context ctx, String id, String agencyId, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        // Only the application id and agency id are sent; the payer is not identified by a userId
        // parameter here.
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/2.9.117/payFeeByStoreUpgrade");
        task.setLoadingBar(loadingUi);
        task.addParams("id", id);
        task.addParams("agencyId", agencyId);

        sendRequest(task, "dist/2.9.117/payFeeByStoreUpgrade", animAble, commuDataListener);
    }

    /**
     * 查询变更记录
     * operateType为 变更类型
     */
    public void queryMciroChange(Context ctx, boolean animAble,
                                  String applyId, String operateType, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/2.2.0/queryMciroChange");
        task.setLoadingBar(loadingUi);
        task.addParams("applyId", applyId);
        task.addParams("operateType", operateType);
        sendRequest(task, "dist/2.2.0/queryMciroChange", animAble, commuDataListener);
    }

    /**
     * 查询变更申请基本信息
     *
     */
    public void queryMyApplyChangeService(Context ctx, boolean animAble,
                                 String applyId, String id, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/2.9.24/getMyApplyChangeService");
        task.setLoadingBar(loadingUi);
        task.addParams("applyId", applyId);
        task.addParams("id", id);
        sendRequest(task, "dist/2.9.24/getMyApplyChangeService", animAble, commuDataListener);
    }
    /**
     * 查询个人变更申请列表
     */
    public void queryChangeList(Context ctx, boolean animAble,
                                int pageNum, String type, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/2.2.0/queryChangeList");
        task.setLoadingBar(loadingUi);
        // Page size is fixed at 10, so pageNum is the only paging input. It is sent as its decimal
        // string.
        task.addParams("pageNum", pageNum + "");
        task.addParams("pageSize", "10");
        // The applyId parameter carries the logged-in member's card number, not an apply id
        // supplied by the caller. The result therefore always belongs to the current member.
        task.addParams("applyId",ValladorApplication.getMember(ctx).getMemberCardno());//使用会员卡号
        task.addParams("type",type);
        sendRequest(task, "dist/2.2.0/queryChangeList", animAble, commuDataListener);
    }


    /**
     * 根据主题回复id获取楼层回复
     * pageNum    当前页
     * pageSize   每页数量（10）
     * questionId 问题id
     * replyId    回复id
     * */
    public void getFloorReply(Context ctx, boolean animAble,
                              int pageNum,
                              String questionId,
                              String replyId,
                              ICommuDataListener commuDataListener,
                              ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("qa/2.4.0/getFloorReply");
        task.setLoadingBar(loadingUi);
        task.addParams("pageNum", pageNum + "");
        task.addParams("pageSize", "10");
        task.addParams("questionId", questionId);//问题id
        task.addParams("replyId", replyId);//回复ID
        sendRequest(task, "qa/2.4.0/getFloorReply", animAble, commuDataListener);
    }



    /**
     * 添加银行卡
     */
    public void requestAddBankcard(Context ctx, boolean animAble,
                                   String num,
                                   String reserved,
                                   String phone,
                                   String bankName,
                                   ICommuDataListener commuDataListener,
                                   ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("bankcard/2.5.0/add");
        task.setLoadingBar(loadingUi);
        task.addParams("num", num);
        task.addParams("phone", phone);
        task.addParams("bankName", bankName);
        // userId comes from the current member rather than from a parameter, so a card is always
        // added to the logged-in account.
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        sendRequest(task, "bankcard/2.5.0/add", animAble, commuDataListener);
    }
    /**
     * 删除银行卡
     */
    public void requestDeleteBankcard(Context ctx, boolean animAble,
                                      String bankcardId, String isDefault, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("bankcard/2.5.0/delete");
        task.setLoadingBar(loadingUi);
        task.addParams("bankcardId", bankcardId);
        task.addParams("isDefault", isDefault);
        // The card is deleted under the current member's id; isDefault is forwarded as given.
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        sendRequest(task, "bankcard/2.5.0/delete", animAble, commuDataListener);
    }
    /**
     * 查询银行卡列表
     */
    public void requestListBankcard(Context ctx, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("bankcard/2.5.0/list");
        task.setLoadingBar(loadingUi);
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());

        sendRequest(task, "bankcard/2.5.0/list", animAble, commuDataListener);
    }

    /**
     * 查询个人信息协议
     */
    public void requestProtocol(Context ctx, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("user/2.5.0/protocol");
        // Unlike the other methods, no loading bar is attached to this task.
        task.addParams("userId", ValladorApplication.getMember(ctx).getId());
        sendRequest(task, "user/2.5.0/protocol", animAble, commuDataListener);
    }
    /**
     * 用户收藏文章
     * articleId 文章ID
     * operType  操作类型
     */
    public void requestSetFavor(Context ctx, boolean animAble, String articleId, String operType, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("crm_article/2.5.3/setFavor");
        task.setLoadingBar(loadingUi);
        task.addParams("articleId", articleId);
        task.addParams("operType", operType);
        sendRequest(task, "crm_article/2.5.3/setFavor", animAble, commuDataListener);
    }
    /**
     * 搜索
     * keyword 关键字
     */
    public void requestSearch(Context ctx, boolean animAble,String keyword, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("article/2.5.3/search");
        task.setLoadingBar(loadingUi);
        task.addParams("keyword", keyword);
        // Search always asks for the first page of 4 results; there is no paging parameter.
        task.addParams("pageNum", 1+"");
        task.addParams("pageSize",4+"");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        sendRequest(task, "article/2.5.3/search", animAble, commuDataListener);
    }

    /**
     * 获取订单
     */
    public void requestQueryOrderList(Context ctx,int pageNum,String status, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/order/2.5.4/queryOrderList");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("pageNum", pageNum+"");
        // Order lists on this path use a fixed page size of 6, so callers must advance pageNum in
        // steps of 6 items.
        task.addParams("pageSize", "6");
        task.addParams("status", status);
        sendRequest(task, "/order/2.5.4/queryOrderList", animAble, commuDataListener);
    }
    /**
     * 查询Sup订单列表
     */
    public void requestQuerySupOrderList(Context ctx,int pageNum,String status, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/order/2.5.4/querySupOrderList");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("pageNum", pageNum+"");
        task.addParams("pageSize", "6");
        task.addParams("status", status);
        sendRequest(task, "/order/2.5.4/querySupOrderList", animAble, commuDataListener);
    }
    /**
     * 查询Sup订单列表（status=2，deliveryStatus=4）
     */
    public void requestQuerySupOrderListFailed(Context ctx,int pageNum, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/order/2.5.4/querySupOrderList");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("pageNum", pageNum+"");
        task.addParams("pageSize", "6");
        // The status and deliveryStatus filters are fixed here. This differs from
        // requestQuerySupOrderList only in those two parameters.
        task.addParams("status", "2");
        task.addParams("deliveryStatus", "4");
        sendRequest(task, "/order/2.5.4/querySupOrderList", animAble, commuDataListener);
    }
    /**
     * 委托订单查询
     */
    public void requestQueryEntrustOrderList(Context ctx,int pageNum,String status, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/order/2.5.4/queryEntrustOrderList");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("pageNum", pageNum+"");
        task.addParams("pageSize", "6");
        task.addParams("status", status);
        sendRequest(task, "/order/2.5.4/querySupOrderList", animAble, commuDataListener);
    }
    /**
     * 保存训练计划
     */
    public void requestSaveRecoveryPlan(Context ctx,String intervalDay , String reserved , String dayTimes,String useDay ,String modelName,String setting , String recoveryType,String recoveryName, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/npy_recovery/2.6.0/saveRecoveryPlan");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("intervalDay", intervalDay);
        task.addParams("reserved", reserved);
        task.addParams("dayTimes", dayTimes);
        task.addParams("useDay", useDay);
        task.addParams("modelName", modelName);
        task.addParams("setting", setting);
        task.addParams("recoveryType", recoveryType);
        task.addParams("recoveryName", recoveryName);
        sendRequest(task, "/npy_recovery/2.6.0/saveRecoveryPlan", animAble, commuDataListener);
    }

    /**
     * 获取训练日历
     *
     */
    public void getRecordsHome(Context ctx,String startTimeYM, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/npy_recovery/2.6.0/getRecordsHome");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        // startTimeYM is forwarded as-is; this method does no date formatting.
        task.addParams("startTimeYM", startTimeYM);
        sendRequest(task, "/npy_recovery/2.6.0/getRecordsHome", animAble, commuDataListener);
    }
    /**
     * 获取计划
     *
     */
    public void getPlan(Context ctx,String recoveryType, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/npy_recovery/2.6.0/getPlan");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("recoveryType", recoveryType);
        sendRequest(task, "/npy_recovery/2.6.0/getPlan", animAble, commuDataListener);
    }
    /** 保存 训练记录
     */
    public void saveRecord(Context ctx,String maxStrength
            ,String startTimeYMD
            ,String startTimeHS
            ,String recoveryUseTime
            ,String dayTimes
            ,String useDay
            ,String modelName
            ,String recoveryType
            ,String reportsData
            , boolean animAble
            , ICommuDataListener commuDataListener
            , ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/npy_recovery/2.6.0/saveRecord");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("maxStrength", maxStrength);
        // The date and time of the session are passed as separate pre-formatted strings. Nothing
        // here checks that they belong together.
        task.addParams("startTimeYMD", startTimeYMD);
        task.addParams("recoveryUseTime", recoveryUseTime);
        task.addParams("startTimeHS", startTimeHS);
        task.addParams("dayTimes", dayTimes);
        task.addParams("useDay", useDay);
        task.addParams("modelName", modelName);
        task.addParams("recoveryType", recoveryType);
        task.addParams("reportsData", reportsData);
        sendRequest(task, "/npy_recovery/2.6.0/saveRecord", animAble, commuDataListener);
    }
    /**
     * 查询详细训练日历
     */
    public void getRecords(Context ctx,String recoveryType,String startTimeYM, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/npy_recovery/2.6.0/getRecords");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("startTimeYM", startTimeYM);
        task.addParams("recoveryType", recoveryType);
        sendRequest(task, "/npy_recovery/2.6.0/getRecords", animAble, commuDataListener);
    }

    /**
     * 获取训练信息
     */
    public void getExerciseInfo(Context ctx,String mode, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/npy_exercise/2.6.0/getExerciseInfo");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("mode", mode);
        sendRequest(task, "/npy_exercise/2.6.0/getExerciseInfo", animAble, commuDataListener);
    }
    /**
     * 保存训练记录
     */
    public void saveExerciseRecord(Context ctx,String recoveryType,String mode,Integer seq,String days,String begin,String end,Integer actualTime,Integer actualCount, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/npy_exercise/2.6.0/saveExerciseRecord");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("mode", mode);
        // String concatenation turns a null Integer into the text "null" rather than throwing. A
        // null seq, actualTime or actualCount is therefore sent as that literal string.
        task.addParams("seq", seq+"");
        task.addParams("days", days);
        task.addParams("begin", begin);
        task.addParams("end", end);
        task.addParams("actualTime", actualTime+"");
        task.addParams("actualCount", actualCount+"");
        task.addParams("recoveryType", recoveryType);
        sendRequest(task, "/npy_exercise/2.6.0/saveExerciseRecord", animAble, commuDataListener);
    }
    /**
     * 查询训练
     */
    public void findExercise(Context ctx,String mode, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/npy_exercise/2.6.0/findExercise");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("mode", mode);
        sendRequest(task, "/npy_exercise/2.6.0/findExercise", animAble, commuDataListener);
    }
    /**
     * 获取图片列表
     */
    public void getImgsList(Context ctx, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/npy_recovery/2.6.0/getImgsList");
        sendRequest(task, "/npy_recovery/2.6.0/getImgsList", animAble, commuDataListener);
    }
    /**
     * 查询矩阵商品订单
     * orderType   订单类型
     * status      订单状态
     */
    public void requestQueryStockOrderList(Context ctx,int pageNum,String orderType,String status, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/order/2.6.0/queryStockOrderList");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("pageNum", pageNum+"");
        // The stock and matrix order lists use a page size of 5, smaller than the other order
        // lists.
        task.addParams("pageSize", "5");
        task.addParams("status", status);
        task.addParams("orderType", orderType);
        sendRequest(task, "/order/2.6.0/queryStockOrderList", animAble, commuDataListener);
    }
    /**
     * 查询矩阵订单列表
     * orderType   订单类型
     * status      订单状态
     */
    public void requestQueryFrtOrderList(Context ctx,int pageNum,String orderType,String status, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/order/2.6.0/queryFrtOrderList");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("pageNum", pageNum+"");
        task.addParams("pageSize", "5");
        task.addParams("status", status);
        task.addParams("orderType", orderType);
        sendRequest(task, "/order/2.6.0/queryFrtOrderList", animAble, commuDataListener);
    }

    /**
     * 根据矩阵订单编号查询订单列表
     * frtOrderSn       矩阵订单编号
     */

    public void requestQueryOrderByFrtOrder(Context ctx,String frtOrderSn, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("/order/2.6.0/queryOrderByFrtOrder");
        task.addParams("frtOrderSn", frtOrderSn);
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        sendRequest(task, "/order/2.6.0/queryOrderByFrtOrder", animAble, commuDataListener);
    }
    /**
     * 素材库内点赞，与 crm_article/2.5.3/setFavor 相同接口，operType 固定为 10
     * userId   用户ID
     * articleId 文章ID
     */
    public void requestSuCaiKuSetFavor(Context ctx,String articleId, boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        // This shares the command with requestSetFavor but always adds userId, which
        // requestSetFavor does not send.
        task.setCommand("crm_article/2.5.3/setFavor");
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("articleId", articleId);
        task.addParams("operType", "10");
        sendRequest(task, "crm_article/2.5.3/setFavor", animAble, commuDataListener);
    }
    /**
     * 查询所有数据项列表
     * name 根据name查询
     * pageNum 当前页
     * pageSize 每页显示数量
     */

    public void requestBfiItemsSearch( Context ctx,boolean animAble, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("BfiItems/2.6.4/search");
        // An empty name together with page 1 of size 100 fetches up to the first 100 items in one
        // request. Items beyond 100 are not returned.
        task.addParams("name", "");
        task.addParams("pageNum","1");
        task.addParams("pageSize", "100");
        // This runs after all parameters are set and just before sending, so it sees the complete
        // task.
        PanicBuyingHelp.manageNet(task);

        sendRequest(task, "BfiItems/2.6.4/search", animAble, commuDataListener);
    }
    /**
     * 保存主控台数据
     * @param datas 每项格式为 "itemId,value"
     * eventDate yyyy-MM-dd
     * itemList[x].itemId 数据项ID
     * itemList[x].value 数据项值
     *
     */
    public void requestSaveBfiItems(Context ctx,boolean animAble, ArrayList<String> datas,String eventDate,ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("BfiDatadetail/2.6.4/submitData");
        // eventDate is passed through unchanged, so the caller must already supply the yyyy-MM-dd
        // form.
        task.addParams("eventDate", eventDate);
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());

        // Each entry is split on commas and only the first two parts are sent, so "12,3.5" becomes
        // itemList[0].itemId=12 and itemList[0].value=3.5. Any further comma-separated parts are
        // dropped. An entry without a comma throws ArrayIndexOutOfBoundsException on item[1]. So
        // does an entry with an empty value such as "12,", because String.split discards trailing
        // empty strings. An empty list sends only eventDate and userId.
        for (int i = 0; i < datas.size(); i++) {
            String[] item =  datas.get(i).split(",");
            // The bracketed index follows the list position, so the indices run 0, 1, 2 … with no
            // gaps, in list order.
            task.addParams("itemList["+i+"].itemId", item[0]);
            task.addParams("itemList["+i+"].value", item[1]);
        }
        sendRequest(task, "BfiDatadetail/2.6.4/submitData", animAble, commuDataListener);
    }
    /**
     * 获取主控台数据
     * eventDate 前一天日期 yyyy-MM-dd
     * pageNum 当前页
     * pageSize 每页显示数量
     *
     */
    public void requestBfiDatadetailMainboardData(Context ctx,boolean animAble,String itemAll,String lookSelf, ICommuDataListener commuDataListener, ILoadingBar loadingUi)
    {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingUi);
        task.setCommand("BfiDatadetail/2.6.4/mainboardData");
        // Yesterday is computed from the device clock at call time, not passed in by the caller.
        // Calendar.add rolls over month and year boundaries, so on the first of a month this gives
        // the last day of the previous month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE,-1);//日期减1
        Date date=calendar.getTime();
        // The format uses Locale.CHINA so the digits and layout do not depend on the device
        // locale. The date still follows the device's default time zone.
        task.addParams("eventDate",new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
        task.addParams("userId",ValladorApplication.getMember(ctx).getId());
        task.addParams("pageNum", "1");
        // Only the first page of 30 entries is ever requested.
        task.addParams("pageSize", "30");
        task.addParams("lookSelf", lookSelf);
        task.addParams("itemAll", itemAll);
        // As in requestBfiItemsSearch, this is applied to the fully built task right before
        // sendRequest.
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, "BfiDatadetail/2.6.4/mainboardData", animAble, commuDataListener);
    }


    // --------------BfiDatadetail--------------
    /**
     * 主要数据展示
     */
    public void requestBfiDatadetailMainboardData(Context context, boolean showLoading, String itemAll, String lookSelf,
                                                  String userId, ICommuDataListener listener, ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("BfiDatadetail/2.6.4/mainboardData");
        // eventDate is always yesterday, not today. Calendar.add rolls across month and year ends,
        // so a call on the first of a month sends the last day of the previous month. The date is
        // taken in the device's default time zone. The same date logic is repeated in the two
        // mainboardDataLine overloads and in findRank, so keep all four in step.
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        ca.add(Calendar.DATE, -1);
        Date d = ca.getTime();
        // A new SimpleDateFormat is built on every call because the class keeps mutable state and
        // is not safe to share between threads. Locale.CHINA only affects the symbols used; with
        // this all-numeric pattern the output is always yyyy-MM-dd with zero padding.
        String eventDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(d);
        task.addParams("eventDate",eventDate);
        task.addParams("userId", userId);
        task.addParams("pageNum", "1");
        task.addParams("pageSize", "30");
        task.addParams("lookSelf",lookSelf);
        task.addParams("itemAll",itemAll);
        // manageNet runs after every parameter is added and before sendRequest, so it sees the
        // complete task. It is applied only to the mainboard and crm_category requests here;
        // findRank and the curb calls skip it.
        PanicBuyingHelp.manageNet(task);
        // The tag passed to sendRequest is always the same string given to setCommand. When a
        // version segment such as 2.6.4 changes, change both.
        sendRequest(task, "BfiDatadetail/2.6.4/mainboardData", showLoading,listener);
    }

    /**
     * This overload sends the logged-in member's id. The overload below sends an explicit userId
     * with otherwise identical parameters.
     */
    public void requestBfiDatadetailMainboardDataLine(Context context, boolean showLoading, String lookSelf,
                                                      String itemId, int pageNum,int pagerSize, ICommuDataListener listener,
                                                      ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("BfiDatadetail/2.6.4/mainboardDataLine");
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        ca.add(Calendar.DATE, -1);
        Date d = ca.getTime();
        String eventDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(d);
        task.addParams("itemId", itemId);
        task.addParams("eventDate", eventDate);
        // The member id is read from ValladorApplication.getMember(context) each time a request is
        // built. Requests therefore carry whichever member is current at that moment.
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // Integers are turned into strings by concatenation, so 3 becomes "3". Zero and negative
        // values are sent unchanged.
        task.addParams("pageNum", pageNum +"");
        task.addParams("pageSize", pagerSize +"");
        task.addParams("lookSelf", lookSelf);
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, "BfiDatadetail/2.6.4/mainboardDataLine", showLoading,
                listener);
    }

    public void requestBfiDatadetailMainboardDataLine(Context context, boolean showLoading,String userId, String lookSelf,
                                                      String itemId, int pageNum,int pagerSize, ICommuDataListener listener,
                                                      ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("BfiDatadetail/2.6.4/mainboardDataLine");
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        ca.add(Calendar.DATE, -1);
        Date d = ca.getTime();
        String eventDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(d);
        task.addParams("itemId", itemId);
        task.addParams("eventDate", eventDate);
        task.addParams("userId", userId);
        task.addParams("pageNum", pageNum +"");
        task.addParams("pageSize", pagerSize +"");
        task.addParams("lookSelf", lookSelf);
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, "BfiDatadetail/2.6.4/mainboardDataLine", showLoading,
                listener);
    }

    // --------------RewardFindRank--------------
    public void requestBfiRewardFindRank(Context context, boolean showLoading, String content, String sort, String
            itemId, int pageNum,
                                         ICommuDataListener listener, ILoadingBar lodingBar ) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("BfiReward/2.6.4/findRank");
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        ca.add(Calendar.DATE, -1);
        Date d = ca.getTime();
        String eventDate = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA).format(d);
        task.addParams("eventDate", eventDate);
        task.addParams("search", content);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("pageNum", pageNum +"");
        // The page size is fixed at 10 whatever pageNum is. The same holds for the other paged
        // requests that do not take a size argument.
        task.addParams("pageSize", "10");
        task.addParams("system", sort);
        task.addParams("itemId", itemId);
        sendRequest(task, "BfiReward/2.6.4/findRank", showLoading, listener);
    }

    //==============我的佣金记录接口-1===============
    /**
     * 获取某用户（当前用户）的佣金记录
     * @param context
     * @param showLoading
     * @param pageNum
     */
    public void requestBfiRewardFindOneUserReward(Context context ,boolean showLoading,int pageNum, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("BfiReward/2.6.4/findOneUserReward");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("pageNum", pageNum+"");
        task.addParams("pageSize","10");
        sendRequest(task, "BfiReward/2.6.4/findOneUserReward", showLoading, listener);

    }


//==============推荐50强接口-1===============
    /**
     * 获取推荐的50强用户
     *    以及 椅未推荐50强用户
     * @param context
     * @param showLoading
     * @param pageNum
     */
    public void requestBfiLookedFindlook(Context context , boolean showLoading,int pageNum, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("BfiLooked/2.6.4/findlook");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("pageNum", pageNum+"");
        task.addParams("pageSize","10");
        sendRequest(task, "BfiLooked/2.6.4/findlook", showLoading, listener);

    }

//==============推荐或取消推荐50强接口-1===============
    /**
     * 推荐或取消推荐50强
     * @param context
     * @param showLoading
     * @param operate
     * @param lookUserId
     */
    public void requestBfiLookedLook(Context context , boolean showLoading,int operate,String lookUserId, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("BfiLooked/2.6.4/look");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("lookUserId", lookUserId);
        // The key is sent as "oprate", which differs from the Java parameter name. The int is
        // converted to its decimal string, so 1 becomes "1".
        task.addParams("oprate", ""+operate);
        sendRequest(task, "BfiLooked/2.6.4/look", showLoading, listener);

    }

    /**
     * 电子化签约查询接口
     * @param context
     * @param showLoading
     * @param lodingBar
     */
    public void requestElectnContractFind(Context context, boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("ElectnContract/2.6.4/find");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "ElectnContract/2.6.4/find", showLoading, listener);
    }

    /**
     * 查询用户是否可以签约
     * @param context
     * @param showLoading
     * @param listener
     * @param lodingBar
     */
    public void requestStoreValidCanApply(Context context, boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("store/2.6.4/validCanApply");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "store/2.6.4/validCanApply", showLoading, listener);
    }

    /**
     * The sort argument goes out under the key "search". Only this request uses the 2.6.5 path
     * segment.
     */
    public void requestBfiRewardFindAllSystem(Context context,String sort ,boolean showLoading,ICommuDataListener listener, ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("BfiReward/2.6.5/findAllSystem");
        task.addParams("search", sort);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "BfiReward/2.6.5/findAllSystem", showLoading, listener);
    }



/**
 * ==============佣金交易申请-1-（代理提交申请）===============
 * @param context
 * @param money
 * @param consignorId
 * @param showLoading
 * @param listener
 * @param lodingBar
 */
public void requestCurbAdd(Context context ,String money,String consignorId, boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
    RequestTask task = new RequestTask();
    task.setUrl(SERVER_HOST);
    task.setLoadingBar(lodingBar);
    task.setCommand("curb/2.6.6/add");
    // money is sent exactly as the caller formatted it. This method does not parse it or check its
    // range.
    task.addParams("money", money);       //申请金额
    task.addParams("userId", ValladorApplication.getMember(context).getId());// 代理人id
    task.addParams("consignorId", consignorId);
    sendRequest(task, "curb/2.6.6/add", showLoading, listener);
}



    //==============佣金交易申请-2-（申请时获取自己已用佣金和可用佣金）===============
    /**
     * 申请时获取自己已用佣金和可用佣金
     * @param context
     * @param showLoading
     */
    public void requestGetUsedMoney(Context context , boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.6.6/getUsedMoney");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "curb/2.6.6/getUsedMoney", showLoading, listener);
    }


    //==============佣金交易列表===============
    /**
     * 获取佣金交易列表
     * @param context
     * @param showLoading
     */
    public void requestCurbList(Context context ,String type,String status,String pageNum, boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.6.6/list");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("type", type);
        task.addParams("status", status);
        // pageNum is already a String here and is passed as-is, with no conversion or check.
        task.addParams("pageNum", pageNum);
        task.addParams("pageSize", "10");
        sendRequest(task, "curb/2.6.6/list", showLoading, listener);
    }




    /**
     * ==============个人账号添加-2（添加个人账号）===============
     * @param showLoading
     * @param isBank 是否为银行账号
     */
    public void  requestCurbAccountAdd(Context context, String info,String infoName, String p_account, String p_image, String p_id, String p_name,boolean showLoading, boolean isBank, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb_account/2.6.6/add");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        if (isBank) {
            task.addParams("bank", infoName);          //银行账号名称
            task.addParams("nickName", p_name);          //账号名称
            // "#" is the literal value sent for infoImage whenever the account is a bank account.
            // The New variants below send "#" for it on every call.
            task.addParams("infoImage", "#");   //银行账号二维码
            task.addParams("paymentImage", info);    //账号二维码
        } else {
            task.addParams("nickName", infoName);          //账号名称
            task.addParams("infoImage", info);   //银行账号二维码
            task.addParams("paymentImage", p_image);    //账号二维码
        }
        task.addParams("paymentAccount", p_account); //支付账号
        task.addParams("paymentId", p_id);         //支付id
        task.addParams("paymentName", p_name);         //支付名称
        sendRequest(task, "curb_account/2.6.6/add", showLoading, listener);
    }


    /**
     * ==============个人账号列表-3（获得代理人的支付信息列表）===============
     * @param context
     * @param showLoading
     */
    public void  requestCurbAccountList(Context context, boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb_account/2.6.6/list");
        // The member id is sent under the key "zagentId", not userId. The overload below sends a
        // caller-supplied id under the same key, so it can list another member's accounts.
        task.addParams("zagentId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "curb_account/2.6.6/list", showLoading, listener);
    }

    public void  requestCurbAccountList(Context context, String id, boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb_account/2.6.6/list");
        task.addParams("zagentId", id);
        sendRequest(task, "curb_account/2.6.6/list", showLoading, listener);
    }

    /**
     * ==============线下转账-4（付款）===============
     * @param context
     * @param showLoading
     * @param paymentId  支付账号的id，从(3)接口获取
     * @param orderId   代理人获取的订单tradeNo
     */
    public void requestCurbPay(Context context, boolean showLoading, String orderId, String paymentId, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.6.6/pay");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("orderId", orderId);
        task.addParams("paymentId", paymentId);
        sendRequest(task, "curb/2.6.6/pay", showLoading, listener);
    }



    /**
     * ==============交易确认---6===============
     * @param context
     * @param showLoading
     */
    public void  requestCurbDelivery(Context context,boolean showLoading, String orderId,ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.6.6/delivery");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("orderId", orderId);
        sendRequest(task, "curb/2.6.6/delivery", showLoading, listener);
    }


    /**
     * ==============取消交易(7) （代理人和机构都可以取消，已支付不能取消）===============
     * @param context
     * @param showLoading
     */

    public void  requestCurbCancel(Context context,boolean showLoading, String orderId,ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.6.6/cancel");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("orderId", orderId);
        sendRequest(task, "curb/2.6.6/cancel", showLoading, listener);
    }

    /**
     * ==============交易的状态（9）===============
     * @param context
     * @param showLoading(代理人和机构都可以查看)
     */
    public void  requestCurbState(Context context ,boolean showLoading, String orderId, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.6.6/state");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("orderId", orderId);
        sendRequest(task, "curb/2.6.6/state", showLoading, listener);

    }


    /**
     * ==============未支付订单列表===============
     * @param context
     * @param showLoading(代理人和机构都可以查看)
     */
    public void  requestCurbNoPayList(Context context ,boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.6.6/noPayList");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "curb/2.6.6/noPayList", showLoading, listener);
    }



    /**
     * ==============列表中对某一笔交易的详情===============
     * @param context
     * @param showLoading
     */
    public void  requestCurbDetail(Context context ,boolean showLoading, String orderId, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.6.6/detail");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("orderId", orderId);
        sendRequest(task, "curb/2.6.6/detail", showLoading, listener);
    }

    /**
     * ==============个人账号修改-1（修改个人账号）===============
     * @param showLoading
     * @param isBank 是否为银行账号
     */
    public void  requestAccountUpdate(Context context, String infoId, String info, String infoName, String p_account,
                                      String p_image, String p_name, boolean showLoading, boolean isBank,
                                      ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb_account/2.6.6/update");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        // infoImage is added here and then again in each branch below. What is finally sent
        // depends on how RequestTask.addParams treats a repeated key, so keep this order if the
        // lines are moved.
        task.addParams("infoImage", info);
        if (isBank) {
            task.addParams("bank", infoName);          //银行账号名称
            task.addParams("nickName", p_name);          //账号名称
            task.addParams("infoImage", "#");
            task.addParams("paymentImage", info);    //账号二维码
        } else {
            task.addParams("nickName", infoName);          //账号名称
            task.addParams("infoImage", info);
            task.addParams("paymentImage", p_image);    //账号二维码
        }
        task.addParams("paymentAccount", p_account); //支付账号
        task.addParams("id", infoId);
        sendRequest(task, "curb_account/2.6.6/update", showLoading, listener);
    }

    /**
     * Only this request sets an expiry of 20 on the task; totalSales below does not.
     */
    public void requestGetTeamSaleDetailNew(Context context,String targetId, String chooseYear,int pageNumber,int
            pagerSize, boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setExpires(20);
        // When StringHelper.isNull reports targetId as empty, the logged-in member's card number
        // is used, not the member id. userId still carries the member id, so the two keys can hold
        // different identifiers.
        if (StringHelper.isNull(targetId)) {
            task.addParams("targetId", ValladorApplication.getMember(context).getMemberCardno());
        } else {
            task.addParams("targetId", targetId);
        }
        task.setCommand("dvd/2.7.0/teamSales");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("last", chooseYear);
        task.addParams("pageNum", pageNumber + "");
        task.addParams("pageSize", pagerSize + "");
        sendRequest(task, "dvd/2.7.0/teamSales", showLoading, listener);
    }

    /**
     * 拿到团队销量的总数
     */
    public void requestGetSalesVolumeNew(Context context,String targetId, String chooseYear, boolean showLoading,
                                         ICommuDataListener listener, ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        // This follows the same targetId fallback as teamSales, so the total and the detail list
        // are computed for the same target.
        if (StringHelper.isNull(targetId)) {
            task.addParams("targetId", ValladorApplication.getMember(context).getMemberCardno());
        } else {
            task.addParams("targetId", targetId);
        }
        task.addParams("last", chooseYear);
        task.setCommand("dvd/2.7.0/totalSales");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "dvd/2.7.0/totalSales", showLoading, listener);
    }

    public void  requestExchangeMciro(Context context ,boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.7.0/queryExchangeMciro");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "curb/2.7.0/queryExchangeMciro", showLoading, listener);
    }

    /**
     * ==============个人账号添加-2（添加个人账号）===============
     * @param bank 为"#"时不提交银行名称
     * @param showLoading
     */
    public void  requestCurbAccountAddNew(Context context, String bank,String nickName, String paymentAccount, String paymentImage, String paymentId, String paymentName,boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb_account/2.6.6/add");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        if (!bank.equals("#")) {
            task.addParams("bank", bank);
        }
        task.addParams("nickName", nickName);          //账号名称
        // infoImage is always "#" here, whatever the arguments are. The QR image is carried only
        // by paymentImage.
        task.addParams("infoImage","#");   //银行账号二维码
        task.addParams("paymentImage", paymentImage);    //账号二维码
        task.addParams("paymentAccount", paymentAccount); //支付账号
        task.addParams("paymentId", paymentId);         //支付id
        task.addParams("paymentName", paymentName);         //支付名称
        sendRequest(task, "curb_account/2.6.6/add", showLoading, listener);
    }

    /**
     * ==============个人账号修改-1（修改个人账号）===============
     * @param infoId 账号记录id
     * @param bank 为"#"时不提交银行名称
     * @param showLoading
     */
    public void  requestAccountUpdateNew(Context context, String infoId, String bank,String nickName, String paymentAccount,
                                         String paymentImage, String paymentId, String paymentName,boolean showLoading,
                                         ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb_account/2.6.6/update");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        if (!bank.equals("#")) {
            task.addParams("bank", bank);
        }
        task.addParams("nickName", nickName);          //账号名称
        task.addParams("infoImage","#");   //银行账号二维码
        task.addParams("paymentImage", paymentImage);    //账号二维码
        task.addParams("paymentAccount", paymentAccount); //支付账号
        task.addParams("paymentId", paymentId);         //支付id
        task.addParams("paymentName", paymentName);         //支付名称
        task.addParams("id", infoId);
        sendRequest(task, "curb_account/2.6.6/update", showLoading, listener);
    }

    //=======黑名单=====
    public void  requestCurbBlackAgree(Context context ,boolean showLoading, ICommuDataListener listener, ILoadingBar
            lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb_black/2.7.0/agree");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "curb_black/2.7.0/agree", showLoading, listener);
    }

    public void  requestCurbBlackIsAgree(Context context ,boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb_black/2.7.0/isAgree");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "curb_black/2.7.0/isAgree", showLoading, listener);
    }

    /**
     * ==============交易评价===============
     * @param context
     * @param showLoading
     */
    public void  requestCurbEvaluate(Context context,String orderId,String evaluateLevel,boolean showLoading, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.7.0/evaluate");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("orderId", orderId);
        task.addParams("evaluateLevel", evaluateLevel);
        sendRequest(task, "curb/2.7.0/evaluate", showLoading, listener);
    }

    /**
     * ==============线下转账-4（付款）===============
     * @param context showLoading
     * @param paymentId  支付账号的id，从(3)接口获取
     * @param orderId   代理人获取的订单tradeNo
     */
    public void requestCurbPayNew(Context context, boolean showLoading, String orderId, String paymentId,String paymentImage,
                                  String payBank, ICommuDataListener listener, ILoadingBar lodingBar ){
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("curb/2.6.6/pay");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("orderId", orderId);
        task.addParams("paymentId", paymentId);
        task.addParams("paymentImage", paymentImage);
        task.addParams("payBank", payBank);
        sendRequest(task, "curb/2.6.6/pay", showLoading, listener);
    }

    /**
     * @param context
     * @param showLoading (获取线上分类)
     * @param parentId
     */
    public void requestQueryAllCategorysNew(Context context, boolean showLoading, String parentId, ICommuDataListener listener, ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("crm_category/2.8.0/queryAllCategorysNew");
        task.addParams("parentId", parentId);
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, "crm_category/2.8.0/queryAllCategorysNew", showLoading, listener);
    }

    public void requestQueryAdvertisement(Context context, boolean showLoading, String parentId, ICommuDataListener
            listener, ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("crm_category/2.8.0/queryAdvertisement");
        task.addParams("parentId", parentId);
        PanicBuyingHelp.manageNet(task);
        sendRequest(task, "crm_category/2.8.0/queryAdvertisement", showLoading, listener);
    }

    public void requestUploadArtical(Context context, boolean showLoading, String type ,String title,String content,
                                       String path, String image, ICommuDataListener listener, ILoadingBar lodingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(lodingBar);
        task.setCommand("crm_article/2.8.0/uploadArtical");
        task.addParams("type", type);
        task.addParams("content", content);
        task.addParams("title", title);
        task.addParams("path", path);
        task.addParams("image", image);
        // The avatar path is built from the member id, so id 42 gives a file named avatar-42.jpg.
        // Member ids with characters that are invalid in a URL go into the path unencoded.
        task.addParams("headImg", "http://media.oss.example" + "/avatar-" + ValladorApplication.getMember(context).getId() + ".jpg");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(task, "crm_article/2.8.0/uploadArtical", showLoading, listener);
    }

    /**
     * 获取我的文章列表
     */
    public void requestFindMyArticle(Context context, boolean showProgress, int pageNum, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("crm_article/2.8.0/findMyArticle");
        // pageNum is sent as its decimal text, e.g. 3 becomes "3". Pages are fixed at 10 items by
        // pageSize below.
        requestTask.addParams("pageNum",""+pageNum);
        // status and content are always sent as empty strings. They are present in the request but
        // carry no filter.
        requestTask.addParams("status", "");
        requestTask.addParams("content", "");
        requestTask.addParams("pageSize","10");
        // The member is looked up from the context at each call. The id sent is whichever member
        // is current when the request is built.
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        // The second argument repeats the command set above. Keep the two strings identical when
        // the version changes.
        sendRequest(requestTask, "crm_article/2.8.0/findMyArticle", showProgress, listener);
    }

    /**
     * 小福袋列表(筛选条件为订单编号)
     */
    public void requestBagListByOrderSn(Context context,String orderSn, boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("luckyBag/2.8.0/BagListByOrderSn");
        requestTask.addParams("orderSn",orderSn);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        sendRequest(requestTask, "luckyBag/2.8.0/BagListByOrderSn", showProgress, listener);
    }

    /**
     * 按用户分页查询福袋列表
     */
    public void requestBagListByUserId(Context context,int pageNum, int status,  boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("shopLuckyBag/2.9.9/queryBagListByUserId");
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        // status is sent as decimal text, e.g. 1 becomes "1".
        requestTask.addParams("status",""+status);
        // The page size is fixed at "10", matching requestFindMyArticle.
        requestTask.addParams("pageSize","10");
        requestTask.addParams("pageNum",""+pageNum);
        sendRequest(requestTask, "shopLuckyBag/2.9.9/queryBagListByUserId", showProgress, listener);
    }

    /**
     * 福袋促销活动
     * */
    public void requestBagActivityInfo(Context context,boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("shopLuckyBag/2.9.9/queryLuckyBagActivity");
        // This request sends no parameters, so the result does not depend on the member.
        sendRequest(requestTask, "shopLuckyBag/2.9.9/queryLuckyBagActivity", showProgress, listener);
    }


    /**
     * 事业商城：标记已预约的小福袋
     */
    public void requestMarkBagSent(Context context,String bagId,String receiveName, boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        // Only bagId and receiveName are sent. Unlike most calls in this class, no userId is
        // added.
        requestTask.addParams("bagId", bagId);
        requestTask.addParams("receiveName", receiveName);
        requestTask.setCommand("shopLuckyBag/2.9.9/markBagSent");
        sendRequest(requestTask, "shopLuckyBag/2.9.9/markBagSent", showProgress, listener);
    }


    /**
     * 隐藏圆圈账号（置空 U 币账号）
     */
    public void requestCurbAccountHide(Context context,String accountId, boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.addParams("accountId", accountId);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.setCommand("curb_account/2.8.0/hide");
        sendRequest(requestTask, "curb_account/2.8.0/hide", showProgress, listener);
    }

    /**
     * 排行榜
     * type : HORNOR（荣衔榜） TEAM（开拓榜） COMMISSION（金币榜） AMOUNT（业绩榜） PALACE（宫位排位赛） BIGPALACE(大宫排位赛)
     * */
    public void requestGetMciroRank(Context context, String type, boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        // type is passed through unchanged. It must be one of the codes listed above (HORNOR,
        // TEAM, COMMISSION, AMOUNT, PALACE, BIGPALACE), spelled as shown, including HORNOR.
        requestTask.addParams("type", type);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.setCommand("dist/2.9.0/getMciroRank");
        sendRequest(requestTask, "dist/2.9.0/getMciroRank", showProgress, listener);
    }

    /**
     * 是否开启铂金粉骨
     */
    public void requestShopAccountSwitch(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.setCommand("appsystem/2.9.6/getShopAccountSwitch");
        sendRequest(requestTask, "appsystem/2.9.6/getShopAccountSwitch", showProgress, listener);
    }

    /**
     * 商城商品推荐
     */
    public void requestShopGoods(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        // positionId is fixed to shopGoodsPush, so this call always asks for that one ad position.
        requestTask.addParams("positionId", "shopGoodsPush");
        requestTask.setCommand("ad/2.9.6/getAdsByPositionId");
        sendRequest(requestTask, "ad/2.9.6/getAdsByPositionId", showProgress, listener);
    }

    /**
     * 福袋统计接口
     */
    public void requestBagCount(Context context,boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.setCommand("shopLuckyBag/2.9.9/queryBagCount");
        sendRequest(requestTask, "shopLuckyBag/2.9.9/queryBagCount", showProgress, listener);
    }

    /**
     * 查詢是否有天猫店铺
     */
    public void requestQueryStarsShopManager(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        // The star-shop calls identify the member by memberCardno instead of the userId that most
        // other requests here carry.
        requestTask.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        requestTask.setCommand("starshopmanager/2.9.11/queryRecord");
        sendRequest(requestTask, "starshopmanager/2.9.11/queryRecord", showProgress, listener);
    }
    /***
     *  新：查詢是否有天猫店铺
     * **/
    public void requestQueryStarsShopManagerNew(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        // This sends the same memberCardno as requestQueryStarsShopManager, but to the
        // grantStarCredential command under 2.9.54.
        requestTask.setCommand("starshopmanager/2.9.54/grantStarCredential");
        sendRequest(requestTask, "starshopmanager/2.9.54/grantStarCredential", showProgress, listener);
    }

    /**
     * 新增星级申请记录
     */
    public void requestyStarsShopManager(Context context,boolean showProgress, String level, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        requestTask.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        // level is passed through as given, alongside the member's card number.
        requestTask.addParams("level", level);
        requestTask.setCommand("starshopmanager/2.9.11/apply");
        sendRequest(requestTask, "starshopmanager/2.9.11/apply", showProgress, listener);
    }
    /**
     * 获取抽奖的信息
     */
    public void requestyStarsShopManagerQueryAd(Context context,boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        // This request sends no member identifier, so the result does not depend on who is signed
        // in.
        requestTask.setCommand("starshopmanager/2.9.11/queryAd");
        sendRequest(requestTask, "starshopmanager/2.9.11/queryAd", showProgress, listener);
    }
    /**
     * 查询我的店铺
     */
    public void requestQueryMyStoreTrue(Context context,boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.6.4/queryMyStoreTrue");
        // Only this call and requestQueryMyApply set useGson on their task. The other requests in
        // this class leave it at the RequestTask default.
        requestTask.setUseGson(true);
        sendRequest(requestTask, "store/2.6.4/queryMyStoreTrue", showProgress, listener);
    }
    /**
     * 查询我的申请
     */
    public void requestQueryMyApply(Context context, String businessType, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("businessType", businessType);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.0/queryMyApply");
        // Same useGson setting as requestQueryMyStoreTrue.
        requestTask.setUseGson(true);
        sendRequest(requestTask, "store/2.9.0/queryMyApply", showProgress, listener);
    }
    /**
     * 正在审核中
     * */
    public void requestQueryApplyProcess(Context context, String businessType, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("businessType", businessType);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.0/queryApplyProcess");
        sendRequest(requestTask, "store/2.9.0/queryApplyProcess", showProgress, listener);
    }

    /**
     * 查询开店条件
     */
    public void requestQuerypenStoreCondition(Context context, String level, String applyType, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("level", level);
        requestTask.addParams("applyType", applyType);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.0/queryOpenStoreCondition");
        sendRequest(requestTask, "store/2.9.0/queryOpenStoreCondition", showProgress, listener);
    }
    /**
     * 查询开店条件（按申请类型）
     * */
    public void requestQuerypenStoreConditionZMD(Context context, String applyType, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("applyType", applyType);
        requestTask.setLoadingBar(loadingBar);
        // This uses the V2 command under 3.0.119 and sends only applyType. No level is sent,
        // unlike requestQuerypenStoreCondition.
        requestTask.setCommand("store/3.0.119/queryOpenStoreConditionV2");
        sendRequest(requestTask, "store/3.0.119/queryOpenStoreConditionV2", showProgress, listener);
    }
    /**
     * 【客户店申请】分公司标准
     * */
    public void requestListBranchStoreStandard(Context context, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.setLoadingBar(loadingBar);
        // This request carries no parameters at all, not even a userId.
        requestTask.setCommand("store/3.1.100/listStoreStandard");
        sendRequest(requestTask, "store/3.1.100/listStoreStandard", showProgress, listener);
    }
    /**
     * 查詢資質
     */
    public void queryBranchQualification(Context context, String type, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("type", type);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/3.0.119/queryQualificationByType");
        sendRequest(requestTask, "store/3.0.119/queryQualificationByType", showProgress, listener);
    }
    /**
     * 获取分公司服务费
     * */
    public void queryLevelPointsFee(Context context, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        // storeLevel is fixed at "2", the same value paySubbranchServiceFee sends. The fee queried
        // here and the fee paid there therefore refer to the same level.
        requestTask.addParams("storeLevel", "2");
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/3.1.100/levelPointsFee");
        sendRequest(requestTask, "store/3.1.100/levelPointsFee", showProgress, listener);
    }
    /**
     * 分公司购买服务
     * ***/
    public void paySubbranchServiceFee(Context context, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        // Here the member id is sent under the key mciroId, not userId. The key must stay as
        // written for this command.
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("mciroId", ValladorApplication.getMember(context).getId());
        // storeLevel "2" matches queryLevelPointsFee.
        requestTask.addParams("storeLevel", "2");
        requestTask.setLoadingBar(loadingBar);
        // This pays for storeLevel "2" under 3.1.100, the same version as the fee query.
        requestTask.setCommand("store/3.1.100/paySubbranchServiceFee");
        sendRequest(requestTask, "store/3.1.100/paySubbranchServiceFee", showProgress, listener);
    }

    /**
     * 实体店申请
     */
    public void requestApplyBuildStore(Context context, String id, String name, String phone, String level, String area, String licenseImg, String certificateImg,
                                       boolean isStorePartnerExists, String applyType, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        requestTask.addParams("name", name);
        requestTask.addParams("phone", phone);
        requestTask.addParams("level", level);
        requestTask.addParams("area", area);
        requestTask.addParams("applyType", applyType);
        // The same licenseImg value goes out under one of two keys, never both. It is sent as
        // licenseImg when a store partner exists and as friendsImg otherwise. certificateImg is
        // sent in both cases.
        if(isStorePartnerExists){
            requestTask.addParams("licenseImg", licenseImg);
        }else{
            requestTask.addParams("friendsImg", licenseImg);
        }
        requestTask.addParams("certificateImg", certificateImg);
        requestTask.setLoadingBar(loadingBar);
        // Both applyBuildStore overloads must keep this command in step with each other.
        requestTask.setCommand("store/3.0.119/applyBuildStoreV2");
        sendRequest(requestTask, "store/3.0.119/applyBuildStoreV2", showProgress, listener);
    }
    /**
     * This overload always sends the image as friendsImg and adds partners, but sends no
     * applyType. Java picks between the two overloads by argument types. A String partnerId after
     * certificateImg selects this one, while a boolean followed by applyType selects the other.
     * Both post to the same applyBuildStoreV2 command.
     */
    public void requestApplyBuildStore(Context context, String id, String name, String phone, String level, String area, String licenseImg, String certificateImg, String partnerId, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        requestTask.addParams("name", name);
        requestTask.addParams("phone", phone);
        requestTask.addParams("level", level);
        requestTask.addParams("area", area);
        requestTask.addParams("friendsImg", licenseImg);
        requestTask.addParams("certificateImg",certificateImg);
        requestTask.addParams("partners",partnerId);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/3.0.119/applyBuildStoreV2");
        sendRequest(requestTask, "store/3.0.119/applyBuildStoreV2", showProgress, listener);
    }

    /**
     * 申请店铺地址2.9.0
     */
    public void requestSubmitStoreLocation(Context context, String id, String longitude, String latitude, String location, String address, String first,String area, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        // longitude and latitude are already Strings, so ""+ only changes a null argument. Java
        // turns it into the four-letter text "null", which is sent in place of a missing value.
        // For example, a null latitude goes out as latitude=null.
        requestTask.addParams("longitude", ""+longitude);
        requestTask.addParams("latitude", ""+latitude);
        requestTask.addParams("location", location);
        requestTask.addParams("address", address);
        requestTask.addParams("area", area);
        requestTask.addParams("first", first);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.0/submitStoreLocation");
        sendRequest(requestTask, "store/2.9.0/submitStoreLocation", showProgress, listener);
    }
    /**
     * 保存诉求
     * */
    public void requestSubmitIntentionLocation(Context context, String id, String longitude, String latitude, String location, String address, String first,
                                               String area, String nearbySubscribeStore,String nearbyAreastore,String nearbyStore, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        // As in requestSubmitStoreLocation, ""+ sends a null coordinate as the literal text
        // "null", not as an absent value.
        requestTask.addParams("longitude", ""+longitude);
        requestTask.addParams("latitude", ""+latitude);
        requestTask.addParams("location", location);
        requestTask.addParams("address", address);
        requestTask.addParams("area", area);
        requestTask.addParams("first", first);
        requestTask.addParams("nearbySubscribeStore", nearbySubscribeStore);
        requestTask.addParams("nearbyAreastore", nearbyAreastore);
        requestTask.addParams("nearbyStore", nearbyStore);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.104/submitIntentionLocation");
        sendRequest(requestTask, "store/2.9.104/submitIntentionLocation", showProgress, listener);
    }
    /**
     * 验证分店地址
     * ***/
    public void brachAddressisMainLocal(Context context, String id, String area, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        requestTask.addParams("area", area);
        requestTask.setLoadingBar(loadingBar);
        // id and area are sent together with the userId to the brachAddressisMainLocal command,
        // spelled as written.
        requestTask.setCommand("store/3.0.119/brachAddressisMainLocal");
        sendRequest(requestTask, "store/3.0.119/brachAddressisMainLocal", showProgress, listener);
    }
    /**
     * 锁定地址
     * ***/
    public void saveOpenStoreLockAddress(Context context, String longitude, String latitude, String shopAddress, String areaFullName,
                                         String name,String mobile,String area, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        // A null longitude or latitude becomes the string "null" here as well, because of the ""+
        // concatenation.
        requestTask.addParams("longitude", ""+longitude);
        requestTask.addParams("latitude", ""+latitude);
        requestTask.addParams("shopAddress", shopAddress);
        requestTask.addParams("areaFullName", areaFullName);
        requestTask.addParams("area", area);
        requestTask.addParams("name", name);
        requestTask.addParams("mobile", mobile);
        requestTask.setLoadingBar(loadingBar);
        // The lock-address call sends no store id. It identifies the request only by userId, the
        // contact details and the location.
        requestTask.setCommand("store/3.0.129/saveOpenStoreLockAddress");
        sendRequest(requestTask, "store/3.0.129/saveOpenStoreLockAddress", showProgress, listener);
    }

    /**
     * 合同材料
     */
    public void requestSubmiContractImg(Context context, String id, String contractName, String contractId, String sanitaryImg,String foodImg,String medicalImg, String first, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        // Values go out under the server's key names rather than the parameter names. contractName
        // is sent as contractImg, contractId as contractImA, sanitaryImg as contractImB and
        // foodImg as contractImC.
        requestTask.addParams("contractImg", contractName);
        requestTask.addParams("contractImA", contractId);
        requestTask.addParams("contractImB", sanitaryImg);
        requestTask.addParams("contractImC", foodImg);
        requestTask.addParams("first", medicalImg);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.7/submitContractImg");
        sendRequest(requestTask, "store/2.9.7/submitContractImg", showProgress, listener);
    }

    /**
     * 申请撤展
     */
    public void requesApplyDismantled(Context context, String id, String storeId, String reason, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        // The request carries the application id, the store id and the reason, together with the
        // current userId.
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        requestTask.addParams("storeId", storeId);
        requestTask.addParams("reason", reason);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.0/applyDismantled");
        sendRequest(requestTask, "store/2.9.0/applyDismantled", showProgress, listener);
    }

    /***
     * 撤展提交
     */
    public void requestSubmiCheckData(Context context, String id, String expressName, String expressNum, String expressImg,String dismantleImg, String backgroundImg, String first, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        // All image and express fields are sent even when empty, since none of them is guarded.
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        requestTask.addParams("expressName", expressName);
        requestTask.addParams("expressNum", expressNum);
        requestTask.addParams("expressImg", expressImg);
        requestTask.addParams("dismantleImg", dismantleImg);
        requestTask.addParams("backgroundImg", backgroundImg);
        requestTask.addParams("first", first);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.0/submitCheckData");
        sendRequest(requestTask, "store/2.9.0/submitCheckData", showProgress, listener);
    }

    public void requestPayServiceFee(Context context, String id, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.7/payServiceFee");
        sendRequest(requestTask, "store/2.9.7/payServiceFee", showProgress, listener);
    }
    /**
     * This posts to the same payServiceFee command as requestPayServiceFee, but sends fixed
     * values: id "###" and storeLevel COMMUNITY. The caller supplies neither.
     */
    public void requestPayServiceFeeNew(Context context, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", "###");
        requestTask.addParams("storeLevel", "COMMUNITY");
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.7/payServiceFee");
        sendRequest(requestTask, "store/2.9.7/payServiceFee", showProgress, listener);
    }
    /**
     * 申请挪展
     */
    public void requestApplyRelocate(Context context, String id, String storeName, String reason, String relocate, boolean showProgress, ICommuDataListener listener,  ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("id", id);
        requestTask.addParams("storeId", storeName);
        requestTask.addParams("reason", reason);
        // The relocate argument is sent under the key intention.
        requestTask.addParams("intention", relocate);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.0/applyRelocate");
        sendRequest(requestTask, "store/2.9.0/applyRelocate", showProgress, listener);
    }

    /**
     * 营业执照注册申请
     */
    public void requestUploadBusinessLicense(Context context,
                                             String address,
                                             String location,
                                             String licenseType,
                                             String registerTime,
                                             String storeId,String ciInEnclosureImg,
                                             String sanitaryImg,
                                             String foodImg,
                                             String medicalImg,
                                             String legalPerson,
                                             String legalIdCard,
                                             String licenseName,
                                             String licenseNumber,
                                             String email,
                                             String checkCode,
                                             String  memo,String  isApply,
                                             String autoLicenseName,
                                             String autoLicenseNumber,
                                             boolean showProgress,
                                             ICommuDataListener listener,
                                             ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.addParams("storeId", storeId);
        // Several keys are renamed on the way out. address becomes licenseAddress, location
        // becomes licensePlace, registerTime becomes licenseRegisterTime, ciInEnclosureImg becomes
        // licenseImg and legalIdCard becomes legalId.
        requestTask.addParams("licenseAddress", address);
        requestTask.addParams("licensePlace", location);
        requestTask.addParams("licenseType", licenseType);
        requestTask.addParams("licenseRegisterTime", registerTime);
        requestTask.addParams("licenseImg", ciInEnclosureImg);
        requestTask.addParams("legalPerson", legalPerson);
        requestTask.addParams("legalId", legalIdCard);
        // These three ifs have no braces, so each guards only the single addParams below it. Any
        // line added under one of them runs unconditionally unless braces are added. Only these
        // three images are left out when StringHelper.isNull reports them empty. Every other field
        // is sent even when empty.
        if (!StringHelper.isNull(sanitaryImg))
        requestTask.addParams("sanitaryImg", sanitaryImg);
        if (!StringHelper.isNull(foodImg))
        requestTask.addParams("foodImg", foodImg);
        if (!StringHelper.isNull(medicalImg))
        requestTask.addParams("medicalImg", medicalImg);
        requestTask.addParams("licenseName", licenseName);
        requestTask.addParams("licenseNumber", licenseNumber);
        requestTask.addParams("email", email);
        requestTask.addParams("checkCode", checkCode);
        // memo, isApply and the auto-license fields are sent even when null or empty.
        requestTask.addParams("memo", memo);
        requestTask.addParams("isApply", isApply);
        requestTask.addParams("autoLicenseName", autoLicenseName);
        requestTask.addParams("autoLicenseNumber", autoLicenseNumber);
        requestTask.setLoadingBar(loadingBar);
        requestTask.setCommand("store/2.9.68/uploadNewBusinessLicense");
        sendRequest(requestTask, "store/2.9.68/uploadNewBusinessLicense", showProgress, listener);
    }

    /**
     * (新)商品分享 2.9.13
     */
    public void requestShopProductList(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(SERVER_HOST);
        requestTask.addParams("userId", ValladorApplication.getMember(context).getId());
        requestTask.setLoadingBar(loadingBar);
        // Only the userId is sent; the product list is not paged here.
        requestTask.setCommand("product/2.9.13/shopProductList");
        sendRequest(requestTask, "product/2.9.13/shopProductList", showProgress, listener);
    }

	/**
	 * 
	 * ****************************2.9.74 易约家*********************************
	 */

	/**
	 * 易约家 产品列表
	 * 
	 */
	public void requestStoreProductList(Context context, String id, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		// getMember(context) is dereferenced directly, here and in most methods below, so a member
		// must be available before any of these calls. The id is read afresh on each request, not
		// cached.
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("id", id);
		task.setLoadingBar(barProcess);
		task.setCommand("product/2.9.74/storeProductList");
		sendRequest(task, "product/2.9.74/storeProductList", bShowTip, vc);
	}

	/**
	 * 易约家 定制
	 */
	public void requestAskFitUpOrder(Context context, String id, String carts, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		// carts is passed through as given. This method does not check or build its format.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("carts", carts);
		task.addParams("id", id);
		task.setLoadingBar(barProcess);
		task.setCommand("store/2.9.74/askFitUpOrder");
		sendRequest(task, "store/2.9.74/askFitUpOrder", bShowTip, vc);
	}

	/****************************************************************************/
	/**
	 * 用户接口
	 * 
	 * 
	 */

	/**
	 * 获取邮箱验证码
	 */
	public void requestGetEmailCheckCode(Context context, String email, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("email", email);
		// The type value is fixed here; callers cannot choose it.
		task.addParams("type", "8");
		task.setLoadingBar(barProcess);
		task.setCommand("sms/2.9.13/getEmailCheckCode");
		sendRequest(task, "sms/2.9.13/getEmailCheckCode", bShowTip, vc);
	}

	/****************************************************************************/
	/**
	 * 充值
	 * 
	 * 
	 */

	/**
	 * 创建充值订单 请求接口
	 */
	public void requestCreateOrderBalance(Context context, String money, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.setCommand("cz/2.7.0/createOrder");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		// money is forwarded as the caller's text, with no check or rounding here.
		task.addParams("money", money);
		sendRequest(task, "cz/2.7.0/createOrder", bShowTip, vc);
	}

	/**
	 * 预支付 请求接口
	 */
	public void requestNetpayPrepay(Context context, String money, String isMobileBank,
			boolean bShowTip, ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.setCommand("netpay/2.7.0/prepay");
		// isMobileBank is forwarded as the caller's text.
		task.addParams("money", money);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("isMobileBank", isMobileBank);
		sendRequest(task, "netpay/2.7.0/prepay", bShowTip, vc);
	}

	/**
	 * 充值记录接口
	 */
	public void requestGetList(Context context, int pageNum, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.setCommand("cz/2.7.0/getList");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		// pageNum is sent as its decimal text, so page 3 goes out as "3". The page size is always
		// "10" for this list.
		task.addParams("pageNum", pageNum + "");
		task.addParams("pageSize", "10");
		sendRequest(task, "cz/2.7.0/getList", bShowTip, vc);
	}

	/**
	 * 将前三张图片按 key1、key2、key3 加入请求参数
	 */
	private void addImgsParams(ArrayList<String> imgs, String key, RequestTask task)
	{
		// A null list adds nothing, and so does an empty one. Only the first three entries are
		// sent, under key + "1" to key + "3"; any further entries are ignored. For example, key
		// "img" with five paths yields img1, img2 and img3 only.
		if (imgs != null)
		{
			for (int i = 0; i < imgs.size(); i++)
			{
				if (i == 0)
					task.addParams(key + "1", imgs.get(i));
				else if (i == 1)
					task.addParams(key + "2", imgs.get(i));
				else if (i == 2)
					task.addParams(key + "3", imgs.get(i));
			}
		}
	}

	/**
	 * 会员计划
	 * 
	 * 
	 */

	/**
	 * 提交会员计划
	 */
	public void requestDoPlan(Context context, String planTime, String planGetCount,
			String teamOtherGetCount, String teamOtherPersonCount, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.setCommand("basePlan/2.9.16/doPlan");
		// Both the card number and the member id come from the current member. getMember is called
		// once for each value.
		task.addParams("memberCardno",
				ValladorApplication.getMember(context).getMemberCardno());
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("planTime", planTime);
		task.addParams("planGetCount", planGetCount);
		task.addParams("teamOtherGetCount", teamOtherGetCount);
		task.addParams("teamOtherPersonCount", teamOtherPersonCount);
		sendRequest(task, "basePlan/2.9.16/doPlan", bShowTip, vc);
	}

	/**
	 * 习练
	 * 
	 * 
	 */

	/**
	 * 2.9.19 查询训练模板
	 */
	public void requestCampTemplate(Context context, boolean bShowTip, ICommuDataListener vc,
			ILoadingBar barProcess)
	{
		// The template query sends no user or member identifier, only the command.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.setCommand("xunlian/2.9.19/queryTemplate");
		sendRequest(task, "xunlian/2.9.19/queryTemplate", bShowTip, vc);
	}

	/**
	 * 2.9.19 新增训练任务表
	 */
	public void requestAddBaseTable(Context context, String name, String joinDate,
			String templateId, String text, boolean bShowTip, ICommuDataListener vc,
			ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("name", name);
		task.addParams("joinDate", joinDate);
		task.addParams("templateId", templateId);
		// The argument named text is what the server receives as notifyMemberIds.
		task.addParams("notifyMemberIds", text);
		task.setCommand("xunlian/2.9.19/addBaseTable");
		sendRequest(task, "xunlian/2.9.19/addBaseTable", bShowTip, vc);
	}

	/**
	 * 2.9.19 任务审核
	 */
	public void requestRemarkBaseTable(Context context, String tableId, String score1,
			String remark, boolean bShowTip, ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("tableId", tableId);
		// score1 and remark are forwarded as text; no range is enforced here.
		task.addParams("score1", score1);
		task.addParams("remark", remark);
		task.setCommand("xunlian/2.9.19/remarkBaseTable");
		sendRequest(task, "xunlian/2.9.19/remarkBaseTable", bShowTip, vc);
	}

	/**
	 * 2.9.19 删除计划表
	 */
	public void requestDeleteBaseTable(Context context, String tableId, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("tableId", tableId);
		task.setCommand("xunlian/2.9.19/deleteBaseTable");
		sendRequest(task, "xunlian/2.9.19/deleteBaseTable", bShowTip, vc);
	}

	/**
	 * 2.9.19 参与训练任务
	 */
	public void requestJoinBaseTable(Context context, String tableId, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("tableId", tableId);
		task.setCommand("xunlian/2.9.19/joinBaseTable");
		sendRequest(task, "xunlian/2.9.19/joinBaseTable", bShowTip, vc);
	}

	/**
	 * 2.9.19 查询训练任务
	 */
	public void requestFindBaseTableTask(Context context, String tableId, String taskOrder,
			boolean bShowTip, ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("tableId", tableId);
		// taskOrder is sent as the caller's text.
		task.addParams("taskOrder", taskOrder);
		task.setCommand("xunlian/2.9.19/findBaseTableTask");
		sendRequest(task, "xunlian/2.9.19/findBaseTableTask", bShowTip, vc);
	}

	/****************************************************************************/
	/**
	 * 库存
	 * 
	 * 
	 */

	/**
	 * 终端库存
	 * 
	 */
	public void requestQueryStoreStockByUserId(Context context, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.setCommand("storeStock/2.9.21/queryStoreStockByUserId");
		sendRequest(task, "storeStock/2.9.21/queryStoreStockByUserId", bShowTip, vc);
	}

	/**
	 * 终端库存产品列表 2.9.28
	 * 
	 */
	public void requestQueryStoreStoreStockProducts(Context context, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.setCommand("storeStock/2.9.28/queryStoreStockProducts");
		sendRequest(task, "storeStock/2.9.28/queryStoreStockProducts", bShowTip, vc);
	}

	/**
	 * 终端库存初始化 2.9.28
	 * 
	 */
	public void requestStoreStocInit(Context context, String stockJson, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		// stockJson is sent as one string parameter; this method does not build or check the JSON.
		task.addParams("stockJson", stockJson);
		task.setCommand("storeStock/2.9.28/init");
		sendRequest(task, "storeStock/2.9.28/init", bShowTip, vc);
	}

	/**
	 * 终端库存校验是否初始化 2.9.28
	 * 
	 */
	public void requestQueryIsInput(Context context, boolean bShowTip, ICommuDataListener vc,
			ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.setCommand("storeStock/2.9.28/queryIsInput");
		sendRequest(task, "storeStock/2.9.28/queryIsInput", bShowTip, vc);
	}

	/**
	 * 按业务类型更新库存数量
	 * 
	 */
	public void requestUpdateStockByBusinessType(Context context, String productId,
			String quantity, String businessType, boolean bShowTip, ICommuDataListener vc,
			ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("productId", productId);
		// quantity and businessType are forwarded as text, without checks.
		task.addParams("quantity", quantity);
		task.addParams("businessType", businessType);
		task.setCommand("storeStock/2.9.21/updateStockByBusinessType");
		sendRequest(task, "storeStock/2.9.21/updateStockByBusinessType", bShowTip, vc);
	}

	/**
	 * 查询团队库存
	 * 
	 */
	public void requestQueryTeamStock(Context context, int pageNo, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		// pageNo is converted to text and sent under the key pageNum, with a fixed page size of
		// "10".
		task.addParams("pageNum", pageNo + "");
		task.addParams("pageSize", "10");
		task.setCommand("storeStock/2.9.21/queryTeamStock");
		sendRequest(task, "storeStock/2.9.21/queryTeamStock", bShowTip, vc);
	}

	/**
	 * 查询库存月报数据
	 * 
	 */
	public void requestQueryStockSummary(Context context, String yearMonth,
			boolean bShowTip, ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		// yearMonth is forwarded as the caller formats it; no date handling happens here.
		task.addParams("yearMonth", yearMonth);
		task.setCommand("storeStock/2.9.21/queryStockSummary");
		sendRequest(task, "storeStock/2.9.21/queryStockSummary", bShowTip, vc);
	}

	/**
	 * 查询库存月报明细数据
	 * 
	 */
	public void requestQueryStoreStockItems(Context context, String yearMonth,
			int stockType, int pageNo, boolean bShowTip, ICommuDataListener vc,
			ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("yearMonth", yearMonth);
		// stockType and pageNo are ints and are sent as decimal text, such as 2 becoming "2".
		task.addParams("stockType", stockType + "");
		task.addParams("pageNum", pageNo + "");
		task.addParams("pageSize", "10");
		task.setCommand("storeStock/2.9.21/queryStoreStockItems");
		sendRequest(task, "storeStock/2.9.21/queryStockSummary", bShowTip, vc);
	}

	/****************************************************************************/
	/**
	 * 退换货
	 * 
	 * 
	 */

	/**
	 * 申请退换货
	 * 
	 */
	public void requestApplyReturns(Context context, String memberCardno,
			String productName, String amount, String freight, String receiverId,
			String img0, String imgStr, String expressNum, String id, String productId,
			String imgProductionNumber, String imgProblems, String reason, String type,
			String categoryId, String applicationDescription, String oldSn,
			boolean bShowTip, ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberCardno", memberCardno);
		task.addParams("productName", productName);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("amount", amount);
		task.addParams("freight", freight);
		task.addParams("receiverId", receiverId);
		// img0, imgProblems and imgProductionNumber are sent only when StringHelper.isNull reports
		// a value; otherwise the key is left out of the request. Every other argument, imgStr
		// included, is added whatever its value.
		if (!StringHelper.isNull(img0))
		{
			task.addParams("img0", img0);
		}
		task.addParams("imgStr", imgStr);
		task.addParams("id", id);
		task.addParams("expressNum", expressNum);
		task.addParams("oldSn", oldSn);
		task.addParams("applicationDescription", applicationDescription);
		task.addParams("categoryId", categoryId);
		task.addParams("type", type);
		task.addParams("reason", reason);
		// The platform value is constant for every returns application.
		task.addParams("platform", "2");

		if (!StringHelper.isNull(imgProblems))
		{
			task.addParams("imgProblems", imgProblems);
		}

		task.addParams("productId", productId);

		if (!StringHelper.isNull(imgProductionNumber))
		{
			task.addParams("imgProductionNumber", imgProductionNumber);
		}

		task.setCommand("sOrdReturns/2.9.20/applyReturns");
		sendRequest(task, "sOrdReturns/2.9.20/applyReturns", bShowTip, vc);
	}

	/**
	 * 查询终端类型
	 * 
	 */
	public void requestQueryAgentStore(Context context, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.setCommand("storeStock/2.9.21/queryAgentStore");
		sendRequest(task, "storeStock/2.9.21/queryAgentStore", bShowTip, vc);
	}

	/**
	 * 请求退换货列表
	 * 
	 */
	public void requestQueryReturnsList(Context context, int type, int pageNo,
			boolean bShowTip, ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		// This list is keyed by the member's card number, not the member id. The int type argument
		// is sent as applyStatus.
		task.addParams("memberCardno", ValladorApplication.getMember(context)
				.getMemberCardno());
		// type and pageNo are ints, so they are always present as text; there is no null case.
		task.addParams("applyStatus", type + "");
		task.addParams("pageNum", pageNo + "");
		task.addParams("pageSize", "10");
		task.setCommand("sOrdReturns/2.9.20/queryReturnsList");
		sendRequest(task, "sOrdReturns/2.9.20/queryReturnsList", bShowTip, vc);
	}

	/**
	 * 获取可退换货产品
	 * 
	 */
	public void requestQueryReturnsProducts(Context context, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		// No member identifier or other parameter is added. The request carries only the command.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.setCommand("sOrdReturns/2.9.20/returnsProducts");
		sendRequest(task, "sOrdReturns/2.9.20/returnsProducts", bShowTip, vc);
	}

	/****************************************************************************/
	/**
	 * 易碗家认购
	 * 
	 * 
	 */

	/**
	 * 认购列表
	 * 
	 */
	public void requestQueryEtoSubscribeGoods(Context context, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.setCommand("etoOrder/2.9.22/queryEtoSubscribeGoods");
		sendRequest(task, "etoOrder/2.9.22/queryEtoSubscribeGoods", bShowTip, vc);
	}

	/**
	 * 添加认购订单
	 * 
	 */
	public void requestCreateSubscribetionOrder(Context context, String activityTitle,
			String carts, String receiverId, String memo, String fare, String freightCategory,
			boolean bShowTip, ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setCommand("etoOrder/2.9.22/addSubscribetionOrder");
		task.addParams("carts", carts);
		task.setLoadingBar(barProcess);
		task.addParams("receiverId", receiverId);
		// Invoicing is fixed off with an empty title; callers cannot request an invoice through
		// this method.
		task.addParams("needInvoice", "0");
		task.addParams("invoiceTitle", "");
		// fare is already a String, so the concatenation only matters for null: a null fare is
		// sent as the four-letter text "null", not left out.
		task.addParams("appFreight", fare + "");
		task.addParams("freightCategory", freightCategory);
		task.addParams("memo", memo);
		// activityTitle, memo and freightCategory go out unchanged, alongside the fixed invoice
		// fields above.
		task.addParams("activityTitle", activityTitle);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		sendRequest(task, "etoOrder/2.9.22/addSubscribetionOrder", bShowTip, vc);
	}

	/**
	 * 查询福利列表
	 */
	public void requestQueryMyWelfareList(Context context, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.setCommand("etoOrder/2.9.22/queryMyWelfareList");
		sendRequest(task, "etoOrder/2.9.22/queryMyWelfareList", bShowTip, vc);
	}

	/****************************************************************************/
	/**
	 * 易碗家商品报名
	 * 
	 * 
	 */

	/**
	 * 查询报名针对商品
	 */
	public void requestQueryEtoSignUpProducts(Context context, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.setCommand("etoSignUp/2.9.22/getEtoSignUpProducts");
		sendRequest(task, "etoSignUp/2.9.22/getEtoSignUpProducts", bShowTip, vc);
	}

	/**
	 * 添加易碗家客户
	 */
	public void requestAddEtoCustomers(Context context, String name, String phone,
			String vcode, String birthday, boolean bShowTip, ICommuDataListener vc,
			ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("name", name);
		task.addParams("phone", phone);
		task.addParams("vcode", vcode);
		task.addParams("birthday", birthday);
		task.setCommand("etoCustomers/2.9.22/addEtoCustomers");
		// name, phone, vcode and birthday are all added unconditionally, so empty or null values
		// reach addParams unchanged.
		sendRequest(task, "etoCustomers/2.9.22/addEtoCustomers", bShowTip, vc);
	}

	/**
	 * 分页查询易碗家客户
	 */
	public void requestQueryEtoCustomersPage(Context context, int pageNo, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("pageNum", pageNo + "");
		task.addParams("pageSize", "10");
		task.setCommand("etoCustomers/2.9.22/findEtoCustomersPage");
		sendRequest(task, "etoCustomers/2.9.22/findEtoCustomersPage", bShowTip, vc);
	}

	/**
	 * 易碗家商品报名校验
	 */
	public void requestVerifyEtoSignUpProducts(Context context, String productsStr,
			String offerQuota, boolean bShowTip, ICommuDataListener vc,
			ILoadingBar barProcess)
	{
		// This sends the same productsStr and offerQuota keys as requestSingUp, without the
		// customer, coupon and code fields.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		// productsStr and offerQuota are forwarded as the caller built them.
		task.addParams("productsStr", productsStr);
		task.addParams("offerQuota", offerQuota);
		task.setCommand("etoSignUp/2.9.22/verifyEtoSignUpProducts");
		sendRequest(task, "etoSignUp/2.9.22/verifyEtoSignUpProducts", bShowTip, vc);
	}
	
	/**
	 * 易碗家商品报名
	 */
	public void requestSingUp(Context context, String productsStr,
			String offerQuota, String etoCustomersId,String couponId, String productSn, String codes, 
			boolean bShowTip, ICommuDataListener vc,
			ILoadingBar barProcess)
	{
		// Every argument is forwarded unconditionally. couponId, productSn and codes are not
		// filtered, even when empty.
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("productsStr", productsStr);
		task.addParams("offerQuota", offerQuota);
		task.addParams("etoCustomersId", etoCustomersId);
		task.addParams("couponId", couponId);
		task.addParams("productSn", productSn);
		task.addParams("codes", codes);
		task.setCommand("etoSignUp/2.9.22/singUp");
		sendRequest(task, "etoSignUp/2.9.22/singUp", bShowTip, vc);
	}
	
	/**
	 * 业务场景：调用Chat服务 业务说明：提供用户消息服务服务器
	 */
	public void requestPushService(Context context, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		// The allocation request carries only the current member's id.
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.setCommand("api/auth/allot/server");
		sendRequest(task, "api/auth/allot/server", bShowTip, vc);
	}
	
	
	
	/**
	 * 业务场景：查询组信息 业务说明：拉取当前用户聊天室信息
	 */
	public void requestGroupInfo(Context context, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		// Group info is looked up by the current member's id alone.
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.setCommand("api/group/info");
		sendRequest(task, "api/group/info", bShowTip, vc);
	}
	
	
	
	/**
	 * 业务场景：群组消息列表查询 业务说明：群组消息列表查询
	 */
	public void requestGroupInfoList(Context context, String msgCode, String gpId, int pageNo,  boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		// msgCode is left out when StringHelper.isNull reports it unset. groupId and paging are
		// always sent, and no user id is added for this call.
		if (!StringHelper.isNull(msgCode)) {
			task.addParams("msgCode", msgCode);			
		}
		task.addParams("groupId", gpId);
		task.addParams("pageNum", pageNo+"");
		task.addParams("pageSize", "10");
		task.setCommand("api/messages/get/group");
		sendRequest(task, "api/messages/get/group", bShowTip, vc);
	}
	
	
	
	/**
	 * 业务场景：用户群组发送消息 业务说明：用户群组发送消息
	 */
	public void requestSendMsg(Context context, String groupId, int type, String msg, String portrait, boolean bShowTip,
			ICommuDataListener vc, ILoadingBar barProcess)
	{
		RequestTask task = new RequestTask();
		task.setUrl(SERVER_HOST);
		task.setLoadingBar(barProcess);
		// The group id is sent as receiveUid, and the int type argument goes out as contentType.
		// The separate "type" key is always "1" whatever the caller passes.
		task.addParams("receiveUid", groupId);
		// Sender id and display name are both taken from the current member at send time. A null
		// real name is passed to addParams as it stands.
		task.addParams("fromUid", ValladorApplication.getMember(context).getId());
		task.addParams("userName", ValladorApplication.getMember(context).getRealName());
		task.addParams("content", msg);
		task.addParams("portrait", portrait);
		task.addParams("contentType", type+"");
		task.addParams("type", "1");
		task.setCommand("api/messages/send/group");
		sendRequest(task, "api/messages/send/group", bShowTip, vc);
	}

    //查询换绑人员列表
    public void requestFindReviewChangePage(Context context, int pageNum, int status, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        // The loading bar is handed to the task as given. Methods without a loadingBar argument
        // never set one.
        task.setLoadingBar(loadingBar);
        // The member id is read from ValladorApplication.getMember(context) on every call rather than
        // cached, so each request carries whichever member that lookup returns at send time.
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        // pageNum is an int here and is turned into text by concatenation, so 3 becomes "3". The
        // page size is fixed at 10 and callers cannot change it.
        task.addParams("pageNum", pageNum + "");
        task.addParams("status", status + "");
        task.addParams("pageSize", "10");
        task.setCommand("dist/2.9.24/findReviewChangePage");
        // The command string is passed twice, to setCommand and to sendRequest, and every method
        // here uses the same literal for both. When renaming an endpoint, change both or they will
        // disagree.
        sendRequest(task, "dist/2.9.24/findReviewChangePage", silent, listener);
    }

    /**
     * 配货
     * @param context
     * @param overflowType
     * @param relationId
     * @param productStr
     * @param relationName
     * @param relationPhone
     * @param overflowReason
     * @param releaseMicroId
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void addStockOverflow(Context context, String overflowType, String relationId, String productStr
            , String relationName, String relationPhone, String overflowReason, String releaseMicroId, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        // Concatenating with "" turns a null overflowType into the text "null", while the other
        // string arguments here are passed as they are.
        task.addParams("overflowType", "" + overflowType);
        // The caller supplies productStr already serialised, because it is sent as one string
        // parameter.
        task.addParams("relationId", relationId);
        task.addParams("productStr", productStr);
        task.addParams("relationName", relationName);
        task.addParams("relationPhone", relationPhone);
        task.addParams("overflowReason", overflowReason);
        task.addParams("overflowReason", overflowReason);
        task.addParams("releaseMicroId", releaseMicroId);
        task.setCommand("stockOverflow/2.9.28/addStockOverflow");
        sendRequest(task, "stockOverflow/2.9.28/addStockOverflow", silent, listener);
    }

    /**
     * 通过门店查产品
     * 精简的库存查看，（商品、数量）
     * @param context
     * @param tradeId
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryStoreProducts(Context context, String tradeId, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        // tradeId is forwarded unchanged. Only the member id is added from the application state.
        task.addParams("tradeId", tradeId);
        task.setCommand("stockOverflow/2.9.28/queryStoreProducts");
        sendRequest(task, "stockOverflow/2.9.28/queryStoreProducts", silent, listener);
    }

    //查询我的配货记录
    public void queryApplyStockOverflowPage(Context context, String status, String pageSize, String pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // pageNum, status and pageSize arrive as strings and are forwarded without parsing, so any
        // formatting is the caller's job.
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("pageNum", pageNum);
        task.addParams("status", status);
        task.addParams("pageSize", pageSize);
        task.setCommand("stockOverflow/2.9.28/queryApplyStockOverflowPage");
        sendRequest(task, "stockOverflow/2.9.28/queryApplyStockOverflowPage", silent, listener);
    }

    /**
     * 撤回未审核完成的配货
     * @param context
     * @param id
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void cancelStockOverflow(Context context, String id, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        // Cancelling uses the 2.9.44 path while adding and listing use 2.9.28. The path segments
        // differ per endpoint and must be copied exactly.
        task.setCommand("stockOverflow/2.9.44/cancelStockOverflow");
        sendRequest(task, "stockOverflow/2.9.44/cancelStockOverflow", silent, listener);
    }

    /**
     * 配货申请 --我的审批记录
     * @param context
     * @param status
     * @param pageSize
     * @param pageNum
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryReviewStockOverflowPage(Context context, String status, String pageSize, String pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("pageNum", pageNum);
        task.addParams("status", status);
        task.addParams("pageSize", pageSize);
        task.setCommand("stockOverflow/2.9.44/queryReviewStockOverflowPage");
        sendRequest(task, "stockOverflow/2.9.44/queryReviewStockOverflowPage", silent, listener);
    }

    /**
     * 查询全部审批记录（包括配货记录，申请记录）
     * @param context
     * @param status
     * @param pageSize
     * @param pageNum
     * @param applyId
     * @param sameCity
     * @param isCrossFlagShip
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryAllTeamList(Context context, String status, String pageSize, String pageNum,String applyId,String sameCity,String isCrossFlagShip, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("pageNum", pageNum);
        task.addParams("status", status);
        task.addParams("applyId", applyId);
        task.addParams("sameCity", sameCity);
        // Here isCrossFlagShip is passed through as the caller's String, unlike
        // queryReleaseMemberNew, which converts a boolean to "1" or "0". Callers must supply the
        // same encoding themselves.
        task.addParams("isCrossFlagShip", isCrossFlagShip);
        task.addParams("pageSize", pageSize);
        // This endpoint's path segment is 2.9.132, unlike the other stockOverflow calls.
        task.setCommand("stockOverflow/2.9.132/queryAllTeamList");
        sendRequest(task, "stockOverflow/2.9.132/queryAllTeamList", silent, listener);
    }


    /**
     * 查看我给别人配货的记录
     * @param context
     * @param applyId
     * @param status
     * @param pageSize
     * @param pageNum
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryReviewStockOverflowPage(Context context, String applyId, String status, String pageSize, String pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        // This overload and the one above share the same endpoint and differ only by the leading
        // applyId. All their parameters are Strings, so only the number of arguments picks the
        // overload, and the compiler will not catch swapped positions.
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("pageNum", pageNum);
        task.addParams("status", status);
        task.addParams("applyId", applyId);
        task.addParams("pageSize", pageSize);
        task.setCommand("stockOverflow/2.9.44/queryReviewStockOverflowPage");
        sendRequest(task, "stockOverflow/2.9.44/queryReviewStockOverflowPage", silent, listener);
    }

    /**
     * 配货申请 审批同意/拒绝
     * @param context
     * @param id
     * @param status
     * @param rejectReason
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void reviewStockOverflow(Context context, String id, String status, String rejectReason, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        task.addParams("status", status);
        // rejectReason is sent for both approval and rejection, so callers pass it even when
        // approving.
        task.addParams("rejectReason", rejectReason);
        task.setCommand("stockOverflow/2.9.44/reviewStockOverflow");
        sendRequest(task, "stockOverflow/2.9.44/reviewStockOverflow", silent, listener);
    }

    /**
     * 审批结果
     *
     * @param context
     * @param id 审批id
     * @param reviewStatus 审批状态
     * @param rejectReason 拒绝的原因
     * @param remark 备注
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void requestFindReviewChangeService(Context context, String id, String reviewStatus, String rejectReason,
                                               String remark, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        // avatar is built from the member id, not from an argument, so a member id of 42 gives a
        // path ending in avatar-42.jpg. getMember is called a second time here and must return the
        // same member as the memberId line above.
        task.addParams("avatar", "http://avatars.storage.example/avatar-" + ValladorApplication.getMember(context).getId() + ".jpg");
        task.addParams("reviewStatus", reviewStatus);
        task.addParams("rejectReason", rejectReason);
        task.addParams("remark", remark);
        task.setCommand("dist/2.9.24/reviewChangeService");
        sendRequest(task, "dist/2.9.24/reviewChangeService", silent, listener);
    }


    //搜索电话号码
    public void requestSearchMciro(Context context, String memberCardno, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        // The search value goes under the key "memberCardno", as the endpoint expects.
        task.addParams("memberCardno", memberCardno);
        task.setCommand("baseStat/2.9.26/searchMciro");
        sendRequest(task, "baseStat/2.9.26/searchMciro", silent, listener);
    }


    //导出名片
    public void requestExportCard(Context context, String planMonth, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        // planMonth is forwarded unchanged, and its format is set by the caller.
        task.addParams("planMonth", planMonth);
        task.setCommand("baseStat/2.9.26/exportCard");
        sendRequest(task, "baseStat/2.9.26/exportCard", silent, listener);
    }

    //获取面试城市
    public void requestInterviewCityPage(Context context, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        // This is the only request in this class given an expiry, 5 * 60 = 300. It also sends no
        // member id, so the context argument is not used for the request.
        task.setExpires(5 * 60);
        task.setLoadingBar(loadingBar);
        // Only the first page of up to 100 cities is requested.
        task.addParams("pageSize", "100");
        task.addParams("pageNum", "1");
        task.setCommand("storeInterview/2.9.27/queryInterviewCityPage");
        sendRequest(task, "storeInterview/2.9.27/queryInterviewCityPage", silent, listener);
    }


    //添加面试门店
    public void requestAddInterview(Context context, String interviewCityId, String city, String interviewCity, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("interviewCityId", interviewCityId);
        task.setCommand("storeInterview/2.9.27/addInterview");
        sendRequest(task, "storeInterview/2.9.27/addInterview", silent, listener);
    }


    /**
     * 仓管统计接口
     * @param context
     * @param userId
     * @param startTime
     * @param endTime
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryStoreStockByUserId(Context context, String userId, String startTime, String endTime, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // userId comes from the caller, not from the current member, so this can query another
        // user's stock.
        task.addParams("userId", userId);
        task.addParams("startTime", startTime);
        task.addParams("endTime", endTime);
        task.setCommand("storeStock/2.9.28/queryStoreStockByUserId");
        sendRequest(task, "storeStock/2.9.28/queryStoreStockByUserId", silent, listener);
    }

    /**
     * 仓管的出库记录查询
     * @param context
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryOutRecordByUserId(Context context, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // Unlike queryStoreStockByUserId, the user id here is always the current member's.
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.setCommand("storeStock/2.9.28/queryOutRecordByUserId");
        sendRequest(task, "storeStock/2.9.28/queryOutRecordByUserId", silent, listener);
    }


    /**
     * 查询仓管明细接口
     *
     * @param context
     * @param userId
     * @param productId
     * @param startTime
     * @param endTime
     * @param pageSize
     * @param pageNum
     * @param isOut
     * @param stockType
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryStoreStockItems(Context context, String userId, String productId, String startTime, String endTime, String pageSize, String pageNum, String isOut, String stockType, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // userId is taken from the argument, as in queryStoreStockByUserId, not from the current
        // member.
        task.addParams("userId", userId);
        task.addParams("productId", productId);
        task.addParams("startTime", startTime);
        task.addParams("endTime", endTime);
        task.addParams("pageSize", pageSize);
        task.addParams("pageNum", pageNum);
        task.addParams("isOut", isOut);
        task.addParams("stockType", stockType);
        task.setCommand("storeStock/2.9.28/queryStoreStockItems");
        sendRequest(task, "storeStock/2.9.28/queryStoreStockItems", silent, listener);
    }

    /**
     * 仓管
     * @param context
     * @param pageSize
     * @param pageNum
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryTeamStock(Context context, String pageSize, String pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("pageSize", pageSize);
        // pageSize and pageNum are forwarded as the caller's strings.
        task.addParams("pageNum", pageNum);
        task.setCommand("storeStock/2.9.28/queryTeamStock");
        sendRequest(task, "storeStock/2.9.28/queryTeamStock", silent, listener);
    }

    /**
     * 添加顾客
     *
     * @param context
     * @param nickName
     * @param sex
     * @param phone
     * @param silent
     * @param listener
     */
    public void addCustomer(Context context, String nickName, String sex, String phone, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // The customer endpoints key the current member's id as "mciroId", while others use
        // "memberId" or "userId". Each endpoint expects its own key, so the keys are not
        // interchangeable even though the value is the same.
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        task.addParams("nickName", nickName);
        task.addParams("sex", sex);
        task.addParams("phone", phone);
        task.setCommand("customer/2.9.28/addCustomer");
        sendRequest(task, "customer/2.9.28/addCustomer", silent, listener);
    }

    /**
     * 客户列表
     * @param context
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryCustomerList(Context context, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        task.setCommand("customer/2.9.28/queryCustomerList");
        sendRequest(task, "customer/2.9.28/queryCustomerList", silent, listener);
    }


    /**
     * 编辑顾客
     * @param context
     * @param customerId
     * @param nickName
     * @param sex
     * @param birthday
     * @param phone
     * @param area
     * @param address
     * @param periodDate
     * @param memo
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void editCustomer(Context context, String customerId, String nickName, String sex,
                             String birthday, String phone, String area, String address, String periodDate, String memo,
                             boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // Every editable field is sent on each call, so the caller must pass the current values
        // for fields it is not changing.
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        task.addParams("customerId", customerId);
        task.addParams("nickName", nickName);
        task.addParams("sex", sex);
        task.addParams("birthday", birthday);
        task.addParams("phone", phone);
        task.addParams("area", area);
        task.addParams("address", address);
        task.addParams("periodDate", periodDate);
        task.addParams("memo", memo);
        task.setCommand("customer/2.9.28/editCustomer");
        sendRequest(task, "customer/2.9.28/editCustomer", silent, listener);
    }

    /**
     * Deletes one customer of the current member, identified by customerId, through the customer
     * endpoints.
     */
    public void deleteCustomer(Context context, String customerId, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        task.addParams("customerId", customerId);
        task.setCommand("customer/2.9.28/deleteCustomer");
        sendRequest(task, "customer/2.9.28/deleteCustomer", silent, listener);
    }


    /**
     * 搜索顾客
     *
     * @param context
     * @param inputContent
     * @param silent
     * @param listener
     */
    public void searchCustomer(Context context, String inputContent, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        // The search text is forwarded unchanged, and an empty string is sent as is.
        task.addParams("inputContent", inputContent);
        task.setCommand("customer/2.9.28/searchCustomer");
        sendRequest(task, "customer/2.9.28/searchCustomer", silent, listener);
    }

    /**
     * 顾客详情页
     *
     * @param context
     * @param customerId
     * @param pageSize
     * @param pageNum
     * @param silent
     * @param listener
     */
    public void queryLatestBuyRecord(Context context, String customerId, String pageSize, String pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // The record query is scoped by both the current member and customerId.
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        task.addParams("customerId", customerId);
        task.addParams("pageSize", pageSize);
        task.addParams("pageNum", pageNum);
        task.setCommand("customer/2.9.28/queryLatestBuyRecord");
        sendRequest(task, "customer/2.9.28/queryLatestBuyRecord", silent, listener);
    }


    /**
     * 仓管 扫码
     * @param context
     * @param tradeId
     * @param stockType
     * @param codes
     * @param silent
     * @param listener
     * @param loadingBar
     */

    public void addStockRecord(Context context, String tradeId,String stockType,String codes,
                               boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        task.addParams("tradeId", tradeId);
        task.addParams("stockType", stockType);
        // All scanned codes travel in a single string parameter, so the caller does any joining.
        task.addParams("codes", codes);
        task.setCommand("storeStock/2.9.42/addStockRecord");
        sendRequest(task, "storeStock/2.9.42/addStockRecord", silent, listener);
    }



    /**
     * 首页的近日生日
     *
     * @param context
     * @param pageSize
     * @param pageNum
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryRecentBirthday(Context context, String pageSize, String pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // The recent-birthday, recent-periodDate and recent-use-up queries send identical
        // parameters and differ only by endpoint.
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        task.addParams("pageSize", pageSize);
        task.addParams("pageNum", pageNum);
        task.setCommand("customer/2.9.28/queryRecentBirthday");
        sendRequest(task, "customer/2.9.28/queryRecentBirthday", silent, listener);
    }


    /**
     * 首页的近日节日
     * @param context
     * @param pageSize
     * @param pageNum
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryRecentperiodDate(Context context, String pageSize, String pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        task.addParams("pageSize", pageSize);
        task.addParams("pageNum", pageNum);
        task.setCommand("customer/2.9.28/queryRecentperiodDate");
        sendRequest(task, "customer/2.9.28/queryRecentperiodDate", silent, listener);
    }


    /**
     * 首页的近日用完
     * @param context
     * @param pageSize
     * @param pageNum
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryRecentUseUp(Context context, String pageSize, String pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("mciroId", ValladorApplication.getMember(context).getId());
        task.addParams("pageSize", pageSize);
        task.addParams("pageNum", pageNum);
        task.setCommand("customer/2.9.28/queryRecentUseUp");
        sendRequest(task, "customer/2.9.28/queryRecentUseUp", silent, listener);
    }


    /**
     * 消息
     * @param context
     * @param pageSize
     * @param pageNum
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void queryMessageByMasterId(Context context, String pageSize, String pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // masterId and viceId are fixed for every call and cannot be set by the caller.
        task.addParams("masterId", "007");
        task.addParams("viceId", "706");
        task.addParams("pageSize", pageSize);
        task.addParams("pageNum", pageNum);
        task.setCommand("gePushmessage/2.9.28/queryMessageByMasterId");
        sendRequest(task, "gePushmessage/2.9.28/queryMessageByMasterId", silent, listener);
    }

    /**
     * 查询面试门店之后点击立刻做安装
     *
     * @param context
     * @param id
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void requestFitUpcomplete(Context context, String id, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        // The current member's id goes under "userId" for the store endpoints.
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        task.setCommand("store/2.9.27/fitUpcomplete");
        sendRequest(task, "store/2.9.27/fitUpcomplete", silent, listener);
    }


    /**
     * 上传装修图片
     *
     * @param context
     * @param id
     * @param imgsJson 图片的 json 数组
     * @param silent
     * @param listener
     * @param loadingBar
     */
    public void requestUploadFitUpImgs(Context context, String id, String imgsJson, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        // The images go as one pre-built JSON array string, so the caller must serialise them
        // first.
        task.addParams("imgsJson", imgsJson);
        task.setCommand("store/2.9.27/uploadFitUpImgs");
        sendRequest(task, "store/2.9.27/uploadFitUpImgs", silent, listener);
    }

    /**
     * 消息列表
     *
     * @param context
     * @param pageNum
     * @param silent
     * @param listener
     */
    public void requestQueryMessagePage(Context context, int pageNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        // The page size is fixed at 10, and the int pageNum is turned into text, so 2 becomes "2".
        task.addParams("pageSize", "10");
        task.addParams("pageNum", pageNum + "");
        task.setCommand("gePushmessage/2.9.27/queryMessagePage");
        sendRequest(task, "gePushmessage/2.9.27/queryMessagePage", silent, listener);
    }

    /**
     * 配货的查询接口
     *
     * @param context
     * @param keyWord
     * @param silent
     * @param listener
     */
    public void searchPartner(Context context, String keyWord, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // keyWord is forwarded unchanged with the current member's id as "userId".
        task.addParams("keyWord", keyWord);
        task.setCommand("storeStock/2.9.28/searchPartner");
        sendRequest(task, "storeStock/2.9.28/searchPartner", silent, listener);
    }

    //获取配货人员
    public void queryReleaseMember(Context context, String targetId, String stockType, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // targetId and stockType are forwarded unchanged.
        task.addParams("targetId", targetId);
        task.addParams("stockType", stockType);
        task.setCommand("stockOverflow/2.9.29/queryReleaseMember");
        sendRequest(task, "stockOverflow/2.9.29/queryReleaseMember", silent, listener);
    }

    /**
     * This overload adds the cross-flagship flag to the queryReleaseMember request and otherwise
     * sends the same parameters.
     */
    public void queryReleaseMemberNew(Context context, boolean isCrossFlagShip, String targetId, String stockType, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("targetId", targetId);
        task.addParams("stockType", stockType);
        // The boolean is sent as "1" or "0". The older queryReleaseMember above hits the same
        // endpoint without isCrossFlagShip at all.
        task.addParams("isCrossFlagShip", isCrossFlagShip?"1":"0");
        task.setCommand("stockOverflow/2.9.29/queryReleaseMember");
        sendRequest(task, "stockOverflow/2.9.29/queryReleaseMember", silent, listener);
    }

    /**
     * 获取花呗分期费率表
     *
     * @param context
     * @param silent
     * @param listener
     */
    public void getHbFqRate(Context context, String moneyTotal, boolean silent, ICommuDataListener listener) {
        // No loading bar is set and no member id is sent. Only the amount goes to the server, and
        // context is unused.
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.addParams("moneyTotal", moneyTotal);
        task.setCommand("ali/2.9.32/getHbFqRate");
        sendRequest(task, "ali/2.9.32/getHbFqRate", silent, listener);
    }

    /**
     * 获取花呗分期付款参数
     *
     * @param context
     * @param silent
     * @param listener
     */
    public void getHbFqPayParam(Context context, String moneyTotal, String hbFqNum, boolean silent, ICommuDataListener listener, ILoadingBar loadingBar) {
        // The amount and instalment count are sent as caller-supplied strings with no conversion
        // here.
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("moneyTotal", moneyTotal);
        task.addParams("hbFqNum", hbFqNum);
        // Unlike the rate query, the payment-parameter request also identifies the member.
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.setCommand("ali/2.9.32/getHbFqPayParam");
        sendRequest(task, "ali/2.9.32/getHbFqPayParam", silent, listener);
    }

    /**
     * 查询开箱的机蓝牙
     * @param context
     * @param sn
     * @param silent
     * @param listener
     */
    public void queryUnboxingProduct(Context context, String sn,
                                     boolean silent, ICommuDataListener listener) {
        // No loading bar is set on this request, because the method takes none.
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.addParams("sn", sn);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.setCommand("unbox/2.9.33/queryUnboxingProduct");
        sendRequest(task, "unbox/2.9.33/queryUnboxingProduct", silent, listener);
    }

	
	
	/**
	 * 发货单--添加发货单
	 * */
	public void addShipping(Context context,String shippingJson,boolean waitAniamtion,
			ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("shippingJson",shippingJson);
		task.setCommand("unbox/2.9.33/addShipping");
		String tag = "unbox/2.9.33/addShipping";
		this.sendRequest(task, tag, waitAniamtion, listener);
	}
	/**
	 * 发货单--根据sn获取快递单号
	 * */
	public void queryShippingInfo(Context context,String sn,boolean waitAniamtion,
			ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("sn", sn);
		task.setCommand("unbox/2.9.33/queryShippingInfo");
		String tag = "unbox/2.9.33/queryShippingInfo";
		this.sendRequest(task, tag, waitAniamtion, listener);
	}
	/**
	 * 分销--初始化申请
	 * */
	public void initApplyMciro(Context context,String fromMciroId,String mciroId,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("applyId",fromMciroId);
		task.addParams("remark",mciroId);
		task.setCommand("dist/2.9.33/initApplyMciro");
		String tag = "dist/2.9.33/initApplyMciro";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
	/**
	 * 分销--审核不通过
	 * */
	public void applyMciroAuthFail(Context context,String applyId,String remark,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("applyId",applyId);
		task.addParams("remark",remark);
		task.setCommand("dist/2.9.38/mciroAuthFail");
		String tag = "dist/2.9.38/mciroAuthFail";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
	/**
	 * 分销--审核通过
	 * */
	public void applyMciroAuthSuccess(Context context,String applyId,String fromMciroId,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("applyId",applyId);
		task.addParams("remark",fromMciroId);
		task.setCommand("dist/2.9.38/mciroAuthSuccess");
		String tag = "dist/2.9.38/mciroAuthSuccess";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
	/**
	 * 分销--馈赠申请/修改分销信息
	 * */
	public void updateApplyMciro(Context context,String applyId,String sex,
			String identityNumber,String microSignal,
			String realname,String levelnum, 
			String linkagePhone,String address,
			String mciroImage,String identityImage,String backImage,String documentsType,
			boolean isWaitAanim,ICommuDataListener listener) {
			RequestTask task = new RequestTask();
			task.setUrl(this.SERVER_HOST);
			task.setCommand("dist/2.9.33/updateApplyMciro");
			task.addParams("id", ValladorApplication.getMember(context).getId());
			task.addParams("identityNumber",identityNumber);
			task.addParams("microSignal",microSignal);
			task.addParams("realname",realname);
			task.addParams("levelnum",levelnum);
			task.addParams("linkagePhone",linkagePhone);
			task.addParams("address",address);
			task.addParams("sex",sex);
			task.addParams("mciroImage",mciroImage);
			task.addParams("idType",documentsType);
			task.addParams("identityImage",identityImage);
			task.addParams("backImage",backImage);
			task.addParams("area", ValladorApplication.getMember(context).getArea());
			task.addParams("consigneeName", ValladorApplication.getMember(context).getConsigneeName());
			task.addParams("consigneePhone", ValladorApplication.getMember(context).getConsigneePhone());
			String tag = "dist/2.9.33/updateApplyMciro";
			this.sendRequest(task, tag, isWaitAanim, listener);
		}
	/*
	 *申报入仓
	 * */	
	public void updatePartReceiving(Context context,String orderSn,String receiveId,boolean isWaitAanim,ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("unbox/2.9.33/updatePartReceiving");
		task.addParams("ordersSn", orderSn);
		task.addParams("shippingId",receiveId);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		String tag = "unbox/2.9.33/updatePartReceiving";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
	/***
	 *全部入仓
	 * */
	public void updateUnboxReceiving(Context context,String orderSn,String receiveId,boolean isWaitAanim,ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("unbox/2.9.33/updateUnboxReceiving");
		task.addParams("ordersSn", orderSn);
		task.addParams("boxId",receiveId);
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		String tag = "unbox/2.9.33/updateUnboxReceiving";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	public void fastMciroAuthSuccess(Context context,String userId,boolean isWaitAanim,ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("dist/2.9.36/fastMciroAuthSuccess");
		task.addParams("userId", userId);
		String tag = "dist/2.9.36/fastMciroAuthSuccess";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	/**
	 * 修改收货人信息
	 * @param context        此信息需要传递
	 * @param orderSn       订单号
	 * @param reciverId     地址id
	 * @param freight       运费
	 * @param waitAnim
	 * @param listener
     */

	public void updateReciverAddress(Context context,String orderSn,String reciverId,String freight,boolean waitAnim,ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("order/2.9.38/updateReciverAddress");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("orderSn", orderSn);
		task.addParams("reciverId", reciverId);
		task.addParams("freight", freight);
		String tag = "order/2.9.38/updateReciverAddress";
		this.sendRequest(task, tag, waitAnim, listener);
	}
	/*
	验证串码
	 */
	public void verifyBarcode(Context context, String codeId, String stockType, boolean waitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("/barcode/2.9.42/verifyBarcode");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("codeId", codeId);
		task.addParams("stockType", stockType);
		String tag = "/barcode/2.9.42/verifyBarcode";
		this.sendRequest(task, tag, waitAanim, listener);
	}

	public void verifyBarcode(Context context, String releaseMciroId, String codeId, String stockType, boolean waitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("/barcode/2.9.42/verifyBarcode");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("releaseMciroId", releaseMciroId);
		task.addParams("codeId", codeId);
		task.addParams("stockType", stockType);
		String tag = "/barcode/2.9.42/verifyBarcode";
		this.sendRequest(task, tag, waitAanim, listener);
	}

	public void codeRegister(Context context, String codes, boolean waitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("/storeStock/2.9.42/codeRegister");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("codes", codes);
		String tag = "/storeStock/2.9.42/codeRegister";
		this.sendRequest(task, tag, waitAanim, listener);
	}

	//站外入库
	public void addStockByRelease(Context context,  String releaseMicroId, String productStr,
								  boolean isCode, String codes, boolean waitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("/storeStock/2.9.42/addStockByRelease");
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("releaseMicroId", releaseMicroId);
		task.addParams("productStr", productStr);
		task.addParams("hasCode", isCode+"");
		task.addParams("codes", codes);
		String tag = "/storeStock/2.9.42/addStockByRelease";
		this.sendRequest(task, tag, waitAanim, listener);
	}
	//库存查询,根据串码查询／唯一码扫描后，返回有效串码
	public void queryBarcodeAndTrace(Context context,  String codeId, boolean waitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("/barcode/2.9.42/queryBarcodeAndTrace");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("codeId", codeId);
		String tag = "/barcode/2.9.42/queryBarcodeAndTrace";
		this.sendRequest(task, tag, waitAanim, listener);
	}

	public void AddNoCodeStockRecord(Context context, String tradeId,String stockType, String productStr,
									 boolean isWaitAanim, ICommuDataListener listener, ILoadingBar loadingBar){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("mciroId", ValladorApplication.getMember(context).getId());
		task.addParams("tradeId", tradeId);
		task.addParams("stockType", stockType);
		task.addParams("productStr", productStr);
		task.setCommand("/storeStock/2.9.42/addNoCodeStockRecord");
		String tag = "/storeStock/2.9.42/addNoCodeStockRecord";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	public void registerAll(Context context, boolean waitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("/storeStock/2.9.42/registerAll");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		String tag = "/storeStock/2.9.42/registerAll";
		this.sendRequest(task, tag, waitAanim, listener);
	}
	//查询单个才产品
	public void checkProduct(Context context, String codeId, boolean waitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("/barcode/2.9.43/queryRegiterProductOfCodeId");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("codeId", codeId);
		String tag = "/barcode/2.9.43/queryRegiterProductOfCodeId";
		this.sendRequest(task, tag, waitAanim, listener);
	}

	//查询一系列产品
	public void checkProducts(Context context, String codeId, boolean waitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("/barcode/2.9.43/querySeriesProductOfCodeId");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("codeId", codeId);
		String tag = "/barcode/2.9.43/querySeriesProductOfCodeId";
		this.sendRequest(task, tag, waitAanim, listener);
	}

	//修改产品信息
	public void correctProduct(Context context, String codeId, String errProductId, String corProductId, boolean waitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("/barcode/2.9.43/updateCorrectionProductOfCodeId");
		task.addParams("userId", ValladorApplication.getMember(context).getId());
		task.addParams("codeId", codeId);
		task.addParams("errProductId", errProductId);
		task.addParams("corProductId", corProductId);
		String tag = "/barcode/2.9.43/updateCorrectionProductOfCodeId";
		this.sendRequest(task, tag, waitAanim, listener);
	}

	public void queryTransferProducts(Context context,String tradeId,String stockType,boolean isCross,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("stockOverflow/2.9.44/queryTransferProducts");
		task.addParams("memberId",ValladorApplication.getMember(context).getId());
		task.addParams("tradeId",tradeId);
		task.addParams("stockType",stockType);
		task.addParams("isCrossFlagShip",isCross?"1":"0");
		String tag = "stockOverflow/2.9.44/queryTransferProducts";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
	/*
	添加断货商品
	 */
	public void addStockOverflowNew(Context context,String relationId,String overflowType,String productStr, String relationSn, boolean isWaitAanim, ICommuDataListener listener){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setCommand("stockOverflow/2.9.44/addStockOverflow");
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("relationId", relationId);
		task.addParams("overflowType", overflowType);
		task.addParams("productStr", productStr);
		task.addParams("relationSn", relationSn);
		String tag = "stockOverflow/2.9.44/addStockOverflow";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	/*
	查询转货信息
	 */
	public void queryTransferInfo(Context context,String id,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.setCommand("stockOverflow/2.9.44/queryTransferInfo");
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("id", id);
		String tag = "stockOverflow/2.9.44/queryTransferInfo";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	/*
	查询转货列表
	 */
	public void queryApplyStockOverflowPageNew(Context context,String generateSn, String status, String pageNum, boolean isWaitAanim, ICommuDataListener listener, ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("searchId", generateSn);
		task.addParams("pageNum", pageNum);
		task.addParams("status", status);
		task.addParams("pageSize", "10");
		task.setCommand("stockOverflow/2.9.44/queryApplyStockOverflowPage");
		String tag = "stockOverflow/2.9.44/queryApplyStockOverflowPage";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	public void queryApplyStockOverflowPageNewBySn(Context context,String status, String pageNum,String generateSn, boolean isWaitAanim, ICommuDataListener listener, ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("pageNum", pageNum);
		task.addParams("status", status);
		task.addParams("generateSn",generateSn);
		task.addParams("pageSize", "10");
		task.setCommand("stockOverflow/2.9.44/queryApplyStockOverflowPage");
		String tag = "stockOverflow/2.9.44/queryApplyStockOverflowPage";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	/*
	确认转货发货
	 */
	public void transferDeliverGoods(Context context,String sn,String codes,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.addParams("sn", sn);
		task.addParams("codes",codes);
		task.setCommand("storeStock/2.9.44/transferDeliverGoods");
		String tag = "storeStock/2.9.44/transferDeliverGoods";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	//查询流转信息
	public void queryInfoByTraceType(Context context,String codeId,String traceType,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("sn", codeId);
		task.addParams("traceType", traceType);
		task.setCommand("trace/2.9.44/queryInfoByTraceType");
		String tag = "trace/2.9.44/queryInfoByTraceType";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	//确认发货
	public void updateReceiveGoods(Context context,String sn,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("sn", sn);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.setCommand("storeStock/2.9.44/updateReceiveGoods");
		String tag = "storeStock/2.9.44/updateReceiveGoods";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	//添加信用卡
	/**
	 * 参数：
	 * name             姓名
	 * phone            手机号
	 * identityNum      身份证号码
	 * identityUrl      身份证头像页
	 * identityBackUrl  身份证国徽页
	 * cardno           VIP卡号
	 * cardUrl          VIP卡照片
	 */
	public void addCard(Context context,String name, String phone, String identityNum, String cardno, String identityUrl, String cardUrl, String identityBackUrl, boolean isWaitAanim, ICommuDataListener listener, ILoadingBar loadingBar){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("name",name);
		task.addParams("phone",phone);
		task.addParams("identityNum",identityNum);
		task.addParams("cardno",cardno);
		task.addParams("identityUrl",identityUrl);
		task.addParams("identityBackUrl",identityBackUrl);
		task.addParams("cardUrl",cardUrl);
		task.addParams("memberId", ValladorApplication.getMember(context).getId());
		task.setCommand("eMbCardinfo/2.9.50/addCard");
		String tag = "eMbCardinfo/2.9.50/addCard";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	//查询信用卡
	public void queryCard(Context context,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar){
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("userId",ValladorApplication.getMember(context).getId());
		task.setCommand("eMbCardinfo/2.9.50/queryCard");
		String tag = "eMbCardinfo/2.9.50/queryCard";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

	/**
	 * 发票----->查询模板
	 * 参数 memberId ;  headerType 0(发票抬头)/1(卡包)；
	 */
	public void queryInvoiceTempate(Context context,String headerType,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("memberId",ValladorApplication.getMember(context).getId());
		if(!StringHelper.isNull(headerType)) {
			task.addParams("headerType",headerType);
		}
		task.setCommand("invoiceTemplate/2.9.50/queryInvoiceTempate");
		String tag = "invoiceTemplate/2.9.50/queryInvoiceTempate";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
	/**
	 * 发票----->添加模板，修改模板
	 * */
	public void addInvoiceTemplate(Context context, ReceiptBean bean, boolean isWaitAanim, ICommuDataListener listener, ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("memberId",ValladorApplication.getMember(context).getId());
		task.setCommand("invoiceTemplate/2.9.50/addInvoiceTemplate");
		if(!StringHelper.isNull(bean.getHeaderType())) {
			task.addParams("headerType", bean.getHeaderType());
		}
		if(!StringHelper.isNull(bean.getHeader())) {
			task.addParams("header", bean.getHeader());
		}
		if(!StringHelper.isNull(bean.getTaxNumber())) {
			task.addParams("taxNumber", bean.getTaxNumber());
		}
		if(!StringHelper.isNull(bean.getOpenBank())) {
			task.addParams("openBank", bean.getOpenBank());
		}
		if(!StringHelper.isNull(bean.getOpenAccount())) {
			task.addParams("openAccount", bean.getOpenAccount());
		}
		if(!StringHelper.isNull(bean.getAddress())) {
		    task.addParams("address", bean.getAddress());
	    }
		if(!StringHelper.isNull(bean.getCompanyTel())) {
			task.addParams("companyTel", bean.getCompanyTel());
		}
		if(!StringHelper.isNull(bean.getIsDefault())) {
			task.addParams("isDefault", bean.getIsDefault());
		}
		if(!StringHelper.isNull(bean.getSn())) {
			task.addParams("sn", bean.getSn());
		}
		if(!StringHelper.isNull(bean.getId())) {
			task.addParams("id", bean.getId());
		}if(!StringHelper.isNull(bean.getEmail())) {
			task.addParams("email", bean.getEmail());
		}
		String tag = "invoiceTemplate/2.9.50/addInvoiceTemplate";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
	/**
	 * 发票----->待开票列表
	 * 参数 memberId ;  pageNum ;  pageSize
	 */
	public void queryWaitInvoiceOrder(Context context,int currentPage,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("memberId",ValladorApplication.getMember(context).getId());
		task.addParams("pageNum",currentPage+"");
		task.addParams("pageSize","10");
		task.setCommand("invoice/2.9.50/queryWaitInvoiceOrder");
		String tag = "invoice/2.9.50/queryWaitInvoiceOrder";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
	/**
	 * 发票----->开票确认 参数 headerType 0(发票抬头)/1(卡包)
	 */
	public void applyInvoice(Context context, ReceiptBean bean, boolean isWaitAanim, ICommuDataListener listener, ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("memberId",ValladorApplication.getMember(context).getId());
		if(!StringHelper.isNull(bean.getHeaderType())) {
			task.addParams("headerType", bean.getHeaderType());
		}
		if(!StringHelper.isNull(bean.getHeader())) {
			task.addParams("header", bean.getHeader());
		}
		if(!StringHelper.isNull(bean.getTaxNumber())) {
			task.addParams("taxNumber", bean.getTaxNumber());
		}
		if(!StringHelper.isNull(bean.getOpenBank())) {
			task.addParams("openBank", bean.getOpenBank());
		}
		if(!StringHelper.isNull(bean.getOpenAccount())) {
			task.addParams("openAccount", bean.getOpenAccount());
		}
		if(!StringHelper.isNull(bean.getAddress())) {
			task.addParams("address", bean.getAddress());
		}
		if(!StringHelper.isNull(bean.getCompanyTel())) {
			task.addParams("companyTel", bean.getCompanyTel());
		}
		if(!StringHelper.isNull(bean.getIsDefault())) {
			task.addParams("isDefault", bean.getIsDefault());
		}

		if(!StringHelper.isNull(bean.getSn())) {
			task.addParams("sn", bean.getSn());
		}
		if(!StringHelper.isNull(bean.getEmail())) {
			task.addParams("email", bean.getEmail());
		}
		if(!StringHelper.isNull(bean.getId())) {
			task.addParams("id", bean.getId());
		}
		task.setCommand("invoice/2.9.50/applyInvoice");
		String tag = "invoice/2.9.50/applyInvoice";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}
	/**
	 * 发票----->发票查询
	 * 参数 memberId ;  pageNum ;  pageSize
	 */
	public void queryInvoiceHistory(Context context,int currentPage,boolean isWaitAanim,ICommuDataListener listener,ILoadingBar loadingBar) {
		RequestTask task = new RequestTask();
		task.setUrl(this.SERVER_HOST);
		task.setLoadingBar(loadingBar);
		task.addParams("memberId",ValladorApplication.getMember(context).getId());
		task.addParams("pageNum",currentPage+"");
		task.addParams("pageSize","10");
		task.setCommand("invoice/2.9.50/queryInvoiceHistory");
		String tag = "invoice/2.9.50/queryInvoiceHistory";
		this.sendRequest(task, tag, isWaitAanim, listener);
	}

    /**
     * 门店信息-查询门店开票模板
     */
    public void queryTaxImage(Context context, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.setCommand("invoiceTemplate/2.9.50/queryTaxImage");
        this.sendRequest(task, "invoiceTemplate/2.9.50/queryTaxImage", dialog, listener);

    }

    /**
     * 发票 - 取消开票申请
     */
    public void cancelInvoice(Context context, String id, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        task.setCommand("invoice/2.9.50/cancelInvoice");
        this.sendRequest(task, "invoice/2.9.50/cancelInvoice", dialog, listener);

    }

    /**
     * 门店信息-删除开票模板
     */
    public void delInvoiceTemplate(Context context, String id, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        task.setCommand("invoiceTemplate/2.9.50/delInvoiceTemplate");
        this.sendRequest(task, "invoiceTemplate/2.9.50/delInvoiceTemplate", dialog, listener);

    }

    /**
     * 撤回至旗舰店
     */
    public void addBackCrossFlagship(Context context, String relationId, String overflowType, String productStr, boolean dialog, ICommuDataListener listener) {
        // No loading bar is set on this task, unlike most calls in this class.
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setCommand("stockOverflow/2.9.52/addBackCrossFlagship");

        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("relationId", relationId);
        task.addParams("overflowType", overflowType);
        task.addParams("productStr", productStr);
        this.sendRequest(task, "stockOverflow/2.9.52/addBackCrossFlagship", dialog, listener);
    }

    /**
     * 等待兑换保护期商品
     */
    public void waitExchangeProtectProduct(Context context, int pageNum, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("ordExchange/2.9.62/queryExchangeOrder");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        // The page number is sent as text, and the page size is always 10. For example, pageNum 3
        // asks for items 21 to 30 if numbering starts at 1.
        task.addParams("pageNum", pageNum + "");
        task.addParams("pageSize", "10");
        this.sendRequest(task, "ordExchange/2.9.62/queryExchangeOrder", dialog, listener);
    }

    /**
     * 申请等待兑换保护期商品
     */
    public void applyWaitExchangeProtectProduct(Context context, String sn, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("ordExchange/2.9.62/applyWaittingOrder");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("sn", sn);
        this.sendRequest(task, "ordExchange/2.9.62/applyWaittingOrder", dialog, listener);
    }

    /**
     * 申请兑换保护期商品
     */
    public void applyProtectProductExchange(Context context, String sn, String receiverId, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("ordExchange/2.9.62/applyExchangeOrder");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("sn", sn);
        task.addParams("receiverId", receiverId);
        this.sendRequest(task, "ordExchange/2.9.62/applyExchangeOrder", dialog, listener);
    }

    /**
     * 保护期商品兑换使用记录
     */
    public void protectProductExchangeLogs(Context context, int pageNum, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("ordExchange/2.9.62/queryExchangeRecord");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("pageNum", pageNum + "");
        task.addParams("pageSize", "10");
        this.sendRequest(task, "ordExchange/2.9.62/queryExchangeRecord", dialog, listener);
    }

    /**
     * 保护期商品兑换订单详情
     */
    public void protectProductExchangeOrderDetail(Context context, String sn, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("order/2.9.62/queryStockOrder");
        // This endpoint takes the member id under userId rather than memberId.
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("sn", sn);
        // orderType is fixed at "20" for this detail query, whatever the caller passes.
        task.addParams("orderType", "20");
        this.sendRequest(task, "order/2.9.62/queryStockOrder", dialog, listener);
    }

    /**
     * 商品预警统计
     */
    public void getNearExpire(Context context, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("storeStock/2.9.64/queryNearExpiredCount");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        this.sendRequest(task, "storeStock/2.9.64/queryNearExpiredCount", dialog, listener);
    }

    /**
     * 查询快过期商品列表
     */
    public void getNearExpireDetail(Context context, int pageNum, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("storeStock/2.9.64/queryExpiredGoods");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("pageNum", pageNum + "");
        task.addParams("pageSize", "10");
        this.sendRequest(task, "storeStock/2.9.64/queryExpiredGoods", dialog, listener);
    }

    /**
     * 查询快过期商品列表
     */
    public void getNearExpireDetail(Context context, String productId, int pageNum, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        // Same command as the paged overload above, narrowed by productId.
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("storeStock/2.9.64/queryExpiredGoods");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("productId", productId);
        task.addParams("pageNum", pageNum + "");
        task.addParams("pageSize", "10");
        this.sendRequest(task, "storeStock/2.9.64/queryExpiredGoods", dialog, listener);
    }

    /**
     * 查询转店铺是否需要验证
     */
    public void verifyMciroByCondition(Context context, String mobile, String realname, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("dist/2.9.64/verifyMciroByCondition");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("mobile", mobile);
        task.addParams("realname", realname);
        this.sendRequest(task, "dist/2.9.64/verifyMciroByCondition", dialog, listener);
    }

    /**
     * 查询转店铺是否需要验证
     */
    public void xXZVerifyMciroByCondition(Context context, String mobile, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        // Uses a different command and path version from verifyMciroByCondition and sends no
        // realname.
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("dist/2.9.168/verifyMasterByCondition");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("mobile", mobile);
        this.sendRequest(task, "dist/2.9.168/verifyMasterByCondition", dialog, listener);
    }

    /**
     * 兑换门店查询
     */
    public void choiceLocationNavigation(Context context, String longitude, String latitude, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        // Only the coordinates are sent. No member id is added, so the result does not depend on
        // who is logged in.
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("store/2.9.74/choiceLocationNavigation");
        task.addParams("longitude", longitude);
        task.addParams("latitude", latitude);
        this.sendRequest(task, "store/2.9.74/choiceLocationNavigation", dialog, listener);
    }

    /**
     * 兑换门店查询
     */
    public void choiceLocationNavigation(Context context, String id, String longitude, String latitude, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("store/2.9.74/choiceLocationNavigation");
        task.addParams("longitude", longitude);
        task.addParams("latitude", latitude);
        // Same command as the two-coordinate overload, with the extra id added after the
        // coordinates.
        task.addParams("id", id);
        this.sendRequest(task, "store/2.9.74/choiceLocationNavigation", dialog, listener);
    }

    /**
     * 兑换门店查询
     */
    public void choiceLocationNavigationV2(Context context, String id, String longitude, String latitude, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        // Same parameters as the id overload of choiceLocationNavigation, but sent to the V2
        // command under a different path version.
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("store/3.0.129/choiceLocationNavigationV2");
        task.addParams("longitude", longitude);
        task.addParams("latitude", latitude);
        task.addParams("id", id);
        this.sendRequest(task, "store/3.0.129/choiceLocationNavigationV2", dialog, listener);
    }

    /**
     * 获取服务类型的产品列表(不区分地区)
     */
    public void productQualificationByType(Context context, String type, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("productQualification/3.0.128/productListByType");
        // No member id is sent; results depend only on type.
        task.addParams("type", type);
        this.sendRequest(task, "productQualification/3.0.128/productListByType", dialog, listener);
    }

    /**
     * 查询实体兑换套餐
     */
    public void queryFitUpPackage(Context context, String id, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("store/2.9.74/queryFitUpPackage");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        this.sendRequest(task, "store/2.9.74/queryFitUpPackage", dialog, listener);
    }

    /**
     * 支付装机套餐
     */
    public void payFitUpFee(Context context, String id, String amount, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("store/2.9.74/payFitUpFee");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        // amount is forwarded as the caller's string, with no parsing or checking here.
        task.addParams("amount", amount);
        this.sendRequest(task, "store/2.9.74/payFitUpFee", dialog, listener);
    }

    /**
     * 是否配置光纤、网线
     */
    public void submitOption(Context context, String id, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("store/2.9.74/submitOption");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("id", id);
        // option is always "0". The caller cannot choose another value through this method.
        task.addParams("option", "0");
        this.sendRequest(task, "store/2.9.74/submitOption", dialog, listener);

    }

    /**
     * 优惠券查询
     */
    public void queryCouponList(Context context, int type, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("coupon/2.9.90/queryCouponList");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        // The server status is the caller's type shifted by one. For example, type 0 sends "1" and
        // type 2 sends "3".
        task.addParams("status", "" + (type + 1));
        this.sendRequest(task, "coupon/2.9.90/queryCouponList", dialog, listener);
    }

    /**
     * 优惠券计算
     */
    public void queryUnUse(Context context, String feeGold, String products, String moneyTotal, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        // The guards below return before any RequestTask is built, so for rejected input no
        // request is sent and the listener gets no callback. Callers cannot tell a blocked call
        // from one still in flight, apart from the error log.
        if (StringHelper.isNull(products)) {
            // The log tag and messages name queryUnUseV2 after the command, not after this
            // method's name.
            Log.e("ConnectionManager", "queryUnUseV2 blocked: products null/empty");
            return;
        }

        // 严格校验：必须是合法的JSON数组格式
        String trimmedProducts = products.trim();

        // After trimming, an empty array or the literal text null is refused. For example, " [] "
        // trims to "[]" and is blocked here.
        if ("[]".equals(trimmedProducts) || "null".equals(trimmedProducts)) {
            Log.e("ConnectionManager", "queryUnUseV2 blocked: invalid products=" + products);
            return;
        }

        // 必须是 [ ... ] 且 包含 { (商品对象)
        if (!trimmedProducts.startsWith("[") || trimmedProducts.indexOf('{') < 0) {
            Log.e("ConnectionManager", "queryUnUseV2 blocked: invalid products=" + products);
            return;
        }

        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("coupon/2.9.90/queryUnUseV2");

        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        task.addParams("feeGold", feeGold);
        // The trimmed string is sent, not the caller's original, so surrounding whitespace never
        // reaches the server.
        task.addParams("products", trimmedProducts);
        task.addParams("moneyTotal", moneyTotal);
        Log.i("ConnectionManager", "queryUnUseV2 products=" + trimmedProducts);
        this.sendRequest(task, "coupon/2.9.90/queryUnUseV2", dialog, listener);
    }

    /**
     * 查询中草药产品id
     */
    public void queryTcmName(Context context, String productSn, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("order/1.0.0/queryOrderIncludeTcmProduct");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        task.addParams("productSn", productSn);
        this.sendRequest(task, "order/1.0.0/queryOrderIncludeTcmProduct", dialog, listener);
    }


    /**
     * 查询不同出库方式商品数量
     */
    public void queryOutRecordItems(Context context, String stockType, String pageNum, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("storeStock/2.9.98/queryOutRecordItems");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("stockType", stockType);
        // Unlike the other paged calls, pageNum arrives already as a String and is forwarded
        // unchanged.
        task.addParams("pageNum", pageNum);
        task.addParams("pageSize", "10");
        this.sendRequest(task, "storeStock/2.9.98/queryOutRecordItems", dialog, listener);
    }

    /**
     * 查询积压统计
     */
    public void queryOverflowCount(Context context, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("stockOverflow/2.9.98/queryOverflowCount");
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        this.sendRequest(task, "stockOverflow/2.9.98/queryOverflowCount", dialog, listener);
    }


    /**
     * 通知旗舰店兑货
     */
    public void addCrossFlagship(Context context, String relationId, String overflowType, String productStr, String relationSn, boolean dialog, ICommuDataListener listener) {
        // No loading bar is set on this task. relationSn is the only parameter added on top of
        // those sent by addBackCrossFlagship.
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setCommand("stockOverflow/2.9.98/addCrossFlagship");

        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("relationId", relationId);
        task.addParams("overflowType", overflowType);
        task.addParams("productStr", productStr);
        task.addParams("relationSn", relationSn);

        this.sendRequest(task, "stockOverflow/2.9.98/addCrossFlagship", dialog, listener);
    }


    /**
     * 消息阅读
     */
    public void updateRead(Context context, String messageId, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("gePushmessage/2.9.98/updateRead");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("messageId", messageId);
        this.sendRequest(task, "gePushmessage/2.9.98/updateRead", dialog, listener);
    }

    /**
     * 审核中查询详情
     */
    public void queryMciroDetail(Context context, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("dist/2.9.99/queryMciroDetail");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        this.sendRequest(task, "dist/2.9.99/queryMciroDetail", dialog, listener);
    }

    /**
     * Identity fields come from the caller, while membercardno is read from the current member.
     */
    public void registercfca(Context context, String username, String idcard, String phone, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("axq/2.9.99/registercfca");
        task.addParams("username", username);
        task.addParams("idcard", idcard);
        task.addParams("phone", phone);
        task.addParams("membercardno", ValladorApplication.getMember(context).getMemberCardno());
        this.sendRequest(task, "axq/2.9.99/registercfca", dialog, listener);
    }

    public void requestSubmitDetailsNewPolicy(Context mContext,
                                              String bankAccount,
                                              String bankAddress,
                                              boolean dialog,
                                              ICommuDataListener listener) {

        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("dist/1.4.0/submitDetails");
        task.addParams("bankAccount", bankAccount);
        // type is fixed at "SIGN", and the member id goes under the key id.
        task.addParams("type", "SIGN");
        task.addParams("id", ValladorApplication.getMember(mContext).getId());
        // Always sent with false as the dialog argument, whatever the caller passes.
        this.sendRequest(task, "dist/1.4.0/submitDetails", false, listener);
    }

    /**
     * No member field is added; the request carries only projectcode and cfcaid.
     */
    public void requestsms(Context context, String projectcode, String cfcaid, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("axq/2.9.99/requestsms");
        task.addParams("projectcode", projectcode);
        task.addParams("cfcaid", cfcaid);
        this.sendRequest(task, "axq/2.9.99/requestsms", dialog, listener);
    }

    public void verifysms(Context context, String code, String id, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("axq/2.9.99/verifysms");
        task.addParams("code", code);
        // pc is fixed at "ruzhu" for this call. signcontract takes pc from its caller instead.
        task.addParams("pc", "ruzhu");
        task.addParams("id", id);
        this.sendRequest(task, "axq/2.9.99/verifysms", dialog, listener);
    }

    /**
     * userId comes from the caller here, not from the current member as in most methods.
     */
    public void signcontract(Context context, String userId, String idcard, String username, String pc, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("axq/2.9.99/signcontract");
        task.addParams("userId", userId);
        task.addParams("idcard", idcard);
        task.addParams("username", username);
        task.addParams("pc", pc);
        this.sendRequest(task, "axq/2.9.99/signcontract", dialog, listener);
    }

    public void verifyandsign(Context context, String contract, String smscode, String cfcaid, String idcard, String username, String projectcode, String agreementType, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("axq/2.9.99/verifyandsign");
        NewPolicyVerifyAndSignBean bean = new NewPolicyVerifyAndSignBean();
        bean.setContract(contract);
        bean.setSmscode(smscode);
        bean.setIdcard(idcard);
        // Card number, phone, address, email and level come from the current member, not from the
        // arguments. Only contract, smscode, cfcaid, idcard, username, projectcode and
        // agreementType are taken from the caller.
        bean.setMembercardno(ValladorApplication.getMember(context).getMemberCardno());
        bean.setPhone(ValladorApplication.getMember(context).getMobile());
        bean.setProjectcode(projectcode);
        bean.setCfcaid(cfcaid);
        bean.setUsername(username);
        // Area name and street address are joined with no separator. In Java string concatenation,
        // a null part becomes the text "null".
        bean.setAddress(ValladorApplication.getMember(context).getAreaFullname() + ValladorApplication.getMember(context).getAddress());
        bean.setEmail(ValladorApplication.getMember(context).getEmail());
        bean.setLevel(ValladorApplication.getMember(context).getLevelnum());
        bean.setAgreementType(agreementType);
        // The whole bean goes as one JSON string under the single parameter "json". A default Gson
        // omits fields that are null, so unset values are absent from the body rather than sent as
        // null.
        task.addParams("json", gson.toJson(bean));
        this.sendRequest(task, "axq/2.9.99/verifyandsign", dialog, listener);
    }

    /**
     * 查询银行卡所在市
     */
    public void queryBankaddress(Context context, String num, String phone, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("bankcard/2.9.99/queryBankaddress");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        task.addParams("num", num);
        task.addParams("phone", phone);
        this.sendRequest(task, "bankcard/2.9.99/queryBankaddress", dialog, listener);
    }

    /**
     * 余额退款时用的商品
     */
    public void returnproductlist(Context context, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("product/2.9.99/returnProductList");
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        this.sendRequest(task, "product/2.9.99/returnProductList", dialog, listener);
    }

    /**
     * 查询协议模版
     */
    public void queryPattern(Context context, String membercardno, String agreementType, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        // membercardno is taken from the caller. queryContractno reads it from the current member
        // instead.
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("axq/2.9.99/pattern");
        task.addParams("membercardno", membercardno);
        task.addParams("agreementType", agreementType);
        this.sendRequest(task, "axq/2.9.99/pattern", dialog, listener);
    }

    /**
     * 查询当前是第几次签署协议
     */
    public void queryContractno(Context context, boolean dialog, ICommuDataListener listener, ILoadingBar loadingBar) {
        RequestTask task = new RequestTask();
        task.setUrl(this.SERVER_HOST);
        task.setLoadingBar(loadingBar);
        task.setCommand("axq/2.9.99/contractno");
        task.addParams("membercardno", ValladorApplication.getMember(context).getMemberCardno());
        this.sendRequest(task, "axq/2.9.99/contractno", dialog, listener);
    }

    /**
     * 参加会议资格查询
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void checkEligibility(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        // The command string is used twice: it is set on the task and passed again to sendRequest.
        // Any edit to the path has to keep both uses identical, which is why it is held in one
        // final local.
        final String command = "annualMeeting/2.9.99/checkEligibility";
        task.setCommand(command);
        // Precondition: a member must be available from getMember. If it returns null, the getter
        // call on the next line throws a NullPointerException before any request is sent. Every
        // method that reads the member depends on this.
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        // The key is spelled memberCardNo here and in meetingSave, but memberCardno in the
        // identity-card, topic and deposit calls. Each spelling belongs to its own endpoint, so
        // lines copied between methods must keep the spelling of their target.
        task.addParams("memberCardNo", baseUser.getMemberCardno());

        sendRequest(task, command, showProgress, listener);

    }
    
    /**
     * 参加会议
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void meetingSave(Context context, String attendMeeting, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "annualMeeting/2.9.99/save";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("memberCardNo", baseUser.getMemberCardno());
        task.addParams("attendMeeting", attendMeeting);

        sendRequest(task, command, showProgress, listener);

    }
    
    /**
     * 交营养金
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void payReserve(Context context, String level, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "store/2.9.104/payReserve";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        task.addParams("level", level);

        sendRequest(task, command, showProgress, listener);

    }
    
    /**
     * 退营养金
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void refundReserve(Context context, String id, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "store/2.9.104/refundReserve";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        task.addParams("id", id);

        sendRequest(task, command, showProgress, listener);

    }
    
    /**
     * 提交协议
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void submitAgreeImg(Context context, String id, String agreeImg, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "store/2.9.104/submitAgreeImg";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        task.addParams("id", id);
        task.addParams("agreeImg", agreeImg);

        sendRequest(task, command, showProgress, listener);

    }
    
    /**
     * 拒绝协议
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void continueSubmit(Context context, String id, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "store/2.9.104/continueSubmit";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        task.addParams("id", id);

        sendRequest(task, command, showProgress, listener);
    }
    
    /**
     * 查询业绩
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void queryAchievement(Context context, String id, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "store/2.9.110/queryAchievement";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        task.addParams("id", id);

        sendRequest(task, command, showProgress, listener);
    }
    
    /**
     * 交积分
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void payPoints(Context context, String id, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "store/2.9.110/payPoints";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        task.addParams("id", id);

        sendRequest(task, command, showProgress, listener);

    }
    
    /**
     * 交复活币
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void payRevivePoints(Context context, String targetStoreLevel, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setLoadingBar(loading);
        final String command = "revive/3.1.100/payCost";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        // payRevivePoints shares the revive command family with queryRevivingProduct and sends the
        // target level as the caller's string.
        task.addParams("targetStoreLevel", targetStoreLevel);

        sendRequest(task, command, showProgress, listener);

    }
    
    /**
     * 刷新用户信息
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void refreshUserInfo(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "user/2.9.110/refresh";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());

        sendRequest(task, command, showProgress, listener);

    }
    
    /**
     * 查询价格
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void queryPointsFee(Context context, String id, String targetStoreLevel, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "store/2.9.110/queryPointsFee";
        task.setCommand(command);
        task.addParams("id", id);
        // targetStoreLevel is optional here. When StringHelper.isNull reports it as unset, the key
        // is left out of the request rather than sent empty, so the same endpoint serves calls
        // with and without a target level.
        if (!StringHelper.isNull(targetStoreLevel))
            task.addParams("targetStoreLevel", targetStoreLevel);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());

        sendRequest(task, command, showProgress, listener);

    }

    /**
     * 查询支付积分的费用（V2）
     * 
     * @param context
     * @param id
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryPointsFeeV2(Context context, String id, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "store/3.0.119/queryPointsFeeV2";
        task.setCommand(command);
        task.addParams("id", id);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 关联订单查询
     * 
     * @param context
     * @param orderSn
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void querySubsidiaryByOrderSn(Context context, String orderSn, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "order/2.9.116/queryByOrderSn";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        task.addParams("orderSn", orderSn);

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询丰盛礼包
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void queryOnceCouponList(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "onceCoupon/2.9.116/queryOnceCouponList";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        // The onceCoupon, coupon and mciroHead commands name the member key memberId, while the
        // store, order and user commands name it userId. Both take their value from getId(), and
        // the key name has to match the command's family.
        task.addParams("memberId", baseUser.getId());

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 取给他人的记录列表
     * 
     * @param context
     * @param pageNum
     * @param showProgress
     * @param listener
     */
    public void queryGiveOtherList(Context context, int pageNum, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "onceCoupon/2.9.116/queryGiveOtherList";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("memberId", baseUser.getId());
        // pageNum is turned into text by concatenation, so 2 is sent as "2". pageSize is fixed at
        // "10", so every page holds at most ten records, and a caller cannot ask for larger pages
        // through this method.
        task.addParams("pageNum", pageNum + "");
        task.addParams("pageSize", "10");

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 转增记录
     * 
     * @param context
     * @param pageNum
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryListTransferLog(Context context, int pageNum, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "coupon/2.9.192/listTransferLog";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("memberId", baseUser.getId());
        task.addParams("pageNum", pageNum + "");
        task.addParams("pageSize", "10");
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 赠送他人
     * 
     * @param context
     * @param targetMemberCardno
     * @param targetName
     * @param num
     * @param showProgress
     * @param listener
     */
    public void giveOther(Context context, String targetMemberCardno, String targetName, String num, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "onceCoupon/2.9.116/giveOther";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("memberId", baseUser.getId());
        // The target card number, the target name and num are passed through as text. There is no
        // check here that num is a number or greater than zero.
        task.addParams("targetMemberCardno", targetMemberCardno);
        task.addParams("targetName", targetName);
        task.addParams("num", num);

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询社区店绑定的社区
     * 
     * @param context
     * @param date
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryBindCommunityStore(Context context, String date, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "store/2.9.118/queryBindCommunityStore";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        // date is forwarded as given. This method does not parse or format it.
        task.addParams("date", date);

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询社区店拥有的所有产品
     * 
     * @param context
     * @param id
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void applyStoreTcProductList(Context context, String id, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "product/2.9.118/applyStoreTcProductList";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        task.addParams("id", id);

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询复活场次所能复活的产品列表
     * 
     * @param context
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryRevivingProduct(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "revive/3.1.100/queryRevivingProduct";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());
        // topicType is the literal "revive", not an AppConstans.TopicType constant, so later edits
        // to those constants do not reach this request.
        task.addParams("topicType", "revive");

        sendRequest(task, command, showProgress, listener);
    }
    
    /**
     * 查询最后版本
     * @param context
     * @param showProgress
     * @param listener
     */
    public void queryAppVersion(Context context, boolean showProgress, ICommuDataListener listener)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        final String command = "appsystem/1.5.0/queryAppVersion";
        task.setCommand(command);
        task.addParams("ua", "ANDROID");
        
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询门票商品列表
     * 
     * @param context
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryTicketGoodsList(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "meeting/2.9.124/queryTicketGoodsList";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        task.addParams("userId", baseUser.getId());

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 保存身份证信息
     * 
     * @param context
     * @param frontImage
     * @param backImage
     * @param mciroImage
     * @param wxId
     * @param identityNum
     * @param name
     * @param showProgress
     * @param listener
     */
    public void saveIdentityCard(Context context, String frontImage, String backImage, String mciroImage, String wxId, String identityNum, String name, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "eMbCardinfo/2.9.99/saveIdentityCard";
        task.setCommand(command);

        // The card number is read inline from getMember, so the null-member precondition holds
        // here as well.
        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        task.addParams("frontImage", frontImage);
        task.addParams("backImage", backImage);
        task.addParams("mciroImage", mciroImage);
        task.addParams("identityNum", identityNum);
        task.addParams("name", name);
        task.addParams("wxId", wxId);

        sendRequest(task, command, showProgress, listener);

    }

    /**
     * 获取身份证信息
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void getIdentityCard(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setLoadingBar(loading);
        final String command = "eMbCardinfo/2.9.99/getIdentityCard";
        task.setCommand(command);

        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());

        sendRequest(task, command, showProgress, listener);

    }

    /**
     * 争抢定金
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void queryTopicProductList(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setLoadingBar(loading);
        final String command = "product/2.9.126/queryTopicProductList";
        task.setCommand(command);

        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        // getMember is called once per key in this method. memberCardno and priceLevel therefore
        // come from two separate lookups, unlike methods that read the member into one local
        // first.
        task.addParams("priceLevel", ValladorApplication.getMember(context).getPriceLevel());
        // The same DEPOSIT constant is sent under topicType here and under activityType in
        // queryRole, so changing it affects both requests.
        task.addParams("topicType", AppConstans.TopicType.DEPOSIT);

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询主题活动角色
     * 
     * @param context
     * @param showProgress
     * @param listener
     */
    public void queryRole(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);

        task.setLoadingBar(loading);
        final String command = "coupon/2.9.126/queryRole";
        task.setCommand(command);

        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        // This request sends both memberCardno and memberId, each taken from a separate getMember
        // call.
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("activityType", AppConstans.TopicType.DEPOSIT);

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询零售记录列表
     * 
     * @param context
     * @param pageNum
     * @param stockType
     * @param billCode
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryRetailList(Context context, int pageNum, String stockType, String billCode, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "storeStock/2.9.132/queryRetailList";
        task.setCommand(command);
        ValladorUserBean baseUser = ValladorApplication.getMember(context);
        // stockType and billCode are always sent, even when null, and paging follows the same
        // fixed ten-row page as the other list calls.
        task.addParams("memberId", baseUser.getId());
        task.addParams("stockType", stockType);
        task.addParams("billCode", billCode);
        task.addParams("pageNum", pageNum + "");
        task.addParams("pageSize", "10");

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询发货失败未妥投的订单数量
     * 
     * @param context
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryDeliveryFailCoun(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "order/2.9.132/queryDeliveryFailCount";
        task.setCommand(command);

        task.addParams("userId", ValladorApplication.getMember(context).getId());

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询订单
     * 
     * @param context
     * @param orderSn
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryOrderBySn(Context context, String orderSn, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "order/2.9.44/queryOrderBySn";
        task.setCommand(command);
        task.addParams("orderSn", orderSn);
        // The order is looked up by orderSn together with the current member's id, so the request
        // is scoped to that member.
        task.addParams("userId", ValladorApplication.getMember(context).getId());

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询下单礼包记录
     * 
     * @param context
     * @param sn
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryOnceCouponLogBySn(Context context, String sn, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "onceCoupon/2.9.132/queryOnceCouponLogBySn";
        task.setCommand(command);
        // sn is sent as given alongside the current member's id under the memberId key.
        task.addParams("sn", sn);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());

        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 银行列表查询
     * 
     * @param context
     * @param bankSort
     * @param bankName
     * @param city
     * @param district
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryBankList(Context context, String bankSort, String bankName, String city, String district, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "account/2.9.138/queryBankList";
        task.setCommand(command);
        task.addParams("bankSort", bankSort);
        task.addParams("bankName", bankName);
        task.addParams("city", city);
        task.addParams("district", district);
        sendRequest(task, command, showProgress, listener);
    }
    
    /**
     * 银行列表查询
     * 
     * @param context
     * @param bankSort
     * @param bankName
     * @param city
     * @param district
     * @param area
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryBankList(Context context, String bankSort, String bankName, String city, String district, String area, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "account/2.9.138/queryBankList";
        task.setCommand(command);
        task.addParams("bankSort", bankSort);
        task.addParams("bankName", bankName);
        task.addParams("city", city);
        task.addParams("district", district);
        task.addParams("area", area);
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询是否为推广者专享角色
     * 
     * @param context
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryPromoteRole(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "mciroHead/2.9.142/queryRole";
        task.setCommand(command);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 生成头店订单
     * 
     * @param context
     * @param invitationCode
     * @param carts
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void createHeadOrder(Context context, String invitationCode, String carts, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "mciroHead/2.9.142/createHeadOrder";
        task.setCommand(command);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("carts", carts);
        task.addParams("invitationCode", invitationCode);
        // topicType is the literal "DEPOSIT" here, while queryTopicProductList and queryRole read
        // AppConstans.TopicType.DEPOSIT. A change to that constant does not carry over to this
        // call.
        task.addParams("topicType", "DEPOSIT");
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询头店排行
     * @param context
     * @param type
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryMciroHeadRank(Context context, String type, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "mciroHead/2.9.142/queryMciroHeadRank";
        task.setCommand(command);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("type", type);
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询头店信息
     * @param context
     * @param memberId
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryMemberDetail(Context context, String memberId, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "mciroHead/2.9.142/queryMemberDetail";
        task.setCommand(command);
        // memberId comes from the parameter, not from the logged-in member, so this can look up
        // any member's detail. context is not read in this method.
        task.addParams("memberId", memberId);
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 更新绑定
     * @param context
     * @param invitationCode
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void updateHead(Context context, String invitationCode, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "mciroHead/2.9.142/updateHead";
        task.setCommand(command);
        // The binding is changed for the current member. queryHeaderByCode sends the same key
        // pair, so a code can be looked up before it is used here.
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("invitationCode", invitationCode);
        sendRequest(task, command, showProgress, listener);

    }

    /**
     * 根据邀请码查头店信息
     * @param context
     * @param invitationCode
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryHeaderByCode(Context context, String invitationCode, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        final String command = "mciroHead/2.9.142/queryHeaderByCode";
        task.setCommand(command);
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.addParams("invitationCode", invitationCode);
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 初始化系统参数
     * @param argCode
     * @param envType
     * @param showProgress
     * @param listener
     */
    public void queryInitParam(String argCode, int envType, boolean showProgress, ICommuDataListener listener)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.addParams("version", AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION);
        task.addParams("argCode", argCode);
        task.addParams("envType", envType + "");
        final String command = "appsystem/2.9.158/queryInitParam";
        task.setCommand(command);
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 银联下单
     * @param orderSn
     * @param totalAmount
     * @param msgType
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void placeAnOrder(String orderSn, String totalAmount, String msgType, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        task.addParams("orderSn", orderSn);
        task.addParams("msgType", msgType);
        // Concatenating with "" leaves a String unchanged, so a value like "12.50" goes out as
        // "12.50". A null totalAmount, though, is sent as the four-character text "null", not as a
        // missing value.
        task.addParams("totalAmount", totalAmount + "");
        final String command = "unionPay/2.9.160/placeAnOrder";
        task.setCommand(command);
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 查询银联支付结果
     * @param orderSn
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void queryPayResult(String orderSn, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        task.addParams("orderSn", orderSn);
        // msgType is fixed at "uac.appOrder" for result queries, whereas placeAnOrder takes
        // msgType from its caller. A result query always goes out with this one value, whatever
        // type the order was placed with.
        task.addParams("msgType", "uac.appOrder");
        final String command = "unionPay/2.9.160/queryPayResult";
        task.setCommand(command);
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 历史代用金余额
     * @param context
     * @param showProgress
     * @param listener
     */
    public void queryDepositType(Context context, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        // The member is read once into a local, so userId and memberCardno come from the same
        // object.
        ValladorUserBean user = ValladorApplication.getMember(context);
        task.addParams("userId", user.getId());
        task.addParams("memberCardno", user.getMemberCardno());
        final String command = "account/2.9.158/queryDepositType";
        task.setCommand(command);
        sendRequest(task, command, showProgress, listener);
    }

    /**
     * 兑换历史代用金
     * @param context
     * @param offsetValue
     * @param showProgress
     * @param listener
     * @param loading
     */
    public void agreeRechargeDeposit(Context context, String offsetValue, boolean showProgress, ICommuDataListener listener, ILoadingBar loading)
    {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(loading);
        task.addParams("userId", ValladorApplication.getMember(context).getId());
        // offsetValue is forwarded as text exactly as given, and this method applies no range or
        // format check.
        task.addParams("offsetValue", offsetValue);
        final String command = "account/2.9.158/agreeRechargeDeposit";
        task.setCommand(command);
        sendRequest(task, command, showProgress, listener);
    }

    /****
     * 代理商接口
     */

    /**
     * 收款人列表
     */
    public void payeeList(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        // The result of getMember(context) is dereferenced at once, so a member must be present
        // before this is called. A null result throws NullPointerException before anything is
        // sent. The same precondition holds for every method here that reads the member.
        task.addParams("memberCardno", ValladorApplication.getMember(context).getMemberCardno());
        // The command string is set on the task and then passed again to sendRequest. Both copies
        // must be the same text, in this method and in every method below. Paths take the form
        // module/version/action. For example, "eMbCardinfo/2.9.99/payeeList" is module
        // eMbCardinfo, version 2.9.99 and action payeeList. The version differs between modules,
        // so copy it from a method of the same module.
        task.setCommand("eMbCardinfo/2.9.99/payeeList");
        sendRequest(task, "eMbCardinfo/2.9.99/payeeList", showDialog, l);
    }


    public void registerToken(Context context, String businessType, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        ValladorUserBean member = ValladorApplication.getMember(context);
        // Two separate member fields are sent here: the id under "memberId" and the card number
        // under "memberCardno".
        task.addParams("memberId", member.getId());
        task.addParams("memberCardno", member.getMemberCardno());
        // businessType comes from the caller unchanged. No default is applied, so a null is handed
        // to addParams as is.
        task.addParams("businessType", businessType);
        task.setCommand("master/2.9.162/registerToken");
        sendRequest(task, "master/2.9.162/registerToken", showDialog, l);
    }

    /**
     * 保存收款人信息
     *
     * @param context
     * @param id
     * @param identityUrl
     * @param identityBackUrl
     * @param identityNum
     * @param name
     * @param showDialog
     * @param l
     * @param bar
     */
    public void savePayeeInfo(Context context, String id, String identityUrl, String identityBackUrl, String identityNum, String name, String phone, String cardNo, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        // This key is "memberCardNo" with a capital N, while payeeList sends "memberCardno". Each
        // key goes out exactly as spelled, so the two spellings cannot be merged into one.
        task.addParams("memberCardNo", ValladorApplication.getMember(context).getMemberCardno());
        task.addParams("id", id);
        task.addParams("name", name);
        task.addParams("phone", phone);
        task.addParams("identityNum", identityNum);
        task.addParams("cardNo", cardNo);
        task.addParams("identityUrl", identityUrl);
        task.addParams("identityBackUrl", identityBackUrl);
        task.setCommand("eMbCardinfo/2.9.99/savePayeeInfo");
        sendRequest(task, "eMbCardinfo/2.9.99/savePayeeInfo", showDialog, l);
    }

    /**
     * 查询商品分类
     */
    public void queryProductCategory(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("product/2.9.173/queryProductCategory");
        sendRequest(task, "product/2.9.173/queryProductCategory", showDialog, l);
    }

    /**
     * 查询功能列表
     */
    public void queryFunction(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("appsystem/2.9.183/queryFunction");
        sendRequest(task, "appsystem/2.9.183/queryFunction", showDialog, l);
    }


    /**
     * 首页数据查询(轮播图除外)
     */
    public void queryHomePage(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        // The home page sends the member id, while the banner list below sends no member data at
        // all.
        task.addParams("memberId", ValladorApplication.getMember(context).getId());
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("index/2.9.159/homePage");
        sendRequest(task, "index/2.9.159/homePage", showDialog, l);
    }

    /**
     * 轮播图列表
     */
    public void queryBannerList(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("index/2.9.159/bannerList");
        sendRequest(task, "index/2.9.159/bannerList", showDialog, l);
    }


    /**
     * 查询配送商品列表
     *
     * @param context
     * @param categoryId
     * @param showDialog
     * @param l
     * @param bar
     */
    public void queryOrderProductListByPage(Context context, String categoryId, int pageNum, int beforeRecords, String productName, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.addParams("memberCardNo", member.getMemberCardno());
        task.addParams("priceLevel", member.getPriceLevel());
        // The int arguments are sent as decimal text, so pageNum 3 goes out as "3" and
        // beforeRecords 20 as "20".
        task.addParams("beforeRecords", "" + beforeRecords);
        task.addParams("pageNum", "" + pageNum);
        // Prefixing "" turns the value into text. For the String arguments, a null becomes the
        // four-letter text "null" rather than an absent parameter, so an empty search has to be
        // passed as "" to send an empty value.
        task.addParams("categoryId", "" + categoryId);
        task.addParams("productName", "" + productName);
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("product/2.9.173/queryOrderProductListByPage");
        sendRequest(task, "product/2.9.173/queryOrderProductListByPage", showDialog, l);
    }

    /**
     * 我的活动列表
     *
     * @param context
     * @param status     状态
     * @param showDialog
     * @param l
     * @param bar
     */
    public void queryMyActivityList(Context context, String status, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        // The activity endpoints key the card number as "mciroNo". That spelling is part of the
        // request and stays as written.
        task.addParams("mciroNo", ValladorApplication.getMember(context).getMemberCardno());
        task.addParams("status", status);
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("activity/3.1.100/list");
        sendRequest(task, "activity/3.1.100/list", showDialog, l);
    }


    /**
     * 活动中点击参与,记录
     *
     * @param context
     * @param activityId 活动id
     * @param isBoolean  参与状态
     * @param showDialog
     * @param l
     * @param bar
     */
    public void queryMyActivityApply(Context context, String activityId, String isBoolean, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.addParams("mciroNo", ValladorApplication.getMember(context).getMemberCardno());
        task.addParams("isBoolean", isBoolean);
        // isBoolean is a String and is sent as passed, so the caller decides its text form.
        task.addParams("activityId", activityId);
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("activity/3.1.100/apply");
        sendRequest(task, "activity/3.1.100/apply", showDialog, l);
    }

    /**
     * 点击图标查看详情
     *
     * @param context
     * @param adId
     * @param showDialog
     * @param l
     * @param bar
     */
    public void queryMyActivityAdDetailById(Context context, String adId, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.addParams("adId", adId);
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("activity/3.1.100/adDetailById");
        sendRequest(task, "activity/3.1.100/adDetailById", showDialog, l);
    }

    /**
     * 访谈列表
     *
     * @param context
     * @param showDialog
     * @param l
     * @param bar
     */
    public void queryInterviewDetail(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.addParams("mciroNo", ValladorApplication.getMember(context).getMemberCardno());
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("activity/3.1.100/interviewDetail");
        sendRequest(task, "activity/3.1.100/interviewDetail", showDialog, l);
    }

    /**
     * 微商研讨
     *
     * @param context
     * @param showDialog
     * @param l
     * @param bar
     */
    public void queryStudyDetail(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.addParams("mciroNo", ValladorApplication.getMember(context).getMemberCardno());
        task.setUrl(SERVER_HOST);
        task.setLoadingBar(bar);
        task.setCommand("activity/3.1.100/studyDetail");
        sendRequest(task, "activity/3.1.100/studyDetail", showDialog, l);
    }


    /**
     * 库存记录
     *
     * @param context
     * @param pageNum
     * @param showDialog
     * @param l
     */
    public void requestStockHistoryList(Context context, int pageNum, int pageSize, boolean showDialog, ICommuDataListener l) {
        // No loading bar is taken here, so none is set on the task. Only showDialog is passed on
        // to sendRequest. The same applies to requestStockCheck and requestMonthStockCheck.
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("storeStockCheck/3.1.100/storeStockHistoryList");
        task.addParams("pageNum", "" + pageNum);
        task.addParams("pageSize", "" + pageSize);
        // The storeStockCheck calls send the member card number under the key "mciroId", not the
        // member id.
        task.addParams("mciroId", ValladorApplication.getMember(context).getMemberCardno());
        sendRequest(task, "storeStockCheck/3.1.100/storeStockHistoryList", showDialog, l);
    }

    /**
     * 库存提交修改
     *
     * @param context
     * @param showDialog
     * @param l
     */
    public void requestStockCheck(Context context, boolean showDialog, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("storeStockCheck/3.1.100/storeStockCheck");
        task.addParams("mciroId", ValladorApplication.getMember(context).getMemberCardno());
        // The history list above does not set this flag, while the other storeStockCheck calls and
        // every later method do. Keep the flag as it is when copying a method, so each endpoint
        // keeps the same setting.
        task.setUseGson(true);
        sendRequest(task, "storeStockCheck/3.1.100/storeStockCheck", showDialog, l);
    }

    /**
     * 撤销库存提交修改
     *
     * @param context
     * @param checkId
     * @param showDialog
     * @param l
     * @param bar
     */
    public void requestStockCheckRevoke(Context context, String checkId, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("storeStockCheck/3.1.100/revoke");
        task.addParams("mciroId", ValladorApplication.getMember(context).getMemberCardno());
        // The same checkId key is used by revoke and stockCheckItem.
        task.addParams("checkId", checkId);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "storeStockCheck/3.1.100/revoke", showDialog, l);
    }

    /**
     * 库存记录详情
     *
     * @param context
     * @param checkId
     * @param showDialog
     * @param l
     */
    public void requestCheckItem(Context context, String checkId, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("storeStockCheck/3.1.100/stockCheckItem");
        task.addParams("mciroId", ValladorApplication.getMember(context).getMemberCardno());
        task.addParams("checkId", checkId);
        task.setLoadingBar(bar);
        task.setUseGson(true);
        sendRequest(task, "storeStockCheck/3.1.100/stockCheckItem", showDialog, l);
    }

    /**
     * 月度进度
     *
     * @param context
     * @param showDialog
     * @param l
     */
    public void requestMonthStockCheck(Context context, boolean showDialog, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("storeStockCheck/3.1.100/monthStockCheck");
        task.addParams("mciroId", ValladorApplication.getMember(context).getMemberCardno());
        task.setUseGson(true);
        sendRequest(task, "storeStockCheck/3.1.100/monthStockCheck", showDialog, l);
    }

    /**
     * 通过名称获取省市区街道id
     *
     * @param context
     * @param provinceName
     * @param cityName
     * @param areaName
     * @param streetName
     * @param showDialog
     * @param l
     */
    public void getAreaId(Context context, String provinceName, String cityName, String areaName, String streetName, boolean showDialog, ICommuDataListener l) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        // All four names are sent as given, and this request carries no member data.
        task.setCommand("area/1.0.0/getAreaId");
        task.addParams("provinceName", provinceName);
        task.addParams("cityName", cityName);
        task.addParams("areaName", areaName);
        task.addParams("streetName", streetName);
        task.setUseGson(true);
        sendRequest(task, "area/1.0.0/getAreaId", showDialog, l);
    }

    //根据会员卡号获取第三方平台绑定信息
    public void getBindInfoByMicroNo(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setUrl(SERVER_HOST);
        task.setCommand("thirdPartyPlatformBind/2.9.6/getInfoByMicroNo");
        // "platform" is the fixed value "1" in both thirdPartyPlatformBind calls. Change the two
        // together.
        task.addParams("platform", "1");
        // The card number goes out under "mciroNo", the same key the activity endpoints use.
        task.addParams("mciroNo", member.getMemberCardno());
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "thirdPartyPlatformBind/2.9.6/getInfoByMicroNo", showDialog, l);
    }

    /*
     * 根据第三方平台编码查询团队信息
     */
    public void getInfoByThirdPartyCode(Context context, String thirdPartyCode, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("thirdPartyPlatformBind/2.9.6/getInfoByThirdPartyCode");
        task.addParams("platform", "1");
        // The code comes from the caller, while the platform value matches getBindInfoByMicroNo.
        task.addParams("thirdPartyCode", thirdPartyCode);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "thirdPartyPlatformBind/2.9.6/getInfoByThirdPartyCode", showDialog, l);
    }


    /**
     * 获取抖音相关二维码前置地址
     *
     * @param context
     * @param showDialog
     * @param l
     * @param bar
     */
    public void getBarcodePrefixUrl(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("appsystem/3.0.118/getBarcodePrefixUrl");
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "appsystem/3.0.118/getBarcodePrefixUrl", showDialog, l);
    }

    /*
     * 验证码登录
     */
    public void loginByCode(Context context, String mobile, String code, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("user/3.0.118/loginByCode");
        task.addParams("mobile", mobile);
        task.addParams("code", code);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "user/3.0.118/loginByCode", showDialog, l);
    }

    /**
     * 通过订单号查询退款日志
     *
     * @param context
     * @param orderSn
     * @param showDialog
     * @param l
     * @param bar
     */
    public void getRefundOrderLogs(Context context, String orderSn, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("eOrdReturns/3.0.119/getByOrderSn");
        // The lookup is keyed by order number here, and by returnId in getRefundOrderDetail.
        task.addParams("orderSn", orderSn);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "eOrdReturns/3.0.119/getByOrderSn", showDialog, l);
    }

    /**
     * 售后详情-退--->退款详情
     *
     * @param context
     * @param returnId
     * @param showDialog
     * @param l
     * @param bar
     */
    public void getRefundOrderDetail(Context context, String returnId, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("eOrdReturns/3.0.119/detailByReturnId");
        task.addParams("returnId", returnId);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "eOrdReturns/3.0.119/detailByReturnId", showDialog, l);
    }

    /**
     * 校验验证码
     *
     * @param context
     * @param code
     * @param showDialog
     * @param l
     * @param bar
     */
    public void getCheckValidationCode(Context context, String code, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setCommand("cz/3.0.119/checkValidationCode");
        // The member id goes under "userId" next to the caller's code, so the check is tied to the
        // current member.
        task.addParams("userId", member.getId());
        task.addParams("code", code);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "cz/3.0.119/checkValidationCode", showDialog, l);
    }

    /**
     * 功能 获取验证充值明细列表
     * 参数
     * 顾客卡号  mciroNo
     * pageSize  每页条数,固定为10
     * pageNum   页码
     *
     * @param context
     * @param pageNum
     * @param showDialog
     * @param l
     * @param bar
     */
    public void getValidationRechargeList(Context context, int pageNum, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setCommand("cz/3.0.119/validationRechargeList");
        task.addParams("mciroNo", member.getMemberCardno());
        // The page size is fixed at "10", as the doc comment states. Callers choose only pageNum,
        // so any code that counts rows per page has to assume 10.
        task.addParams("pageSize", "10");
        task.addParams("pageNum", "" + pageNum);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "cz/3.0.119/validationRechargeList", showDialog, l);
    }

    /**
     * 获取抖音充值规则
     *
     * @param context
     * @param showDialog
     * @param l
     * @param bar
     */
    public void getDouyinChargeRule(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        ValladorApplication.getMember(context);
        task.setCommand("appsystem/3.0.119/getAppSystem");
        // getAppSystem is a single command keyed by "code". This constant selects the entry and
        // must be sent unchanged.
        task.addParams("code", "TIKTOK_RECHARGE_RULE");
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "appsystem/3.0.119/getAppSystem", showDialog, l);
    }

    /**
     * 获取分享和支付消息条数
     *
     * @param context
     * @param showDialog
     * @param l
     * @param bar
     */
    public void getShareAndPayCount(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setCommand("cloudChain/2.9.162/getShareAndPayCount");
        task.addParams("memberId", member.getId());
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "cloudChain/2.9.162/getShareAndPayCount", showDialog, l);
    }

    /**
     * 获取分享标题
     *
     * @param context
     * @param showDialog
     * @param l
     * @param bar
     */
    public void getShareTitle(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        ValladorApplication.getMember(context);
        task.setCommand("cloudChain/3.0.121/getShareTitle");
        // businessType is fixed to "21" here, while registerToken takes it from the caller.
        task.addParams("businessType", "21");
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "cloudChain/3.0.121/getShareTitle", showDialog, l);
    }


    /**
     * 确认验证码
     *
     * @param context
     * @param bean
     * @param l
     * @param bar
     */
    public void getConfirmValidationCode(Context context, DouyinCheckBean bean, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("cz/3.0.119/confirmValidationCode");
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "cz/3.0.119/confirmValidationCode", showDialog, l);
    }


    /**
     * 获取成本变更数据
     *
     * @param context
     * @param l
     * @param bar
     */
    public void getCostDetail(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setUrl(SERVER_HOST);
        task.setCommand("costChange/3.0.119/getCostDetail");
        task.addParams("userId", member.getId());
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "costChange/3.0.119/getCostDetail", showDialog, l);
    }

    /**
     * 根据id获取成本变更详情
     *
     * @param context
     * @param l
     * @param bar
     */
    public void getCostDetailById(Context context, String returnId, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        task.setUrl(SERVER_HOST);
        task.setCommand("costChange/3.0.119/getCostDetailById");
        // Both the parameter and the key are named returnId, as in getRefundOrderDetail, even
        // though this command belongs to costChange.
        task.addParams("returnId", returnId);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "costChange/3.0.119/getCostDetailById", showDialog, l);
    }

    /**
     * 获取补差金额
     *
     * @param context
     * @param l
     * @param bar
     */
    public void queryDepositSupplementPop(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setUrl(SERVER_HOST);
        task.setCommand("costChange/3.0.119/querySupplementDepositPopup");
        task.addParams("userId", member.getId());
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "costChange/3.0.119/querySupplementDepositPopup", showDialog, l);
    }

    /**
     * 查询未缴纳押金的违约金数据
     *
     * @param context
     * @param l
     * @param bar
     */
    public void queryDepositPenaltyPending(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setUrl(SERVER_HOST);
        // The two depositPenalty commands have no version segment, unlike the
        // module/version/action form used elsewhere. They are passed exactly as written.
        task.setCommand("depositPenalty/pending");
        task.addParams("userId", member.getId());
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "depositPenalty/pending", showDialog, l);
    }

    /**
     * 余额支付违约金数据
     *
     * @param context
     * @param l
     * @param bar
     */
    public void depositPenaltyPayByBalance(Context context, String penaltyId, String payPassword, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setUrl(SERVER_HOST);
        task.setCommand("depositPenalty/payByBalance");
        task.addParams("userId", member.getId());
        task.addParams("penaltyId", penaltyId);
        // The pay password is passed through as a plain request parameter together with the
        // penalty id.
        task.addParams("payPassword", payPassword);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "depositPenalty/payByBalance", showDialog, l);
    }

    /**
     * 余额支付补差金额
     *
     * @param context
     * @param l
     * @param bar
     */
    public void supplementDepositPay(Context context, String applyId, String payPassword, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setUrl(SERVER_HOST);
        task.setCommand("costChange/3.0.119/supplementDepositPay");
        task.addParams("userId", member.getId());
        task.addParams("applyId", applyId);
        // The same userId/payPassword pairing as depositPenaltyPayByBalance is used, with
        // "applyId" naming the supplement to pay.
        task.addParams("payPassword", payPassword);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "costChange/3.0.119/supplementDepositPay", showDialog, l);
    }

    /**
     * 获取服务商信息
     *
     * @param context
     * @param l
     * @param bar
     */
    public void branchUpMain(Context context, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setUrl(SERVER_HOST);
        task.setCommand("store/3.0.119/branchUpMain");
        task.addParams("userId", member.getId());
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "store/3.0.119/branchUpMain", showDialog, l);
    }

    /**
     * 聚合银行
     *
     * @param context
     * @param orderSn
     * @param l
     * @param bar
     */
    public void queryBankList(Context context, String orderSn, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorApplication.getMember(context);
        task.setUrl(SERVER_HOST);
        task.setCommand("ali/3.0.126/aggregaCreditCardList");
        // The order number is the only parameter, and no member field is sent.
        task.addParams("orderSn", orderSn);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "ali/3.0.126/aggregaCreditCardList", showDialog, l);
    }

    /**
     * 修改会员信息，成为服务商
     */
    public void saveBranchInfo(Context context, String identityPicFront, String identityPicBack, String name, String mobile, String identityNum, String checkCode, String weChatPic, String orderSn, boolean showDialog, ICommuDataListener l, ILoadingBar bar) {
        RequestTask task = new RequestTask();
        ValladorUserBean member = ValladorApplication.getMember(context);
        task.setUrl(SERVER_HOST);
        task.setCommand("store/3.0.119/saveBranchInfo");
        // Here "userId" carries the member card number. The other methods that send "userId" use
        // member.getId() instead.
        task.addParams("userId", member.getMemberCardno());
        task.addParams("identityPicFront", identityPicFront);
        task.addParams("identityPicBack", identityPicBack);
        task.addParams("identityNum", identityNum);
        task.addParams("name", name);
        task.addParams("mobile", mobile);
        task.addParams("checkCode", checkCode);
        task.addParams("weChatPic", weChatPic);
        task.addParams("orderSn", orderSn);
        task.setUseGson(true);
        task.setLoadingBar(bar);
        sendRequest(task, "store/3.0.119/saveBranchInfo", showDialog, l);
    }

}
