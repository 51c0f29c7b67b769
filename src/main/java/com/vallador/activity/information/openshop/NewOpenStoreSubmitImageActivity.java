/*
 * Lets the user pick up to four store document images, shows them in a grid, uploads each one to
 * OSS on a background thread, and then sends the resulting URLs to the server. The picker and the
 * image viewer both return through onActivityResult, which rewrites mPicList, the list the grid
 * adapter also reads. The submit button starts a pool task that calls mOss.upload once per path.
 * OssHelper then reports back through onSuccess and onFailure, which count finished uploads under
 * the activity lock and submit once the count reaches the list size.
 */
package com.vallador.activity.information.openshop;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.R;
import com.vallador.activity.personal.wxcircleaddpic.GridViewAdapter;
import com.vallador.activity.personal.wxcircleaddpic.PictureSelectorConfig;
import com.vallador.activity.personal.wxcircleaddpic.PlusImageActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.ValladorGridView;
import com.vallador.ui.imageselelctor.ImageSelectorView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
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
 * 提交图片
 */
public class NewOpenStoreSubmitImageActivity extends NavigationActivity implements View.OnClickListener, OnUploadListener {
    private ImageSelectorView imageSelectorViewEditModel;
    private Button btn_sumit;
    private ValladorGridView gridView;

    /**
     * Built over mPicList itself, so changing that list and calling notifyDataSetChanged is enough
     * to refresh the grid.
     */
    private GridViewAdapter mGridViewAddImgAdapter;//图片适配器

    @Override
    protected void initVariables() {
        super.initVariables();

        setContentView(R.layout.activity_new_openstore_submit_image);
        setSwipeBackEnable(false);
        isShowToast = false;
        // initEvents registers this activity as the upload listener on this helper, so it needs
        // initVariables to have run first.
        mOss = new OssHelper(mContext);
        mLoadWindow = new LoadWindow(mContext);
        // The upload callbacks later switch this window to a success or failure prompt.
        mLoadWindow.setPromptMessage("正在上传图片");
        // Collects uploaded URLs in the order the uploads finish, which can differ from the order
        // of mPicList.
        imgs = new ArrayList<>();
    }

    private Uri uri;
    private String id;
    private String first;
    private TextView tv_title;
    /**
     * Set again from the intent in initViews and written into every uploaded object key.
     */
    private String storeImageType = "";

    @Override
    protected void loadData() {
        id = getIntent().getStringExtra("id");
        first = getIntent().getStringExtra("first");
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        gridView = (ValladorGridView) findViewById(R.id.gridView);
        tv_title = (TextView) findViewById(R.id.tv_title);
        storeImageType = getIntent().getStringExtra("storeImageType");
        // Only "zulin" changes the title texts; any other value leaves whatever the layout shows.
        switch (storeImageType) {
            case "zulin":
                setTitle("上传租赁合同");
                tv_title.setText("拍照上传店铺租赁合同");
                break;
        }
        btn_sumit = (Button) findViewById(R.id.btn_sumit);
        //上传图片
        initGridView();
    }


    /**
     * Caps the selection, and it is also why onSuccess submits at most four paths.
     */
    private int maxAppearanceCount = 4;

    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);
        mGridViewAddImgAdapter.setMaxSelectNum(maxAppearanceCount);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //最后一个点击后的处理
                if (position == parent.getChildCount() - 1) {
                    if (mPicList.size() == maxAppearanceCount) {// 当已经选满几张图片后，跳转到查看大图页面
                        viewPluImg(position);
                    } else {// 选择图片
                        // Asks only for the remaining slots, e.g. with one image picked the picker
                        // is opened for three.
                        selectPic(maxAppearanceCount - mPicList.size());
                    }
                } else {
                    // 查看大图
                    viewPluImg(position);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void viewPluImg(int position) {
        Intent intent = new Intent(mContext,
                PlusImageActivity.class);
        // The viewer gets the current paths and can return an edited list with result code 11.
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        //启动打开大图界面
        startActivityForResult(intent, 10);
    }

    private void selectPic(int num) {
        PictureSelectorConfig.initMultiConfig(NewOpenStoreSubmitImageActivity.this, num);
    }

    private void refreshAdapter(List<LocalMedia> picList) {
        for (LocalMedia localMedia : picList) {
            //可根据是否裁剪，是否开启压缩来选择
            if (localMedia.isCompressed()) {
                String path = localMedia.getCompressPath();
                mPicList.add(path);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 处理回调结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            // 图片选择结果回调
            case RESULT_OK:
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，则取压缩路径为准因为是先裁剪后压缩的
                    refreshAdapter(selectList);
                }
                break;
        }

        // The list returned by the viewer replaces the current one entirely, for example after the
        // user deletes images there.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> list = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(list);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initEvents() {
        btn_sumit.setOnClickListener(this);
        mOss.setUploadListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sumit://提交
                Runnable uploadRunnable = new Runnable() {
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
                        // These fields are reset under the same lock that onSuccess uses to update
                        // them, so a new batch starts from zero.
                        synchronized (NewOpenStoreSubmitImageActivity.this) {
                            imgs.clear();
                            transCount = 0;
                        }
                        // Uploads start one after another here, and their results arrive through
                        // the listener callbacks.
                        for (int index = 0; index < mPicList.size(); index++) {
                            long time = System.currentTimeMillis();
                            // A key is the member id, then the type, time and index, e.g. member
                            // 7, type "zulin", time T, index 2 gives "store/7zulinT2.jpg". The
                            // index keeps keys apart within one batch even when two uploads get
                            // the same millisecond.
                            String fileName = "store/" + ValladorApplication.getMember(mContext).getId() + storeImageType + time + index + ".jpg";
                            mOss.upload(mPicList.get(index), fileName);
                        }

                    }
                };
                // This check runs on the UI thread, so when the list is empty the task is never
                // queued and the loading bar never appears.
                if (mPicList.isEmpty()) {
                    Util.showToast(mContext, "请先选择图片");
                    break;
                }
                mLoadWindow.showLoadBar();
                DefaultThreadPool.getInstance().execute(uploadRunnable);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private LoadWindow mLoadWindow;
    private ArrayList<String> mPicList = new ArrayList<>();
    private OssHelper mOss;
    private int mRequireCount;
    private ArrayList<String> imgs;
    private ArrayList<String> tansImageList;
    private int transCount;

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        synchronized (NewOpenStoreSubmitImageActivity.this) {
            // Only successful uploads are counted, so after any failure the count never reaches
            // the list size and nothing is submitted.
            transCount++;
            // 请求成功
            String url = "http://" + request.getBucketName() + ".oss-cn-shanghai.aliyuncs.com/"
                    + request.getObjectKey();

            imgs.add(url);
            Log.d("测试osshelpnew", "onSuccess: 上传张数" + transCount);
            // Compares against the size of mPicList at callback time. With three images, the third
            // success triggers the request.
            if (transCount == mPicList.size()) {
                // Slots without an uploaded image are sent as empty strings.
                String path1 = imgs.size() > 0 ? imgs.get(0) : "";
                String path2 = imgs.size() > 1 ? imgs.get(1) : "";
                String path3 = imgs.size() > 2 ? imgs.get(2) : "";
                String path4 = imgs.size() > 3 ? imgs.get(3) : "";
                ConnectionManager.getInstance().requestSubmiContractImg(mContext, id, path1, path2, path3, path4, first, first, true, networkProcess, new LoadWindow(mContext));
                // Cleared so that a later submit starts with no leftover URLs.
                imgs.clear();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadWindow.setSuccessPrompt("上传图片完成");
                    }
                });
            }
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only changes the prompt. The counter and the URLs already collected stay as they
                // are.
                mLoadWindow.setFailedPrompt("图片上传失败");
            }
        });
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    @Override
    protected void onNetworkAction(Response<?> res) {
        super.onNetworkAction(res);
        // Result code 103 tells the caller that the images were submitted.
        setResult(103);
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> res) {
        super.onRequestFaildAction(res);
        // On failure the screen stays open with its images, so the user can submit again.
        Util.showToast(mContext, res.getMsg());
    }


}
