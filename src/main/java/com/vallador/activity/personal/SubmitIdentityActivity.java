/*
 * Collects a user's real-name identity details: name, ID number, WeChat ID and three photos (ID
 * front, ID back, WeChat profile). On start it fetches any saved record and pre-fills the images
 * and fields. Tapping a photo row opens IDCardActivity for a result; the returned image is
 * compressed on a pool thread into a fixed file for that slot and shown through mHandler, which
 * marks the slot as newly loaded. The header's right button validates the input, uploads only the
 * new images through OssHelper, and onSuccess calls submitData once every new upload has finished.
 * Server replies come back through onNetworkAction, keyed by command string.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.R;
import com.vallador.activity.personal.distributor.baiduocr.IDCardActivity;
import com.vallador.activity.personal.wxcircleaddpic.PictureSelectorConfig;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.model.IdentityInfoBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.PermissionTipOverlayHelper;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.Utils;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.BitmapHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * @class describe 提交个人信息
 */

public class SubmitIdentityActivity extends NavigationActivity implements View.OnClickListener, OnUploadListener {

    private EditText et_name;//姓名
    private EditText et_credit_no;//身份证号码
    private EditText et_wx_no;//微信号
    private RelativeLayout rl_credit;//身份证正面栏
    private RelativeLayout rl_back;//背面布局
    private RelativeLayout rl_wx;//微信个人资料
    private ImageView iv_credit_real;//身份证正面
    private ImageView iv_back_real;//背面
    private ImageView iv_wx_real;//微信个人资料

    /**
     * Each flag turns true once a newly picked image has been shown in its slot, and this class
     * never sets it back to false. The flags decide which slots are uploaded and how many uploads
     * onSuccess waits for.
     */
    private boolean isLoadCredit;
    private boolean isLoadBack;
    private boolean isLoadWx;

    /**
     * Id of the last tapped row (rl_credit, rl_back or rl_wx), which picks the slot the next
     * loaded picture goes to. It is -1 until the first tap.
     */
    private int mFlag = -1;
    /**
     * Local path of the most recently returned picture, read later by loadLocalPictureTask on a
     * pool thread.
     */
    private String imgUrl; // 图片
    private String name;
    private String idNumber;

    private OssHelper mOss;
    /**
     * Reset to 0 in submitDataStepOne and raised once per successful upload in onSuccess.
     */
    private int count;//成功次数
    /**
     * The three remote URLs sent by submitData come either from infoBean, for slots with no new
     * image, or from onSuccess after an upload.
     */
    private String creditUrl;//身份证正面
    private String backUrl;//背面
    private String wxUrl;//微信个人资料
    private String uploadImageurl;

    /**
     * Set to true on the pool thread when a picture starts loading and back to false when its
     * bitmap is shown. While it is true, a tap shows a wait toast instead of opening the camera
     * screen.
     */
    private boolean isLoading;
    String mDistId;
    String identityCardCheck;
    Gson gson;

    /**
     * Set only by the OCR token callback. Every path that opens IDCardActivity requires it through
     * checkTokenStatus.
     */
    private boolean hasGotToken = false;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_submit_identity);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        isShowToast = false;
        mOss = new OssHelper(mContext);
        // The token request is asynchronous, so a photo tap made before it succeeds is refused
        // with a toast.
        initAccessTokenWithAkSk();
        gson = new Gson();
    }


    /**
     * Requests an OCR access token with a key and secret. Success only flips hasGotToken. An
     * error's message is posted to the UI thread so the toast is shown from the main thread.
     */
    private void initAccessTokenWithAkSk() {
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(final OCRError error) {
                error.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showToast(mContext, error.getMessage());
                    }
                });
            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
}

    @Override
    protected void loadData() {
        // Fetches the stored identity record, which returns in onNetworkAction under the
        // getIdentityCard command.
        ConnectionManager.getInstance().getIdentityCard(mContext, false, networkProcess, null);
    }

    @Override
    protected void initViews() {
        setTitle();
        header.setRightColor(3);
        et_name = (EditText) findViewById(R.id.et_name);
        et_credit_no = (EditText) findViewById(R.id.et_credit_no);
        et_wx_no = (EditText) findViewById(R.id.et_wx_no);
        rl_credit = (RelativeLayout) findViewById(R.id.rl_credit);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_wx = (RelativeLayout) findViewById(R.id.rl_wx);

        iv_credit_real = (ImageView) findViewById(R.id.iv_credit_real);
        iv_back_real = (ImageView) findViewById(R.id.iv_back_real);
        iv_wx_real = (ImageView) findViewById(R.id.iv_wx_real);
    }

    @Override
    protected void initEvents() {
        rl_credit.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_wx.setOnClickListener(this);
        // Routes upload results from uploadPictureTask to this activity's onSuccess and onFailure.
        mOss.setUploadListener(this);
    }

    /**
     * The last record from getIdentityCard. It stays null until that response arrives, or if the
     * content is null. Its image URLs stand in for slots with no new image.
     */
    IdentityInfoBean infoBean;

    private void setTitle() {
        View.OnClickListener backListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        };
        View.OnClickListener rightListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A false result from ClickFilter.filter drops the tap, so repeated quick taps do
                // not start a second submission.
                if (!ClickFilter.filter()) {
                    return;
                }
                submitDataStepOne();
            }
        };
        // The right button reads "更新" once Utils.isUploadIdentityPhoto is true, which
        // onNetworkAction sets after a successful save, and "上传" otherwise.
        registerHeadComponent("实名认证", 0, "", 0, backListener,
                Utils.isUploadIdentityPhoto() ? "更新" : "上传", 0, rightListener);
        changeCommonHeaderBlack();
    }

    /**
     *  步骤1:校验图片、身份证号码、姓名和微信号,有新图片时先上传图片
     */
    private void submitDataStepOne() {
        //身份证正面
        if(!isLoadCredit && (infoBean ==null || StringHelper.isNull(infoBean.getFrontImage()))){
            Util.showToast(mContext,"请先上传身份证图片");
            return;
        }

        //身份证反面
        if(!isLoadBack && (infoBean ==null || StringHelper.isNull(infoBean.getBackImage()))){
            Util.showToast(mContext,"请先上传身份证反面图片");
            return;
        }

        //微信号个人资料
        if(!isLoadWx &&(infoBean ==null || StringHelper.isNull(infoBean.getMciroImage()))){
            Util.showToast(mContext,"请先上传微信个人资料图片");
            return;
        }

        // Getting here means each slot has either a new image or a server URL. For example, with
        // no infoBean and only the front and back picked, the WeChat check above stops the
        // submission.
        idNumber = et_credit_no.getText().toString().trim();
        name = et_name.getText().toString().trim();
        //身份证号码
        if(StringHelper.isNull(idNumber)){
            Util.showToast(mContext,"请先输入身份证号码");
            return;
        }

        //身份证姓名
        if(StringHelper.isNull(name)){
            Util.showToast(mContext,"请先输入身份证姓名");
            return;
        }

        if (StringHelper.isNull(et_wx_no.getText().toString().trim())){
            Util.showToast(mContext,"请先输入微信号");
            return;
        }
        // Cleared before any upload starts, so onSuccess counts only this round's uploads.
        count = 0;
        // A slot without a new image reuses the server URL. A slot with a new image gets its URL
        // from onSuccess instead.
        if (!isLoadCredit && infoBean != null && !StringHelper.isNull(infoBean.getFrontImage())){
            creditUrl = infoBean.getFrontImage();
        }

        if (!isLoadBack && infoBean != null && !StringHelper.isNull(infoBean.getBackImage())){
            backUrl = infoBean.getBackImage();
        }

        if (!isLoadWx && infoBean != null && !StringHelper.isNull(infoBean.getMciroImage())){
            wxUrl = infoBean.getMciroImage();
        }

        //有新选的图片时先上传,否则直接提交已有资料
        if (isLoadCredit || isLoadBack || isLoadWx || infoBean == null){
            // With infoBean null, all three image checks above only pass if every isLoad flag is
            // true, so this path then uploads all three images.
            DefaultThreadPool.getInstance().execute(uploadPictureTask);
        }else {
            // Nothing new to upload, so the stored URLs and the current text fields are sent
            // directly.
            submitData();
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // After a successful save, the upload flag is recorded and result code 105 is returned to
        // the caller before the screen closes.
        if (response.getCommand() == "eMbCardinfo/2.9.99/saveIdentityCard") {
            Utils.setUploadIdentityPhoto(true);
            setResult(105);
            finish();
        } else if (response.getCommand() == "eMbCardinfo/2.9.99/getIdentityCard") {
            // Each non-empty image URL is shown with Glide. The ID number and name are pre-filled
            // only when both the front and back URLs exist, while the WeChat ID is filled whenever
            // it is present.
            infoBean= (IdentityInfoBean) response.getContent();
            if (infoBean == null) return;
            if(StringHelper.isNull(infoBean.getFrontImage()) ==false){
                Glide.with(mContext).load(infoBean.getFrontImage()).into(iv_credit_real);
            }
            if(StringHelper.isNull(infoBean.getBackImage()) ==false){
                Glide.with(mContext).load(infoBean.getBackImage()).into(iv_back_real);
            }
            if(StringHelper.isNull(infoBean.getMciroImage()) ==false){
                Glide.with(mContext).load(infoBean.getMciroImage()).into(iv_wx_real);
            }
            if (StringHelper.isNull(infoBean.getFrontImage()) == false && StringHelper.isNull(infoBean.getBackImage()) == false) {
                if(StringHelper.isNull(infoBean.getIdentityNum())== false){
                    et_credit_no.setText(infoBean.getIdentityNum()+"");
                    idNumber = infoBean.getIdentityNum();
                }
                if(StringHelper.isNull(infoBean.getName())== false){
                    et_name.setText(infoBean.getName()+"");
                    name = infoBean.getName();
                }
            }
            if(StringHelper.isNull(infoBean.getWxId())== false){
                et_wx_no.setText(infoBean.getWxId());
            }

        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // A failed response with code 404 shows no toast; any other failure shows the server
        // message.
        if(response.getCode()!=404) {
            Util.showToast(mContext, response.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        // Stored before any dialog or launch, so it names the target slot even when loading is
        // refused. A load already in flight keeps its own slot, because loadLocalPictureTask
        // captures the flag when it starts.
        mFlag = v.getId();
        switch (v.getId()) {
            case R.id.rl_credit:
                // From API 23 on, without camera permission an explanation dialog is shown first.
                // Only its second listener acts: it shows the permission tip overlay and then
                // proceeds as the direct branch does.
                if (!Utils.checkCameraPermission(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    DialogHelp.showMsgTwoButtonTitle(mContext, getString(R.string.ocr_camera_permission_dialog_title),
                            getString(R.string.ocr_camera_permission_dialog_msg), "同意",
                            "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PermissionTipOverlayHelper.showUntilWindowFocusReturn(SubmitIdentityActivity.this,
                                    R.string.ocr_camera_permission_tip_desc);
                            if (!isLoading) {
                                if (!checkTokenStatus()) {
                                    return;
                                }
                                Intent intent = new Intent(SubmitIdentityActivity.this, IDCardActivity.class);
                                intent.putExtra("isIdenty", true);
                                intent.putExtra("isConfirmAge", false);
                                intent.putExtra("isShowIDCardToast", false);
                                // Request 109 is the ID front; onActivityResult expects an image
                                // path and a recognised ID number back.
                                startActivityForResult(intent, 109);
                            } else {
                                Util.showToast(mContext, "请耐心等待另一张图片加载完成");
                            }
                        }
                    });
                } else {
                    // Camera permission is already granted, or the device runs below API 23, so
                    // the OCR screen opens without the dialog.
                    if (!isLoading) {
                        if (!checkTokenStatus()) {
                            return;
                        }
                        Intent intent = new Intent(this, IDCardActivity.class);
                        intent.putExtra("isIdenty", true);
                        intent.putExtra("isConfirmAge", false);
                        intent.putExtra("isShowIDCardToast", false);
                        startActivityForResult(intent, 109);
                    } else {
                        Util.showToast(mContext, "请耐心等待另一张图片加载完成");
                    }
                }

                break;
            case R.id.rl_back:
            if (!Utils.checkCameraPermission(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                DialogHelp.showMsgTwoButtonTitle(mContext, getString(R.string.ocr_camera_permission_dialog_title),
                        getString(R.string.ocr_camera_permission_dialog_msg), "同意",
                        "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionTipOverlayHelper.showUntilWindowFocusReturn(SubmitIdentityActivity.this,
                                R.string.ocr_camera_permission_tip_desc);
                        if (!isLoading) {
                            if (!checkTokenStatus()) {
                                return;
                            }
                            Intent intent = new Intent(SubmitIdentityActivity.this, IDCardActivity.class);
                            intent.putExtra("isIdenty", true);
                            intent.putExtra("isBack", true);
                            intent.putExtra("isConfirmAge", false);
                            // Request 110 is the ID back, flagged with isBack; onActivityResult
                            // expects an image path and an issuing authority back.
                            startActivityForResult(intent, 110);
                        } else {
                            Util.showToast(mContext, "请耐心等待另一张图片加载完成");
                        }
                    }
                });
            } else {
                if (!isLoading) {
                    if (!checkTokenStatus()) {
                        return;
                    }
                    Intent intent = new Intent(this, IDCardActivity.class);
                    intent.putExtra("isIdenty", true);
                    intent.putExtra("isBack", true);
                    intent.putExtra("isConfirmAge", false);
                    startActivityForResult(intent, 110);
                } else {
                    Util.showToast(mContext, "请耐心等待另一张图片加载完成");
                }
            }

            break;

            case R.id.rl_wx:
                if (!Utils.checkCameraPermission(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    DialogHelp.showMsgTwoButtonTitle(mContext, getString(R.string.ocr_camera_permission_dialog_title),
                            getString(R.string.ocr_camera_permission_dialog_msg), "同意",
                            "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PermissionTipOverlayHelper.showUntilWindowFocusReturn(SubmitIdentityActivity.this,
                                    R.string.ocr_camera_permission_tip_desc);
                            if (!isLoading) {
                                if (!checkTokenStatus()) {
                                    return;
                                }
                                Intent intent = new Intent(SubmitIdentityActivity.this, IDCardActivity.class);
                                intent.putExtra("isIdenty", false);
                                // Request 108 is the WeChat profile photo, opened with isIdenty
                                // false; only an image path is required back.
                                startActivityForResult(intent, 108);
                            } else {
                                Util.showToast(mContext, "请耐心等待另一张图片加载完成");
                            }
                        }
                    });
            } else {
                if (!isLoading) {
                    if (!checkTokenStatus()) {
                        return;
                    }
                    Intent intent = new Intent(this, IDCardActivity.class);
                    intent.putExtra("isIdenty", false);
                    startActivityForResult(intent, 108);
                } else {
                    Util.showToast(mContext, "请耐心等待另一张图片加载完成");
                }
            }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code has its own acceptance rule. For 109 and 110, a missing field or a
        // null intent (for example after cancelling) opens the customer-service dialog, while 108
        // simply ignores an empty result.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 108 && data != null) {
            if (!StringHelper.isNull(data.getStringExtra("img"))) {
                Log.v("eeeeee", data.getStringExtra("result"));
                imgUrl = data.getStringExtra("img");
                String result = data.getStringExtra("result");
                DefaultThreadPool.getInstance().execute(loadLocalPictureTask);
            }
        }
        if (requestCode == 109) {
            if (data != null && !StringHelper.isNull(data.getStringExtra("img")) && !StringHelper.isNull(data.getStringExtra("idNumber"))) {
                imgUrl = data.getStringExtra("img");
                idNumber = data.getStringExtra("idNumber");
                name = data.getStringExtra("name");
                // Recognised values overwrite whatever the user had typed, and submitData later
                // sends the field contents as they stand then.
                et_name.setText(name+"");
                et_credit_no.setText(idNumber+"");
                DefaultThreadPool.getInstance().execute(loadLocalPictureTask);
            } else {
                showClientService();
            }
        }
        if (requestCode == 110) {
            if (data != null && !StringHelper.isNull(data.getStringExtra("img")) && !StringHelper.isNull(data.getStringExtra("issueAuthority"))) {
                imgUrl = data.getStringExtra("img");
                DefaultThreadPool.getInstance().execute(loadLocalPictureTask);
            } else {
                showClientService();
            }
        }

        // Only the first compressed item from the picker is used. Uncompressed entries are
        // skipped, so if none is compressed, nothing loads.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).isCompressed()){
                    imgUrl = selectList.get(i).getCompressPath();
                    DefaultThreadPool.getInstance().execute(loadLocalPictureTask);
                    break;
                }
            }
        }
    }

    /**
     * Shown when the ID photo could not be recognised. Only the second listener acts, opening the
     * in-app customer service chat.
     */
    private void showClientService() {
        DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示",
                "您提交的身份证照片无法识别认证，请联系APP在线客服。", "咨询App客服", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomerServiceWebChatHelper.open(mContext);
                    }
                });
    }

    /**
     * Created during field initialisation with the callback constructor, so it binds to the looper
     * of the constructing thread and its messages run there.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Temporarily swaps mFlag to the slot carried in arg1 so the bitmap lands
                    // where its load began, then restores the latest tap. Example: the front is
                    // loading and the user taps back; the front bitmap arrives with arg1 =
                    // rl_credit, fills the front view, and mFlag returns to rl_back.
                    int tappedFlag = mFlag;
                    mFlag = msg.arg1;
                    setImageViewBitmap((Bitmap) msg.obj);
                    mFlag = tappedFlag;
                    break;

                case 2:
                    break;

                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Shows the bitmap in the slot named by mFlag and marks that slot as newly loaded. If mFlag
     * matches no slot, no view changes, but isLoading is still cleared.
     */
    private void setImageViewBitmap(Bitmap bitmap) {
        if (mFlag == R.id.rl_credit) {
            iv_credit_real.setImageBitmap(bitmap);
            isLoadCredit = true;
        } else if (mFlag == R.id.rl_back) {
            iv_back_real.setImageBitmap(bitmap);
            isLoadBack = true;
        } else if (mFlag == R.id.rl_wx) {
            iv_wx_real.setImageBitmap(bitmap);
            isLoadWx = true;
        }
        isLoading = false;
    }

    /**
     * Runs on a pool thread. It writes the picture at imgUrl into a fixed file per slot
     * (credit.jpg, back.jpg or wx.jpg), which uploadPictureTask later reads, so a newer pick for
     * the same slot overwrites the older file.
     */
    Runnable loadLocalPictureTask = new Runnable() {

        @Override
        public void run() {
            // Captured once, so a tap on another row during the load does not change which file or
            // slot this load uses.
            final int flag = mFlag;
            File file = new File(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR);
            if (!file.exists()) {
                file.mkdir();
            }
            isLoading = true;
            mHandler.sendEmptyMessage(2);
            File imgDir = new File(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR);
            if (!imgDir.exists()) {
                imgDir.mkdirs();
            }
            String fileName = AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR + "/";
            if (flag == R.id.rl_wx) {
                fileName += "wx.jpg";
            } else if (flag == R.id.rl_back) {
                fileName += "back.jpg";
            } else {
                fileName += "credit.jpg";
            }
            Bitmap bitmap = BitmapHelper.save(imgUrl, new File(fileName), 150);
            // arg1 carries the captured slot to mHandler, and the bitmap is delivered 700 ms later
            // on the handler's thread.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(1, flag, 0, bitmap), 700);
        }
    };

    /**
     * Returns whether the OCR token is ready, showing a long toast when it is not.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        count++;
        // The public URL is built from the bucket name and object key. The slot is then chosen by
        // substring, tested in the order card, back, wx over the whole URL. Example: key
        // onekeyenter/back/back-42.jpg becomes backUrl, as long as nothing earlier in the URL
        // contains card.
        uploadImageurl = "http://" + request.getBucketName() + ".oss-cn-shanghai.aliyuncs.com/" + request.getObjectKey();
        if (uploadImageurl.contains("card")) {
            creditUrl = uploadImageurl;
        } else if (uploadImageurl.contains("back")) {
            backUrl = uploadImageurl;
        } else if (uploadImageurl.contains("wx")){
            wxUrl = uploadImageurl;
        }
        // num ends up as the number of true isLoad flags. With only the back new, num is 1 and the
        // first success submits; with the front and WeChat new, num is 2.
        int num = 3;
        if (!isLoadCredit){
            num--;
        }

        if (!isLoadBack){
            num--;
        }

        if (!isLoadWx){
            num --;
        }
        if (count == num) {
            // Both the toast and submitData touch views, so they are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Util.showToast(mContext, "上传图片成功");
                    submitData();
                }
            });
        }
    }

    /**
     * Runs on a pool thread and uploads each newly loaded slot's fixed local file under a key
     * built from the member id. For example, member id 42 gives "onekeyenter/card/card-42.jpg",
     * whose "card" segment onSuccess matches on.
     */
    Runnable uploadPictureTask = new Runnable() {
        @Override
        public void run() {
            if (mOss == null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showToast(mContext, "数据出现异常,请检查当前网络");
                    }
                });
                return;
            }
            if (isLoadCredit){
                String name = "onekeyenter/card/card-" + ValladorApplication.getMember(mContext).getId() + ".jpg";
                mOss.upload(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR + "/credit.jpg",name);
            }

            if (isLoadBack){
                String backName = "onekeyenter/back/back-" + ValladorApplication.getMember(mContext).getId() + ".jpg";
                mOss.upload(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR + "/back.jpg", backName);
            }

            if (isLoadWx){
                String wxName = "onekeyenter/wx/wx-" + ValladorApplication.getMember(mContext).getId() + ".jpg";
                mOss.upload(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR + "/wx.jpg", wxName);
            }
        }
    };

    /**
     * 步骤2: 提交图片的url,微信号,身份证号码,姓名
     */
    private void submitData() {
        // The text fields are read at submit time, so edits made after the OCR pre-fill are what
        // get saved. The reply arrives in onNetworkAction under the saveIdentityCard command.
        String wxNoStr = et_wx_no.getText().toString().trim();
        String idNumberStr = et_credit_no.getText().toString().trim();
        String nameStr = et_name.getText().toString().trim();
        ConnectionManager.getInstance().saveIdentityCard(mContext, creditUrl, backUrl,
                wxUrl, wxNoStr, idNumberStr, nameStr, true, networkProcess, new LoadWindow(mContext));
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToast(mContext, "图片上传失败");
            }
        });
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    /**
     * @param maxSelectNum 可选择图片的数量
     */
    public void selectPic(int maxSelectNum) {
        // Opens the picture picker through PictureSelectorConfig. Results returned under
        // PictureConfig.CHOOSE_REQUEST are handled in onActivityResult.
        PictureSelectorConfig.initMultiConfig(SubmitIdentityActivity.this, maxSelectNum);
    }
}
