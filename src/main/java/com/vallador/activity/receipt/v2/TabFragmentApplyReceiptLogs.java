/*
 * Shows a paged, pull-to-refresh list of receipt orders whose status filter is chosen by the tab
 * position, and lets the user apply for invoices from it. initViews builds the list and loads page
 * 1; getData posts the keyword, member id, page number and status, then clears or appends to the
 * datas list that the adapter also reads. Only position 1 shows the select-all checkbox and submit
 * bar; row and select-all changes are recounted by setBottomViewSelectNum. Submitting goes through
 * verifyAction's confirmation popup to commit, which posts orderSn/templateId pairs and calls the
 * success listener. pageNum is shared by the loaders and callbacks: it is raised for load-more and
 * lowered again when a later page fails.
 */
package com.vallador.activity.receipt.v2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.activity.inventory.stockcheck.bean.AddCheckResponse;
import com.vallador.activity.receipt.adapter.AppyReceiptItemAdapter;
import com.vallador.activity.receipt.model.ApplyReceiptResponse;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.ReceiptBean;
import com.vallador.model.ReceiptBeans;
import com.vallador.net.Api;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.pop.NoticePop;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melvetix.activity.BaseActivity;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 记录列表
 */

public class TabFragmentApplyReceiptLogs extends Fragment implements View.OnClickListener {
    /**
     * Used to inflate views, build requests and show toasts, and cast to BaseActivity to reach
     * runOnUiThread, so it must be a BaseActivity.
     */
    private Context mContext;

    //申请成功刷新其他tab列表接口
    public  ApplyRecepitSuccessInterface applyRecepitSuccessInterface;
    public void setApplyRecepitSuccessInterface(ApplyRecepitSuccessInterface applyRecepitSuccessInterface){
        this.applyRecepitSuccessInterface=applyRecepitSuccessInterface;
    }

    private int mPosition;
    /**
     * mPosition picks both the status sent by getData (0 to 4 map to "", "-1", "0", "1", "2") and
     * whether the selection bar is shown; any other value sends no status at all.
     */
    public TabFragmentApplyReceiptLogs(Context mContext, int mPosition) {
        this.mContext = mContext;
        this.mPosition = mPosition;
    }

    /**
     * Set at the end of initViews and again in onViewCreated; setUserVisibleHint reloads only once
     * it is true, so a hint that arrives before the views exist is ignored.
     */
    private boolean isInit=false;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with mContext and a null root, ignoring the supplied inflater and container.
        View view = View.inflate(mContext, R.layout.tab_out_product_logs, null);
        initViews(view);
        return view;
    }

    LoadWindow mLoadWindow;
    LinearLayout ll_no_data,ll_select_all,ll_bottom;
    CheckBox checkbox_all;
    TextView tv_select_num;
    Button btnSubmit;

    private XRecyclerView rv_out_product_logs;
    AppyReceiptItemAdapter outProductLogsListAdapter;
    private void initViews(View view) {
        mLoadWindow=new LoadWindow(mContext);
        mLoadWindow.setPromptMessage("");

        ll_no_data=view.findViewById(R.id.ll_no_data);
        ll_no_data.setVisibility(View.GONE);

        ll_select_all=view.findViewById(R.id.ll_select_all);
        checkbox_all=view.findViewById(R.id.checkbox_all);
        checkbox_all.setOnClickListener(this);
        ll_bottom=view.findViewById(R.id.ll_bottom);
        tv_select_num=view.findViewById(R.id.tv_select_num);
        btnSubmit=view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        // Position 1 is the only tab with multi-select and a batch submit button; its adapter also
        // receives the position through setmPosition.
        if(mPosition==1){
            //待申请需要时一键操作
            ll_select_all.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
        }else{
            //其他状态无需这块操作
            ll_select_all.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        }

        rv_out_product_logs=view.findViewById(R.id.rv_out_product_logs);
        // The adapter is handed the same datas list, so changing datas and then calling
        // notifyDataSetChanged is how rows appear or change.
        outProductLogsListAdapter=new AppyReceiptItemAdapter(mContext,datas);
        outProductLogsListAdapter.setmPosition(mPosition);
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        rv_out_product_logs.setLayoutManager(manager);
        rv_out_product_logs.setAdapter(outProductLogsListAdapter);
        rv_out_product_logs.setPullRefreshEnabled(true);
        rv_out_product_logs.setLoadingMoreEnabled(true);
        rv_out_product_logs.getDefaultFootView().setLoadingHint("正在加载中...");
        rv_out_product_logs.getDefaultFootView().setNoMoreHint("已经到底啦");
        rv_out_product_logs.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success handler clear datas and end the refresh
                // indicator instead of appending.
                pageNum=1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // pageNum is raised before the request, and the success handler reads it to decide
                // between append and loadMoreComplete. A failed request lowers it again.
                pageNum=pageNum+1;
                getData();
            }
        });

        // clickItemSelect recounts the bar, applySingleReceipt sends one row through the same
        // confirm-and-commit path as batch submit, and modifyHeaderReceipt remembers the row that
        // notifyDataSetChanged(ReceiptBean) will later update.
        outProductLogsListAdapter.setApplyReceiptItemInterface(new AppyReceiptItemAdapter.ApplyReceiptItemInterface() {
            @Override
            public void clickItemSelect() {
                setBottomViewSelectNum();
            }

            @Override
            public void applySingleReceipt(ReceiptBean bean) {
                applySingleAction(bean);
            }

            @Override
            public void modifyHeaderReceipt(ReceiptBean bean) {
                modifyHeadRecepitBean=bean;
            }
        });
        isInit=true;
        // The first page is requested as soon as the views are built, with no wait for visibility.
        loadNewData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit=true;
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private ReceiptBean modifyHeadRecepitBean;
    /**
     * Copies the chosen template's id and header onto the row last passed to modifyHeaderReceipt,
     * then redraws. That row stays remembered, so a later call without a new selection overwrites
     * the same row again.
     */
    public void notifyDataSetChanged(ReceiptBean bean) {
        if(modifyHeadRecepitBean!=null){
            modifyHeadRecepitBean.setTemplateId(bean.getId());
            modifyHeadRecepitBean.setHeader(bean.getHeader());
        }
        if(outProductLogsListAdapter!=null){
            outProductLogsListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    private boolean isNeedRefresh=false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //tab选中显示出来
        if(isVisibleToUser&&isNeedRefresh&&isInit){
            isNeedRefresh=false;
            loadNewData();
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Public entry for a full reload from page 1, for example after setKeyword.
     */
    public void loadNewData() {
        pageNum=1;
        getData();
    }

    public void setNeedRefresh(boolean isNeedRefresh) {
        this.isNeedRefresh=isNeedRefresh;
    }

    private int pageNum=1;
    /**
     * Starts as null and is sent unchanged as the "keyword" property; it also decides whether
     * selections are cached in onSuccess.
     */
    private String keyword;
    public void setKeyword(String keyword) {
        this.keyword=keyword;
    }

    private void getData() {
        JsonObject object=new JsonObject();
        object.addProperty("keyword",keyword);
        object.addProperty("memberId", ValladorApplication.getMember(mContext).getId());
        object.addProperty("pageNum",pageNum);
        // pageSize is sent as the string "10" while pageNum is sent as a number.
        object.addProperty("pageSize","10");
        if (mPosition == 0) {//全部
            object.addProperty("status", "");
        } else if (mPosition == 1) {//待申请
            object.addProperty("status", "-1");
        } else if (mPosition == 2) {//处理中
            object.addProperty("status", "0");
        } else if (mPosition == 3) {//已完成
            object.addProperty("status", "1");
        } else if (mPosition == 4) {//申请失败
            object.addProperty("status", "2");
        }

        OkHttpManager.getInstance().postJson(Api.BASE_URL+"/invoice/3.0.129/queryInvoiceOrderPage", gson.toJson(object), new LoadCallBack<ApplyReceiptResponse>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, ApplyReceiptResponse result) {
                //缓存当前页面选中了的（全选也是一种选中）
                if(mPosition==1&&!StringHelper.isNull(keyword)){
                    orderSns.clear();
                    for(ReceiptBean bean:datas){
                        if(bean.isSelect()){
                            orderSns.add(bean);
                        }
                    }
                }

                // Ends whichever indicator was started, chosen by the page number that was
                // requested.
                if(pageNum==1){
                    rv_out_product_logs.refreshComplete();
                }else{
                    rv_out_product_logs.loadMoreComplete();
                }
                if(result!=null){
                    if(200==result.getStatus()){
                        ReceiptBeans resultBean=result.getContent();
                        if(resultBean!=null){
                            ArrayList<ReceiptBean> childs=resultBean.getDatas();
                            // A first-page result replaces the list; later pages append to it.
                            if(pageNum==1){
                                datas.clear();
                                outProductLogsListAdapter.notifyDataSetChanged();
                            }
                            if(childs!=null&&childs.size()>0){
                                for (int i=0;i<childs.size();i++){
                                    ReceiptBean bean=childs.get(i);
                                    datas.add(bean);

                                    //查询页面选中的 判断是否也在缓存中
                                    if(mPosition==1){
                                        //如果全选了 列表都选中
                                        if(checkbox_all.isChecked()){
                                            bean.setSelect(true);
                                        }else{
                                            //如果没有全选 则根据缓存来判断-防止翻页后 之前搜索的选中丢失
                                            for(ReceiptBean childBean:orderSns){
                                                if(childBean.getSn().equals(bean.getSn())){
                                                    bean.setSelect(childBean.isSelect());
                                                    break;
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                            outProductLogsListAdapter.notifyDataSetChanged();
                        }else{
                            Util.showToast(mContext,"数据不能为空，请重试");
                        }
                    }else{
                        Util.showToast(mContext,result.getMessage());
                        // A non-200 status undoes the pageNum raised by onLoadMore, so the next
                        // load-more asks for the same page again. The early return skips the
                        // empty-view and counter update.
                        if(pageNum>1){
                            pageNum--;
                        }
                        return;
                    }
                }else{
                    Util.showToast(mContext,"数据不能为空，请重试");
                }
                ((BaseActivity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(datas.size()>0){
                            ll_no_data.setVisibility(View.GONE);
                        }else{
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                        setBottomViewSelectNum();
                    }
                });
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {
                ((BaseActivity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed first page only ends the refresh. A failed later page ends
                        // load-more and lowers pageNum, e.g. a failed page 3 leaves 2, and the
                        // next pull asks for 3 again.
                        if(pageNum==1){
                            rv_out_product_logs.refreshComplete();
                        }else{
                            rv_out_product_logs.loadMoreComplete();
                            pageNum--;
                        }
                        if(e!=null){
                            Util.showToast(mContext,e.getMessage());
                        }
                    }
                });
            }
        }, null);
    }

    Gson gson=new Gson();
    ArrayList<ReceiptBean> datas=new ArrayList<>();
    /**
     * Holds ReceiptBean objects, not order numbers; it is refilled only in onSuccess under the
     * keyword condition above.
     */
    ArrayList<ReceiptBean> orderSns=new ArrayList<>();//缓存当前搜索结果（列表选中的状态）
    /**
     * Counts selected rows and ticks select-all only when at least one row is selected and every
     * row is. For example 3 of 3 gives ticked, 2 of 3 unticked, and an empty list stays unticked.
     * It does nothing outside position 1.
     */
    private void setBottomViewSelectNum() {
        if(mPosition==1){
            int selectNum=0;//已选票据
            for (ReceiptBean bean:datas){
                if(bean.isSelect()){
                    selectNum++;
                }
            }
            if(selectNum!=0&&selectNum==datas.size()){
                checkbox_all.setChecked(true);
            }else{
                checkbox_all.setChecked(false);
            }
            tv_select_num.setText("已选票据："+ selectNum);
        }
    }

    /**
     * Runs after the click has already toggled the checkbox, so its new state is copied onto every
     * loaded row. The recount then corrects the box, e.g. ticking it on an empty list leaves it
     * unticked.
     */
    private void checkBoxAll() {
        for (ReceiptBean bean:datas){
            bean.setSelect(checkbox_all.isChecked());
        }
        outProductLogsListAdapter.notifyDataSetChanged();
        setBottomViewSelectNum();
    }

    //提交申请
    private void applySingleAction(ReceiptBean bean) {
        ArrayList<ReceiptBean> selectDatas=new ArrayList<>();
        selectDatas.add(bean);
        verifyAction(selectDatas);
    }

    /**
     * Only rows loaded so far are checked, so a select-all covers the pages fetched, not the whole
     * result set.
     */
    private void applyCombinAction(){
        ArrayList<ReceiptBean> selectDatas=new ArrayList<>();
        for (ReceiptBean bean:datas){
            if(bean.isSelect()){
                selectDatas.add(bean);
            }
        }
        verifyAction(selectDatas);
    }

    private void verifyAction(List<ReceiptBean> selectDatas){
        // An empty selection shows a toast and opens no popup.
        if(selectDatas.size()==0){
            Util.showToast(mContext,"请选择");
            return;
        }

        NoticePop noticePop = new NoticePop(mContext);
        // The popup cannot be closed by tapping outside or by back, so the user must pick cancel,
        // which does nothing, or submit.
        noticePop.setOutSideDismiss(false);
        noticePop.setBackPressEnable(false);
        noticePop.bindData("温馨提示", "是否确认提交申请开票？")
                .setConfirmColor(mContext.getResources().getColor(R.color.violet))
                .setCancelText("取消")
                .setmCancelInterface(new NoticePop.CancelInterface() {
                    @Override
                    public void cancel() {
                    }
                }).setConfirmText("提交").setmConfirmInterface(new NoticePop.ConfirmInterface() {
            @Override
            public void confirm() {
                        // selectDatas is captured by the listener, so the list submitted is the
                        // one built when the popup opened.
                        commit(selectDatas);
                    }
        }).showPopupWindow();
    }

    private void commit(List<ReceiptBean> selectDatas) {
        mLoadWindow.show();
        // The loading window is dismissed after 3000 ms even if no response has arrived yet;
        // response handlers dismiss it too.
        rv_out_product_logs.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadWindow.dismiss();
            }
        },3000);
        JsonArray jsonArray=new JsonArray();
        for(int i=0;i<selectDatas.size();i++){
            ReceiptBean bean=selectDatas.get(i);
            JsonObject child=new JsonObject();
            // filterNullString is applied to the order number and template id before they go into
            // the request.
            child.addProperty("orderSn",StringHelper.filterNullString(bean.getSn()));
            child.addProperty("templateId",StringHelper.filterNullString(bean.getTemplateId()));
            jsonArray.add(child);
        }

        String memberId=ValladorApplication.getMember(mContext).getId();
        JsonObject object=new JsonObject();
        object.add("invoicelist",jsonArray);
        object.addProperty("memberId",memberId);
        // The body is built with JsonObject.toString rather than the gson field used by getData.
        OkHttpManager.getInstance().postJson(Api.BASE_URL+"/invoice/3.0.129/applyInvoice", object.toString(), new LoadCallBack<AddCheckResponse>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, AddCheckResponse result) {
                ((BaseActivity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadWindow.dismiss();
                    }
                });
                // Only status 200 triggers the listener; other statuses and a null result just
                // show a toast and leave the list and selections as they were.
                if(result!=null){
                    if(200==result.getStatus()){
                        if(applyRecepitSuccessInterface!=null){
                            applyRecepitSuccessInterface.applyReceiptSuccess();
                        }
                    }else{
                        Util.showToast(mContext,result.getMessage());
                    }
                }else{
                    Util.showToast(mContext,"数据不能为空，请重试");
                }
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {
                ((BaseActivity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadWindow.dismiss();
                        if(e!=null){
                            Util.showToast(mContext,e.getMessage());
                        }
                    }
                });
            }
        }, null);
    }

    @Override
    public void onClick(View view) {
        // Only the submit button and the select-all checkbox are dispatched; the click is tracked
        // after either branch.
        switch (view.getId()){
            case R.id.btnSubmit:
                applyCombinAction();
                break;

            case R.id.checkbox_all:
                checkBoxAll();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Implemented by the host that set it, to refresh the other tabs once an application succeeds.
     */
    public interface ApplyRecepitSuccessInterface{
        void applyReceiptSuccess();//申请成功后刷新页面
    }

    /**
     * Called when the hidden state (as returned by isHidden() of
     * the fragment has changed.  Fragments start out not hidden;
     * this will be called whenever the fragment changes state from
     * that.
     *
     * @param hidden True if the fragment is now hidden, false if it is not visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Called when the Fragment is no longer resumed.  This is generally
     * tied to how the Activity goes through its state, but the Fragment
     * itself has some impact on how it is called here and the behavior
     * of its child Fragments.
     */
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }
}
