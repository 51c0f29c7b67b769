/*
 * Binds coupon entries to cards in a RecyclerView list. Each card's look depends on which tab
 * hosts the list, set through setViewPagePosition: 0 shows current coupons with a shop button and
 * a remaining count, 1 shows used ones with order numbers, and 2 shows invalid ones. Each card is
 * also recoloured by whether the coupon counts toward performance (isExtend1). Tapping the
 * transfer label opens an ExchangeDiscountCoupondWindow whose callback calls transfer. transfer
 * posts the gift request and, on status 200, notifies the TransferInterface listener and closes
 * the window held in the shared field.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.personal.stock.CommodityListActivityChange;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.CoupondListBean;
import com.vallador.model.WrapTransDiscountBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.ExchangeDiscountCoupondWindow;
import com.vallador.utils.GrayscaleTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyCardsAdatper extends BaseRecyclerViewAdapter<CoupondListBean.DatasBean> {
    /**
     * Tab index read on every bind; it must be set before the list binds, and changing it only
     * affects rows bound afterwards.
     */
    private int viewPagePosition;

    public void setTransferInterface(TransferInterface transferInterface) {
        this.transferInterface = transferInterface;
    }

    /**
     * Listener told after a successful transfer so the host can react, for example by reloading;
     * when null, nobody is notified.
     */
    public TransferInterface transferInterface;
    /**
     * Shared formatter for the validity start and end, rendering full date and time.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Holds the most recent transfer window; each transfer tap replaces it, and a successful
     * transfer dismisses whichever window this field holds at that moment.
     */
    ExchangeDiscountCoupondWindow exchangeDiscountCoupondWindow;
    Context mContext;
    RequestOptions requestOptions;

    public MyCardsAdatper(Context context, List<CoupondListBean.DatasBean> mDatas, String type) {
        super(context, mDatas, R.layout.item_my_cards_new);
        this.mContext = context;
        requestOptions = RequestOptions.bitmapTransform(new GrayscaleTransformation());
    }

    public void setViewPagePosition(int viewPagePosition) {
        this.viewPagePosition = viewPagePosition;
    }

    @Override
    protected void bindData(BaseViewHolder holder, CoupondListBean.DatasBean datasBean, int position) {
        ImageView iv_used = (ImageView) holder.getView(R.id.iv_used);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_sn = (TextView) holder.getView(R.id.tv_sn);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_money = (TextView) holder.getView(R.id.tv_money);
        TextView tv_action = (TextView) holder.getView(R.id.tv_action);
        TextView tv_transfer = (TextView) holder.getView(R.id.tv_transfer);
        TextView tv_remark = (TextView) holder.getView(R.id.tv_remark);
        TextView tv_count = (TextView) holder.getView(R.id.tv_count);
        TextView tv_coupond_des = (TextView) holder.getView(R.id.tv_coupond_des);
        ImageView iv_circle_bac = (ImageView) holder.getView(R.id.iv_circle_bac);
        TextView tv_calculation_performance = (TextView) holder.getView(R.id.tv_calculation_performance);
        ShapeRelativeLayout rl_root = (ShapeRelativeLayout) holder.getView(R.id.rl_root);
        ShapeRelativeLayout rl_bottom = (ShapeRelativeLayout) holder.getView(R.id.rl_bottom);
        tv_remark.setText(datasBean.getRemark());
        // Shop button opens the commodity list with extra type 1; it is only made visible on tab
        // 0.
        tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommodityListActivityChange.class);
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        if (viewPagePosition == 0) {
            tv_action.setVisibility(View.VISIBLE);
        } else {
            tv_action.setVisibility(View.GONE);
        }
        // The transfer label appears only for coupons whose isPresent flag is set.
        if (datasBean.isPresent()) {
            tv_transfer.setVisibility(View.VISIBLE);
        } else {
            tv_transfer.setVisibility(View.GONE);
        }
        tv_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built with the coupon's quantity and name. Its click callback
                // hands the receiver card number and chosen quantity to transfer; the remark it
                // also receives is not passed on.
                exchangeDiscountCoupondWindow = new ExchangeDiscountCoupondWindow(mContext, datasBean.getQuantity(), datasBean.getCouponName()) {
                    @Override
                    public void click(String memberCardNo, String remark, String number) {
                        transfer(memberCardNo, number, datasBean, tv_transfer);
                    }
                };
                exchangeDiscountCoupondWindow.setOutSideTouchFlag(true);
                exchangeDiscountCoupondWindow.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // isExtend1 picks the performance label and theme: true gives the red circle and #FF4B23
        // strokes, false the blue circle and #8C31FF strokes. Tab 0 uses the longer sentence form
        // of the label, other tabs the short form.
        boolean isExtend1 = datasBean.isExtend1();
        ShapeDrawableBuilder shapeDrawableBuilder = rl_root.getShapeDrawableBuilder();
        ShapeDrawableBuilder bottomdrawableBuilder = rl_bottom.getShapeDrawableBuilder();
        if (isExtend1) {
            if (viewPagePosition == 0) {
                tv_calculation_performance.setText("此优惠券核算业绩");
            } else {
                tv_calculation_performance.setText("核算业绩");
            }
            iv_circle_bac.setImageResource(R.drawable.ico_text_circle_red);
            shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor("#FF4B23"))
                    .intoBackground();
            bottomdrawableBuilder
                    .setStrokeColor(Color.parseColor("#FF4B23"))
                    .intoBackground();
        } else {
            if (viewPagePosition == 0) {
                tv_calculation_performance.setText("此优惠券不核算业绩");
            } else {
                tv_calculation_performance.setText("不核算业绩");
            }
            // This label colour only survives for tab indexes outside 0–2, because the switch
            // below sets the label colour again for those tabs.
            tv_calculation_performance.setTextColor(Color.parseColor("#8C31FF"));
            iv_circle_bac.setImageResource(R.drawable.ico_text_circle_blue);
            shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor("#8C31FF"))
                    .intoBackground();

            bottomdrawableBuilder
                    .setStrokeColor(Color.parseColor("#8C31FF"))
                    .intoBackground();
        }
        shapeDrawableBuilder.intoBackground();
        bottomdrawableBuilder.intoBackground();

        //优惠券描述
        tv_coupond_des.setText(StringHelper.isNull(datasBean.getUseRuleText()) ? "" : datasBean.getUseRuleText());

        tv_sn.setTextColor(Color.parseColor("#D9BAFF"));
        // isUsed decides whether the remaining-quantity badge shows; it stays false for tab 0 and
        // for any unknown tab index.
        boolean isUsed = false;
        // Tab 0 uses full-strength colours and a plain white stamp image. Tabs 1 and 2 fade the
        // money, title and label colours and stamp the used or the invalid icon respectively.
        switch (viewPagePosition) {
            case 0:
                isUsed = false;
                tv_money.setTextColor(Color.parseColor("#FE172F"));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.black));
                if (isExtend1) {
                    tv_calculation_performance.setTextColor(Color.parseColor("#FF4B23"));
                } else {
                    tv_calculation_performance.setTextColor(Color.parseColor("#8C31FF"));
                }
                iv_used.setImageResource(R.color.white);
                break;
            case 1:
                isUsed = true;
                tv_money.setTextColor(Color.parseColor("#FFC9BE"));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.black_20));
                iv_used.setImageResource(R.drawable.ico_card_used);
                if (isExtend1) {
                    tv_calculation_performance.setTextColor(Color.parseColor("#FFC9BE"));
                } else {
                    tv_calculation_performance.setTextColor(Color.parseColor("#D9BAFF"));
                }
                break;
            case 2:
                isUsed = true;
                tv_money.setTextColor(Color.parseColor("#FFC9BE"));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.black_20));
                if (isExtend1) {
                    tv_calculation_performance.setTextColor(Color.parseColor("#FFC9BE"));
                } else {
                    tv_calculation_performance.setTextColor(Color.parseColor("#D9BAFF"));
                }
                iv_used.setImageResource(R.drawable.ico_card_invalid);
                break;
            default:
                break;
        }
        if (isUsed) {
            tv_count.setVisibility(View.GONE);
        } else {
            tv_count.setText("X" + datasBean.getQuantity());
            tv_count.setVisibility(View.VISIBLE);
        }
        // Amount text is the yuan prefix from Util.getStringYuan, a space, then the formatted
        // amount; the span ranges below assume the prefix is one character.
        SpannableString ss = new SpannableString(Util.getStringYuan() + " " + Util.getDoubleString(datasBean.getAmount()));
        // Bold runs from index 1 to the end, so the space and the digits are bold while the first
        // character is not.
        ss.setSpan(new StyleSpan(Typeface.BOLD), 1, (Util.getStringYuan() + " " + Util.getDoubleString(datasBean.getAmount())).length(), 1);
        // Shrinks only the first character, the currency prefix, to 60% of the text size.
        ss.setSpan(new RelativeSizeSpan(0.6f), 0, 1, 1);
        tv_money.setText(ss);
        tv_title.setText(datasBean.getCouponName());
        // The order number appears only on the used tab and only when the coupon has one.
        // Otherwise the field is cleared so a recycled row shows no old number.
        if (!StringHelper.isNull(datasBean.getSn()) && viewPagePosition == 1) {
            tv_sn.setText("订单编号：" + datasBean.getSn());
        } else {
            tv_sn.setText("");
        }
        // Both validity bounds go through the shared yyyy-MM-dd HH:mm:ss formatter and are joined
        // by 至 after the 有效期 prefix.
        tv_time.setText("有效期 " + simpleDateFormat.format(datasBean.getValidStartTime()) + "至" + simpleDateFormat.format(datasBean.getValidEndTime()));
    }

    /**
     * Sends a coupon gift request for the given receiver card number and quantity, showing a
     * loading window until the call returns through either callback.
     */
    private void transfer(String memberCardNo, String number, final CoupondListBean.DatasBean datasBean, TextView
            tv_transfer) {
        final LoadWindow loadWindow = new LoadWindow(mContext);
        loadWindow.show();
        // LinkedHashMap keeps the form fields in insertion order: sender card number from the
        // logged-in member, then receiver, quantity, coupon name and plan id.
        Map<String, String> map1 = new LinkedHashMap<>();
        map1.put("memberCardno", ValladorApplication.getMember(mContext).getMemberCardno());
        map1.put("receiverId", memberCardNo);
        map1.put("quantity", number);
        map1.put("couponName", datasBean.getCouponName());
        map1.put("couponPlanId", datasBean.getCouponPlanId());
        // Posts the form to the server host plus the gift path; the outcome arrives in the
        // LoadCallBack overrides below.
        OkHttpManager.getInstance().postRequest(ConnectionManager.getInstance().SERVER_HOST + "/coupon/2.9.192/couponPresent", new LoadCallBack<WrapTransDiscountBean>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, WrapTransDiscountBean result) {
                loadWindow.dismiss();
                // The server message is toasted on every successful response. Only status 200 goes
                // on to notify the listener and close the dialog, so any other status leaves the
                // dialog open for another try.
                int status = result.getStatus();
                Util.showToast(mContext, result.getMessage());
                if (200 != status) {
                    return;
                }
                if (transferInterface != null) {
                    transferInterface.transferSucess();
                }
                if (exchangeDiscountCoupondWindow != null) {
                    exchangeDiscountCoupondWindow.dismiss();
                }
            }

            @Override
            protected void onEror(Call call, int id, final Exception e) {
                loadWindow.dismiss();
                if (e != null) {
                    // Posting through the row's transfer view queues the toast on the UI thread's
                    // message queue.
                    tv_transfer.post(new Runnable() {
                        @Override
                        public void run() {
                            Util.showToast(mContext, e.getMessage());
                        }
                    });
                }
            }
        }, map1, null);
    }

    /**
     * Callback for hosts that need to react once a coupon transfer succeeds.
     */
    public interface TransferInterface {
        void transferSucess();
    }
}
