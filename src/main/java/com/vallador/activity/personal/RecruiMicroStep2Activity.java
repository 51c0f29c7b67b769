/*
 * Collects a payee's name, ID number, phone, bank card number and three photos (bank card, ID
 * front, ID back), then submits them through addCard. On start it queries the saved card, decrypts
 * the returned cipher and prefills the fields and images. ID photos come from an OCR-backed
 * IDCardActivity and the bank photo from a picture selector; each chosen image is saved to a local
 * file on a pool thread and then shown through a Handler, which marks it as newly loaded. On Next,
 * newly loaded images are uploaded to OSS, and the form is submitted once all expected uploads
 * succeed, or at once when every image reuses a server URL. A successful addCard opens either the
 * order page or SubBussinessActivity and closes this screen.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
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
import com.vallador.activity.personal.stock.MakeSureOrderActivity;
import com.vallador.activity.personal.wxcircleaddpic.PictureSelectorConfig;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.BindBankBean;
import com.vallador.model.DecryptCreditBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.CustomerServiceWebChatHelper;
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
import com.melvetix.utils.encrypt.aes.BackAES;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the three photo areas and as the OSS upload listener, so the
 * upload callbacks below drive the final submit.
 */
public class RecruiMicroStep2Activity extends NavigationActivity implements View.OnClickListener,OnUploadListener{

    private RelativeLayout rl_bank, rl_credit,rl_back;
    /**
     * Id of the last tapped photo area; it picks both the local file name a picture is saved under
     * and the ImageView and flag it is applied to, so it must still hold the same area when the
     * save finishes.
     */
    private int mFlag = -1;

    private OssHelper mOss;
    /**
     * True once a new local picture for that slot has been saved and shown; a true flag means the
     * slot is uploaded from its local file, a false flag means the URL from the decrypted card
     * info is reused.
     */
    private boolean isLoadBank, isLoadCredit,isLoadBack;
    /**
     * Set only by the OCR token callback; until then both ID scan buttons refuse to open the
     * scanner.
     */
    private boolean hasGotToken = false;
    private String currentPhone;
    private ArrayList<ValladorProductBean> datas;
    // 图片的URL地址
    private String imgUrl,bankUrl,creditUrl;
    /**
     * Final picture URLs sent with addCard, taken either from the decrypted card info or from a
     * finished OSS upload.
     */
    private String backUrl;
    private String name, creditNo;
    /**
     * Set on the pool thread before saving a picture and cleared in setImageViewBitmap, so only
     * one picture is processed at a time.
     */
    private boolean isLoading;

    private String transName, phone,id,applyId,type,applyLevel;
    private boolean crisis;
    /**
     * Number of successful uploads in the current attempt; it is reset before each attempt and
     * compared against the number of newly loaded slots.
     */
    private int count;
    private boolean isGotoPay;
    private ValladorMciroBean mApplicant;
    private String idNumber;
    private boolean miniStore;
    private boolean isAreaStore;
    private boolean isZMDStore;
    /**
     * Comes from the queryCard response; the value "0" makes Next submit straight away, skipping
     * the name check and field validation.
     */
    String identityCardCheck;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_recruit_step2);
        setSwipeBackEnable(false);
        isShowToast = false;
        // The OSS helper is created here and uploadPictureTask checks it for null before
        // uploading.
        mOss = new OssHelper(mContext);
        // Token retrieval starts early so it is usually ready before the user taps an ID photo
        // area.
        initAccessTokenWithAkSk();
        gson = new Gson();
    }

    private  void initAccessTokenWithAkSk() {
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
                // The token value itself is not kept; only the flag is set, which unblocks
                // checkTokenStatus.
                hasGotToken = true;
            }
            @Override
            public void onError(final OCRError error) {
                error.printStackTrace();
                // The error is shown through runOnUiThread because the toast must be raised on the
                // main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showToast(mContext,error.getMessage());
                    }
                });

            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }

    @Override
    protected void loadData() {
        // Reads the extras passed along by the previous step; most of them are only forwarded to
        // the next screen in gotoPay or gotoSubBussinessActivity.
        applyLevel = getIntent().getStringExtra("level");
        transName = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        id = getIntent().getStringExtra("id");
        applyId = getIntent().getStringExtra("applyId");
        datas = (ArrayList<ValladorProductBean>) getIntent().getSerializableExtra("datas");
        crisis = getIntent().getBooleanExtra("crisis", false);
        isGotoPay = getIntent().getBooleanExtra("isGotoPay",false);
        miniStore = getIntent().getBooleanExtra("miniStore",false);
        isAreaStore = getIntent().getBooleanExtra("isAreaStore", false);
        isZMDStore = getIntent().getBooleanExtra("isZMDStore", false);
        type = getIntent().getStringExtra("type");
        storetype = getIntent().getStringExtra("storetype");
        mApplicant = (ValladorMciroBean) getIntent().getSerializableExtra("mApplicant");
        // Asks the server for the saved card; the reply is handled in onNetworkAction, which
        // prefills the form.
        ConnectionManager.getInstance().queryCard(mContext, false, networkProcess, null);
    }

    @Override
    protected void initViews() {
        setTitle();
        header.setRightColor(3);
        rl_bank = (RelativeLayout) findViewById(R.id.rl_bank);
        rl_credit = (RelativeLayout) findViewById(R.id.rl_credit);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        iv_bank_real = (ImageView) findViewById(R.id.iv_bank_real);
        iv_credit_real = (ImageView) findViewById(R.id.iv_credit_real);
        iv_back_real= (ImageView) findViewById(R.id.iv_back_real);
        et_name = (EditText) findViewById(R.id.et_name);
        et_credit_no = (EditText) findViewById(R.id.et_credit_no);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_bank_no = (EditText) findViewById(R.id.et_bank_no);

    }

    @Override
    protected void initEvents() {
        rl_bank.setOnClickListener(this);
        rl_credit.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        mOss.setUploadListener(this);
    }

    private void setTitle() {
        View.OnClickListener leftListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };

        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickFilter.filter gates repeated taps, so a quick double tap does not start two
                // submissions.
                if(ClickFilter.filter()){
                    name = et_name.getText().toString();
                    creditNo = et_credit_no.getText().toString();
                    currentPhone = et_phone.getText().toString().trim();
                    bankNo = et_bank_no.getText().toString();

                    // The member's real name on record is compared with the typed payee name
                    // unless the server disabled the identity check.
                    String realName = ValladorApplication.getMember(mContext).getRealName();

                    if(!StringHelper.isNull(identityCardCheck) && identityCardCheck.equals("0")){
                        submitData();
                    }else {
                        // A mismatch only shows a dialog offering in-app customer service; nothing
                        // is submitted in that case.
                        if(!realName.equals(name)){
                            new AlertDialog(mContext).builder().setTitle("温馨提示").setMsg("您填写的实际收款人姓名与您本人不一致，请重新填写，若有疑问，请咨询APP在线客服。").setCancelable(false)
                                    .setPositiveButton("咨询App客服", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CustomerServiceWebChatHelper.open(mContext);
                                        }
                                    }).setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        }else {
                            submitDataStepOne();
                        }
                    }
                }
            }
        };
        // Only the title text changes with the entry type; every variant shares the same back and
        // Next listeners. type is checked first, so "recomend" wins over any store type.
        if("recomend".equals(type)){
            registerHeadComponent("推荐官签约", 0, "", 0, leftListener, "下一步", 0, rightListener);
        }else if("AREASTORE".equals(storetype) || isAreaStore){
            registerHeadComponent("直签小区店", 0, "", 0, leftListener, "下一步", 0, rightListener);
        }else if("SPECIALTYSTORE".equals(storetype) || isZMDStore){
            registerHeadComponent("直签专卖店", 0, "", 0, leftListener, "下一步", 0, rightListener);
        }else {
            registerHeadComponent("一键录入", 0, "", 0, leftListener, "下一步", 0, rightListener);
        }
    }

    /**
     * Validates the form in a fixed order and stops at the first missing item with a toast, then
     * decides between direct submit and upload.
     */
    private void submitDataStepOne(){

        if(StringHelper.isNull(name)){
            Util.showToast(mContext,"请先输入姓名");
            return;
        }
        if(StringHelper.isNull(creditNo)){
            Util.showToast(mContext,"请先输入身份证号码");
            return;
        }
        if(StringHelper.isNull(currentPhone)){
            Util.showToast(mContext,"请先输入手机号码");
            return;
        }
        // Despite the toast text, the check relies on StringHelper.isLetterDigit, so whatever that
        // helper accepts passes here.
        if (!StringHelper.isLetterDigit(currentPhone)) {
            Util.showToast(mContext,"手机号码只能是纯数字");
            return;
        }
        if(StringHelper.isNull(bankNo)){
            Util.showToast(mContext,"请先输入银行卡号");
            return;
        }
        // Each photo slot is satisfied either by a newly loaded local picture or by a non-empty
        // URL already in the decrypted card info; if decryption failed, decryptCreditBean is null
        // and all three pictures must be newly loaded.
        if(!isLoadBank){
            if(decryptCreditBean == null || StringHelper.isNull(decryptCreditBean.getCardUrl())){
                Util.showToast(mContext,"请先上传银行卡图片");
                return;
            }
        }
        if(!isLoadCredit){
            if(decryptCreditBean == null || StringHelper.isNull(decryptCreditBean.getIdentityUrl())){
                Util.showToast(mContext,"请先上传身份证图片");
                return;
            }
        }
        if(!isLoadBack){
            if(decryptCreditBean == null || StringHelper.isNull(decryptCreditBean.getIdentityBackUrl())){
                Util.showToast(mContext,"请先上传身份证反面图片");
                return;
            }
        }

        // Resets the success counter so a retry after a failed upload starts from zero.
        count = 0;
        // Slots without a new picture take their URL from the server data, so a partial upload
        // still submits all three URLs.
        if(decryptCreditBean != null){
            if(!isLoadBank){
                bankUrl = decryptCreditBean.getCardUrl();
            }
            if(!isLoadCredit){
                creditUrl = decryptCreditBean.getIdentityUrl();
            }
            if(!isLoadBack){
                backUrl = decryptCreditBean.getIdentityBackUrl();
            }
        }
        // Example: if the user kept all three server images, no upload is needed and the form is
        // submitted right away with the existing URLs.
        if(!isLoadCredit && !isLoadBank && !isLoadBack){
            if(decryptCreditBean != null){
                bankUrl = decryptCreditBean.getCardUrl();
                creditUrl = decryptCreditBean.getIdentityUrl();
                backUrl = decryptCreditBean.getIdentityBackUrl();
                submitData();
                return;
            }
        }
        // Otherwise the uploads run on a pool thread and onSuccess triggers submitData when the
        // last one completes.
        DefaultThreadPool.getInstance().execute(uploadPictureTask);
    }

    /**
     * Card info decrypted from the queryCard reply; it prefills the form and supplies fallback
     * picture URLs.
     */
    DecryptCreditBean decryptCreditBean;
    Gson gson;
    String mDistId;
    String bankNo;
    String storetype;
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Handles two commands: the card query that prefills the form and the addCard reply that
        // leaves the screen.
        if (response.getCommand() == "eMbCardinfo/2.9.50/queryCard") {
            BindBankBean bankBean = (BindBankBean) response.getContent();
            String a = bankBean.getA();
            String mCipher = bankBean.getC();
            identityCardCheck = bankBean.getIdentityCardCheck();
            // The decryption key is the server-sent value a followed by this local suffix.
            final String aStencil =  "YOUR_KEY_SUFFIX";
            String keyStencil = a + aStencil;
            try {
                // The decrypted JSON is parsed into DecryptCreditBean; any failure in decrypting,
                // parsing or filling the views is caught and only printed, leaving the form empty.
                String json = BackAES.decrypt(mCipher, keyStencil, Base64.DEFAULT);

                decryptCreditBean = gson.fromJson(json, DecryptCreditBean.class);
                et_name.setText(decryptCreditBean.getName());
                et_credit_no.setText(decryptCreditBean.getIdentityNum());
                et_phone.setText(decryptCreditBean.getPhone());
                et_bank_no.setText(decryptCreditBean.getCardno());
                // Each stored picture URL is loaded into its ImageView only when present, so empty
                // slots keep their placeholder.
                if(!StringHelper.isNull(decryptCreditBean.getIdentityUrl())){
                    Glide.with(mContext).load(decryptCreditBean.getIdentityUrl()).into(iv_credit_real);
                }
                if(!StringHelper.isNull(decryptCreditBean.getCardUrl())){
                    Glide.with(mContext).load(decryptCreditBean.getCardUrl()).into(iv_bank_real);
                }
                if(!StringHelper.isNull(decryptCreditBean.getIdentityBackUrl())){
                    Glide.with(mContext).load(decryptCreditBean.getIdentityBackUrl()).into(iv_back_real);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (response.getCommand() == "eMbCardinfo/2.9.50/addCard") {
            // isGotoPay from the calling screen chooses between the order confirmation page and
            // the sub-business page; this screen is finished either way.
            if(isGotoPay){
                gotoPay();
            }else {
               gotoSubBussinessActivity();
            }
            finish();
        }
    }

    private void gotoPay() {
        Intent intent = new Intent(mContext, MakeSureOrderActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("datas", datas);
        intent.putExtra("applyId", applyId);
        intent.putExtra("crisis", crisis);
        intent.putExtra("isAreaStore", isAreaStore);
        intent.putExtra("isZMDStore", isZMDStore);
        intent.putExtra("mApplicant",mApplicant);
        startActivity(intent);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Failed requests show the server message, except those with code 404, which stay silent.
        if(response.getCode() != 404){
            Util.showToast(mContext, response.getMsg());
        }
    }

    public void gotoSubBussinessActivity() {
        Intent intent = new Intent(mContext, SubBussinessActivity.class);
        // Prepending "" turns a null level into the text "null" rather than a null extra.
        intent.putExtra("level", "" + applyLevel);
        intent.putExtra("name", transName);
        intent.putExtra("phone", phone);
        intent.putExtra("type", type);
        intent.putExtra("storetype", storetype);
        intent.putExtra("applyId",applyId);
        intent.putExtra("miniStore",miniStore);
        startActivity(intent);
    }

   /**
    * Runs on a pool thread and starts one OSS upload for each newly loaded slot; results come back
    * through onSuccess and onFailure.
    */
   Runnable uploadPictureTask = new Runnable() {
        @Override
        public void run() {
            if(mOss == null){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showToast(mContext,"数据出现异常,请检查当前网络");
                    }
                });
                return;
            }
            // 如果图片已经正确上传，那么就不必重新上传。
            if (isLoadBank) {
                // The object key holds the slot name and the member id, e.g. member id 42 gives
                // "onekeyenter/bank/bank-42.jpg"; onSuccess later uses the slot word in the key to
                // route the URL.
                String objectKey = "onekeyenter/bank/bank-" + ValladorApplication.getMember(mContext).getId() + ".jpg";
                // Uploads the same local file that loadLocalPictureTask wrote for this slot.
                mOss.upload(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR + "/bank.jpg", objectKey);
            }
            if (isLoadCredit) {
                String objectKey = "onekeyenter/card/card-" + ValladorApplication.getMember(mContext).getId() + ".jpg";
                mOss.upload(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR + "/credit.jpg", objectKey);
            }
            if (isLoadBack) {
                String objectKey = "onekeyenter/back/back-" + ValladorApplication.getMember(mContext).getId() + ".jpg";
                mOss.upload(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR + "/back.jpg", objectKey);
            }
        }
    };

    private ImageView iv_bank_real;
    private ImageView iv_credit_real;
    private ImageView iv_back_real;
    EditText et_name, et_credit_no, et_phone, et_bank_no;

    /**
     * Copies the picked or scanned picture at imgUrl into the project image folder under the
     * slot's file name and hands the resulting bitmap to mHandler.
     */
    Runnable loadLocalPictureTask = new Runnable() {
        @Override
        public void run() {
            File dir = new File(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR);

            if(!dir.exists()){
                dir.mkdir();
            }

            // isLoading is raised here, on the pool thread, and stays set until the handler
            // applies the bitmap.
            isLoading = true;
            mHandler.sendEmptyMessage(2);
            File saveFilesDir = new File(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR);
            if (!saveFilesDir.exists()) {
                saveFilesDir.mkdirs();
            }
            // The file name follows mFlag: rl_bank gives bank.jpg, rl_back gives back.jpg, and any
            // other id, including rl_credit, gives credit.jpg.
            Bitmap bitmap = BitmapHelper.save(imgUrl, new File(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR
                    + "/" + (mFlag == R.id.rl_bank ? "bank.jpg" : mFlag == R.id.rl_back ? "back.jpg" : "credit.jpg")));
            // The bitmap reaches the main thread about 700 ms later, and only then is the slot
            // marked as loaded.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(1, bitmap), 700);
        }
    };

    /**
     * Built on the main thread, so message 1 applies the bitmap to the views on the UI thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    setImageViewBitmap((Bitmap) msg.obj);
                    break;

                case 2:
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        // mFlag is recorded before the busy check, and later steps read it to decide which slot a
        // picture belongs to.
        mFlag = v.getId();
        switch (v.getId()) {
            case R.id.rl_credit:
                if (!isLoading) {

                    // The OCR scanner is opened only after the access token has arrived.
                    if(!checkTokenStatus()){
                        return;
                    }

                    Intent intent = new Intent(this, IDCardActivity.class);
                    intent.putExtra("isIdenty", true);
                    intent.putExtra("isConfirmAge", false);
                    // Request code 109 marks an ID front scan; its result must carry an image path
                    // and an ID number.
                    startActivityForResult(intent, 109);

                } else {
                    Util.showToast(mContext, "请耐心等待另一张图片加载完成");
                }

                break;
            case R.id.rl_bank:
                if (!isLoading) {
                    // The bank card photo skips OCR and goes through the picture selector.
                    selectPic(1);
                } else {
                    Util.showToast(mContext, "请耐心等待另一张图片加载完成");
                }
                break;
            case R.id.rl_back:
                if (!isLoading) {

                    if(!checkTokenStatus()){
                        return;
                    }

                    Intent intent = new Intent(this, IDCardActivity.class);
                    intent.putExtra("isIdenty", true);
                    intent.putExtra("isBack", true);
                    intent.putExtra("isConfirmAge", false);
                    // Request code 110 marks an ID back scan; its result must carry an image path
                    // and an issuing authority.
                    startActivityForResult(intent, 110);

                } else {
                    Util.showToast(mContext, "请耐心等待另一张图片加载完成");
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode, data);

        // The two scan codes are handled whatever the result code; a missing image path or missing
        // OCR field counts as a failed scan and only shows a toast.
        if(requestCode == 109){
            if(data == null || StringHelper.isNull(data.getStringExtra("img")) || StringHelper.isNull(data.getStringExtra("idNumber"))){
                Util.showToast(mContext,"请上传正确的身份证信息，请查看示例图");
                return;
            }
            imgUrl= data.getStringExtra("img");
            idNumber = data.getStringExtra("idNumber");
            String realName = data.getStringExtra("name");
            // The OCR name and ID number overwrite what the user had typed.
            et_name.setText(realName);
            et_credit_no.setText(idNumber);
            DefaultThreadPool.getInstance().execute(loadLocalPictureTask);
        }else if(requestCode == 110){
            if(data == null || StringHelper.isNull(data.getStringExtra("img")) || StringHelper.isNull(data.getStringExtra("issueAuthority"))){
                Util.showToast(mContext,"请上传正确的身份证反面图片，请查看示例图");
                return;
            }
            imgUrl = data.getStringExtra("img");
            DefaultThreadPool.getInstance().execute(loadLocalPictureTask);
        }else if (resultCode == RESULT_OK) {
            // 图片选择器的请求码
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {

                // Only the first compressed item is used; if no selected item is compressed,
                // nothing is loaded.
                List<LocalMedia> selectMedia = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < selectMedia.size(); i++) {
                    if (selectMedia.get(i).isCompressed()) {
                        imgUrl = selectMedia.get(i).getCompressPath();
                        DefaultThreadPool.getInstance().execute(loadLocalPictureTask);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Applies the saved bitmap to the slot named by mFlag, marks that slot as newly loaded so Next
     * will upload it, and ends the busy state.
     */
    private void setImageViewBitmap(Bitmap bitmap) {
        if (mFlag == R.id.rl_bank) {
            iv_bank_real.setImageBitmap(bitmap);
            isLoadBank = true;
        } else if (mFlag == R.id.rl_credit) {
            iv_credit_real.setImageBitmap(bitmap);
            isLoadCredit = true;
        }else if (mFlag == R.id.rl_back) {
            iv_back_real.setImageBitmap(bitmap);
            isLoadBack = true;
        }
        isLoading = false;
    }

    /**
     * 检查token状态
     */
    private boolean checkTokenStatus() {
        // The toast is shown only when the token is missing; callers stop when this returns false.
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    /**
     * 图片上传成功监听事件
     * @param request
     * @param result
     */
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Each success records one upload and sorts its URL into a slot by the words in the object
        // key, checked in the order bank, card, back.
        count++;
        // The public URL is built from the bucket name, the fixed Shanghai OSS host and the object
        // key.
        uploadImageurl = "http://" + request.getBucketName() + "." + "oss-cn-shanghai.aliyuncs.com" + "/" + request.getObjectKey();
        if(uploadImageurl.contains("bank")){
            bankUrl = uploadImageurl;
        }else if(uploadImageurl.contains("card")){
            creditUrl = uploadImageurl;
        }else if(uploadImageurl.contains("back")){
            backUrl = uploadImageurl;
        }
        // The expected count equals the number of slots with a new picture. Example: bank and back
        // newly loaded, credit reused gives size 3 - 1 = 2, so the form is submitted after the
        // second success.
        int size = 3;
        if(!isLoadCredit){
            size = size - 1;
        }
        if(!isLoadBank){
            size = size -1;
        }
        if(!isLoadBack){
            size = size -1;
        }
        if(count == size){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Util.showToast(mContext, "上传图片成功");
                }
            });
            submitData();
        }
    }

    private String uploadImageurl;
    /**
     * Sends all collected fields and the three picture URLs; the reply arrives in onNetworkAction
     * as addCard.
     */
    private void submitData(){
        ConnectionManager.getInstance().addCard(mContext, name, currentPhone, creditNo, bankNo,
                creditUrl, bankUrl,backUrl, true, networkProcess,new LoadWindow(mContext));
    }

    /**
     * 图片上传失败监听事件
     * @param request
     * @param clientException
     * @param serviceException
     */
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // A failure only shows a toast; count does not reach the expected size, so nothing is
        // submitted until Next is tapped again and the uploads restart.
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
     * 选择图片
     *
     * @param type
     */
    public void selectPic(int type) {
        // The chosen picture is read back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelectorConfig.initMultiConfig(this, type);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
