/*
 * Shows the village-store tab with a showcase image and a submit button. Each tap on the button
 * directly opens NewOpenShopRegActivity as store type "7", without any condition query first. A
 * failed request shows its message as a toast, while onNetworkAction and onErrorAction ignore
 * their input. The lifecycle overrides only report to the analytics tracker after calling super.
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
import com.bumptech.glide.Glide;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TabFragmentNewOpenVillageStore extends Fragment {
    private int position;
    /**
     * Set only by the two-argument constructor; inflation, Glide and the intent all use it, so it
     * must be non-null before onCreateView.
     */
    private Context context;
    private ImageView iv;
    private  Button  btn_sumit;



    public TabFragmentNewOpenVillageStore()
    {

    }
    public  TabFragmentNewOpenVillageStore(Context context, int position)
    {
         this.context = context;
         this.position = position;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = View.inflate(context, R.layout.tab_new_open_village_store,null);
        iv = view.findViewById(R.id.iv);
        btn_sumit = view.findViewById(R.id.btn_sumit);
        // Unlike the open-store tab, this load uses Glide's default caching, so a cached copy of
        // the image may be shown.
        Glide.with(context).load("https://assets.example/store/storetypeshow/gzs.png").into(iv);


         btn_sumit.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // No click filter applies here, so each tap starts another registration screen.
                 Intent intent = new Intent(context, NewOpenShopRegActivity.class);
                 // This intent carries no applyType extra, only store type "7", both flags set to
                 // true and the agreement page address.
                 intent.putExtra("storetype", "7");
                 intent.putExtra("isFirst", true);
                 intent.putExtra("isShowCountTime", true);
                 intent.putExtra("url", "https://assets.example/test/%E5%B7%A5%E4%BD%9C%E5%AE%A4%E5%8D%8F%E8%AE%AE.html");
                 startActivity(intent);
                 SensorsDataAutoTrackHelper.trackViewOnClick(v);
             }
         });
        return  view;
    }
    /**
     * Only the response message is shown, and no state changes.
     */
    public void onRequestFaildAction(Response<?> response) {
        Util.showToast(context, response.getMsg());
    }

    public void onNetworkAction(Response<?> response) {

    }

    public void onErrorAction(String command, HandlerException e) {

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
