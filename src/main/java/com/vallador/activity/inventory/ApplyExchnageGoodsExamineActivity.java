/*
 * Loads one transfer application by its "id" extra and shows it as a product list plus a status
 * timeline built by timeline(). loadData is the only reload path. It runs at start, after a
 * delivery screen returns RESULT_OK, and after the deliver or confirm-receipt replies, and every
 * query reply rebuilds both lists. onNetworkAction routes replies by command name: the query fills
 * the screen, and the code query opens a dialog.
 */
package com.vallador.activity.inventory;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.vallador.R;
import com.vallador.activity.inventory.model.ExchangeCodesInfo;
import com.vallador.activity.inventory.model.ExchangeExamineStatusBean;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.adapter.ExchangeExamineProductsListAdapter;
import com.vallador.adapter.ExchangeExamineStatusListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ReviewBean;
import com.vallador.net.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail of one exchange (transfer) application, by its "id" extra: the products and the
 * review timeline (application, area head, cross-area head when the two sides are not in the same
 * city, shipper/receiver, delivery, completion). The timeline's buttons deliver (directly, or
 * through ExchangeDeliverActivity for products that need their codes scanned, request 106),
 * confirm receipt and show the delivered codes; each change reloads the application.
 */
public class ApplyExchnageGoodsExamineActivity extends NavigationActivity {

    /**
     * Command of the application query; the content of its reply is read as a ReviewBean.
     */
    private static final String QUERY = "stockOverflow/2.9.44/queryTransferInfo";
    private static final int REQUEST_DELIVER = 106;

    private String id;
    private TextView tvSn;
    private TextView tvReason;
    private TextView tvTotal;
    private RecyclerView rvProducts;
    private RecyclerView rvStatus;
    /**
     * The products adapter is built once on this list; show refills it in place and then notifies.
     */
    private final List<ReviewBean.ProductsBean> products = new ArrayList<>();

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setContentView(R.layout.activity_apply_exchnage_goods_examine);
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initViews() {
        registerHeadComponent("申请详情", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "", 0, null);
        changeCommonHeader();
        tvSn = (TextView) findViewById(R.id.tv_sn);
        tvReason = (TextView) findViewById(R.id.tv_reason);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        rvProducts = (RecyclerView) findViewById(R.id.rv_products);
        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        rvProducts.setAdapter(new ExchangeExamineProductsListAdapter(this, products));
        rvStatus = (RecyclerView) findViewById(R.id.rv_status);
        rvStatus.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void loadData() {
        ConnectionManager.getInstance().queryTransferInfo(mContext, id, true, networkProcess, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled delivery screen leaves the data as it is; only RESULT_OK reloads.
        if (requestCode == REQUEST_DELIVER && resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        String command = response.getCommand();
        if (QUERY.equals(command)) {
            show((ReviewBean) response.getContent());
        } else if ("trace/2.9.44/queryInfoByTraceType".equals(command)) {
            showCodes((ExchangeCodesInfo) response.getContent());
        } else if ("storeStock/2.9.44/transferDeliverGoods".equals(command)
                || "storeStock/2.9.44/updateReceiveGoods".equals(command)) {
            loadData();
        }
    }

    private void show(ReviewBean bean) {
        // A null bean leaves the previous content on screen.
        if (bean == null) {
            return;
        }
        tvSn.setText("申请单号：" + bean.getId());
        // An empty reason hides the line completely instead of showing the label on its own.
        tvReason.setText(StringHelper.isNull(bean.getOverflowReason()) ? "" : "申请原因：" + bean.getOverflowReason());
        tvTotal.setText("共" + bean.getTotalQty() + "件产品");
        products.clear();
        if (bean.getProducts() != null) {
            products.addAll(bean.getProducts());
        }
        rvProducts.getAdapter().notifyDataSetChanged();
        // A new status adapter is built on every reply because timeline() returns a fresh list,
        // while the products adapter is reused.
        ExchangeExamineStatusListAdapter statusAdapter = new ExchangeExamineStatusListAdapter(this, timeline(bean));
        statusAdapter.setReviewBean(bean);
        rvStatus.setAdapter(statusAdapter);
    }

    /**
     * The timeline rows for an application. A review row is waiting with no status, under review
     * at "10", passed at "20", rejected at "30"; "40" (withdrawn by the applicant) shows as
     * withdrawn. Delivery is under way at apply status "20" and done at "50"/"60"; the exchange
     * is complete at "60".
     */
    static List<ExchangeExamineStatusBean> timeline(ReviewBean bean) {
        List<ExchangeExamineStatusBean> rows = new ArrayList<>();
        // The application row sets only the third flag, the one review() sets for "20", so it
        // always reads as done.
        rows.add(new ExchangeExamineStatusBean(false, false, true, false, false, false));
        rows.add(review(bean.getZagentReviewStatus()));
        // Only an explicit TRUE drops the cross-area row; null or FALSE keeps it, which gives six
        // rows instead of five.
        if (!Boolean.TRUE.equals(bean.getSameCity())) {
            rows.add(review(bean.getCenterReviewStatus()));
        }
        rows.add(review(bean.getCustomerReviewStatus()));
        // A null apply status becomes "", so every equals check below fails and the delivery row
        // shows as waiting.
        String apply = bean.getApplyStatus() == null ? "" : bean.getApplyStatus();
        boolean delivered = "50".equals(apply) || "60".equals(apply);
        // For example, apply "20" gives waiting false, done false and the fifth (under way) flag
        // true; "50" gives done true; "" or "10" gives waiting true.
        rows.add(new ExchangeExamineStatusBean(false, !delivered && !"20".equals(apply), delivered, false, "20".equals(apply), false));
        boolean complete = "60".equals(apply);
        // Completion is done only at "60"; at "50" the delivery is done but completion still
        // waits.
        rows.add(new ExchangeExamineStatusBean(false, !complete, complete, false, false, false));
        return rows;
    }

    private static ExchangeExamineStatusBean review(String status) {
        // The flags in order are rejected ("30"), waiting (null or ""), passed ("20"), withdrawn
        // ("40") and under review ("10"), and the sixth is always false; any other value, such as
        // "99", sets none of them.
        return new ExchangeExamineStatusBean("30".equals(status), status == null || "".equals(status),
                "20".equals(status), "40".equals(status), "10".equals(status), false);
    }

    private void showCodes(ExchangeCodesInfo info) {
        StringBuilder codes = new StringBuilder();
        if (info != null && info.getCodeList() != null) {
            for (QRcodeInfo code : info.getCodeList()) {
                // One line per code: the collect id, two spaces, then the product name; a null
                // info or null list gives an empty dialog.
                codes.append(code.getCollectId()).append("  ").append(code.getProName()).append('\n');
            }
        }
        new AlertDialog.Builder(this).setTitle("发货明细").setMessage(codes.toString()).setPositiveButton("确定", null).show();
    }
}
