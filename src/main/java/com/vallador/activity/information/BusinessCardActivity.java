/*
 * Shows an authorization certificate built from a member bean passed in the launch intent, or an
 * empty-result panel when no bean arrives. loadData reads the bean. initViews then finds every
 * view, picks which panel is visible and, when a bean is present, calls bindView. bindView fills
 * the text fields, sets the title row weight by screen type and loads a background image with
 * Glide, resizing the image view to the screen width once the bitmap arrives. setContent builds
 * the highlighted body sentence shown in tv_content.
 */
package com.vallador.activity.information;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorMciroBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.melvetix.utils.DateTimeHelper;
import com.luck.picture.lib.tools.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 授权证书
 */
public class BusinessCardActivity extends NavigationActivity {
    RelativeLayout rl_content;
    private TextView tv_number;
    private TextView tv_content;
    private TextView tv_wx;
    private TextView tv_phone;
    private TextView tv_card;
    private TextView tv_time;
    private TextView tv_during;
    /**
     * Bound to the ll_null layout, the panel shown when no bean was passed.
     */
    private LinearLayout rl_search;
    private View business;
    private ImageView iv_bg;

    private ValladorMciroBean valladorMciro;
    private String encrypt_url = "onmxLgvOY0F+hpQi3WbVRSEog92FXEU5gwu8YkzUVpxUa9Qvb9SwlaWvfhACjzDE";

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_business_card);
    }

    @Override
    protected void loadData() {
        // A missing extra leaves valladorMciro null, and initViews then shows the empty panel instead
        // of the card.
        valladorMciro = (ValladorMciroBean) getIntent().getSerializableExtra("valladorMciro");
    }

    @Override
    protected void initViews() {
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_wx = (TextView) findViewById(R.id.tv_wx);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_card = (TextView) findViewById(R.id.tv_card);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_during = (TextView) findViewById(R.id.tv_during);
        rl_search = (LinearLayout) findViewById(R.id.ll_null);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        business = findViewById(R.id.business);
        // The bean decides the layout: with a bean, the card and background image show and
        // bindView fills them; without one, only the empty panel shows and iv_bg keeps the
        // visibility set in the layout.
        if (valladorMciro != null) {
            rl_search.setVisibility(View.GONE);
            business.setVisibility(View.VISIBLE);
            iv_bg.setVisibility(View.VISIBLE);
            bindView();
        } else {
            rl_search.setVisibility(View.VISIBLE);
            business.setVisibility(View.GONE);
        }
        registerHeadComponent();
        setTitle("查询结果");
    }

    @Override
    protected void initEvents() {
    }

    private void bindView() {
        if (valladorMciro == null) {
            return;
        }

        tv_number.setText("蓝海示例有限公司 授权书 " + valladorMciro.getMemberCardno() + " 号");
        // The name is padded with two spaces on each side, so the highlight that setContent
        // applies also covers those spaces.
        tv_content.setText(setContent("  " + valladorMciro.getRealname() + "  ", valladorMciro.getLevelname()));
        tv_wx.setText(valladorMciro.getMicroSignal());
        tv_phone.setText(valladorMciro.getLinkagePhone());
        tv_card.setText(valladorMciro.getIdentityNumber());
        tv_time.setText(DateTimeHelper.transformTimeByWord(valladorMciro.getApplicationTime()));
        String pastTime = DateTimeHelper.transformTime(valladorMciro.getApplicationTime());
        // Derives a validity window from the application time in epoch milliseconds. A start in
        // the future is first moved back one year. The end is then start plus three years minus
        // one day, so a start of 5 March gives an end of 4 March three years later and timeLast
        // "3月4日". A non-numeric time makes Long.valueOf throw, and any exception in this block is
        // caught and ignored.
        try {
            String timeLast = "", currentYear = "";
            Calendar calendar = Calendar.getInstance();
            Date startDate = new Date(Long.valueOf(valladorMciro.getApplicationTime()));
            if (startDate.after(new Date())) {//获取到的时间在当前时间之后
                calendar.setTime(startDate);
                calendar.add(Calendar.YEAR, -1);
                startDate = calendar.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
                String timeStart = sdf.format(startDate);
            }
            calendar.setTime(startDate);
            calendar.add(Calendar.YEAR, 3);
            calendar.add(Calendar.DATE, -1);
            Date endDate = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("M月d日", Locale.CHINA);
            timeLast = sdf.format(endDate);
            sdf = new SimpleDateFormat("yyyy年", Locale.CHINA);
            // currentYear holds the year after the current one, formatted with the yyyy年 pattern.
            calendar.setTime(new Date());
            calendar.add(Calendar.YEAR, 1);
            currentYear = sdf.format(calendar.getTime());

        } catch (Exception e) {
        }


        String imgUrl;

        // Full-screen devices give the title row weight 5 and load one background image. Other
        // devices give it weight 4 and load a different image.
        if(ScreenHelp.isAllScreenDevice(mContext)) {
            // 刘海屏、水滴屏，全面屏
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)tv_number.getLayoutParams();
            param.weight = 5f;
            tv_number.setLayoutParams(param);
            imgUrl = "https://assets.example/EXO/ico_authbg.png";
        } else {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)tv_number.getLayoutParams();
            param.weight = 4f;
            tv_number.setLayoutParams(param);
            imgUrl = "https://assets.example/EXO/ico_authbgnotall.png";
        }

        RequestOptions requestOptions = new RequestOptions();
        // A signature made from the current time gives each load a new cache key. Glide therefore
        // does not reuse a cached copy and fetches the background again on every bind.
        requestOptions.signature(new ObjectKey(System.currentTimeMillis()));
        requestOptions.fitCenter();
        Glide.with(mContext).asBitmap()
                .load(imgUrl)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Sizes the image view to the screen width while keeping the bitmap's
                            // aspect ratio, using integer division. For example, a 750×1334 bitmap
                            // on a 1080-pixel-wide screen gives a height of 1334*1080/750 = 1920
                            // after truncation. The existing layout params object is modified in
                            // place.
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            int newHeight, newWidth;
                            newWidth = ScreenUtils.getScreenWidth(mContext);
                            newHeight = (height * newWidth / width);
                            ViewGroup.LayoutParams lp = iv_bg.getLayoutParams();
                            lp.height = newHeight;
                            lp.width = ScreenUtils.getScreenWidth(mContext);
                            iv_bg.setImageBitmap(resource);
                    }
                });
    }


    /**
     * Builds the body sentence, then colors and underlines both the padded name and the level name
     * in R.color.violet. Each span starts at the first indexOf match in the whole sentence. If the
     * level name text also appears earlier, for example inside the name, its highlight lands on
     * that earlier occurrence.
     */
    private SpannableStringBuilder setContent(String maxName, String levelname) {
        String content = "        " + maxName + "为蓝海示例有限公司" + levelname + "，负责蓝海示例旗下产品的批发和零售事宜。";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.violet)), content.indexOf(maxName), content.indexOf(maxName) + maxName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), content.indexOf(maxName), content.indexOf(maxName) + maxName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.violet)), content.indexOf(levelname), content.indexOf(levelname) + levelname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), content.indexOf(levelname), content.indexOf(levelname) + levelname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
