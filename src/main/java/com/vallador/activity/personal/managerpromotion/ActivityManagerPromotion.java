/*
 * Shows the star-level shop application page: a full-width banner, a list of three level rows and,
 * when the launching intent carries applyStatus "2", a dialog showing the rejection reason.
 * initViews reads the intent extras into fields and creates the adapter. initEvents attaches the
 * row click handler to that adapter, so it depends on initViews having run first. A row click
 * opens ActivityManagerPromotionSubmit with a 1-based level and, when cfgs was supplied, the two
 * strings for that row, which getCfgs picks out.
 */
package com.vallador.activity.personal.managerpromotion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.adapter.ManagerPromotionAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.ui.AlertDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melvetix.utils.StringHelper;
import com.luck.picture.lib.tools.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 星级店长申请页面
 */
public class ActivityManagerPromotion extends NavigationActivity {

    private RecyclerView rv_manager_promotion;
    private ManagerPromotionAdapter managerPromotionAdapter;
    private String url = "http://images.example/banner/xj_banner@3x.jpeg";
    private ImageView iv;
    private String cfg1;
    private String cfg2;
    /**
     * Flat list holding two strings per level in row order, read by getCfgs at indices 0 to 5; it
     * is null when the intent has no cfgs extra, and then rows open the submit page without cfg1
     * and cfg2.
     */
    private ArrayList<String> cfgs;
    private String reason;
    private String applyStatus;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_manager_promotion);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews() {
        setTitle();
        cfg1 = getIntent().getStringExtra("cfg1");
        cfg2 = getIntent().getStringExtra("cfg2");
        // The unchecked cast relies on the caller having put an ArrayList<String> under "cfgs"; an
        // absent key gives null here.
        cfgs = (ArrayList<String>) getIntent().getSerializableExtra("cfgs");
        reason = getIntent().getStringExtra("reason");
        //"2" 审核失败
        applyStatus = getIntent().getStringExtra("applyStatus");
        rv_manager_promotion = findViewById(R.id.rv_manager_promotion);
        iv = findViewById(R.id.iv);
        // Loads the banner as a Bitmap and, once it is decoded, sizes the ImageView to the full
        // screen width while keeping the bitmap's aspect ratio.
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        // Multiplying before dividing keeps precision in integer math: a 1242x600
                        // bitmap on a 1080-pixel-wide screen gives 1080 * 600 / 1242 = 521.
                        int scaledHeight = ScreenUtils.getScreenWidth(mContext) * h / w;
                        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                        layoutParams.height = scaledHeight;
                        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                        iv.setImageBitmap(resource);
                    }
                });

        // Row order sets the mapping used below: position 0 is level 1, position 1 is level 2 and
        // position 2 is level 3.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("一星店铺");
        titles.add("二星店铺");
        titles.add("三星店铺");
        managerPromotionAdapter = new ManagerPromotionAdapter(mContext, titles);

        LinearLayoutManager layout = new LinearLayoutManager(this);
        rv_manager_promotion.setLayoutManager(layout);
        rv_manager_promotion.setAdapter(managerPromotionAdapter);

        // Only the value "2" shows the dialog, and any other status shows the page without it;
        // when StringHelper.isNull reports the reason unset, the message is empty.
        if (!StringHelper.isNull(applyStatus) && applyStatus.equals("2")) {//审核失败
            new AlertDialog(mContext).builder()
                    .setMsg(StringHelper.isNull(reason) ? "" : reason)
                    .setCancelable(false)
                    .setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }).show();
        }
    }

    @Override
    protected void initEvents() {
        managerPromotionAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {
                Intent intent = new Intent(mContext, ActivityManagerPromotionSubmit.class);
                // Level is position + 1, so row 0 sends "1"; the "" + turns the int into a String
                // because the submit page reads it with getStringExtra.
                intent.putExtra("level", "" + (position + 1));
                if (cfgs != null) {
                    ArrayList<String> cfgTemp = getCfgs(position);
                    // For positions 0 to 2, getCfgs returns exactly two entries, which the submit
                    // page shows in tv_require and tv_rights.
                    intent.putExtra("cfg1", cfgTemp.get(0));
                    intent.putExtra("cfg2", cfgTemp.get(1));
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Position p maps to indices 2p and 2p + 1 of the flat list, so position 1 yields cfgs[2] and
     * cfgs[3]; a position outside 0 to 2 yields an empty list.
     */
    private ArrayList<String> getCfgs(int position) {
        ArrayList<String> cfgTemp = new ArrayList<>();
        if (position == 0) {
            cfgTemp.add(cfgs.get(position));
            cfgTemp.add(cfgs.get(position + 1));
        } else if (position == 1) {
            cfgTemp.add(cfgs.get(2));
            cfgTemp.add(cfgs.get(3));
        } else if (position == 2) {
            cfgTemp.add(cfgs.get(4));
            cfgTemp.add(cfgs.get(5));
        }
        return cfgTemp;
    }

    /**
     * 设置标题
     */
    private void setTitle() {
        // The header's back button finishes this page, returning to whichever activity launched
        // it.
        registerHeadComponent("星级店铺申请", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
    }

    /**
     * Nothing is fetched here; the page is built entirely from intent extras.
     */
    @Override
    protected void loadData() {

    }
}
