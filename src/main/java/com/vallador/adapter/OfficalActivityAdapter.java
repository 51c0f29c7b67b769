/*
 * Binds official activity cards. Each card shows a cover image, a status badge, address, time
 * range, a sign-up count and up to five applicant avatars. The avatars come from a nested
 * horizontal list backed by OfficalActivityImgAdapter. Tapping a card or its sign-up button
 * branches on the activity's type code. Depending on the code, the tap opens a native screen, a
 * WeChat mini program or a web page. Most branches first require the current member's level to be
 * "88", read from ValladorApplication.getMember. Members at other levels get the toast
 * "非经销商不参与该活动" instead.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.IronArmyWebViewActivity;
import com.vallador.activity.ShareWebViewActivity;
import com.vallador.activity.experience.ExperienceAppointmentActivity;
import com.vallador.activity.offlinetrain.OfflineTrainActivityDetailActivity;
import com.vallador.activity.personal.TopicProductListActivity;
import com.vallador.activity.personal.stock.CommodityListActivityChange;
import com.vallador.activity.promote.PromoteIndexActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.WrapOfficalActivityBean;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.KeyManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.melvetix.utils.pay.wxpay.WeChatParams;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OfficalActivityAdapter extends CommonAdapter<WrapOfficalActivityBean.ContentBean> {
    private SelectedInterface mSelectedInterface;

    public void setmSelectedInterface(SelectedInterface mSelectedInterface) {
        this.mSelectedInterface = mSelectedInterface;
    }

    private List<WrapOfficalActivityBean.ContentBean> mDatas;

    /**
     * The same list is kept in mDatas as well as being handed to the base adapter.
     */
    public OfficalActivityAdapter(Context context, ArrayList<WrapOfficalActivityBean.ContentBean> datas) {
        super(context, R.layout.item_offical_activity, datas);
        this.mDatas = datas;
    }

    @Override
    protected void convert(ViewHolder holder, final WrapOfficalActivityBean.ContentBean data, final int position) {
        RelativeLayout rl_root = holder.getView(R.id.rl_root);
        LinearLayout ll_sign_up = holder.getView(R.id.ll_sign_up);
        ImageView iv_status_closed = holder.getView(R.id.iv_status_closed);//是否结束
        ImageView iv_bac = holder.getView(R.id.iv_bac);
        ImageView iv_status = holder.getView(R.id.iv_status);//是否展示进行中  status   1：进行中
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_addr = holder.getView(R.id.tv_addr);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_counts = holder.getView(R.id.tv_counts);//"等8人已报名"
        TextView tv_goto_sign_up = holder.getView(R.id.tv_goto_sign_up);
        final RecyclerView rv_item = holder.getView(R.id.rv_item);

        // The avatar strip scrolls horizontally; a new layout manager is set on each bind.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_item.setLayoutManager(manager);

        // When the address is empty, the text is cleared and hidden, so a recycled card shows no
        // address from its previous item.
        if (!StringHelper.isNull(data.getAddress())) {
            tv_addr.setText(data.getAddress());
            tv_addr.setVisibility(View.VISIBLE);
        } else {
            tv_addr.setText("");
            tv_addr.setVisibility(View.GONE);

        }


        // The ended-state cover gets a half-transparent black overlay (alpha 0x80) plus 30-pixel
        // rounded corners with no margin.
        MultiTransformation transformation = new MultiTransformation(new ColorFilterTransformation(Color.parseColor("#80000000")), new RoundedCornersTransformation(30, 0, RoundedCornersTransformation.CornerType.ALL));


        // Status "1" shows the in-progress badge; status "2" shows the closed badge and the
        // darkened cover. Any other status shows neither badge and a plain rounded cover.
        if ("1".equals(data.getStatus())) {//进行中
            iv_status.setVisibility(View.VISIBLE);
        } else {
            iv_status.setVisibility(View.GONE);

        }

        if ("2".equals(data.getStatus())) {//已经结束
            iv_status_closed.setVisibility(View.VISIBLE);
            // Both branches load the same path; only the transformation differs.
            Glide.with(mContext).load(data.getPath()).apply(RequestOptions.bitmapTransform(transformation)).into(iv_bac);
        } else {
            iv_status_closed.setVisibility(View.GONE);
            Glide.with(mContext).load(data.getPath()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(30, 0, RoundedCornersTransformation.CornerType.ALL))).into(iv_bac);
        }

        tv_title.setText(data.getTitle() + "");
        tv_time.setText(data.getBeginDate() + " ~ " + data.getEndDate());//开始时间～截止时间

        // A null or zero sign-up count clears the text instead of showing "等 0 人已报名".
        if (data.getApplyNum() != null && data.getApplyNum() != 0) {
            tv_counts.setText("等 " + data.getApplyNum() + " 人已报名");
        } else {
            tv_counts.setText("");
        }
        //报名的图片列表
        ArrayList<String> applyImage = data.getApplyImage();
        // A null avatar list hides the strip. An empty list keeps it visible with no items.
        if (applyImage != null) {
            OfficalActivityImgAdapter adapter;
            // At most five avatars are shown. subList(0, 5) passes a view of the first five
            // entries rather than a separate list.
            if (applyImage.size() > 5) {
                List<String> images = applyImage.subList(0,5);
                adapter = new OfficalActivityImgAdapter(mContext, images);
            } else {
                adapter = new OfficalActivityImgAdapter(mContext, applyImage);
            }
            rv_item.setAdapter(adapter);

            rv_item.setNestedScrollingEnabled(false);
            rv_item.setVisibility(View.VISIBLE);
        } else {
            rv_item.setVisibility(View.GONE);
        }

        // Only type codes "22" and "107" show the sign-up section; the button's listener below is
        // attached either way.
        if ("22".equals(data.getType()) || "107".equals(data.getType())){//带报名
            ll_sign_up.setVisibility(View.VISIBLE);
        }else {
            ll_sign_up.setVisibility(View.GONE);
        }

        tv_goto_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-up button only proceeds for members at level "88"; every other level,
                // including a missing one, gets the toast.
                if (ValladorApplication.getMember(mContext).getMemberLevel() != null && ValladorApplication.getMember(mContext).getMemberLevel().equals("88")) {

                    // Type "107" opens the native offline-training detail with the activity id.
                    // Every other type opens the activity URL in the web view with the member id
                    // appended.
                    if (data.getType().equals("107")) {//线下培训，跳原生跳转
                        Intent intent = new Intent(mContext, OfflineTrainActivityDetailActivity.class);
                        intent.putExtra("id", data.getId());
                        mContext.startActivity(intent);

                    }else {
                        // The member id is appended as "?userId=<id>", so the URL is expected to
                        // carry no query string of its own.
                        gotoTicket(data.getUrl() + "?userId=" + ValladorApplication.getMember(mContext).getId());
                    }

                } else {
                    Util.showToast(mContext, "非经销商不参与该活动");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Tapping the card dispatches on the type code. Codes 100, 101, 22, 23, 24, 106 and 107
        // each have their own branch; anything else opens the URL in the share web view.
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickFilter.filter() returns false, the tap is dropped after still being
                // reported to click tracking.
                if (!ClickFilter.filter()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (data.getType().equals("100")) {
                    // For type "100", the activity's appId and url become the mini program's id
                    // and page path.
                    goToWXLaunchMiniProgram(data.getAppId(), data.getUrl());//跳转小程序

                } else if (data.getType().equals("101")) {//体验中心

                    // For type "101", members below level "88" get no toast; the tap simply does
                    // nothing.
                    if (ValladorApplication.getMember(mContext).getMemberLevel() != null && ValladorApplication.getMember(mContext).getMemberLevel().equals("88")) {
                        Intent intent = new Intent(mContext, ExperienceAppointmentActivity.class);
                        mContext.startActivity(intent);
                    }
                } else if (data.getType().equals("22")) {
                    if (ValladorApplication.getMember(mContext).getMemberLevel() != null && ValladorApplication.getMember(mContext).getMemberLevel().equals("88")) {
                        gotoTicket(data.getUrl() + "?userId=" + ValladorApplication.getMember(mContext).getId());
                    } else {
                        Util.showToast(mContext, "非经销商不参与该活动");
                    }
                } else if (data.getType().equals("23")) {//原生跳，主题商品列表
                    if (ValladorApplication.getMember(mContext).getMemberLevel() != null && ValladorApplication.getMember(mContext).getMemberLevel().equals("88")) {
                        Intent intent = new Intent(mContext, TopicProductListActivity.class);
                        mContext.startActivity(intent);

                    } else {
                        Util.showToast(mContext, "非经销商不参与该活动");
                    }
                } else if (data.getType().equals("24")) {
                    if (ValladorApplication.getMember(mContext).getMemberLevel() != null && ValladorApplication.getMember(mContext).getMemberLevel().equals("88")) {

                        Intent intent = new Intent(mContext, PromoteIndexActivity.class);
                        mContext.startActivity(intent);

                    } else {
                        Util.showToast(mContext, "非经销商不参与该活动");
                    }

                }else if (data.getType().equals("106")) {//跳分类商品列表

                    if (ValladorApplication.getMember(mContext).getMemberLevel() != null && ValladorApplication.getMember(mContext).getMemberLevel().equals("88")) {

                        Intent intent = new Intent(mContext, CommodityListActivityChange.class);
                        // The list screen is started with the extra "type" set to 1.
                        intent.putExtra("type", 1);
                        mContext.startActivity(intent);

                    } else {
                        Util.showToast(mContext, "非经销商不参与该活动");
                    }

                }else if (data.getType().equals("107")) {//线下培训，跳原生跳转

                    if (ValladorApplication.getMember(mContext).getMemberLevel() != null && ValladorApplication.getMember(mContext).getMemberLevel().equals("88")) {

                        Intent intent = new Intent(mContext, OfflineTrainActivityDetailActivity.class);
                        intent.putExtra("id", data.getId());
                        mContext.startActivity(intent);
                    } else {
                        Util.showToast(mContext, "非经销商不参与该活动");
                    }

                } else {//其他跳H5页面
                    // Any type not listed above, including "110" or an empty code, falls through
                    // to the generic web page.
                    actionWebView(data.getId(), data.getUrl(), data.getTitle(), data.getPath(), ShareWebViewActivity.class);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            // Helper on the click listener that does nothing when the URL is null or empty.
            // Otherwise it passes url, title, image path and id as extras to the given activity
            // class.
            public void actionWebView(String id, String url, String title, String imgPath, Class<?> cls) {
                if (StringHelper.isNull(url)) {
                    return;
                }
                Intent intent = new Intent(mContext, cls);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("imgUrl", imgPath);
                intent.putExtra("id", id);
                mContext.startActivity(intent);
            }
        });
    }

    public interface SelectedInterface {
        public void selected();
    }

    /**
     * Opens the given URL in IronArmyWebViewActivity; callers build the URL with the member id
     * already appended.
     */
    private void gotoTicket(String url) {

        Intent intent = new Intent(mContext, IronArmyWebViewActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    /**
     * Launches a WeChat mini program through the WeChat open SDK. The app id comes from the
     * WeChatParams stored in KeyManager under "wx".
     */
    private void goToWXLaunchMiniProgram(String appid, String path) {
        WeChatParams params = (WeChatParams) KeyManager.getInstance().getKey("wx");
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, params.getKWXAppID());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appid; // 填小程序原始id
        req.path = path;  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // 0 is the SDK's release type, so the published mini program opens rather than a
        // development or trial build.
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

}
