/*
 * Shows the signed-in member's profile and lets the user change it: avatar, nickname, address,
 * certification status, and entry rows that open certificates and agreements. The base-class hooks
 * initVariables, loadData, initViews and initEvents fill the fields from the member held by
 * ValladorApplication, the dictionary DAO and shared preferences. initViews reads mUser, so it
 * depends on loadData having already run. Clicks either start other screens, many of them for a
 * result handled in onActivityResult, or send ConnectionManager requests whose replies return
 * through onNetworkAction and onRequestFaildAction, keyed by command string. An avatar change goes
 * from the picker or camera to the ActivityMyCorp crop screen, then to an OssHelper upload, then
 * to onSuccess, which stores the member and sends a profile update. finish() hands either the new
 * avatar bitmap or the 303 code back to the caller.
 */
package com.vallador.activity.personal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.R;
import com.vallador.activity.AddressManagerActivity;
import com.vallador.activity.OpenPdfActivity;
import com.vallador.activity.WebViewActivity;
import com.vallador.activity.basicfouritems.ChangerSharePicActivity;
import com.vallador.activity.personal.crm.ActivitGoToTest;
import com.vallador.activity.personal.crm.ActivityCertificationPreview;
import com.vallador.activity.personal.crm.ActivityMakeCertification;
import com.vallador.activity.personal.crm.ActivityMyCorp;
import com.vallador.activity.personal.setting.ModifyBindPhoneActivity;
import com.vallador.activity.personal.wxcircleaddpic.PictureSelectorConfig;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.db.dao.ValladorReceiptAddrDaoImpl;
import com.vallador.db.dao.ValladorUserDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.CommonEventBusBean;
import com.vallador.model.ContractNo;
import com.vallador.model.FightingBean;
import com.vallador.model.ShopAgreementBean;
import com.vallador.model.StarsShopManagerBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.imageselelctor.loader.ImageLoader;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.photoalbum.PhotoAlbum;
import com.vallador.utils.BitmapHelp;
import com.vallador.utils.CommonHelp;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.DistributeNameHelp;
import com.vallador.utils.PermissionTipOverlayHelper;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.Utils;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.melvetix.cache.sdcard.SDCardStoreManager;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnUploadListener so that mOss, after loadData registers this activity on it, reports
 * avatar uploads through onSuccess, onFailure and onProgress.
 */
public class UserInfoActivity extends NavigationActivity implements View.OnClickListener, OnUploadListener {
    /**
     * Request code for the storage permission asked before the signed contract is downloaded.
     * onRequestPermissionsResult matches it, creates the cache directory and then calls
     * downLoadContract.
     */
    private static final int REQUEST_PERMISSION = 0;
    /**
     * Request code for InfoEditActivity. The returned "value" extra updates the nickname label,
     * the in-memory member and the user table.
     */
    private final int UPDATE_NICKNAME = 101;
    /**
     * Glide options that skip both the memory cache and the disk cache. Every upload uses the key
     * "avatar-<member id>.jpg", so a member's avatar URL never changes between uploads. With
     * caching, a newly uploaded picture could show the earlier copy.
     */
    RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
    /**
     * Formats the star-manager apply time as year-month-day for the certificate screen. Created in
     * initVariables and read in onNetworkAction.
     */
    SimpleDateFormat simpleDateFormat;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_idCard;
    private TextView tv_sex;
    private TextView tv_level;
    private TextView txt_re_zagent;
    private TextView tv_addr;
    private TextView tv_receive_addr;
    private TextView tv_status_work;
    private TextView tv_status_health;
    private TextView tv_wechatId;
    private TextView tv_InvitationCode;
    /**
     * Camera output file, placed under the external storage root with the name mFileName. camera()
     * sets it, the PHOTO_REQUEST_CAREMA result passes it to the crop screen, and the
     * PHOTO_REQUEST_CUT result deletes it.
     */
    private File mTempFile;
    private String mFileName = "tmp_photo.jpg";
    /**
     * Level display names from the dictionary DAO. bindViewData indexes elements 0, 1, 2 and 4 and
     * the last element, chosen by the member's level code.
     */
    private String[] distributename;
    /**
     * Avatar URL shown in iv_headPortrait. It starts as the member's stored photo and is replaced
     * in onSuccess by the uploaded object's URL. onFailure reloads it to restore the picture.
     */
    private String headUrl;
    /**
     * Health certification status, read from preferences in onResume. In onClick, "0" opens the
     * test, "1" opens certificate creation, "2" opens the preview and "3" shows an error toast.
     * While it is null, clicking the row does nothing.
     */
    private String authenStatus;
    /**
     * Work certification status, with the same codes and routing as authenStatus but for the
     * ll_work_certifivation row and type "WB".
     */
    private String wbStatus;
    /**
     * Uploads avatars. Built in loadData with this activity as its listener, then used by every
     * onActivityResult branch that accepts a new picture.
     */
    private OssHelper mOss;
    private LinearLayout ll_invatation;
    private LinearLayout ll_receipt;
    private LinearLayout ll_hundred_groups_fighting;
    private LinearLayout ll_market_groups;
    LinearLayout ll_see_agreement;
    private LinearLayout ll_shop_agreement;
    private LinearLayout ll_star_store;
    private LinearLayout ll_online_store;
    TextView tv_nickName;
    /**
     * Source for the default receipt address, read by getDefaultAddr each time bindViewData runs.
     */
    ValladorReceiptAddrDaoImpl valladorReceiptAddrDao;
    /**
     * 默认地址bean
     */
    private ValladorReceiptAddrBean mReceiptAddress;
    private ImageView iv_headPortrait;
    /**
     * The member snapshot taken in loadData. bindViewData, the address result and the nickname
     * editor read it, and the user/1.0.0/update reply writes the new photo URL into it.
     */
    private ValladorUserBean mUser;
    /**
     * DAO for the stored user row. onSuccess replaces that row with the current member after an
     * avatar upload.
     */
    private ValladorUserDaoImpl userDaoImpl;
    /**
     * Set to 303 when a child screen returns 303. It shadows the onActivityResult parameter of the
     * same name. finish() forwards it only when no avatar bitmap is being returned.
     */
    private int resultCode;

    /**
     * contract holds the contract number from the contractno reply and is also saved in
     * preferences. identityType comes from preferences: an empty value hides the online-store row,
     * and "A" or "A+" picks that certificate's image.
     */
    String contract, identityType;
    private LinearLayout ll_certifivation;
    private LinearLayout ll_work_certifivation;
    /**
     * Either "100" or "14". It is set just before a getMciroRank request because the reply and
     * failure handlers read it to pick the certificate image or the "none yet" message.
     */
    private String certificateType;


    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_user_info);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        // Registration here is paired with the unregister in onDestroy. While registered,
        // receiveMessage can update the receipt address label.
        EventBus.getDefault().register(this);
        userDaoImpl = new ValladorUserDaoImpl(mContext);
        isShowToast = false;
        setSwipeBackEnable(false);
        valladorReceiptAddrDao = new ValladorReceiptAddrDaoImpl(mContext);
        ll_see_agreement = findViewById(R.id.ll_see_agreement);
        tv_status_work = findViewById(R.id.tv_status_work);
        tv_status_health = findViewById(R.id.tv_status_health);
        tv_receive_addr = findViewById(R.id.tv_receive_addr);
        registerHeadComponent();
        setTitle("个人资料");
        // Created here because loadData passes it to DistributeNameHelp to build distributename.
        ansuDictDaoImpl = new AnsuDictDaoImpl(mContext);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The header's left action calls finish(), so leaving by the header still sends the result
        // that finish() builds.
        registerHeadComponent("个人中心", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "", 0, null);
        // Read once per creation. initViews hides the online-store row when it is empty, and
        // onClick uses "A" or "A+" to choose the certificate image.
        identityType = SharedPreferencesHelper.getSharedPreferences().getString("identityType", "");
        changeCommonHeaderBlack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so that a certification completed in a child screen shows at
        // once. A missing key gives null, and equals then throws. The catch leaves the labels as
        // they were. Because authenStatus is tested first, a null authenStatus also skips the
        // wbStatus label.
        try {
            authenStatus = SharedPreferencesHelper.getSharedPreferences().getString("authenstatus", null);
            wbStatus = SharedPreferencesHelper.getSharedPreferences().getString("wbStatus", null);
            if (authenStatus.equals("2")) {
                tv_status_health.setText("已认证");
            }
            if (wbStatus.equals("2")) {
                tv_status_work.setText("已认证");
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void loadData() {
        // Prepares the data that initViews needs: the member, the upload helper with this activity
        // as listener, and the level names.
        mUser = ValladorApplication.getMember(mContext);
        mOss = new OssHelper(mContext);
        mOss.setUploadListener(this);
        distributename = DistributeNameHelp.getDistributename(ansuDictDaoImpl);
    }

    @Override
    protected void initViews() {
        ll_online_store = findViewById(R.id.ll_online_store);
        tv_addr = findViewById(R.id.tv_addr);
        ll_receipt = findViewById(R.id.ll_receipt);
        ll_hundred_groups_fighting = findViewById(R.id.ll_hundred_groups_fighting);
        ll_hundred_groups_fighting.setVisibility(View.GONE);
        ll_market_groups = findViewById(R.id.ll_market_groups);
        ll_market_groups.setVisibility(View.GONE);
        ll_star_store = findViewById(R.id.ll_star_store);
        ll_shop_agreement = findViewById(R.id.ll_shop_agreement);
        iv_headPortrait = findViewById(R.id.img_head);
        ll_invatation = findViewById(R.id.ll_invatation);
        tv_InvitationCode = findViewById(R.id.tv_user_code);
        ll_certifivation = findViewById(R.id.ll_certifivation);
        ll_work_certifivation = findViewById(R.id.ll_work_certifivation);
        tv_nickName = findViewById(R.id.txt_name);
        tv_idCard = findViewById(R.id.tv_user_selfnum);
        tv_name = findViewById(R.id.tv_user_realname);
        tv_sex = findViewById(R.id.tv_user_sex);
        tv_level = findViewById(R.id.tv_user_level);
        tv_phone = findViewById(R.id.tv_userid);
        txt_re_zagent = findViewById(R.id.txt_re_zagent);
        // An empty string is used when there is no member, so Glide falls back to the placeholder
        // icon.
        headUrl = mUser == null ? "" : mUser.getUserPhoto();
        bindViewData();
        // StringHelper.isNull treats the "" default from initVariables as absent, so members
        // without an identity type do not see the online-store certificate row.
        if (StringHelper.isNull(identityType)) {
            ll_online_store.setVisibility(View.GONE);
        }
        if ("40".equals(ValladorApplication.getMember(mContext).getLevelnum())) {  //爱纯生活员，隐藏股东协议
            ll_see_agreement.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the nickname editor with the current name, a title, and a hint about allowed
     * characters. The result returns under UPDATE_NICKNAME.
     */
    public void modifyNickName(View view) {
        Intent intent = new Intent(this, InfoEditActivity.class);
        intent.putExtra("name", mUser.getNickname());
        intent.putExtra("title", "更改昵称");
        intent.putExtra("message", "昵称只能由汉字、字母、数字下划线组成");
        startActivityForResult(intent, UPDATE_NICKNAME);
    }

    private AnsuDictDaoImpl ansuDictDaoImpl;

    /**
     * Fills every profile label from mUser. It is called once from initViews, and it ends by
     * refreshing the receipt address.
     */
    private void bindViewData() {

        Glide.with(mContext).load(headUrl).apply(options).placeholder(R.drawable.defaul_icon).centerCrop().into(iv_headPortrait);
        // A sex value of "true" shows 女 (female), any other non-empty value shows 男 (male), and an
        // empty value shows 未设置 (not set).
        if (TextUtils.isEmpty(mUser.getSex())) {
            tv_sex.setText("未设置");
        } else {
            tv_sex.setText("true".equals(mUser.getSex()) ? "女" : "男");
        }
        tv_name.setText(mUser.getRealName());
        tv_InvitationCode.setText(mUser.getMemberCardno());
        tv_idCard.setText(mUser.getIdentityNumber());
        // The address is shown as area name followed by street address only when both are present.
        // Otherwise the label is cleared.
        if (mUser != null && !StringHelper.isNull(mUser.getAreaFullname()) && !StringHelper.isNull(mUser.getAddress())) {
            tv_addr.setText(mUser.getAreaFullname() + mUser.getAddress());
        } else {
            tv_addr.setText("");
        }
        tv_nickName.setText(mUser.getNickname());
        tv_phone.setText(mUser.getMobile());
        txt_re_zagent.setText(mUser.getZagentname());
        // A null level code is mapped to "" so the switch takes the default branch and leaves the
        // level label unchanged. Example: code "30" with store level "5" shows distributename[0],
        // and with store level "7" shows "小区店". Code "25" with an empty store level shows the last
        // name in the array.
        switch (mUser.getLevelnum() == null ? "" : mUser.getLevelnum()) {
            case "10":
                tv_level.setText(distributename[2]);
                break;
            case "20":
                tv_level.setText(distributename[1]);
                break;
            case "25":
                if (!StringHelper.isNull(ValladorApplication.getMember(mContext).getStoreLevel())) {
                    if (ValladorApplication.getMember(mContext).getStoreLevel().equals("7")) {
                        tv_level.setText("小区店");
                    } else {
                        tv_level.setText(distributename[distributename.length - 1]);
                    }
                } else {
                    tv_level.setText(distributename[distributename.length - 1]);
                }
                break;
            case "30":
                if (!StringHelper.isNull(ValladorApplication.getMember(mContext).getStoreLevel())){
                    if (ValladorApplication.getMember(mContext).getStoreLevel().equals("7")) {
                        tv_level.setText("小区店");
                    } else {
                        tv_level.setText(distributename[0]);
                    }
                } else {
                    tv_level.setText(distributename[0]);
                }
                break;
            case "40":
                tv_level.setText(distributename[4]);
                break;
            default:
                break;
        }
        // Runs last so the receipt address label reflects the address table at the time the view
        // is bound.
        setDefaultAddr();
    }

    @Override
    protected void initEvents() {
        tv_addr.setOnClickListener(this);
        ll_invatation.setOnClickListener(this);
        ll_certifivation.setOnClickListener(this);
        ll_work_certifivation.setOnClickListener(this);
        ll_receipt.setOnClickListener(this);
        ll_hundred_groups_fighting.setOnClickListener(this);
        ll_market_groups.setOnClickListener(this);
        ll_star_store.setOnClickListener(this);
        ll_online_store.setOnClickListener(this);
        // The phone row is looked up only to attach the listener, so no field keeps it.
        findViewById(R.id.ll_modify_phone).setOnClickListener(this);
    }

    /**
     * Asks for the store's electronic contract and shows a loading window. The
     * ElectnContract/2.6.4/find reply opens the agreement page or shows a "no store" toast.
     */
    public void checkshopAgreement(View view) {
        ConnectionManager.getInstance().requestElectnContractFind(mContext, true, networkProcess,
                new LoadWindow(mContext));
    }

    /**
     * Switches ConnectionManager to server host index 6 before querying the contract number. The
     * axq/2.9.99/contractno reply then opens or downloads the PDF.
     */
    public void checkAgreement(View view) {
        ConnectionManager.getInstance().setSERVER_HOST(6).queryContractno(mContext, false,
                networkProcess, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_addr:  //地址编辑
                Intent it_addr = new Intent(mContext, ModifyAddressActivity.class);
                // The 105 result rebuilds the address label from mUser whatever the child screen
                // returned.
                startActivityForResult(it_addr, 105);
                break;
            case R.id.ll_receipt:  //月度对账
                startActivity(new Intent(this, ActivityReceipt.class));
                break;
            case R.id.ll_invatation:  //邀请码
                startActivity(new Intent(this, InviteCodeActivity.class));
                break;
            case R.id.ll_modify_phone:  //修改绑定手机
                startActivity(ModifyBindPhoneActivity.class);
                break;
            case R.id.ll_certifivation:
                if (authenStatus != null) {
                    switch (authenStatus) {
                        case "0":
                            Intent it1 = new Intent(mContext, ActivitGoToTest.class);
                            it1.putExtra("type", "AU");
                            // Opened for a result because the test screen can return 303, which
                            // makes this screen finish and pass 303 on.
                            startActivityForResult(it1, 303);
                            break;
                        case "1":
                            Intent it2 = new Intent(mContext, ActivityMakeCertification.class);
                            it2.putExtra("type", "AU");
                            startActivity(it2);
                            break;
                        case "2":
                            Intent it3 = new Intent(mContext, ActivityCertificationPreview.class);
                            // The preview URL ends with the member card number, so each member
                            // gets their own certificate page.
                            it3.putExtra("url", "http://cert-service.example/cert/" + ValladorApplication.getMember(mContext).getMemberCardno());
                            it3.putExtra("title", "证书预览");
                            it3.putExtra("type", "AU");
                            startActivity(it3);
                            break;
                        case "3":
                            Util.showToast(mContext, "状态获取异常");
                            break;
                    }
                }
                break;
            case R.id.ll_work_certifivation:
                if (wbStatus != null) {
                    switch (wbStatus) {
                        case "0":
                            Intent it1 = new Intent(mContext, ActivitGoToTest.class);
                            it1.putExtra("type", "WB");
                            startActivityForResult(it1, 303);
                            break;
                        case "1":
                            Intent it2 = new Intent(mContext, ActivityMakeCertification.class);
                            it2.putExtra("type", "WB");
                            startActivity(it2);
                            break;
                        case "2":
                            Intent it3 = new Intent(mContext, ActivityCertificationPreview.class);
                            // Unlike the health branch, this preview intent carries no "type"
                            // extra.
                            it3.putExtra("url", "http://cert-service.example/wxcert/" + ValladorApplication.getMember(mContext).getMemberCardno());
                            it3.putExtra("title", "证书预览");
                            startActivity(it3);
                            break;
                        case "3":
                            Util.showToast(mContext, "状态获取异常");
                            break;
                    }
                }
                break;
            case R.id.ll_hundred_groups_fighting:  //百团大战证书
                // Stored before the request so the shared getMciroRank reply and failure handlers
                // can tell the two certificates apart.
                certificateType = "100";
                ConnectionManager.getInstance().requestGetMciroRank(mContext, certificateType, true, networkProcess, new LoadWindow(mContext));
                break;
            case R.id.ll_market_groups:  //营销为王证书
                certificateType = "14";
                ConnectionManager.getInstance().requestGetMciroRank(mContext, certificateType, true, networkProcess, new LoadWindow(mContext));
                break;
            case R.id.ll_star_store:  //星级店长证书
                queryStarsShopManager();
                break;
            case R.id.ll_online_store:  //线上店证书
                // The certificate image depends on the identity type. Any identity type other than
                // "A" or "A+" starts the screen without a "url" extra.
                Intent it = new Intent(mContext, ChangerSharePicActivity.class);
                it.putExtra("isOnlineStore", true);
                if ("A".equals(identityType)) {
                    it.putExtra("url", "https://static.example/EXO/ico_super_a.jpg");
                } else if ("A+".equals(identityType)) {
                    it.putExtra("url", "https://static.example/EXO/ico_common_a.jpg");
                }
                it.putExtra("title", "线上店证书");
                startActivity(it);
                break;
        }
    }

    /**
     * 获取认证记录的接口
     */
    private void queryStarsShopManager() {
        // The reply arrives under the queryRecord or grantStarCredential command and is handled by
        // the star-manager branch of onNetworkAction.
        ConnectionManager.getInstance().requestQueryStarsShopManagerNew(
                mContext, true, networkProcess, new LoadWindow(mContext));
    }


    /**
     * 获取默认地址
     */
    public void getDefaultAddr() {
        // With an empty list, mReceiptAddress keeps whatever it held before, so the label can show
        // an earlier address.
        List<ValladorReceiptAddrBean> addressList = valladorReceiptAddrDao.find();
        if (addressList.size() > 0) {
            mReceiptAddress = addressList.get(0); //只获取第一个地址（不区分用户）
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled in this order: the address edit, the picture selector, any returned
        // "bitmap" extra, the 303 exit, the cancel check, and then one branch for each request
        // code.
        super.onActivityResult(requestCode, resultCode, data);
        // The address editor is expected to have updated mUser, whose area and street are
        // concatenated straight into the label, with no empty-value check.
        if (requestCode == 105) {
            tv_addr.setText(mUser.getAreaFullname() + mUser.getAddress());
            return;
        }
        // Only the first selected item is used, and only when the picker compressed it. Its
        // compressed path becomes a URI for the crop screen with a 250 by 250 size. Any other
        // selection does nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
                if (localMedia.isCompressed()) {
                    String imgUrl = localMedia.getCompressPath();
                    File file = new File(imgUrl);

                    Uri uri;
                    // On API 24 and above the file goes through the app's FileProvider authority
                    // and yields a content URI. Older versions use a plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(mContext, "com.vallador.fileProvider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    Intent intent = new Intent(this, ActivityMyCorp.class);
                    intent.putExtra("uri", uri);
                    intent.putExtra("X", 250);
                    intent.putExtra("Y", 250);
                    startActivityForResult(intent, ActivityMyCorp.REQUEST_PICK);
                }
            }
            return;
        }

        // Runs for every request code that reaches here. Any non-null "bitmap" extra is shown at
        // once and kept for finish().
        if (resultCode == RESULT_OK && data != null) {
            Bitmap bitmap = data.getParcelableExtra("bitmap");
            if (bitmap != null) {
                iv_headPortrait.setImageBitmap(bitmap);
                bitmap_logo = bitmap;
            }
        }

        // Records 303 and closes the screen. Execution still continues below, so the request-code
        // branches can also run for this result.
        if (resultCode == 303) {
            this.resultCode = 303;
            finish();
        }

        // Past this point only results that were not cancelled reach the
        // request-specific branches.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // PhotoAlbum and SysDefaultIconActivity both return under this code. An "imgUrl" extra
        // goes on to the crop screen. Without it, the "data" bitmap is shown and uploaded as it
        // is.
        if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {
            Bitmap bitmap = data.getParcelableExtra("data");
            if (data.getStringExtra("imgUrl") != null) {
                Uri selectedImage = Uri.parse(data.getStringExtra("imgUrl"));
                Intent intent = new Intent(this, ActivityMyCorp.class);
                intent.putExtra("uri", selectedImage);
                intent.putExtra("X", 250);
                intent.putExtra("Y", 250);
                startActivityForResult(intent, ActivityMyCorp.REQUEST_PICK);

                return;
            } else {
                iv_headPortrait.setImageBitmap(bitmap);
                mOss.upload(bitmap, "avatar-" + ValladorApplication.getMember(mContext).getId() + ".jpg");
                bitmap_logo = bitmap;

            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // The camera wrote its photo to mTempFile. If that field is null, it is rebuilt from
            // mFileName so the same path is passed on to the crop screen.
            if (SDCardStoreManager.getInstance().checkSDCardState()) {
                if (mTempFile == null) {
                    mTempFile = new File(Environment.getExternalStorageDirectory(), mFileName);
                }
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(mContext, "com.vallador.fileProvider", mTempFile);
                } else {
                    uri = Uri.fromFile(mTempFile);
                }
                Intent intent = new Intent(this, ActivityMyCorp.class);
                intent.putExtra("uri", uri);
                intent.putExtra("X", 250);
                intent.putExtra("Y", 250);
                startActivityForResult(intent, ActivityMyCorp.REQUEST_PICK);
            } else {
                Util.showToast(mContext, "未找到存储卡，无法存储照片！");
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            if (data != null) {
                Bitmap photo = data.getParcelableExtra("data");
                iv_headPortrait.setImageBitmap(photo);
                bitmap_logo = photo;
                mOss.upload(photo, "avatar-" + ValladorApplication.getMember(mContext).getId() + ".jpg");
            }
            try {
                mTempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == ActivityMyCorp.REQUEST_PICK && data != null) {
            String uriStr = data.getStringExtra("bitmapUri");
            ImageLoader.getInstance(mContext).display(uriStr, iv_headPortrait, iv_headPortrait.getWidth(),
                    iv_headPortrait.getHeight());
            Bitmap bitmap = BitmapHelp.decodeUriAsBitmap(mContext, Uri.fromFile(new File(uriStr)));

            bitmap_logo = bitmap;
            mOss.upload(uriStr, "avatar-" + ValladorApplication.getMember(mContext).getId() + ".jpg");
        } else if (requestCode == UPDATE_NICKNAME && data != null) {
            String value = data.getStringExtra("value");
            tv_nickName.setText(value);
            ValladorApplication.getMember(mContext).setNickname(value);
            new ValladorUserDaoImpl(this).update(ValladorApplication.getMember(mContext));
        }

    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddr() {
        // The label shows the area and street only when both are non-empty. Otherwise it shows 未设置
        // (not set).
        getDefaultAddr();
        if (mReceiptAddress != null && !StringHelper.isNull(mReceiptAddress.getAreaName()) && !StringHelper.isNull(mReceiptAddress.getAddress())) {
            tv_receive_addr.setText(mReceiptAddress.getAreaName() + mReceiptAddress.getAddress());
        } else {
            tv_receive_addr.setText("未设置");
        }
    }

    /**
     * The most recent avatar bitmap, returned to the caller by finish(). onFailure clears it so
     * that a failed upload returns no picture.
     */
    private Bitmap bitmap_logo;
    private boolean hasChangeHead;

    @Override
    public void finish() {
        // A bitmap or head-change flag produces RESULT_OK with data. Otherwise a recorded 303 is
        // passed on, and anything else gives a bare RESULT_OK. Example: after a successful upload
        // bitmap_logo is set, so the caller gets RESULT_OK with "bitmap" even if 303 had been
        // recorded.
        if (bitmap_logo != null || hasChangeHead) {// 图片传回去
            Intent intent1 = new Intent();
            if (bitmap_logo != null) {
                intent1.putExtra("bitmap", bitmap_logo);
            }
            intent1.putExtra("hasChangeHead", hasChangeHead);
            setResult(RESULT_OK, intent1);
        } else {
            if (resultCode == 303) {
                setResult(303);
            } else {
                setResult(RESULT_OK);
            }
        }
        super.finish();
    }

    /**
     * Opens address management with request 108. The receipt address label is refreshed by the
     * SET_DEFAULT_ADDR_SUCCESS event in receiveMessage.
     */
    public void addressManager(View v) {
        Intent it = new Intent(this, AddressManagerActivity.class);
        startActivityForResult(it, 108);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "ElectnContract/2.6.4/find") {
            ShopAgreementBean shopAgreementBean = (ShopAgreementBean) response.getContent();
            // A null result means no store record exists, so a toast is shown and no page opens.
            if (shopAgreementBean.getResult() != null) {
                Intent it_ = new Intent(mContext, WebViewActivity.class);
                it_.putExtra("shopAgreementBean", shopAgreementBean);
                it_.putExtra("agreement", true);//判断显示的协议
                it_.putExtra("shopagreement", true);//股东协议不跳转
                it_.putExtra("url", "file:///android_asset/store_agreement.html");
                startActivity(it_);
            } else {
                Util.showToast(mContext, "您还没有门店信息");
                return;
            }
        } else if (response.getCommand() == "dist/2.9.0/getMciroRank") {
            // The ranking bean's name, group, rank and micro name are passed to the share-picture
            // screen. The rank is sent as a string.
            FightingBean bean = (FightingBean) response.getContent();
            String name = bean.getZagentName();
            String group = bean.getGroupName();
            int ranking = bean.getRank();
            String company = bean.getMciroName();

            Intent intent = new Intent(mContext, ChangerSharePicActivity.class);
            intent.putExtra("systemname", name);
            intent.putExtra("rank", ranking + "");
            intent.putExtra("mciroName", company);
            intent.putExtra("groupName", group);
            intent.putExtra("title", "荣誉证书");

            // certificateType, set in onClick before the request, picks the certificate background
            // for the share screen.
            if (certificateType.equals("100")) {
                intent.putExtra("url", "http://files.example/certificate/100.png");
            } else if (certificateType.equals("14")) {
                intent.putExtra("url", "http://files.example/certificate/80.png");
            }
            intent.putExtra("isFighting", true);
            startActivity(intent);
        } else if (response.getCommand() == "starshopmanager/2.9.11/queryRecord"
                || response.getCommand() == "starshopmanager/2.9.54/grantStarCredential") {
            StarsShopManagerBean.WrapperContent wrapperContent = (StarsShopManagerBean.WrapperContent)response.getContent();
            // Only apply status "1" opens the star certificate, with a level name from
            // getLevelName. Other statuses do nothing, and missing data shows a "no certificate"
            // toast.
            if (wrapperContent != null && wrapperContent.getData() != null) {
                if ("1".equals(wrapperContent.getData().getApplyStatus())) {
                    Intent it2 = new Intent(mContext, ChangerSharePicActivity.class);
                    it2.putExtra("level", getLevelName(wrapperContent.getData().getApplyLevel()));
                    it2.putExtra("applyTime", simpleDateFormat.format(new Date(wrapperContent.getData().getApplyTime())));
                    it2.putExtra("isStar", true);

                    it2.putExtra("url", "https://files.example/certificate/star.png");
                    startActivity(it2);
                }
            } else {
                Util.showToast(mContext, "您还没有星级店长证书");
            }
        } else if (response.getCommand() == "axq/2.9.99/contractno") {
            ContractNo contractNo = (ContractNo) response.getContent();
            // Saved to preferences so that the download callback can rebuild the PDF file name
            // from the same number.
            contract = contractNo.getContract();
            SharedPreferencesHelper.getSharedPreferences().edit().putString("contract", contract).commit();
            File file = new File(AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR, contract + ".pdf");
            // A PDF that is already cached is opened directly, asking for storage permission first
            // if needed. Otherwise it has to be downloaded.
            if (file.exists()) {
                if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    OpenPdfActivity.start(mContext, "电子协议", contract + ".pdf");
                } else {
                    XXPermissions.with(mContext).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            OpenPdfActivity.start(mContext, "电子协议", contract + ".pdf");
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                Util.showToast(mContext, "请手动打开文件存储权限");
                                XXPermissions.startPermissionActivity(UserInfoActivity.this, permissions);
                            } else {
                                Util.showToast(mContext, "获取存储权限失败");
                            }
                        }
                    });
                }

            } else {
                // A checkPermission result of 0 is PERMISSION_GRANTED. On API 23 and above without
                // the permission, a dialog appears, and its second listener calls
                // requestPermission. In every other case the download starts at once.
                boolean havePermission = getPackageManager().checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !havePermission) {
                    DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "爱善天使需申请文件权限以便提供下载协议功能", "同意", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestPermission();
                        }
                    });
                } else {
                    downLoadContract(contract);
                }
            }
        } else if (response.getCommand() == "user/1.0.0/update") {
            // The server has accepted the new photo, so the member snapshot takes the uploaded
            // URL.
            mUser.setUserPhoto(headUrl);
        }
    }

    private void requestPermission() {
        // The answer comes back in onRequestPermissionsResult under REQUEST_PERMISSION.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Three cases: the contract storage request, the camera request 222, and everything else,
        // which goes to the base class.
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The cache directory is created before the download so that the PDF has a place
                // to be written.
                boolean isExsit = SDCardStoreManager.getInstance().isExsit(AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR);
                if (!isExsit) {
                    new File(AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR).mkdirs();
                }
                downLoadContract(contract);
            } else {
                Util.showToast(mContext, "请同意存储权限");
            }
        } else if (requestCode == 222) {
            // Hides the overlay that camera() showed, then retries camera() when the permission
            // was granted.
            PermissionTipOverlayHelper.hide(this);
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                camera();
            } else {
                Util.showToast(mContext, "需要相机权限才能拍摄头像");
            }
        } else  {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void downLoadContract(final String contract) {
        // The download URL is downloadContractUrl plus the exportsigned path, with the contract
        // number as the contractno query parameter.
        String downloadUrl = ConnectionManager.downloadContractUrl + "/axq/2.9.99/exportsigned?contractno=" + contract;
        OkHttpManager.getInstance().asynDownloadFile(mContext, downloadUrl,
                AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR, new LoadCallBack<String>(mContext) {
            @Override
            protected void onSuccess(Call call, final okhttp3.Response response, final String content) {
                // The file name is rebuilt from the number in preferences, which the contractno
                // branch wrote before calling this method.
                String contract = SharedPreferencesHelper.getSharedPreferences().getString("contract", "");
                File file = new File(AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR, contract + ".pdf");
                if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    OpenPdfActivity.start(mContext, "电子协议", contract + ".pdf");
                } else {
                    XXPermissions.with(mContext).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            OpenPdfActivity.start(mContext, "电子协议", contract + ".pdf");
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                Util.showToast(mContext, "请手动打开文件存储权限");
                                XXPermissions.startPermissionActivity(UserInfoActivity.this, permissions);
                            } else {
                                Util.showToast(mContext, "获取存储权限失败");
                            }
                        }
                    });
                }
            }

            @Override
            protected void onEror(Call call, int code, final Exception e) {
                // The error toast is posted with runOnUiThread so it is shown from the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            Util.showToast(mContext, e.getMessage());
                        }
                    }
                });
            }
        }, null);
    }

    private String getLevelName(String applyLevel) {
        // Maps star levels "1" to "3" to one-, two- and three-star store names. Any other value
        // gives an empty string.
        switch (applyLevel) {
            case "1":
                return "一星店铺";
            case "2":
                return "二星店铺";
            case "3":
                return "三星店铺";
        }
        return "";
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        // The server message is always shown as a toast. For a 404, a second toast says which
        // certificate the member does not have yet. Example: a getMciroRank 404 with
        // certificateType "14" adds the 营销为王 message.
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
        if (response.getCode() == 404) {
            if (response.getCommand() == "starshopmanager/2.9.11/queryRecord"
                    || response.getCommand() == "starshopmanager/2.9.54/grantStarCredential") {
                Util.showToast(mContext, "您还没有星级店长证书");
            } else if (response.getCommand() == "dist/2.9.0/getMciroRank") {
                if (certificateType.equals("100")) {
                    Util.showToast(mContext, "您还没有百团大战证书");
                } else if (certificateType.equals("14")) {
                    Util.showToast(mContext, "您还没有营销为王证书");
                }
            }
        }
    }

    /******
     * --------------------- 用户设置头像相关 -------------------
     ******/
    public static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    /**
     * Request code shared by PhotoAlbum and the system default icon screen. onActivityResult's
     * gallery branch handles both.
     */
    public static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * Request code whose result carries the cropped bitmap under "data". That bitmap is uploaded
     * and the camera temp file is deleted.
     */
    public static final int PHOTO_REQUEST_CUT = 3;// 结果
    public static final int UPDATE_ADDRESS = 102;// 收货地址 更新UI

    /**
     * 设置头像
     *
     * @param v
     */
    public void setHeadPortrait(View v) {
        // Stops before any picker opens when the device is offline, because every chosen avatar is
        // uploaded straight away.
        if (!DeviceHelper.getNetworkStatus(mContext)) {
            Util.showToast(mContext, "请在网络稳定的情况下设置头像");
            return;
        }
        // On API 23 and above without storage access, a dialog appears. Its second listener shows
        // an explanatory overlay, then requests the permission. The overlay is hidden in both
        // callbacks, and a permanent denial opens the system settings page.
        if (!Utils.checkSdCardPermission(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DialogHelp.showMsgTwoButtonTitle(mContext, getString(R.string.avatar_storage_permission_dialog_title),
                    getString(R.string.avatar_storage_permission_dialog_msg), "同意", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PermissionTipOverlayHelper.show(UserInfoActivity.this,R.string.avatar_storage_permission_tip_desc);
                            XXPermissions.with(mContext).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    PermissionTipOverlayHelper.hide(UserInfoActivity.this);
                                    Utils.makeFileDirs();
                                    selectPic(1);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    PermissionTipOverlayHelper.hide(UserInfoActivity.this);
                                    if (never) {
                                        XXPermissions.startPermissionActivity(UserInfoActivity.this, permissions);
                                    } else {
                                        Util.showToast(mContext, "获取存储权限失败");
                                    }
                                }

                            });
                        }
                    });
        } else {
            selectPic(1);
        }
    }

    /**
     * 设置头像
     */
    private void selectPic(int maxSelectNum) {
        // CommonHelp.isCheckUser chooses between two PictureSelectorConfig setups. Both return
        // under PictureConfig.CHOOSE_REQUEST.
        if (CommonHelp.isCheckUser(mContext)) {
            PictureSelectorConfig.initMultiConfigNoPhoto(this,maxSelectNum);
        }else {
            PictureSelectorConfig.initMultiConfig(this,maxSelectNum);
        }
    }

    public void showChoiseDialog() {
        // The sheet cannot be dismissed by back or an outside touch. It offers the camera, the
        // album and the system default icon, and the last two return under PHOTO_REQUEST_GALLERY.
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (!Utils.checkSdCardPermission(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            XXPermissions.with(mContext).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    Utils.makeFileDirs();
                                    camera();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // A permanent denial is dropped silently here, whereas
                                    // setHeadPortrait opens the settings page in that case.
                                    if (!never) {
                                        Util.showToast(mContext, "获取存储权限失败");
                                    }
                                }
                            });
                        } else {
                            camera();
                        }
                    }
                }).addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (!Utils.checkSdCardPermission(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    XXPermissions.with(mContext).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            Utils.makeFileDirs();
                            Intent intent = new Intent(mContext, PhotoAlbum.class);
                            // With isCrop false and isMyCrop true, the album returns an "imgUrl",
                            // so the gallery branch forwards it to ActivityMyCorp.
                            intent.putExtra("isCrop", false);
                            intent.putExtra("isMyCrop", true);
                            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (!never) {
                                Util.showToast(mContext, "获取存储权限失败");
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(mContext, PhotoAlbum.class);
                    intent.putExtra("isCrop", false);
                    intent.putExtra("isMyCrop", true);
                    startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                }
            }
        }).addSheetItem("使用系统默认头像", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                startActivityForResult(new Intent(mContext, SysDefaultIconActivity.class), PHOTO_REQUEST_GALLERY);
            }
        }).show();
    }

    public void camera() {
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (SDCardStoreManager.getInstance().checkSDCardState()) {
            // The output URI is attached only when the storage check passes. Both paths use the
            // same mFileName, so each new photo replaces the previous one.
            mTempFile = new File(Environment.getExternalStorageDirectory(), mFileName);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(mContext, "com.vallador.fileProvider", mTempFile);
            } else {
                uri = Uri.fromFile(mTempFile);
            }
            intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // On API 23 and above without camera permission, a dialog appears, and its second listener
        // asks for the permission with code 222. The overlay stays until the window regains focus.
        // onRequestPermissionsResult then calls camera() again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                DialogHelp.showMsgTwoButtonTitle(mContext, getString(R.string.avatar_camera_permission_dialog_title),
                        getString(R.string.avatar_camera_permission_dialog_msg), "同意", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PermissionTipOverlayHelper.showUntilWindowFocusReturn(UserInfoActivity.this,R.string.avatar_camera_permission_tip_desc);
                                ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.CAMERA}, 222);
                            }
                        });
            } else {
                startActivityForResult(intent1, PHOTO_REQUEST_CAREMA);
            }
        } else {
            startActivityForResult(intent1, PHOTO_REQUEST_CAREMA);
        }
    }

    @Override
    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result) {
        // The public URL is the OSS base URL plus the uploaded object key. The user row is
        // replaced by delete then insert, then a profile update sends only the photo URL, and the
        // user/1.0.0/update reply stores headUrl on mUser.
        headUrl = OssHelper.heardUrl + putObjectRequest.getObjectKey();
        userDaoImpl.delete();
        userDaoImpl.insert(ValladorApplication.getMember(mContext));
        ConnectionManager.getInstance().requestUpdateUserInfo(mContext, "", "", "", headUrl,
                true, networkProcess);
        /*上传服务器*/
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // The server keeps the old avatar: it is shown again, and finish() returns no new picture.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bitmap_logo = null;
                Glide.with(mContext).load(headUrl).apply(options).placeholder(R.drawable.defaul_icon).centerCrop().into(iv_headPortrait);
                Util.showToast(mContext, "头像上传失败,请重试");
            }
        });
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initVariables so that no events are delivered after the
        // screen is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(CommonEventBusBean message) {
        if (message != null && AppConstans.EventBusMsg.SET_DEFAULT_ADDR_SUCCESS.equals(message.getType())) {
            tv_receive_addr.setText(message.getContent());
        }
    }
}
