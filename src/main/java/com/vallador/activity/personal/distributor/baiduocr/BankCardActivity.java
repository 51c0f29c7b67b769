/*
 * Runs one screen from photo to result: the take-photo button opens the picture selector,
 * onActivityResult shows the chosen picture and sends its path to bank card recognition, and the
 * recognition callback pre-fills the number and bank fields. Confirm reads both fields back at
 * that moment, so what gets returned is whatever the user last left in them, including edits made
 * after recognition. The views looked up in initViews need the layout set in initVariables, so
 * that method must run first.
 */
package com.vallador.activity.personal.distributor.baiduocr;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.library.BandCardEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.vallador.R;
import com.vallador.activity.personal.mmk.StringUtils;
import com.vallador.activity.personal.wxcircleaddpic.PictureSelectorConfig;
import com.vallador.base.NavigationActivity;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Takes a picture of a bank card and reads it through RecognizeService; what recognition leaves
 * out the user types. Returns "cardNumber" (digits only, passing the Luhn check) and "bankName"
 * with RESULT_OK; backing out returns nothing.
 */
public class BankCardActivity extends NavigationActivity implements View.OnClickListener {

    /**
     * Set in initViews and read later by clicks and by the recognition callback, which can arrive
     * after the user has already typed.
     */
    private ImageView iv_photo;
    private TextView tv_take_photo;
    private BandCardEditText et_card_number;
    private EditText et_bank_name;
    private TextView tv_confirm;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_bankcard_ocr);
    }

    @Override
    protected void initViews() {
        registerHeadComponent("银行卡", 0, null, 0, null, "", 0, null);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_take_photo = (TextView) findViewById(R.id.tv_take_photo);
        et_card_number = (BandCardEditText) findViewById(R.id.et_card_number);
        et_bank_name = (EditText) findViewById(R.id.et_bank_name);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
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
            // Only the picture is chosen here; the answer comes back through onActivityResult
            // under PictureConfig.CHOOSE_REQUEST.
            PictureSelectorConfig.initMultiConfig(this, 1);
        } else if (v.getId() == R.id.tv_confirm) {
            String cardNumber = et_card_number.getBankCardText();
            String bankName = et_bank_name.getText().toString().trim();
            // The card number is checked first and the bank second, so only the first problem is
            // toasted; when isNull rejects the number, checkBankCard is never called.
            if (StringHelper.isNull(cardNumber) || !StringUtils.checkBankCard(cardNumber)) {
                Util.showToast(mContext, "请输入正确的银行卡号");
            } else if (StringHelper.isNull(bankName)) {
                Util.showToast(mContext, "请输入开户银行");
            } else {
                Intent data = new Intent();
                data.putExtra("cardNumber", cardNumber);
                data.putExtra("bankName", bankName);
                setResult(RESULT_OK, data);
                finish();
            }
        }
        // Runs for every click, also after finish and after a failed check.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the fields and the preview as they were.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
        if (media == null || media.isEmpty()) {
            return;
        }
        LocalMedia picked = media.get(0);
        // Prefers the compressed copy when there is one, so the preview and recognition read the
        // same file.
        String path = picked.isCompressed() ? picked.getCompressPath() : picked.getPath();
        iv_photo.setImageBitmap(BitmapFactory.decodeFile(path));
        RecognizeService.recBankCard(mContext, path, new RecognizeService.ServiceListener() {
            @Override
            public void onResult(String text) {
                try {
                    // A JSON answer without a result object gets the same toast as an error text
                    // that is no JSON. optString gives an empty string for a missing key, so a
                    // partial answer clears whatever the user had typed in that field.
                    JSONObject card = new JSONObject(text).optJSONObject("result");
                    if (card == null) {
                        throw new JSONException("no card");
                    }
                    et_card_number.setText(card.optString("bank_card_number"));
                    et_bank_name.setText(card.optString("bank_name"));
                } catch (JSONException e) {
                    Util.showToast(mContext, "银行卡未能识别，请手动输入");
                }
            }
        });
    }
}
