/*
 * Collects a code typed by the user, asks the server for the matching enrollment information and
 * opens VideoSettledInBindInfoActivity with the result. initVariables computes pixel widths from
 * the screen size, which the Glide callbacks in initViews later use to scale two remote images to
 * full width and to width minus margins. The next button is enabled only while the input holds
 * text. Tapping it sends getInfoByThirdPartyCode: success is handled in onNetworkAction, and
 * failure shows a dialog for code 4041 or a toast otherwise. An optional bean from the launching
 * Intent supplies only an id that is carried into the next screen.
 */
package com.vallador.activity.videosettledin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.VideoSettledInBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.EditTextUtil;
import com.vallador.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 *视频入驻
 */
public class VideoSettledInActivity extends NavigationActivity implements View.OnClickListener {

    private ImageView iv_head;
    EditText et_input;
    TextView tv_next;
    RequestOptions requestOptions;
    /**
     * Full screen width in pixels, used as the header image width.
     */
    private int realWidth;
    /**
     * Screen width minus twice the size_12 margin, used for the example image.
     */
    private int realExampleWidth;
    private int[] screenSize;
    private String headBac="https://assets.example/agreement/ico_video_settled_in_head_bac.png";
    private String exampleImg="https://assets.example/agreement/ico_video_settled_in_example.png";
    /**
     * Optional bean from the Intent; only its id is read, in onNetworkAction.
     */
    VideoSettledInBean mVideoSettledInBean;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.video_settled_in_activity);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        isShowToast = false;
        setSwipeBackEnable(false);
        //计算头布局的宽高
        screenSize = DeviceHelper.getScreenSize(mContext);
        realWidth=screenSize[0];
        // With a 1080 px screen and size_12 at 36 px, padding is 72 and realExampleWidth is 1008.
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.size_12)*2;
        realExampleWidth=screenSize[0]-padding;
        mVideoSettledInBean= (VideoSettledInBean) getIntent().getSerializableExtra("videoSettledInBean");
    }

    @Override
    protected void initViews() {
        requestOptions = new RequestOptions();
        // Both caches are skipped, so each image is downloaded again every time the screen opens.
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        setTitle();
        et_input=(EditText) findViewById(R.id.et_input);
        //输入特殊字符限制（不让）
        et_input.setFilters(new InputFilter[] {EditTextUtil.getDigitAndLetterFliter(),new InputFilter.LengthFilter(30)});
        tv_next=(TextView)findViewById(R.id.tv_next);
        iv_head=(ImageView)findViewById(R.id.iv_head);
        Glide.with(mContext)
                .asBitmap()
                .load(headBac)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        //获取原始图片宽高
                        int orignalWidth = bitmap.getWidth();
                        int orignalHeight = bitmap.getHeight();
                        //获取布局参数
                        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)iv_head.getLayoutParams();
                        // Height keeps the aspect ratio: a 750x300 image on a 1080 px screen gets
                        // 1080*300/750 = 432 px, and multiplying before dividing leaves integer
                        // truncation to the final step.
                        params.height=(realWidth*orignalHeight)/orignalWidth;//等比例缩放
                        params.width=realWidth;
                        iv_head.setImageBitmap(bitmap);
                    }
                });
        // Declared final so the anonymous target below can use it.
        final ImageView iv= (ImageView) findViewById(R.id.iv);
        Glide.with(mContext)
                .asBitmap()
                .load(exampleImg)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        //获取原始图片宽高
                        int orignalWidth = bitmap.getWidth();
                        int orignalHeight = bitmap.getHeight();
                        //获取布局参数
                        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)iv.getLayoutParams();
                        // Same scaling with the narrower width: a 750x300 image at width 1008 gets
                        // 1008*300/750 = 403 px after truncation.
                        params.height=(realExampleWidth*orignalHeight)/orignalWidth;//等比例缩放
                        params.width=realExampleWidth;
                        iv.setImageBitmap(bitmap);
                    }
                });
    }

    private void setTitle(){
        registerHeadComponent("视频号入驻", 0, "", 0, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                    }
                }, "", 0,
                null);
        changeCommonHeaderBlack();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        // Disabled at start because the field starts empty; the watcher below toggles it from then
        // on.
        tv_next.setEnabled(false);
        tv_next.setOnClickListener(this);
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any character enables the button, and clearing the field disables it again.
                if (editable.toString().length() >= 1) {
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onNetworkAction(Response<?> rsp) {
        super.onNetworkAction(rsp);
        // The command string identifies the reply to the request sent from onClick.
        if ("thirdPartyPlatformBind/2.9.6/getInfoByThirdPartyCode".equals(rsp.getCommand())) {
            VideoSettledInBean videoSettledInBean= (VideoSettledInBean) rsp.getContent();
            Intent intent = new Intent(mContext, VideoSettledInBindInfoActivity.class);
            // The id from the launching bean overrides the one in the response; without a
            // launching bean the response is passed on unchanged.
            if(mVideoSettledInBean!=null){
                videoSettledInBean.setId(mVideoSettledInBean.getId());
            }
            intent.putExtra("videoSettledInBean",videoSettledInBean);
            startActivity(intent);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> rsp) {
        super.onRequestFaildAction(rsp);
        // Code 4041 gets a non-cancelable dialog with a verification-failed title and the server
        // message, and its button listener only records the tap for analytics. Any other failure
        // shows a toast.
        if(rsp.getCode()==4041){
            AlertDialog dialog = new AlertDialog(mContext);
            dialog.builder()
                    .setTitle("验证失败")
                    .setMsg(rsp.getMsg())
                    .setCancelable(false)
                    .setConfirmTextColor(mContext.getResources().getColor(R.color.violet))
                    .setNegativeButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                        }
                    }).show();
        }else {
            Util.showToast(mContext, rsp.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        // Taps rejected by ClickFilter are tracked but start no request.
        if (!ClickFilter.filter()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()){
            case R.id.tv_next:
                // The code is trimmed before it is sent.
                String code = et_input.getText().toString().trim();
                //获取视频号入驻必要信息
                ConnectionManager.getInstance().getInfoByThirdPartyCode(mContext,code,true,networkProcess,new LoadWindow(mContext));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
