/*
 * Builds the women's main screen: it puts up a bottom tab bar, shows the heating and health tabs
 * as fragments in one frame, and posts the stored cycle data to a remote endpoint. onCreate
 * chooses where the layout goes. A restored instance whose bundle carries the "from other
 * activity" flag inflates it into the activity given through setActivity. Otherwise the layout
 * goes into this activity after super.onCreate, and any tab fragments restored by tag are reused.
 * initAct then wires the tabs, opens the scan screen when no device is connected, seeds default
 * user data on first launch and creates the shared Bluetooth repository that checkConnect reads.
 */
package com.bluetooth.bluetoothdemo.main.act;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.data.LocalDataSource;
import com.bluetooth.bluetoothdemo.data.RemoteDataSource;
import com.bluetooth.bluetoothdemo.data.SpDateSource;
import com.bluetooth.bluetoothdemo.data.UserLaunchRepository;
import com.bluetooth.bluetoothdemo.data.dataBase.model.Consumer;
import com.bluetooth.bluetoothdemo.main.MainBaseAct;
import com.bluetooth.bluetoothdemo.main.data.CalendarDataRepository;
import com.bluetooth.bluetoothdemo.main.frag.FireFemaleFrag;
import com.bluetooth.bluetoothdemo.main.frag.female.HealthyFemaleFrag;
import com.bluetooth.bluetoothdemo.main.presenter.FirePresenter;
import com.bluetooth.bluetoothdemo.scan.act.BlueLaunchAct;
import com.bluetooth.bluetoothdemo.service.BlueDataRepository;
import com.bluetooth.bluetoothdemo.service.BlueService;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.BlueStatusEvent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class MainFemaleAct extends MainBaseAct implements View.OnClickListener {


    FrameLayout frameTabMain;
    RadioButton tabRb2;
    RadioButton tabRb1;
    RadioButton tabRb3;
    RadioGroup tabRgMenu;
    private HealthyFemaleFrag healthyFemaleFrag;
    private FireFemaleFrag fireFemaleFrag;
    /**
     * Target for initAct when the restored bundle has the flag; it stays null unless setActivity
     * runs before onCreate.
     */
    private Activity FatherActivity;

    public void setActivity(Activity activity) {
        FatherActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is true only when a saved bundle holds the flag, and then the branch that calls
        // super.onCreate and initAct(this) is skipped.
        boolean isStartFromOther = false;
        if (savedInstanceState != null) {
            isStartFromOther = savedInstanceState.getBoolean("KEY_START_FROM_OTHER_ACTIVITY", false);
            initAct(FatherActivity);
        }
        if (!isStartFromOther) {
            super.onCreate(savedInstanceState);
            // Tabs restored by the manager are reused, and the heating tab gets a new presenter.
            if (savedInstanceState != null) {
                healthyFemaleFrag = (HealthyFemaleFrag) fragmentManager.findFragmentByTag("healthy");
                fireFemaleFrag = (FireFemaleFrag) fragmentManager.findFragmentByTag("fire");
                if (fireFemaleFrag != null) {
                    new FirePresenter(fireFemaleFrag, LocalDataSource.getInstance(), SpDateSource.getInstance(), RemoteDataSource.getInstance());
                }
            }
            initAct(this);
        }
        // The client is installed before the post below, so that request uses the 10-second
        // timeouts.
        initOkHttp();
        OkHttpUtils
                .post()
                .addParams("phoneNumber", "10000000000")
                .addParams("cycle", CalendarDataRepository.getInstance().getCycle() == 0 ? "28" : CalendarDataRepository.getInstance().getCycle() + "")
                .addParams("duration", CalendarDataRepository.getInstance().getPeriod() + "")
                .addParams("startDate", CalendarDataRepository.getInstance().getLastDay())
                .url("http://203.0.113.10:59080/app/menstruation/record")
                .build()
                .execute(new StringCallback() {
                    // Both callbacks only log, so the screen does not depend on whether the upload
                    // succeeds.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("MainFemaleAct", "onError: " + e.getMessage() + "!!!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("MainFemaleAct", "onError: " + response + "!!!");
                    }
                });
    }

    /**
     * Each onCreate replaces the client shared by OkHttpUtils with one that waits 10000 ms to
     * connect and 10000 ms to read.
     */
    private void initOkHttp() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();

        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * Returns false while the static repository is still null, which happens before initAct first
     * assigns it; otherwise it is true only for the connected status.
     */
    public boolean checkConnect() {
        if (BlueService.mBlueDataRepository == null) {
            return false;
        }
        return BlueService.mBlueDataRepository.getConnect() == BlueStatusEvent.MESSAGE_CONNECT;
    }


    /**
     * The order matters here: views are looked up before initEvent adds listeners to them, and the
     * heating tab is chosen only after both.
     */
    private void initAct(Activity activity) {
        try {

            View view = LayoutInflater.from(activity).inflate(R.layout.main_female_act, null);
            activity.setContentView(view);
            initView(view);
            initEvent();
            ButterKnife.bind(activity);
            setTabSelection(TAB_FIRE);
            Intent intent = getIntent();
            // The scan screen opens unless the caller set isGoToLook to true. On a first run the
            // repository is still null at this point, so checkConnect returns false and the scan
            // screen is launched.
            if (intent == null || !intent.getBooleanExtra("isGoToLook", false)) {
                if (!checkConnect()) {
                    Intent lanuchAct = new Intent(this, BlueLaunchAct.class);
                    startActivity(lanuchAct);
                }
            }
            // The built-in period, profile and folk are stored on the first launch only, so later
            // launches keep what the user has stored since.
            if (SpDateSource.getInstance().getCycle() == 0) {
                final UserLaunchRepository subscribe = UserLaunchRepository.getInstance();
                subscribe.saveMenstruation(28, 5, "2017-04-15");
                subscribe.saveUser(null, 26, 165, 60, 0);
                Consumer consumer = new Consumer();
                consumer.setAge(26);
                consumer.setId("1234");
                consumer.setHeight(165);
                consumer.setGender("0");
                SpDateSource.getInstance().saveFolkConsumer(consumer);
            }
            // The repository is created after the connect check, so that check always sees the
            // instance from an earlier run or none.
            BlueService.mBlueDataRepository = BlueDataRepository.newInstance(this);

        } catch (Exception m) {
        }
    }

    private void initEvent() {
        tabRb1.setOnClickListener(this);
        tabRb2.setOnClickListener(this);
        tabRb3.setOnClickListener(this);
    }

    /**
     * The lookups use the inflated view and not the activity, because the layout may have been set
     * on another activity. tabRb1 is the heating tab and tabRb2 the health tab.
     */
    private void initView(View view) {
        frameTabMain = (FrameLayout) view.findViewById(R.id.frame_tab_main);
        tabRb2 = (RadioButton) view.findViewById(R.id.tab_female_healthy);
        tabRb1 = (RadioButton) view.findViewById(R.id.tab_female_fire);
        tabRb3 = (RadioButton) view.findViewById(R.id.tab_female_my);
        tabRgMenu = (RadioGroup) view.findViewById(R.id.tab_rg_menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * position records the chosen tab for onBackPressed. Both fragments are hidden first, and the
     * chosen one is added on first use under the tag that onCreate looks up after a restore, or
     * shown again later. An index that matches neither case only hides, leaving the frame empty.
     */
    @Override
    public void setTabSelection(int index) {
        position = index;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case TAB_HEALTHY:
                if (healthyFemaleFrag == null) {
                    healthyFemaleFrag = new HealthyFemaleFrag();
                    transaction.add(R.id.frame_tab_main, healthyFemaleFrag, "healthy");
                } else {
                    transaction.show(healthyFemaleFrag);
                }
                break;
            case TAB_FIRE:
                if (fireFemaleFrag == null) {
                    fireFemaleFrag = new FireFemaleFrag();
                    // The presenter is not kept here; it is built around the new fragment, as in
                    // the restore path in onCreate.
                    FirePresenter presenter = new FirePresenter(fireFemaleFrag, LocalDataSource.getInstance(), SpDateSource.getInstance(), RemoteDataSource.getInstance());
                    transaction.add(R.id.frame_tab_main, fireFemaleFrag, "fire");
                } else {
                    transaction.show(fireFemaleFrag);
                }
                break;
            default:
                break;
        }

        // Allowing state loss lets a tab switch commit even after the instance state has been
        // saved.
        transaction.commitAllowingStateLoss();
    }


    /**
     * The null checks are needed because each fragment is created only when its tab is first
     * selected.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (healthyFemaleFrag != null) {
            transaction.hide(healthyFemaleFrag);
        }

        if (fireFemaleFrag != null) {
            transaction.hide(fireFemaleFrag);
        }
    }


    /**
     * Tab clicks arrive both through the listeners set in initEvent and through the ButterKnife
     * binding, and each click is passed to the analytics helper after the tab switches.
     */
    @OnClick({R.id.tab_female_healthy, R.id.tab_female_fire, R.id.tab_female_my})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_female_healthy:
                setTabSelection(TAB_HEALTHY);
                break;
            case R.id.tab_female_fire:
                setTabSelection(TAB_FIRE);
                break;
            case R.id.tab_female_my:
                setTabSelection(TAB_MY);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Back is passed to the fragment of the current tab, and super is not called, so this activity
     * does not finish here. The heating fragment is created by initAct before any back press can
     * arrive.
     */
    @Override
    public void onBackPressed() {
        if (position == TAB_FIRE) {
            fireFemaleFrag.onBackPressed();
        } else if (healthyFemaleFrag != null) {
            healthyFemaleFrag.onBackPressed();
        }
    }

    private void showLOCATIONDialog() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
