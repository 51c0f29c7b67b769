/*
 * Shows one applicant's profile for review and sends the reviewer's decision. The applicant
 * arrives in one of two ways: as a serialized bean in the intent, which is bound at once, or, when
 * a user id is present, from a query whose response is bound in onNetworkAction. The approval
 * reply decides whether to continue to DataVerificationActivity or return to ValladorActivity. A
 * rejection opens ChooseReasonActivity with the applicant id. Leaving through back or the header
 * button resets the static ExamineListActivity.location, so the list keeps its row.
 */
package com.vallador.activity.personal.distributor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.CheckDetailList;
import com.vallador.model.ExamineStatusBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

/**
 * 审核客户
 */

public class ExamineActivity extends NavigationActivity{

    /**
     * Applicant under review: set from the "mciro" extra, then replaced by the dist of the query
     * response when the screen was opened with a user id.
     */
    private ValladorMciroBean mMciroBean;
    private LinearLayout ll_id_type;
    private TextView tv_name, tv_phone, tv_address, tv_wxNum, tv_level, tv_sex, tv_idCard, tv_id_type;
    private ImageView iv_wx, iv_idCard, iv_browse, img_idCardBack;
    private Button btn_pass, btn_notPass;
    private String applyId;//审核Id
    /**
     * User id from the "uId" extra. When it is non-empty, the data is fetched again by this id
     * instead of using the passed bean.
     */
    private String mId;
    /**
     * Full-screen preview layer, shown by onBrowsePicture and hidden by tapping it in initEvents.
     */
    private View v_browse;

    // 避免部分页面的白色电量条盖住内容，在对应试用
    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_examine);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
    }

    /**
     * The list screen removes the row at ExamineListActivity.location on resume unless the value
     * is -1, so clearing it here keeps the row when the reviewer leaves without deciding.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ExamineListActivity.location = -1;
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("uId");
        mMciroBean = (ValladorMciroBean) intent.getSerializableExtra("mciro");
    }

    /**
     * mId and mMciroBean must already be set by loadData, because the branch at the end chooses
     * between them.
     */
    @Override
    protected void initViews() {
        tv_id_type = (TextView) findViewById(R.id.tv_id_type);
        ll_id_type = (LinearLayout) findViewById(R.id.ll_id_type);
        v_browse = findViewById(R.id.lin_jietu);
        iv_wx = (ImageView) findViewById(R.id.img_wx);
        iv_idCard = (ImageView) findViewById(R.id.img_idCard);
        iv_browse = (ImageView) findViewById(R.id.img_jietu);
        img_idCardBack = (ImageView) findViewById(R.id.img_idCardBack);//身份证背面
        tv_name = (TextView) findViewById(R.id.txt_name);
        tv_phone = (TextView) findViewById(R.id.txt_phone);
        tv_address = (TextView) findViewById(R.id.txt_address);
        tv_wxNum = (TextView) findViewById(R.id.txt_wx_num);
        tv_level = (TextView) findViewById(R.id.level);
        tv_sex = (TextView) findViewById(R.id.txt_sex);
        tv_idCard = (TextView) findViewById(R.id.txt_id_card);
        btn_pass = (Button) findViewById(R.id.btn_adopt);
        btn_notPass = (Button) findViewById(R.id.btn_not_through);
        Button btn_header_right = (Button) findViewById(R.id.btn_header_right);
        // The header back action does the same location reset as onBackPressed before closing.
        registerHeadComponent("审核", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamineListActivity.location = -1;
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        changeCommonHeaderBlack();
        // With no user id the passed bean is bound now. Otherwise bindView waits until the query
        // response reaches onNetworkAction.
        if (StringHelper.isNull(mId)) {
            bindView();
        } else {
            // 推送过来的消息要按用户Id重新请求其数据
            ConnectionManager.getInstance().requestQueryWaitCheckDistByUserId(mId, false, networkProcess);
        }
    }

    /**
     * 数据加载完成后,绑定视图
     */
    private void bindView() {
        tv_level.setText(StringHelper.isNull(mMciroBean.getLevelname()) ? "非经销商,暂无等级" : mMciroBean.getLevelname());
        tv_name.setText(mMciroBean.getRealname());
        tv_phone.setText(mMciroBean.getLinkagePhone());
        tv_wxNum.setText(mMciroBean.getMicroSignal());
        tv_idCard.setText(mMciroBean.getIdentityNumber());
        tv_sex.setText(mMciroBean.getSex());
        tv_address.setText(mMciroBean.getAddress());
        // Each non-empty image URL is first dropped from Picasso's memory cache. It is then loaded
        // with NO_CACHE and NO_STORE, so the disk cache is neither read nor written, and each bind
        // fetches the images from the network again.
        if (!StringHelper.isNull(mMciroBean.getMciroImage())) {
            Picasso.with(mContext).invalidate(mMciroBean.getMciroImage());
        }
        if (!StringHelper.isNull(mMciroBean.getIdentityImage())) {
            Picasso.with(mContext).invalidate(mMciroBean.getIdentityImage());
        }
        if (!StringHelper.isNull(mMciroBean.getBackImage())) {
            Picasso.with(mContext).invalidate(mMciroBean.getBackImage());
        }
        if (!StringHelper.isNull(mMciroBean.getMciroImage())) {
            Picasso.with(mContext).load(mMciroBean.getMciroImage()).networkPolicy(NetworkPolicy.NO_STORE,NetworkPolicy.NO_CACHE).into(iv_wx);
        }
        if (!StringHelper.isNull(mMciroBean.getIdentityImage())) {
            Picasso.with(mContext).load(mMciroBean.getIdentityImage()).networkPolicy(NetworkPolicy.NO_STORE,NetworkPolicy.NO_CACHE).into(iv_idCard);
        }
        if (!StringHelper.isNull(mMciroBean.getBackImage())) {
            Picasso.with(mContext).load(mMciroBean.getBackImage()).networkPolicy(NetworkPolicy.NO_STORE,NetworkPolicy.NO_CACHE).into(img_idCardBack);
        }
        // Status "15" or "13" hides both decision buttons and explains why in a toast, so no
        // decision can be sent in those states.
        if (mMciroBean.getMciroStatus().equals("15")  || mMciroBean.getMciroStatus().equals("13")) {
            btn_notPass.setVisibility(View.GONE);
            btn_pass.setVisibility(View.GONE);
            Util.showToast(mContext, "审核已处理或待公司审核中");
        }
        // The id type row appears only when the bean carries an id type.
        if (StringHelper.isNull(mMciroBean.getIdType())) {
            ll_id_type.setVisibility(View.GONE);
        } else {
            ll_id_type.setVisibility(View.VISIBLE);
            tv_id_type.setText(getRealIdType(mMciroBean.getIdType()));
        }
    }

    /**
     * Maps the id type codes "1" to "4" to display labels. Any other code returns the empty
     * string, so the row shows a blank value. The caller passes only non-empty codes.
     */
    private String getRealIdType(String idType) {
        String idTypeReal = "";
        switch (idType) {
            case "1":
                idTypeReal = "中国居民身份证";
                break;
            case "2":
                idTypeReal = "港澳台居民身份证";
                break;
            case "3":
                idTypeReal = "国外居民身份证";
                break;
            case "4":
                idTypeReal = "其他证件";
                break;
        }
        return idTypeReal;
    }

    /**
     * Copies the tapped thumbnail's bitmap into the preview. The WeChat container picks the WeChat
     * image, the back-side view picks the back of the ID, and any other view id falls back to the
     * ID front.
     */
    public void onBrowsePicture(View view) {
        v_browse.setVisibility(View.VISIBLE);
        ImageView iv = iv_wx;
        if (view.getId() == R.id.lin_weixin) {
            iv = iv_wx;
        } else if (view.getId() == R.id.img_idCardBack) {
            iv = img_idCardBack;
        } else {
            iv = iv_idCard;
        }
        // A null drawable means no image was set on that thumbnail, for example because its URL
        // was empty and bindView skipped the load, so the reviewer is asked to re-enter.
        Drawable drawable = iv.getDrawable();
        if (drawable != null) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            Bitmap bitmap = bd.getBitmap();
            iv_browse.setImageBitmap(bitmap);
        } else {
            Util.showToast(mContext, "网络原因或图片加载失败,请退出该页面重新进入");
        }
    }

    /*
     * 审核通过
     */
    public void approved(View view) {
        mMciroBean.getRegisterChannel();
        mMciroBean.getMciroStatus();
        // Sends approval for the applicant's id while a loading window is shown. The reply is
        // handled in onNetworkAction.
        ConnectionManager.getInstance().applyMciroAuthSuccess(mContext, mMciroBean.getId(), "", true, networkProcess, new LoadWindow(mContext));
    }

    /**
     * 审核未通过
     */
    public void auditNotThrough(View view) {
        // The rejection screen receives the applicant id under "id".
        Intent intent = new Intent(this, ChooseReasonActivity.class);//跳转到该页面选择审核不通过的原因
        intent.putExtra("id", mMciroBean.getId());
        startActivity(intent);
    }

    @Override
    protected void initEvents() {
        v_browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v_browse.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Responses are routed by command string. Three commands return the stack to
        // ValladorActivity, the approval command is read as ExamineStatusBean, and any other
        // command is treated as the user-id query and read as CheckDetailList.
        if (response.getCommand() == "dist/2.9.33/initApplyMciro" || response.getCommand() == "dist/2.9.36/fastMciroAuthSuccess"
                || response.getCommand() == "dist/1.0.0/updateDistStatusByConfirm") {
            AppManager.getInstance().backTargetActivity(ValladorActivity.class);
        } else if (response.getCommand() == "dist/2.9.38/mciroAuthSuccess") {
            ExamineStatusBean excessData = (ExamineStatusBean) response.getContent();
            // If an order is needed, the applicant bean goes on to DataVerificationActivity.
            // Otherwise the stack returns to ValladorActivity.
            if(excessData.isNeedOrder()) {
                Intent intent = new Intent(mContext, DataVerificationActivity.class);
                intent.putExtra("applicant", mMciroBean);
                startActivity(intent);
            } else {
                AppManager.getInstance().backTargetActivity(ValladorActivity.class);
            }
        } else {
            // Replaces the passed bean with the fetched one and binds it, then applies the list's
            // own status. "15" or "13" hides both buttons as bindView does. "30" hides reject and
            // turns the pass button into a grey completed label.
            CheckDetailList checkDetailList = (CheckDetailList) response.getContent();
            mMciroBean = checkDetailList.getDist();
            bindView();
            if (checkDetailList.getDistStatus().equals("15")  || checkDetailList.getDistStatus().equals("13")) {
                btn_notPass.setVisibility(View.GONE);
                btn_pass.setVisibility(View.GONE);
                Util.showToast(mContext, "审核已处理或待公司审核中");
            } else if(checkDetailList.getDistStatus().equals("30")){
                btn_notPass.setVisibility(View.GONE);
                btn_pass.setText("审核已完成");
                btn_pass.setBackgroundResource(R.color.line_color);
            }
        }
    }


}
