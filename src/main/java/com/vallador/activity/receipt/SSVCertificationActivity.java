/*
 * Lets a merchant view, submit or update a business licence record through one screen. On start it
 * queries the server for an existing licence, and the result decides which panel shows, whether
 * the fields can be edited, and what the submit button does. Picking a photo adds it to mPicList
 * and starts text recognition off the UI thread, which fills the four text fields. Submitting
 * first uploads any local photo to object storage, and the upload success callback sends the add
 * or update request. A successful add or update runs the query again, so status and editability
 * are refreshed from the server.
 */
package com.vallador.activity.receipt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.R;
import com.vallador.activity.personal.distributor.baiduocr.RecognizeService;
import com.vallador.activity.personal.model.QueryLicenceBean;
import com.vallador.activity.personal.wxcircleaddpic.GridViewAdapter;
import com.vallador.activity.personal.wxcircleaddpic.MainConstant;
import com.vallador.activity.personal.wxcircleaddpic.PictureSelectorConfig;
import com.vallador.activity.personal.wxcircleaddpic.PlusImageActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.LiceniceBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.ValladorGridView;
import com.vallador.ui.loadwindow.pop.SeeCertificationExamplePop;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *  @describe : 商户添加认证
 */

public class SSVCertificationActivity extends NavigationActivity implements View.OnClickListener, OnUploadListener {
    
    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(SSVCertificationActivity.this);
        // The findViewById calls in initViews return views only once this layout has been set.
        setContentView(R.layout.activity_ssv_certification);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
    }
    
    /**
     * 上传的图片
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private LinearLayout ll_status;
    private EditText et_work_addr, et_self, et_credit, et_name;//经营场所，营业执照名称，信用代码，经营者
    private TextView tv_status;
    private ValladorGridView gridView;
    GridViewAdapter mGridViewCertificateImgAdapter;
    private OssHelper mOss;
    /**
     * Image URL sent with the licence. It is set by onSuccess after an upload, or copied from
     * mPicList when nothing needs uploading, and reset to empty when the last image is removed.
     */
    private String uploadImageurl = "";
    private int submitCount;
    /**
     * Number of local images in mPicList that still need uploading. uploadImage sets it and
     * filterNetImg reduces it.
     */
    private int requireSubmitCount;
    Gson gson = new Gson();
    TextView tv_see_example;
    LiceniceBean liceniceBean;
    String autoLicenseName = "";
    String autoLicenseNumber = "";
    LinearLayout ll_no_certification;//未上传营业执照的情况   重新上传的按钮
    LinearLayout ll_has_certification; //已上传
    TextView tv_submit;//提交|更新|重新上传
    /**
     * Also passed to the preview screen as showDelete, so images can only be deleted while editing
     * is allowed.
     */
    private boolean enablePage; //页面是否可编辑
    TextView tv_fail;
    /**
     * Set by queryFail. While true and no record is held, the submit button reruns the query
     * instead of submitting.
     */
    boolean isQueryFail;
    @Override
    protected void initViews() {
        tv_fail = (TextView) findViewById(R.id.tv_fail);

        setTitle();
        mOss = new OssHelper(mContext);
        ll_status = (LinearLayout) findViewById(R.id.ll_status);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_see_example = (TextView) findViewById(R.id.tv_see_example);
        et_work_addr = (EditText) findViewById(R.id.et_work_addr);
        et_self = (EditText) findViewById(R.id.et_self);
        et_credit = (EditText) findViewById(R.id.et_credit);
        et_name = (EditText) findViewById(R.id.et_name);
        gridView = (ValladorGridView) findViewById(R.id.gridView_certification);
        ll_no_certification = (LinearLayout) findViewById(R.id.ll_no_certification);
        ll_has_certification = (LinearLayout) findViewById(R.id.ll_has_certification);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        // initGridView must run before queryLicense, because queryLicense calls enablePage, which
        // uses the grid adapter created here.
        initGridView();
        queryLicense();
    }

    @Override
    protected void initEvents() {

        tv_submit.setOnClickListener(this);

        tv_see_example.setOnClickListener(this);
        // Routes upload results to onSuccess and onFailure below, which continue the submit flow.
        mOss.setUploadListener(this);
    }
    
    /**
     * 顶部组件
     */
    private void setTitle() {
        registerHeadComponent("营业执照", 0, "", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, "", 0, null);
        changeCommonHeaderBlack();
    }

    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // A null record means no licence exists yet, or the query has not succeeded. In
                // that case the button either refreshes the query or goes through a two-tap add
                // flow: the first tap swaps the upload prompt panel for the form, and the second
                // validates and uploads.
                if(queryLicenceBean == null){
                    if(isQueryFail){
                        queryLicense();
                    }else{
                        if (ll_no_certification.getVisibility() == View.VISIBLE) {
                            ll_no_certification.setVisibility(View.GONE);
                            ll_has_certification.setVisibility(View.VISIBLE);
                        } else {
                            if (!checkSubmitData()) {
                                // The click is tracked here because returning early skips the
                                // tracking call at the end of the method.
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                            uploadImage(false);
                        }
                    }
                }else{
                    // With an existing record the submit is an update. It still needs all fields
                    // and an image.
                    if (!checkSubmitData()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    uploadImage(true);
                }
                break;
            case R.id.tv_see_example:
                new SeeCertificationExamplePop(mContext).showPopupWindow();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Checks the fields in a fixed order: shop name, operator, place, credit code, then image. The
     * first empty value, as judged by StringHelper.isNull, shows its own toast and returns false,
     * so only one message appears per tap.
     */
    private boolean checkSubmitData() {
        String shopName = et_self.getText().toString();
        String licenseName = et_name.getText().toString();
        String licensePlace = et_work_addr.getText().toString();
        String licenseNumber = et_credit.getText().toString();

        if (StringHelper.isNull(shopName)) {
            Util.showToast(mContext, "营业执照名称不能为空");
            return false;
        } else if (StringHelper.isNull(licenseName)) {
            Util.showToast(mContext, "经营者不能为空");
            return false;
        } else if (StringHelper.isNull(licensePlace)) {
            Util.showToast(mContext, "经营场所不能为空");
            return false;
        } else if (StringHelper.isNull(licenseNumber)) {
            Util.showToast(mContext, "统一社会信用代码不能为空");
            return false;
        } else if (mPicList.size() == 0) {
            Util.showToast(mContext, "请上传营业执照");
            return false;
        }else {
            return true;
        }
    }

    
    private void initGridView() {
        /**
         *        添加凭证照片 adapter
         */
        mGridViewCertificateImgAdapter = new GridViewAdapter(mContext, mPicList);
        // When the user removes the last image from the grid, the stored URL and the recognised
        // text fields are cleared together. This keeps the form from describing a licence with no
        // photo.
        mGridViewCertificateImgAdapter.setmRemoveImg(new GridViewAdapter.RemoveImg() {
            @Override
            public void romove(List<String> list) {
                if (list.size() == 0) {  //当选择的图片全部移除后，恢复上传占位图
                    uploadImageurl = "";
                    clearCertification();
                }
            }
        });
        mGridViewCertificateImgAdapter.setMiniPic(true);
        mGridViewCertificateImgAdapter.setMaxSelectNum(1);
        gridView.setAdapter(mGridViewCertificateImgAdapter);



        mGridViewCertificateImgAdapter.setImageResource(R.drawable.ico_ssv_upload_certification);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Tapping the last cell previews the image when one is already present. Otherwise
                // it opens the picker for 1 minus the current count, e.g. 1 - 0 = 1 image. Any
                // other cell always opens the preview.
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == 1) {
                        viewPluImg(position);
                    } else {
                        selectPic(1 - mPicList.size());
                    }
                } else {
                    viewPluImg(position);
                }

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }

        });
    }

    private void viewPluImg(int position) {
        // REQUEST_CODE_MAIN is matched in onActivityResult. RESULT_CODE_VIEW_IMG returns the edited
        // list.
        // Deleting is offered only while the page is editable.
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        intent.putExtra("showDelete", enablePage);
        startActivityForResult(intent, MainConstant.REQUEST_CODE_MAIN);
    }

    /**
     * 提交
     */
    private void realSubmitData(boolean update) {
        String shopName = et_self.getText().toString();
        String licenseName = et_name.getText().toString();
        String licensePlace = et_work_addr.getText().toString();
        String licenseNumber = et_credit.getText().toString();

        QueryLicenceBean bean = new QueryLicenceBean();
        bean.setShopName(shopName);
        bean.setLicenseName(licenseName);
        bean.setLicensePlace(licensePlace);
        bean.setLicenseNumber(licenseNumber);
        bean.setLicenseImg(uploadImageurl);
        if(update){
            // The update path needs queryLicenceBean to be non-null. The record id is taken from
            // its member id.
            bean.setId(queryLicenceBean.getMemberId());
            ConnectionManager.getInstance().requestUpdateLicense(mContext, bean, true, networkProcess);
        }else{
            ConnectionManager.getInstance().requestAddLicense(mContext, bean, true, networkProcess);
        }

    }

    /**
     * Runs recognition on the shared thread pool and moves the result back to the UI thread before
     * touching the EditTexts. The JSON is parsed with Gson into LiceniceBean.
     */
    private void recinglizePic(final String compressPath) {
            DefaultThreadPool.getInstance().execute(new Runnable() {
                    public void run() {
                        RecognizeService.recBusinessLicense(mContext, compressPath,
                                new RecognizeService.ServiceListener() {
                                    @Override
                                    public void onResult(final String result) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    liceniceBean = gson.fromJson(result, LiceniceBean.class);
                                                LiceniceBean.WordsResultBean words_result = liceniceBean.getWords_result();

                                                // Each field is overwritten only when words_result
                                                // exists and the recognised value is not "无".
                                                // Otherwise whatever the user typed stays. The
                                                // getters map to the address, name, credit code and
                                                // operator fields in that order.
                                                if (words_result!=null&&!words_result.get地址().getWords().equals("无")) {
                                                    String words = words_result.get地址().getWords();
                                                    et_work_addr.setText(words);
                                                }
                                                if (words_result!=null&&!words_result.get单位名称().getWords().equals("无")) {
                                                    String words = words_result.get单位名称().getWords();
                                                    et_self.setText("" + words);

                                                }
                                                if (words_result!=null&&!words_result.get社会信用代码().getWords().equals("无")) {
                                                    String words = words_result.get社会信用代码().getWords();
                                                    et_credit.setText("" + words);
                                                }
                                                if (words_result!=null&&!words_result.get法人().getWords().equals("无")) {
                                                    String words = words_result.get法人().getWords();
                                                    et_name.setText("" + words);
                                                }
                                                } catch (JsonSyntaxException e) {
                                                    e.printStackTrace();
                                                    clearCertification();
                                                    Util.showToast(mContext, "营业执照未能识别，请手动输入");
                                                    Log.d("sb", "run: 识别图片出错");
                                                }
                                            }
                                        });
                                    }
                                });
                        }
                    });
    }

    /**
     * Drops the parsed recognition result and blanks the four text fields. It runs when the image
     * list becomes empty or when recognition output cannot be parsed.
     */
    private void clearCertification() {
        liceniceBean = null;
        et_work_addr.setText("");
        et_self.setText("");
        et_credit.setText("");
        et_name.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result adds images and triggers recognition through refreshAdapter.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            refreshAdapter(PictureSelector.obtainMultipleResult(data));
        }
        // The preview screen returns the edited list, which replaces mPicList wholesale. An empty
        // list means the image was deleted, so the fields are cleared too.
        if (requestCode == MainConstant.REQUEST_CODE_MAIN && resultCode == MainConstant.RESULT_CODE_VIEW_IMG) {//预览页面回调
            ArrayList<String> list = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(list);
            if(mPicList.size() == 0){
                clearCertification();
            }
            mGridViewCertificateImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新adapter
     */
    private void refreshAdapter(List<LocalMedia> obtainMultipleResult) {
        // Only media marked as compressed are added, using their compressed path. Any other picked
        // item is ignored and triggers no recognition.
        for (LocalMedia localMedia : obtainMultipleResult) {
            if (localMedia.isCompressed()) {
                String compressPath = localMedia.getCompressPath();
                mPicList.add(compressPath);
                mGridViewCertificateImgAdapter.notifyDataSetChanged();
                recinglizePic(compressPath);

            }
        }
    }

    /**
     * Runs on a pool thread. Each non-empty local path is uploaded under a key built from the
     * member id, "certification" and the current millis, e.g. member 42 at 1234567 gives
     * store/SSV/42certification1234567.jpg. Entries starting with http are skipped because they
     * are already stored.
     */
    Runnable loadLocalPictureTask = new Runnable() {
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
            for (int i = 0; i < mPicList.size(); i++) {
                if (!StringHelper.isNull(mPicList.get(i)) && !mPicList.get(i).startsWith("http")) {
                    time = System.currentTimeMillis() + "";
                    storeImageType = "certification";
                    wxPath = "store/SSV/" + ValladorApplication.getMember(mContext).getId() + storeImageType + time + ".jpg";
                    mOss.upload(mPicList.get(i), wxPath);
                }
            }
        }
    };

    private void uploadImage(boolean update) {
        submitCount = 0;
        requireSubmitCount = 0;
        requireSubmitCount = mPicList.size();
        filterNetImg(mPicList);   /*  过滤null、网络图片 */
        if (requireSubmitCount > 0) {
            DefaultThreadPool.getInstance().execute(loadLocalPictureTask);
        } else {
            uploadImageurl = mPicList.get(0);
            realSubmitData(update);   //没有需要提交的本地照片
        }

    }

    /**
     * 过滤本地要上传的图片，获取网络图片&null
     *
     * @param setList
     */
    private void filterNetImg(ArrayList<String>... setList) {
        for (int x = 0; x < setList.length; x++) {
            for (int y = 0; y < setList[x].size(); y++) {
                if (StringHelper.isNull(setList[x].get(y)) || setList[x].get(y).startsWith("http")) {
                    requireSubmitCount--;
                }
            }
        }
    }

    /**
     * maxNum comes from the grid click handler as 1 minus the current image count.
     */
    private void selectPic(int maxNum) {
        PictureSelectorConfig.initMultiConfig(this, maxNum);
    }
    
    /**
     * time, storeImageType and wxPath are overwritten for each upload in loadLocalPictureTask.
     * wxPath's initial value is built from the empty strings above.
     */
    private String time = "";
    private String storeImageType = "";
    private String wxPath = "store/SSV/" + storeImageType + time + ".jpg";
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Builds the public object URL from the bucket name, the fixed regional endpoint and the
        // object key. The code then moves to the UI thread, because realSubmitData reads the
        // EditTexts.
        uploadImageurl = "http://" + request.getBucketName() + ".oss-cn-shanghai.aliyuncs.com" + "/" + request.getObjectKey();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToast(mContext, "图片上传成功");
                // Whether to add or update is decided here from whether a queried record is held,
                // the same rule onClick uses.
                realSubmitData(queryLicenceBean!=null);
            }
        });

    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On failure nothing is submitted, and the form keeps its contents so the user can
                // tap submit again.
                Util.showToast(mContext, "图片上传失败,请重试");
            }
        });
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onNetworkAction(final Response<?> response) {
        super.onNetworkAction(response);
        // A successful query shows the form panel. The first record in the list then fills the
        // fields and replaces the image with the stored URL, which is why a later resubmit skips
        // the upload.
        if (response.getCommand() == "license/2.9.99/queryLicense") {//查询
            ll_no_certification.setVisibility(View.GONE);
            ll_has_certification.setVisibility(View.VISIBLE);
            ArrayList<QueryLicenceBean> list = (ArrayList<QueryLicenceBean>) response.getContent();
            if(list != null && list.size() > 0){
                queryLicenceBean = list.get(0);
                et_self.setText(queryLicenceBean.getShopName());
                et_name.setText(queryLicenceBean.getLicenseName());
                et_work_addr.setText(queryLicenceBean.getLicensePlace());
                et_credit.setText(queryLicenceBean.getLicenseNumber());

                mPicList.clear();
                mPicList.add(queryLicenceBean.getLicenseImg());

                mGridViewCertificateImgAdapter.notifyDataSetChanged();
                String status = queryLicenceBean.getLicenseStatus();
                //0:待审核、1:通过、2:驳回
                ll_status.setVisibility(View.VISIBLE);
                if ("2".equals(status)) {
                    tv_status.setText("审核驳回");
                    tv_status.setTextColor(Color.parseColor("#FF4B23"));
                    tv_submit.setText("重新上传");
                    tv_submit.setVisibility(View.VISIBLE);
                } else if ("0".equals(status)) {
                    tv_status.setText("等待审核");
                    tv_status.setTextColor(Color.parseColor("#FF4B23"));
                    tv_submit.setVisibility(View.GONE);
                    enablePage(false);
                } else if ("1".equals(status)) {
                    tv_status.setText("审核通过");
                    tv_status.setTextColor(Color.parseColor("#00C908"));
                    tv_submit.setVisibility(View.VISIBLE);
                    tv_submit.setText("更新资料");
                }
            }

        }else if(response.getCommand() == "license/1.7.0/updateLicense" || response.getCommand() == "license/1.7.0/addLicense"){//更新|新增
            Util.showToast(mContext,response.getMsg());
            queryLicense();
        }
    }

    /**
     * 是否可编辑
     * @param enableEdit
     */
    private void enablePage(boolean enableEdit){
       this.enablePage = enableEdit;
        et_self.setEnabled(enablePage);
        et_name.setEnabled(enablePage);
        et_work_addr.setEnabled(enablePage);
        et_credit.setEnabled(enablePage);
        mGridViewCertificateImgAdapter.setCanEdit(enablePage);
        mGridViewCertificateImgAdapter.notifyDataSetChanged();
    }


    QueryLicenceBean queryLicenceBean;
    /**
     * Resets state before each query. It clears the failure flag and drops the old record, so a
     * tap before the reply takes the add path. It also restores the default prompt text and
     * re-enables editing, which a pending status locks again.
     */
    private void queryLicense(){
        isQueryFail = false;
        queryLicenceBean = null;
        tv_fail.setText("您还未上传营业执照");
        enablePage(true);
        ConnectionManager.getInstance().requestQueryLicense(mContext, true, networkProcess);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        if (response.getCommand() == "license/2.9.99/queryLicense") {
            // A 404 from the query means no licence exists yet. The upload prompt panel is shown
            // with a "click to upload" button, and isQueryFail stays false, so the next tap opens
            // the form.
            if(response.getCode() == 404){  //404 尚未上传营业执照
                ll_no_certification.setVisibility(View.VISIBLE);
                ll_has_certification.setVisibility(View.GONE);
                tv_submit.setVisibility(View.VISIBLE);
                tv_submit.setText("点击上传");
            }else{
                queryFail();
            }
        }else{
            // A failed add or update only shows the server message. The form and the record stay
            // as they were.
            Util.showToast(mContext,response.getMsg());
        }
    }


    /**
     * Shows the prompt panel with a retry message and a refresh label. The isQueryFail flag makes
     * the next submit tap call queryLicense again.
     */
    private void queryFail(){
        ll_no_certification.setVisibility(View.VISIBLE);
        ll_has_certification.setVisibility(View.GONE);
        isQueryFail = true;
        tv_fail.setText("当前营业执照查询失败\n请刷新重试");
        tv_submit.setText("刷新");
    }

    @Override
    protected void onErrorAction(String apiName, HandlerException handlerException) {
        super.onErrorAction(apiName, handlerException);
        // Transport errors on the query are treated like non-404 query failures. Errors from other
        // requests are left to the base class.
        if("license/2.9.99/queryLicense" == apiName){
           queryFail();
        }
    }
}
