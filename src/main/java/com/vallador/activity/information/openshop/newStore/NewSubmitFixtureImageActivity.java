/*
 * Collects store decoration photos in up to seven picture grids, uploads each one to object
 * storage and then sends the resulting URLs to the server for the store id passed in the intent.
 * The intent's level and three flags decide which grids and sample galleries are shown, the
 * per-grid limits, and requireSubmitCount, the number of uploads one round expects. Tapping a grid
 * stores its section number in type, and the picker or viewer result is routed back into that
 * grid's path list by that number. Submit checks per-level minimum counts, then a background task
 * starts one upload per path. onSuccess counts completions and files each URL by a tag in its key,
 * and when the count reaches requireSubmitCount it posts the tagged list as JSON; a successful
 * server reply closes the activity with result 110.
 */
package com.vallador.activity.information.openshop.newStore;

import android.content.Intent;
import android.util.Log;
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
 * Serves as its own click listener for the submit button and the sample-gallery rows, and as the
 * OssHelper upload listener, so upload callbacks land on this instance and share its counters and
 * URL lists.
 */
public class NewSubmitFixtureImageActivity extends NavigationActivity implements View.OnClickListener, OnUploadListener {


    /**
     * Created in initVariables and given this activity as its upload listener in initEvents;
     * loadLocalPictureTask shows a toast and returns without uploading if it is null.
     */
    private OssHelper mOss;
    /**
     * Scratch timestamp text, rewritten before each object key is built in the background task.
     */
    private String time;
    /**
     * Successful uploads in the current round, raised in onSuccess under the activity lock and
     * reset to zero when a round completes, when an upload fails, or before a new submit if it had
     * reached the target.
     */
    private int submitCount;
    /**
     * Local file paths for the appearance grid (type 1), capped at maxAppearanceCount; the list is
     * handed to mGridViewAddImgAdapter and each change here is followed by notifyDataSetChanged on
     * that adapter.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Paths for the showroom grid (type 2), capped at maxShowroomCount.
     */
    private ArrayList<String> mPicListShowroom = new ArrayList<>();

    private ValladorGridView gridView;
    private ValladorGridView gridView_showroom;
    private ValladorGridView gridView_jy;
    private GridViewAdapter mGridViewAddImgAdapter;
    private GridViewAdapter mGridViewAddImgShowroomAdapter;
    private GridViewAdapter mGridViewAddImgJYAdapter;
    private ValladorGridView gridView_train;
    private GridViewAdapter mGridViewAddImgTrainAdapter;
    /**
     * Paths for the JY grid (type 3), capped at two for every level.
     */
    private ArrayList<String> mPicListJY = new ArrayList<>();
    /**
     * Paths for the train grid (type 4), capped at two; its row is visible only for level "3".
     */
    private ArrayList<String> mPicListTrain = new ArrayList<>();

    /**
     * URLs of finished uploads, sorted into these lists in onSuccess by a substring of the URL; at
     * the end of a round each list becomes SubmitImageBean entries with codes "1", "2", "3", "4",
     * "9", "10" and "11" in the order the lists are declared here.
     */
    private ArrayList<String> mAppearanceSubmitUrls = new ArrayList<>();
    private ArrayList<String> mShowroomSubmitUrls = new ArrayList<>();
    private ArrayList<String> mEssentialOilSubmitUrls = new ArrayList<>();
    private ArrayList<String> mTrainSubmitUrls = new ArrayList<>();
    private ArrayList<String> mSQPSubmitUrls = new ArrayList<>();
    private ArrayList<String> mZPCCSubmitUrls = new ArrayList<>();
    private ArrayList<String> mBJQCCSubmitUrls = new ArrayList<>();
    Gson gson;
    /**
     * Payload rebuilt once the expected number of uploads has succeeded, then turned into JSON by
     * Gson and sent with the store id.
     */
    private ArrayList<SubmitImageBean> mSubmitUrls = new ArrayList<>();

    /**
     * Rows that open ShowMultiPictureActivity with the matching sample URL list for the section.
     */
    RelativeLayout rl_notes_appearance;
    RelativeLayout rl_notes_jy;
    RelativeLayout rl_notes_showroom;
    RelativeLayout rl_notes_zxpx;
    LinearLayout ll_jy; //精油
    LinearLayout ll_zxpx; //在线培训

    /**
     * Sample image URLs per section, filled in initViews by level; they stay empty for level "4"
     * and for levels not in the switch, and urlsTrain is filled only for level "3".
     */
    ArrayList<String> urlsAppearance;
    ArrayList<String> urlsShowroom;
    ArrayList<String> urlsJY;
    ArrayList<String> urlsTrain;
    /**
     * Limits for the appearance and showroom grids; the defaults 4 and 5 hold for levels "2", "3"
     * and "4", and initViews lowers them for "5", "6" and "7" before the adapters are built.
     */
    private int maxAppearanceCount = 4;
    private int maxShowroomCount = 5;


    /**
     * Store id sent with the final request; level and the three flags come from the intent and
     * drive layout, limits, validation and requireSubmitCount.
     */
    String id;
    String level;
    boolean isZMDTOXQD;
    boolean isRemoveShop;
    boolean isXQDOrZMDChangeShop;
    /**
     * Section of the grid tapped last, 1 to 7 in the order appearance, showroom, JY, train, SQP,
     * ZPCC, BJQCC; viewPluImg, refreshAdapter and onActivityResult read it to choose the list, so
     * a returning result is applied to whichever grid was tapped most recently.
     */
    private int type;
    /**
     * The three single-photo grids inside ll_remove_shop, each limited to one picture.
     */
    private ValladorGridView gridView_sqp, gridView_zpcc, gridView_bjqcc;
    private GridViewAdapter mGridViewAddImgSQPAdapter, mGridViewAddImgZPCCAdapter, mGridViewAddImgBJQCCAdapter;
    private ArrayList<String> mPicListSQP = new ArrayList<>();
    private ArrayList<String> mPicListZPCC = new ArrayList<>();
    private ArrayList<String> mPicListBJQCC = new ArrayList<>();

    @Override
    protected void initVariables() {
        // The content view is set here so that the findViewById calls in initViews can find the
        // grids and labels.
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_submit_fixture_image);
        mOss = new OssHelper(mContext);
        gson = new Gson();
    }

    @Override
    protected void loadData() {
        // Reads the launch extras; level has no default, and a Java switch on a null String throws
        // NullPointerException, so initViews needs callers to pass "level".
        id = getIntent().getStringExtra("id");
        level = getIntent().getStringExtra("level");
        isZMDTOXQD = getIntent().getBooleanExtra("isZMDTOXQD", false);
        isRemoveShop = getIntent().getBooleanExtra("isRemoveShop", false);
        isXQDOrZMDChangeShop = getIntent().getBooleanExtra("isXQDOrZMDChangeShop", false);
    }

    private void setTitle() {
        // Back action only finishes the activity, leaving no result code, unlike a successful
        // server reply, which sets 110.
        registerHeadComponent("上传装修照片", 0, "返回", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, "", 0, null);
    }

    /**
     * Container of the SQP, ZPCC and BJQCC grids, shown or hidden by the flags in initViews.
     */
    LinearLayout ll_remove_shop;

    @Override
    protected void initViews() {
        setTitle();
        ll_remove_shop = findViewById(R.id.ll_remove_shop);
        LinearLayout ll_sqp = findViewById(R.id.ll_sqp);
        TextView tv_zpcc_des = findViewById(R.id.tv_zpcc_des);
        TextView tv_bjqyc_des = findViewById(R.id.tv_bjqyc_des);
        TextView tv_sqp_des = findViewById(R.id.tv_sqp_des);
        //拆除照片上传区域
        if (isRemoveShop || isXQDOrZMDChangeShop) {
            ll_remove_shop.setVisibility(View.VISIBLE);
            if (!isXQDOrZMDChangeShop) {
                ll_sqp.setVisibility(View.GONE);
                tv_zpcc_des.setText("招牌拆除照片(1张)");
                tv_bjqyc_des.setText("背景墙广告拆除照片(1张)");
            } else {
                if ("2".equals(level)) {
                    tv_sqp_des.setText("上传专卖店授权牌照片(1张)");
                    tv_zpcc_des.setText("上传专卖店招牌拆除照片(1张)");
                    tv_bjqyc_des.setText("上传专卖店背景墙广告拆除照片(1张)");
                } else if ("7".equals(level)) {
                    ll_sqp.setVisibility(View.GONE);
                    tv_zpcc_des.setText("招牌拆除照片(1张)");
                    tv_bjqyc_des.setText("背景墙广告拆除照片(1张)");
                }
            }
        } else {
            ll_remove_shop.setVisibility(View.GONE);
        }
        // Runs after the branch above, so isZMDTOXQD shows the removal area and sets the three
        // labels, though it does not show ll_sqp again if that branch hid it.
        if (isZMDTOXQD) {
            ll_remove_shop.setVisibility(View.VISIBLE);
            tv_sqp_des.setText("上传专卖店授权牌照片(1张)");
            tv_zpcc_des.setText("上传专卖店招牌拆除照片(1张)");
            tv_bjqyc_des.setText("上传专卖店背景墙广告拆除照片(1张)");
        }
        rl_notes_appearance = (RelativeLayout) findViewById(R.id.rl_notes_appearance);
        rl_notes_jy = findViewById(R.id.rl_notes_jy);
        rl_notes_zxpx = findViewById(R.id.rl_notes_zxpx);
        rl_notes_showroom = findViewById(R.id.rl_notes_showroom);
        ll_zxpx = findViewById(R.id.ll_zxpx);
        ll_jy = findViewById(R.id.ll_jy);

        tv_appearance = findViewById(R.id.tv_appearance);
        tv_showroom = findViewById(R.id.tv_showroom);
        tv_jy = findViewById(R.id.tv_jy);
        gridView = findViewById(R.id.gridView);
        gridView_showroom = findViewById(R.id.gridView_showroom);
        gridView_jy = findViewById(R.id.gridView_jy);
        gridView_train = findViewById(R.id.gridView_train);
        gridView_sqp = findViewById(R.id.gridView_sqp);
        gridView_zpcc = findViewById(R.id.gridView_zpcc);
        gridView_bjqcc = findViewById(R.id.gridView_bjqcc);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        // New sample lists each time views are built, filled below for the current level.
        urlsAppearance = new ArrayList<>();
        urlsShowroom = new ArrayList<>();
        urlsJY = new ArrayList<>();
        urlsTrain = new ArrayList<>();
        // Each case sets requireSubmitCount to the sum of the minimums onClick checks for that
        // level: "5" is 1+4+2 = 7, "6" is 1+2 = 3, "3" is 4+5+2+2 = 13, "7" is 2+2+2 = 6; levels
        // "2" and "4" keep the default 11 = 4+5+2.
        switch (level) {
            case "5":
                ll_zxpx.setVisibility(View.GONE);
                tv_appearance.setText("上传外观照片(1张)");
                tv_showroom.setText("上传展厅照片(4张)");
                tv_jy.setText("上传护理房照片(2张)");
                maxAppearanceCount = 1;
                maxShowroomCount = 4;
                // One appearance, four showroom and two JY photos: 1+4+2 = 7.
                requireSubmitCount = 7;
                urlsAppearance.add("https://samples.example/store/example/GZS/ppearance_1.jpg");

                urlsShowroom.add("https://samples.example/store/example/GZS/showroom_1.jpg");
                urlsShowroom.add("https://samples.example/store/example/GZS/showroom_2.jpg");
                urlsShowroom.add("https://samples.example/store/example/GZS/showroom_3.jpg");
                urlsShowroom.add("https://samples.example/store/example/GZS/showroom_4.jpg");

                urlsJY.add("https://samples.example/store/example/GZS/essential_oil_1.jpg");
                urlsJY.add("https://samples.example/store/example/GZS/essential_oil_2.jpg");

                break;
            case "2":
                ll_zxpx.setVisibility(View.GONE);
                urlsAppearance.add("https://samples.example/store/example/ZMD/appearance_1.jpg");
                urlsAppearance.add("https://samples.example/store/example/ZMD/appearance_2.jpg");
                urlsAppearance.add("https://samples.example/store/example/ZMD/appearance_3.jpg");
                urlsAppearance.add("https://samples.example/store/example/ZMD/appearance_4.jpg");

                urlsShowroom.add("https://samples.example/store/example/ZMD/showroom_1.jpg");
                urlsShowroom.add("https://samples.example/store/example/ZMD/showroom_2.jpg");
                urlsShowroom.add("https://samples.example/store/example/ZMD/showroom_3.jpg");
                urlsShowroom.add("https://samples.example/store/example/ZMD/showroom_4.jpg");
                urlsShowroom.add("https://samples.example/store/example/ZMD/showroom_5.jpg");

                urlsJY.add("https://samples.example/store/example/ZMD/essential_oil_1.jpg");
                urlsJY.add("https://samples.example/store/example/ZMD/essential_oil_2.jpg");
                // Removal adds the ZPCC and BJQCC photos (11+2 = 13); change-shop also adds SQP
                // (11+3 = 14); when both flags are set the later assignment leaves 14.
                if (isRemoveShop) {
                    requireSubmitCount = 13;
                }
                if (isXQDOrZMDChangeShop) {
                    requireSubmitCount = 14;
                }
                break;
            case "3":
                ll_zxpx.setVisibility(View.VISIBLE);
                urlsAppearance.add("https://samples.example/store/example/QJD/appearance_1.jpg");
                urlsAppearance.add("https://samples.example/store/example/QJD/appearance_2.jpg");
                urlsAppearance.add("https://samples.example/store/example/QJD/appearance_3.jpg");
                urlsAppearance.add("https://samples.example/store/example/QJD/appearance_4.jpg");

                urlsShowroom.add("https://samples.example/store/example/QJD/showroom_1.jpg");
                urlsShowroom.add("https://samples.example/store/example/QJD/showroom_2.jpg");
                urlsShowroom.add("https://samples.example/store/example/QJD/showroom_3.jpg");
                urlsShowroom.add("https://samples.example/store/example/QJD/showroom_4.jpg");
                urlsShowroom.add("https://samples.example/store/example/QJD/showroom_5.jpg");

                urlsJY.add("https://samples.example/store/example/QJD/essential_oil_1.jpg");
                urlsJY.add("https://samples.example/store/example/QJD/essential_oil_2.jpg");

                urlsTrain.add("https://samples.example/store/example/QJD/train_1.jpg");
                urlsTrain.add("https://samples.example/store/example/QJD/train_2.jpg");
                requireSubmitCount = 13;

                break;
            // Keeps the default limits, the default count of 11 and empty sample lists, so the
            // sample rows pass empty URL lists.
            case "4":
                ll_zxpx.setVisibility(View.GONE);
                break;
            // The JY row is hidden and two sample note rows too; one appearance plus two showroom
            // photos gives 1+2 = 3 uploads.
            case "6":
                ll_zxpx.setVisibility(View.GONE);
                ll_jy.setVisibility(View.GONE);
                tv_appearance.setText("上传外观照片(1张)");
                tv_showroom.setText("上传展厅照片(2张)");
                maxAppearanceCount = 1;
                maxShowroomCount = 2;
                requireSubmitCount = 3;
                urlsAppearance.add("https://samples.example/store/example/GZS/ppearance_1.jpg");

                urlsShowroom.add("https://samples.example/store/example/GZS/showroom_1.jpg");
                urlsShowroom.add("https://samples.example/store/example/GZS/showroom_2.jpg");
                rl_notes_appearance.setVisibility(View.GONE);
                rl_notes_showroom.setVisibility(View.GONE);
                break;
            case "7":
                ll_zxpx.setVisibility(View.GONE);
                tv_appearance.setText("上传外观照片(2张)");
                tv_showroom.setText("上传展厅照片(2张)");
                tv_jy.setText("上传护理房照片(2张)");
                maxAppearanceCount = 2;
                maxShowroomCount = 2;
                // Change-shop adds ZPCC and BJQCC for 6+2 = 8; isZMDTOXQD adds SQP as well for 6+3
                // = 9 and, being assigned later, wins when both flags are set.
                requireSubmitCount = 6;
                if (isXQDOrZMDChangeShop) {
                    requireSubmitCount = 8;
                }
                if (isZMDTOXQD) {
                    requireSubmitCount = 9;
                }
                urlsAppearance.add("https://samples.example/store/example/XQD/ppearance_1.jpg");
                urlsAppearance.add("https://samples.example/store/example/XQD/ppearance_2.jpg");

                urlsShowroom.add("https://samples.example/store/example/XQD/showroom_1.jpg");
                urlsShowroom.add("https://samples.example/store/example/XQD/showroom_2.jpg");

                urlsJY.add("https://samples.example/store/example/XQD/essential_oil_1.jpg");
                urlsJY.add("https://samples.example/store/example/XQD/essential_oil_2.jpg");
                break;
        }
        // The grids are built after the switch so their adapters receive the limits chosen for the
        // level.
        initGridView();
    }

    /**
     * Uploads one round must finish before onSuccess posts the payload; this default of 11 holds
     * whenever initViews does not assign another value.
     */
    private int requireSubmitCount = 11;

    /**
     * Section labels whose text initViews replaces for levels "5", "6" and "7".
     */
    TextView tv_appearance;
    TextView tv_showroom;
    TextView tv_jy;

    /**
     * Builds seven grids, each with its own path list, adapter limit and click handler. The
     * handlers follow one pattern: record type, then on the last cell either open the picker for
     * the remaining room or, if the grid is full, open the viewer; any other cell opens the viewer
     * at that position.
     */
    private void initGridView() {
        //外观
        mGridViewAddImgAdapter = new GridViewAdapter(this.mContext, this.mPicList);
        mGridViewAddImgAdapter.setMaxSelectNum(maxAppearanceCount);
        gridView.setAdapter(mGridViewAddImgAdapter);
        mGridViewAddImgAdapter.setImageResource(R.drawable.ico_click_add_image);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // type must be set before selectPic or viewPluImg, because their results come back
                // through onActivityResult, which reads it to choose the list.
                NewSubmitFixtureImageActivity.this.type = 1;
                // The last child is treated as the add cell. Example: with maxAppearanceCount 4
                // and two pictures chosen, a tap there asks the picker for 4 - 2 = 2 more; with
                // four chosen the last cell is a picture, so the viewer opens instead.
                if (position == parent.getChildCount() - 1) {//点击添加图片
                    if (mPicList.size() == maxAppearanceCount) {
                        //跳转到查看大图
                        viewPluImg(position);
                    } else {
                        //选择图片
                        selectPic(maxAppearanceCount - mPicList.size());
                    }
                } else {
                    //跳转到查看大图
                    viewPluImg(position);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        //展厅
        mGridViewAddImgShowroomAdapter = new GridViewAdapter(this.mContext, this.mPicListShowroom);
        mGridViewAddImgShowroomAdapter.setMaxSelectNum(maxShowroomCount);
        mGridViewAddImgShowroomAdapter.setImageResource(R.drawable.ico_click_add_image);
        gridView_showroom.setAdapter(mGridViewAddImgShowroomAdapter);
        gridView_showroom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewSubmitFixtureImageActivity.this.type = 2;
                if (position == parent.getChildCount() - 1) {
                    if (mPicListShowroom.size() == maxShowroomCount) {
                        viewPluImg(position);
                    } else {
                        selectPic(maxShowroomCount - mPicListShowroom.size());
                    }
                } else {
                    viewPluImg(position);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        //精油
        mGridViewAddImgJYAdapter = new GridViewAdapter(this.mContext, this.mPicListJY);
        // The JY limit is fixed at two whatever the level, matching the two-photo minimum onClick
        // checks.
        mGridViewAddImgJYAdapter.setMaxSelectNum(2);
        mGridViewAddImgJYAdapter.setImageResource(R.drawable.ico_click_add_image);
        gridView_jy.setAdapter(mGridViewAddImgJYAdapter);
        gridView_jy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewSubmitFixtureImageActivity.this.type = 3;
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

        //在线培训
        mGridViewAddImgTrainAdapter = new GridViewAdapter(this.mContext, this.mPicListTrain);
        // The train limit is also fixed at two, matching the level "3" check in onClick.
        mGridViewAddImgTrainAdapter.setMaxSelectNum(2);
        mGridViewAddImgTrainAdapter.setImageResource(R.drawable.ico_click_add_image);
        gridView_train.setAdapter(mGridViewAddImgTrainAdapter);
        gridView_train.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewSubmitFixtureImageActivity.this.type = 4;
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
        //授权牌
        mGridViewAddImgSQPAdapter = new GridViewAdapter(this.mContext, this.mPicListSQP);
        // SQP, ZPCC and BJQCC grids hold one picture each, which is why their object keys in
        // loadLocalPictureTask carry no index.
        mGridViewAddImgSQPAdapter.setMaxSelectNum(1);
        mGridViewAddImgSQPAdapter.setImageResource(R.drawable.ico_click_add_image);
        gridView_sqp.setAdapter(mGridViewAddImgSQPAdapter);
        gridView_sqp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewSubmitFixtureImageActivity.this.type = 5;
                if (position == parent.getChildCount() - 1) {
                    if (mPicListSQP.size() == 1) {
                        viewPluImg(position);
                    } else {
                        selectPic(1 - mPicListSQP.size());
                    }
                } else {
                    viewPluImg(position);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        //招牌
        mGridViewAddImgZPCCAdapter = new GridViewAdapter(this.mContext, this.mPicListZPCC);
        mGridViewAddImgZPCCAdapter.setMaxSelectNum(1);
        mGridViewAddImgZPCCAdapter.setImageResource(R.drawable.ico_click_add_image);
        gridView_zpcc.setAdapter(mGridViewAddImgZPCCAdapter);
        gridView_zpcc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewSubmitFixtureImageActivity.this.type = 6;
                if (position == parent.getChildCount() - 1) {
                    if (mPicListZPCC.size() == 1) {
                        viewPluImg(position);
                    } else {
                        selectPic(1 - mPicListZPCC.size());
                    }
                } else {
                    viewPluImg(position);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        //背景广告
        mGridViewAddImgBJQCCAdapter = new GridViewAdapter(this.mContext, this.mPicListBJQCC);
        mGridViewAddImgBJQCCAdapter.setMaxSelectNum(1);
        mGridViewAddImgBJQCCAdapter.setImageResource(R.drawable.ico_click_add_image);
        gridView_bjqcc.setAdapter(mGridViewAddImgBJQCCAdapter);
        gridView_bjqcc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewSubmitFixtureImageActivity.this.type = 7;
                if (position == parent.getChildCount() - 1) {
                    if (mPicListBJQCC.size() == 1) {
                        viewPluImg(position);
                    } else {
                        selectPic(1 - mPicListBJQCC.size());
                    }
                } else {
                    viewPluImg(position);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Opens PlusImageActivity under request code 10 with the tapped grid's paths and position; if
     * it returns result code 11 with an img_list, onActivityResult replaces that grid's list. For
     * a type outside 1 to 7 no list is attached.
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        if (type == 1) {
            intent.putStringArrayListExtra("img_list", mPicList);
        } else if (type == 2) {
            intent.putStringArrayListExtra("img_list", mPicListShowroom);
        } else if (type == 3) {
            intent.putStringArrayListExtra("img_list", mPicListJY);
        } else if (type == 4) {
            intent.putStringArrayListExtra("img_list", mPicListTrain);
        } else if (type == 5) {
            intent.putStringArrayListExtra("img_list", mPicListSQP);
        } else if (type == 6) {
            intent.putStringArrayListExtra("img_list", mPicListZPCC);
        } else if (type == 7) {
            intent.putStringArrayListExtra("img_list", mPicListBJQCC);
        }
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * maxCount is the grid's remaining room, computed by the click handlers as its limit minus its
     * current size; the picked media are handled in the PictureConfig.CHOOSE_REQUEST case of
     * onActivityResult.
     */
    private void selectPic(int maxCount) {
        PictureSelectorConfig.initMultiConfig(this, maxCount);
    }

    /**
     * 添加图片刷新数据源
     */
    private void refreshAdapter(List<LocalMedia> list) {
        // Only compressed items are added, by their compressed path; an uncompressed item is
        // skipped without a message. Each added path is followed by a refresh of the adapter of
        // the grid named by type.
        for (LocalMedia media : list) {
            if (media.isCompressed()) {
                String path = media.getCompressPath();
                if (type == 1) {
                    mPicList.add(path);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                } else if (type == 2) {
                    mPicListShowroom.add(path);
                    mGridViewAddImgShowroomAdapter.notifyDataSetChanged();
                } else if (type == 3) {
                    mPicListJY.add(path);
                    mGridViewAddImgJYAdapter.notifyDataSetChanged();
                } else if (type == 4) {
                    mPicListTrain.add(path);
                    mGridViewAddImgTrainAdapter.notifyDataSetChanged();
                } else if (type == 5) {
                    mPicListSQP.add(path);
                    mGridViewAddImgSQPAdapter.notifyDataSetChanged();
                } else if (type == 6) {
                    mPicListZPCC.add(path);
                    mGridViewAddImgZPCCAdapter.notifyDataSetChanged();
                } else if (type == 7) {
                    mPicListBJQCC.add(path);
                    mGridViewAddImgBJQCCAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results arrive with RESULT_OK under CHOOSE_REQUEST; other request codes with
        // RESULT_OK fall through the switch untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //选择图片的回调
                    List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(mList);
                    break;
            }
        }
        // 预览照片返回刷新数据
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> dataList = data.getStringArrayListExtra("img_list");
            if (type == 1) {
                mPicList.clear();
                mPicList.addAll(dataList);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            } else if (type == 2) {
                mPicListShowroom.clear();
                mPicListShowroom.addAll(dataList);
                mGridViewAddImgShowroomAdapter.notifyDataSetChanged();
            } else if (type == 3) {
                mPicListJY.clear();
                mPicListJY.addAll(dataList);
                mGridViewAddImgJYAdapter.notifyDataSetChanged();
            } else if (type == 4) {
                mPicListTrain.clear();
                mPicListTrain.addAll(dataList);
                mGridViewAddImgTrainAdapter.notifyDataSetChanged();
            } else if (type == 5) {
                mPicListSQP.clear();
                mPicListSQP.addAll(dataList);
                mGridViewAddImgSQPAdapter.notifyDataSetChanged();
            } else if (type == 6) {
                mPicListZPCC.clear();
                mPicListZPCC.addAll(dataList);
                mGridViewAddImgZPCCAdapter.notifyDataSetChanged();
            } else if (type == 7) {
                mPicListBJQCC.clear();
                mPicListBJQCC.addAll(dataList);
                mGridViewAddImgBJQCCAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initEvents() {
        // The only place the upload listener is set, so onSuccess and onFailure receive results
        // only for uploads started after this has run.
        tv_submit.setOnClickListener(this);
        mOss.setUploadListener(this);
        rl_notes_appearance.setOnClickListener(this);
        rl_notes_showroom.setOnClickListener(this);
        rl_notes_jy.setOnClickListener(this);
        rl_notes_zxpx.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Validation first: each level has minimum counts per grid, and a short count shows
            // one toast and returns before any upload starts. Levels other than "2" to "7" pass
            // through without count checks.
            case R.id.tv_submit:
                //判断是否填写合格
                boolean isYXZMD = level.equals("5");
                // Level "5" needs at least 1 appearance, 4 showroom and 2 JY photos, the same
                // numbers initViews uses for its limits and its requireSubmitCount of 7.
                if (isYXZMD) {
                    if (mPicList.size() < 1 || mPicListShowroom.size() < 4 || mPicListJY.size() < 2) {
                        Util.showToast(mContext, "上传图片数量不够");
                        // Tracking is recorded on each early return, because the method returns
                        // before the shared tracking call at its end.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                } else {
                    // Levels "2", "3" and "4" need 4 appearance, 5 showroom and 2 JY photos; level
                    // "2" adds ZPCC and BJQCC for removal, and SQP as well for change-shop.
                    if (level.equals("3") || level.equals("2") || level.equals("4")) {
                        if (mPicList.size() < 4 || mPicListShowroom.size() < 5 || mPicListJY.size() < 2) {
                            Util.showToast(mContext, "上传图片数量不够");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        if (level.equals("2")) {
                            if (isRemoveShop) {
                                if (mPicListZPCC.size() < 1 || mPicListBJQCC.size() < 1) {
                                    Util.showToast(mContext, "上传图片数量不够");
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                }
                            }
                            if (isXQDOrZMDChangeShop) {
                                if (mPicListZPCC.size() < 1 || mPicListBJQCC.size() < 1 || mPicListSQP.size() < 1) {
                                    Util.showToast(mContext, "上传图片数量不够");
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                }
                            }
                        }

                    } else if (level.equals("6")) {
                        if (mPicList.size() < 1 || mPicListShowroom.size() < 2) {
                            Util.showToast(mContext, "上传图片数量不够");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                    } else if (level.equals("7")) {
                        // Level "7" needs 2, 2 and 2; change-shop adds ZPCC and BJQCC, and
                        // isZMDTOXQD adds SQP as well.
                        if (mPicList.size() < 2 || mPicListShowroom.size() < 2 || mPicListJY.size() < 2) {
                            Util.showToast(mContext, "上传图片数量不够");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        if (isXQDOrZMDChangeShop) {
                            if (mPicListZPCC.size() < 1 || mPicListBJQCC.size() < 1) {
                                Util.showToast(mContext, "上传图片数量不够");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                        }
                        if (isZMDTOXQD) {
                            if (mPicListZPCC.size() < 1 || mPicListBJQCC.size() < 1 || mPicListSQP.size() < 1) {
                                Util.showToast(mContext, "上传图片数量不够");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                        }
                    }
                }
                // Level "3" also needs both train photos. This is checked after the shared level
                // "3"/"2"/"4" block, which does not cover the train grid.
                if (level.equals("3")) {
                    if (mPicListTrain.size() < 2) {
                        Util.showToast(mContext, "上传图片数量不够");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
                // If the count has reached or passed the target without being reset, it is zeroed
                // and the appearance, showroom, JY and train URL lists are cleared before a new
                // round starts.
                if (submitCount >= requireSubmitCount) {
                    submitCount = 0;
                    clearData(); //上传前清空数据源
                }
                // Shows the progress bar and starts the background uploads; the bar is hidden when
                // the round completes in onSuccess or when any upload fails.
                upLoadImage();
                break;
            // Sample rows open the level's example images filled in initViews.
            case R.id.rl_notes_appearance:
                Intent intent_app = new Intent(mContext, ShowMultiPictureActivity.class);
                intent_app.putExtra("urls", urlsAppearance);
                mContext.startActivity(intent_app);
                break;
            case R.id.rl_notes_showroom:
                Intent intent_show = new Intent(mContext, ShowMultiPictureActivity.class);
                intent_show.putExtra("urls", urlsShowroom);
                mContext.startActivity(intent_show);
                break;
            case R.id.rl_notes_jy:
                Intent intent_jy = new Intent(mContext, ShowMultiPictureActivity.class);
                intent_jy.putExtra("urls", urlsJY);
                mContext.startActivity(intent_jy);
                break;
            case R.id.rl_notes_zxpx:
                Intent intent_zxpx = new Intent(mContext, ShowMultiPictureActivity.class);
                intent_zxpx.putExtra("urls", urlsTrain);
                mContext.startActivity(intent_zxpx);
                break;
        }

        // Single tracking call for the paths that do not return early.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Clears only the appearance, showroom, JY and train URL lists; the three removal lists and
     * the count are reset by clearSubmitUrls instead.
     */
    private void clearData() {
        this.mAppearanceSubmitUrls.clear();
        this.mShowroomSubmitUrls.clear();
        this.mEssentialOilSubmitUrls.clear();
        this.mTrainSubmitUrls.clear();
    }

    TextView tv_submit;

    private void upLoadImage() {
        showBar(this, true);
        // The key building and upload calls run in a pool thread through loadLocalPictureTask, not
        // on the UI thread.
        DefaultThreadPool.getInstance().execute(loadLocalPictureTask);
    }

    /**
     * Starts one upload per stored path, section by section; results come back through onSuccess
     * or onFailure, and onSuccess compares their number with requireSubmitCount.
     */
    Runnable loadLocalPictureTask = new Runnable() {
        @Override
        public void run() {
            // Without the helper nothing is uploaded; the toast has to be posted to the UI thread
            // because this runs in a pool thread.
            if (mOss == null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showToast(mContext, "数据出现异常,请检查当前网络");
                    }
                });
                return;
            }
            // Key example: with member id 42, the second showroom picture (i = 1) at time 123
            // becomes store/fixture/42showroom_android1123.jpg, and onSuccess later finds its
            // section through the "showroom" substring.
            for (int i = 0; i < mPicList.size(); i++) {
                // A fresh timestamp per file, together with the index i, keeps keys within one
                // section apart.
                time = System.currentTimeMillis() + "";
                String path = mPicList.get(i);
                StringBuilder builder = new StringBuilder();
                builder.append("store/fixture/")
                        .append(ValladorApplication.getMember(mContext).getId())
                        .append("appearance_android").append(i)
                        .append(time).append(".jpg");
                String name = builder.toString();
                mOss.upload(path, name);
            }
            for (int i = 0; i < mPicListShowroom.size(); i++) {
                time = System.currentTimeMillis() + "";
                String path = mPicListShowroom.get(i);
                StringBuilder builder = new StringBuilder();
                builder.append("store/fixture/")
                        .append(ValladorApplication.getMember(mContext).getId())
                        .append("showroom_android").append(i)
                        .append(time).append(".jpg");
                String name = builder.toString();
                mOss.upload(path, name);
            }
            for (int i = 0; i < mPicListJY.size(); i++) {
                time = System.currentTimeMillis() + "";
                String path = mPicListJY.get(i);
                StringBuilder builder = new StringBuilder();
                builder.append("store/fixture/")
                        .append(ValladorApplication.getMember(mContext).getId())
                        .append("essential_oil_android").append(i)
                        .append(time).append(".jpg");
                String name = builder.toString();
                mOss.upload(path, name);
            }
            for (int i = 0; i < mPicListTrain.size(); i++) {
                time = System.currentTimeMillis() + "";
                String path = mPicListTrain.get(i);
                StringBuilder builder = new StringBuilder();
                builder.append("store/fixture/")
                        .append(ValladorApplication.getMember(mContext).getId())
                        .append("train_android").append(i)
                        .append(time).append(".jpg");
                String name = builder.toString();
                mOss.upload(path, name);
            }
            // Single-photo sections use the "store/" prefix and the tags "back", "remove" and
            // "gound" with no index; onSuccess maps these tags to the codes "9", "10" and "11".
            for (int i = 0; i < mPicListSQP.size(); i++) {
                time = System.currentTimeMillis() + "";
                String path = mPicListSQP.get(i);
                StringBuilder builder = new StringBuilder();
                builder.append("store/")
                        .append(ValladorApplication.getMember(mContext).getId())
                        .append("back").append(time).append(".jpg");
                String name = builder.toString();
                mOss.upload(path, name);
            }
            for (int i = 0; i < mPicListZPCC.size(); i++) {
                time = System.currentTimeMillis() + "";
                String path = mPicListZPCC.get(i);
                StringBuilder builder = new StringBuilder();
                builder.append("store/")
                        .append(ValladorApplication.getMember(mContext).getId())
                        .append("remove").append(time).append(".jpg");
                String name = builder.toString();
                mOss.upload(path, name);
            }
            for (int i = 0; i < mPicListBJQCC.size(); i++) {
                time = System.currentTimeMillis() + "";
                String path = mPicListBJQCC.get(i);
                StringBuilder builder = new StringBuilder();
                builder.append("store/")
                        .append(ValladorApplication.getMember(mContext).getId())
                        .append("gound").append(time).append(".jpg");
                String name = builder.toString();
                mOss.upload(path, name);
            }
        }
    };

    /**
     * Upload progress is not shown; only completion and failure are handled.
     */
    @Override
    public void onProgress(PutObjectRequest putObjectRequest, long l, long l1) {

    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // The count and the URL lists are changed only under this lock, here and in onFailure.
        synchronized (this) {
            submitCount += 1;
            // 上传成功后输出文件url
            String url = "http://" + request.getBucketName() + ".oss-cn-shanghai.aliyuncs.com/" + request.getObjectKey();
            Log.d("submittest", "onSuccess: " + url);
            Log.d("submittest", "submitCount: " + submitCount);
            Log.d("submittest", "requireSubmitCount: " + requireSubmitCount);
            //收集各部分图片链接
            if (url.contains("appearance")) {
                mAppearanceSubmitUrls.add(url);
            } else if (url.contains("showroom")) {
                mShowroomSubmitUrls.add(url);
            } else if (url.contains("essential_oil")) {
                mEssentialOilSubmitUrls.add(url);
            } else if (url.contains("train")) {
                mTrainSubmitUrls.add(url);
            } else if (url.contains("back")) {
                mSQPSubmitUrls.add(url);
            } else if (url.contains("remove")) {
                mZPCCSubmitUrls.add(url);
            } else if (url.contains("gound")) {
                mBJQCCSubmitUrls.add(url);
            }
            // Equality triggers the post. Example for level "5": the seventh success makes 7 == 7,
            // and the count is then set to 0 at once, so any later callback starts a new count.
            if (submitCount == requireSubmitCount) {
                //全部上传完毕
                mSubmitUrls.clear();
                submitCount = 0;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideBar();
                    }
                });

                for (int i = 0; i < mAppearanceSubmitUrls.size(); i++) {
                    SubmitImageBean submitImageBean = new SubmitImageBean("1", mAppearanceSubmitUrls.get(i));
                    mSubmitUrls.add(submitImageBean);
                }
                for (int i = 0; i < mShowroomSubmitUrls.size(); i++) {
                    SubmitImageBean submitImageBean = new SubmitImageBean("2", mShowroomSubmitUrls.get(i));
                    mSubmitUrls.add(submitImageBean);
                }
                for (int i = 0; i < mEssentialOilSubmitUrls.size(); i++) {
                    SubmitImageBean submitImageBean = new SubmitImageBean("3", mEssentialOilSubmitUrls.get(i));
                    mSubmitUrls.add(submitImageBean);
                }
                for (int i = 0; i < mTrainSubmitUrls.size(); i++) {
                    SubmitImageBean submitImageBean = new SubmitImageBean("4", mTrainSubmitUrls.get(i));
                    mSubmitUrls.add(submitImageBean);
                }
                for (int i = 0; i < mSQPSubmitUrls.size(); i++) {
                    SubmitImageBean submitImageBean = new SubmitImageBean("9", mSQPSubmitUrls.get(i));
                    mSubmitUrls.add(submitImageBean);
                }
                for (int i = 0; i < mZPCCSubmitUrls.size(); i++) {
                    SubmitImageBean submitImageBean = new SubmitImageBean("10", mZPCCSubmitUrls.get(i));
                    mSubmitUrls.add(submitImageBean);
                }
                for (int i = 0; i < mBJQCCSubmitUrls.size(); i++) {
                    SubmitImageBean submitImageBean = new SubmitImageBean("11", mBJQCCSubmitUrls.get(i));
                    mSubmitUrls.add(submitImageBean);
                }

                String json = gson.toJson(mSubmitUrls);
                Log.d("submittest", "onSuccess: " + mSubmitUrls.toString());

                // Sends the JSON list with the store id; the server's answer arrives in
                // onNetworkAction or onRequestFaildAction.
                ConnectionManager.getInstance().requestUploadFitUpImgs(mContext, id, json, true, networkProcess, new LoadWindow(mContext));
                // Clearing is done right after the request is issued, because json already holds
                // the payload as a string.
                clearSubmitUrls(); //清空数据源
                // This toast reports that the storage uploads finished, before the server has
                // answered.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showToast(mContext, "图片上传成功");
                    }
                });

            }
        }
    }

    /**
     * Any single failed upload ends the round: the bar is hidden, a toast asks for a retry, and
     * the count and collected URLs are dropped, so the next submit uploads all pictures again.
     */
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideBar();
                Util.showToast(mContext, "图片上传失败,请重新上传");
            }
        });

        synchronized (this) {
            clearSubmitUrls();
        }
    }

    /**
     * Resets the count and all seven URL lists; callers hold the activity lock, on completion in
     * onSuccess and on failure in onFailure.
     */
    private void clearSubmitUrls() {
        submitCount = 0;
        mAppearanceSubmitUrls.clear();
        mShowroomSubmitUrls.clear();
        mEssentialOilSubmitUrls.clear();
        mTrainSubmitUrls.clear();
        mSQPSubmitUrls.clear();
        mZPCCSubmitUrls.clear();
        mBJQCCSubmitUrls.clear();
    }

    /**
     * Server accepted the list: its message is shown, result 110 is set for the caller, and the
     * activity closes.
     */
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        Util.showToast(mContext, response.getMsg());
        setResult(110);
        finish();
    }

    /**
     * Server rejected the list: its message is shown and the activity stays open with the pictures
     * still in their grids, so submitting again re-uploads every file.
     */
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }
}
