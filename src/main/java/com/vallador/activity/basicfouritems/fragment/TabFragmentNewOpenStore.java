/*
 * Shows one store-type tab: at position 0 it loads a showcase image and lets the submit button ask
 * the host NewOpenStoreActivity to check whether a store may be opened. The public callbacks take
 * the result of that check. A successful result opens the registration screen with fixed extras,
 * and any failure, error or negative result shows its message in a notice popup. setCanApply and
 * setNotApply let the host relabel and toggle the button, so they depend on onCreateView having
 * run. Lifecycle overrides only forward events to the analytics tracker after calling super.
 */
package com.vallador.activity.basicfouritems.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.vallador.activity.information.openshop.NewOpenShopRegActivity;
import com.vallador.activity.information.openshop.NewOpenStoreActivity;
import com.vallador.model.ZMDConditionBean;
import com.vallador.ui.loadwindow.pop.NoticePop;
import com.vallador.utils.ClickFilter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TabFragmentNewOpenStore extends Fragment {
    /**
     * Only position 0 loads the image and makes the button run the condition check.
     */
    private int position;
    /**
     * Set only by the two-argument constructor and used for inflation, Glide, popups and intents,
     * so the no-argument constructor leaves it null.
     */
    private Context context;
    private  Button  btn_sumit;
    private ImageView iv;

    public TabFragmentNewOpenStore()
    {


    }

    public  TabFragmentNewOpenStore(Context context, int position)
    {
         this.context = context;
         this.position = position;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = View.inflate(context, R.layout.tab_new_open_store,null);
         btn_sumit =  view.findViewById(R.id.btn_sumit);
         iv =  view.findViewById(R.id.iv);
         // With the memory cache skipped and no disk cache, every onCreateView fetches the image
         // again from the network.
         RequestOptions requestOptions =  new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
         if(position== 0){
             Glide.with(context).load("https://assets.example/store/storetypeshow/zmd.png").apply(requestOptions).into(iv);
         }
         btn_sumit.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The check runs only when ClickFilter.filter() returns true, but the tap is
                 // reported to analytics either way.
                 if(ClickFilter.filter())
                 {
                     // The instanceof test keeps the cast from throwing; any other position or
                     // host makes a tap do nothing but get tracked.
                     if(position==0&&(context instanceof NewOpenStoreActivity)){
                         ((NewOpenStoreActivity)context).queryZMDOpenStoreCondition();

                     }
                 }
                 SensorsDataAutoTrackHelper.trackViewOnClick(v);
             }
         });
        return  view;
    }




    public void onRequestFaildAction(Response<?> response) {

        showCannotApply(response.getMsg());

    }




    /**
     * The popup has a single confirm button in the violet colour, and its confirm handler does
     * nothing extra.
     */
    private  void  showCannotApply(String result)
    {
        new NoticePop(context).bindData("温馨提示", result).setOnlyConfirm(true).setConfirmColor(context.getResources().getColor(R.color.violet)).setConfirmText("确定").setmConfirmInterface(new NoticePop.ConfirmInterface() {
            @Override
            public void confirm() {

            }
        }).showPopupWindow();
    }

    /**
     * The content must be a ZMDConditionBean, and the success flag of its result picks between
     * opening registration and showing the result's own message.
     */
    public void onNetworkAction(Response<?> response) {

        ZMDConditionBean b = (ZMDConditionBean) response.getContent();
        ZMDConditionBean.ResultBean re = b.getResult();

        if(re.isSuccess())
        {
            // The registration screen reads these keys: storetype "2", applyType "4", both flags
            // true, and the agreement page address.
            Intent intent = new Intent(context, NewOpenShopRegActivity.class);
            intent.putExtra("storetype", "2");
            intent.putExtra("isFirst", true);
            intent.putExtra("isShowCountTime", true);
            intent.putExtra("applyType", "4");
            intent.putExtra("url", "https://assets.example/test/%E4%B8%93%E5%8D%96%E5%BA%97%E5%8D%8F%E8%AE%AE.html");
            startActivity(intent);
        }else{
            showCannotApply(re.getMsg());
        }

    }


    /**
     * This method and setNotApply both dereference btn_sumit, so they only work after
     * onCreateView; this one enables the button with the violet background.
     */
    public void setCanApply(String str)
    {
        btn_sumit.setText(str);
        btn_sumit.setEnabled(true);
        btn_sumit.setBackgroundResource(R.drawable.corner_22_violet8c);
    }

    public void setNotApply(String str)
    {
        btn_sumit.setText(str);
        btn_sumit.setEnabled(false);
        btn_sumit.setBackgroundResource(R.drawable.corner_btn_enable_22);

    }


    /**
     * Uses the exception's message in the same popup that request failures use.
     */
    public void onErrorAction(String command, HandlerException e) {
        showCannotApply(e.getMessage());

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
