/*
 * Collects at most one photo in each of four categories (express, dismantle, background,
 * remove-shop), uploads them to Aliyun OSS and sends the resulting URLs in one check-data request.
 * initViews reads level and isRemove from the intent to pick the texts, rearrange the photo rows
 * and set how many uploads must succeed. The four grids share one picker and preview flow, and the
 * type field records which grid opened it. The submit button checks the lists, then a pool thread
 * starts the uploads, each with a category tag in its object key. OSS callbacks count successes
 * under a lock, map each URL back to its field by tag, and fire the request once the count reaches
 * requireSubmitCount.
 */
package com.vallador.activity.information.openshop;

import android.content.Intent;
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
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.utils.Util;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnUploadListener so the single OssHelper reports every upload back to this activity;
 * a successful submission ends it with result code 106.
 */
public class NewSubmitChangeStoreInfoActivity extends NavigationActivity implements View.OnClickListener, OnUploadListener {
    private static final int PHOTO_REQUEST_CUT = 6;
    /**
     * 请求相机
     */
    public static final int Type_Request_Camera = 101;
    public static final int Type_Request_Gallery = 102;
    /**
     * Which grid last opened the picker or preview: 1 express, 2 dismantle, 3 background, 4
     * remove-shop. refreshAdapter and onActivityResult read it to route returned pictures, so a
     * grid click must set it before another activity starts.
     */
    private int type;
    private ActionSheetDialog mChooseWayView;
    private LinearLayout ll_remove_special;
    private LinearLayout ll_zmd_special;
    private boolean isRemove;
    private ValladorGridView gridView;
    private ValladorGridView gridView_logo;
    private GridViewAdapter mGridViewAddImgAdapter;
    private GridViewAdapter mGridViewAddImgDismantleAdapter;
    private File mTempFile;
    private String time = "";
    private String time2 = "";
    private String time3 = "";
    private String storeImageType = "";
    private String uploadImageurl = "http://store-bucket.example/store/" + storeImageType + time + ".jpg";
    private String wxPath = "store/" + storeImageType + time + ".jpg";//用来上传阿里云的文件路径

    private String photoName = "temp_photo.jpg";// 存储的拍照的文件名
    private TextView tv_title;
    /**
     * Receives the remove-shop URL (key tag "apply") in onSuccess and is passed as the request's
     * expressName argument.
     */
    String expressName;
    String expressNum;
    private String first = "";
    private String id = "";
    private String level = "";
    private EditText et_company;
    private EditText et_number;
    private ValladorGridView gridView_bacground;
    private GridViewAdapter mGridViewAddImgBackgroundAdapter;
    /**
     * Public URLs filled in by onSuccess, one per category, and sent with the check request.
     */
    private String expressImg = "";
    private String dismantleImg = "";
    private String backgroundImg = "";
    /**
     * Local file paths chosen per category. Each list is given to its grid's adapter, and code
     * mutates the list and then calls notifyDataSetChanged to redraw that grid.
     */
    private ArrayList<String> mPicListExpress = new ArrayList<>();
    private ArrayList<String> mPicListRemoveShop = new ArrayList<>();
    private ArrayList<String> mPicListDismantle = new ArrayList<>();
    private ArrayList<String> mPicListBackground = new ArrayList<>();
    private Button btn_sumit;
    private LinearLayout ll_remove_shop;
    private ValladorGridView gridView_remove_shop;
    private GridViewAdapter mGridViewRemoveShopAdapter;
    private LinearLayout ll_images_row1;
    private LinearLayout ll_images_row2;
    private LinearLayout ll_background;
    private TextView tv_des;
    private ArrayList<String> mExpressSubmitUrls = new ArrayList<>();
    private ArrayList<String> mDismantleSubmitUrls = new ArrayList<>();
    private ArrayList<String> mBackgroundSubmitUrls = new ArrayList<>();
    private TextView tv_show_img1;
    private TextView tv_show_img2;
    private OssHelper mOss;
    private String imgUrl;
    private LinearLayout ll_zmd_trans_image;
    private boolean isLoadingImage;
    private boolean isLoadingImage2;
    private boolean isSuperMarket;
    /**
     * Count of successful uploads that triggers the submit request. It starts at 2, initViews
     * raises it to 3 when isRemove, and the level switch may then set it back.
     */
    private int requireSubmitCount = 2;
    /**
     * Successful uploads in the current batch; it is only read or written inside
     * synchronized(this), because OSS callbacks and upLoadImage can run on different threads.
     */
    private int submitCount;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_submit_changestore_info);
        setSwipeBackEnable(false);
        isShowToast = false;
        // Created before initEvents, which attaches this activity as its upload listener.
        mOss = new OssHelper(mContext);
    }

    @Override
    protected void loadData() {
        // level must not be null, because initViews switches on it and a switch on a null String
        // throws NullPointerException.
        first = getIntent().getStringExtra("first");
        id = getIntent().getStringExtra("id");
        level = getIntent().getStringExtra("level");
        isRemove = getIntent().getBooleanExtra("isRemove", false);
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("上传核算资料");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_show_img1 = (TextView) findViewById(R.id.tv_show_img1);
        tv_show_img2 = (TextView) findViewById(R.id.tv_show_img2);

        gridView = (ValladorGridView) findViewById(R.id.gridView_sqp);
        ll_remove_special = (LinearLayout) findViewById(R.id.ll_remove_special);
        ll_images_row1 = (LinearLayout) findViewById(R.id.ll_images_row1);
        ll_images_row2 = (LinearLayout) findViewById(R.id.ll_images_row2);
        ll_remove_shop = (LinearLayout) findViewById(R.id.ll_remove_shop);
        ll_background = (LinearLayout) findViewById(R.id.ll_background);
        gridView_logo = (ValladorGridView) findViewById(R.id.gridView_logo);
        gridView_bacground = (ValladorGridView) findViewById(R.id.gridView_bacground);
        gridView_remove_shop = (ValladorGridView) findViewById(R.id.gridView_remove_shop);
        ll_zmd_special = (LinearLayout) findViewById(R.id.ll_zmd_special);
        et_company = (EditText) findViewById(R.id.et_company);
        et_number = (EditText) findViewById(R.id.et_number);
        btn_sumit = (Button) findViewById(R.id.btn_sumit);
        ll_remove_special.setVisibility(View.GONE);
        initGridView();
        // Default for removal. For example, isRemove with level "5" keeps 3, because that case
        // does not touch the count.
        if (isRemove) {
            requireSubmitCount = 3;
        }

        // Worked outcomes: isRemove with "2" gives 3; isRemove with "7" gives 2; "4" or "6" gives
        // 2 and uses the showroom texts with a single row; "3" and "5" only hide the special
        // section.
        switch (level) {
            case "5":
                ll_zmd_special.setVisibility(View.GONE);
                break;
            // No break, so level "2" sets its description and then runs the "7" branch too.
            case "2":
                tv_des.setText("请将授权牌销毁照片、招牌广告和背景墙拆除照片上传");
                // 继续执行 "7" 的设置
            case "7":
                ll_zmd_special.setVisibility(View.VISIBLE);
                if (isRemove && level.equals("2")) {
                    requireSubmitCount=3;
                } else {
                    requireSubmitCount=2;
                }
                break;
            case "3":
                ll_zmd_special.setVisibility(View.GONE);
                break;
            case "4":
            case "6":
                ll_zmd_special.setVisibility(View.GONE);
                requireSubmitCount=2;
                tv_show_img1.setText("展厅图片一");
                tv_show_img2.setText("展厅图片二");
                tv_des.setText("请上传两张展厅照片（展架未摆设爱善产品）");
                ll_images_row2.setVisibility(View.GONE);
                isSuperMarket = true;
                break;
            default:
                break;
        }
        // Row rearrangement depends on the child order in activity_submit_changestore_info.
        // addView throws if ll_background still has a parent, so ll_background must be among the
        // views removed just before it is added.
        if (!isRemove) {
            tv_title.setText("请将授权牌寄回公司");
            // For non-removal, this text overrides any description set in the switch above.
            if (!level.equals("2")) {
                ll_remove_special.setVisibility(View.GONE);
                tv_des.setText("请拍摄招牌广告和背景墙广告拆除照片（共2张）");
            } else {
                tv_des.setText("请将授权牌销毁照片、招牌广告和背景墙照片上传");
            }
            ll_images_row1.removeViewAt(0);
            ll_images_row2.removeViewAt(0);
            ll_images_row1.addView(ll_background);
            ll_images_row2.setVisibility(View.GONE);
        } else {
            // Removal with level "7" drops two views from row 1, while level "2" drops one, so the
            // resulting rows differ even though both end with the background view in row 1.
            if (level.equals("2") || level.equals("7")) {
                if (level.equals("7")) {
                    ll_images_row2.setVisibility(View.GONE);
                    ll_images_row1.removeViewAt(0);
                    ll_images_row1.removeViewAt(0);
                    ll_images_row2.removeViewAt(0);
                    ll_images_row1.addView(ll_background);

                } else {
                    tv_title.setText("请将撤店申请表和授权牌寄回公司");
                    ll_images_row2.setVisibility(View.GONE);
                    ll_images_row1.removeViewAt(0);
                    ll_images_row2.removeViewAt(0);
                    ll_images_row1.addView(ll_background);
                }
            } else {
                tv_title.setText("请将撤店申请表寄回公司");
                ll_images_row2.setVisibility(View.GONE);
                ll_images_row1.removeViewAt(0);
                ll_images_row1.addView(ll_background);
                // Level "6" also hides the remove-shop section, so no remove-shop photo can be
                // picked in that case.
                if (level.equals("6")) {
                    ll_remove_shop.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    protected void initEvents() {
        btn_sumit.setOnClickListener(this);
        // The listener must be attached before any upload starts, or onSuccess would never count
        // results.
        mOss.setUploadListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sumit:
                // Dismantle and background photos are always required, whatever the level.
                if (mPicListDismantle.size() < 1 || mPicListBackground.size() < 1) {
                    Util.showToast(mContext, "选择图片数量不够");
                    // Tracking is recorded before each early return so that rejected clicks are
                    // counted too.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // With removal and a count of 3, the check fails only when both the express and
                // remove-shop lists are empty; one of the two is enough to pass.
                if (isRemove) {
                    if (requireSubmitCount == 3 && mPicListExpress.size() < 1 && mPicListRemoveShop.size() < 1) {
                        Util.showToast(mContext, "选择图片数量不够");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                } else {
                    if (requireSubmitCount == 3 && mPicListExpress.size() < 1) {
                        Util.showToast(mContext, "选择图片数量不够");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                }
                // Validation passed; uploads start on a background thread, and the button stays
                // clickable while they run.
                upLoadImage();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onProgress(PutObjectRequest putObjectRequest, long l, long l1) {

    }

    @Override
    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        // Serializes callbacks that may arrive concurrently from several uploads so the counter
        // and URL fields are updated together.
        synchronized (this) {
            submitCount++;
            // Builds the public object URL from the bucket and key. For example, key
            // "store/12gound1700.jpg" gives a URL containing "gound", which is stored in
            // backgroundImg.
            String url = "http://" + putObjectRequest.getBucketName() + ".oss-cn-shanghai.aliyuncs.com/" + putObjectRequest.getObjectKey();
            // Tags are tested in this order and the first match wins, so the URL text decides
            // which field receives it.
            if (url.contains("back")) {
                expressImg = url;
            } else if (url.contains("remove")) {
                dismantleImg = url;
            } else if (url.contains("gound")) {
                backgroundImg = url;
            } else if (url.contains("apply")) {
                expressName = url;
            }
            // The request fires once, when the count equals the target. Example: with a target of
            // 2, the second success sends it and resets the counter to 0 for a later batch.
            if (submitCount == requireSubmitCount) {
                submitCount = 0;
                ConnectionManager.getInstance().requestSubmiCheckData(mContext, id, expressName, expressNum, expressImg, dismantleImg, backgroundImg, first, true, networkProcess, new LoadWindow(mContext));
            }
            // Upload callbacks may run off the main thread, so the toast is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Util.showToast(mContext, "图片上传成功");
                }
            });
        }
    }

    @Override
    public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
        synchronized (this) {
            // Any failure clears progress for the batch. Example: with a target of 2, if the first
            // upload fails and the second succeeds, the count only reaches 1 and no request is
            // sent; the user must press submit again.
            submitCount = 0;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Util.showToast(mContext, "图片上传失败");
            }
        });
    }

    /**
     * Runs on a DefaultThreadPool thread and starts one upload per chosen photo, in the order
     * express, dismantle, background, remove-shop; completions can arrive in any order.
     */
    Runnable loadLocalPictureTask = new Runnable() {

        @Override
        public void run() {
            // Without the helper no upload can start, so the user is told and no request is sent.
            if (mOss == null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showToast(mContext, "数据出现异常,请检查当前网络");
                    }
                });

                return;
            }
            for (int i = 0; i < mPicListExpress.size(); i++) {
                // The millisecond timestamp makes each object key distinct. The tag before it
                // ("back", "remove", "gound", "apply") is what onSuccess uses to route the URL.
                time = System.currentTimeMillis() + "";
                String objectKey = "store/" + ValladorApplication.getMember(mContext).getId() + "back" + time + ".jpg";
                mOss.upload(mPicListExpress.get(i), objectKey);
            }
            for (int i = 0; i < mPicListDismantle.size(); i++) {
                time = System.currentTimeMillis() + "";
                String objectKey = "store/" + ValladorApplication.getMember(mContext).getId() + "remove" + time + ".jpg";
                mOss.upload(mPicListDismantle.get(i), objectKey);
            }
            for (int i = 0; i < mPicListBackground.size(); i++) {
                time = System.currentTimeMillis() + "";
                String objectKey = "store/" + ValladorApplication.getMember(mContext).getId() + "gound" + time + ".jpg";
                mOss.upload(mPicListBackground.get(i), objectKey);
            }
            for (int i = 0; i < mPicListRemoveShop.size(); i++) {
                time = System.currentTimeMillis() + "";
                String objectKey = "store/" + ValladorApplication.getMember(mContext).getId() + "apply" + time + ".jpg";
                mOss.upload(mPicListRemoveShop.get(i), objectKey);
            }
        }
    };

    /**
     * 上传图片
     */
    private void upLoadImage() {
        // Resets the counter before starting a new batch, so leftovers from an earlier incomplete
        // batch cannot reach the target early.
        synchronized (this) {
            submitCount = 0;
        }
        DefaultThreadPool.getInstance().execute(loadLocalPictureTask);

    }

    @Override
    protected void onNetworkAction(Response<?> resp) {
        super.onNetworkAction(resp);
        Util.showToast(mContext, resp.getMsg());
        // 106 tells the calling screen that the data was submitted; the activity then closes.
        setResult(106);
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> resp) {
        // On a failed request the screen stays open, and the chosen photos remain so the user can
        // submit again.
        super.onRequestFaildAction(resp);
        Util.showToast(mContext, resp.getMsg());

    }


    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicListExpress);
        mGridViewAddImgAdapter.setMaxSelectNum(1);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                type = 1;
                // A tap on the last visible cell either previews the single existing picture or
                // opens the picker. Since the maximum is 1, an empty list opens the picker with 1
                // - 0 = 1 slot.
                if (position == parent.getChildCount() - 1) { // 判断下如果是最后一个item则是添加图片
                    // A size of 1 means the last cell is the picture itself, so it is shown
                    // instead of opening the picker.
                    if (mPicListExpress.size() == 1) {
                        viewPluImg(position);
                    } else {
                        // 跳到照片选择器
                        selectPic(1 - mPicListExpress.size());
                    }
                } else {
                    viewPluImg(position);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        mGridViewAddImgDismantleAdapter = new GridViewAdapter(mContext, mPicListDismantle);
        mGridViewAddImgDismantleAdapter.setMaxSelectNum(1);
        gridView_logo.setAdapter(mGridViewAddImgDismantleAdapter);
        gridView_logo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                type = 2;
                if (position == parent.getChildCount() - 1) { // 判断下如果是最后一个item则是添加图片
                    if (mPicListDismantle.size() == 1) {
                        viewPluImg(position);
                    } else {
                        // 跳到照片选择器
                        selectPic(1 - mPicListDismantle.size());
                    }
                } else {
                    viewPluImg(position);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        mGridViewAddImgBackgroundAdapter = new GridViewAdapter(mContext, mPicListBackground);
        mGridViewAddImgBackgroundAdapter.setMaxSelectNum(1);
        gridView_bacground.setAdapter(mGridViewAddImgBackgroundAdapter);
        gridView_bacground.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                type = 3;
                if (position == parent.getChildCount() - 1) { // 判断下如果是最后一个item则是添加图片
                    if (mPicListBackground.size() == 1) {
                        viewPluImg(position);
                    } else {
                        // 跳到照片选择器
                        selectPic(1 - mPicListBackground.size());
                    }
                } else {
                    viewPluImg(position);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        mGridViewRemoveShopAdapter = new GridViewAdapter(mContext, mPicListRemoveShop);
        mGridViewRemoveShopAdapter.setMaxSelectNum(1);
        gridView_remove_shop.setAdapter(mGridViewRemoveShopAdapter);
        gridView_remove_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                type = 4;
                if (position == parent.getChildCount() - 1) { // 判断下如果是最后一个item则是添加图片
                    if (mPicListRemoveShop.size() == 1) {
                        viewPluImg(position);
                    } else {
                        // 跳到照片选择器
                        selectPic(1 - mPicListRemoveShop.size());
                    }
                } else {
                    viewPluImg(position);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }


    /**
     * Opens PlusImageActivity on the list chosen by type with request code 10. onActivityResult
     * replaces that list if the viewer returns code 11.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        // If type is outside 1 to 4 no list is attached, and the viewer receives only the
        // position.
        if (type == 1) {
            intent.putStringArrayListExtra("img_list", mPicListExpress);
        } else if (type == 2) {
            intent.putStringArrayListExtra("img_list", mPicListDismantle);
        } else if (type == 3) {
            intent.putStringArrayListExtra("img_list", mPicListBackground);
        } else if (type == 4) {
            intent.putStringArrayListExtra("img_list", mPicListRemoveShop);
        }
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }


    /**
     * maxTotal is the number of pictures still allowed; results come back in onActivityResult
     * under PictureConfig.CHOOSE_REQUEST.
     */
    private void selectPic(int maxTotal) {
        PictureSelectorConfig.initMultiConfig(this, maxTotal);
    }


    private void refreshAdapter(List<LocalMedia> list) {
        for (LocalMedia media : list) {
            // Only compressed media are added, using the compressed path; any uncompressed item is
            // skipped without a message.
            if (media.isCompressed()) {
                String path = media.getCompressPath();
                if (type == 1) {
                    mPicListExpress.add(path);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                } else if (type == 2) {
                    mPicListDismantle.add(path);
                    mGridViewAddImgDismantleAdapter.notifyDataSetChanged();
                } else if (type == 3) {
                    mPicListBackground.add(path);
                    mGridViewAddImgBackgroundAdapter.notifyDataSetChanged();
                } else if (type == 4) {
                    mPicListRemoveShop.add(path);
                    mGridViewRemoveShopAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended to the list that type currently points at.
        if (resultCode == RESULT_OK) {
            // 图片选择器返回
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                refreshAdapter(PictureSelector.obtainMultipleResult(data));
            }
        }
        // The viewer's code 11 carries the edited list, such as one with a picture deleted; it
        // replaces the grid's list entirely rather than being appended.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> picList = data.getStringArrayListExtra("img_list");
            if (type == 1) {
                mPicListExpress.clear();
                mPicListExpress.addAll(picList);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            } else if (type == 2) {
                mPicListDismantle.clear();
                mPicListDismantle.addAll(picList);
                mGridViewAddImgDismantleAdapter.notifyDataSetChanged();
            } else if (type == 3) {
                mPicListBackground.clear();
                mPicListBackground.addAll(picList);
                mGridViewAddImgBackgroundAdapter.notifyDataSetChanged();
            } else if (type == 4) {
                mPicListRemoveShop.clear();
                mPicListRemoveShop.addAll(picList);
                mGridViewRemoveShopAdapter.notifyDataSetChanged();
            }
        }
    }


}
