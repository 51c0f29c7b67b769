/*
 * Collects store renovation photos in four sections (front view, showroom, operation steps,
 * training), uploads them to OSS and then sends the resulting URLs to the server. Each
 * ValladorGridView is backed by its own path list, and a tap stores the section number in type;
 * that field later routes the picker or preview result back into the matching list in
 * onActivityResult. Submitting checks that every section has its required count, then a pooled
 * thread starts one OSS upload per picture. onSuccess and onFailure count the replies under a
 * lock; when all seven succeed, the URLs are wrapped as SubmitImageBean, serialized with Gson and
 * posted with the store id, and the server reply closes the screen.
 */
package com.vallador.activity.information.openshop.newStore;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.R;
import com.vallador.activity.ShowMultiPictureActivity;
import com.vallador.activity.information.openshop.SubmitImageBean;
import com.vallador.activity.personal.wxcircleaddpic.GridViewAdapter;
import com.vallador.activity.personal.wxcircleaddpic.PictureSelectorConfig;
import com.vallador.activity.personal.wxcircleaddpic.PlusImageActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.ValladorGridView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.google.gson.Gson;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @des   门店-上传装修照片
 */
public class NewSubmitFixtureImageYYZXActivity extends NavigationActivity implements View.OnClickListener, OnUploadListener {


    /**
     * Created in initVariables; upload results come back through this activity's OnUploadListener
     * methods, registered in initEvents.
     */
    private OssHelper mOss;
    /**
     * One adapter per section, each bound to the path list of the same section, so
     * notifyDataSetChanged on it redraws only that grid.
     */
    private GridViewAdapter mGridViewAddImgAdapter, mGridViewAddImgShowroomAdapter,mGridViewAddImgJYAdapter,mGridViewAddImgTrainAdapter;

    private ValladorGridView gridView, gridView_showroom,gridView_jy,gridView_train;//正面图，展厅，操作步骤，培训
    TextView tv_submit;
    LinearLayout ll_zxpx;
    RelativeLayout rl_notes_foreground;//正面照片填写说明
    RelativeLayout rl_notes_yyzx_culture;//文化页照片填写说明
    RelativeLayout rl_notes_work;//操作步骤照片填写说明
    RelativeLayout rl_notes_showroom;//展厅照片填写说明
    private ArrayList<String> mPicList = new ArrayList<>();//正面图
    private ArrayList<String> mPicListShowroom = new ArrayList<>();//开店展厅

    private ArrayList<String> mPicListJY = new ArrayList<>();//精油熏蒸操作步骤
    private ArrayList<String> mPicListTrain = new ArrayList<>();//精油培训

    private ArrayList<String> mAppearanceSubmitUrls = new ArrayList<>();//上传成功后的正面图地址
    private ArrayList<String> mShowroomSubmitUrls = new ArrayList<>();//开店展厅

    private ArrayList<String> mEssentialOilSubmitUrls = new ArrayList<>();//精油熏蒸操作步骤
    private ArrayList<String> mTrainSubmitUrls = new ArrayList<>();//精油培训

    /**
     * Rebuilt in onSuccess from the four URL lists just before it is serialized; clearSubmitUrls
     * does not empty it, so it keeps the last payload until the next full round.
     */
    private ArrayList<SubmitImageBean> mSubmitUrls = new ArrayList<>();//上传图片
    Gson gson;
    /**
     * id comes from the launching intent and is sent with the final upload request to identify the
     * store.
     */
    String id, level;
    /**
     * These example lists are only opened in ShowMultiPictureActivity from the note rows; they are
     * never uploaded.
     */
    ArrayList<String> urlsForeground;//正面示例图
    ArrayList<String> urlsCulture;//文化页示例图

    ArrayList<String> urlsShowroom;//展厅示例图
    ArrayList<String> urlsWork;//操作步骤示例图
    /**
     * Counts successful uploads in the current round, and is reset to 0 when a round ends.
     */
    private int submitCount; //上传成功次数
    /**
     * Together with submitCount, tells when all requireSubmitCount uploads of a round have
     * reported back.
     */
    private int failCount; //上传失败次数
    /**
     * volatile because it is set on the UI thread and reset from upload callbacks or the worker
     * thread; while true, further taps on submit are ignored.
     */
    private volatile boolean isUploading; //是否正在上传
    /**
     * Must stay unchanged between opening the picker or preview and its result, since the result
     * handling reads it to pick the target list.
     */
    private int type; //gridview分区 1为正面图 2为展厅 3为操作步骤 4为培训
    /**
     * Rewritten for every object key on the worker thread; it only serves to make keys unique.
     */
    private String time;//时间
    /**
     * 7 equals the 1 + 2 + 2 + 2 pictures that the submit check requires and the grid limits
     * allow, so one round starts exactly this many uploads.
     */
    private int requireSubmitCount = 7;//需要提交图片张数


    /**
     * Sets the layout before the view lookups in initViews and fills the four example URL lists
     * shown by the note rows.
     */
    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_submit_fixture_imageyyzx);
        mOss = new OssHelper(mContext);
        gson = new Gson();

        //正面示例图
        urlsForeground = new ArrayList<>();
        urlsForeground.add("https://images.example/store/example/YYZX/foreground_1.jpg");
        //展厅示例图
        urlsShowroom = new ArrayList<>();
        urlsShowroom.add("https://images.example/store/example/YYZX/show_1.jpg");
        urlsShowroom.add("https://images.example/store/example/YYZX/show_2.jpg");
        //操作步骤示例图
        urlsWork = new ArrayList<>();
        urlsWork.add("https://images.example/store/example/YYZX/work_1.jpg");
        urlsWork.add("https://images.example/store/example/YYZX/work_2.jpg");
        //文化页示例图
        urlsCulture = new ArrayList<>();
        urlsCulture.add("https://images.example/store/example/YYZX/culture_1.jpg");
        urlsCulture.add("https://images.example/store/example/YYZX/culture_2.jpg");

    }

    /**
     * Reads the store id and level passed by the caller; id is needed later by the upload request.
     */
    @Override
    protected void loadData() {
        id = getIntent().getStringExtra("id");
        level = getIntent().getStringExtra("level");

    }

    /**
     * Back button only finishes the activity; an upload already running keeps reporting to this
     * instance.
     */
    private void setTitle() {
        registerHeadComponent("上传装修照片", 0, "返回", 0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "", 0, null);
    }

    /**
     * Grids must be found before initGridView attaches adapters to them.
     */
    @Override
    protected void initViews() {
        setTitle();
        rl_notes_foreground = (RelativeLayout) findViewById(R.id.rl_notes_foreground);
        rl_notes_yyzx_culture = (RelativeLayout) findViewById(R.id.rl_notes_yyzx_culture);
        rl_notes_work = (RelativeLayout) findViewById(R.id.rl_notes_work);
        rl_notes_showroom = (RelativeLayout) findViewById(R.id.rl_notes_showroom);
        gridView = (ValladorGridView) findViewById(R.id.gridView);
        gridView_showroom = (ValladorGridView) findViewById(R.id.gridView_showroom);
        gridView_jy= (ValladorGridView) findViewById(R.id.gridView_jy);
        gridView_train= (ValladorGridView) findViewById(R.id.gridView_train);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        initGridView();
    }

    /**
     * Each section gets the same click logic with its own limit: front view allows 1 picture, the
     * other three allow 2.
     */
    private void initGridView() {
        //正面图
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);
        mGridViewAddImgAdapter.setMaxSelectNum(1);
        gridView.setAdapter(mGridViewAddImgAdapter);
        mGridViewAddImgAdapter.setImageResource(R.drawable.ico_click_add_image);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                type = 1;
                // The last cell opens the picker for the remaining slots unless the section is
                // already full, in which case it is an image and opens the preview. Example:
                // showroom holds 1 path, so the last cell calls selectPic(2 - 1) = selectPic(1).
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

        //开店展厅
        mGridViewAddImgShowroomAdapter = new GridViewAdapter(mContext, mPicListShowroom);
        mGridViewAddImgShowroomAdapter.setMaxSelectNum(2);
        mGridViewAddImgShowroomAdapter.setImageResource(R.drawable.ico_click_add_image);
        gridView_showroom.setAdapter(mGridViewAddImgShowroomAdapter);
        gridView_showroom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                type = 2;
                if (position == parent.getChildCount() - 1) {
                    if (mPicListShowroom.size() == 2) {
                        viewPluImg(position);
                    } else {
                        selectPic(2 - mPicListShowroom.size());
                    }
                } else {
                    viewPluImg(position);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        //精油操作步骤
        mGridViewAddImgJYAdapter = new GridViewAdapter(mContext, mPicListJY);
        mGridViewAddImgJYAdapter.setMaxSelectNum(2);
        mGridViewAddImgJYAdapter.setImageResource(R.drawable.ico_click_add_image);
        gridView_jy.setAdapter(mGridViewAddImgJYAdapter);
        gridView_jy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                type = 3;
                if (position == parent.getChildCount() - 1) {
                    if (mPicListJY.size() == 2) {
                        viewPluImg(position);
                    } else {
                        selectPic(2 - mPicListJY.size());
                    }
                } else {
                    viewPluImg(position);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        //精油培训
        mGridViewAddImgTrainAdapter = new GridViewAdapter(mContext, mPicListTrain);
        mGridViewAddImgTrainAdapter.setMaxSelectNum(2);
        mGridViewAddImgTrainAdapter.setImageResource(R.drawable.ico_click_add_image);
        gridView_train.setAdapter(mGridViewAddImgTrainAdapter);
        gridView_train.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                type = 4;
                if (position == parent.getChildCount() - 1) {
                    if (mPicListTrain.size() == 2) {
                        viewPluImg(position);
                    } else {
                        selectPic(2 - mPicListTrain.size());
                    }
                } else {
                    viewPluImg(position);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

    }

    /**
     * Opens PlusImageActivity on the current section's list with request code 10; its result (code
     * 11) replaces that list in onActivityResult.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        if (type == 1) {//正面图
            intent.putStringArrayListExtra("img_list", mPicList);
        } else if (type == 2) {//开店展厅
            intent.putStringArrayListExtra("img_list", mPicListShowroom);
        } else if (type == 3) {//精油操作步骤
            intent.putStringArrayListExtra("img_list", mPicListJY);
        }  else if (type == 4) {//精油培训
            intent.putStringArrayListExtra("img_list", mPicListTrain);
        }
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * maxTotal caps how many pictures the picker may return, so a section cannot exceed its grid
     * limit; the result arrives under PictureConfig.CHOOSE_REQUEST.
     */
    private void selectPic(int maxTotal) {
        PictureSelectorConfig.initMultiConfig(this, maxTotal);
    }

    /**
     * Appends the picked pictures to the section chosen by type and refreshes that grid.
     */
    private void refreshAdapter(List<LocalMedia> picList) {
        for (LocalMedia localMedia : picList) {
            //被压缩后的图片路径
            if (localMedia.isCompressed()) {
                String compressPath = localMedia.getCompressPath();
                if (type == 1) {//正面图
                    mPicList.add(compressPath);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                } else if (type == 2) {//开店展厅
                    mPicListShowroom.add(compressPath);
                    mGridViewAddImgShowroomAdapter.notifyDataSetChanged();
                }
                else if (type == 3) {//精油
                    mPicListJY.add(compressPath);
                    mGridViewAddImgJYAdapter.notifyDataSetChanged();
                }
                else if (type == 4) {//精油
                    mPicListTrain.add(compressPath);
                    mGridViewAddImgTrainAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Handles two results: new picks from the picture selector, which are appended, and the edited
     * list from the preview screen, which replaces the section list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // 图片选择结果回调
                    List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(picList);
                }
                break;
        }
        // Code 11 on request 10 means the preview screen returned its list; clearing first keeps
        // removed pictures from staying in the grid.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> select_List = data.getStringArrayListExtra("img_list");
            if (type == 1) {
                mPicList.clear();
                mPicList.addAll(select_List);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            } else if (type == 2) {
                mPicListShowroom.clear();
                mPicListShowroom.addAll(select_List);
                mGridViewAddImgShowroomAdapter.notifyDataSetChanged();
            }else if (type == 3) {
                mPicListJY.clear();
                mPicListJY.addAll(select_List);
                mGridViewAddImgJYAdapter.notifyDataSetChanged();
            } else if (type == 4) {
                mPicListTrain.clear();
                mPicListTrain.addAll(select_List);
                mGridViewAddImgTrainAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Registering this activity as upload listener is what routes OSS results to onSuccess and
     * onFailure.
     */
    @Override
    protected void initEvents() {
        tv_submit.setOnClickListener(this);
        mOss.setUploadListener(this);
        rl_notes_foreground.setOnClickListener(this);
        rl_notes_showroom.setOnClickListener(this);
        rl_notes_work.setOnClickListener(this);
        rl_notes_yyzx_culture.setOnClickListener(this);
    }

    /**
     * Handles the submit button and the four note rows, each of which opens its example pictures
     * with saving allowed.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.tv_submit://点击上传
                // Each section must hold at least its full count (1, 2, 2, 2) before any upload
                // starts.
                if (mPicList.size() < 1 || mPicListShowroom.size() < 2||mPicListJY.size() < 2||mPicListTrain.size() < 2) {
                    Util.showToast(mContext, "上传图片数量不够");
                } else if (!isUploading) {
                    isUploading = true;
                    upLoadImage();
                }
                break;

            case R.id.rl_notes_foreground://正面示例图
                 intent = new Intent(mContext, ShowMultiPictureActivity.class);
                intent.putExtra("urls",urlsForeground);
                intent.putExtra("canSavePic",true);
                mContext.startActivity(intent);
                break;
            case R.id.rl_notes_showroom://展厅示例图
                intent = new Intent(mContext, ShowMultiPictureActivity.class);
                intent.putExtra("urls",urlsShowroom);
                intent.putExtra("canSavePic",true);
                mContext.startActivity(intent);
                break;
            case R.id.rl_notes_work://操作步骤示例图
                intent = new Intent(mContext, ShowMultiPictureActivity.class);
                intent.putExtra("urls",urlsWork);
                intent.putExtra("canSavePic",true);
                mContext.startActivity(intent);
                break;
            case R.id.rl_notes_yyzx_culture://文化页示例图
                intent = new Intent(mContext, ShowMultiPictureActivity.class);
                intent.putExtra("urls",urlsCulture);
                intent.putExtra("canSavePic",true);
                mContext.startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    /**
     * 上传装修图片
     */
    private void upLoadImage() {
        // Runs the upload loop off the UI thread, because it builds keys and starts every OSS
        // request in sequence.
        DefaultThreadPool.getInstance().execute(loadLocalPictureTask);
    }


    //上传本地图片
    Runnable loadLocalPictureTask = new Runnable() {
        @Override
        public void run() {
            // Without a helper the round is abandoned: the flag is reset so the user can tap
            // submit again, and the toast is posted to the UI thread.
            if (mOss == null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showToast(mContext, "数据出现异常,请检查当前网络");
                    }
                });
                isUploading = false;
                return;
            }
            //上传正面图
            for (int i = 0; i < mPicList.size(); i++) {
                // Key layout is prefix + member id + section tag + index + millis + ".jpg", e.g.
                // member 42, index 0, time 1000 gives
                // "store/fixture/42foreground_android01000.jpg". The section tag is what onSuccess
                // later matches to sort the URL.
                time = System.currentTimeMillis() + "";
                String objectKey = "store/fixture/" + ValladorApplication.getMember(mContext).getId()
                        + "foreground_android" + i + time + ".jpg";
                mOss.upload(mPicList.get(i), objectKey);
            }

            //上传展厅图
            for (int i = 0; i < mPicListShowroom.size(); i++) {
                time = System.currentTimeMillis() + "";
                String objectKey = "store/fixture/" + ValladorApplication.getMember(mContext).getId()
                        + "show_android" + i + time + ".jpg";
                mOss.upload(mPicListShowroom.get(i), objectKey);
            }
            //上传操作步骤图
            for (int i = 0; i < mPicListJY.size(); i++) {
                time = System.currentTimeMillis() + "";
                String objectKey = "store/fixture/" + ValladorApplication.getMember(mContext).getId()
                        + "work_android" + i + time + ".jpg";
                mOss.upload(mPicListJY.get(i), objectKey);
            }

            //上传培训图
            for (int i = 0; i < mPicListTrain.size(); i++) {
                time = System.currentTimeMillis() + "";
                String objectKey = "store/fixture/" + ValladorApplication.getMember(mContext).getId()
                        + "culture_android" + i + time + ".jpg";
                mOss.upload(mPicListTrain.get(i), objectKey);
            }

        }
    };


    /**
     * Progress is not shown; the method only satisfies the listener interface.
     */
    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    /**
     * Synchronized on the activity, the same lock onFailure uses, so the counters and URL lists
     * stay consistent whichever thread delivers a callback.
     */
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        //当submitCount值等于需要提交图片的总数，则恢复submitCount的计数并执行提交图片到服务器的操作
        synchronized (this) {
            submitCount++;
            String objectKey = request.getObjectKey();
            String bucketName = request.getBucketName();
            // The public URL is built from the bucket and key of the finished request, not taken
            // from the result object.
            String endpoint = "oss-cn-shanghai.aliyuncs.com";
            String url = "http://" + bucketName + "." + endpoint + "/" + objectKey;
            // Sorting depends on the tag placed in the key by loadLocalPictureTask; the checks run
            // in this order and the first match wins.
            if (url.contains("foreground")) {
                mAppearanceSubmitUrls.add(url);//正立面图
            } else if (url.contains("show")) {
                mShowroomSubmitUrls.add(url);
            } else if (url.contains("work")) {
                mEssentialOilSubmitUrls.add(url);
            } else if (url.contains("culture")) {
                mTrainSubmitUrls.add(url);
            }
            // Only a round in which all seven uploads succeed is submitted; the beans are added in
            // section order, front view, showroom, operation steps, training, each section with
            // its own type code.
            if (submitCount == requireSubmitCount) {
                mSubmitUrls.clear();
                submitCount = 0;
                for (int i = 0; i < mAppearanceSubmitUrls.size(); i++) {
                    SubmitImageBean bean = new SubmitImageBean("5", mAppearanceSubmitUrls.get(i));
                    mSubmitUrls.add(bean);
                }
                for (int i = 0; i < mShowroomSubmitUrls.size(); i++) {
                    SubmitImageBean bean = new SubmitImageBean("6", mShowroomSubmitUrls.get(i));
                    mSubmitUrls.add(bean);
                }

                for (int i = 0; i < mEssentialOilSubmitUrls.size(); i++) {
                    SubmitImageBean bean = new SubmitImageBean("7", mEssentialOilSubmitUrls.get(i));
                    mSubmitUrls.add(bean);
                }

                for (int i = 0; i < mTrainSubmitUrls.size(); i++) {
                    SubmitImageBean bean = new SubmitImageBean("8", mTrainSubmitUrls.get(i));
                    mSubmitUrls.add(bean);
                }
                // The JSON is built before clearSubmitUrls runs, so clearing the four lists does
                // not affect the request that was just sent.
                String mSubmitUrlsJson = gson.toJson(mSubmitUrls);
                ConnectionManager.getInstance().requestUploadFitUpImgs(mContext, id, mSubmitUrlsJson, true, networkProcess, new LoadWindow(mContext));
                clearSubmitUrls();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showToast(mContext, "图片上传成功");
                    }
                });

            } else if (submitCount + failCount == requireSubmitCount) {
                // Reached when the last reply of a round is a success but an earlier one failed;
                // the partial URLs are dropped and submitting is enabled again.
                clearSubmitUrls();
            }
        }

    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        // Shown once for every failed picture, so one round can show several toasts.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToast(mContext, "图片上传失败,请重新上传");
            }
        });
        // Clears the URLs collected in this round once every upload has reported back, so a retry
        // does not submit a mix of old and new addresses.
        synchronized (this) {
            failCount++;
            if (submitCount + failCount == requireSubmitCount) {
                clearSubmitUrls();
            }
        }
    }

    /**
     * 上传失败或者成功都清除数据
     */
    private void clearSubmitUrls() {
        // Also resets both counters and the uploading flag, which ends the round and lets the
        // submit button start a new one.
        mAppearanceSubmitUrls.clear();
        mShowroomSubmitUrls.clear();
        mEssentialOilSubmitUrls.clear();
        mTrainSubmitUrls.clear();
        submitCount = 0;
        failCount = 0;
        isUploading = false;
    }


    /**
     * Called when the server accepts the URL list; result code 110 tells the caller the photos
     * were submitted before the screen closes.
     */
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        Util.showToast(mContext, response.getMsg());
        setResult(110);
        finish();
    }

    /**
     * On a server error only the message is shown; the screen stays open, and because the round
     * was already cleared, the user can submit again.
     */
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }
}
