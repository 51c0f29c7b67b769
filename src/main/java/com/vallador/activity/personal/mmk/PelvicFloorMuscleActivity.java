/*
 * Drives a pelvic-floor training screen that pages through thirteen programs, ten fixed and three
 * custom, and keeps a Bluetooth device set to the program on screen. initVariables inflates and
 * binds the layout, then init builds the tab pager and sends the first program, and the first
 * page's plan and month records are fetched. Each page change writes a timed command sequence
 * through sendCommand and writeCommand on the shared handler. The first time a page is shown, it
 * also requests that page's plan and records. Network answers come back through onNetworkAction,
 * which hands them to the fragment of the page showing at that moment, and onRestart repeats the
 * command sequence for the current page.
 */
package com.vallador.activity.personal.mmk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.personal.mmk.adapter.PelvicMuscleAdapter;
import com.vallador.activity.personal.mmk.frament.MuscleCustom2Fragment;
import com.vallador.activity.personal.mmk.frament.MuscleCustom3Fragment;
import com.vallador.activity.personal.mmk.frament.MuscleCustomFragment;
import com.vallador.activity.personal.mmk.frament.MuscleP10Fragment;
import com.vallador.activity.personal.mmk.frament.MuscleP1Fragment;
import com.vallador.activity.personal.mmk.frament.MuscleP2Fragment;
import com.vallador.activity.personal.mmk.frament.MuscleP3Fragment;
import com.vallador.activity.personal.mmk.frament.MuscleP4Fragment;
import com.vallador.activity.personal.mmk.frament.MuscleP5Fragment;
import com.vallador.activity.personal.mmk.frament.MuscleP6Fragment;
import com.vallador.activity.personal.mmk.frament.MuscleP7Fragment;
import com.vallador.activity.personal.mmk.frament.MuscleP8Fragment;
import com.vallador.activity.personal.mmk.frament.MuscleP9Fragment;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.ConnectionManager;
import com.vallador.service.BleService;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.flyco.tablayout.SlidingTabLayout;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;
import com.lidroid.xutils.util.LogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ys.module.title.TitleBar;
import com.ys.module.utils.ActivityCollectorUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * 盆底肌功能 训练
 * */
public class PelvicFloorMuscleActivity extends MMKBaseActivity {

    /**
     * Message code the disconnect dialog is given along with the handler; the handler acts only on
     * this value, by calling ActivityCollectorUtils.finishAll2.
     */
    private static final int BLUETOOTH_DISCONNECT_CLOSE_MACHIE = 1002;

    /**
     * The thirteen page fragments, in the same order as titles; the adapter pairs them by index,
     * and the page indices used in onPageSelected, onNetworkAction and onRestart's mode table all
     * assume this order.
     */
    private List<Fragment> fragments;
    @BindView(R.id.tb_title)
    TitleBar titleBar;
    private List<String> titles;
    /**
     * Built once in init from fragments and titles and set on the pager; the tab strip reads its
     * pages from the pager.
     */
    private PelvicMuscleAdapter mAdapter;
    @BindView(R.id.tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ll_title_left)
    LinearLayout ll_title_left;
    /**
     * Load view over the fl_load_mmk area, used only for the first page's requests; later pages
     * each get a new LoadWindow instead. Its isHasData always answers true.
     */
    private LoadView mLoadView;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Each page fragment is kept in its own field so onNetworkAction can forward a response
     * straight to the page that is showing.
     */
    private MuscleP1Fragment p1Fragment;
    private MuscleP2Fragment p2Fragment;
    private MuscleP3Fragment p3Fragment;
    private MuscleP4Fragment p4Fragment;
    private MuscleP5Fragment p5Fragment;
    private MuscleP6Fragment p6Fragment;
    private MuscleP7Fragment p7Fragment;
    private MuscleP8Fragment p8Fragment;
    private MuscleP9Fragment p9Fragment;
    private MuscleP10Fragment p10Fragment;

    private MuscleCustomFragment c1Fragment;
    private MuscleCustom2Fragment c2Fragment;
    private MuscleCustom3Fragment c3Fragment;

    /**
     * One flag per page, true until that page's plan and records have been requested once; page 0
     * uses isFirst in initVariables, pages 1 to 12 use the rest in onPageSelected.
     */
    private boolean isFirst;         // 判断是否第一次进入
    private boolean isSecond;
    private boolean isThird;
    private boolean isFourth;
    private boolean isFive;
    private boolean isSix;
    private boolean isSeven;
    private boolean isEight;
    private boolean isNine;
    private boolean isTen;
    private boolean isEleven;
    private boolean isTwelve;
    private boolean isThirteen;

    @Override
    protected void initEvents() {

    }

    /**
     * Runs the screen's setup in a fixed order: layout, first-fetch flags, view binding, load
     * view, pager and first device commands, then the first page's requests.
     */
    @Override
    protected void initVariables() {
        super.initVariables();
        // The layout must be set before ButterKnife.bind, since binding looks the annotated views
        // up in the content view; init in turn needs those bound views.
        setContentView(R.layout.activity_pelvic_floor_muscle);
        isFirst=true;
        isSecond=true;
        isThird=true;
        isFourth=true;
        isFive=true;
        isSix=true;
        isSeven=true;
        isEight=true;
        isNine=true;
        isTen=true;
        isEleven=true;
        isTwelve=true;
        isThirteen=true;
        ButterKnife.bind(this);

        mLoadView = new LoadView(this,findViewById(R.id.fl_load_mmk)) {
            @Override
            public boolean isHasData() {
                return true;
            }
        };

        // Called only after binding and after mLoadView exists, because it uses titleBar,
        // ll_title_left, mViewPager and tabLayout.
        init();

        // isFirst is set true just above, so the p1 plan and the current month's records are
        // requested each time initVariables runs.
        if(isFirst){//默认是p1的加载第一页
            isFirst=false;

            // Asked once the pager has made the p1 page's view, which the answers fill.
            mViewPager.post(() -> {
            // 先请求p1课程列表
            ConnectionManager.getInstance().getPlan(mContext,"p1",true,this.networkProcess,mLoadView);

            // 再请求p1训练记录
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            // The records request is keyed by the current year and month, four digits, a hyphen,
            // then two digits, taken from the device clock.
            String date = format.format(new Date());

            ConnectionManager.getInstance().getRecordsHome(mContext,date,true,this.networkProcess,mLoadView);
            });


        }

    }

    @Override
    protected void loadData() {

    }

    /**
     * Reselects the program of the page that is showing, with the same time that page sends when
     * selected. The time write is posted at 200 ms, after the mode command from sendCommand.
     */
    @Override
    protected void onRestart() {
        // After super.onRestart, the device is sent the same program the current page would send
        // if selected again, so it matches the screen after the activity comes back.
        super.onRestart();
        // The current page index selects the row of the table below, so the table must keep the
        // thirteen commands in page order; index 10 to 12 map to the three custom settings.
        final int page = mViewPager.getCurrentItem();
        byte[][] modes = {Command.BDJKF.P1Command, Command.BDJKF.P2Command, Command.BDJKF.P3Command,
                Command.BDJKF.P4Command, Command.BDJKF.P5Command, Command.BDJKF.P6Command,
                Command.BDJKF.P7Command, Command.BDJKF.P8Command, Command.BDJKF.P9Command,
                Command.BDJKF.P10Command, Command.BDJKF.SELFSETTING1, Command.BDJKF.SELFSETTING2,
                Command.BDJKF.SELFSETTING3};
        sendCommand(modes[page]);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Page 5, the P6 program, is the only page sent 35; every other page is sent 25,
                // the same values onPageSelected uses.
                writeCommand(Command.BDJKF.setTime(page == 5 ? 35 : 25),200);
            }
        }, 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the application-wide canClose flag each time this screen comes to the front.
        ValladorApplication.canClose=true;
    }

    @Override
    protected void initViews() {

    }


    /**
     * Listens on the app-local broadcast manager, obtained with the application context, for the
     * single disconnect action named below; receiver handles it.
     */
    private void initReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this.getApplicationContext());

        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.yscoco.ysframework.ble.BleService.ACTION_STATE_DISCONNECTED");
        localBroadcastManager.registerReceiver(receiver, myIntentFilter);
    }

    /**
     * Reports each broadcast to the analytics push helper first, then reacts by action string.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            switch (action) {
                // On disconnect it opens the close-machine dialog, giving it this activity's
                // handler and the BLUETOOTH_DISCONNECT_CLOSE_MACHIE code so the dialog can post
                // back to handleMessage.
                case "com.yscoco.ysframework.ble.BleService.ACTION_STATE_DISCONNECTED":
                    // 蓝牙断开连接，弹出关机提示框
                    DialogUtils.crateDialogForCloseMachine(PelvicFloorMuscleActivity.this,BLUETOOTH_DISCONNECT_CLOSE_MACHIE,handler);
                    break;
            }
        }
    };

    /**
     * Created with the no-argument Handler constructor while the activity is built, so it is tied
     * to the main thread's looper; every delayed device write in this class is posted here,
     * keeping writes on that thread and in post order.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other message code passes through with no action beyond the base handling.
            if (msg.what == BLUETOOTH_DISCONNECT_CLOSE_MACHIE) {
                ActivityCollectorUtils.finishAll2();
            }
        }
    };

    /**
     * Sets up the title, tabs and pager, and puts the device on program P1 with time 25. The pager
     * does not report its starting page through onPageSelected, so page 0's commands are sent here
     * directly.
     */
    public  void init(){
        // Timeline from this call: the BDJKF command at once, P1Command at 100 ms from
        // sendCommand, then setTime(25) at 200 ms from the post below, so the time follows the
        // program.
        sendCommand(Command.BDJKF.P1Command);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                writeCommand(Command.BDJKF.setTime(25),100);
            }
        }, 200);

        Log.d("hhhh", "sendCommand: ");
        titleBar.setTitle(R.string.pelvic_muscle_recovery_text);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        // Tab labels, one per fragment in the same index order; the lists must stay the same
        // length, thirteen, for the adapter and the page switches to line up.
        titles.add("P1(缓解疼痛)");
        titles.add("P2(压力性)");
        titles.add("P3(压力性)");
        titles.add("P4(急迫性)");
        titles.add("P5(频率/急迫性)");
        titles.add("P6(骨盆腔底疲劳)");
        titles.add("P7(养宫)");
        titles.add("P8(盆底)");
        titles.add("P9(收缩)");
        titles.add("P10(提肛)");
        titles.add("自定义1");
        titles.add("自定义2");
        titles.add("自定义3");

        // The left title area closes this screen, then reports the click to the analytics helper.
        ll_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PelvicFloorMuscleActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        p1Fragment = new MuscleP1Fragment();
        p2Fragment= new MuscleP2Fragment();
        p3Fragment = new MuscleP3Fragment();
        p4Fragment =  new MuscleP4Fragment();
        p5Fragment = new MuscleP5Fragment();
        p6Fragment =  new MuscleP6Fragment();
        p7Fragment = new MuscleP7Fragment();
        p8Fragment =  new MuscleP8Fragment();
        p9Fragment =  new MuscleP9Fragment();
        p10Fragment = new MuscleP10Fragment();
        c1Fragment = new MuscleCustomFragment();
        c2Fragment = new MuscleCustom2Fragment();
        c3Fragment = new MuscleCustom3Fragment();


        fragments.add(p1Fragment);
        fragments.add(p2Fragment);
        fragments.add(p3Fragment);
        fragments.add(p4Fragment);
        fragments.add(p5Fragment);
        fragments.add(p6Fragment);
        fragments.add(p7Fragment);
        fragments.add(p8Fragment);
        fragments.add(p9Fragment);
        fragments.add(p10Fragment);
        fragments.add(c1Fragment);
        fragments.add(c2Fragment);
        fragments.add(c3Fragment);

        mAdapter=new PelvicMuscleAdapter(this.getSupportFragmentManager(),fragments,titles);

        mViewPager.setAdapter(mAdapter);
        // The tab strip is attached after the adapter is set, since it reads page count and titles
        // from the pager's adapter.
        tabLayout.setViewPager(mViewPager);

        // Listener is added after setAdapter, so it fires only on later page changes, not for the
        // starting page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                LogUtils.e("position"+i);
                // Page 0 sends P1Command and time 25, mirroring init.
                if(i==0){
                    sendCommand(Command.BDJKF.P1Command);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeCommand(Command.BDJKF.setTime(25),200);
                        }
                    }, 200);


                }else if(i==1){
                    // Flag is cleared before the requests are made, so a page only fetches once
                    // per activity even if the user swipes back to it; each request gets its own
                    // LoadWindow.
                    if(isSecond){
                        isSecond=false;
                        ConnectionManager.getInstance().getPlan(mContext,"p2",true,networkProcess,new LoadWindow(mContext));
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                        String date = format.format(new Date());
                        ConnectionManager.getInstance().getRecordsHome(mContext,date,true,networkProcess,new LoadWindow(mContext));
                    }

                    // Same timing on every page: BDJKF at 0 ms, program command at 100 ms, time at
                    // 200 ms.
                    sendCommand(Command.BDJKF.P2Command);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeCommand(Command.BDJKF.setTime(25),200);
                        }
                    }, 200);

                }else if(i==2){
                    if(isThird){
                        isThird=false;
                        ConnectionManager.getInstance().getPlan(mContext,"p3",true,networkProcess,new LoadWindow(mContext));
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                        String date = format.format(new Date());
                        ConnectionManager.getInstance().getRecordsHome(mContext,date,true,networkProcess,new LoadWindow(mContext));
                    }

                    sendCommand(Command.BDJKF.P3Command);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeCommand(Command.BDJKF.setTime(25),200);
                        }
                    }, 200);

                }else if(i==3){
                    if(isFourth){
                        isFourth=false;
                        ConnectionManager.getInstance().getPlan(mContext,"p4",true,networkProcess,new LoadWindow(mContext));
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                        String date = format.format(new Date());
                        ConnectionManager.getInstance().getRecordsHome(mContext,date,true,networkProcess,new LoadWindow(mContext));
                    }

                    sendCommand(Command.BDJKF.P4Command);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeCommand(Command.BDJKF.setTime(25),200);
                        }
                    }, 200);

                }else if(i==4){
                    if(isFive){
                        isFive=false;
                        ConnectionManager.getInstance().getPlan(mContext,"p5",true,networkProcess,new LoadWindow(mContext));
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                        String date = format.format(new Date());
                        ConnectionManager.getInstance().getRecordsHome(mContext,date,true,networkProcess,new LoadWindow(mContext));
                    }

                    sendCommand(Command.BDJKF.P5Command);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeCommand(Command.BDJKF.setTime(25),200);
                        }
                    }, 200);

                }else if(i==5){
                    // Page 5 (P6) is the one page whose time command is 35 instead of 25;
                    // onRestart copies this rule.
                    if(isSix){
                        isSix=false;
                        ConnectionManager.getInstance().getPlan(mContext,"p6",true,networkProcess,new LoadWindow(mContext));
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                        String date = format.format(new Date());
                        ConnectionManager.getInstance().getRecordsHome(mContext,date,true,networkProcess,new LoadWindow(mContext));
                    }

                    sendCommand(Command.BDJKF.P6Command);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeCommand(Command.BDJKF.setTime(35),200);
                        }
                    }, 200);


                }else if(i==6){
                    if(isSeven){
                        isSeven=false;
                        ConnectionManager.getInstance().getPlan(mContext,"p7",true,networkProcess,new LoadWindow(mContext));
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                        String date = format.format(new Date());
                        ConnectionManager.getInstance().getRecordsHome(mContext,date,true,networkProcess,new LoadWindow(mContext));
                    }

                    sendCommand(Command.BDJKF.P7Command);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeCommand(Command.BDJKF.setTime(25),200);
                        }
                    }, 200);

                }else if(i==7){
                    if(isEight){
                        isEight=false;
                        ConnectionManager.getInstance().getPlan(mContext,"p8",true,networkProcess,new LoadWindow(mContext));
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                        String date = format.format(new Date());
                        ConnectionManager.getInstance().getRecordsHome(mContext,date,true,networkProcess,new LoadWindow(mContext));
                    }

                    sendCommand(Command.BDJKF.P8Command);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeCommand(Command.BDJKF.setTime(25),200);
                        }
                    }, 200);

                }else if(i==8){
                    if(isNine){
                        isNine=false;
                        ConnectionManager.getInstance().getPlan(mContext,"p9",true,networkProcess,new LoadWindow(mContext));
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                        String date = format.format(new Date());
                        ConnectionManager.getInstance().getRecordsHome(mContext,date,true,networkProcess,new LoadWindow(mContext));
                    }

                    sendCommand(Command.BDJKF.P9Command);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeCommand(Command.BDJKF.setTime(25),200);
                        }
                    }, 200);


                }else if(i==9){
                    if(isTen){
                        isTen=false;
                        ConnectionManager.getInstance().getPlan(mContext,"p10",true,networkProcess,new LoadWindow(mContext));
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                        String date = format.format(new Date());
                        ConnectionManager.getInstance().getRecordsHome(mContext,date,true,networkProcess,new LoadWindow(mContext));
                    }

                    sendCommand(Command.BDJKF.P10Command);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeCommand(Command.BDJKF.setTime(25),200);
                        }
                    }, 200);

                }else if(i==10){
                    if(isEleven){
                        isEleven=false;
                        // The three custom pages request plans under the keys zdy1, zdy2 and zdy3
                        // rather than a p-number.
                        ConnectionManager.getInstance().getPlan(mContext,"zdy1",true,networkProcess,new LoadWindow(mContext));
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                        String date = format.format(new Date());
                        ConnectionManager.getInstance().getRecordsHome(mContext,date,true,networkProcess,new LoadWindow(mContext));
                    }

                    // Custom pages send the SELFSETTING commands as their program, then the time
                    // of 25 like the fixed pages.
                    sendCommand(Command.BDJKF.SELFSETTING1);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeCommand(Command.BDJKF.setTime(25),200);
                        }
                    }, 200);

                }else if(i==11){
                    if(isTwelve){
                        isTwelve=false;
                        ConnectionManager.getInstance().getPlan(mContext,"zdy2",true,networkProcess,new LoadWindow(mContext));
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                        String date = format.format(new Date());
                        ConnectionManager.getInstance().getRecordsHome(mContext,date,true,networkProcess,new LoadWindow(mContext));
                    }

                    sendCommand(Command.BDJKF.SELFSETTING2);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeCommand(Command.BDJKF.setTime(25),200);
                        }
                    }, 200);

                } else if(i==12){
                    if(isThirteen){
                        isThirteen=false;
                        ConnectionManager.getInstance().getPlan(mContext,"zdy3",true,networkProcess,new LoadWindow(mContext));
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                        String date = format.format(new Date());
                        ConnectionManager.getInstance().getRecordsHome(mContext,date,true,networkProcess,new LoadWindow(mContext));
                    }

                    sendCommand(Command.BDJKF.SELFSETTING3);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeCommand(Command.BDJKF.setTime(25),200);
                        }
                    }, 200);

                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }


/*
* 修改TabLayout中指定tab的宽度
* */
    private void tablayoutSet(final int none) {
        // Posted to the tab layout so it runs on the UI thread after the tabs have been laid out
        // and their views exist.
        tabLayout.post(new Runnable() { @Override public void run() {
            try {
                //拿到tabLayout的mTabStrip属性
                Field mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
                mTabStrip.setAccessible(true);

                LinearLayout mTabsLinearLayout = (LinearLayout) mTabStrip.get(tabLayout);

                // Holds 41 dp converted to pixels for this screen's density, used as the margin on
                // each side of the chosen tab.
                int dp10 = DeviceHelper.dip2px(getApplicationContext(), 41);

                // none is the zero-based index of the tab to resize among the strip's children.
                View tabView = mTabsLinearLayout.getChildAt(none);

                // The tab view's private mTextView field is read the same way to get the label
                // whose width sets the tab's width.
                Field mTextView = tabView.getClass().getDeclaredField("mTextView");
                mTextView.setAccessible(true);

                TextView mTextView2 = (TextView) mTextView.get(tabView);

                // Padding is removed so the tab's width can equal its text width, with spacing
                // coming from the margins alone.
                tabView.setPadding(0, 0, 0, 0);

                //获取到文字的宽度
                int width = mTextView2.getWidth();
                // A width of 0 means the label has not been laid out yet; measure(0, 0) passes
                // unspecified size specs, so the measured width is the text's natural width.
                if (width == 0) {
                    mTextView2.measure(0, 0);
                    width = mTextView2.getMeasuredWidth();
                }

                //设置tab左右间距为41dp
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // The tab becomes exactly as wide as its label, with 41 dp on each side; for a
                // label 120 px wide on a 3x screen that is 120 px plus 123 px on each side.
                params.width = width;
                params.leftMargin = dp10;
                params.rightMargin = dp10;
                tabView.setLayoutParams(params);

                tabView.invalidate();

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        });
    }

    /**
     * Writes one command to the shared BLE service only when BleService reports a connection;
     * otherwise the command is dropped and a log line is written. If the first writeValue returns
     * false it is tried exactly once more, and the second result is ignored.
     */
    private void writeCommand(final byte[] command, final int delay){
        if(BleService.isConnected()){
            if(!ValladorApplication.getBleService().writeValue(command)){
                ValladorApplication.getBleService().writeValue(command);
            }
        } else {
            LogUtils.e("蓝牙未连接");
        }
    }

    /**
     * Sends the BDJKF command at once, then the given program command 100 ms later through the
     * handler, so the device gets the mode command before the program. Callers post their time
     * command at 200 ms so it arrives after both.
     */
    private void sendCommand(final byte[] command) {
        writeCommand(Command.BDJKF.BDJKFCommand,100);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                writeCommand(command,50);
            }
        },100);
    }

    /**
     * After the base handling, each response goes to the fragment of the page showing when it
     * arrives, not the page that made the request. If the user has swiped on before a reply comes
     * back, the newly shown page receives it. Null checks cover a call before init has created the
     * fragments.
     */
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);

        switch (mViewPager.getCurrentItem()) {
            case 0:
                if (p1Fragment != null) {
                    p1Fragment.onNetworkAction(response);
                }
                break;
            // Cases follow the page order set in init: 0 to 9 for P1 to P10, 10 to 12 for the
            // three custom fragments.
            case 1:
                if (p2Fragment != null) {
                    p2Fragment.onNetworkAction(response);
                }
                break;
            case 2:
                if (p3Fragment != null) {
                    p3Fragment.onNetworkAction(response);
                }
                break;
            case 3:
                if (p4Fragment != null) {
                    p4Fragment.onNetworkAction(response);
                }

                break;
            case 4:
                if (p5Fragment != null) {
                    p5Fragment.onNetworkAction(response);
                    break;
                }
            case 5:
                if (p6Fragment != null) {
                    p6Fragment.onNetworkAction(response);
                }
                break;
            case 6:
                if (p7Fragment != null) {
                    p7Fragment.onNetworkAction(response);
                }
                break;

            case 7:
                if (p8Fragment != null) {
                    p8Fragment.onNetworkAction(response);
                }
                break;
            case 8:
                if (p9Fragment != null) {
                    p9Fragment.onNetworkAction(response);
                }
                break;
            case 9:
                if (p10Fragment != null) {
                    p10Fragment.onNetworkAction(response);
                }
                break;
            case 10:
                if (c1Fragment != null) {
                    c1Fragment.onNetworkAction(response);
                }
                break;
            case 11:
                if (c2Fragment != null) {
                    c2Fragment.onNetworkAction(response);
                }
                break;
            case 12:
                if (c3Fragment != null) {
                    c3Fragment.onNetworkAction(response);
                }

                break;
            // The pager has only thirteen pages, so other indices are ignored.
            default:
                break;
        }
    }

    /**
     * After the base failure handling, the response's message is shown to the user as a toast.
     */
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);

        Util.showToast(mContext, response.getMsg());
    }


    /**
     * Answers false to the base class's reConnBle query for this screen, whatever the connection
     * state.
     */
    @Override
    public boolean reConnBle() {
        return false;
    }
}
