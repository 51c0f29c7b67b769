/*
 * Device screen for the ring. It shows the ring's address, firmware version and battery level, and
 * offers rescan and disconnect actions. A RingPresenter is built with this view and subscribed one
 * second later. The presenter reports back through showWareAddress, showVersion and showBattery.
 * When connected at creation, battery values also arrive as BasicInfos events on RxBus; otherwise
 * the wave view shows a not-connected title. Rescan and disconnect both close Bluetooth through
 * the presenter, open BlueLaunchAct and finish this screen.
 */
package com.bluetooth.bluetoothdemo.main.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.base.BaseAct;
import com.bluetooth.bluetoothdemo.command.en.BasicInfos;
import com.bluetooth.bluetoothdemo.scan.act.BlueLaunchAct;
import com.bluetooth.bluetoothdemo.service.BlueDataRepository;
import com.bluetooth.bluetoothdemo.service.BlueService;
import com.bluetooth.bluetoothdemo.setting.RingContract;
import com.bluetooth.bluetoothdemo.setting.RingPresenter;
import com.bluetooth.bluetoothdemo.setting.data.RingDataRepository;
import com.bluetooth.bluetoothdemo.utils.bus.RxBus;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.BlueStatusEvent;
import com.bluetooth.bluetoothdemo.view.wheel.WaveLoadingView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RingAct extends BaseAct implements RingContract.View {


    @BindView(R.id.ma_male_waveLoadingView_a)
    WaveLoadingView maleWaveLoadingViewA;
    @BindView(R.id.tv_male_my_ring_mac)
    TextView tvMaleMyRingMac;
    @BindView(R.id.tv_male_my_ring_version)
    TextView tvMaleMyRingVersion;
    @BindView(R.id.tv_my_info_sex)
    TextView tvMyInfoSex;
    @BindView(R.id.bt_male_reScan)
    TextView btMaleReScan;
    @BindView(R.id.bt_male_upRing)
    TextView btMaleUpRing;
    @BindView(R.id.bt_male_disconnect)
    Button btMaleDisconnect;
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Read from the launching intent's gender extra, which defaults to false. It is passed on to
     * BlueLaunchAct only on disconnect.
     */
    protected boolean gender;
    private CompositeSubscription compositeSubscription;
    /**
     * Assigned only through setPresenter. The delayed subscribe and both button actions
     * dereference it.
     */
    private RingContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compositeSubscription = new CompositeSubscription();
        Intent intent = getIntent();

        gender = intent.getBooleanExtra("gender", false);


        // Requires BlueDataRepository.INSTANCE to be set before this screen opens.
        BlueDataRepository.INSTANCE.getSetting();
        View ringFrag = getLayoutInflater().inflate(R.layout.setting_ring_act, null);
        setContentView(ringFrag);
        // Binding to the inflated root fills the @BindView fields, so all view access must come
        // after this line.
        ButterKnife.bind(this, ringFrag);

        new RingPresenter(this, RingDataRepository.getInstance());
        // The Handler is created on the main thread, so subscribe runs there 1000 ms later.
        // setPresenter must have run by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.subscribe();
            }
        }, 1000);
        tv_right.setText("");

        tv_tittle.setText("我的设备");

        if (!checkConnect()){
            maleWaveLoadingViewA.setCenterTitle("未连接");
            maleWaveLoadingViewA.setBottomTitle("");
        }else {
            // Each BasicInfos event updates the centre title with its energe value as a percentage
            // on the main thread. Unlike showBattery, it leaves the wave's progress unchanged.
            compositeSubscription.add(RxBus.getDefault().toObserverable(BasicInfos.class).subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()
            ).subscribe(new Action1<BasicInfos>() {
                @Override
                public void call(BasicInfos basicInfos) {

                    int battery = basicInfos.energe;
                    maleWaveLoadingViewA.setCenterTitle(String.valueOf(battery) + "%");

                }
            }));
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    @OnClick({R.id.bt_male_reScan, R.id.bt_male_upRing, R.id.bt_male_disconnect})
    public void onClick(View view) {
        // bt_male_upRing does nothing beyond tracking. Rescan keeps the device binding and starts
        // the scanner without the gender extra. Disconnect first unbinds the device, then closes
        // Bluetooth and passes gender on.
        switch (view.getId()) {
            case R.id.bt_male_reScan:
                presenter.closeBlue();
                startActivity(new Intent(this, BlueLaunchAct.class));
                finish();
                break;
            case R.id.bt_male_upRing:
                break;
            case R.id.bt_male_disconnect:
                // Dereferences the service's static repository directly, so it must be non-null
                // when disconnect is tapped.
                BlueService.mBlueDataRepository.unBingDevice();
                presenter.closeBlue();
                Intent intent = new Intent(this, BlueLaunchAct.class);
                intent.putExtra("gender", gender);
                startActivity(intent);
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void setPresenter(RingContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showError() {

    }

    @Override
    public void showWareAddress(String address) {
        tvMaleMyRingMac.setText(address);
    }

    /**
     * Sets both the text and the wave progress from one value. For example, 80 shows "80%" with
     * progress 80.
     */
    @Override
    public void showBattery(int battery) {
        maleWaveLoadingViewA.setCenterTitle(String.valueOf(battery) + "%");
        maleWaveLoadingViewA.setProgressValue(battery);
    }

    @Override
    public void showVersion(String version) {
        tvMaleMyRingVersion.setText(version);

    }

    /**
     * Same rule as in MainFemaleAct: true only when the static repository exists and reports
     * MESSAGE_CONNECT.
     */
    public boolean checkConnect() {
        if (BlueService.mBlueDataRepository == null) {
            return false;
        }
        return BlueService.mBlueDataRepository.getConnect() == BlueStatusEvent.MESSAGE_CONNECT;
    }
}
