/*
 * A pop-up listing the line items of one order. The constructor inflates the layout, then initView
 * binds the order's items into a vertical RecyclerView through LookProductsAdapter. createWindow
 * sets up the PopupWindow the same way as the barcode window: focusable, full screen height,
 * unclipped on API 21 and later, a transparent background and the outside-touch flag set.
 */
package com.vallador.ui.loadwindow.custom;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.personal.adapter.LookProductsAdapter;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorOrderItem;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.DeviceHelper;

import java.util.List;

public class LookProductsWindow extends PromptWindow {
    PopupWindow window;
    private ValladorOrderBean mOrder;

    private RecyclerView rv_product_list;
    private LookProductsAdapter lookProductsAdapter;

    /**
     * The order must be non-null, because initView reads its items during construction. Items are
     * bound once, at construction.
     */
    public LookProductsWindow(Activity context, ValladorOrderBean order) {
        super(context, R.layout.dialog_look_products);
        mOrder=order;
        initView();
    }

    private void initView() {
        rv_product_list=(RecyclerView) findViewById(R.id.rv_product_list);
        List<ValladorOrderItem> orderItems=mOrder.getOrderItems();
        lookProductsAdapter=new LookProductsAdapter();
        rv_product_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_product_list.setAdapter(lookProductsAdapter);
        // The item list goes into the adapter before the explicit refresh.
        lookProductsAdapter.setNewData(orderItems);
        lookProductsAdapter.notifyDataSetChanged();
    }

    @Override
    public PopupWindow createWindow(int width, int height) {
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        int[] screenSize = DeviceHelper.getScreenSize(mContext);
        window = new PopupWindow(mContentView, width, height);
        window.setFocusable(true);
        // The requested height is replaced by the screen height from DeviceHelper.
        window.setHeight(screenSize[1]);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            window.setClippingEnabled(false);
        }
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        window.setBackgroundDrawable(dw);
        this.setOutSideTouchFlag(true);
        return window;
    }
}
