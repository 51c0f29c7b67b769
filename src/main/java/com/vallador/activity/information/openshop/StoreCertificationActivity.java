/*
 * Displays the business-license and permit details of a store application, taken from a
 * NewStoreApplyProcessBean passed as the intent extra "newStoreBean", and opens
 * ShowMultiPictureActivity for the license image or any permit image. loadData stores the bean in
 * newStoreBean. initViews then fills the text fields from it and hides each permit row that has no
 * image. onClick uses the same bean to choose which image URL and title to send. loadData must
 * therefore run before initViews and before any click.
 */
package com.vallador.activity.information.openshop;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ShowMultiPictureActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.model.NewStoreApplyProcessBean;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 营业执照信息展示
 */
public class StoreCertificationActivity extends NavigationActivity implements View.OnClickListener {


    /**
     * License fields filled from the bean's license getters at the end of initViews: type,
     * address, registration time and place.
     */
    EditText et_type, et_select_addr, et_select_register, et_work_addr;
    EditText et_self, et_credit;

    EditText et_name, et_invitation, et_memo, et_email;
    TextView tv_see_pic_health, tv_see_pic_food, tv_see_pic_medical;
    RelativeLayout rl_health, rl_food, rl_medical;

    /**
     * Shared state set once in loadData and read by both initViews and onClick. Neither checks it
     * for null, so callers must always supply the "newStoreBean" extra.
     */
    NewStoreApplyProcessBean.EntityBean newStoreBean;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        /**停止手势滑动*/
        setSwipeBackEnable(false);
        // The layout is inflated here so that the findViewById lookups in initViews find their
        // views.
        setContentView(R.layout.activity_store_certification);
    }

    @Override
    protected void loadData() {

        // The extra must be a serialized NewStoreApplyProcessBean.EntityBean; a different type
        // makes this cast throw.
        newStoreBean = (NewStoreApplyProcessBean.EntityBean) getIntent().getSerializableExtra("newStoreBean");

    }

    @Override
    protected void initViews() {

        View.OnClickListener foodListener = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        };
        // Closes the screen and then reports the click to Sensors tracking.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        };

        // Sets the header title to the business-license heading; backListener is the only listener
        // given.
        this.registerHeadComponent("营业执照信息", 0, "", 0, backListener, "", 0, null);

        // The license-image link gets its listener here, while the three permit links get theirs
        // in initEvents; all of them are routed through onClick.
        this.findViewById(R.id.tv_see_pic).setOnClickListener(this);
        rl_health = (RelativeLayout) this.findViewById(R.id.rl_health);
        tv_see_pic_health = (TextView) this.findViewById(R.id.tv_see_pic_health);


        rl_food = (RelativeLayout) this.findViewById(R.id.rl_food);
        tv_see_pic_food = (TextView) this.findViewById(R.id.tv_see_pic_food);


        rl_medical = (RelativeLayout) this.findViewById(R.id.rl_medical);
        tv_see_pic_medical = (TextView) this.findViewById(R.id.tv_see_pic_medical);


        et_name = (EditText) this.findViewById(R.id.et_name);

        et_invitation = (EditText) this.findViewById(R.id.et_invitation);
        et_memo = (EditText) this.findViewById(R.id.et_memo);


        et_type = (EditText) this.findViewById(R.id.et_type);
        et_select_addr = (EditText) this.findViewById(R.id.et_select_addr);
        et_select_register = (EditText) this.findViewById(R.id.et_select_register);
        et_work_addr = (EditText) this.findViewById(R.id.et_work_addr);

        et_self = (EditText) this.findViewById(R.id.et_self);
        et_credit = (EditText) this.findViewById(R.id.et_credit);


        et_email = (EditText) this.findViewById(R.id.et_email);

        /**初始化店主资料*/
        et_name.setText(newStoreBean.getLegalPerson());
        et_invitation.setText(newStoreBean.getLegalId());
        et_memo.setText(newStoreBean.getMemo());
        et_self.setText(newStoreBean.getLicenseName());
        et_credit.setText(newStoreBean.getLicenseNumber());
        et_email.setText(newStoreBean.getEmail());


        // A permit row is hidden when StringHelper.isNull reports its image URL as absent. For
        // example, a bean with no food image but with sanitary and medical images shows only the
        // health and medical rows. View.GONE also removes the row's space from the layout.
        if (StringHelper.isNull(newStoreBean.getSanitaryImg())) {
            rl_health.setVisibility(View.GONE);
        }
        if (StringHelper.isNull(newStoreBean.getFoodImg())) {
            rl_food.setVisibility(View.GONE);
        }
        if (StringHelper.isNull(newStoreBean.getMedicalImg())) {
            rl_medical.setVisibility(View.GONE);
        }


        et_type.setText(newStoreBean.getLicenseType());
        et_select_addr.setText(newStoreBean.getLicenseAddress());
        et_select_register.setText(newStoreBean.getLicenseRegisterTime());
        et_work_addr.setText(newStoreBean.getLicensePlace());

    }

    @Override
    protected void initEvents() {
        tv_see_pic_health.setOnClickListener(this);
        tv_see_pic_food.setOnClickListener(this);
        tv_see_pic_medical.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Each case sends the chosen image URL as "imgUrl", "canSavePic" as true and a document
        // title. For example, tapping tv_see_pic_food sends getFoodImg() with the food-permit
        // title. Ids that match no case open nothing.
        switch (view.getId()) {
            case R.id.tv_see_pic:
                Intent intent = new Intent(mContext, ShowMultiPictureActivity.class);
                intent.putExtra("imgUrl", newStoreBean.getLicenseImg());
                intent.putExtra("canSavePic", true);
                intent.putExtra("title", "营业执照");
                startActivity(intent);
                break;

            case R.id.tv_see_pic_food:
                Intent intent1 = new Intent(mContext, ShowMultiPictureActivity.class);
                intent1.putExtra("imgUrl", newStoreBean.getFoodImg());
                intent1.putExtra("canSavePic", true);
                intent1.putExtra("title", "食品许可证");
                startActivity(intent1);
                break;
            case R.id.tv_see_pic_health:
                Intent intent2 = new Intent(mContext, ShowMultiPictureActivity.class);
                intent2.putExtra("imgUrl", newStoreBean.getSanitaryImg());
                intent2.putExtra("canSavePic", true);
                intent2.putExtra("title", "卫生许可证");
                startActivity(intent2);

                break;
            case R.id.tv_see_pic_medical:
                Intent intent3 = new Intent(mContext, ShowMultiPictureActivity.class);
                intent3.putExtra("imgUrl", newStoreBean.getMedicalImg());
                intent3.putExtra("canSavePic", true);
                intent3.putExtra("title", "二类医疗器械许可证");
                startActivity(intent3);
                break;

            default:
                break;
        }
        // Tracking runs after the switch, so every click is reported, including ones that fall to
        // default.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


}
