/*
 * Shows one lucky bag passed in through the intent. The user can either open the shop mini program
 * with the bag's code or send the bag to a friend. loadData reads the bag bean and requests the
 * activity info, and initViews formats the bag number and sets the buttons and name row from the
 * bag's status. The activity info reply fills the rules text and expiry time and is kept in info,
 * which sharing needs. Sending asks for a name, shares a WeChat mini program card, then marks the
 * bag sent on the server; once that reply arrives, isShared makes both exit paths return result
 * 101.
 */
package com.vallador.activity.personal.wallet;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.LuckBagsListBean;
import com.vallador.model.MyLuckBagsCommonInfo;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.LuckBagNameWindow;
import com.vallador.utils.GotoShopMallHelp;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.utils.SocializeUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyLuckBagsDetailsActivity extends NavigationActivity implements View.OnClickListener {
    private ImageView iv_my_luckbags;
    private ImageView iv_my_luckbags_ticket;
    private Button tv_use_luck_bags;
    private TextView tv_luckbags_name;
    private Button tv_send_friend;
    /**
     * Bag received under the extra luckBagsListBean; initViews and both click paths read it, so it
     * must already be set by loadData when they run.
     */
    private LuckBagsListBean luckBagsListBean;
    private String luckBagsUseBook;
    private LinearLayout ll_send_friend_name;
    private TextView tv_send_friend_name;
    private String receiveName;
    private TextView tv_regix;
    private TextView tv_luckbags_time;
    private TextView tv_receive_name;
    /**
     * Set only when the markBagSent reply arrives; both the header back action and onBackPressed
     * then report result code 101 before finishing.
     */
    private boolean isShared;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_my_luck_bags_detail);
        dialog = new ProgressDialog(this);
    }

    @Override
    protected void loadData() {
        luckBagsListBean = (LuckBagsListBean) getIntent().getSerializableExtra("luckBagsListBean");
        // Requests the activity info; the reply comes back through onNetworkAction, which fills
        // info, tv_regix and tv_luckbags_time.
        ConnectionManager.getInstance().setSERVER_HOST(2)
                .requestBagActivityInfo(mContext, true, networkProcess, new LoadWindow(mContext));
    }

    @Override
    protected void initViews() {
        setTitle();
        ll_send_friend_name = (LinearLayout) findViewById(R.id.ll_send_friend_name);
        iv_my_luckbags = (ImageView) findViewById(R.id.iv_my_luckbags);
        tv_receive_name = (TextView) findViewById(R.id.tv_receive_name);
        tv_send_friend_name = (TextView) findViewById(R.id.tv_send_friend_name);
        iv_my_luckbags_ticket = (ImageView) findViewById(R.id.iv_my_luckbags_ticket);
        tv_use_luck_bags = (Button) findViewById(R.id.tv_use_luck_bags);
        tv_luckbags_name = (TextView) findViewById(R.id.tv_luckbags_name);
        tv_send_friend = (Button) findViewById(R.id.tv_send_friend);
        tv_regix = (TextView) findViewById(R.id.tv_regix);
        tv_luckbags_time = (TextView) findViewById(R.id.tv_luckbags_time);
        // Pads the sequence number to five digits, so 42 shows as 00042, while 123456 keeps all
        // six digits; a null or non-numeric value is caught and the text stays as laid out.
        try {
            String s = luckBagsListBean.getSequences();
            DecimalFormat format = new DecimalFormat("00000");
            s= format.format(Integer.parseInt(s));
            tv_luckbags_name.setText(s);
        } catch (Exception e) {
        }
        // Hidden by default; only statuses 2 and 3 show the name row, each with its own label.
        ll_send_friend_name.setVisibility(View.GONE);
        // Statuses 1 and 2 enable both buttons and 3 to 5 disable them. Status 2 names who
        // received the bag, and 3 names who opened it. Any other value leaves the buttons as the
        // layout set them.
        switch (luckBagsListBean.getStatus()) {
            case "1":
                setEnable(true);
                break;
            case "2":
                setEnable(true);
                tv_receive_name.setText("收到福袋人");
                tv_send_friend_name.setText(luckBagsListBean.getReceiveName());
                ll_send_friend_name.setVisibility(View.VISIBLE);
                break;
            case "3":
                ll_send_friend_name.setVisibility(View.VISIBLE);
                tv_receive_name.setText("拆福袋人");
                tv_send_friend_name.setText(luckBagsListBean.getUseMemberName());
                setEnable(false);
                break;
            case "4":
                setEnable(false);
                break;
            case "5":
                setEnable(false);
                break;

        }
        Picasso.with(mContext).load("http://assets.example/appico/fd@3x.png").into(iv_my_luckbags_ticket);
    }

    /**
     * The header's back action matches onBackPressed: result 101 if a send was marked, then
     * finish.
     */
    private void setTitle() {
        registerHeadComponent("福袋详情", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShared) {
                    setResult(101);
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
    }

    /**
     * Toggles both buttons together; the disabled state gives both the same corner drawable and
     * turns the use button's text white.
     */
    private void setEnable(boolean isEnable) {


        if (isEnable) {
            tv_send_friend.setEnabled(true);
            tv_use_luck_bags.setEnabled(true);
            tv_send_friend.setBackgroundResource(R.drawable.background_shop_btn);
            tv_use_luck_bags.setBackgroundResource(R.drawable.my_luckbags_use_coner);
            tv_use_luck_bags.setTextColor(Color.parseColor("#8812E3"));


        } else {
            tv_send_friend.setEnabled(false);
            tv_use_luck_bags.setEnabled(false);
            tv_send_friend.setBackgroundResource(R.drawable.corner_btn_enable);
            tv_use_luck_bags.setTextColor(Color.WHITE);
            tv_use_luck_bags.setBackgroundResource(R.drawable.corner_btn_enable);
        }
    }


    @Override
    protected void initEvents() {
        tv_use_luck_bags.setOnClickListener(this);
        tv_send_friend.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_use_luck_bags:
                // Opens the mini program index page with scene bag@ plus the bag code, the same
                // path the share card uses.
                GotoShopMallHelp.gotoShopMall(mContext, "pages/index/index?scene=bag@" + luckBagsListBean.getCode(),"MINI_PROGRAM_ID_PLACEHOLDER");


                break;
            case R.id.tv_send_friend:
                new LuckBagNameWindow(mContext) {

                    // Runs with the name typed into the window. The share starts first, then the
                    // sent mark is requested, and the mark request goes out even when
                    // useYouMengShare returns early for missing info.
                    @Override
                    public void click(String name) {
                        useYouMengShare();
                        ConnectionManager.getInstance().setSERVER_HOST(2)
                                .requestMarkBagSent(mContext, luckBagsListBean.getCode(), name, true, networkProcess, new LoadWindow(mContext));
                    }
                }.show();

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Activity info from the queryLuckyBagActivity reply; it stays null until that reply arrives,
     * and useYouMengShare refuses to share while it is null.
     */
    private MyLuckBagsCommonInfo.InfoBean info;

    /**
     * Builds a WeChat mini program share card for this bag, pointing at the same page path used by
     * the use button.
     */
    private void useYouMengShare() {
        if (info == null) {
            Util.showToast(mContext, "获取数据错，请您稍后再试");
            return;
        }
        UMMin umMin = new UMMin("http://www.qq.com");
        umMin.setThumb(new UMImage(mContext, info == null ? "http://assets.example/jcsx/img_image@2x.png" : info.getShareImage()));  //设置 缩略图
        // Title is the member's nickname followed by the detail text, with every X replaced by 1.
        String title = info == null ? "" : ValladorApplication.getMember(mContext).getNickname() + info.getDetail();
        umMin.setTitle(title.replace("X", "1"));
        // Falls back to the word text when the detail is null.
        umMin.setDescription(info.getDetail() == null ? "text" : info.getDetail());
        umMin.setPath("pages/index/index?scene=bag@" + luckBagsListBean.getCode());
        umMin.setUserName("MINI_PROGRAM_ID_PLACEHOLDER");
        new ShareAction(this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform).setCallback(shareListener).share();
    }


    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Branches on the response command string; any other command is handled only by the
        // superclass.
        if (response.getCommand() == "shopLuckyBag/2.9.9/queryLuckyBagActivity") {
            info = (MyLuckBagsCommonInfo.InfoBean) response.getContent();
            if (info != null) {
                tv_regix.setText(info.getRemarks());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Reads expireDate as epoch milliseconds and formats it in the device's default
                // time zone.
                tv_luckbags_time.setText("失效时间:" + sdf.format(new Date(info.getExpireDate())));
            }
        } else if (response.getCommand() == "shopLuckyBag/2.9.9/markBagSent") {
            Util.showToast(mContext, response.getMsg());
            isShared = true;
        }

    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // A failure of either request shows the server's message.
        Util.showToast(mContext, response.getMsg());

    }

    @Override
    public void onBackPressed() {
        if (isShared) {
            setResult(101);
        }
        finish();
    }

    private ProgressDialog dialog;
    /**
     * Reports the share outcome with long toasts; none of these callbacks sets isShared, which
     * only the markBagSent reply does.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MyLuckBagsDetailsActivity.this, "分享成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MyLuckBagsDetailsActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(MyLuckBagsDetailsActivity.this, "分享取消了", Toast.LENGTH_LONG).show();
        }
    };
}
