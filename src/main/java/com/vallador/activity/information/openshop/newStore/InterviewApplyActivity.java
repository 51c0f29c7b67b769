/*
 * Collects an interview application: it shows the member's name, card number, signal and mobile,
 * lets the user pick a city from a list loaded from the server, and lets them choose up to two
 * pictures before submitting. Pictures are chosen one at a time. isHealth records which slot the
 * picker result fills in onActivityResult, and the local path is kept in healthLocalUrl or
 * consultLocalUrl. When a picture has been chosen, submitting runs a pooled task that uploads each
 * chosen file through OssHelper. onSuccess then maps each upload back to its slot, builds its
 * public URL and sends the application once every chosen upload has reported. Server replies come
 * back in onNetworkAction, told apart by their command string.
 */
package com.vallador.activity.information.openshop.newStore;

import android.content.Intent;
import android.view.View;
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
import com.vallador.engine.ValladorApplication;
import com.vallador.model.InterviewCityBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.SelectCityWindow;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.bumptech.glide.Glide;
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

/**
 * 面试申请
 */

public class InterviewApplyActivity extends NavigationActivity implements View.OnClickListener, OnUploadListener {

    private ImageView iv_consult;
    private ImageView iv_health;
    private TextView tv_name, tv_id, tv_wx, tv_phone, tv_submit, tv_select_city;
    RelativeLayout rl_notes;
    SelectCityWindow selectCityWindow;
    /**
     * Sample picture URLs that are handed to ShowMultiPictureActivity when the notes row is
     * tapped; filled in initVariables.
     */
    ArrayList<String> urls;
    InterviewCityBean.ListBean selectCity;
    private OssHelper mOss;
    /**
     * Local paths of the chosen pictures. Each stays null until picked; once set, they decide
     * which uploads run and how many successes onSuccess waits for.
     */
    private String healthLocalUrl;
    private String consultLocalUrl;
    /**
     * Public URLs built in onSuccess: reproductImg from the upload of healthLocalUrl, monthlyImg
     * from the upload of consultLocalUrl. Both are passed to requestAddInterview, and either may
     * still be null when only one picture was chosen.
     */
    private String reproductImg;
    private String monthlyImg;
    /**
     * Set just before the picker opens, so that onActivityResult knows whether the result belongs
     * to iv_health (true) or iv_consult (false).
     */
    private boolean isHealth;
    /**
     * Successful uploads counted for the current submit; reset to 0 before uploading and again
     * after each submission.
     */
    private int submitCount;
    /**
     * Timestamp shared by both object keys in one upload round.
     */
    String time;
    LinearLayout ll_interview;


    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_interview_apply);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        // Created here so that it exists before initEvents registers this activity as its upload
        // listener.
        mOss = new OssHelper(mContext);
        urls = new ArrayList<>();
        urls.add("https://oss.example/store/example/audition/mouth.png");
        urls.add("https://oss.example/store/example/audition/health.png");
    }


    private void setTitle() {
        registerHeadComponent("面试申请", 0, "返回", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        changeCommonHeaderBlack();


    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        ll_interview = findViewById(R.id.ll_interview);
        // A placeholder bean with an id already set, so selectCity is never null and getId can be
        // read at submit even if no city was picked.
        selectCity = new InterviewCityBean.ListBean();
        selectCity.setId("");
        ll_interview.setVisibility(View.GONE);
        rl_notes = findViewById(R.id.rl_notes);
        tv_name = findViewById(R.id.tv_name);
        tv_id = findViewById(R.id.tv_id);
        tv_wx = findViewById(R.id.tv_wx);
        tv_phone = findViewById(R.id.tv_phone);
        tv_submit = findViewById(R.id.tv_submit);
        tv_select_city = findViewById(R.id.tv_select_city);
        iv_consult = findViewById(R.id.iv_consult);
        iv_health = findViewById(R.id.iv_health);
        // Member fields come from the application-wide member. Signal and mobile show as empty
        // when null; otherwise they pass through StringHelper's display formatters.
        tv_name.setText(ValladorApplication.getMember(mContext).getRealName());
        tv_id.setText(ValladorApplication.getMember(mContext).getMemberCardno());
        tv_wx.setText(StringHelper.isNull(ValladorApplication.getMember(mContext).getSignal()) ? "" : StringHelper.showWXOrCard(ValladorApplication.getMember(mContext).getSignal()));
        tv_phone.setText(StringHelper.isNull(ValladorApplication.getMember(mContext).getMobile()) ? "" : StringHelper.showPhone(ValladorApplication.getMember(mContext).getMobile()));


    }

    @Override
    protected void initEvents() {
        iv_consult.setOnClickListener(this);
        iv_health.setOnClickListener(this);
        tv_select_city.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        rl_notes.setOnClickListener(this);
        // Upload results arrive in this activity's onProgress, onSuccess and onFailure.
        mOss.setUploadListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_consult:
                isHealth = false;
                selectPic(1);
                break;

            case R.id.iv_health:
                isHealth = true;
                selectPic(1);
                break;

            case R.id.tv_select_city:
                // Requests the city list; the reply opens SelectCityWindow in onNetworkAction.
                ConnectionManager.getInstance().requestInterviewCityPage(mContext, true, networkProcess, new LoadWindow(mContext));
                break;

            case R.id.tv_submit:
                // With no picture chosen the application is sent at once; otherwise the chosen
                // pictures are uploaded first and onSuccess sends it.
                if (StringHelper.isNull(healthLocalUrl) && StringHelper.isNull(consultLocalUrl)) {
                    ConnectionManager.getInstance().requestAddInterview(mContext, selectCity.getId(), monthlyImg, reproductImg, true, networkProcess, new LoadWindow(mContext));
                } else {
                    // Reset so that onSuccess counts only the uploads belonging to this submit.
                    submitCount = 0;
                    upLoadImage();
                }
                break;
            case R.id.rl_notes:
                // Shows the sample pictures in urls, with saving allowed.
                Intent intent = new Intent(mContext, ShowMultiPictureActivity.class);
                intent.putExtra("urls", urls);
                intent.putExtra("canSavePic", true);
                mContext.startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Runs on the thread pool through upLoadImage. It uploads each chosen picture under a key
     * built from a fixed folder, the member id, the slot name and the shared timestamp; for
     * example, member id 42 and time 1700000000000 give store/Audition/42health1700000000000.jpg.
     */
    Runnable loadLocalPictureTask = new Runnable() {
        @Override
        public void run() {
            // Without a helper nothing is uploaded. The toast is posted to the UI thread because
            // this code runs on a pool thread.
            if (mOss == null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showToast(mContext, "数据出现异常,请检查当前网络");
                    }
                });
            } else {
                time = System.currentTimeMillis() + "";
                if (!StringHelper.isNull(healthLocalUrl))

                {
                    String iamges1 = "store/Audition/" + ValladorApplication.getMember(mContext).getId() + "health" + time + ".jpg";
                    mOss.upload(healthLocalUrl, iamges1);
                }


                if (!StringHelper.isNull(consultLocalUrl))

                {
                    String iamges2 = "store/Audition/" + ValladorApplication.getMember(mContext).getId() + "consult" + time + ".jpg";
                    mOss.upload(consultLocalUrl, iamges2);
                }
            }
        }
    };

    private void upLoadImage() {
        DefaultThreadPool.getInstance().execute(loadLocalPictureTask);
    }

    /**
     * maxCount is passed to the picker config; both callers ask for one picture.
     */
    private void selectPic(int maxCount) {
        PictureSelectorConfig.initMultiConfig(this, maxCount);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture selector request code
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            // Only the first result is used, and only when it has a compressed path; otherwise the
            // slot and its preview stay as they were.
            if (images.get(0).isCompressed()) {
                String path = images.get(0).getCompressPath();
                if (isHealth) {
                    healthLocalUrl = path;
                    Glide.with(mContext).load(healthLocalUrl).into(iv_health);
                } else {
                    consultLocalUrl = path;
                    Glide.with(mContext).load(consultLocalUrl).into(iv_consult);
                }
            }
        }

    }


    @Override
    protected void loadData() {
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The city page reply builds and shows a picker whose choice replaces selectCity and the
        // label text. A completed add opens ApplySuccessActivity and closes this screen.
        if (response.getCommand() == "storeInterview/2.9.27/queryInterviewCityPage") {
            InterviewCityBean interviewCityBean = (InterviewCityBean) response.getContent();
            ArrayList<InterviewCityBean.ListBean> cityList = interviewCityBean.getList();
            selectCityWindow = new SelectCityWindow(mContext, cityList);
            selectCityWindow.setmSelectCity(new SelectCityWindow.SelectCity() {
                @Override
                public void selectCity(InterviewCityBean.ListBean Citybean) {
                    selectCity = Citybean;
                    tv_select_city.setText(Citybean.getCity());
                }
            });
            selectCityWindow.show();
        } else if (response.getCommand() == "storeInterview/2.9.27/addInterview") {
            startActivity(ApplySuccessActivity.class);
            finish();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // canSubmit is true only when both pictures were chosen, and then two successes are
        // awaited; with one picture, the first success submits. For example, with both chosen, the
        // first success makes the count 1 and waits, and the second makes it 2, submits and resets
        // it to 0.
        submitCount++;
        boolean canSubmit = false;
        if (!StringHelper.isNull(healthLocalUrl) && !StringHelper.isNull(consultLocalUrl)) {
            canSubmit = true;
        }

        // The uploaded file's local path is compared with the stored paths to decide which URL
        // field it fills; the URL itself is built from the bucket name and the object key.
        String url = request.getUploadFilePath();

        if (!StringHelper.isNull(url) && url.equals(healthLocalUrl)) {
            this.reproductImg = "http://" + request.getBucketName() + ".oss-cn-shanghai.aliyuncs.com/" + request.getObjectKey();
        } else if (!StringHelper.isNull(url) && url.equals(consultLocalUrl)) {
            this.monthlyImg = "http://" + request.getBucketName() + ".oss-cn-shanghai.aliyuncs.com/" + request.getObjectKey();
        }
        if (canSubmit && submitCount == 2) {
            submitCount = 0;
            ConnectionManager.getInstance().requestAddInterview(mContext, selectCity.getId(), monthlyImg, reproductImg, true, networkProcess, new LoadWindow(mContext));
            // Toasts go through runOnUiThread so that they show on the UI thread whichever thread
            // delivers the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Util.showToast(mContext, "图片上传成功");
                }
            });
        } else if (!canSubmit) {
            submitCount = 0;
            ConnectionManager.getInstance().requestAddInterview(mContext, selectCity.getId(), monthlyImg, reproductImg, true, networkProcess, new LoadWindow(mContext));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Util.showToast(mContext, "图片上传成功");
                }
            });
        }
    }

    /**
     * A failure neither counts toward submitCount nor submits. The next submit starts a fresh
     * count.
     */
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToast(mContext, "图片上传失败,请重新上传");

            }
        });
    }
}
