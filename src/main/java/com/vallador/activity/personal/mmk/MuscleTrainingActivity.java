/*
 * Hosts the pelvic floor muscle training screen, with tabs over a ViewPager of two fragments:
 * biofeedback training and pelvic muscle assessment. On setup it sends a mode command over BLE
 * after a short delay. While the pages are swiped, it sets the shared flags
 * ValladorApplication.soundSwitch and canClose from the page position, and onDestroy sets
 * soundSwitch back to true. A GoogleApiClient is built in onCreate, then connected with an App
 * Indexing view action in onStart and released in onStop.
 */
package com.vallador.activity.personal.mmk;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.personal.mmk.adapter.BasePagerFragmentAdapter;
import com.vallador.activity.personal.mmk.frament.ApparatusFragment;
import com.vallador.activity.personal.mmk.frament.BiontFeedbackFragment;
import com.vallador.activity.personal.mmk.frament.PelvicMuscleAssessFragment;
import com.vallador.engine.ValladorApplication;
import com.vallador.service.BleService;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.tabs.TabLayout;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MuscleTrainingActivity extends MMKBaseActivity {
    private TabLayout tab;
    private ViewPager mViewPager;
    private  List<String> titles;
    /**
     * Created empty here and filled by getFragments; its order gives the page order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private  BasePagerFragmentAdapter mAdapter;
    private GoogleApiClient client;
    private String text;
    @Override
    protected void initVariables() {
        super.initVariables();
        // The layout must be set before initViews, because findViewById there searches this
        // content view.
        setContentView(R.layout.activity_muscle_training);
        registerHeadComponent();
        setTitle("盆底肌训练");
    }

    @Override
    protected void initViews() {
        tab= findViewById(R.id.tab);
        mViewPager=findViewById(R.id.view_pager);
        init();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // canClose is set back to true each time the screen resumes.
        ValladorApplication.canClose=true;

    }

    @Override
    public boolean reConnBle() {
        return false;
    }
    public void init(){
        ValladorApplication.canClose=true;
        // Example: the training-mode command is written 200 ms after this call, and only if BLE is
        // connected at this moment.
        writeCommand(Command.PDJXL.ZYXLMSCommand,200);
        titles=new ArrayList<>();
        titles.add("生物反馈训练");
        titles.add("盆底肌评估");

        // Fragments and titles share indexes: page 0 is the biofeedback fragment with the first
        // title, and page 1 is the assessment fragment with the second.
        mAdapter = new BasePagerFragmentAdapter(getSupportFragmentManager(), getFragments(), titles);
        mViewPager.setAdapter(mAdapter);
        // Builds one tab per adapter page from its title and keeps the tab selection in step with
        // swipes.
        tab.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // i is the position of the leftmost visible page during a scroll; any position
                // other than 2 turns both flags on.
                if (i==2) {
                    ValladorApplication.soundSwitch=false;
                    ValladorApplication.canClose=false;

                }
                else {
                    ValladorApplication.soundSwitch=true;
                    ValladorApplication.canClose=true;
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }
    /**
     * Whether BLE is connected is checked when this is called, not when the delayed runnable runs;
     * handler comes from the base class. When BLE is disconnected, nothing is queued and only a
     * log line is written.
     */
    private void writeCommand(final byte[] command,int delayMillis) {
        if(BleService.isConnected()){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ValladorApplication.getBleService().writeValue(command);
                }
            },delayMillis);
        }else{
            LogUtils.e("蓝牙未连接");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns sound back on, in case it was switched off while swiping.
        ValladorApplication.soundSwitch=true;
    }

    /**
     * Each call appends two new fragments to the same field list, so it is meant to be called
     * once, from init.
     */
    private List<Fragment> getFragments(){
        BiontFeedbackFragment biontFeedbackFragment=new BiontFeedbackFragment();
        PelvicMuscleAssessFragment pelvicMuscleAssessFragment=new PelvicMuscleAssessFragment();
        ApparatusFragment apparatusFragment=new ApparatusFragment();
        fragments.add(biontFeedbackFragment);
        fragments.add(pelvicMuscleAssessFragment);
        return fragments;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so that onStart can connect it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Builds a completed view action for this page; a new instance is built for each start and end
     * call.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("MuscleTraining Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Connects the client before indexing starts; onStop ends indexing before it disconnects,
        // in the reverse order.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
