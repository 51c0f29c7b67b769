/*
 * Lets the user pick one picture and shows it; for an ID card it also sends the picture to
 * RecognizeService and fills the editable fields from the recognised words, which then go back to
 * the caller. initVariables, initViews and initEvents read the extras, choose which fields show
 * and wire the two buttons. onActivityResult stores the picture path in img and starts
 * recognition, whose callback sets result and calls fill. confirm checks what the mode requires
 * and finishes with RESULT_OK. img and result carry the state from picking to confirming.
 */
package com.vallador.activity.personal.distributor.baiduocr;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.vallador.R;
import com.vallador.activity.personal.wxcircleaddpic.PictureSelectorConfig;
import com.vallador.base.NavigationActivity;
import com.melvetix.utils.CheckIdCard;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Takes a picture of an ID card (extras: "isIdenty" true for an ID card, false for any other
 * picture; "isBack" for the back side) and reads it through RecognizeService. What recognition
 * finds fills the fields; whatever it leaves out the user types. The result carries the picture
 * ("img"), "result" (the recognition text; empty for another picture, which nothing recognises)
 * and, for the front, "name" and "idNumber" (a valid ID number), for the back "issueAuthority".
 * Without a picture nothing is returned.
 */
public class IDCardActivity extends NavigationActivity implements View.OnClickListener {

    private ImageView iv_photo;
    private TextView tv_take_photo;
    private EditText et_name;
    private EditText et_id_number;
    private EditText et_issue_authority;
    private TextView tv_confirm;

    /**
     * Mode flags are read once from the intent; when both are false, the screen handles a plain
     * picture and shows none of the fields.
     */
    private boolean isIdenty;
    private boolean isBack;
    private String img;
    /**
     * Starts empty, so a plain picture returns an empty "result"; recognition overwrites it.
     */
    private String result = "";

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_idcard_ocr);
        isIdenty = getIntent().getBooleanExtra("isIdenty", false);
        isBack = getIntent().getBooleanExtra("isBack", false);
    }

    @Override
    protected void initViews() {
        // The title follows the mode: another picture, ID back or ID front. isBack counts only
        // when isIdenty is true.
        registerHeadComponent(!isIdenty ? "上传图片" : isBack ? "身份证反面" : "身份证正面", 0, null, 0, null, "", 0, null);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_take_photo = (TextView) findViewById(R.id.tv_take_photo);
        et_name = (EditText) findViewById(R.id.et_name);
        et_id_number = (EditText) findViewById(R.id.et_id_number);
        et_issue_authority = (EditText) findViewById(R.id.et_issue_authority);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        // The front shows name and ID number, the back shows only the issuing authority, and a
        // plain picture shows none of the three.
        boolean front = isIdenty && !isBack;
        et_name.setVisibility(front ? View.VISIBLE : View.GONE);
        et_id_number.setVisibility(front ? View.VISIBLE : View.GONE);
        et_issue_authority.setVisibility(isIdenty && isBack ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initEvents() {
        tv_take_photo.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_take_photo) {
            // Opens the picker for one picture; its answer is handled in onActivityResult when it
            // comes back under CHOOSE_REQUEST.
            PictureSelectorConfig.initMultiConfig(this, 1);
        } else if (v.getId() == R.id.tv_confirm) {
            confirm();
        }
        // Tracking runs for every click, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void confirm() {
        // In every mode, confirming without a picture is blocked.
        if (StringHelper.isNull(img)) {
            Util.showToast(mContext, "请先拍摄照片");
            return;
        }
        Intent data = new Intent();
        data.putExtra("img", img);
        data.putExtra("result", result);
        if (isIdenty && !isBack) {
            String name = et_name.getText().toString().trim();
            String idNumber = et_id_number.getText().toString().trim();
            // The ID number must pass CheckIdCard, so a mistyped number keeps the screen open.
            // Recognised text is only a starting value the user may correct.
            if (StringHelper.isNull(name) || !new CheckIdCard(idNumber).validate()) {
                Util.showToast(mContext, "请填写姓名和正确的身份证号码");
                return;
            }
            data.putExtra("name", name);
            data.putExtra("idNumber", idNumber);
        } else if (isIdenty) {
            String issueAuthority = et_issue_authority.getText().toString().trim();
            if (StringHelper.isNull(issueAuthority)) {
                Util.showToast(mContext, "请填写签发机关");
                return;
            }
            data.putExtra("issueAuthority", issueAuthority);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Answers to other requests and cancelled picks are ignored.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
        if (media == null || media.isEmpty()) {
            return;
        }
        LocalMedia picked = media.get(0);
        // A compressed copy is preferred when the picker made one, so the preview and the returned
        // path are the same file.
        img = picked.isCompressed() ? picked.getCompressPath() : picked.getPath();
        iv_photo.setImageBitmap(BitmapFactory.decodeFile(img));
        // A plain picture stops here, leaving result empty.
        if (!isIdenty) {
            return;
        }
        RecognizeService.recIDCard(mContext, isBack, img, new RecognizeService.ServiceListener() {
            @Override
            public void onResult(String text) {
                // result keeps the raw text even when fill cannot parse it, so the caller still
                // receives it.
                result = text;
                fill(text);
            }
        });
    }

    /** Fills the fields from the recognised words; an answer that is no JSON leaves them to the user. */
    private void fill(String text) {
        try {
            // Expects an object whose words_result member holds one entry per field key, each with
            // a "words" string.
            JSONObject words = new JSONObject(text).optJSONObject("words_result");
            // A missing words_result is treated like text that does not parse, so both cases reach
            // the same toast.
            if (words == null) {
                throw new JSONException("no words");
            }
            // All three keys are tried on either side. A field hidden in this mode may still be
            // filled, but confirm reads only the fields of the current side.
            setWords(et_name, words, "姓名");
            setWords(et_id_number, words, "公民身份号码");
            setWords(et_issue_authority, words, "签发机关");
        } catch (JSONException e) {
            Util.showToast(mContext, "身份证未能识别，请手动输入");
        }
    }

    private static void setWords(EditText field, JSONObject words, String key) {
        JSONObject item = words.optJSONObject(key);
        // A missing item leaves the field untouched, as does a value StringHelper.isNull rejects,
        // so anything the user typed stays.
        if (item != null && !StringHelper.isNull(item.optString("words"))) {
            field.setText(item.optString("words"));
        }
    }
}
