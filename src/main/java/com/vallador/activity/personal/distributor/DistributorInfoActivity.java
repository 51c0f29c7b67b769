/*
 * Shows the profile of the shop passed in the "mciro" extra: name, account, address, contact
 * fields, contract date, birthday, sex icon and photo. The level label is picked from dictionary
 * names. loadData resolves the level text, and initViews fills the rest. Tapping the photo opens
 * it in a picture viewer.
 */
package com.vallador.activity.personal.distributor;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ShowMultiPictureActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.model.ValladorMciroBean;
import com.vallador.utils.DistributeNameHelp;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 店铺资料页面
 */
public class DistributorInfoActivity extends NavigationActivity implements View.OnClickListener {

    private ImageView iv_sex, iv_logo;
    private TextView tv_name, tv_account, tv_address, tv_birthday, txt_account_all, tv_wx, tv_phone, tv_contract_time, tv_num_level, tv_level;

    private ValladorMciroBean mMciroBean; //店铺对象
    private String[] distributename;
    private String[] mLevels;
    private AnsuDictDaoImpl ansuDictDaoImpl;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_dist_info);
        setSwipeBackEnable(false);
        ansuDictDaoImpl = new AnsuDictDaoImpl(mContext);
    }

    @Override
    protected void loadData() {
        mMciroBean = (ValladorMciroBean) getIntent().getSerializableExtra("mciro");
        distributename = DistributeNameHelp.getDistributename(ansuDictDaoImpl);
        // Orders the dictionary names for tens-based levels: "10" maps to distributename[2], "20"
        // to [1], "30" to [0] and "40" to [4]. The other branches read up to index 6, so the
        // dictionary must yield at least seven names.
        mLevels = new String[]{distributename[2], distributename[1], distributename[0], distributename[4]};

        // Bound here rather than in initViews because the level text is set in this method.
        tv_level = (TextView) findViewById(R.id.txt_level);
        // Levels "6", "05" and "25" fall outside the tens scheme, so each has its own name; equals
        // throws if levelnum is null.
        if (mMciroBean.getLevelnum().equals("6")){
            tv_level.setText(distributename[3]);
        }else if (mMciroBean.getLevelnum().equals("05")){
            tv_level.setText(distributename[5]);
        }else if (mMciroBean.getLevelnum().equals("25")){
            tv_level.setText(distributename[6]);
        }else {
            // Index is levelnum / 10 - 1, e.g. "20" gives 2 - 1 = 1, which is mLevels[1]. A
            // non-numeric level throws NumberFormatException, and values below 10 or of 50 and
            // above fall outside the array.
            tv_level.setText(mLevels[Integer.parseInt(mMciroBean.getLevelnum()) / 10 - 1]);
        }


    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("店铺资料");
        iv_sex = (ImageView) findViewById(R.id.img_sex);
        iv_logo = (ImageView) findViewById(R.id.img_logo);
        tv_name = (TextView) findViewById(R.id.txt_nickname);
        tv_account = (TextView) findViewById(R.id.txt_account);
        tv_address = (TextView) findViewById(R.id.txt_area);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        txt_account_all = (TextView) findViewById(R.id.txt_account_all);
        tv_wx = (TextView) findViewById(R.id.tv_wx);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_contract_time = (TextView) findViewById(R.id.tv_contract_time);
        tv_num_level = (TextView) findViewById(R.id.tv_num_level);

        txt_account_all.setText(mMciroBean.getAgencyCount());
        tv_wx.setText(mMciroBean.getMicroSignal());
        tv_phone.setText(mMciroBean.getLinkagePhone());
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // applicationTime is a string of epoch milliseconds parsed with Long.valueOf; birth is
        // handed to Date directly.
        tv_contract_time.setText(mDateFormat.format(new Date(Long.valueOf(mMciroBean.getApplicationTime()))));

        SimpleDateFormat mFormat = new SimpleDateFormat("MM月dd日");
        tv_birthday.setText(mFormat.format(new Date(mMciroBean.getBirth())));
        tv_name.setText(mMciroBean.getRealname());
        tv_account.setText(mMciroBean.getMemberCardno());
        tv_address.setText(mMciroBean.getAddress());
        // Loads the photo resized to 200x200 and center-cropped, showing the default icon until it
        // arrives.
        Picasso.with(mContext).load(mMciroBean.getUserPhoto()).resize(200, 200).centerCrop().placeholder(R.drawable.defaul_icon).into(iv_logo);

        // Only the value "男" changes the icon; null or any other value keeps the layout's default
        // image.
        if (mMciroBean.getSex() != null && mMciroBean.getSex().equals("男")) {
            iv_sex.setImageResource(R.drawable.ico_man);
        }
    }

    @Override
    protected void initEvents() {
        iv_logo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only iv_logo has this listener, so the view is not checked.
        Intent in = new Intent(mContext, ShowMultiPictureActivity.class);
        in.putExtra("imgUrl", mMciroBean.getUserPhoto());
        in.putExtra("title", "图片查看");
        startActivity(in);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
