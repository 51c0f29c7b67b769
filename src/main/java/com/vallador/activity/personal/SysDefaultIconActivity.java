/*
 * Shows twelve bundled default avatar drawables in a grid and returns the tapped one to the caller
 * as a Bitmap. initViews builds the drawable-id list and its adapter, and initEvents attaches the
 * item listener. onItemClick reads the image back from the tapped cell's ImageView rather than
 * from the id list, then sets RESULT_OK and closes.
 */
package com.vallador.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统默认图像
 */
public class SysDefaultIconActivity extends NavigationActivity implements AdapterView.OnItemClickListener {
    private GridView gv_icons;//图标集合
    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_default_icon);
        setSwipeBackEnable(false);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("系统默认头像");
        gv_icons = (GridView) findViewById(R.id.gv_icon);
        //加载数据
        initSysDefaults();
    }

    /**
     * The order of additions fixes the grid positions; for example, position 0 shows ico_default1
     * and position 11 shows ico_default12.
     */
    public void initSysDefaults() {
        // 把本地图片都加入到list中
        List<Integer> iconSources = new ArrayList<Integer>();
        iconSources.add(R.drawable.ico_default1);
        iconSources.add(R.drawable.ico_default2);
        iconSources.add(R.drawable.ico_default3);
        iconSources.add(R.drawable.ico_default4);
        iconSources.add(R.drawable.ico_default5);
        iconSources.add(R.drawable.ico_default6);
        iconSources.add(R.drawable.ico_default7);
        iconSources.add(R.drawable.ico_default8);
        iconSources.add(R.drawable.ico_default9);
        iconSources.add(R.drawable.ico_default10);
        iconSources.add(R.drawable.ico_default11);
        iconSources.add(R.drawable.ico_default12);
        gv_icons.setAdapter(new SysDefaultIconsAdapter(mContext, iconSources));
    }

    @Override
    protected void initEvents() {
        gv_icons.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the cell's drawable to be a BitmapDrawable; any other drawable type
        // would throw a ClassCastException here.
        ImageView iv = (ImageView) view.findViewById(R.id.imageView1);
        Bitmap selectedBitmap = ((BitmapDrawable)iv.getDrawable()).getBitmap();
        Intent i = new Intent();
        // Bitmap is Parcelable, so it travels under the "data" extra of the result Intent.
        i.putExtra("data", selectedBitmap);
        setResult(RESULT_OK, i);
        finish();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    // 适配器，仅放置图片
    private class SysDefaultIconsAdapter extends CommonAdapter<Integer> {
        /**
         * Each cell uses item_defalut_icon, which must contain imageView1, because both convert
         * and onItemClick look that id up.
         */
        public SysDefaultIconsAdapter(Context context, List<Integer> mDatas) {
            super(context, mDatas, R.layout.item_defalut_icon);
        }

        @Override
        public void convert(ViewHolder helper, int pos, Integer icon) {
            helper.setImageResource(R.id.imageView1, icon);
        }
    }

}
