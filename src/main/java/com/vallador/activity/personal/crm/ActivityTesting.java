/*
 * Runs a timed single-choice exam screen, with one question per page of a ViewPager and a
 * countdown shown as minutes and seconds in the header. For type "ZMD" the questions are fetched
 * directly; for any other type a startExam request first returns a result ID, and only then are
 * the questions fetched. Picking an option grades it at once, updates the right and wrong
 * counters, stores wrong answers in a local table, and moves to the next page. A Timer posts a
 * tick every second to a main-thread Handler that counts the clock down; the timer starts in
 * onResume and stops in onPause. Submitting, either by hand or when time runs out, opens
 * TestCentActivity with the counts and the elapsed time. For non-"ZMD" types the result is first
 * sent to the server.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.vallador.R;
import com.vallador.adapter.TestListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorTestBeanImpl;
import com.vallador.model.TestBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.simplifyspan.SimplifySpanBuild;
import com.vallador.ui.simplifyspan.unit.SpecialLabelUnit;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several lifecycle hooks are overridden here, and the class also handles the submit button click
 * itself.
 */
public class ActivityTesting extends NavigationActivity implements OnClickListener {
    private TextView tv_count;
    private ViewPager pager;
    /**
     * Holds one inflated page view per question, filled in the questions response, so views and
     * testBeans share indexes and sizes.
     */
    private ArrayList<View> views;
    private ArrayList<TestBean> testBeans;
    private String resultId; //考试记录ID
    private TextView tv_error_count, tv_correctCount;
    private TextView tv_submit; //提交
    private DialogOnClickListener dialogOnClickListener;
    private FrameLayout fl_contain;
    private LoadView mLoadView;
    private ValladorTestBeanImpl valladorTestBeanImpl;//考试错题本数据库
    private TextView txt_header;
    /**
     * These three tallies only grow, and only inside the option click handler, which lets
     * views.size() minus both counts give the unanswered total.
     */
    private int errorCount;
    private int correctCount;
    private int gainCent; //获得的分数
    private String type; //考试类别
    /**
     * Read from the intent, and otherwise unused except to pass it on to the result screen.
     */
    private boolean isGZS;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setASContentView(R.layout.activity_testing);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        isShowToast = false;
        fl_contain = (FrameLayout) findViewById(R.id.fl_contain);
        // The load view's "has data" check is true only once the question list has at least one
        // entry.
        mLoadView = new LoadView(this, fl_contain) {
            @Override
            public boolean isHasData() {
                return testBeans != null && testBeans.size() > 0;
            }
        };

        valladorTestBeanImpl = new ValladorTestBeanImpl(mContext);
    }

    @Override
    protected void loadData() {
        // Clears the wrong-answer table before any question is answered, so it only holds this
        // session's mistakes.
        valladorTestBeanImpl.delete();
        isGZS = getIntent().getBooleanExtra("isGZS", isGZS);

        type = getIntent().getStringExtra("type");
        // Throws a NullPointerException if the intent carries no "type" extra. Any value other
        // than "ZMD" takes the two-step startExam path and passes resultId as the field holds it
        // at the time of the call.
        if (type.equals("ZMD")) {
            ConnectionManager.getInstance().requestQueryRandomSubjects(mContext, type, true, networkProcess, mLoadView);
        } else {
            ConnectionManager.getInstance().requestQurystartExam(mContext, type, resultId, networkProcess);
        }
    }

    @Override
    protected void initViews() {
        setTitle();
        views = new ArrayList<View>();
        resultId = getIntent().getStringExtra("resultId");
        txt_header = (TextView) findViewById(R.id.txt_header);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_error_count = (TextView) findViewById(R.id.tv_error_count);
        tv_correctCount = (TextView) findViewById(R.id.tv_correctCount);
        tv_error_count.setText("0");
        tv_correctCount.setText("0");

        tv_submit = (TextView) findViewById(R.id.tv_submit);

        pager = (ViewPager) findViewById(R.id.vPager);
        pager.setCurrentItem(0);
        // Keeps two pages on each side attached. Pages further away go through destroyItem and are
        // rebuilt by instantiateItem, which loses any icon drawn on them.
        pager.setOffscreenPageLimit(2);
        pager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int page) {
                // Page index is zero-based, so for 20 questions page 0 shows "1/20".
                tv_count.setText(page + 1 + "/" + views.size());
                String selected = testBeans.get(page).getSelectedAnswer();
                String correctvalue = testBeans.get(page).getCorrectvalue();

                // A page with a stored answer locks the list again and redraws the right or wrong
                // icon on that option's row, because a rebuilt page starts without it. A page with
                // no answer unlocks clicks.
                if (selected != null) {
                    isPress = true;
                    int position = formatString(selected);
                    if (position != -1) {
                        ListView lv = (ListView) views.get(page).findViewById(R.id.lv_test);
                        LinearLayout layout = (LinearLayout) lv.getChildAt(position);
                        ImageView iv_option = (ImageView) layout.getChildAt(0);
                        if (selected.equals(correctvalue)) {
                            iv_option.setBackgroundResource(R.drawable.icon_right);
                        } else {
                            iv_option.setBackgroundResource(R.drawable.icon_error);
                        }
                    }
                } else {
                    isPress = false;
                }
            }


            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {


            }


            @Override
            public void onPageScrollStateChanged(int arg0) {


            }
        });

    }


    /**
     * 转换选中答案
     *
     * @param selected 选中的答案
     * @return 返回在ListView的位置 以便选中该Item
     */
    public int formatString(String selected) {
        int position = -1;
        // Maps the letters "A" to "F" onto list rows 0 to 5. Any other string stays -1, and
        // onPageSelected then skips the icon.
        switch (selected) {
            case "A":
                position = 0;
                break;
            case "B":
                position = 1;
                break;
            case "C":
                position = 2;
                break;
            case "D":
                position = 3;
                break;
            case "E":
                position = 4;
                break;
            case "F":
                position = 5;
                break;
        }

        return position;
    }

    @Override
    protected void initEvents() {
        tv_submit.setOnClickListener(this);
    }

    private void setTitle() {
        // The header's left click does not leave at once. Like the back button, it opens a dialog
        // whose confirm button calls finish().
        registerHeadComponent("倒计时：60:00", 0, "", 0, new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogOnClickListener = new DialogOnClickListener() {

                    @Override
                    public void onClick(View dialog, int which) {
                        finish();

                    }
                };
                Util.getAlertDialog(mContext, "温馨提示", "您还未交卷，现在离开将使用掉一次考试资格。",
                        "我要离开", "继续做题", dialogOnClickListener).show();


                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        }, "", 0, null);
        header.setRightColor(3);
        changeCommonHeaderBlack();
    }

    @Override
    protected void onPause() {
        // Stopping goes through handlerStopTime with what = 0, while onResume sends what = 1 to
        // start again, so the timer is only ever changed on the handler's thread.
        Message message = new Message();
        message.what = 0;
        handlerStopTime.sendMessage(message);
        super.onPause();
    }

    @Override
    protected void onResume() {
        Message message = new Message();
        message.what = 1;
        handlerStopTime.sendMessage(message);
        super.onResume();
    }

    //处理暂停时间
    private Handler handlerStopTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    stopTime();
                    break;
                case 1:
                    startTime();
                    break;
            }
            super.handleMessage(msg);
        }

    };


    Timer timer;
    TimerTask timerTask;
    /**
     * The clock starts at 60:00 and is kept across pause and resume, so a paused exam continues
     * from where it stopped.
     */
    int minute = 60;
    int second = 0;

    //启动时间
    private void startTime() {
        // A fresh Timer and TimerTask are created whenever stopTime has nulled them, since a
        // cancelled Timer cannot take new tasks.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    handlerTime.sendMessage(message);
                }
            };
        }
        if (timer != null && timerTask != null) {
            // First tick with zero delay, then every 1000 ms. Each tick only posts what = 0 to
            // handlerTime, so the countdown runs on the handler's thread and not on the timer
            // thread.
            timer.schedule(timerTask, 0, 1000);
        }
    }

    //停止时间
    private void stopTime() {
        // Cancels both the Timer and its task and nulls them, which is what allows startTime to
        // build new ones.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    //活动销毁时销毁定时器
    @Override
    protected void onDestroy() {
        stopTime();
        // Moving minute to -1 keeps any tick still queued away from the minute == 0 and second ==
        // 0 branch, so no time-up dialog opens after destroy.
        minute = -1;
        second = -1;
        super.onDestroy();
    }

    boolean isPause = false;
    /**
     * True while the current page already has an answer. The option click handler ignores clicks
     * while it is set, and onPageSelected sets it from the page's stored answer.
     */
    boolean isPress = false;
    boolean isOut = false;
    /**
     * Counts how many ticks have arrived at 00:00, so the time-up dialog is built only on the
     * first of them.
     */
    int isFirst;
    /**
     * 定时器倒时处理
     */
    Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (txt_header == null) {
                return;
            }
            // The text turns red in the last minute, when minute is 0.
            if (minute < 1) {
                txt_header.setTextColor(Color.RED);
            } else {
                txt_header.setTextColor(Color.WHITE);
            }
            if (minute == 0) {
                // At 00:00 the dialog can only be closed through its submit button: "ZMD" shows
                // the result with the full 3600 seconds, and other types send the result to the
                // server first.
                if (second == 0) {
                    isFirst++;
                    if (isFirst == 1) {
                        new AlertDialog(mContext).builder().setMsg("考试时间已到")
                                .setCancelable(false)
                                .setNegativeButton("交卷", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (type.equals("ZMD")) {
                                            showResult(3600);
                                        } else {
                                            ConnectionManager.getInstance().requestInsertEvaluresult(mContext, type, resultId, correctCount, true, networkProcess);
                                        }
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                }).show();
                    }
                    txt_header.setText("倒计时：00:00");
                    // Cancels the timer so no more ticks arrive. The task is only dropped here,
                    // which is enough because the cancelled timer will not run it again.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask = null;
                    }
                } else {
                    // Last minute: for example, minute 0 and second 10 becomes second 9 and shows
                    // "倒计时：00:09".
                    second--;
                    if (second >= 10) {
                        txt_header.setText("倒计时：0" + minute + ":" + second);
                    } else {
                        txt_header.setText("倒计时：0" + minute + ":0" + second);
                    }
                }
            } else {
                // Crossing a minute boundary: 10:00 becomes minute 9 and second 59 and shows
                // "倒计时：09:59". The first tick turns 60:00 into 59:59 the same way. Second is
                // always 59 here, so it never needs a leading zero.
                if (second == 0) {
                    second = 59;
                    minute--;
                    if (minute >= 10) {
                        txt_header.setText("倒计时：" + minute + ":" + second);
                    } else {
                        txt_header.setText("倒计时：0" + minute + ":" + second);
                    }
                } else {
                    // Pads each part to two digits on its own; for example, minute 5 and second 10
                    // becomes "倒计时：05:09".
                    second--;
                    if (second >= 10) {
                        if (minute >= 10) {
                            txt_header.setText("倒计时：" + minute + ":" + second);
                        } else {
                            txt_header.setText("倒计时：0" + minute + ":" + second);
                        }
                    } else {
                        if (minute >= 10) {
                            txt_header.setText("倒计时：" + minute + ":0" + second);
                        } else {
                            txt_header.setText("倒计时：0" + minute + ":0" + second);
                        }
                    }
                }
            }

        }

    };

    @Override
    public void onClick(View arg0) {
        // Only the submit button opens the confirm dialog. The tracking call below runs for any
        // view routed here.
        if (arg0.getId() == R.id.tv_submit) {
            dialogOnClickListener = new DialogOnClickListener() {

                @Override
                public void onClick(View dialog, int which) {
                    if (type.equals("ZMD")) {
                        showResult(elapsedSeconds());
                    } else {
                        ConnectionManager.getInstance().requestInsertEvaluresult(mContext, type, resultId, correctCount, false, networkProcess);
                    }

                }
            };

            // For example, 100 questions with 60 right and 10 wrong leaves 30, so the message
            // reads "您还有30道题没做，确定交卷？". When none are left, the congratulation text is shown
            // instead.
            int count = views.size() - errorCount - correctCount;
            String msg = "您还有" + count + "道题没做，确定交卷？";
            if (count == 0) {
                msg = "恭喜您答完了";
            }
            Util.getAlertDialog(mContext, "提交试卷", msg,
                    "确定", "取消", dialogOnClickListener).show();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
    }


    /**
     * Drops the four-character prefix "倒计时：" of the header and splits the rest into minutes and
     * seconds, so the header must always read that prefix followed by mm:ss. Elapsed seconds are
     * 3600 minus what the header still shows. For "倒计时：45:30" this is 3600 - (45*60 + 30) = 870,
     * which formatTime turns into "14:30".
     */
    private int elapsedSeconds() {
        String time = txt_header.getText().toString();
        String remaining = time.substring(4, time.length());
        String min = remaining.split(":")[0];
        String sec = remaining.split(":")[1];
        int minutesLeft = Integer.parseInt(min);
        int secondsLeft = Integer.parseInt(sec);
        return 3600 - (minutesLeft * 60 + secondsLeft);
    }

    /** The exam's result page opens with the elapsed seconds and the counts. */
    private void showResult(int realityTime) {
        // formatTime expects milliseconds, hence the multiplication by 1000.
        Intent intent = new Intent(mContext, TestCentActivity.class);
        intent.putExtra("time", formatTime(realityTime * 1000));
        // errorCount and notDoCount go out as strings but correctCount and gainCent as ints, so
        // the receiving screen has to read each extra with the matching type.
        intent.putExtra("errorCount", "" + errorCount);
        intent.putExtra("correctCount", correctCount);
        intent.putExtra("type", type);
        intent.putExtra("notDoCount", "" + (views.size() - errorCount - correctCount));
        intent.putExtra("gainCent", gainCent);
        intent.putExtra("isGZS", isGZS);
        startActivity(intent);
        // Closes the exam screen so going back from the result screen does not return to it.
        finish();
    }

    public String formatTime(int time) {
        // Takes milliseconds and returns mm:ss with both parts padded. For example, 65000 becomes
        // 65 seconds, which gives "01:05", and 3600000 gives "60:00".
        int second = time / 1000;
        String result = "";
        if (second / 60 < 10) {
            result += "0";
        }
        result += second / 60 + ":";
        if (second % 60 < 10) {
            result += "0";
        }

        result += second % 60;

        return result;
    }


    /**
     * Serves the pre-inflated views in place of creating new ones, and binds the title and options
     * every time a page is attached.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page view but keeps it in views, so instantiateItem can reuse and bind
            // it again later.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            TextView txt_title = (TextView) view.findViewById(R.id.tv_test_type);

            SimplifySpanBuild build = new SimplifySpanBuild(mContext);
            SpecialLabelUnit specialLabelUnit = new SpecialLabelUnit("单选题",
                    Color.parseColor("#993399"), DeviceHelper.dip2px(mContext, 15), 0);
            specialLabelUnit.showBorder(Color.parseColor("#993399"), 2);
            specialLabelUnit.setPadding(10);
            specialLabelUnit.setGravity(SpecialLabelUnit.GRAVITY_CENTER);
            build.append(specialLabelUnit);
            build.append("　" + testBeans.get(position).getTitle());
            txt_title.setText(build.build());

            ListView lv = (ListView) view.findViewById(R.id.lv_test);
            ArrayList<String> list = new ArrayList<String>();
            final TestBean testBean = testBeans.get(position);
            try {
                // Only keys "A" to "D" are read. A missing key makes getString throw, so that
                // option and every later one are left out, while options that StringHelper.isNull
                // flags are skipped. Row positions then match the letters used by formatPositon.
                JSONObject object = new JSONObject(testBean.getOptionjson());
                if (!StringHelper.isNull(object.getString("A"))) {
                    list.add(object.getString("A"));
                }
                if (!StringHelper.isNull(object.getString("B"))) {
                    list.add(object.getString("B"));
                }
                if (!StringHelper.isNull(object.getString("C"))) {
                    list.add(object.getString("C"));
                }
                if (!StringHelper.isNull(object.getString("D"))) {
                    list.add(object.getString("D"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String correctAnswter = testBean.getCorrectvalue();
            TestListAdapter adapter = new TestListAdapter(mContext, list);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only one answer is allowed per page. A repeat click is tracked but changes
                    // nothing.
                    if (isPress) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    isPress = true;
                    String selectedContent = formatPositon(position);
                    testBean.setSelectedAnswer(selectedContent); //记录每一题的选中答案
                    ImageView iv_option = (ImageView) view.findViewById(R.id.iv_option);
                    // Grades by comparing the correct letter with the letter made from the clicked
                    // row. For example, row 2 gives "C".
                    if (correctAnswter.equals(selectedContent)) {
                        iv_option.setBackgroundResource(R.drawable.icon_right);
                        correctCount++;

                        // Throws NumberFormatException if the score value is not a whole number,
                        // after correctCount has already gone up.
                        gainCent += Integer.valueOf(testBean.getScorevalue());
                        tv_correctCount.setText(correctCount + "");
                    } else {
                        iv_option.setBackgroundResource(R.drawable.icon_error);
                        errorCount++;
                        tv_error_count.setText(errorCount + "");
                        // Wrong answers record the chosen letter on the bean and are saved to the
                        // local table cleared in loadData.
                        testBean.setErrorAnswer(selectedContent);
                        valladorTestBeanImpl.insert(testBean);
                    }
                    // On the last page a notice is shown, and the delayed step below then asks for
                    // a page past the end, which the ViewPager clamps to the last one.
                    if (pager.getCurrentItem() == testBeans.size() - 1) {

                        new AlertDialog(mContext).builder()
                                .setMsg("已经是最后一题了，交卷后可立即查看\n成绩")
                                .setNegativeButton("知道了", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                }).show();
                    }
                    // The 200 ms delay leaves the right or wrong icon on screen briefly before the
                    // page turns.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            pager.setCurrentItem(pager.getCurrentItem() + 1);
                        }
                    }, 200);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });

            container.addView(view);
            return view;
        }

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Each response is routed by comparing its command string with one of three fixed paths.
        if (response.getCommand() == "au_evaluresult/1.9.0/insertEvaluresult") {
            int realityTime = elapsedSeconds();

            // The threshold counts correct answers, not points. For "AU" or "WB" exams with at
            // least 80 correct, a status flag of "1" is stored before the result screen opens.
            if (correctCount >= 80) {
                if (type.equals("AU")) {
                    SharedPreferencesHelper.getSharedPreferences().edit().putString("authenstatus", "1").commit();
                }

                if (type.equals("WB")) {
                    SharedPreferencesHelper.getSharedPreferences().edit().putString("wbStatus", "1").commit();
                }

            }
            showResult(realityTime);
        } else if (response.getCommand() == "au_subject/1.9.0/queryRandomSubjects") {
            // Builds one page view per question, so the page counter and every count above use the
            // size of this list.
            testBeans = (ArrayList<TestBean>) response.getContent();
            for (int i = 0; i < testBeans.size(); i++) {
                View view = View.inflate(mContext, R.layout.item_viewpager_test, null);
                views.add(view);
            }
            MyAdapter adapter = new MyAdapter();
            pager.setAdapter(adapter);
            tv_count.setText("1/" + views.size());
        } else if (response.getCommand() == "au_evaluresult/1.9.0/startExam") {
            resultId = (String) response.getContent();
            // With no result ID the questions are never requested and submitting is disabled.
            // Otherwise the questions are fetched next, completing the two-step start.
            if (StringHelper.isNull(resultId)) {
                Util.showToast(mContext, "服务器异常，请稍后考试");
                tv_submit.setClickable(false);
            } else {
                ConnectionManager.getInstance().requestQueryRandomSubjects(mContext, type, true, networkProcess, mLoadView);
            }
        }


    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; leaving only happens through the dialog's
        // confirm button.
        dialogOnClickListener = new DialogOnClickListener() {
            @Override
            public void onClick(View dialog, int which) {
                finish();
            }
        };
        Util.getAlertDialog(mContext, "温馨提示", "您还未交卷，现在离开将使用掉一次考试资格。",
                "我要离开", "继续做题", dialogOnClickListener).show();

    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Any failed request only shows the server's message. The exam state is left as it was.
        Util.showToast(mContext, response.getMsg());
    }


    private String formatPositon(int position) {
        // The inverse of formatString: rows 0 to 5 become "A" to "F", and any other row gives "",
        // which never matches a correct letter.
        String result = "";
        switch (position) {
            case 0:
                result = "A";
                break;
            case 1:
                result = "B";
                break;
            case 2:
                result = "C";
                break;
            case 3:
                result = "D";
                break;
            case 4:
                result = "E";
                break;
            case 5:
                result = "F";
                break;
            default:
                result = "";
        }
        return result;
    }

}
