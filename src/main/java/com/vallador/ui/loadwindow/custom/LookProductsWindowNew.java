/*
 * Builds a full-height popup that lists the items of one order. The constructor inflates the
 * dialog layout through PromptWindow, keeps the order and then fills a vertical RecyclerView from
 * the order's items. createWindow configures the PopupWindow that holds this content and keeps it
 * in the window field.
 */
package com.vallador.ui.loadwindow.custom;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.personal.adapter.LookProductsAdapterNew;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorOrderItem;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.DeviceHelper;

import java.util.List;

/**
 * 查看订单商品的弹窗
 */

public class LookProductsWindowNew extends PromptWindow {

    private ValladorOrderBean mOrder;
    private RecyclerView rv_product_list;
    private LookProductsAdapterNew lookProductsAdapter;

    PopupWindow window;
    @Override
    public PopupWindow createWindow(int width, int height) {

        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        int[] screenSize = DeviceHelper.getScreenSize(mContext);
        // The height argument is replaced just below by the second entry of
        // DeviceHelper.getScreenSize, so the popup takes that screen height.
        window = new PopupWindow(mContentView, width, height);
        window.setFocusable(true);
        window.setHeight(screenSize[1]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Turning clipping off on API 21 and newer lets the popup extend past the screen
            // bounds instead of being pushed inside them.
            window.setClippingEnabled(false);
        }
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        window.setBackgroundDrawable(dw);

        setOutSideTouchFlag(true);
        return window;
    }
    public LookProductsWindowNew(Activity context, ValladorOrderBean order) {
        super(context, R.layout.dialog_look_products);
        // mOrder must be set before initView runs, because initView reads the order's items.
        mOrder = order;
        initView();
    }

    private void initView() {
        rv_product_list = (RecyclerView) findViewById(R.id.rv_product_list);
        List<ValladorOrderItem> orderItems = mOrder.getOrderItems();
        lookProductsAdapter = new LookProductsAdapterNew();
        rv_product_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_product_list.setAdapter(lookProductsAdapter);
        lookProductsAdapter.setNewData(orderItems);
        // Rebinding happens once, so later changes to the order are not shown unless the adapter
        // is given data again.
        lookProductsAdapter.notifyDataSetChanged();
    }
}
