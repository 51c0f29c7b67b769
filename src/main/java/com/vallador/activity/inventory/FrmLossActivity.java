/*
 * Records a stock change for one product. The user picks the product through
 * ChangeProductActivity, enters a count, chooses one of two change types, then submits through
 * requestUpdateStockByBusinessType with a loading window. The two option labels and their tick
 * icons are kept in parallel lists, so clearSelectType can reset every option before highlighting
 * the tapped one. On success the server message is shown and the screen closes; on failure the
 * message is shown and the form stays filled in for another try.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.model.ManagerProductBean;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 功能描述：报损报溢
 */
public class FrmLossActivity extends NavigationActivity implements View.OnClickListener {
    private LinearLayout ll_select_product;
    private TextView tv_change_product;
    /**
     * Kept in imageViews in the same order as the labels in textViews.
     */
    private ImageView iv1,iv2;//单选框选择图标
    private TextView tv_ls,tv_lr;//变动方式选项
    private TextView tv_submit;
    EditText et_count;
    private ArrayList<ImageView> imageViews;
    private ArrayList<TextView> textViews;
    /**
     * Holds the label text of the tapped option.
     */
    private String selectedType;//选择类型
    /**
     * Empty until an option is tapped; submit refuses while it is empty.
     */
    private String businessType="";//变动方式
    /**
     * Null until a product comes back from ChangeProductActivity; submit checks this first.
     */
    ManagerProductBean managerProductBean;//变动商品
    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false); //关闭手势滑动
        setContentView(R.layout.activity_frm_loss);
        // Created before initViews fills them with the two options.
        imageViews=new ArrayList<>();
        textViews=new ArrayList<>();
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        ll_select_product=(LinearLayout)findViewById(R.id.ll_select_product);
        et_count=findViewById(R.id.et_count);
        tv_change_product=findViewById(R.id.tv_change_product);
        tv_submit=findViewById(R.id.tv_submit);
        tv_ls=(TextView)findViewById(R.id.tv_ls);
        tv_lr=(TextView)findViewById(R.id.tv_lr);
        textViews.add(tv_ls);
        textViews.add(tv_lr);
        iv1=(ImageView)findViewById(R.id.iv1);
        iv2=(ImageView)findViewById(R.id.iv2);
        imageViews.add(iv1);
        imageViews.add(iv2);
    }

    private void setTitle(){
        View.OnClickListener titleClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        registerHeadComponent("报损报溢", 0, "返回", R.drawable.ico_back, titleClick, "", 0, null);
    }

    @Override
    protected void initEvents() {
        tv_ls.setOnClickListener(this);
        tv_lr.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        ll_select_product.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.ll_select_product:
                // The chosen product comes back in onActivityResult, matched by result code 105.
                startActivityForResult(new Intent(mContext, ChangeProductActivity.class),105);
                break;
            case R.id.tv_ls:
                // The two options set the values 40 and 41, which submit sends unchanged as
                // businessType.
                businessType="40";
                clearSelectType(iv1,tv_ls);
                break;
            case R.id.tv_lr:
                businessType="41";
                clearSelectType(iv2,tv_lr);
                break;
            case R.id.tv_submit:
                // Checks run in order: product, then count, then change type. Each failed check
                // shows a prompt, tracks the click and returns early, because the trailing track
                // call is not reached.
                if (managerProductBean==null){
                    Util.showToast(mContext, "请先选择变动商品");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                String productId = managerProductBean.getProductId();
                String count = et_count.getText().toString();
                // Only emptiness is checked; the count goes to the server as raw text without
                // being parsed.
                if (StringHelper.isNull(count)) {
                    Util.showToast(mContext, "请先输入变动商品数量");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (StringHelper.isNull(businessType)) {
                    Util.showToast(mContext, "请先选择变动方式");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Sends the product id, count text and change type together, showing a LoadWindow
                // while the request runs.
                ConnectionManager.getInstance().requestUpdateStockByBusinessType(mContext,productId,count,businessType,true,networkProcess,new LoadWindow(mContext));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Overwrites any earlier choice; the label shows the new product's name.
        if(resultCode==105&&data!=null){
            managerProductBean = (ManagerProductBean) data.getSerializableExtra("managerProductBean");
            tv_change_product.setText(managerProductBean.getProductName());
        }
    }

    /**
     * 选择方式切换
     * @param iv :选择的图标
     * @param textView ：选择内容
     */
    private void clearSelectType(ImageView iv,TextView textView){
        // Hides every tick icon and restores every label's default colour and background before
        // marking the chosen one.
        for (ImageView imageView:imageViews
        ) {
            imageView.setVisibility(View.GONE);
        }
        for (TextView textView1:textViews
        ) {
            textView1.setTextColor(Color.parseColor("#333333"));
            textView1.setBackgroundResource(R.drawable.clockin_select_data_type_nomal);
        }
        // Both arguments are checked separately, so passing null clears the selection without
        // marking anything.
        if(iv!=null){
            iv.setVisibility(View.VISIBLE);
        }
        if(textView!=null){
            textView.setTextColor(Color.parseColor("#9500DA"));
            textView.setBackgroundResource(R.drawable.clockin_select_data_type_selected);
            // Only this label text is stored here; the value sent to the server is businessType,
            // set by the click handler.
            this.selectedType=textView.getText().toString();
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        Util.showToast(mContext,response.getMsg());
        // Closes without setting a result.
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // The screen stays open with its inputs so the user can retry.
        Util.showToast(mContext,response.getMsg());
    }
}
