package com.vallador.net;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import com.vallador.BuildConfig;
import com.vallador.db.dao.ValladorCheckDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorCheckBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.utils.PanicBuyingHelp;
import com.google.gson.Gson;
import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.interfaces.IResponseParser;
import com.melvetix.net.RequestTask;
import com.melvetix.net.agent.Manager;
import com.melvetix.utils.StringHelper;
import com.squareup.picasso.Encrypt;
import java.util.List;

public class ConnectionManager extends Manager {
    private static ConnectionManager instance;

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

    public String SERVER_HOST = "https://micro-api.shop.example/service";
    public String LOGIN_TYPE_SERVER_HOST = "https://micro-api.shop.example/service";//正式

    private IResponseParser parse = new ResponseParseFactory();

    private ConnectionManager() {
    }

    public void setDownloadContractUrl(String downloadContractUrl) {
        ConnectionManager.downloadContractUrl = downloadContractUrl;
    }

    public ConnectionManager setSERVER_HOST(int CHOOSE_HOST) {
        if (CHOOSE_HOST == LOGIN) {
            if (BuildConfig.IS_PUBLISH) {
                this.SERVER_HOST = "https://micro-api.shop.example/service";//正式
            } else {
                this.SERVER_HOST = LOGIN_TYPE_SERVER_HOST;
            }
        } else if (CHOOSE_HOST == PENGPENG) {
            this.SERVER_HOST = "http://api.test-shop.example/service";
        } else if (CHOOSE_HOST == LUCKBAG) {
            this.SERVER_HOST = "http://api.test-shop.example/service";
        } else if (CHOOSE_HOST == LIUMING) {
            this.SERVER_HOST = "http://api.test-shop.example/service";
        } else if (CHOOSE_HOST == YANGHAO) {
            this.SERVER_HOST = "http://api.test-shop.example/service";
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

}
