/*
 * Binds each ValladorProductBean into a row with a selection checkbox, a name with an optional
 * stock badge, price, specification, image and a quantity stepper, and writes every change back
 * into the bean. The host Context is checked against CommodityListActivityChange and
 * CommodityListSearchActivity. Those screens own the selection count, the batch limit and the
 * single-product lock that bindData reads and cbClick writes. Click handlers find their bean
 * through the row position that bindData stores as the view tag, so a row must be bound before it
 * can be clicked. After a quantity change the adapter refreshes all rows, calls the optional count
 * listener and then asks the host to recalculate the price, in that order.
 */
package com.vallador.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.personal.stock.CommodityListActivityChange;
import com.vallador.activity.personal.stock.CommodityListSearchActivity;
import com.vallador.activity.personal.stock.StockProductDetailActivity;
import com.vallador.model.ValladorProductBean;
import com.vallador.ui.NumberChoiceView;
import com.vallador.ui.NumberChoiceViewCanZero;
import com.vallador.utils.CartQuantityHelper;
import com.vallador.utils.RoundBackgroundColorSpan;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.List;

public class RightProductAdapter extends BaseRecyclerViewAdapter<ValladorProductBean> {
    /**
     * Log tag shared by the first-add path and the stepper path, so the whole add-to-cart sequence
     * can be filtered together in logcat.
     */
    private static final String TAG_CART_ADD_FLOW = "CartAddFlow";
    /**
     * Two-decimal formatter used by bindData for the price text, so an amount of 12.5 renders as
     * 12.50.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    //首次加购、加减数量变更时通知外部
    public interface OnProductCountChangeListener {
        /**
         * newQuantity is the count already snapped to step and stored in the bean. direction is 1
         * for a first add; otherwise it is whatever the stepper reported, and the logs treat 1 as
         * an increase.
         */
        void onProductCountChanged(ValladorProductBean product, int newQuantity, int direction, View view);
    }

    /**
     * The checkbox has already flipped its state when this runs, so isChecked() here is the state
     * the user asked for, not the old one.
     */
    View.OnClickListener cbClick =  new View.OnClickListener() {
        //hssdk:SensorsDataAutoTrackHelper 提交
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            // The tag holds the adapter position that bindData wrote, and it indexes mDatas
            // directly.
            int position = (Integer) checkBox.getTag();
            ValladorProductBean product=mDatas.get(position);
            // A product that is not marketable is forced back to unchecked, and the click ends
            // without touching the bean or the host.
            if(!product.isEffectivelyMarketable()){
                checkBox.setChecked(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if(mContext instanceof CommodityListActivityChange){
                // Only a new check is refused at the limit. With getBatchBuyCount 5 and getCount
                // 5, checking another row is reverted and a toast shows the limit, while
                // unchecking still goes through.
                if(checkBox.isChecked() &&((CommodityListActivityChange) mContext).getCount() == ((CommodityListActivityChange) mContext).getBatchBuyCount()){
                    Util.showToast(mContext, "最多允许"+((CommodityListActivityChange) mContext).getBatchBuyCount()+"个商品一起下单");
                    checkBox.setChecked(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }else if(mContext instanceof CommodityListSearchActivity){
                if(checkBox.isChecked() &&((CommodityListSearchActivity) mContext).getCount() == ((CommodityListSearchActivity) mContext).getBatchBuyCount()){
                    Util.showToast(mContext, "最多允许"+((CommodityListSearchActivity) mContext).getBatchBuyCount()+"个商品一起下单");
                    checkBox.setChecked(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }
            // The bean's tag carries the selection flag that bindData reads back into the checkbox
            // on the next bind.
            product.setTag(checkBox.isChecked());
            // For an isAttributeValue2 product, the host stores this product's sn as the single
            // locked selection while it is checked, and clears the lock to an empty id when it is
            // unchecked. bindData uses this lock to disable the other rows.
            if(product.isAttributeValue2()){
                if(mContext instanceof CommodityListActivityChange) {
                    if (checkBox.isChecked()) {
                        ((CommodityListActivityChange) mContext).setSingleProductId(product.getSn());
                       ((CommodityListActivityChange) mContext).setHasSelectSingleProduct(true);
                    } else {
                        ((CommodityListActivityChange) mContext).setSingleProductId("");
                        ((CommodityListActivityChange) mContext).setHasSelectSingleProduct(false);
                    }
                }else if(mContext instanceof CommodityListSearchActivity){
                    if (checkBox.isChecked()) {
                        ((CommodityListSearchActivity) mContext).setSingleProductId(product.getSn());
                        ((CommodityListSearchActivity) mContext).setHasSelectSingleProduct(true);
                    } else {
                        ((CommodityListSearchActivity) mContext).setSingleProductId("");
                        ((CommodityListSearchActivity) mContext).setHasSelectSingleProduct(false);
                    }
                }
            }
            // A full refresh is needed because every other row's checkbox enable state depends on
            // the host's count and lock, which may have just changed.
            RightProductAdapter.this.notifyDataSetChanged();
            // The host recalculates totals only after the bean's selection flag and the lock are
            // stored. A context that is neither list screen gets no recalculation.
            if(mContext instanceof CommodityListActivityChange){
                ((CommodityListActivityChange)mContext).calculatePrice();
            }else if(mContext instanceof CommodityListSearchActivity){
                ((CommodityListSearchActivity)mContext).calculatePrice();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Host context. The instanceof checks against it decide which list screen receives limits,
     * locks and price recalculation.
     */
    private Context mContext;
    /**
     * Optional. While it is null, quantity changes still update the bean, refresh the rows and
     * reach the host.
     */
    private OnProductCountChangeListener onProductCountChangeListener;

    /**
     * The same list passed to the base adapter, so the positions stored in view tags index
     * straight into it.
     */
    List<ValladorProductBean> mDatas;
    private int selectProductCount;

    /**
     * Uses item_commodity_change as the default row layout.
     */
    public RightProductAdapter(Context context, List<ValladorProductBean> mDatas) {
        this(context,mDatas,R.layout.item_commodity_change);
    }

    public RightProductAdapter(Context context, List<ValladorProductBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.mContext = context;
        this.mDatas = mDatas;
    }



    private void initPrice() {
        DecimalFormat df = new DecimalFormat("0.00");
        for (ValladorProductBean product : mDatas) {
            String price =new StringBuffer().append("￥").append(df.format(product.getMciroPrice().doubleValue())).append("/").append(product.getUnit()).toString();
            product.setPriceString(price);
        }
    }

    public void setOnProductCountChangeListener(OnProductCountChangeListener listener) {
        this.onProductCountChangeListener = listener;
    }

    @Override
    protected void bindData(BaseViewHolder holder, ValladorProductBean product, final int position) {
        final CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
        TextView tvYellowTurban = (TextView) holder.getView(R.id.tv_yellow_turban);
        TextView tvOffShelf = (TextView) holder.getView(R.id.tv_off_shelf);
        // Computed once per bind and reused to grey the name and price, disable the stepper and
        // add button, and decide the checkbox state.
        boolean marketable = product.isEffectivelyMarketable();
        // The off-shelf label is optional in the layout, so it is null-checked. It is visible only
        // for non-marketable products.
        if (tvOffShelf != null) {
            tvOffShelf.setVisibility(marketable ? View.GONE : View.VISIBLE);
        }
        int colorBlack = ContextCompat.getColor(mContext, R.color.black);
        int colorBlack40 = ContextCompat.getColor(mContext, R.color.black_40);
        int colorViolet = ContextCompat.getColor(mContext, R.color.violet);
        // 根据商品的选中标记设置 checkbox 选中状态
        checkBox.setChecked((boolean)product.getTag());
        // The position tag is rewritten on every bind because a recycled view still carries the
        // tag of the row it showed before.
        checkBox.setTag(position);
        checkBox.setOnClickListener(cbClick);
        TextView tvName = (TextView) holder.getView(R.id.txt_name);
        TextView tvPrice = (TextView) holder.getView(R.id.txt_price);
        TextView tvShopCanBuyText=(TextView)holder.getView(R.id.tv_shop_can_buy_text);//这个商品你可以购买

        //库存标识为 1 时在商品名前加“库存不足”标签
        final String stockLabel = product.getStockLabel();
        SpannableString ss;
        // Only the exact label "1" adds the badge. Any other label value shows the plain name.
        if (!StringHelper.isNull(stockLabel) && stockLabel.equals("1")) {
                ss = new SpannableString(" 库存不足 " + product.getPname());
                //设置边框背景颜色和字体颜色
                ss.setSpan(new RoundBackgroundColorSpan(mContext,Color.parseColor("#FFD545"),Color.parseColor("#FFFFFF")),0,6,1);
                ss.setSpan(new RelativeSizeSpan(0.9f), 0, 6, 1);
        } else {
            ss = new SpannableString(product.getPname());
        }
        tvName.setText(ss);
        tvName.setTextColor(marketable ? colorBlack : colorBlack40);
        // The price reads as currency sign, two-decimal amount, slash and unit; for example, 12.5
        // with unit box gives ￥12.50/box.
        holder.setText(R.id.txt_price, "￥" + df.format(product.getMciroPrice().doubleValue()) + "/" + product.getUnit());
        tvPrice.setTextColor(marketable ? colorViolet : colorBlack40);
        // The specification text is set to empty rather than left alone, so a recycled row never
        // keeps another product's specification.
        if (!StringHelper.isNull(product.getSeoDescription()))
            holder.setText(R.id.txt_specifications, "规格:" + product.getSeoDescription());
        else
            holder.setText(R.id.txt_specifications, "");

        if (product.isAttributeValue2()) {
            tvShopCanBuyText.setVisibility(View.VISIBLE);
        } else {
            tvShopCanBuyText.setVisibility(View.GONE);
        }

        // The base quantity and the maximum both come from CartQuantityHelper using getAskPack and
        // getAttributeValue3, and whichever stepper is present receives the same pair.
        final int initCount = CartQuantityHelper.safeAskPack(product.getAskPack());
        final int maxNum = CartQuantityHelper.maxOrderQuantity(product.getAttributeValue3(), product.getAskPack());
        View addView = holder.getView(R.id.subView);
        ImageView addShopBtn = (ImageView) holder.getView(R.id.add_shop_btn);
        // The add button is optional in the layout. Without it, the stepper's visibility is never
        // switched here.
        if (addShopBtn != null) {
            addShopBtn.setTag(position);
            addShopBtn.setOnClickListener(addFromZeroClick);
        }
        // Which count field is authoritative depends on the stepper type: the can-zero stepper
        // reads getCurrent_count, and the other stepper reads getCount.
        if (addView instanceof NumberChoiceViewCanZero) {
            int cur0 = product.getCurrent_count();
            // If snapping changes the stored count, the snapped value is written back into both
            // count fields before display, so the bean and the stepper agree.
            int snapped0 = CartQuantityHelper.snapQuantityToStep(cur0, product.getAttributeValue3(), product.getAskPack());
            if (snapped0 != cur0) {
                product.setCurrent_count(snapped0);
                product.setCount(snapped0);
            }
            NumberChoiceViewCanZero numberChoiceViewCanZero = (NumberChoiceViewCanZero) addView;
            numberChoiceViewCanZero.setTag(position);
            numberChoiceViewCanZero.setBaseNum(initCount);
            numberChoiceViewCanZero.setMaxNum(maxNum);
            numberChoiceViewCanZero.setOutsideToast("不能超过最大订购数量");
            numberChoiceViewCanZero.setOnNumChangeListener(numChangeCanZero);
            numberChoiceViewCanZero.setNum(product.getCurrent_count());
            numberChoiceViewCanZero.setEditTextTextColor("#000000");
            numberChoiceViewCanZero.setEditTextTextAppearanceBold(mContext);
            numberChoiceViewCanZero.setEnabled(marketable);
            if (addShopBtn != null) {
                addShopBtn.setEnabled(marketable);
            }
            // At zero or below, the add button replaces the stepper, so the first add always goes
            // through addFromZeroClick.
            if (addShopBtn != null && product.getCurrent_count() <= 0) {
                numberChoiceViewCanZero.setVisibility(View.GONE);
                addShopBtn.setVisibility(View.VISIBLE);
            } else if (addShopBtn != null) {
                numberChoiceViewCanZero.setVisibility(View.VISIBLE);
                addShopBtn.setVisibility(View.GONE);
            }
        } else {
            int cur1 = product.getCount();
            int snapped1 = CartQuantityHelper.snapQuantityToStep(cur1, product.getAttributeValue3(), product.getAskPack());
            // In this branch only count is rewritten, and current_count is left as it was.
            if (snapped1 != cur1) {
                product.setCount(snapped1);
            }
            final NumberChoiceView numberChoiceView = (NumberChoiceView) addView;
            numberChoiceView.setTag(position);
            numberChoiceView.setBaseNum(initCount);
            numberChoiceView.setMaxNum(maxNum);
            numberChoiceView.setOutsideToast("不能超过最大订购数量");
            numberChoiceView.setOnNumChangeListener(numChangeNormal);
            numberChoiceView.setNum(product.getCount());
            numberChoiceView.setEditTextTextColor("#000000");
            numberChoiceView.setEditTextTextAppearanceBold(mContext);
            numberChoiceView.setEnabled(marketable);
            if (addShopBtn != null) {
                addShopBtn.setEnabled(marketable);
            }
            if (addShopBtn != null && product.getCount() <= 0) {
                numberChoiceView.setVisibility(View.GONE);
                addShopBtn.setVisibility(View.VISIBLE);
            } else if (addShopBtn != null) {
                numberChoiceView.setVisibility(View.VISIBLE);
                addShopBtn.setVisibility(View.GONE);
            }
        }
        TextView txtType = (TextView) holder.getView(R.id.txt_type);
        // Converts an 8dp corner radius to pixels for the screen's density.
        int radiusPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, mContext.getResources().getDisplayMetrics()));
        Glide.with(mContext)
                .load(product.getPImage())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radiusPx)))
                .placeholder(R.drawable.defaul_icon)
                .error(R.drawable.defaul_icon)
                .into((ImageView) holder.getView(R.id.img_pic));
        ((ImageView) holder.getView(R.id.img_pic)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the detail screen needs an Activity. The batch limit passed along stays
                // 0 when the host is neither list screen.
                if(mContext instanceof Activity) {
                    int batchBuyCount = 0;
                    if(mContext instanceof CommodityListActivityChange) {
                        batchBuyCount = ((CommodityListActivityChange)mContext).getBatchBuyCount();
                    } else if(mContext instanceof CommodityListSearchActivity) {
                        batchBuyCount = ((CommodityListSearchActivity)mContext).getBatchBuyCount();
                    }
                    StockProductDetailActivity.start((Activity) mContext, product, batchBuyCount);
                }
                //hssdk:SensorsDataAutoTrackHelper 提交
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        if(product.getSn().equals("161")){
            tvYellowTurban.setVisibility(View.GONE);
        }else if(product.getSn().equals("190")){
            tvYellowTurban.setVisibility(View.GONE);
        }else{
            tvYellowTurban.setVisibility(View.GONE);
        }

        // These defaults (0, false and an empty id) apply when the host is neither list screen,
        // which leaves only the marketable rule able to disable the checkbox.
        int currentCount = 0;
        boolean hasSelectSingleProduct = false;
        String singleProductId = "";
        if(mContext instanceof CommodityListActivityChange) {
            currentCount = ((CommodityListActivityChange)mContext).getCount();
            hasSelectSingleProduct = ((CommodityListActivityChange)mContext).isHasSelectSingleProduct();
            singleProductId = ((CommodityListActivityChange)mContext).getSingleProductId();
        } else if(mContext instanceof CommodityListSearchActivity) {
            currentCount = ((CommodityListSearchActivity)mContext).getCount();
            hasSelectSingleProduct = ((CommodityListSearchActivity)mContext).isHasSelectSingleProduct();
            singleProductId = ((CommodityListSearchActivity)mContext).getSingleProductId();
        }
        // The first matching rule wins. An isAttributeValue2 product is disabled when something is
        // already selected but no lock is set; once a lock is set, only the row whose sn equals
        // the locked id stays enabled. For example, with the lock on sn A, row B is disabled and
        // row A is enabled.
        if (!marketable) {
            checkBox.setEnabled(false);
        } else if (product.isAttributeValue2() && currentCount > 0 && !hasSelectSingleProduct) {
            checkBox.setEnabled(false);
        } else if (hasSelectSingleProduct && !product.getSn().equals(singleProductId)) {
            checkBox.setEnabled(false);
        } else {
            checkBox.setEnabled(true);
        }
    }




    /**
     * 数量为 0 时点击加购按钮：按起订量加购，进入步进器
     */
    private final View.OnClickListener addFromZeroClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the position that bindData set on add_shop_btn.
            int position = (int) v.getTag();
            ValladorProductBean product = mDatas.get(position);
            Log.d(TAG_CART_ADD_FLOW, "[1-Adapter] add_shop_btn click, pos=" + position + ", " + formatProductQtyLog(product));
            if (!product.isEffectivelyMarketable()) {
                Log.w(TAG_CART_ADD_FLOW, "[1-Adapter] skip, not marketable, productId=" + product.getId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The base quantity and the maximum are computed here as they are in bindData; the
            // maximum is used only in the log lines.
            int initCount = CartQuantityHelper.safeAskPack(product.getAskPack());
            int maxNumLocal = CartQuantityHelper.maxOrderQuantity(
                    product.getAttributeValue3(), product.getAskPack());
            int safeCount = CartQuantityHelper.snapQuantityToStep(
                    initCount, product.getAttributeValue3(), product.getAskPack());
            // If snapping gives 0 or less, the target falls back to the base quantity, or to 1
            // when that is also not positive, so a first add never stores zero.
            if (safeCount <= 0) {
                safeCount = initCount > 0 ? initCount : 1;
                Log.w(TAG_CART_ADD_FLOW, "[1-Adapter] snap<=0, fallback target=" + safeCount + ", askPack="
                        + product.getAskPack() + ", maxQ=" + maxNumLocal);
            }
            Log.d(TAG_CART_ADD_FLOW, "[1-Adapter] first add qty=" + safeCount + ", askPack=" + initCount
                    + ", maxQ=" + maxNumLocal + ", productId=" + product.getId());
            // Both count fields are set so that either stepper type shows the new amount after the
            // refresh, which also swaps the add button for the stepper.
            product.setCurrent_count(safeCount);
            product.setCount(safeCount);
            RightProductAdapter.this.notifyDataSetChanged();
            if (onProductCountChangeListener != null) {
                // Direction 1 tells the listener this first add is an increase.
                onProductCountChangeListener.onProductCountChanged(product, safeCount, 1, v);
            }
            if (mContext instanceof CommodityListActivityChange) {
                ((CommodityListActivityChange) mContext).calculatePrice();
            } else if (mContext instanceof CommodityListSearchActivity) {
                ((CommodityListSearchActivity) mContext).calculatePrice();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Both stepper listener types delegate to handleNumChanged, so the two stepper kinds update
     * the bean in the same way.
     */
    NumberChoiceView.OnNumChangeListener numChangeNormal = new NumberChoiceView.OnNumChangeListener() {
        @Override
        public void onNumChange(View view, int direction, int num) {
            handleNumChanged(view, direction, num);
        }
    };
    NumberChoiceViewCanZero.OnNumChangeListener numChangeCanZero = new NumberChoiceViewCanZero.OnNumChangeListener() {
        @Override
        public void onNumChange(View view, int direction, int num) {
            handleNumChanged(view, direction, num);
        }
    };

    /**
     * Applies a stepper result to the bean at the view's tagged position. For a non-marketable
     * product, the stepper is reset to the stored count and nothing else changes. Otherwise the
     * number is snapped, stored in both count fields, and followed by the refresh, the listener
     * and the host's price recalculation.
     */
    private void handleNumChanged(View view, int direction, int num) {
        int position = (int) view.getTag();
        ValladorProductBean product = mDatas.get(position);
        Log.d(TAG_CART_ADD_FLOW, "[1-Adapter] " + (direction == 1 ? "stepper+" : "stepper-")
                + " click, pos=" + position + ", rawNum=" + num + ", " + formatProductQtyLog(product));
        if (!product.isEffectivelyMarketable()) {
            Log.w(TAG_CART_ADD_FLOW, "[1-Adapter] skip stepper, not marketable");
            // The stepper is reset from the count field that matches its type, so the raw num is
            // discarded.
            if (view instanceof NumberChoiceViewCanZero) {
                ((NumberChoiceViewCanZero) view).setNum(product.getCurrent_count());
            } else if (view instanceof NumberChoiceView) {
                ((NumberChoiceView) view).setNum(product.getCount());
            }
            return;
        }
        // The snapped value, not the raw num, is what gets stored and reported; if snapping
        // returns 6 for a raw 7, the listener receives 6.
        int safeNum = CartQuantityHelper.snapQuantityToStep(num, product.getAttributeValue3(), product.getAskPack());
        if (safeNum != num) {
            // The maximum order quantity is computed here only to add detail to the log line when
            // snapping changed the number.
            int typeNum = CartQuantityHelper.maxOrderQuantity(product.getAttributeValue3(), product.getAskPack());
            Log.d(TAG_CART_ADD_FLOW, "[1-Adapter] qty snapped " + num + " -> " + safeNum + ", askPack="
                    + product.getAskPack() + ", maxQ=" + typeNum);
        }
        product.setCurrent_count(safeNum);
        product.setCount(safeNum);
        // The refresh redraws the row; if the count is now 0 or below and the layout has the add
        // button, the stepper swaps back to that button.
        RightProductAdapter.this.notifyDataSetChanged();
        if (onProductCountChangeListener != null) {
            onProductCountChangeListener.onProductCountChanged(product, safeNum, direction, view);
        }
        if (mContext instanceof CommodityListActivityChange) {
            ((CommodityListActivityChange) mContext).calculatePrice();
        } else if (mContext instanceof CommodityListSearchActivity) {
            ((CommodityListSearchActivity) mContext).calculatePrice();
        }
    }

    /**
     * Builds a null-tolerant summary of id, sn, name, askPack, attributeValue3 and current_count
     * for the flow log lines.
     */
    private static String formatProductQtyLog(ValladorProductBean product) {
        if (product == null) {
            return "item=null";
        }
        return "productId=" + product.getId() + ", sn=" + product.getSn()
                + ", name=" + product.getPname() + ", askPack=" + product.getAskPack()
                + ", attrValue3=" + product.getAttributeValue3() + ", cur=" + product.getCurrent_count();
    }

}
