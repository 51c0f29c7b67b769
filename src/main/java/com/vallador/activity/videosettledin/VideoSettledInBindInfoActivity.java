/*
 * Fills in the member code, nickname, level and dealer ID from the VideoSettledInBean extra, keeps
 * the chosen screenshot path in mPicList, and sends the binding in two stages. A tap on tv_bind
 * runs uploadImage, which counts the local paths that do not start with http into
 * requireSubmitCount. If there are any, loadLocalPictureTask uploads them to OSS on
 * DefaultThreadPool; otherwise realSubmitData posts at once. Each OSS success raises submitCount
 * and stores the resulting URL in uploadImageurl, and the success that makes both counters equal
 * triggers realSubmitData, whose JSON post opens VideoSettledInBindSuccessActivity when a body
 * comes back. mPicList is shared by the grid adapter, the picture viewer result and the upload
 * task.
 */
package com.vallador.activity.videosettledin;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.personal.wxcircleaddpic.GridViewAdapter;
import com.vallador.activity.personal.wxcircleaddpic.MainConstant;
import com.vallador.activity.personal.wxcircleaddpic.PictureSelectorConfig;
import com.vallador.activity.personal.wxcircleaddpic.PlusImageActivity;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.VideoSettledInBean;
import com.vallador.net.Api;
import com.vallador.ui.ValladorGridView;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Screen for attaching one member-number screenshot and submitting the video-account binding. It
 * gets OSS upload callbacks through OnUploadListener. Once the bean's status is review-passed, it
 * only shows the bound state, and its button goes back to ValladorActivity.
 */
public class VideoSettledInBindInfoActivity extends NavigationActivity implements View.OnClickListener, OnUploadListener {
    TextView tv_is_binded, tv_num, tv_nickname, tv_bind, tv_level, tv_microl_no, tv_see_example;
    private ValladorGridView gridView;
    RequestOptions requestOptions;
    /**
     * Read from the "videoSettledInBean" intent extra; when it is null no labels are filled,
     * isPass stays false and realSubmitData refuses to post.
     */
    VideoSettledInBean videoSettledInBean;
    /**
     * True only when initViews finds the bean's status equal to REVIEWSUCCESS.code; it turns
     * tv_bind into a way back to ValladorActivity instead of a submit button.
     */
    private boolean isPass;
    /**
     * Guards realSubmitData against a second post. Only a missing bean or a request error clears
     * it, so after a successful post it stays true for the rest of this screen's life.
     */
    private boolean isSubmiting;
    /**
     * Set to true once the save request answers with a non-null body.
     */
    private volatile boolean submitsuccess;
    GridViewAdapter mGridViewCertificateImgAdapter;
    private LinearLayout ll_img;
    private OssHelper mOss;//涉及到存在本地的需要上传到阿里云的对象，需先对其进行OSS初始化
    /**
     * Uploads exactly the entries that filterNetImg does not subtract, namely non-empty paths not
     * starting with "http", so the number of upload calls matches requireSubmitCount.
     */
    Runnable loadLocalPictureTask = new Runnable() {
        @Override
        public void run() {
            if (mOss != null) {
                for (int i = 0; i < mPicList.size(); i++) {
                    if (!StringHelper.isNull(mPicList.get(i)) && !mPicList.get(i).startsWith("http")) {
                        String timeStamp = System.currentTimeMillis() + "";
                        // The key is "videosettlein/" followed by the member id, the current
                        // millis and ".jpg". For example, id "42" at millis 123 gives
                        // "videosettlein/42123.jpg". onSuccess looks for the "videosettlein"
                        // prefix before keeping the URL.
                        String objectKey = "videosettlein" + "/" + ValladorApplication.getMember(mContext).getId() + timeStamp+".jpg";
                        // The outcome of each upload comes back through onSuccess or onFailure,
                        // because initEvents registers this activity as the upload listener.
                        mOss.upload(mPicList.get(i), objectKey);
                    }
                }
            } else {
                // The task runs on a pool thread, so the toast is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showToast(mContext, "数据出现异常,请检查当前网络");
                    }
                });
            }


        }
    };
    /**
     * Holds either local file paths from the picker or http URLs. The adapter is given this same
     * list, so changes become visible after notifyDataSetChanged. The adapter caps it at one
     * picture.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * The last OSS URL whose key contains "videosettlein", sent as urlPath. The adapter's remove
     * callback resets it to empty when the list becomes empty.
     */
    private String uploadImageurl = "";
    private String type = "video";

    Gson gson = new Gson();

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        // The layout must be set here, before initViews calls findViewById.
        setContentView(R.layout.video_settled_in_bind_info_activity);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        isShowToast = false;
        setSwipeBackEnable(false);
        // Created here so that initEvents can attach the upload listener and the upload task finds
        // it non-null.
        mOss = new OssHelper(mContext);
        videoSettledInBean = (VideoSettledInBean) getIntent().getSerializableExtra("videoSettledInBean");
    }

    @Override
    protected void initViews() {
        setTitle();
        ll_img = findViewById(R.id.ll_img);
        tv_is_binded = findViewById(R.id.tv_is_binded);
        tv_num = findViewById(R.id.tv_num);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_bind = findViewById(R.id.tv_bind);
        tv_level = findViewById(R.id.tv_level);
        tv_microl_no = findViewById(R.id.tv_microl_no);
        tv_see_example = findViewById(R.id.tv_see_example);
        gridView = findViewById(R.id.gridView_certification);
        initGridView();
        if (videoSettledInBean != null) {
            // A matching status hides the picture section, shows the bound label and relabels the
            // button, so the screen only displays the existing binding.
            if (VideoSettledInStatus.REVIEWSUCCESS.code.equals(videoSettledInBean.getStatus())) {
                isPass = true;
                tv_is_binded.setVisibility(View.VISIBLE);
                ll_img.setVisibility(View.GONE);
                tv_bind.setText("返回");
            }
            // Each label falls back to an empty value when the bean field is empty according to
            // StringHelper.isNull.
            tv_num.setText("会员编号：" + (StringHelper.isNull(videoSettledInBean.getThirdPartyCode()) ? "" : videoSettledInBean.getThirdPartyCode()));
            tv_nickname.setText("昵称：" + (StringHelper.isNull(videoSettledInBean.getName()) ? "" : videoSettledInBean.getName()));
            tv_level.setText("等级：" + (StringHelper.isNull(videoSettledInBean.getLevel()) ? "" : videoSettledInBean.getLevel()));
            // The dealer ID comes from the logged-in member's card number, the same value
            // realSubmitData sends as microNo.
            tv_microl_no.setText("经销商ID：" + ValladorApplication.getMember(mContext).getMemberCardno());
        }
    }

    private void setTitle() {
        registerHeadComponent("视频号入驻", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoSettledInBindInfoActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void initEvents() {

        tv_bind.setOnClickListener(this);
        tv_see_example.setOnClickListener(this);
        mOss.setUploadListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    public void onClick(View v) {
        // When the filter returns false, the click is tracked and otherwise ignored.
        if (!ClickFilter.filter()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_bind:
                if (isPass) {
                    AppManager.getInstance().backTargetActivity(ValladorActivity.class);
                } else {
                    // Submitting needs either a picked picture or a URL kept from an earlier
                    // upload. For example, an empty list with uploadImageurl already set still
                    // reaches uploadImage, which then submits directly.
                    if (mPicList.size() < 1 && StringHelper.isNull(uploadImageurl)) {
                        Util.showToast(mContext, "请先上传会员编号截图");
                    } else {
                        uploadImage();
                    }
                }
                break;
            case R.id.tv_see_example:
                startActivity(VideoSettledInExampleActivity.class);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Counts the OSS successes of the current attempt; uploadImage resets it on every tap.
     */
    private int submitCount;
    /**
     * Starts at mPicList.size(), and filterNetImg then lowers it by each empty or http entry.
     */
    private int requireSubmitCount;

    private void uploadImage() {
        submitCount = 0;
        requireSubmitCount = 0;
        requireSubmitCount = mPicList.size();
        filterNetImg(mPicList);
        if (requireSubmitCount > 0) {//会员编号照片满足上传
            DefaultThreadPool.getInstance().execute(loadLocalPictureTask);
        } else {//证件图片上传满足
            realSubmitData();
        }
    }

    /**
     * This must run after requireSubmitCount has been set to the total size, because it only
     * decrements that shared counter, once per skipped entry across all lists passed.
     */
    private void filterNetImg(ArrayList<String>... lists) {
        for (int j = 0; j < lists.length; j++) {
            for (int i = 0; i < lists[j].size(); i++) {
                if (StringHelper.isNull(lists[j].get(i)) || lists[j].get(i).startsWith("http")) {
                    requireSubmitCount--;
                }
            }
        }
    }

    private void initGridView() {
        mGridViewCertificateImgAdapter = new GridViewAdapter(mContext, mPicList);
        mGridViewCertificateImgAdapter.setRoundImg(true);
        // Clearing the URL when the last picture is removed makes the submit check in onClick fail
        // until a new picture is chosen.
        mGridViewCertificateImgAdapter.setmRemoveImg(new GridViewAdapter.RemoveImg() {
            @Override
            public void romove(List<String> pictureList) {
                if (pictureList.size() == 0) {
                    uploadImageurl = "";
                }
            }
        });
        mGridViewCertificateImgAdapter.setMiniPic(true);
        mGridViewCertificateImgAdapter.setMaxSelectNum(1);
        gridView.setAdapter(mGridViewCertificateImgAdapter);
        mGridViewCertificateImgAdapter.setImageResource(R.drawable.ico_settled_in_add_pic);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With one picture present, the last child is that picture and opens the viewer.
                // With an empty list, the tap asks the picker for 1 - 0 = 1 picture.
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
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        // The viewer answers REQUEST_CODE_MAIN with RESULT_CODE_VIEW_IMG and an "img_list", which
        // then replaces mPicList.
        startActivityForResult(intent, MainConstant.REQUEST_CODE_MAIN);
    }

    /**
     * The count is passed to PictureSelectorConfig as the number still allowed; the picks come
     * back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void selectPic(int selectNum) {
        PictureSelectorConfig.initMultiConfig(this, selectNum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PictureConfig.CHOOSE_REQUEST is the request code checked here for the picture selector result.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            refreshAdapter(selectList);
        }
        // The viewer's list replaces mPicList as a whole, so deletions made there carry over. This
        // branch reads data without a null check.
        if (requestCode == MainConstant.REQUEST_CODE_MAIN && resultCode == MainConstant.RESULT_CODE_VIEW_IMG) {
            ArrayList imgList = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(imgList);
            mGridViewCertificateImgAdapter.notifyDataSetChanged();
        }
    }

    private void refreshAdapter(List<LocalMedia> list) {
        for (LocalMedia media : list) {
            // Uncompressed selections fail this check and are not added at all.
            if (media.isCompressed()) {//如果压缩了 上传压缩的路径
                String path = media.getCompressPath();
                mPicList.add(path);
                mGridViewCertificateImgAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // This locks the activity. realSubmitData is a synchronized instance method on the same
        // monitor, so calling it inside this block re-enters the lock.
        synchronized (this) {
            submitCount++;
            Log.d("测试图片", "run: " + submitCount + "~~~~" + requireSubmitCount);
            // The public URL is built from the request's bucket name and object key in a fixed
            // region host.
            String url = "http://" + request.getBucketName() + ".oss-cn-shanghai.aliyuncs.com/" + request.getObjectKey();
            if (url.contains("videosettlein")) {
                uploadImageurl = url;
            }
            // Submitting happens only on the success that brings the counters level. For example,
            // with one required upload, the first success gives 1 == 1. A failed upload never
            // increments submitCount, so that attempt never submits, and the next tap resets both
            // counters.
            if (submitCount == requireSubmitCount) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showToast(mContext, "图片上传成功");
                    }
                });
                // Only the toast is moved to the UI thread; realSubmitData runs on the thread that
                // delivered this callback.
                realSubmitData();
            }

        }
    }

    /**
     * The first call sets isSubmiting before any other check, so a later call returns at once
     * until a missing bean or a failed request clears it again.
     */
    private synchronized void realSubmitData() {
        if (isSubmiting) return;
        isSubmiting = true;
        if (videoSettledInBean == null) {
            isSubmiting = false;
            Util.showToast(mContext, "获取视频号数据异常，请退出页面重新获取");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        // The id is added only when the bean carries a non-empty one.
        if (!StringHelper.isNull(videoSettledInBean.getId())) {
            jsonObject.addProperty("id", videoSettledInBean.getId());
        }
        jsonObject.addProperty("nick", videoSettledInBean.getName());
        jsonObject.addProperty("microNo", ValladorApplication.getMember(mContext).getMemberCardno());
        jsonObject.addProperty("platform", "1");
        jsonObject.addProperty("thirdPartyCode", videoSettledInBean.getThirdPartyCode());
        jsonObject.addProperty("thirdPartyId", videoSettledInBean.getThirdPartyId());
        jsonObject.addProperty("level", videoSettledInBean.getLevel());
        // When the attempt needed no upload, this is the URL kept from an earlier success.
        jsonObject.addProperty("urlPath", uploadImageurl);
        OkHttpManager.getInstance().postJson(Api.BASE_URL + "/thirdPartyPlatformBind/2.9.6/saveInfo", gson.toJson(jsonObject), new LoadCallBack<String>(mContext) {
            @Override
            protected void onSuccess(Call call, okhttp3.Response response, String data) {
                // Any non-null body counts as success. isSubmiting is left true, so further taps
                // cannot post again.
                if (data != null) {
                    submitsuccess=true;
                    startActivity(VideoSettledInBindSuccessActivity.class);
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // Clearing the flag lets the user retry. The error toast is posted through tv_bind
                // so it runs on the UI thread.
                isSubmiting = false;
                if (e != null) {
                    tv_bind.post(new Runnable() {
                        @Override
                        public void run() {
                            Util.showToast(mContext, e.getMessage());
                        }
                    });
                }
            }
        }, null);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Only a toast is shown; submitCount stays below requireSubmitCount, so this attempt ends
        // without posting.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToast(mContext, "图片上传失败,请重新上传");
                Log.d("测试图片", "run: "+request.getObjectKey());
            }
        });
    }

    @Override
    public void onProgress(PutObjectRequest request, long progress, long max) {

    }
}
