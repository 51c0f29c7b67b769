/*
 * Drives a promotion landing page: on start it scales a banner image to the screen width and asks
 * the server for the user's role, then shows or hides the sign-up, data and invite controls
 * according to the role flags in the reply. Request replies come back through onNetworkAction,
 * which branches on the response command string, so sign-up runs as a chain: rule query, contract
 * popup, product list query, order creation, then a hand-off to the payment screen. Fields such as
 * the invitation code, share texts, cached rule and product list are filled by earlier replies and
 * read by later clicks and replies, so what a click does depends on which replies have already
 * arrived.
 */
package com.vallador.activity.promote;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vallador.R;
import com.vallador.activity.personal.stock.PaymentActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorCartBean;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorProductsBean;
import com.vallador.model.PromoteHeadBean;
import com.vallador.model.PromoteRoleBean;
import com.vallador.model.TopicProductRule;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.pop.PromoteEditCodeNotify;
import com.vallador.ui.loadwindow.pop.SeeContractPop;
import com.vallador.ui.loadwindow.pop.SeeInviteCodePop;
import com.vallador.ui.loadwindow.pop.SelectInviteCodePop;
import com.vallador.utils.ExpressHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动主页
 */
public class PromoteIndexActivity extends NavigationActivity implements View.OnClickListener {
    TextView tv_see_data;
    TextView tv_invite;
    Button btn_header_right;
    RelativeLayout rl_sign_up;
    RelativeLayout rl_bottom;

    ScrollView sc;
    ImageView iv;
    /**
     * Code attached to the order; set when the contract popup is confirmed or when a code lookup
     * must fetch the rule first, and sent with createHeadOrder once the product list reply
     * arrives.
     */
    private String submitInvitationCode;
    /**
     * Refilled from each product list reply and also used for the suit total passed to the payment
     * screen.
     */
    ArrayList<ValladorProductBean> shopProductList = new ArrayList<ValladorProductBean>();//活动商品列表
    TextView tv_money;
    /**
     * Copied from the edit-code popup when a code lookup returns; decides whether confirming the
     * next popup updates the assistant or continues to the order flow.
     */
    boolean updateHead = false;

    public static final int HAVE_CODE = 1;
    public static final int NO_CODE = 2;
    public static final int CANCEL_CODE = 3;

    /**
     * Order lines rebuilt by initShopCart from shopProductList and serialized to JSON for the
     * order request.
     */
    private List<ValladorCartBean> mCartBeans = new ArrayList<>();
    /**
     * Always two decimals, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    private PromoteEditCodeNotify promoteEditCodeNotify = null;

    String isHeader;//1是
    String invitationCode;
    String shareUrl;
    String shareContent;
    String shareTitle;
    /**
     * String flags from the role reply, compared against "0" or "1"; null until that reply
     * arrives.
     */
    String hasInvitationCode;
    String isPayed;

    /**
     * Cached after the first rule reply so later sign-up clicks skip the rule request.
     */
    TopicProductRule topicProductRule;
    private ExpressHelper mExpressHelper;


    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_promote_index);
        setSwipeBackEnable(false);
        mExpressHelper = new ExpressHelper();

    }

    @Override
    protected void initViews() {
        // Kept final so the Glide callback can scale the banner to it.
        final int screenWidth = Util.getScreenWidth(mContext);
        rl_bottom = findViewById(R.id.rl_bottom);

        sc = findViewById(R.id.sc);
        btn_header_right = findViewById(R.id.btn_header_right);
        iv = findViewById(R.id.iv);
        // The bitmap is only used to read the image size, so the memory cache is skipped here.
        Glide.with(mContext).asBitmap().load("https://assets.example/event/promotion.jpg").skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                //取图片的大小//
                float imageHeight = resource.getHeight();
                float imageWidth = resource.getWidth();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
                // Keeps the aspect ratio at full screen width: a 750x1500 image on a 1080 px wide
                // screen gets 1500*1080/750 = 2160 px height.
                int desHeight = (int) (imageHeight * screenWidth / imageWidth);
                params.height = desHeight;
                iv.setLayoutParams(params);
                // Only after the height is set is the same image loaded into the view itself.
                Glide.with(mContext)
                        .load("https://assets.example/event/promotion.jpg")
                        .into(iv);

            }
        });
        // Header starts without the right button; the role reply sets it again.
        setTitle(false);
        rl_sign_up = findViewById(R.id.rl_sign_up);
        tv_see_data = findViewById(R.id.tv_see_data);
        tv_invite = findViewById(R.id.tv_invite);
        tv_money = findViewById(R.id.tv_money);
        // The role reply fills the flags and share texts that every later click reads.
        ConnectionManager.getInstance().queryPromoteRole(mContext, true, networkProcess, new LoadWindow(mContext));
    }

    private void setTitle(boolean haveRightButton) {
        View.OnClickListener leftListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the current invitationCode; choosing share in the popup posts the share
                // link.
                new SeeInviteCodePop(mContext).setmSelectInterface(new SeeInviteCodePop.SelectInterface() {
                    @Override
                    public void select() {
                        share();
                    }
                }).bindView(invitationCode).setBackgroundColor(getResources().getColor(R.color.black_80)).showPopupWindow();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Only called with true when the role reply has isHeader "1".
        if (haveRightButton) {
            btn_header_right.setTextColor(Color.parseColor("#904DF4"));
            registerHeadComponent("活动主页", 0, "", 0, leftListener, "查看邀约码", 0, rightListener);
        } else {
            registerHeadComponent("活动主页", 0, "", 0, leftListener, "", 0, null);
        }
        changeCommonHeader();
    }


    /**
     * Shares a web link to WeChat from the texts filled by the role reply; appending "" turns a
     * null title or description into the text "null".
     */
    private void share() {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle + "");//标题
        UMImage thumb = new UMImage(this, R.drawable.icon_share_default);
        web.setThumb(thumb);  //缩略图
        web.setDescription(shareContent + "");//描述
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .share();
    }

    @Override
    protected void initEvents() {
        rl_sign_up.setOnClickListener(this);
        tv_see_data.setOnClickListener(this);
        tv_invite.setOnClickListener(this);

    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_sign_up://立即报名
                // No invitation code (flag "0" or empty): go straight to the contract, fetching
                // the rule first if it is not cached.
                if ("0".equals(hasInvitationCode) || StringHelper.isNull(hasInvitationCode)) {
                    if (topicProductRule != null) {
                        seeContract("", topicProductRule);
                    } else {
                        getTopicRule();
                    }
                } else {
                    // Otherwise the user picks: mode 1 opens code entry, mode 2 continues to the
                    // contract without a code.
                    SelectInviteCodePop selectInviteCodePop = new SelectInviteCodePop(mContext);
                    selectInviteCodePop.setmSelectInterface(new SelectInviteCodePop.SelectInterface() {
                        @Override
                        public void select(int mode) {
                            if (1 == mode) {
                                promoteEditCodeNotify = new PromoteEditCodeNotify(mContext).setConfimListener(new PromoteEditCodeNotify.ConfimListener() {

                                    @Override
                                    public void confirm(String code) {

                                    }
                                }).bindView();
                                promoteEditCodeNotify.setBackgroundColor(getResources().getColor(R.color.black_80));
                                promoteEditCodeNotify.showPopupWindow();
                            } else if (2 == mode) {
                                if (topicProductRule != null) {
                                    seeContract("", topicProductRule);
                                } else {
                                    getTopicRule();
                                }
                            }
                        }
                    });
                    selectInviteCodePop.bindView().showPopupWindow();
                }
                break;
            case R.id.tv_see_data://查看活动主页数据
                // The label acts as a mode switch: the role reply sets this text when updateHead
                // is "1".
                if (tv_see_data.getText().toString().equals("修改助手邀约码")) {
                    promoteEditCodeNotify = new PromoteEditCodeNotify(mContext).setConfimListener(new PromoteEditCodeNotify.ConfimListener() {//提交邀约码

                        @Override
                        public void confirm(String code) {
                            // The updateHead reply hides this button and brings back the bottom
                            // bar and invite button.
                            ConnectionManager.getInstance().updateHead(mContext, code, true, networkProcess, new LoadWindow(mContext));
                        }
                    });
                    // Marks the popup as the update flow; read back when the code lookup reply
                    // arrives.
                    promoteEditCodeNotify.setUpdateHead(true);
                    promoteEditCodeNotify.bindView().showPopupWindow();
                } else {
                    startActivity(ActivityPromoteBillboard.class);
                }
                break;
            case R.id.tv_invite:
                share();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void getTopicRule() {
        // Passes no load window, so this request shows no loading dialog.
        ConnectionManager.getInstance().queryRole(mContext, false, networkProcess, null);
    }

    /**
     * Confirming stores the given code and requests the product list, whose reply goes on to
     * create the order.
     */
    private void seeContract(String invitationCode, TopicProductRule topicProductRule) {
        new SeeContractPop(mContext).setConfimListener(new SeeContractPop.ConfimListener() {

            @Override
            public void confirm() {
                // Kept in a field because the order is only created later, in the product list
                // reply.
                submitInvitationCode = invitationCode;
                ConnectionManager.getInstance().queryTopicProductList(mContext, false, networkProcess, new LoadWindow(mContext));

            }
        }).bindView(topicProductRule).setBackgroundColor(getResources().getColor(R.color.black_80)).showPopupWindow();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Commands are matched by exact text, and each branch casts the content to the bean type
        // of its request.
        if ("mciroHead/2.9.142/queryRole".equals(response.getCommand())) {
            //查询抢购角色首页
            PromoteRoleBean promoteRoleBean = (PromoteRoleBean) response.getContent();
            isHeader = promoteRoleBean.getIsHeader();
            String payMoney = promoteRoleBean.getPayMoney();
            PromoteRoleBean.HeaderBean headerBean = promoteRoleBean.getHeader();
            // When the reply has no header, invitationCode keeps any earlier value.
            if (headerBean != null) {
                invitationCode = headerBean.getInvitationCode();
            }
            shareUrl = promoteRoleBean.getShareUrl();
            shareContent = promoteRoleBean.getShareContent();
            shareTitle = promoteRoleBean.getShareTitle();
            hasInvitationCode = promoteRoleBean.getHasInvitationCode();
            isPayed = promoteRoleBean.getIsPayed();
            tv_money.setText("¥" + payMoney);
            if ("1".equals(isHeader)) {
                setTitle(true);
            } else {
                setTitle(false);
            }
            // Paid users never see sign-up; assistants get both the data and invite buttons.
            if ("1".equals(isPayed)) {
                rl_sign_up.setVisibility(View.GONE);
                if ("1".equals(isHeader)) {
                    tv_see_data.setVisibility(View.VISIBLE);
                    tv_invite.setVisibility(View.VISIBLE);

                } else {
                    rl_sign_up.setVisibility(View.GONE); //隐藏
                    tv_see_data.setVisibility(View.GONE);
                    // Paid non-assistants with a header can invite; without a header and without
                    // update permission the whole bottom bar is hidden and the scroll view's
                    // bottom margin set to 0 so it fills the space.
                    if (headerBean != null) {
                        tv_invite.setVisibility(View.VISIBLE);
                    } else {
                        tv_invite.setVisibility(View.GONE);
                        rl_bottom = findViewById(R.id.rl_bottom);
                        if (!"1".equals(promoteRoleBean.getUpdateHead())) {
                            rl_bottom.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sc.getLayoutParams();
                            params.bottomMargin = 0;
                            sc.setLayoutParams(params);
                        }
                    }
                }
                // Update permission overrides the branches above: the data button is shown with
                // the edit-code label for assistants and others alike.
                if ("1".equals(promoteRoleBean.getUpdateHead())) {
                    tv_see_data.setVisibility(View.VISIBLE);
                    tv_see_data.setText("修改助手邀约码");
                }
            } else {//未交钱的人
                rl_sign_up.setVisibility(View.VISIBLE);
                tv_see_data.setVisibility(View.GONE);
                tv_invite.setVisibility(View.GONE);
            }

        } else if (response.getCommand() == "product/2.9.126/queryTopicProductList") {//活动主题相关的商品列表

            // Product list reply: rebuild the cart from it and send it straight on as the order
            // request.
            ValladorProductsBean valladorProductsBean = (ValladorProductsBean) response.getContent();
            shopProductList.clear();
            shopProductList.addAll(valladorProductsBean.getProductList());
            initShopCart(shopProductList);
            String jsonString = JSON.toJSONString(mCartBeans);
            ConnectionManager.getInstance().createHeadOrder(mContext, submitInvitationCode, jsonString, true, networkProcess, new LoadWindow(mContext));
        } else if (response.getCommand() == "mciroHead/2.9.142/createHeadOrder") {
            ValladorOrderBean orderBean = (ValladorOrderBean) response.getContent();
            Intent intent = new Intent(mContext, PaymentActivity.class);
            // Total computed from the same product list the order was built from.
            float totalSuit = mExpressHelper.calculateSumSuit(shopProductList);
            intent.putExtra("order", orderBean);
            intent.putExtra("totalSuit", totalSuit);
            startActivity(intent);
        } else if (response.getCommand() == "coupon/2.9.126/queryRole") {
            // Caches the rule, then opens the contract with the pending submitInvitationCode.
            topicProductRule = (TopicProductRule) response.getContent();
            seeContract(submitInvitationCode, topicProductRule);
        } else if (response.getCommand() == "mciroHead/2.9.142/updateHead") {
            Util.showToast(mContext, response.getMsg());
            tv_see_data.setVisibility(View.GONE);
            // Restores the bottom bar and 64 dp scroll margin that the role branch may have
            // removed.
            rl_bottom.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sc.getLayoutParams();
            params.bottomMargin = DeviceHelper.dip2px(mContext, 64.0F);
            sc.setLayoutParams(params);
            tv_invite.setVisibility(View.VISIBLE);

        } else if (response.getCommand() == "mciroHead/2.9.142/queryHeaderByCode") {//查询邀请码对应的助手
            // Update mode is read before the popup is dismissed; when no edit popup has been
            // opened, updateHead keeps its last value.
            if (promoteEditCodeNotify != null) {
                updateHead = promoteEditCodeNotify.isUpdateHead();
                promoteEditCodeNotify.dismiss();
            }
            PromoteHeadBean promoteHeadBean = (PromoteHeadBean) response.getContent();
            String name = promoteHeadBean.getHeader().getName();
            // Final local so the listener can use it; it shadows the field of the same name.
            final String invitationCode = promoteHeadBean.getHeader().getInvitationCode();
            SeeContractPop seeContractPop = new SeeContractPop(mContext).setConfimListener(new SeeContractPop.ConfimListener() {

                @Override
                public void confirm() {
                    // Update mode sends the code straight to updateHead; otherwise it goes to the
                    // contract, and without a cached rule the code is stored so the rule reply can
                    // pass it on.
                    if (updateHead) {
                        ConnectionManager.getInstance().updateHead(mContext, invitationCode, true, networkProcess, new LoadWindow(mContext));
                    } else {
                        if (topicProductRule != null) {
                            seeContract(invitationCode, topicProductRule);
                        } else {
                            submitInvitationCode = invitationCode;
                            getTopicRule();
                        }
                    }


                }
            });
            // Only the popup text differs between paying a deposit and changing the assistant.
            if (!updateHead) {
                seeContractPop.bindView("【" + name + "】邀请您来付定金，确认无误后点下一步").showPopupWindow();
            } else {
                seeContractPop.bindView("【" + name + "】即将成为您的助手，确认无误后点下一步").showPopupWindow();

            }
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());

    }

    /**
     * Replaces the cart with one line per product, price formatted to two decimals; a null list
     * leaves it empty.
     */
    private void initShopCart(ArrayList<ValladorProductBean> shopProductList) {
        mCartBeans.clear();
        if (shopProductList != null) {
            for (int i = 0; i < shopProductList.size(); i++) {
                ValladorProductBean bean = shopProductList.get(i);
                // When the member level is "88" the MciroPrice is used, otherwise the sales price,
                // e.g. 9.9 becomes "9.90".
                String salePrice = df.format(new Double(ValladorApplication.getMember(mContext).getMemberLevel().equals("88") ? bean.getMciroPrice().toEngineeringString() : bean.getSalesPrice())).toString();
                ValladorCartBean cartBean = new ValladorCartBean(bean.getId(), bean.getPname(), salePrice, bean.getCount(), bean.getCreateStore(), "");
                cartBean.setSpecDetailId1(bean.getFullName());
                mCartBeans.add(cartBean);
            }
        }
    }


    /**
     * Looks up the assistant for a code; the reply is handled in the queryHeaderByCode branch of
     * onNetworkAction.
     */
    public void queryHeaderByCode(String code) {
        ConnectionManager.getInstance().queryHeaderByCode(mContext, code, true, networkProcess, new LoadWindow(mContext));
    }
}
