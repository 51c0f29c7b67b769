/*
 * Drives the parcel list of a delivery screen, where each parcel row picks one product and a
 * quantity from a wheel picker. onNetworkAction must run first with the unboxing query. It fills
 * index-aligned lists of product names, stock counts, quantity step rules and picker options, plus
 * two independent copies of the stock counts. Choosing a quantity subtracts it from the working
 * counts and reports the remainder to DeliveryActivity2, which must be the host context. Deleting
 * a parcel recomputes the remainder from the untouched copy and rebuilds that product's options.
 */
package com.vallador.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.order.DeliveryActivity2;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.model.ValladorReceiptAddressList;
import com.vallador.model.DropShippingItem;
import com.vallador.model.UnboxBean;
import com.vallador.ui.CommonSelectorView;
import com.vallador.ui.pulley.MyWheelViewSelectProduct;
import com.vallador.utils.ListUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvetix.activity.BaseActivity;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 发货列表
 */
public class DeliveryListATAdapter extends CommonAdapter<DropShippingItem> implements View.OnClickListener {

    /**
     * Receiver addresses from the address-list response; showAddressList holds each one at the
     * same index as area name followed by address.
     */
    List<ValladorReceiptAddrBean> addressList;
    ArrayList<Integer> copyRealCount;//作为计数器，根据改变后的remarts
    ArrayList<Integer> copyRealCount2;//保存做初始化，每次做删除的时候需要用到远始数据来做remarts
    ArrayList<UnboxBean> copyUnboxBeans;
    private boolean isAdd;
    /**
     * Tag position of the last view handled by onClick, returned by getCurrentPosition.
     */
    private int position;
    ArrayList<String> showAddressList;
    /**
     * Unboxing products with the zero-quantity entries moved to the end; onResult reads sn and id
     * from it by the picker index.
     */
    ArrayList<UnboxBean> unboxBeans;
    private int selectNum;//当前的商品的选择数量
    private int selectPos = -1;//当前点击的商品位置
    private boolean isShowSelectProduct = true;
    MyWheelViewSelectProduct myWheelView;
    private boolean add;
    /**
     * Per product, the list of quantities offered in the picker; the lists are cleared and
     * refilled in place when counts change.
     */
    ArrayList mystrings = new ArrayList();
    ArrayList htrings = new ArrayList();
    /**
     * Product names offered by the picker, one for each product with positive stock.
     */
    ArrayList hobbylist = new ArrayList();
    CommonSelectorView commonSelectorView = new CommonSelectorView(mContext);
    /**
     * Per product, the allowed quantity steps as strings, parsed from attributeValue11.
     */
    ArrayList<ArrayList> rules = new ArrayList<>();
    /**
     * Reduced by each selection and recomputed from copyRealCount2 on delete; its indices match
     * hobbylist, rules and mystrings.
     */
    ArrayList<Integer> realCount = new ArrayList<>();//真实的库存

    /**
     * One-shot flag: the delayed task before the picker opens rebuilds options only when it is
     * set, and then clears it.
     */
    public void setAdd(boolean flag) {
        this.isAdd = flag;
    }

    private int lastSelectCount;

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }


    public ArrayList<Integer> getCopyRealCount() {
        return copyRealCount;
    }

    public void setCopyRealCount(ArrayList<Integer> copyRealCount) {
        this.copyRealCount = copyRealCount;
    }

    public DeliveryListATAdapter(Context mContext, List<DropShippingItem> mDatas) {
        super(mContext, mDatas, R.layout.delivery_at_list_item);
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public void setShowSelectProduct(boolean isShowSelectProduct) {
        this.isShowSelectProduct = isShowSelectProduct;
    }

    /**
     * The parcel label pads positions below 10 with a zero, so position 3 shows 03 and 12 shows
     * 12.
     */
    @Override
    public void convert(ViewHolder helper, int position, final DropShippingItem item) {

        // 设置箱序号
        helper.setText(R.id.tv_no, "包裹" + (position < 10 ? ("0" + position) : position));
        // 设置箱内商品
        if (!StringHelper.isNull(item.getProduct())) {
            helper.setText(R.id.tv_select_product, item.getProduct());
        } else {
            helper.setText(R.id.tv_select_product, "");
            ((TextView) (helper.getView(R.id.tv_select_product))).setHint("选择发货商品");
        }

        // 删除
        View deleteView = helper.getView(R.id.tv_delete);
        // The delete view carries its row position as a tag because a single listener, this
        // adapter, serves all rows.
        deleteView.setTag(position);
        deleteView.setOnClickListener(this);
        //选择商品
        LinearLayout ll_select_product = (LinearLayout) helper.getView(R.id.ll_select_product);
        final TextView tv_select_product = (TextView) helper.getView(R.id.tv_select_product);

        //添加联动
        ll_select_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A row stops offering the picker once a quantity is chosen, because onResult sets
                // this flag to false.
                if (!item.isCanShowProduct()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // With no product names or option lists loaded, as before onNetworkAction, a toast
                // is shown instead of the picker.
                if (hobbylist.size() == 0 || mystrings.size() == 0) {
                    Util.showToast(mContext, "没有可减箱的商品");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                myWheelView = new MyWheelViewSelectProduct(mContext, "购买产品数量", tv_select_product, hobbylist, mystrings, item);
                myWheelView.setResultCallBack(new MyWheelViewSelectProduct.SelectResultCallBack() {
                    @Override
                    public void onResult(String result, int index) {

                        //选中后item数据变化，后面的就联动了
                        setSelectNum(Integer.valueOf(result));//进行选择数量改变
                        // index is the product's position in the aligned lists, so it is stored
                        // both on the adapter and on the row item; the result string must parse as
                        // an integer.
                        setSelectPos(index);//记录当前选择的商品在列表中的真实位置，
                        item.setCount(result);
                        item.setSelectPos(index);
                        item.setId(unboxBeans.get(index).getSn());//记录产品编号
                        item.setProductId(unboxBeans.get(index).getId());
                        //变化时一直为false，直到点击删除或者确认
                        item.setCanShowProduct(false);

                        //剩余的数量只能是>=0
                        Integer realEmpty = realCount.get(index);//剩余的数量，初始化时是真实数量
                        // Both counts drop by the chosen amount and are clamped at zero: with 7
                        // left, choosing 5 leaves 2 and choosing 10 leaves 0.
                        Integer countEmpty = copyRealCount.get(index);//剩余的数量，初始化时是真实数量

                        //确保>=0,是真实的
                        int selectRealCount = realEmpty - Integer.valueOf(result) > 0 ? realEmpty - Integer.valueOf(result) : 0;
                        //总共剩余的数量就是一个剩余量的累减，不够时为0
                        int selectEmpty = countEmpty - Integer.valueOf(result) > 0 ? countEmpty - Integer.valueOf(result) : 0;

                        realCount.set(index, selectRealCount);//数量同步
                        // item.getSelectPos() was just set to index, so this writes the same slot
                        // the line above writes in realCount.
                        copyRealCount.set(item.getSelectPos(), selectEmpty);//数量同步

                        //数字变动刷新页面
                        ((DeliveryActivity2) mContext).updateRemainCount(index, selectEmpty);

                    }
                });
                // The picker is shown 50 ms later, after the option list below has been adjusted.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //延迟后准备弹框数据
                        myWheelView.setlables("", "");
                        myWheelView.setGrivity();
                        getSelectNum();
                        // Uses the adapter's selectPos, last set by any row's selection or by
                        // setSelectPos, so it is not necessarily this row's product; with -1 the
                        // options stay as loaded.
                        int position = getSelectPos();
                        ArrayList dataBeans = null;
                        if (position >= 0) {
                            if (isAdd) {
                                isAdd = false;
                                dataBeans = (ArrayList) mystrings.get(position);
                                //准备规则和数量进行筛选
                                Integer count = realCount.get(position);//当前商品剩余数量
                                ArrayList<String> specifyRule = rules.get(position);
                                // The option list keeps the rule entries from index 0 through the
                                // position ListUtils.getInListLocation returns for the remaining
                                // count; a count of 0 leaves a single 0.
                                if (count > 0) {
                                    int localtion = ListUtils.getInListLocation(specifyRule, count);
                                    dataBeans.clear();
                                    for (int j = 0; j <= localtion; j++) {
                                        dataBeans.add(specifyRule.get(j));
                                    }

                                } else if (count == 0) {
                                    dataBeans.clear();
                                    dataBeans.add(0);
                                }
                            }

                        }
                        myWheelView.show();//等待数据完成之后在依赖弹框
                    }
                }, 50);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onClick(View view) {

        //动态传入Tag
        int position = 0;
        // Without a tag, the position falls back to 0.
        if (view.getTag() != null) {
            position = (int) view.getTag();
        }
        BaseActivity baseActivity = (BaseActivity) mContext;
        switch (view.getId()) {
            case R.id.tv_delete:
                if (mDatas.size() == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } else {
                    DropShippingItem item = mDatas.get(position);//获取选中所在实体类
                    int selectpos = item.getSelectPos();//获取指定点击删除中的那个商品在列表中的位置
                    String itemSelectCount = item.getCount();//获取已经选择的数量是多少
                    // A parcel with a chosen quantity is removed where it was tapped; one without
                    // a quantity is dropped from the end of the list instead.
                    if (!StringHelper.isNull(itemSelectCount)) {
                        //删除点击的那一项
                        mDatas.remove(position);
                    } else {
                        mDatas.remove(mDatas.size() - 1);
                    }
                    DropShippingItem lastItem = null;
                    if (mDatas.size() - 1 >= 0) {
                        lastItem = mDatas.get(mDatas.size() - 1);
                    }
                    //点击删除的时候，元素少了，选择商品数量清除，所以剩余的数量要加起来，加起来的就是减少Item的数值，
                    if (copyRealCount2 == null || copyRealCount2.size() == 0) {
                        // Before the unboxing data arrives there are no original counts to
                        // restore, so only the lists are refreshed.
                        notifyDataSetChanged();
                        ((DeliveryActivity2) (mContext)).notifyDataSetChanged();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }

                    // Only a removed parcel that had a quantity frees stock, so only then are the
                    // counts for its product recomputed.
                    if (!StringHelper.isNull(itemSelectCount)) {
                        ArrayList dataBeans = (ArrayList) mystrings.get(selectpos);
                        int realReMarts = copyRealCount2.get(selectpos);//最原始的数量
                        int remarts = copyRealCount2.get(selectpos);//最原始的数量
                        // Remaining stock is the original count minus every remaining confirmed
                        // parcel of the same product: an original 10 with confirmed parcels of 3
                        // and 2 leaves 5.
                        for (int i = 0; i < mDatas.size(); i++) {//当前的商品被选择了就减少，
                            DropShippingItem dropShippingItem = mDatas.get(i);
                            String curentCount = dropShippingItem.getCount();
                            if (!StringHelper.isNull(curentCount) && dropShippingItem.isComfirm()) {
                                if (selectpos == dropShippingItem.getSelectPos()) {
                                    realReMarts = realReMarts - Integer.valueOf(dropShippingItem.getCount());
                                    remarts = remarts - Integer.valueOf(dropShippingItem.getCount());//最原始减去备选择的就是真正的数量
                                }
                            }
                        }
                        Log.d("TTD", "onClick: " + realReMarts + "~~~~allcount" + copyRealCount2.get(selectpos) + "数据大小" + mDatas.size());
                        // Both working lists get the recomputed value and the activity is told, so
                        // later selections start from it.
                        copyRealCount.set(selectpos, remarts);
                        realCount.set(selectpos, realReMarts);
                        ((DeliveryActivity2) (mContext)).updateRemainCount(selectpos, remarts);//获取到当前最新的remarts
                        ArrayList<String> ruleSteps = rules.get(selectpos);
                        dataBeans.clear();
                        // The picker options for this product are refilled in place from its rule,
                        // up to the position ListUtils returns for the new count.
                        int localtion = ListUtils.getInListLocation(ruleSteps, realReMarts);
                        for (int j = 0; j <= localtion; j++) {
                            dataBeans.add(ruleSteps.get(j));
                        }
                    }
                    //刷新列表
                    notifyDataSetChanged();
                    ((DeliveryActivity2) (mContext)).notifyDataSetChanged();
                }
                break;
        }
        this.position = position;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public int getCurrentPosition() {
        return position;
    }

    public void onNetworkAction(Response<?> response) {
        String command = response.getCommand();
        // Routes on the response command: the address list fills the address fields, and the
        // unboxing query builds the product state.
        if (command == "/mciroReceiver/1.0.1/list") {
            addressList = ((ValladorReceiptAddressList) response.getContent()).getReceiverList();
            showAddressList = new ArrayList<>();
            for (int i = 0; i < addressList.size(); i++) {

                showAddressList.add(addressList.get(i).getAreaName() + addressList.get(i).getAddress());
            }
        } else if (response.getCommand() == "unbox/2.9.33/queryUnboxingProduct") {
            unboxBeans = (ArrayList<UnboxBean>) response.getContent();
            //控制拆箱的元素顺序
            ArrayList<UnboxBean> copy = new ArrayList<>();
            // Zero-quantity beans are pulled out in order and appended after the rest, so they
            // come after the products that the loop below collects.
            Iterator<UnboxBean> iterator = unboxBeans.iterator();
            while (iterator.hasNext()) {
                UnboxBean bean = iterator.next();
                if (bean.getQuantity() == 0) {
                    copy.add(bean);
                    iterator.remove();
                }
            }

            Iterator<UnboxBean> iterator2 = copy.iterator();
            while (iterator2.hasNext()) {
                UnboxBean bean = iterator2.next();
                unboxBeans.add(bean);
            }
            // Only beans with positive quantity enter the aligned lists, with one entry each in
            // hobbylist, realCount and rules.
            for (int i = 0; i < unboxBeans.size(); i++) {
                if (unboxBeans.get(i).getQuantity() > 0) {

                    UnboxBean unboxBean = unboxBeans.get(i);
                    String attributeValue11 = unboxBean.getAttributeValue11();
                    hobbylist.add(unboxBean.getPname());//加入选择
                    realCount.add(unboxBean.getQuantity());//加入真实的数量
                    // A null attribute gives the single step "0" and one containing NaN gives the
                    // stock itself as its only step. Otherwise the comma list is split, so
                    // "1,5,10" becomes "1", "5" and "10".
                    if (attributeValue11 == null) {
                        ArrayList<String> datas = new ArrayList<>();
                        datas.add("0");
                        rules.add(datas);
                    } else if (attributeValue11.contains("NaN")) {
                        ArrayList<String> datas = new ArrayList<>();
                        datas.add(unboxBean.getQuantity() + "");
                        rules.add(datas);
                    } else {
                        String[] data = attributeValue11.split(",");
                        List<String> datas = Arrays.asList(data);
                        List<String> listArray = new ArrayList<>();
                        listArray.addAll(datas);
                        ArrayList<String> list = new ArrayList(listArray);
                        rules.add(list);
                    }
                }

            }
            //用Gson复制出独立的数量列表，进行数据初始化
            Gson gson = new Gson();
            // Round-tripping through JSON gives two lists with equal values that share nothing
            // with realCount: copyRealCount is reduced by selections, and copyRealCount2 keeps the
            // starting stock for use on delete.
            String s = gson.toJson(realCount);
            copyRealCount = gson.fromJson(s, new TypeToken<List<Integer>>() {
            }.getType());
            copyRealCount2 = gson.fromJson(s, new TypeToken<List<Integer>>() {
            }.getType());
            //准备数据
            for (int i = 0; i < realCount.size(); i++) {
                // Builds each product's option list once: zero stock offers only 0, otherwise the
                // rule steps up to the position ListUtils returns for the stock.
                int maxBuyCount = Integer.valueOf(realCount.get(i).toString());//数量
                ArrayList<Integer> selectProuductDetail = new ArrayList<>();
                if (maxBuyCount == 0) {
                    selectProuductDetail.add(0);
                } else {
                    ArrayList<String> specifyRule = rules.get(i);
                    int localtion = ListUtils.getInListLocation(specifyRule, maxBuyCount);
                    for (int j = 0; j <= localtion; j++) {
                        selectProuductDetail.add(Integer.valueOf(specifyRule.get(j)));
                    }
                }
                mystrings.add(selectProuductDetail);
            }

        }
    }

}
