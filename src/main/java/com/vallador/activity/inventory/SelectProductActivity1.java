/*
 * Two-step product picker. The first list shows the series passed in the "productSelectBean"
 * parcelable list. Tapping a series remembers its index, shows the series name and swaps in a
 * second list of that series' products. Tapping a product returns it under "productSelected" with
 * result code 105 and closes the screen. The header back button steps from the product list back
 * to the series list, and from the series list closes the activity. The view fields are filled by
 * ButterKnife in onCreate.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.inventory.model.ProductSelectBean;
import com.vallador.adapter.ProductNameAdapter;
import com.vallador.adapter.ProductTypeAdapter;
import com.vallador.base.NavigationActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class SelectProductActivity1 extends NavigationActivity {

    @BindView(R.id.rv_product_type)
    RecyclerView rvProductType;
    @BindView(R.id.rv_product_name)
    RecyclerView rvProductName;
    @BindView(R.id.tv_product_type)
    TextView tvProductType;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    private ProductTypeAdapter productTypeAdapter;
    private ProductNameAdapter productNameAdapter;
    private ArrayList<ProductSelectBean> productSelectBean;
    /**
     * Index of the tapped series. The product click handler uses it to find which series its
     * position belongs to, and it is set only when a series is tapped.
     */
    private int selectedPos;

    @Override
    protected void initVariables() {
        super.initVariables();

        isShowToast = false;
        setSwipeBackEnable(false);

        setContentView(R.layout.activity_select_product1);
    }



    @Override
    protected void initViews() {
        setTitle();
        // May be null, in which case the series list stays empty. The click handlers index it
        // without a null check.
        productSelectBean = getIntent().getParcelableArrayListExtra("productSelectBean");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvProductType.setLayoutManager(linearLayoutManager);
        productTypeAdapter = new ProductTypeAdapter();
        rvProductType.setAdapter(productTypeAdapter);
        if (productSelectBean != null) {
            productTypeAdapter.setNewData(productSelectBean);
            productTypeAdapter.notifyDataSetChanged();
        }
        productTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                selectedPos = position;

                tvProductType.setTextColor(Color.parseColor("#9500DA"));
                tvProductName.setTextColor(Color.parseColor("#BBBBBB"));

                // tvProductName becomes a breadcrumb showing the chosen series name, with the
                // series label greyed out beneath the highlight colour applied above.
                tvProductName.setText(productSelectBean.get(position).getSeriesName());
                //设置数据显示

                tvProductName.setVisibility(View.VISIBLE);
                rvProductType.setVisibility(View.GONE);
                rvProductName.setVisibility(View.VISIBLE);

                // Fills the second list with the products of the tapped series before it becomes
                // visible.
                productNameAdapter.setNewData(productSelectBean.get(position).getProducts());
                productNameAdapter.notifyDataSetChanged();
            }
        });

        //产品列表
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvProductName.setLayoutManager(linearLayoutManager);
        productNameAdapter = new ProductNameAdapter();
        rvProductName.setAdapter(productNameAdapter);


        productNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                Intent intent = new Intent();
                // The product at this position inside series selectedPos is cast to Parcelable, so
                // product elements must implement it to be put in the intent.
                intent.putExtra("productSelected", (Parcelable) productSelectBean.get(selectedPos).getProducts().get(position));
                setResult(105, intent);
                finish();
            }
        });

    }

    private void setTitle() {
        txtHeader.setText("请选择产品名称");
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches onViewClicked to the header's left button after
        // the base onCreate has run.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.btn_header_left)
    public void onViewClicked() {
        // Series list visible means the first step is showing, so back closes the screen.
        // Otherwise it restores the series view and hides the breadcrumb and product list.
        if (rvProductType.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            tvProductType.setTextColor(Color.parseColor("#BBBBBB"));
            tvProductName.setVisibility(View.GONE);
            rvProductType.setVisibility(View.VISIBLE);
            rvProductName.setVisibility(View.GONE);
        }
    }
}
