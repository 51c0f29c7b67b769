/*
 * Gathers service-provider details and three pictures, uploads the pictures to OSS, then saves
 * everything with saveBranchInfo. Picked pictures enter slotImages as local paths. Submitting
 * counts the local ones and starts one upload for each, and the onSuccess that lowers the count to
 * zero swaps in the web addresses and calls submit. onNetworkAction tells the SMS-code reply from
 * the save reply by command name and, after a save, moves on to OpenBranchStorePayActivity with
 * the same orderSn.
 */
package com.vallador.activity.information.openshop.branchstore;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.vallador.R;
import com.vallador.activity.personal.wxcircleaddpic.PictureSelectorConfig;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 开分店：填写服务商信息（身份证正反面、姓名、手机、身份证号、验证码、微信二维码）。
 * Opened from OpenBranchStoreConditionActivity with extra orderSn. The three pictures go to OSS
 * first, then saveBranchInfo is sent; on success the brand-fee payment screen opens.
 */
public class OpenBranchStoreInfoActivity extends NavigationActivity implements View.OnClickListener, OnUploadListener {

    /**
     * Command of the verification-code reply; every other successful reply counts as the branch
     * info being saved.
     */
    private static final String SMS_COMMAND = "sms/1.0.0/get_register_sms_code";

    private EditText et_name, et_mobile, et_identity_num, et_check_code;
    private TextView tv_get_code;
    private Button btn_sumit;
    /** Slots: identity front, identity back, WeChat QR picture. */
    private ImageView[] slotViews;
    /**
     * Local path or web address for each slot, "" while empty; indexes match slotViews.
     */
    private final String[] slotImages = {"", "", ""};
    /**
     * Slot of the picture view tapped last; it is written before the picker opens and read in
     * onActivityResult.
     */
    private int pickingSlot;
    /**
     * Uploads still outstanding for the current submit; changed only under synchronized(this).
     */
    private int pendingUploads;
    /**
     * Order number from the caller, null if the extra is missing; it is passed unchanged to
     * saveBranchInfo and to the payment screen.
     */
    private String orderSn;
    private OssHelper mOss;
    private LoadWindow mLoadWindow;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_open_branch_store_info);
        setSwipeBackEnable(false);
        mOss = new OssHelper(mContext);
        mLoadWindow = new LoadWindow(mContext);
        mLoadWindow.setPromptMessage("正在上传图片");
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("填写服务商信息");
        orderSn = getIntent().getStringExtra("orderSn");
        et_name = findViewById(R.id.et_name);
        et_mobile = findViewById(R.id.et_mobile);
        et_identity_num = findViewById(R.id.et_identity_num);
        et_check_code = findViewById(R.id.et_check_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        btn_sumit = findViewById(R.id.btn_sumit);
        slotViews = new ImageView[]{findViewById(R.id.iv_identity_front), findViewById(R.id.iv_identity_back),
                findViewById(R.id.iv_wechat_pic)};
    }

    @Override
    protected void initEvents() {
        btn_sumit.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        for (ImageView slotView : slotViews) {
            slotView.setOnClickListener(this);
        }
        mOss.setUploadListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_identity_front:
            case R.id.iv_identity_back:
            case R.id.iv_wechat_pic:
                for (int i = 0; i < slotViews.length; i++) {
                    if (slotViews[i] == v) {
                        pickingSlot = i;
                    }
                }
                PictureSelectorConfig.initMultiConfig(this, 1);
                break;
            case R.id.tv_get_code:
                // The code is sent to the number typed in et_mobile, so that field must be filled
                // first; its format is not checked here.
                if (TextUtils.isEmpty(et_mobile.getText())) {
                    Util.showToast(mContext, "请输入手机号");
                    break;
                }
                ConnectionManager.getInstance().requestSMSCode(et_mobile.getText().toString(), true, networkProcess);
                break;
            case R.id.btn_sumit:
                // Both identity sides are required; the WeChat picture may stay "" and is sent
                // that way.
                if (TextUtils.isEmpty(slotImages[0]) || TextUtils.isEmpty(slotImages[1])) {
                    Util.showToast(mContext, "请上传身份证正反面");
                    break;
                }
                uploadPictures();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void uploadPictures() {
        String userId = ValladorApplication.getMember(mContext).getId();
        // The count is finished before the first upload starts, so an early onSuccess cannot reach
        // zero too soon.
        synchronized (this) {
            pendingUploads = 0;
            for (String image : slotImages) {
                if (isLocal(image)) {
                    pendingUploads++;
                }
            }
        }
        // When every slot is empty or already a web address, the form is sent at once without the
        // load window.
        if (pendingUploads == 0) {
            submit();
            return;
        }
        mLoadWindow.showLoadBar();
        long time = System.currentTimeMillis();
        for (int i = 0; i < slotImages.length; i++) {
            if (isLocal(slotImages[i])) {
                // The object key is built from the user id, one batch time and the slot index; for
                // example, user "7", time 900 and slot 1 give "store/7branch9001.jpg".
                mOss.upload(slotImages[i], "store/" + userId + "branch" + time + i + ".jpg");
            }
        }
    }

    private static boolean isLocal(String image) {
        // "" and anything starting with "http" are not uploaded; for example, "/sdcard/id.jpg" is
        // uploaded.
        return !TextUtils.isEmpty(image) && !image.startsWith("http");
    }

    private void submit() {
        // The slots go in as front, back and WeChat picture around the typed fields; any picked
        // pictures hold web addresses by now.
        ConnectionManager.getInstance().saveBranchInfo(mContext, slotImages[0], slotImages[1],
                et_name.getText().toString(), et_mobile.getText().toString(), et_identity_num.getText().toString(),
                et_check_code.getText().toString(), slotImages[2], orderSn, true, networkProcess, new LoadWindow(mContext));
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        String url = "http://" + request.getBucketName() + ".oss-cn-shanghai.aliyuncs.com/" + request.getObjectKey();
        boolean done;
        synchronized (this) {
            for (int i = 0; i < slotImages.length; i++) {
                // Matching by the uploaded file's local path replaces every slot that held that
                // path.
                if (request.getUploadFilePath() != null && request.getUploadFilePath().equals(slotImages[i])) {
                    slotImages[i] = url;
                }
            }
            pendingUploads--;
            done = pendingUploads == 0;
        }
        // Only the upload that brings the count to zero triggers submit, on the UI thread and
        // after the load window closes.
        if (done) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadWindow.dismiss();
                    submit();
                }
            });
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the prompt changes; the filled form and slots stay as they were.
                mLoadWindow.setFailedPrompt("图片上传失败");
            }
        });
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!selectList.isEmpty()) {
                LocalMedia media = selectList.get(0);
                // The compressed copy is used when the picker made one; a cancelled pick or an
                // empty selection leaves the slot as it was.
                slotImages[pickingSlot] = media.isCompressed() ? media.getCompressPath() : media.getPath();
                Glide.with(mContext).load(slotImages[pickingSlot]).into(slotViews[pickingSlot]);
            }
        }
    }

    @Override
    protected void onNetworkAction(Response<?> res) {
        super.onNetworkAction(res);
        if (SMS_COMMAND.equals(res.getCommand())) {
            Util.showToast(mContext, "验证码已发送");
            return;
        }
        // Every successful non-SMS reply leads here, and this screen finishes, so going back from
        // payment does not return to the form.
        Intent intent = new Intent(mContext, OpenBranchStorePayActivity.class);
        intent.putExtra("orderSn", orderSn);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> res) {
        super.onRequestFaildAction(res);
        // A failure of either request shows the server message and leaves the form open.
        Util.showToast(mContext, res.getMsg());
    }
}
