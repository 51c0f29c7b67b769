/*
 * Collects a payee's ID card front and back photos, ID number, name, bank card number and
 * bank-registered phone, then saves them with a savePayeeInfo request. Tapping a photo slot opens
 * IDCardActivity for recognition. Its returned image path is compressed on a pool thread by
 * loadLocalPictureTask into credit.jpg or back.jpg, and the bitmap reaches setImageViewBitmap
 * through mHandler on the main thread. On confirm, submitDataStepOne validates the input. It then
 * either uploads the newly taken photos through OssHelper, whose onSuccess callback calls
 * submitData once every expected upload succeeds, or submits the stored URLs directly. The fields
 * mFlag and isLoading are shared by the click handler, the worker task and the handler, so only
 * one photo can be loading at a time.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.vallador.model.ReceiverInfoBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.vallador.utils.DialogHelp;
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.List;

/**
 * An "item" extra of type ReceiverInfoBean opens the screen in edit mode, prefilling its id,
 * photos and numbers; without it a new payee is added and both photos are required.
 */
public class AddOrEditReceiveInfoActivity extends NavigationActivity implements View.OnClickListener, OnUploadListener {
    private ImageView iv_back_bac, iv_front_bac;
    private TextView tv_resubmit_front;
    private ImageView iv_resubmit_front;
    private TextView tv_resubmit_back;
    private ImageView iv_resubmit_back;
    private EditText et_card_no;
    private EditText et_phone;
    private TextView tv_confirm;
    private EditText et_name;
    private EditText et_credit_no;
    private ImageView iv_credit_real, iv_back_real;
    /**
     * Full URL of the most recently finished upload, built in onSuccess.
     */
    private String uploadImageurl;
    /**
     * Successful uploads in the current submit round; reset to 0 in submitDataStepOne and compared
     * with the number of new photos in onSuccess.
     */
    private int count;
    /**
     * Front image URL sent to the server, taken from a fresh upload or else from receiverInfoBean.
     */
    private String creditUrl;
    private String backUrl;
    String mDistId;
    private OssHelper mOss;
    /**
     * True from the start of loadLocalPictureTask until setImageViewBitmap runs; while set, taps
     * on either slot are refused and mFlag is frozen.
     */
    private boolean isLoading;
    /**
     * View id of the last clicked view, -1 before any click; loadLocalPictureTask and
     * setImageViewBitmap read it to decide which slot an image belongs to.
     */
    private int mFlag = -1;
    private RelativeLayout rl_back, rl_credit;
    /**
     * Set when a new back photo has been shown; it decides whether back.jpg is uploaded and counts
     * toward the uploads onSuccess waits for.
     */
    private boolean isLoadBack;
    private boolean isLoadCredit;
    /**
     * Set only by the OCR token callback; checkTokenStatus refuses to open the scanner until it is
     * true.
     */
    private boolean hasGotToken = false;
    /**
     * Local path of the image that loadLocalPictureTask compresses next.
     */
    private String imgUrl;
    /**
     * Name and ID number sent on submit come from these fields, filled by the front scan or the
     * edited bean, not from the text in et_name or et_credit_no.
     */
    private String name;
    private String idNumber;
    ReceiverInfoBean receiverInfoBean;
    /**
     * Payee id passed to savePayeeInfo; stays null when adding a new payee.
     */
    private String id;
    Gson gson;
    String identityCardCheck;

    /**
     * Built with the thread's looper at construction time, so its callback runs on the activity's
     * main thread and may touch views.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Carries the compressed bitmap posted by loadLocalPictureTask.
                case 1:
                    setImageViewBitmap((Bitmap) msg.obj);
                    break;
                case 2:
                    switch (mFlag) {
                        case 1:
                            break;
                    }
                    break;

                default:
                    break;
            }
            // Returning false lets the Handler fall through to its own handleMessage after this
            // callback.
            return false;
        }
    });

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_add_or_edit_receive_info);
        setSwipeBackEnable(false);
        isShowToast = false;
        // The helper must exist before initEvents registers this activity as its upload listener.
        mOss = new OssHelper(mContext);
        // Starts the OCR token request at screen creation, so that checkTokenStatus can pass by
        // the time a slot is tapped.
        initAccessTokenWithAkSk();
        gson = new Gson();
    }

    /**
     * 以AK/SK方式初始化OCR并获取token
     */
    private void initAccessTokenWithAkSk() {
        // Authenticates the OCR SDK with an API key and secret key; success only raises
        // hasGotToken, the token string itself is not kept.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(final OCRError error) {
                error.printStackTrace();
                // The error toast is posted with runOnUiThread so it is shown on the main thread
                // whichever thread delivers the callback.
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
    protected void initViews() {
        setTitle(); //标题栏
        header.setRightColor(3);
        iv_back_bac = findViewById(R.id.iv_back_bac);
        iv_front_bac = findViewById(R.id.iv_front_bac);
        tv_resubmit_front = findViewById(R.id.tv_resubmit_front);
        iv_resubmit_front = findViewById(R.id.iv_resubmit_front);
        tv_resubmit_back = findViewById(R.id.tv_resubmit_back);
        iv_resubmit_back = findViewById(R.id.iv_resubmit_back);
        et_card_no = findViewById(R.id.et_card_no);
        et_phone = findViewById(R.id.et_phone);
        tv_confirm = findViewById(R.id.tv_confirm);
        et_name = findViewById(R.id.et_name);
        et_credit_no = findViewById(R.id.et_credit_no);
        rl_credit = findViewById(R.id.rl_credit);
        rl_back = findViewById(R.id.rl_back);
        iv_credit_real = findViewById(R.id.iv_credit_real);
        iv_back_real = findViewById(R.id.iv_back_real);

        changeCommonHeader();
        // When a bean is passed, each stored photo is loaded into its slot with Glide and the slot
        // switches to its resubmit look.
        receiverInfoBean = (ReceiverInfoBean) getIntent().getSerializableExtra("item");
        if (receiverInfoBean != null) {
            id = receiverInfoBean.getId();
            if (!StringHelper.isNull(receiverInfoBean.getIdentityUrl())) {
                Glide.with(mContext).load(receiverInfoBean.getIdentityUrl()).into(iv_credit_real);
                showResubmit(true);
            }
            if (!StringHelper.isNull(receiverInfoBean.getIdentityBackUrl())) {
                Glide.with(mContext).load(receiverInfoBean.getIdentityBackUrl()).into(iv_back_real);
                showResubmit(false);
            }
            String cardno = receiverInfoBean.getCardno();
            String phone = receiverInfoBean.getPhone();
            et_card_no.setText("" + cardno);
            et_phone.setText("" + phone);
            // The ID number and name are restored only when both photo URLs exist; otherwise
            // idNumber and name stay null and submitting asks for them until a new front scan
            // fills them.
            if (!StringHelper.isNull(receiverInfoBean.getIdentityUrl()) && !StringHelper.isNull(receiverInfoBean.getIdentityBackUrl())) {
                if (!StringHelper.isNull(receiverInfoBean.getIdentityNum())) {
                    et_credit_no.setText("" + receiverInfoBean.getIdentityNum());
                    idNumber = receiverInfoBean.getIdentityNum();
                }
                if (!StringHelper.isNull(receiverInfoBean.getName())) {
                    et_name.setText("" + receiverInfoBean.getName());
                    name = receiverInfoBean.getName();
                }
            }
        }
    }

    @Override
    protected void initEvents() {
        rl_credit.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        mOss.setUploadListener(this);
        // The card number and phone fields accept digits only.
        et_card_no.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void loadData() {

    }

    private void setTitle() {
        View.OnClickListener l = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The header's left button closes the screen without saving.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener l2 = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ClickFilter.filter()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                submitDataStepOne();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        registerHeadComponent("信息上传", 0, "返回", 0, l, "", 0, null);
    }

    /**
     * 提交数据 第一步
     */
    private void submitDataStepOne() {
        //首先判断是否有图片没加载，没有图片则按传入的url走
        if (!isLoadCredit) {
            // A slot without a new photo passes only if the bean already holds its URL; for
            // example, a new payee with only the back scanned stops here with the front-photo
            // toast.
            if (receiverInfoBean == null || StringHelper.isNull(receiverInfoBean.getIdentityUrl())) {
                Util.showToast(mContext, "请先上传身份证图片");
                return;
            }
        }
        if (!isLoadBack) {
            if (receiverInfoBean == null || StringHelper.isNull(receiverInfoBean.getIdentityBackUrl())) {
                Util.showToast(mContext, "请先上传身份证反面图片");
                return;
            }
        }
        // These checks read the fields filled by OCR or the bean; typing into the name or ID boxes
        // does not satisfy them.
        if (StringHelper.isNull(idNumber)) {
            Util.showToast(mContext, "请先输入身份证号码");
            return;
        } else if (StringHelper.isNull(name)) {
            Util.showToast(mContext, "请先输入身份证姓名");
            return;
        }
        String cardNo = et_card_no.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        if (StringHelper.isNull(cardNo)) {
            Util.showToast(mContext, "请先输入收款人卡号");
            return;
        } else if (StringHelper.isNull(phone)) {
            Util.showToast(mContext, "请先输入银行预留手机号");
            return;
        }
        // Resetting count makes onSuccess count only this round's uploads, including a retry after
        // an earlier failure.
        count = 0;
        // Slots not retaken keep their stored URL, so an edit that only replaces the back still
        // sends the old front URL.
        if (!isLoadCredit && receiverInfoBean != null && !StringHelper.isNull(receiverInfoBean.getIdentityUrl())) {
            creditUrl = receiverInfoBean.getIdentityUrl();
        }
        if (!isLoadBack && receiverInfoBean != null && !StringHelper.isNull(receiverInfoBean.getIdentityBackUrl())) {
            backUrl = receiverInfoBean.getIdentityBackUrl();
        }
        //有新图片时先上传，全用旧图片时直接提交
        if (isLoadCredit || isLoadBack || receiverInfoBean == null) {
            DefaultThreadPool.getInstance().execute(uploadPictureTask); // 执行异步任务
        } else {
            submitData();
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // After the save request succeeds, the server message is shown and result code 105 is
        // returned to the caller before closing.
        if (response.getCommand() == "eMbCardinfo/2.9.99/savePayeeInfo") {
            Util.showToast(mContext, response.getMsg());
            setResult(105);
            finish();
        }
    }

    /**
     * Replaces a slot's placeholder image with the resubmit marker and text, for the front when
     * isCredit is true and for the back otherwise.
     */
    private void showResubmit(boolean isCredit) {
        if (isCredit) {
            iv_resubmit_front.setVisibility(View.VISIBLE);
            tv_resubmit_front.setVisibility(View.VISIBLE);
            iv_front_bac.setVisibility(View.GONE);
        } else {
            iv_resubmit_back.setVisibility(View.VISIBLE);
            tv_resubmit_back.setVisibility(View.VISIBLE);
            iv_back_bac.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // After the base handling, failures with code 404 are shown without a toast; every other
        // failure shows the server message.
        if (response.getCode() != 404) {
            Util.showToast(mContext, response.getMsg());
        }
    }

    /**
     * 加载本地图片
     */
    Runnable loadLocalPictureTask = new Runnable() {

        @Override
        public void run() {
            // Runs on a pool thread and ensures the image directory exists before the compressed
            // copy is written into it.
            File dir = new File(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR);
            if (!dir.exists()) { // 文件夹不存在就创建
                dir.mkdir();
            }
            // Raised before decoding so that a second slot tap during the decode is refused and
            // mFlag cannot change.
            isLoading = true;
            mHandler.sendEmptyMessage(2);
            File file = new File(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR);
            if (!file.exists()) {//判断是否已经存在，不存在就创建
                file.mkdirs();
            }
            //解码图片并压缩保存到本地
            Bitmap bm = BitmapHelper.save(imgUrl, new File(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR + "/"
                    + (mFlag == R.id.rl_back ? "back.jpg" : "credit.jpg")),
                    150);
            // The bitmap goes to the main thread after 700 ms as message 1; setImageViewBitmap
            // then shows it and clears isLoading.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(1, bm), 700);
        }
    };
    /**
     * 处理图片的上传
     */
    Runnable uploadPictureTask = new Runnable() {

        @Override
        public void run() {
            // Without an OSS helper, nothing is uploaded and the user only gets a network-problem
            // toast.
            if (mOss == null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showToast(mContext, "数据出现异常,请检查当前网络");
                    }
                });
                return;
            }
            if (isLoadCredit) {
                // Keys hold the member id followed by the current milliseconds; for example,
                // member 42 at 1700000000000 gives "payeeList/card/card-421700000000000.jpg". The
                // "card" and "back" parts are what onSuccess uses to tell the two uploads apart.
                String pathCredit = "payeeList" + "/" + "card" + "/" + "card" + "-" + ValladorApplication.getMember(mContext).getId()
                        + System.currentTimeMillis()
                        + ".jpg";
                // Reads the fixed file name that loadLocalPictureTask wrote for the front slot.
                mOss.upload(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR + "/" + "credit.jpg", pathCredit);
            }
            if (isLoadBack) {
                String pathBack = "payeeList" + "/" + "back" + "/" + "back" + "-" + ValladorApplication.getMember(mContext).getId()
                        + System.currentTimeMillis()
                        + ".jpg";
                mOss.upload(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR + "/" + "back.jpg", pathBack);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // mFlag is overwritten by every click, including the confirm button, before any slot logic
        // runs, except while a photo loads: loadLocalPictureTask and setImageViewBitmap read it.
        if (!isLoading) {
            mFlag = v.getId();
        }
        switch (v.getId()) {
            // Opening the front scanner needs no load in progress and a ready OCR token; its
            // result returns with request code 109.
            case R.id.rl_credit:
                if (!isLoading) {
                    if (!checkTokenStatus()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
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
                break;
            case R.id.tv_confirm:
                // When ClickFilter.filter() returns false the tap is only tracked and nothing is
                // submitted.
                if (!ClickFilter.filter()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                submitDataStepOne();
                break;
            // The back scan sends isBack and returns with request code 110.
            case R.id.rl_back:
                if (!isLoading) {
                    if (!checkTokenStatus()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Intent in = new Intent(this, IDCardActivity.class);
                    in.putExtra("isIdenty", true);
                    in.putExtra("isBack", true);
                    in.putExtra("isConfirmAge", false);
                    startActivityForResult(in, 110);
                } else {
                    Util.showToast(mContext, "请耐心等待另一张图片加载完成");
                }
                break;
        }
        // Every path that does not return early records the click once here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A front result needs both an image path and an ID number; if either is missing while
        // data exists, the customer-service dialog appears, and a null intent returns silently.
        if (requestCode == 109) { // 识别身份证正面
            if (data == null || StringHelper.isNull(data.getStringExtra("img")) || StringHelper.isNull(data.getStringExtra("idNumber"))) {
                if (data != null) showClientService();
                return;
            }
            imgUrl = data.getStringExtra("img");
            idNumber = data.getStringExtra("idNumber");
            // The name may be absent from the result; it is stored as given and shown through
            // string concatenation.
            name = data.getStringExtra("name");
            et_name.setText("" + name);
            et_credit_no.setText("" + idNumber);
            DefaultThreadPool.getInstance().execute(loadLocalPictureTask);
        } else if (requestCode == 110) { // 识别身份证反面
            // A back result is accepted only if recognition returned an issuing authority,
            // although only the image path is kept.
            if (data == null || StringHelper.isNull(data.getStringExtra("img")) || StringHelper.isNull(data.getStringExtra("issueAuthority"))) {
                if (data != null) showClientService();
                return;
            }
            imgUrl = data.getStringExtra("img");
            DefaultThreadPool.getInstance().execute(loadLocalPictureTask);
        } else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).isCompressed()) {
                    imgUrl = selectList.get(i).getCompressPath();
                    DefaultThreadPool.getInstance().execute(loadLocalPictureTask);// 执行异步任务
                    break;
                }
            }
        }
    }

    private void showClientService() {
        // Of the two listeners passed, only the second opens the customer-service chat; the first
        // only records the click.
        DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "您提交的身份证照片无法识别认证，请联系APP在线客服。", "咨询App客服", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomerServiceWebChatHelper.open(mContext);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    /**
     * Runs on the main thread through mHandler; mFlag, frozen during loading, picks the slot, and
     * any other value leaves both slots unchanged.
     */
    private void setImageViewBitmap(Bitmap bm) {
        if (mFlag == R.id.rl_credit) {
            iv_credit_real.setImageBitmap(bm);
            isLoadCredit = true;
            showResubmit(true);
        } else if (mFlag == R.id.rl_back) {
            iv_back_real.setImageBitmap(bm);
            isLoadBack = true;
            showResubmit(false);
        }
        // Cleared on every path so that slot taps work again even when no slot matched.
        isLoading = false;
    }

    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            // Shows a toast while the token is missing; the caller aborts on a false return.
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    @Override
    public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
        // Counts each finished upload; the resulting URL is built from the request's bucket, a
        // fixed endpoint host and the object key.
        count++;
        uploadImageurl = "http://" + request.getBucketName() + ".oss-cn-shanghai.aliyuncs.com" + "/"
                + request.getObjectKey();
        // "card" is checked first. The front key contains "card" and the back key contains "back",
        // so each URL lands in its own field.
        if (uploadImageurl.contains("card")) {
            creditUrl = uploadImageurl;
        } else if (uploadImageurl.contains("back")) {
            backUrl = uploadImageurl;
        }
        // 需要上传的图片数量
        int size = 0;
        // The expected count equals the number of new photos; for example, both retaken gives size
        // 2, so submitData runs only after the second success.
        if (isLoadCredit) {
            size = size + 1;
        }
        if (isLoadBack) {
            size = size + 1;
        }
        if (count == size) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Util.showToast(mContext, "上传图片成功");
                }
            });
            // Called directly from the upload callback once all uploads have arrived.
            submitData();
        }
    }

    private void submitData() {
        // The card number and phone are read again at send time, so edits made while uploading are
        // included.
        String cardNo = et_card_no.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        // Sends the payee id (null for a new payee), both image URLs, the OCR or bean name and ID
        // number, and the typed phone and card number.
        ConnectionManager.getInstance().savePayeeInfo(mContext, id, creditUrl, backUrl, idNumber, name, phone, cardNo, true, networkProcess, new LoadWindow(mContext));
    }

    @Override
    public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        // A failure shows a toast and does not raise count, so no submit follows; tapping confirm
        // again resets count and uploads every new photo once more.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToast(mContext, "图片上传失败");
            }
        });
    }

    /**
     * 打开图片选择器
     */
    public void selectPic(int select_mode) {
        // Images chosen in the selector are handled by the CHOOSE_REQUEST branch of
        // onActivityResult.
        PictureSelectorConfig.initMultiConfig(this, select_mode);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
