/*
 * Shows one value record that the list screen passes in the "valueDetails" extra. loadData reads
 * the extra and initViews dereferences it at once, so loadData must run first. initViews turns the
 * record's operator type into a sign on the amount and its business type into a label.
 */
package com.vallador.activity.personal;

import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.EMbIntegralcertBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class BussinessValueDetailsActivity extends NavigationActivity {

    private TextView txt_order_sn;
    private TextView txt_bussiness_value;
    private TextView txt_style;
    private TextView txt_use;
    private TextView txt_create_date;
    private EMbIntegralcertBean eMbIntegralcert;
    /**
     * Every amount is shown with two decimals, for example 5 becomes "5.00".
     */
    private DecimalFormat df=new DecimalFormat("0.00");
    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_bussiness_value_details);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews() {
        registerHeadComponent("招商值详情", 0,
                null, 0, null, "", 0,null);
        header.setRightColor(3);
        txt_order_sn = (TextView) findViewById(R.id.txt_order_sn);
        txt_bussiness_value = (TextView) findViewById(R.id.txt_bussiness_value);
        txt_style = (TextView) findViewById(R.id.txt_style);
        txt_use = (TextView) findViewById(R.id.txt_use);
        txt_create_date = (TextView) findViewById(R.id.txt_create_date);
        // Bill numbers starting with "0" are replaced by a fixed placeholder text.
        if(eMbIntegralcert.getBillSn().startsWith("0")){
            txt_order_sn.setText("无单号");
        }else {
            txt_order_sn.setText(eMbIntegralcert.getBillSn());
        }

        // Codes 10, 30 and 40 add "+"; code 20 adds "-" only when the amount is zero and otherwise
        // shows the number's own sign (-5 gives "-5.00"); any other code leaves the field unset.
        switch (eMbIntegralcert.getOperatorType()){
            case "10":
                txt_bussiness_value.setText("+"+df.format(eMbIntegralcert.getOffsetValue().doubleValue()));
                break;
            case "20":
                if(eMbIntegralcert.getOffsetValue().doubleValue()==0){
                    txt_bussiness_value.setText("-"+df.format(eMbIntegralcert.getOffsetValue().doubleValue()));
                }else
                    txt_bussiness_value.setText(""+df.format(eMbIntegralcert.getOffsetValue().doubleValue()));
                break;
            case "30":
                txt_bussiness_value.setText("+"+df.format(eMbIntegralcert.getOffsetValue().doubleValue()));
                break;
            case "40":
                txt_bussiness_value.setText("+"+df.format(eMbIntegralcert.getOffsetValue().doubleValue()));
                break;
            default:
                break;
        }

        // Any business type other than the four listed gets the default label.
        switch (eMbIntegralcert.getBusinessType()){
            case "23":
                txt_style.setText("店铺请货订单");
                break;
            case "24":
                txt_style.setText("店铺招商订单");
                break;
            case "25":
                txt_style.setText("招商值招商");
                break;
            case "200":
                txt_style.setText("商城体验官订单");
                break;
            default:
                txt_style.setText("财务手工帐");
                break;

        }
        txt_use.setText(eMbIntegralcert.getContributorName());

        // The creation date is shown as year-month-day and 24-hour time.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        txt_create_date.setText(sdf.format(eMbIntegralcert.getCreateDate()));
    }

    @Override
    protected void loadData() {
        // If the extra is absent this is null, and initViews then throws on its first getter call.
        eMbIntegralcert = (EMbIntegralcertBean) getIntent().getSerializableExtra("valueDetails");
    }

    @Override
    protected void initEvents() {

    }
}
