/*
 * A full-screen popup that lists products in a vertical RecyclerView. The constructor stores the
 * product list and then calls initView, which attaches an adapter and gives it that list.
 * createWindow sets the popup height to the screen height reported by DeviceHelper and disables
 * clipping on API 21 and above. It also keeps the created PopupWindow in the window field.
 */
package com.vallador.ui.loadwindow.custom;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.experience.adapter.ExericeLookProductsAdapter;
import com.vallador.model.ValladorProductBean;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.DeviceHelper;

import java.util.ArrayList;

/**
 * 查看商品
 */
public class ExperienceLookProductsWindow extends PromptWindow {
    private RecyclerView rv_product_list;
    private ExericeLookProductsAdapter lookProductsAdapter;
    private ArrayList<ValladorProductBean> mDatas;

    @Override
    public PopupWindow createWindow(int width, int height) {
        // Sets the height to the second value of DeviceHelper.getScreenSize, replacing the height
        // argument. setClippingEnabled(false) lets the popup extend past the normal screen bounds,
        // which only applies from Lollipop onwards here.
        int heightPixels = mContext.getResources().getDisplayMetrics().heightPixels;
        int[] screenSize = DeviceHelper.getScreenSize(mContext);
        window = new PopupWindow(mContentView, width,
                height);
        window.setFocusable(true);
        window.setHeight(screenSize[1]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setClippingEnabled(false);
        }
        ColorDrawable dw = new ColorDrawable(mContext.getResources()
                .getColor(R.color.transparent));
        window.setBackgroundDrawable(dw);
        setOutSideTouchFlag(true);
        return window;
    }

    PopupWindow window;

    /**
     * mDatas must be assigned before initView, because initView passes it straight to the adapter.
     */
    public ExperienceLookProductsWindow(Activity context, ArrayList<ValladorProductBean> mDatas) {
        super(context, R.layout.dialog_look_products);
        this.mDatas = mDatas;
        initView();
    }

    private void initView() {
        rv_product_list = (RecyclerView) findViewById(R.id.rv_product_list);
        lookProductsAdapter = new ExericeLookProductsAdapter();
        rv_product_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_product_list.setAdapter(lookProductsAdapter);
        lookProductsAdapter.setNewData(mDatas);
        lookProductsAdapter.notifyDataSetChanged();
    }


}
