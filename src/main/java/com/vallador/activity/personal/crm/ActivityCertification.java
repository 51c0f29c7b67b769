/*
 * A certification screen whose only action opens ActivityMakeCertification with type "AU"; the
 * header's back button just closes it.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ActivityCertification extends NavigationActivity implements View.OnClickListener {
    private TextView  tv_make_certification;

    @Override
    protected void initVariables() {
        setASContentView(R.layout.activity_certification);

    }

    @Override
    protected void initViews() {
        setTitle();
        tv_make_certification=(TextView)findViewById(R.id.tv_make_certification);
    }
    private void setTitle(){
        registerHeadComponent("资格认证", 0, "", 0, new  View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        header.setRightColor(3);
    }

    @Override
    protected void initEvents() {
        // Needs tv_make_certification, which initViews looks up; if this ran first, the field
        // would still be null.
        tv_make_certification.setOnClickListener(this);
    }

    @Override
    protected void loadData() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_make_certification:
                Intent mIntent=new Intent(mContext,ActivityMakeCertification.class);
                // ActivityMakeCertification requires the certificate type; this entry makes the AU one.
                mIntent.putExtra("type", "AU");
                startActivity(mIntent);
                break;
            default:
                break;
        }
        // Tracking is reported after the switch for every clicked view, including ids that fall to
        // default.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
