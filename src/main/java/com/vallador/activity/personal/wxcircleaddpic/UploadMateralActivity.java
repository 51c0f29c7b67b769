/*
 * Lets the user compose a material post whose form depends on the "uploadstyle" extra: text with
 * up to nine picked images, text with an audio or video link, or plain text. loadData reads the
 * style, initViews shows or hides the URL box, the hint and the image grid and sets type, and
 * onClick validates the input into title, content and path. For picture posts the images are
 * uploaded on a pool thread through OssHelper; each onSuccess bumps uploadImageCount, and the last
 * one calls requestUploadArtical. Other styles call requestUploadArtical at once. A successful
 * reply is shown as a toast and closes the screen.
 */
package com.vallador.activity.personal.wxcircleaddpic;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.ValladorGridView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 上传素材
 */
public class UploadMateralActivity extends NavigationActivity implements View.OnClickListener, OnUploadListener {
    private static final String TAG = "UploadMateralActivity";
    private Context mContext;
    private LinearLayout ll_url;
    private EditText et_text,et_url;
    private TextView tv_count,tv_see_how_to_upload_video;
    private ValladorGridView gridView;
    private Button btn_submit;
    private GridViewAdapter mGridViewAddImgAdapter;
    /**
     * Local file paths of the chosen images, handed to the grid adapter and to PlusImageActivity;
     * every change here is followed by notifyDataSetChanged.
     */
    private ArrayList<String> mPicList = new ArrayList<>();

    /**
     * initViews and onClick both branch on this value. If it is null or matches no case, the
     * layout keeps its default visibility and type stays null.
     */
    private String uploadstyle;

    private OssHelper mOss;
    private LoadWindow mLoadWindow;

    /**
     * Request fields filled by onClick. title is set only for video and audio, and path only by
     * the picture upload loop, so other styles send them as empty strings.
     */
    private String title="";
    private String content="";
    private String path="";
    /**
     * Post kind sent with the request: "1" for pic_and_text and text, "2" for video and audio.
     */
    private String type;



    @Override
    protected void loadData() {
        uploadstyle = getIntent().getStringExtra("uploadstyle");
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_upload_materal);
        registerHeadComponent();
        setTitle("上传素材");
        mContext=this;
        // initEvents registers this activity as the helper's listener, so upload results arrive in
        // onSuccess and onFailure below.
        mOss=new OssHelper(this);
        mLoadWindow = new LoadWindow(mContext);
        // Shown while picture uploads run; it is switched to a success prompt after the last
        // upload, or dismissed on a failure.
        mLoadWindow.setPromptMessage("正在上传图片");

    }

    @Override
    protected void initViews() {
        ll_url=(LinearLayout)findViewById(R.id.ll_url);
        et_text=(EditText)findViewById(R.id.et_text);
        et_url=(EditText)findViewById(R.id.et_url);
        tv_count=(TextView) findViewById(R.id.tv_count);
        tv_see_how_to_upload_video=(TextView) findViewById(R.id.tv_see_how_to_upload_video);
        gridView=(ValladorGridView) findViewById(R.id.gridView);
        btn_submit=(Button) findViewById(R.id.btn_submit);

        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length against 1000; for example, 12 characters display
                // "12/1000".
                tv_count.setText(charSequence.length()+"/1000");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        if (!StringHelper.isNull(uploadstyle)){
            switch (uploadstyle) {
                case "pic_and_text":
                    ll_url.setVisibility(View.GONE);
                    tv_see_how_to_upload_video.setVisibility(View.GONE);
                    type="1";
                    break;
                // video and audio get the same layout and the same type "2"; only the link box is
                // used, and there is no image grid.
                case "video":
                    ll_url.setVisibility(View.VISIBLE);
                    tv_see_how_to_upload_video.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                    type="2";
                    break;
                case "audio":
                    ll_url.setVisibility(View.VISIBLE);
                    tv_see_how_to_upload_video.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                    type="2";
                    break;
                // text hides the grid, the link box and the hint, so only the text field remains.
                case "text":
                    ll_url.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    tv_see_how_to_upload_video.setVisibility(View.GONE);
                    type="1";

                    break;
            }
        }

        initGridView();
    }

    @Override
    protected void initEvents() {
        btn_submit.setOnClickListener(this);
        tv_see_how_to_upload_video.setOnClickListener(this);
        mOss.setUploadListener(this);
    }

    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping the cell at position parent.getChildCount() - 1 opens the picker
                    // while fewer than nine paths are held, asking only for the free slots. With 3
                    // held it asks for up to 6 more. At nine, or on any other cell, the tapped
                    // image opens in the viewer.
                    if (position == parent.getChildCount() - 1) {
                        if (mPicList.size() == 9) {
                            viewPluImg(position);
                        } else {
                            //选择图片
                            selectPic(9-mPicList.size());
                        }
                    } else {
                        viewPluImg(position);
                    }

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }


    /**
     * 查看大图
     */
    private void viewPluImg(int position) {
        // Passes the whole path list and the tapped index, so the viewer can open at that image.
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        // Request code REQUEST_CODE_MAIN is matched in onActivityResult, where result code
        // RESULT_CODE_VIEW_IMG carries the edited list back.
        startActivityForResult(intent, MainConstant.REQUEST_CODE_MAIN);
    }
    /**
     * 选择图片的方法
     */
    private void selectPic(int maxTotal) {
        // maxTotal is the number of free slots, which keeps the grid at nine images or fewer.
        PictureSelectorConfig.initMultiConfig(this, maxTotal);
    }



    private void refreshAdapter(List<LocalMedia> picList) {
        // Only compressed items are added, each by its compressed path; an item whose isCompressed
        // is false is not added.
        for (LocalMedia localMedia : picList) {
            //被压缩后的图片路径
            if (localMedia.isCompressed()) {
                String compressPath = localMedia.getCompressPath();
                mPicList.add(compressPath);
                mGridViewAddImgAdapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker result is gated on RESULT_OK. The viewer reply below is matched on its
        // own result code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(selectList);
                    //选择照片
                    break;
            }
        }
            /**
             * 查看大图返回
             */
            if (requestCode == MainConstant.REQUEST_CODE_MAIN && resultCode == MainConstant.RESULT_CODE_VIEW_IMG) {
                ArrayList<String> plusImageList = data.getStringArrayListExtra("img_list");
                // Whatever list the viewer returns replaces mPicList as a whole.
                mPicList.clear();
                mPicList.addAll(plusImageList);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:{
                // Every style needs text: it is the content for text and picture posts and the
                // title for video and audio. Each early return tracks the click itself, because
                // the shared tracking call at the end is skipped.
                if (StringHelper.isNull(et_text.getText().toString())){
                    Util.showToast(mContext,"文字不能为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!StringHelper.isNull(uploadstyle)) {
                    switch (uploadstyle) {
                        case "pic_and_text":

                            content = et_text.getText().toString().trim();
                            // A picture post needs at least one chosen image.
                            if (mPicList != null && mPicList.size()>0){

                            }else{
                                Util.showToast(mContext,"请先上传图片");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            break;
                        case "video":
                        case "audio":
                            // The title is kept untrimmed, while the link in content is trimmed.
                            title = et_text.getText().toString();
                            content=et_url.getText().toString().trim();
                            if (StringHelper.isNull(et_url.getText().toString())){
                                Util.showToast(mContext,"音视频链接不能为空");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            else{
                                // A link that does not begin with "http" is rejected.
                                if (!et_url.getText().toString().startsWith("http")&&!et_url.getText().toString().startsWith("https")){
                                    Util.showToast(mContext,"音视频链接地址不正确");
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                }
                            }
                            break;
                        case "text":
                            content = et_text.getText().toString().trim();

                            break;
                    }

                }
                if(!StringHelper.isNull(uploadstyle)&&uploadstyle.equals("pic_and_text")) {
                    // The counter is reset on each submit, so onSuccess counts only this batch.
                    uploadImageCount = 0;
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // This runs on a pool thread, so the toast is posted to the UI thread.
                            if (mOss == null){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Util.showToast(mContext,"数据出现异常,请检查当前网络");
                                    }
                                });
                                return;
                            }

                            // path is rebuilt from scratch on each submit.
                            path = "";
                            for (int i = 0; i < mPicList.size(); i++) {
                                long milliseconds = System.currentTimeMillis();
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                                Date date = new Date();
                                String dirPath = formatter.format(date);
                                // The object key is the date folder plus member id, current millis
                                // and loop index, as yyyyMMdd/<id><millis><i>.jpg. The index keeps
                                // names distinct if two iterations read the same millisecond.
                                String fileName = ValladorApplication.getMember(mContext).getId() + milliseconds + i + ".jpg";// 建议保证唯一性

                                // Uploads to the "sclib" bucket; the outcome comes back through
                                // onSuccess or onFailure.
                                mOss.upload("sclib", mPicList.get(i), dirPath + "/" + fileName);
                                String uploadPath = "http://uploads.oss.example/" + dirPath + "/" + fileName;
                                // The public URLs are joined with "|" and have no trailing
                                // separator, so two images give "a|b".
                                if (i == mPicList.size() - 1) {
                                    path += uploadPath;

                                } else {
                                    path += uploadPath + "|";

                                }

                            }
                        }
                    };
                    // The load bar is shown before the upload task is queued.
                    mLoadWindow.showLoadBar();
                    DefaultThreadPool.getInstance().execute(runnable);
                }
                else {
                    // Styles without images go straight to the request with path still empty.
                    ConnectionManager.getInstance().requestUploadArtical(mContext,true,type,title,content,path,"",networkProcess,new LoadWindow(mContext));
                }
                break;
            }
            case R.id.tv_see_how_to_upload_video:{
                startActivity(ActivitySeeHowToUploadVideo.class);
                break;
            }
        }
        // Tracks the clicks that did not return early.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }


    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // A successful reply shows the server message and closes the screen.
        Util.showToast(mContext,response.getMsg());
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // On failure the screen stays open, so the user can submit again.
        Util.showToast(mContext,response.getMsg());
    }

    private int uploadImageCount;
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Pre-increment means the request is sent only when the count reaches the number of
        // images; with 3 images, the third success sends it. UI work here is posted through
        // runOnUiThread.
        if(++uploadImageCount==mPicList.size()){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadWindow.setSuccessPrompt("提交完成");
                }
            });
            ConnectionManager.getInstance().requestUploadArtical(mContext,true,type,title,content,path,"",networkProcess,new LoadWindow(mContext));
        }

    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // The counter is not reset here; the next submit resets it before uploading again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadWindow.dismiss();
                Util.showToast(mContext,"图片上传失败");
            }
        });
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

}
