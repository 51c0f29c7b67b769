/*
 * Runs the distributor application form. initViews relies on initVariables having set the layout
 * and read the level, so the base class has to call them in that order. Two ID card captures
 * return through onActivityResult: the front fills in the name and ID number, and each side stores
 * its image. submit checks the fields in a fixed order and sends the register request only once
 * both images are present. The reply comes back through onNetworkAction, which closes the form
 * with RESULT_OK, or through onRequestFaildAction, which shows the server message.
 */
package com.vallador.activity.personal.distributor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.distributor.baiduocr.IDCardActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.ConnectionManager;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.CheckIdCard;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * @describe：分销申请资料。The applicant's name, sex, ID number, WeChat id, phone and address, and
 * the two sides of the ID card taken through IDCardActivity (request codes 109 and 110, as the other
 * identity screens use them), sent as the first distributor application (dist register). A refill
 * ("isKZ") starts from the fields ApplyProgressActivity.writeCacheData stored under apply_ keys. The
 * level comes from the "level" extra. RESULT_OK tells the progress screen the application is under
 * review.
 */
public class ApplyDataActivity extends NavigationActivity implements View.OnClickListener {

    /**
     * onActivityResult tells the two captures apart by these codes alone.
     */
    private static final int ID_FRONT = 109;
    private static final int ID_BACK = 110;

    private EditText et_name;
    private EditText et_idcard;
    private EditText et_wx;
    private EditText et_phone;
    private EditText et_area;
    private RadioButton rb_man;
    private RadioButton rb_woman;
    private TextView tv_level;
    private TextView tv_id_front;
    private TextView tv_id_back;
    private TextView tv_submit;

    /**
     * Taken from the extra and possibly null; it is shown as empty text but sent in the request as
     * it is.
     */
    private String level;
    /**
     * frontImage and backImage stay null until a capture returns an image, and submit refuses to
     * send until both are set.
     */
    private String frontImage;
    private String backImage;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_apply_data);
        setSwipeBackEnable(false);
        level = getIntent().getStringExtra("level");
    }

    @Override
    protected void initViews() {
        registerHeadComponent("填写申请资料", 0, null, 0, null, "", 0, null);
        et_name = (EditText) findViewById(R.id.et_name);
        et_idcard = (EditText) findViewById(R.id.et_idcard);
        et_wx = (EditText) findViewById(R.id.et_wx);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_area = (EditText) findViewById(R.id.et_area);
        rb_man = (RadioButton) findViewById(R.id.rb_man);
        rb_woman = (RadioButton) findViewById(R.id.rb_woman);
        tv_level = (TextView) findViewById(R.id.tv_level);
        tv_id_front = (TextView) findViewById(R.id.tv_id_front);
        tv_id_back = (TextView) findViewById(R.id.tv_id_back);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        tv_level.setText(StringHelper.isNull(level) ? "" : level);
        // Prefilled from the stored member; the user can still edit it, and submit sends whatever
        // the field then holds.
        et_phone.setText(ValladorApplication.getMember(mContext).getMobile());
        if (getIntent().getBooleanExtra("isKZ", false)) {
            SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences();
            et_name.setText(sp.getString("apply_name", ""));
            et_wx.setText(sp.getString("apply_wx", ""));
            et_area.setText(sp.getString("apply_area", ""));
            et_idcard.setText(sp.getString("apply_idcard", ""));
            // Sex is stored as "0" for woman; any other value, including a missing one, checks
            // man, matching the "0"/"1" that submit sends.
            rb_woman.setChecked("0".equals(sp.getString("apply_sex", "")));
            // Derived from rb_woman and not read again from storage, so exactly one of the two
            // buttons ends up checked.
            rb_man.setChecked(!rb_woman.isChecked());
        }
    }

    @Override
    protected void initEvents() {
        tv_id_front.setOnClickListener(this);
        tv_id_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_id_front:
                Intent front = new Intent(this, IDCardActivity.class);
                front.putExtra("isIdenty", true);
                front.putExtra("isConfirmAge", false);
                startActivityForResult(front, ID_FRONT);
                break;
            case R.id.tv_id_back:
                Intent back = new Intent(this, IDCardActivity.class);
                back.putExtra("isIdenty", true);
                back.putExtra("isBack", true);
                back.putExtra("isConfirmAge", false);
                startActivityForResult(back, ID_BACK);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
        // Every click is passed to the tracker after it is handled, including clicks that open
        // another screen.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The checks stop at the first failure and show a single toast: name, then the ID number
     * through CheckIdCard, then the phone, then both photos. The WeChat id and the area may be
     * left empty.
     */
    private void submit() {
        String name = et_name.getText().toString().trim();
        String idNumber = et_idcard.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        if (StringHelper.isNull(name)) {
            Util.showToast(mContext, "请输入真实姓名");
        } else if (!new CheckIdCard(idNumber).validate()) {
            Util.showToast(mContext, "请输入正确的身份证号码");
        } else if (StringHelper.isNull(phone)) {
            Util.showToast(mContext, "请输入联系电话");
        } else if (StringHelper.isNull(frontImage) || StringHelper.isNull(backImage)) {
            Util.showToast(mContext, "请上传身份证正反面照片");
        } else {
            // Arguments are positional; the empty strings, "1" and true fill slots defined by
            // ConnectionManager. Sex goes as "0" for woman and "1" for man, and the answer returns
            // through networkProcess to onNetworkAction or onRequestFaildAction.
            ConnectionManager.getInstance().requestGetDistRegister(mContext, "", rb_woman.isChecked() ? "0" : "1", idNumber,
                    et_wx.getText().toString().trim(), name, level, phone, et_area.getText().toString().trim(),
                    "", frontImage, backImage, "1", true, networkProcess);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No resultCode check follows, so a cancelled capture arrives with null data and shows the
        // matching toast.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ID_FRONT) {
            // The front side counts only with both an image and a recognised ID number; otherwise
            // the previous image is kept.
            if (data == null || StringHelper.isNull(data.getStringExtra("img")) || StringHelper.isNull(data.getStringExtra("idNumber"))) {
                Util.showToast(mContext, "请上传正确的身份证信息，请查看示例图");
                return;
            }
            frontImage = data.getStringExtra("img");
            // Overwrites whatever was typed or restored for a refill; a missing name extra leaves
            // the field empty, since setText treats null as empty text.
            et_name.setText(data.getStringExtra("name"));
            et_idcard.setText(data.getStringExtra("idNumber"));
            tv_id_front.setText("身份证正面已上传");
        } else if (requestCode == ID_BACK) {
            // The back side needs an image and an issuing authority; the ID number is not read
            // from it.
            if (data == null || StringHelper.isNull(data.getStringExtra("img")) || StringHelper.isNull(data.getStringExtra("issueAuthority"))) {
                Util.showToast(mContext, "请上传正确的身份证反面图片，请查看示例图");
                return;
            }
            backImage = data.getStringExtra("img");
            tv_id_back.setText("身份证反面已上传");
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        // super runs first, so the base class handles every reply; only the register command then
        // closes the form.
        super.onNetworkAction(response);
        if (response.getCommand() == "dist/1.0.0/register") {
            Util.showToast(mContext, "提交成功，请等待审核");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Shows the message the failed reply carries and leaves the form filled, so the user can
        // submit again.
        Util.showToast(mContext, response.getMsg());
    }
}
