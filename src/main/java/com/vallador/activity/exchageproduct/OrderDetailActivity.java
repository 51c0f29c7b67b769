/*
 * Shows one exchange application, read from the Serializable "item" extra, as a read-only detail
 * screen. initViews uses item throughout, so it relies on loadData having set it first.
 * applyStatus ("1", "2" or "3") sets the status text, icon, serial-number row and submit label.
 * onClick switches on the same codes, so the button does what its label says. Image fields hold
 * JSON string arrays that Gson turns into horizontal RecyclerViews. Tapping an image opens
 * ShowMultiPictureActivity at that image.
 */
package com.vallador.activity.exchageproduct;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.ShowMultiPictureActivity;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.exchageproduct.model.ExchangeGoodsLogBean;
import com.vallador.activity.personal.order.PurchaseOrdersActivity;
import com.vallador.adapter.ExchangeGoodsExpressNumAdapter;
import com.vallador.adapter.ShowExpressNumAapter;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderDetailActivity extends NavigationActivity implements View.OnClickListener {

    ListView lv;
    ExchangeGoodsLogBean.DatasBean item;
    LinearLayout ll_fright;
    LinearLayout lin_addr_choise;
    private ImageView iv_notes;
    LinearLayout ll_sn;
    View view_sn;
    LinearLayout ll_notes;
    LinearLayout ll_question;
    LinearLayout ll_patch;
    LinearLayout ll_express;
    RecyclerView recyclerview;
    RecyclerView recyclerview_question;
    RecyclerView recyclerview_patch;
    ExchangeGoodsExpressNumAdapter exchangeGoodsExpressNumAdapter;
    ExchangeGoodsExpressNumAdapter exchangeGoodsQuestionNumAdapter;
    ExchangeGoodsExpressNumAdapter exchangeGoodsPatchNumAdapter;
    LinearLayout ll_client_service;
    TextView tv_submit;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void loadData() {
        // The extra must be present; initViews uses item with no null check.
        item = (ExchangeGoodsLogBean.DatasBean) getIntent().getSerializableExtra("item");

    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        String areaFullname = item.getAreaFullname();
        String address = item.getAddress();
        String content = areaFullname + address;
        int amount = item.getAmount();
        String fright = item.getFreight();
        String memberCardno = item.getMemberCardno();
        long createDate = item.getCreateDate();
        // Formats the millisecond timestamp as year.month.day and 24-hour hour:minute, in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        String time = sdf.format(new Date(createDate));
        String sn = item.getSn();

        ll_fright = findViewById(R.id.ll_fright);
        lin_addr_choise = findViewById(R.id.lin_addr_choise);
        ll_sn = findViewById(R.id.ll_sn);
        view_sn = findViewById(R.id.view_sn);
        ll_notes = findViewById(R.id.ll_notes);
        ll_question = findViewById(R.id.ll_question);
        ll_patch = findViewById(R.id.ll_patch);
        ll_express = findViewById(R.id.ll_express);
        TextView tv_center_addr = findViewById(R.id.tv_center_area);
        TextView txt_name = findViewById(R.id.txt_name);
        TextView txt_phone = findViewById(R.id.txt_phone);
        TextView tv_id = findViewById(R.id.tv_id);
        TextView tv_reason = findViewById(R.id.tv_reason);
        TextView tv_exchange_type = findViewById(R.id.tv_exchange_type);
        TextView tv_count = findViewById(R.id.tv_count);
        TextView tv_fright = findViewById(R.id.tv_freight);
        TextView tv_time = findViewById(R.id.tv_time);
        TextView tv_sn = findViewById(R.id.tv_sn);
        TextView tv_status = findViewById(R.id.tv_status);
        TextView tv_des = findViewById(R.id.tv_des);
        ImageView iv_status = findViewById(R.id.iv_status);
        TextView tv_product_name = findViewById(R.id.tv_product_name);
        ll_client_service = findViewById(R.id.ll_client_service);

        tv_submit = findViewById(R.id.tv_submit);

        // Type "5" hides the address section whatever the status.
        if ("5".equals(item.getType())) {
            lin_addr_choise.setVisibility(View.GONE);
        }

        String applyStatus = item.getApplyStatus();
        // Status "1" (under review) hides the serial-number row and shows view_sn. Statuses "2"
        // and "3" do the opposite. Any other value leaves the layout's default texts, and a null
        // applyStatus throws when switched on.
        switch (applyStatus) {
            case "1":
                tv_status.setText("正在审核");
                tv_des.setText("客服将在5-7个工作日内审核完成，请耐心等待");
                iv_status.setImageResource(R.drawable.ico_order_checking);
                tv_submit.setText("返回首页");
                ll_sn.setVisibility(View.GONE);
                view_sn.setVisibility(View.VISIBLE);
                break;
            case "3":

                tv_status.setText("审核驳回");
                // On rejection the description shows the server's remark instead of fixed text.
                tv_des.setText(item.getRemark());
                iv_status.setImageResource(R.drawable.ico_exchange_goods_refuse);
                tv_submit.setText("重新提交");
                ll_sn.setVisibility(View.VISIBLE);
                view_sn.setVisibility(View.GONE);
                break;
            case "2":
                tv_status.setText("审核通过");
                tv_des.setText("恭喜您，赶紧去跟进商品物流信息吧～");
                iv_status.setImageResource(R.drawable.ico_exchage_goods_success);
                tv_submit.setText("查看订单");
                // Category B00 with type "5" sends the user home instead of to the order list;
                // onClick makes the same choice.
                if ("B00".equals(item.getCategoryId())) {
                    if ("5".equals(item.getType())) {
                        tv_submit.setText("返回首页");
                    }
                }

                ll_sn.setVisibility(View.VISIBLE);
                view_sn.setVisibility(View.GONE);
                break;
        }

        tv_id.setText(memberCardno);
        // Concatenating with "" turns the int into text; TextView.setText(int) would treat it as a
        // string resource id.
        tv_count.setText(amount + "");
        // The freight row is shown only when StringHelper.isNull is false for the freight value.
        if (!StringHelper.isNull(fright)) {
            ll_fright.setVisibility(View.VISIBLE);
            tv_fright.setText(fright + "");
        } else {
            ll_fright.setVisibility(View.GONE);
        }
        tv_time.setText(time);
        tv_sn.setText(sn);
        tv_center_addr.setText(content);
        txt_name.setText(item.getName());
        txt_phone.setText(item.getTel());
        tv_product_name.setText(item.getProductName());
        // Reason "2" shows the quality-problem label; any other value, null included, shows the
        // personal-reason label.
        tv_reason.setText("2".equals(item.getReason()) ? "质量问题" : "个人原因");
        tv_exchange_type.setText(item.getTypeStr());
        String img0 = item.getImg0();
        Gson gson = new Gson();
        // Unlike the problem and patch image lists below, this list is parsed with no emptiness
        // check first.
        List<String> imgs = gson.fromJson(item.getImgList(), new TypeToken<List<String>>() {
        }.getType());
        recyclerview = findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        exchangeGoodsExpressNumAdapter = new ExchangeGoodsExpressNumAdapter(mContext, imgs);
        recyclerview.setAdapter(exchangeGoodsExpressNumAdapter);
        exchangeGoodsExpressNumAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View mView, int mPositon) {
                Intent intent = new Intent(mContext, ShowMultiPictureActivity.class);
                // Gson builds a List<String> as an ArrayList, which is what lets this cast and the
                // Serializable extra work.
                intent.putExtra("urls", (ArrayList<String>) imgs);
                intent.putExtra("firstPosition", mPositon);
                startActivity(intent);
            }
        });

        // The problem-photo section is shown only when its JSON is non-empty; otherwise it stays
        // hidden.
        String imgProblemList = item.getImgProblemList();
        if (!StringHelper.isNull(imgProblemList)) {
            ll_question.setVisibility(View.VISIBLE);
            List<String> questionImgs = gson.fromJson(imgProblemList, new TypeToken<List<String>>() {
            }.getType());
            recyclerview_question = findViewById(R.id.recyclerview_question);
            LinearLayoutManager linearLayoutManager_question = new LinearLayoutManager(this);
            linearLayoutManager_question.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerview_question.setLayoutManager(linearLayoutManager_question);
            exchangeGoodsQuestionNumAdapter = new ExchangeGoodsExpressNumAdapter(mContext, questionImgs);
            recyclerview_question.setAdapter(exchangeGoodsQuestionNumAdapter);
            exchangeGoodsQuestionNumAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
                @Override
                public void onItemClickListner(View mView, int mPositon) {
                    Intent intent = new Intent(mContext, ShowMultiPictureActivity.class);
                    intent.putExtra("urls", (ArrayList<String>) questionImgs);
                    intent.putExtra("firstPosition", mPositon);
                    startActivity(intent);
                }
            });

        } else {
            ll_question.setVisibility(View.GONE);
        }

        String imgProductionNumberList = item.getImgProductionNumberList();
        if (!StringHelper.isNull(imgProductionNumberList)) {
            ll_patch.setVisibility(View.VISIBLE);
            List<String> patchImgs;
            // Takes either a JSON array or a single bare value. For example, ["a","b"] gives two
            // images, while a plain string becomes a one-item list.
            if (imgProductionNumberList.startsWith("[")) {
                patchImgs = gson.fromJson(imgProductionNumberList, new TypeToken<List<String>>() {
                }.getType());

            } else {
                patchImgs = new ArrayList<>();
                patchImgs.add(imgProductionNumberList);
            }
            recyclerview_patch = findViewById(R.id.recyclerview_patch);
            LinearLayoutManager linearLayoutManager_patch = new LinearLayoutManager(this);
            linearLayoutManager_patch.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerview_patch.setLayoutManager(linearLayoutManager_patch);
            exchangeGoodsPatchNumAdapter = new ExchangeGoodsExpressNumAdapter(mContext, patchImgs);
            recyclerview_patch.setAdapter(exchangeGoodsPatchNumAdapter);
            exchangeGoodsPatchNumAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
                @Override
                public void onItemClickListner(View mView, int mPositon) {
                    Intent intent = new Intent(mContext, ShowMultiPictureActivity.class);
                    intent.putExtra("urls", (ArrayList<String>) patchImgs);
                    intent.putExtra("firstPosition", mPositon);
                    startActivity(intent);
                }
            });
        } else {
            ll_patch.setVisibility(View.GONE);
        }

        iv_notes = findViewById(R.id.iv_notes);
        // img0 is a single image. Tapping it opens the viewer with a one-item list and no
        // firstPosition extra.
        if (!StringHelper.isNull((img0))) {
            ll_notes.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(img0).into(iv_notes);
            List<String> urls1 = new ArrayList<>();
            urls1.add(img0);
            iv_notes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ShowMultiPictureActivity.class);
                    intent.putExtra("urls", (ArrayList<String>) urls1);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            ll_notes.setVisibility(View.GONE);
        }
        // Express numbers are parsed the same way and listed in the ListView.
        List<String> expressNums = gson.fromJson(item.getExpressNumList(), new TypeToken<List<String>>() {
        }.getType());
        lv = findViewById(R.id.lv);
        ShowExpressNumAapter expressNumAapter = new ShowExpressNumAapter(mContext, expressNums);
        lv.setAdapter(expressNumAapter);
    }

    private void setTitle() {
        registerHeadComponent("订单详情", 0, "返回",
                R.drawable.ico_back, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "", 0, null);
    }

    @Override
    protected void initEvents() {
        // These views are found in initViews, so this setup depends on initViews having run first.
        tv_submit.setOnClickListener(this);
        ll_client_service.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // 1 goes back to ExchangeProductActivity. 3 reopens the application form chosen by
                // category, and categories other than B00 and A00 do nothing. 2 opens the purchase
                // orders, except for B00 with type "5".
                String applyStatus = item.getApplyStatus();
                switch (applyStatus) {
                    case "1":
                        AppManager.getInstance().backTargetActivity(ExchangeProductActivity.class);
                        break;
                    case "3":
                        if ("B00".equals(item.getCategoryId())) {

                            Intent intent = new Intent(mContext, ApplyExchangeGoodsSubsidiaryActivity.class);
                            intent.putExtra("item", item);
                            startActivity(intent);
                        } else if ("A00".equals(item.getCategoryId())) {
                            Intent intent2 = new Intent(mContext, ApplyExchangeGoodsActivity.class);
                            intent2.putExtra("item", item);
                            startActivity(intent2);
                        }
                        break;
                    case "2":
                        if ("B00".equals(item.getCategoryId())) {
                            if ("5".equals(item.getType())) {
                                AppManager.getInstance().backTargetActivity(ExchangeProductActivity.class);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                // The early return skips the break path, so the click is tracked
                                // only once.
                                return;
                            }
                        }
                        startActivity(new Intent(mContext, PurchaseOrdersActivity.class));
                        break;
                }


                break;

            case R.id.ll_client_service:
                // The customer-service entry opens the support chat.
                CustomerServiceWebChatHelper.open(mContext);
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
