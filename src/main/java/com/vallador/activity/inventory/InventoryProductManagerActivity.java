/*
 * Shows a product management list. In initViews the list is filled with 45 Bean entries, each
 * created with a false flag, and passed to the adapter, which renders the rows. No network request
 * or event handling happens here, and the header only offers a back action that closes the screen.
 */
package com.vallador.activity.inventory;

import android.view.View;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.adapter.InventoryProductManagerAdatper;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 商品管理
 */

public class InventoryProductManagerActivity extends NavigationActivity {


    private ListView lv;
    /**
     * This list is filled in initViews and then handed to the adapter, which reads rows from it.
     */
    private ArrayList<Bean> mDatas=new ArrayList<>();
    private InventoryProductManagerAdatper inventoryProductManagerAdatper;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_inventory_product_mananger);
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        lv = (ListView)findViewById(R.id.lv);

        // Each of these rows is created locally with its flag set to false, so nothing here reads
        // server data.
        mDatas.add(new Bean(false));
		mDatas.add(new Bean(false));
		mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        mDatas.add(new Bean(false));
        // The adapter is created only after all rows are added, so it starts with the full list of
        // 45.
        inventoryProductManagerAdatper = new InventoryProductManagerAdatper(mContext, mDatas);
        lv.setAdapter(inventoryProductManagerAdatper);
    }

    private void setTitle() {
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        // The header carries the title and a back action that closes this screen.
        registerHeadComponent("商品管理", 0, "返回", R.drawable.ico_back, backListener, "", 0, null);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {


    }

    /**
     * Holds a single boolean per row, read through isUp and changed through setUp.
     */
    public  static class Bean{
       private boolean isUp;

        public Bean(boolean isUp) {
            this.isUp = isUp;
        }

        public boolean isUp() {
            return isUp;
        }

        public void setUp(boolean up) {
            isUp = up;
        }
    }


}
