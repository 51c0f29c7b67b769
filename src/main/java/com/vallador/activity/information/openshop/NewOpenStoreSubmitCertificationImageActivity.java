/*
 * Collects business licence details and up to four permit pictures, uploads the pictures, then
 * submits everything. Picked pictures enter slotImages as local paths through onActivityResult.
 * Submitting counts the local ones into pendingUploads and starts one OSS upload for each. Every
 * onSuccess swaps its slot's path for a web address and counts down, and submit runs once the
 * count reaches zero. onNetworkAction tells the SMS-code reply from the submit reply by command
 * name.
 */
package com.vallador.activity.information.openshop;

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
import com.vallador.model.NewStoreApplyProcessBean;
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
 * 上传营业执照及资质图片（营业执照注册申请）。
 * Opened from the open-shop status screen (extra newStoreBean, isApply) and from store management
 * (extra isUpdate: the form starts from the licence already on file). Pictures picked here are
 * uploaded to OSS first; once every picked one is up, uploadNewBusinessLicense is sent, and on
 * success the screen returns result code 108, on which its callers reload.
 */
public class NewOpenStoreSubmitCertificationImageActivity extends NavigationActivity implements View.OnClickListener, OnUploadListener {

    /**
     * Command of the verification-code reply; every other successful reply is taken to be the
     * licence submit.
     */
    private static final String SMS_COMMAND = "sms/1.0.0/get_register_sms_code";

    private EditText et_license_name, et_license_number, et_legal_person, et_legal_id, et_license_type,
            et_license_address, et_license_place, et_register_time, et_email, et_check_code, et_memo;
    private TextView tv_get_code;
    private Button btn_sumit;
    /** The four picture slots: licence, sanitary, food and medical permits. */
    private ImageView[] slotViews;
    /** Local path or uploaded address of each slot, "" while empty. */
    private final String[] slotImages = {"", "", "", ""};
    /**
     * Index of the slot whose view was tapped last; it is set before the picker opens, and
     * onActivityResult writes the chosen picture there.
     */
    private int pickingSlot;
    /**
     * Uploads still outstanding for the current submit. It is set in uploadPictures and lowered in
     * onSuccess, both under synchronized(this), because onSuccess hands its UI work to
     * runOnUiThread and is not assumed to run on that thread.
     */
    private int pendingUploads;

    private NewStoreApplyProcessBean.EntityBean newStoreBean;
    private String isApply;
    private OssHelper mOss;
    private LoadWindow mLoadWindow;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_new_openstore_submit_certification_image);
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
        setTitle("上传营业执照");
        newStoreBean = (NewStoreApplyProcessBean.EntityBean) getIntent().getSerializableExtra("newStoreBean");
        isApply = getIntent().getStringExtra("isApply");
        et_license_name = findViewById(R.id.et_license_name);
        et_license_number = findViewById(R.id.et_license_number);
        et_legal_person = findViewById(R.id.et_legal_person);
        et_legal_id = findViewById(R.id.et_legal_id);
        et_license_type = findViewById(R.id.et_license_type);
        et_license_address = findViewById(R.id.et_license_address);
        et_license_place = findViewById(R.id.et_license_place);
        et_register_time = findViewById(R.id.et_register_time);
        et_email = findViewById(R.id.et_email);
        et_check_code = findViewById(R.id.et_check_code);
        et_memo = findViewById(R.id.et_memo);
        tv_get_code = findViewById(R.id.tv_get_code);
        btn_sumit = findViewById(R.id.btn_sumit);
        slotViews = new ImageView[]{findViewById(R.id.iv_license_img), findViewById(R.id.iv_sanitary_img),
                findViewById(R.id.iv_food_img), findViewById(R.id.iv_medical_img)};
        // Fields are prefilled only when both a bean and isUpdate=true are passed; the open-shop
        // path starts blank even when it passes a bean.
        if (newStoreBean != null && getIntent().getBooleanExtra("isUpdate", false)) {
            et_license_name.setText(newStoreBean.getLicenseName());
            et_license_number.setText(newStoreBean.getLicenseNumber());
            et_legal_person.setText(newStoreBean.getLegalPerson());
            et_legal_id.setText(newStoreBean.getLegalId());
            et_license_type.setText(newStoreBean.getLicenseType());
            et_license_address.setText(newStoreBean.getLicenseAddress());
            et_license_place.setText(newStoreBean.getLicensePlace());
            et_register_time.setText(newStoreBean.getLicenseRegisterTime());
            et_email.setText(newStoreBean.getEmail());
            et_memo.setText(newStoreBean.getMemo());
            String[] onFile = {newStoreBean.getLicenseImg(), newStoreBean.getSanitaryImg(),
                    newStoreBean.getFoodImg(), newStoreBean.getMedicalImg()};
            for (int i = 0; i < onFile.length; i++) {
                // An empty address on file leaves its slot at "", so the submit check and isLocal
                // treat it as not picked.
                if (!TextUtils.isEmpty(onFile[i])) {
                    showSlot(i, onFile[i]);
                }
            }
        }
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

    /**
     * Keeps each slot's string in step with its view; every later step reads slotImages, never the
     * view.
     */
    private void showSlot(int slot, String image) {
        slotImages[slot] = image;
        Glide.with(mContext).load(image).into(slotViews[slot]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_license_img:
            case R.id.iv_sanitary_img:
            case R.id.iv_food_img:
            case R.id.iv_medical_img:
                // Finds the tapped view's index in slotViews; slotImages uses the same index.
                for (int i = 0; i < slotViews.length; i++) {
                    if (slotViews[i] == v) {
                        pickingSlot = i;
                    }
                }
                // One picture a slot; the picker answers with request code 188.
                PictureSelectorConfig.initMultiConfig(this, 1);
                break;
            case R.id.tv_get_code:
                // The code goes to the signed-in member's mobile number, not to a number typed on
                // the form.
                ConnectionManager.getInstance().requestSMSCode(ValladorApplication.getMember(mContext).getMobile(), true, networkProcess);
                break;
            case R.id.btn_sumit:
                // Only the licence picture is required; empty permit slots are submitted as "".
                if (TextUtils.isEmpty(slotImages[0])) {
                    Util.showToast(mContext, "请上传营业执照");
                    break;
                }
                uploadPictures();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /** Uploads every slot that still holds a local path; submits at once when none does. */
    private void uploadPictures() {
        String userId = ValladorApplication.getMember(mContext).getId();
        synchronized (this) {
            // The count is finished before any upload starts, so an early onSuccess cannot bring
            // it to zero while later uploads are still waiting to begin.
            pendingUploads = 0;
            for (String image : slotImages) {
                if (isLocal(image)) {
                    pendingUploads++;
                }
            }
        }
        // When nothing is local (every slot empty or already a web address, as in update mode),
        // the form is sent at once without the load window.
        if (pendingUploads == 0) {
            submit();
            return;
        }
        mLoadWindow.showLoadBar();
        // One timestamp per batch plus the slot index keeps this submit's object keys apart; for
        // example, user "42", time 5000 and slot 2 give "store/42license50002.jpg".
        long time = System.currentTimeMillis();
        for (int i = 0; i < slotImages.length; i++) {
            if (isLocal(slotImages[i])) {
                mOss.upload(slotImages[i], "store/" + userId + "license" + time + i + ".jpg");
            }
        }
    }

    private static boolean isLocal(String image) {
        // Anything that does not start with "http" counts as a local file, so https addresses also
        // count as uploaded; "" counts as neither. For example, "/sdcard/a.jpg" is local.
        return !TextUtils.isEmpty(image) && !image.startsWith("http");
    }

    private void submit() {
        // The slot strings go in the fixed order licence, sanitary, food, medical, and any picked
        // ones hold web addresses by now; with no bean the store id is sent as "".
        ConnectionManager.getInstance().requestUploadBusinessLicense(mContext,
                et_license_address.getText().toString(), et_license_place.getText().toString(),
                et_license_type.getText().toString(), et_register_time.getText().toString(),
                newStoreBean == null ? "" : newStoreBean.getId(), slotImages[0], slotImages[1], slotImages[2], slotImages[3],
                et_legal_person.getText().toString(), et_legal_id.getText().toString(),
                et_license_name.getText().toString(), et_license_number.getText().toString(),
                et_email.getText().toString(), et_check_code.getText().toString(), et_memo.getText().toString(),
                isApply, "", "", true, networkProcess, new LoadWindow(mContext));
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // The address is built from the finished request's bucket name and object key, over plain
        // http.
        String url = "http://" + request.getBucketName() + ".oss-cn-shanghai.aliyuncs.com/" + request.getObjectKey();
        boolean done;
        synchronized (this) {
            for (int i = 0; i < slotImages.length; i++) {
                // Slots are matched by the local path the upload came from, so two slots holding
                // the same path both take the first address that comes back.
                if (request.getUploadFilePath() != null && request.getUploadFilePath().equals(slotImages[i])) {
                    slotImages[i] = url;
                }
            }
            pendingUploads--;
            done = pendingUploads == 0;
        }
        // Only the callback that brings the count to zero submits, on the UI thread and after
        // closing the load window.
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
        // A failed upload only changes the load window's prompt, and that change is made on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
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
        // A cancelled pick or a different request code leaves every slot unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!selectList.isEmpty()) {
                LocalMedia media = selectList.get(0);
                // Only the first selected item is used, and its compressed file is preferred when
                // the picker made one.
                showSlot(pickingSlot, media.isCompressed() ? media.getCompressPath() : media.getPath());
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
        // Every successful reply other than the SMS one closes the screen, so a new request type
        // sent from here would close it too.
        setResult(108);
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> res) {
        super.onRequestFaildAction(res);
        // A failure of either request shows the server's message and keeps the form open for
        // another try.
        Util.showToast(mContext, res.getMsg());
    }
}
