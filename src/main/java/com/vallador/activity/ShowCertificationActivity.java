/*
 * Certificate screen that fills in the rank, the member's real name and the store address from
 * intent extras, and marks the inserted values with coloured and underlined spans. A background
 * image is fetched fresh on every visit and sized to the full screen width with its aspect ratio
 * kept. The right header button draws the rl_save_pic container into a bitmap and saves it to the
 * gallery; the left button closes the screen. initViews builds its text from the values loadData
 * stores, so loadData has to run first.
 */
package com.vallador.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.information.ScreenHelp;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.utils.SaveBitmapHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.melvetix.utils.DateTimeHelper;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.luck.picture.lib.tools.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 展示证书
 */
public class ShowCertificationActivity extends NavigationActivity implements View.OnClickListener {


    private RelativeLayout rl_save_pic;

    private ImageView iv_bg;

    private TextView tv_time;
    private TextView tv_content_top;
    private TextView tv_content;
    private RelativeLayout rl_seal;

    long createTime;
    String storeAddr;
    String rank;
    String storeLevel;

    SimpleDateFormat dateFormat;
    String content;
    String contentTop;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_show_certification);
        dateFormat = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
    }

    @Override
    protected void loadData() {
        // A missing createTime defaults to 0 and is still formatted. A missing address becomes an
        // empty string, so the text does not print "null" and the address span is empty.
        createTime = getIntent().getLongExtra("createTime", 0);
        storeAddr = getIntent().getStringExtra("storeAddr");
        rank = getIntent().getStringExtra("rank");
        storeLevel = getIntent().getStringExtra("storeLevel");
        if (StringHelper.isNull(storeAddr)) {
            storeAddr = "";
        }

    }

    @Override
    protected void initViews() {

        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);

        rl_save_pic = findViewById(R.id.rl_save_pic);
        rl_seal = findViewById(R.id.rl_seal);

        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_content_top = findViewById(R.id.tv_content_top);
        tv_content = findViewById(R.id.tv_content);

        iv_bg = (ImageView) findViewById(R.id.iv_bg);

        String realName = ValladorApplication.getMember(mContext).getRealName();
        contentTop = "      全国第 " + rank + " 家星语女性寒湿护理店";
        content = "      准店长" + realName + "，开设的位于" + storeAddr + "可使用“星语”女性寒湿护理店”作为字号名称使用，店内装修及装潢可使用“晨曦”、“星语”商标及相关标识。\n" +
                "       特此证明！ ";

        ForegroundColorSpan colorSpan_purple = new ForegroundColorSpan(Color.parseColor("#8812E3"));

        SpannableString string = new SpannableString(contentTop);
        // The text before rank is 10 characters long (six spaces, three characters and one space),
        // so offset 10 is the first character of rank; with rank "12" the purple span covers 10 to
        // 12.
        string.setSpan(colorSpan_purple, 10, ("      全国第 " + rank).length(), 1);
        SpannableString spannableString = new SpannableString(content);
        // The text before the real name is 9 characters long (six spaces and three characters), so
        // the blue span and the underline start at 9 and end after the name; a 3-character name
        // gives 9 to 12.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 9, ("      准店长" + realName).length(), 1);
        spannableString.setSpan(new MyUnderLine(), 9, ("      准店长" + realName).length(), 1);

        // The address span starts after the 6-character text that follows the name and ends after
        // the address. With a 3-character name it starts at 18; an empty address gives an empty
        // span.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), ("      准店长" + realName + "，开设的位于").length(), ("      准店长" + realName + "，开设的位于" + storeAddr).length(), 1);
        spannableString.setSpan(new MyUnderLine(), ("      准店长" + realName + "，开设的位于").length(), ("      准店长" + realName + "，开设的位于" + storeAddr).length(), 1);
        tv_content.setText(spannableString);
        tv_content_top.setText(string);
        String imageUrl;
        // Full-screen devices get one background image. Other devices get a different one, and the
        // seal is lifted with a 40 dp bottom margin.
        if (ScreenHelp.isAllScreenDevice(mContext)) {
            imageUrl = "https://certificates.example/store_certification_all.png";
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_seal.getLayoutParams();
            layoutParams.bottomMargin = DeviceHelper.dip2px(mContext, 40);
            rl_seal.setLayoutParams(layoutParams);
            imageUrl = "https://certificates.example/store_certification_notall.png";
        }
        // fitCenter scales the image to fit inside its target. The millisecond timestamp signature
        // gives every load a new cache key.
        RequestOptions options = new RequestOptions();
        options.signature(new ObjectKey(System.currentTimeMillis()));
        options.fitCenter();
        //过滤图片的缓存 每次都从网上读取；
        Glide.with(mContext).asBitmap().load(imageUrl).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                int bitmapWidth = resource.getWidth();
                int bitmapHeight = resource.getHeight();
                // The height keeps the image's aspect ratio at full screen width: a 750 x 1334
                // image on a 1080 px screen gives 1334 * 1080 / 750 = 1920 after integer division.
                int height = bitmapHeight * ScreenUtils.getScreenWidth(mContext) / bitmapWidth;
                ViewGroup.LayoutParams layoutParams = iv_bg.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = ScreenUtils.getScreenWidth(mContext);

                iv_bg.setImageBitmap(resource);
            }
        });

        // createTime is passed to DateTimeHelper as its decimal string.
        String format = DateTimeHelper.transformTimeByWord(createTime + "");

        tv_time.setText(format);
    }

    /**
     * Underline span that also sets the paint colour to purple whenever it is applied.
     */
    class MyUnderLine extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#8812E3"));
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // Renders the current content of rl_save_pic into a bitmap and saves it. The toast
                // reports the AppConstans save folder on success, or a failure message.
                Bitmap bitmapByView = SaveBitmapHelp.getBitmapByView(rl_save_pic);
                boolean save = SaveBitmapHelp.saveImageToGallery(mContext, bitmapByView);
                if (save) {
                    Util.showToast(mContext, "图片已成功保存到" + AppConstans.SystemParams.VALLADOR_IMAGE_SAVE + "/文件夹下");
                } else {
                    Util.showToast(mContext, "保存图片失败");
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

}
