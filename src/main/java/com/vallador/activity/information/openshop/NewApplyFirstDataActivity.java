/*
 * Collects an applicant's name, phone, region and, for one store type, one or two proof images,
 * then sends a store-building application through ConnectionManager. The storetype intent extra
 * decides in initViews the level code, agreement page URL and which image controls are shown. For
 * most types the submit button sends the request at once; for type "6" it first uploads the picked
 * images to OSS on a pool thread, and onSuccess counts finished uploads against requireCount
 * before it sends the request. Replies come back through onNetworkAction and onRequestFaildAction,
 * which handle the application command here and pass every other command on to the address picker
 * window.
 */
package com.vallador.activity.information.openshop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.R;
import com.vallador.activity.ShowMultiPictureActivity;
import com.vallador.activity.personal.wxcircleaddpic.PictureSelectorConfig;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorUserDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.AddressSelectionWindow;
import com.vallador.utils.VerifyNameHelp;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.bumptech.glide.Glide;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * Implements OnUploadListener so that mOss reports each upload's outcome back to this activity.
 */
public class NewApplyFirstDataActivity extends NavigationActivity implements View.OnClickListener, OnUploadListener {

    private ActionSheetDialog mChooseWayView;
    private File mTempFile;
    public static final int Type_Request_Camera = 101;
    public static final int Type_Request_Gallery = 102;

    private TextView tv_see_reg;
    private TextView tv_select_addr;
    private Button btn_sumit;
    private AddressSelectionWindow addressSelectionWindow;
    private String storetype;
    /**
     * Part of the default image key and of the fallback URL that onSuccess builds after the first
     * upload.
     */
    private String storeImageType = "friend";
    private String level;
    private String area;
    private String url;
    private String applyType;
    private String id;
    RelativeLayout rl_notes_univercity;
    RelativeLayout rl_notes_friend;
    private ImageView iv_add_wx_image;
    private ImageView iv_add_university_image;
    private EditText et_name;
    private EditText et_phone;
    private LinearLayout ll_zmd_trans_image;
    CheckBox cb_protocal;
    String name;
    String phone;
    private String time = "";
    /**
     * Field initializers run in declaration order, so with storeImageType "friend" and time ""
     * this gives "store/friend.jpg". initViews clears the URLs built from it to "" for every
     * storetype it handles.
     */
    private String wxPath = "store/" + storeImageType + time + ".jpg";
    private String uploadImageurl = "http://images.example/" + wxPath;
    //proving certification
    private String certificateImg = "http://images.example/" + "store/" + storeImageType + time + ".jpg";

    private OssHelper mOss;
    private String imgUrl;
    private String friendLocalUrl;
    private String certificationLocalUrl;
    /**
     * Tells onActivityResult which slot a picked image fills: true for the first image slot, false
     * for the second.
     */
    private boolean isFriend;
    private boolean isLoadingImage;
    /**
     * Counts finished uploads for the current submit; it is read and written only inside
     * synchronized(this).
     */
    private int submitCount;
    /**
     * Number of uploads that must succeed before the application is sent; the submit handler
     * resets it to 1 or 2.
     */
    private int requireCount = 2;
    private ValladorUserDaoImpl userDaoImpl;
    TextView tv_img_des1;
    TextView tv_img_des2;
    TextView tv_img1_notify;
    /**
     * Set to true only for storetype "6" and passed along with the application request.
     */
    private boolean isSuperMarket;
    private static final int PHOTO_REQUEST_CUT = 6;
    private String photoName = "temp_photo.jpg";

    LinearLayout ll_addr;
    View view_advans;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_first_apply_data);
        setSwipeBackEnable(false);
        isShowToast = false;
        // Created before initEvents runs, because initEvents registers this activity as the upload
        // listener on it.
        mOss = new OssHelper(mContext);
        ll_addr = (LinearLayout) findViewById(R.id.ll_addr);
        view_advans = findViewById(R.id.view_advans);
        userDaoImpl = new ValladorUserDaoImpl(mContext);
        (addressSelectionWindow = new AddressSelectionWindow(mContext) {
            @Override
            public void onResult(String first, String second, String third) {

            }

            @Override
            public void onResult(String areaKey, String areaName) {
                // The area id is read from the window's getArea(). If that is null, a toast asks
                // the user to choose again and the earlier area stays as it was.
                super.onResult(areaKey, areaName);
                if (NewApplyFirstDataActivity.this.addressSelectionWindow.getArea() == null) {
                    Util.showToast(mContext, "请求地址数据错误，请重新选择地址");
                } else {
                    tv_select_addr.setText(areaName);
                    // Stores the region's id, not the name shown on screen; submit requires it for
                    // every storetype except "7".
                    NewApplyFirstDataActivity.this.area = NewApplyFirstDataActivity.this.addressSelectionWindow.getArea().getId();
                }

            }
        }).setCanSelectGAT(true);

    }

    @Override
    protected void loadData() {
        // initViews switches on this value, so the extra must be present. If it matches no case,
        // level and url stay null.
        storetype = getIntent().getStringExtra("storetype");
        applyType = getIntent().getStringExtra("applyType");
        // An empty id sends the user to the status screen after success; a non-empty id returns
        // result code 107 to the caller.
        id = getIntent().getStringExtra("id");

    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("提交意向店铺资料");
        rl_notes_friend = (RelativeLayout) findViewById(R.id.rl_notes_friend);
        rl_notes_univercity = (RelativeLayout) findViewById(R.id.rl_notes_univercity);
        et_name = (EditText) findViewById(R.id.et_name);
        cb_protocal = (CheckBox) findViewById(R.id.cb_protocal);
        et_phone = (EditText) findViewById(R.id.et_phone);
        ll_zmd_trans_image = (LinearLayout) findViewById(R.id.ll_zmd_trans_image);
        iv_add_wx_image = (ImageView) findViewById(R.id.iv_add_wx_image);
        iv_add_university_image = (ImageView) findViewById(R.id.iv_add_university_image);
        tv_see_reg = (TextView) findViewById(R.id.tv_see_reg);
        tv_select_addr = (TextView) findViewById(R.id.tv_select_addr);
        btn_sumit = (Button) findViewById(R.id.btn_sumit);
        tv_img_des1 = (TextView) findViewById(R.id.tv_img_des1);
        tv_img_des2 = (TextView) findViewById(R.id.tv_img_des2);
        tv_img1_notify = (TextView) findViewById(R.id.tv_img1_notify);
        // Pre-fills the form from the cached member record; the user can edit both fields before
        // submitting.
        et_name.setText(ValladorApplication.getMember(mContext).getRealName());
        et_phone.setText(ValladorApplication.getMember(mContext).getMobile());
        switch (storetype) {
            case "6":
                tv_see_reg.setText("规则");
                btn_sumit.setText("申请");
                ll_zmd_trans_image.setVisibility(View.VISIBLE);
                // In type "6" the two image slots take a business licence and a family-relation
                // proof, and the sample-image rows are hidden.
                level = "SUPERMARKET";
                url = "https://docs.example/test/%E8%B5%84%E6%BA%90%E6%95%B4%E5%90%88%E5%BA%97%E5%8D%8F%E8%AE%AE.html";
                // Cleared so that a submit without uploads sends empty image URLs rather than the
                // defaults built in the field initializers.
                uploadImageurl = "";
                certificateImg = "";
                tv_img_des1.setText("上传营业执照");
                tv_img_des2.setText("上传户口本或结婚照");
                tv_img1_notify.setText("*营业执照法人与申请人不一致时，请上传直系亲属证明（户口本或结婚证）");
                iv_add_wx_image.setImageResource(R.drawable.ico_add_certification);
                iv_add_university_image.setImageResource(R.drawable.ico_add_other);
                isSuperMarket = true;
                rl_notes_friend.setVisibility(View.GONE);
                rl_notes_univercity.setVisibility(View.GONE);
                break;

            case "2":
                tv_see_reg.setText("专卖店规则");
                btn_sumit.setText("申请专卖店");
                ll_zmd_trans_image.setVisibility(View.VISIBLE);
                level = "STANDARD";
                url = "https://docs.example/test/%E4%B8%93%E5%8D%96%E5%BA%97%E5%8D%8F%E8%AE%AE.html";
                ll_zmd_trans_image.setVisibility(View.GONE);
                uploadImageurl = "";
                certificateImg = "";
                break;
            case "3":
                tv_see_reg.setText("SSV规则");
                btn_sumit.setText("申请SSV");
                ll_zmd_trans_image.setVisibility(View.GONE);
                level = "FLAGSHIP";
                url = "https://docs.example/test/%E6%97%97%E8%88%B0%E5%BA%97%E5%8D%8F%E8%AE%AE.html";
                uploadImageurl = "";
                certificateImg = "";
                break;
            case "4":
                tv_see_reg.setText("规则");
                btn_sumit.setText("申请");
                ll_zmd_trans_image.setVisibility(View.GONE);
                level = "OPERATIONCENTER";
                url = "https://docs.example/test/%E8%BF%90%E8%90%A5%E4%B8%AD%E5%BF%83%E5%8D%8F%E8%AE%AE%20.html";
                uploadImageurl = "";
                certificateImg = "";
                break;
            case "7":
                tv_see_reg.setText("小区店规则");
                btn_sumit.setText("申请小区店");
                ll_zmd_trans_image.setVisibility(View.GONE);
                level = "COMMUNITY";
                url = "https://m.shop.example/pages/agreement/1004";
                uploadImageurl = "";
                certificateImg = "";
                // Type "7" also shows the extra view. The submit check later exempts this type
                // from needing an area.
                view_advans.setVisibility(View.VISIBLE);
                break;
            case "5":
                tv_see_reg.setText("规则");
                btn_sumit.setText("申请");
                ll_zmd_trans_image.setVisibility(View.GONE);
                level = "STUDIO";
                url = "https://docs.example/test/%E5%B7%A5%E4%BD%9C%E5%AE%A4%E5%8D%8F%E8%AE%AE.html";

                uploadImageurl = "";
                certificateImg = "";
                break;
        }

    }

    @Override
    protected void initEvents() {
        tv_see_reg.setOnClickListener(this);
        btn_sumit.setOnClickListener(this);
        tv_select_addr.setOnClickListener(this);
        iv_add_wx_image.setOnClickListener(this);
        iv_add_university_image.setOnClickListener(this);
        rl_notes_friend.setOnClickListener(this);
        rl_notes_univercity.setOnClickListener(this);
        // Must run after mOss exists in initVariables; without it onSuccess would never fire and
        // type "6" submissions would never be sent.
        mOss.setUploadListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_see_reg:
                // Opens the agreement page for the current type, using the url chosen in
                // initViews.
                Intent intent = new Intent(mContext, NewOpenShopRegActivity.class);
                intent.putExtra("storetype", storetype);
                intent.putExtra("isShowBtnConfirmText", true);
                intent.putExtra("isFirst", false);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.tv_select_addr:
                selectAddress();
                break;
            case R.id.btn_sumit:
                name = et_name.getText().toString().trim();
                // Validates the name first; the helper receives the EditText and returns false
                // when the check fails, which stops the submit.
                if (!VerifyNameHelp.verifyNickname(mContext, et_name, "名字"))
                    return;
                phone = et_phone.getText().toString().trim();
                // The ternary drops the area check only for storetype "7". For example, a type "7"
                // applicant with a name and phone but no region passes this check.
                if (StringHelper.isNull(name) || StringHelper.isNull(phone) || ("7".equals(storetype) ? false : StringHelper.isNull(area))) {
                    Util.showToast(mContext, "请填写完整资料");
                    return;
                }
                // Type "6" needs the licence image; the second image is optional. With only the
                // licence picked, requireCount becomes 1, so the single onSuccess sends the
                // request.
                if (storetype.equals("6")) {
                    if (StringHelper.isNull(friendLocalUrl)) {
                        Util.showToast(mContext, "必须上传营业执照图片");
                        return;
                    }
                    requireCount = StringHelper.isNull(certificationLocalUrl) ? 1 : 2;
                    synchronized (this) {
                        // Reset under the same lock onSuccess uses, so counts from an earlier
                        // attempt don't carry over.
                        submitCount = 0;
                    }
                    uploadImage();
                    // Returns without sending the request; onSuccess sends it once every required
                    // upload has finished.
                    return;
                }
                // Other types submit directly with whatever image URLs initViews left in place.
                ConnectionManager.getInstance().requestApplyBuildStore(mContext, id, name, phone, level, area, uploadImageurl, certificateImg, isSuperMarket, applyType, true, networkProcess, new LoadWindow(mContext));
                break;
            case R.id.rl_notes_friend:
                Intent friend = new Intent(mContext, ShowMultiPictureActivity.class);
                friend.putExtra("imgUrl", "https://docs.example/store/example/wx/wxFriend.png");
                friend.putExtra("canSavePic", true);
                startActivity(friend);
                break;
            case R.id.rl_notes_univercity:
                Intent univercity = new Intent(mContext, ShowMultiPictureActivity.class);
                univercity.putExtra("imgUrl", "https://docs.example/store/example/university/university.png");
                univercity.putExtra("canSavePic", true);
                startActivity(univercity);
                break;
            case R.id.iv_add_wx_image:
                // The flag is set right after the picker opens; the picked image comes back later
                // in onActivityResult, which reads the flag then.
                selectPic(1);
                isFriend = true;
                break;
            case R.id.iv_add_university_image:
                // Leaves isFriend false, so the result is stored as the second (certification)
                // image.
                selectPic(1);
                break;
        }

    }

    private void uploadImage() {
        // Runs the uploads on a pool thread, keeping the network work off the UI thread.
        DefaultThreadPool.getInstance().execute(loadLocalPictureTask);

    }

    // Uploads the selected local images to OSS; results arrive in onSuccess / onFailure
    Runnable loadLocalPictureTask = new Runnable() {
        @Override
        public void run() {
            // Without an OSS helper nothing can upload, so the user gets a toast on the UI thread
            // and the task stops.
            if (mOss == null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showToast(mContext, "数据出现异常,请检查当前网络");
                    }
                });
                return;
            }

            // One timestamp is shared by both object keys and by the fallback URL in onSuccess.
            // For member id 42 and timestamp T, the licence key is "store/42certificationT.jpg".
            time = System.currentTimeMillis() + "";
            if (!StringHelper.isNull(friendLocalUrl)) {
                // Only types "6" and "2" build a key; for any other type this image isn't
                // uploaded.
                if (storetype.equals("6")) {
                    String imgUrl = "store/" + ValladorApplication.getMember(mContext).getId() + "certification" + time + ".jpg";
                    mOss.upload(friendLocalUrl, imgUrl);

                } else if (storetype.equals("2")) {
                    String imgUrl = "store/" + ValladorApplication.getMember(mContext).getId() + "friend" + time + ".jpg";
                    mOss.upload(friendLocalUrl, imgUrl);
                }
            }
            // The second image uses "card" in its key for type "6", so the two uploads in one
            // submit never share a key.
            if (!StringHelper.isNull(certificationLocalUrl)) {
                if (storetype.equals("6")) {
                    String imgUrl = "store/" + ValladorApplication.getMember(mContext).getId() + "card" + time + ".jpg";
                    mOss.upload(certificationLocalUrl, imgUrl);
                } else if (storetype.equals("2")) {
                    String imgUrl = "store/" + ValladorApplication.getMember(mContext).getId() + "university_certification" + time + ".jpg";
                    mOss.upload(certificationLocalUrl, imgUrl);
                }

            }

        }
    };


    public void selectAddress() {
        // Posts to the UI thread so the window is shown on it whatever thread calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addressSelectionWindow.show();
            }
        });
    }

    private void selectPic(int maxPic) {
        // Opens the picture picker for up to maxPic images; its result comes back through
        // onActivityResult with CHOOSE_REQUEST.
        PictureSelectorConfig.initMultiConfig(this, maxPic);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, which leaves the earlier image and the isFriend
        // flag unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first item is used, since the picker is opened with a limit of one.
                LocalMedia localMedia = selectList.get(0);

                // Only compressed results are used; an uncompressed pick is dropped without a
                // message.
                if (localMedia.isCompressed()) {
                    String path = localMedia.getCompressPath();//压缩后地址
                    if (isFriend) {
                        // Cleared once consumed, so the next pick goes to the second slot unless
                        // the first image is tapped again.
                        isFriend = false;
                        friendLocalUrl = path;
                        Glide.with(mContext).load(friendLocalUrl).into(iv_add_wx_image);

                    } else {
                        certificationLocalUrl = path;
                        Glide.with(mContext).load(certificationLocalUrl).into(iv_add_university_image);
                    }
                }
            }

        }
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Upload callbacks can arrive on other threads, so the count and the URL fields are
        // updated under this lock.
        synchronized (this) {
            // The first success in a round sets a fallback URL from member id, storeImageType and
            // time. The match below replaces it when the licence file is the one that finished.
            if (submitCount == 0)
                uploadImageurl = "http://images.example/" + "store/" + ValladorApplication.getMember(mContext).getId() + storeImageType + time + ".jpg";
            submitCount++;
            String filePath = request.getUploadFilePath();
            // Matches the upload by its local file path to decide which field gets the OSS URL,
            // which is built from the bucket name and object key.
            if (filePath.equals(friendLocalUrl)) {
                uploadImageurl = "http://" + request.getBucketName() + ".oss-cn-shanghai.aliyuncs.com/" + request.getObjectKey();
            } else if (!StringHelper.isNull(filePath) && filePath.equals(certificationLocalUrl)) {
                certificateImg = "http://" + request.getBucketName() + ".oss-cn-shanghai.aliyuncs.com/" + request.getObjectKey();
            }

            // Sends the application once every required upload has landed. With requireCount 2,
            // the first success makes the count 1 and the second makes it 2, which triggers the
            // request.
            if (submitCount == requireCount) {
                submitCount = 0;
                ConnectionManager.getInstance().requestApplyBuildStore(mContext, id, name, phone, level, area, uploadImageurl, certificateImg, isSuperMarket, applyType, true, networkProcess, new LoadWindow(mContext));
                // Toasts must run on the UI thread, while this callback may not be on it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showToast(mContext, "图片上传成功");
                    }
                });

            }
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        // A failed upload only shows a toast. The count stays as it is until the next submit
        // resets it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToast(mContext, "图片上传失败");
            }
        });
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Replies for the application command are handled here; every other command belongs to the
        // address window.
        if (response.getCommand() == "store/3.0.119/applyBuildStoreV2") {
            if (StringHelper.isNull(id)) {
                // For applyType "8", clears the member's register and store levels and saves the
                // record again by deleting then inserting it.
                if ("8".equals(applyType)) {
                    ValladorUserBean valladorUserBean = ValladorApplication.getMember(mContext);
                    valladorUserBean.setRegisterLevel("");
                    valladorUserBean.setStoreLevel("");
                    ValladorApplication.setMember(valladorUserBean);
                    userDaoImpl.delete();
                    userDaoImpl.insert(valladorUserBean);
                }
                // A new application opens the status screen with business type "60" and the store
                // type, then closes this form.
                Intent intentSubmit = new Intent(mContext, NewOpenShopStatusActivity.class);
                intentSubmit.putExtra("businessType","60");
                intentSubmit.putExtra("storetype", storetype);
                startActivity(intentSubmit);
                finish();
            } else {
                // An application with an id sends result code 107 back to the screen that started
                // this one.
                setResult(107);
                finish();
            }
        } else {
            addressSelectionWindow.onNetworkAction(response);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        if (response.getCommand() == "store/3.0.119/applyBuildStoreV2") {
            // Shows the server's message for a failed application request.
            Util.showToast(mContext, response.getMsg());
        } else {
            addressSelectionWindow.onRequestFaildAction(response);
        }
    }
}
