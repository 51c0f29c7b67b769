/*
 * Shows the confirmation page after a goods transfer or return request is sent, using three extras
 * from the launching Intent: the agent name, an overflow type and the request id. initVariables
 * sets the layout, then initViews looks up the views and fills the message and status text, and
 * initEvents hooks up the detail link. Tapping that link opens ApplyExchnageGoodsExamineActivity
 * with the same id and closes this page. A failed request shows the server's message as a toast.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ApplyExchnageGoodsSuccessActivity extends NavigationActivity implements View.OnClickListener {

    String zagentname;
    String overflowType;

    String id;
    TextView tv_des;
    TextView tv_status;
    TextView tv_see_detail;

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        zagentname = getIntent().getStringExtra("zagentname");
        overflowType = getIntent().getStringExtra("overflowType");
        id = getIntent().getStringExtra("id");
        tv_see_detail = (TextView) findViewById(R.id.tv_see_detail);
        tv_des = (TextView) findViewById(R.id.tv_des);
        // The transfer text is the default. Type "50" keeps it and "60" switches to the return
        // text. Any other value, or a type that StringHelper.isNull reports as absent, leaves the
        // default in place.
        tv_des.setText("调货申请提交成功");
        if (!StringHelper.isNull(overflowType)) {
            if (overflowType.equals("50")) {
                tv_des.setText("调货申请提交成功");
            } else if (overflowType.equals("60")) {
                tv_des.setText("还货申请提交成功");
            }
        }
        tv_status = (TextView) findViewById(R.id.tv_status);
        // If the zagentname extra was not supplied, Java string concatenation puts the word "null"
        // in front of the status text.
        tv_status.setText(zagentname + "审核中，请耐心等待");
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_apply_exchange_product_success);
    }

    private void setTitle() {
        View.OnClickListener leftEvent = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        };

        View.OnClickListener rightEvent = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        };
        // Only the left back button gets a listener. The right slot gets empty text and a null
        // listener, so rightEvent is never registered.
        registerHeadComponent("提交成功", 0, "返回", R.drawable.ico_back, leftEvent, "", 0, null);
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        tv_see_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_see_detail) {
            //查看申请
            Intent intent = new Intent(mContext, ApplyExchnageGoodsExamineActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
            // Finishing after startActivity takes this confirmation off the back stack, so
            // pressing back on the detail page does not return here.
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }
}
