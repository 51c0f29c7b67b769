/*
 * Scores the most recent menstrual period from per-day calendar records and shows the result.
 * onCreate first runs getFen. It picks the current month if a period day is already recorded up to
 * today, and otherwise the month before. It then fills four score fields: pain (tfen), flow
 * (lfen), duration (dfen) and cycle length (chafen). initViews must run after that, because it
 * only reads those fields to fill the wave gauge, labels, status icons and the abnormal count.
 * Tapping back closes the screen, and tapping the current-period row opens PingFenAct.
 */
package com.bluetooth.bluetoothdemo.zyactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableCalendar;
import com.bluetooth.bluetoothdemo.main.data.CalendarDataRepository;
import com.bluetooth.bluetoothdemo.utils.TrackDate;
import com.bluetooth.bluetoothdemo.view.WaveView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class FenxiAct extends Activity implements View.OnClickListener {

    ImageButton fenxi_back;
    LinearLayout fenxi_benci_layout;

    TextView tv_date, tv_yichang, tv_p_liuliang, tv_p_tongjing, tv_p_zhouqi;
    ImageView iv_z_liuliang, iv_z_tongjing, iv_z_zhouqi;
    WaveView waveView;
    ImageView iv_ll_t, iv_tj_t, iv_zq_t;
    /**
     * Cycle-length score. It reaches at most 70 once getMenstruationChaDays adds its fixed 40, and
     * it stays 0 until getFen runs.
     */
    int chafen = 0;
    String zReprot = "正常";
    /**
     * Days the period came before (tqDays) or after (tcDays) the 28-day mark; a single run sets at
     * most one of the two.
     */
    int tqDays = 0;
    int tcDays = 0;

    /**
     * Duration score from getStay, 16 at best.
     */
    int dfen = 0;
    /**
     * Year-less date range label such as MM.dd - MM.dd; it stays empty when no start or end date
     * was found.
     */
    String date = "";


    //流量相关
    int lfen = 0;
    String lReport = "正常";

    /**
     * Pain score, 7 at best; tReport keeps 无痛 unless getTjingInfo sees an average above 1.
     */
    int tfen = 0;
    String tReport = "无痛";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.zy_fenxi, null);
        setContentView(view);
        ButterKnife.bind(this);

        getFen();
        initViews();

    }

    private void initViews() {
        fenxi_back = (ImageButton) findViewById(R.id.fenxi_back);
        fenxi_benci_layout = (LinearLayout) findViewById(R.id.fenxi_benci_layout);
        tv_date = (TextView) findViewById(R.id.fenxi_date);
        tv_yichang = (TextView) findViewById(R.id.fenxi_yichang);
        tv_p_liuliang = (TextView) findViewById(R.id.fenxi_p_liuliang);
        tv_p_tongjing = (TextView) findViewById(R.id.fenxi_p_tongjing);
        tv_p_zhouqi = (TextView) findViewById(R.id.fenxi_p_zhouqi);
        iv_z_liuliang = (ImageView) findViewById(R.id.fenxi_z_liuliang);
        iv_z_tongjing = (ImageView) findViewById(R.id.fenxi_z_tongjing);
        iv_z_zhouqi = (ImageView) findViewById(R.id.fenxi_z_zhouqi);
        waveView = (WaveView) findViewById(R.id.fenxi_wv);
        iv_ll_t = (ImageView) findViewById(R.id.fenxi_ll_t);
        iv_tj_t = (ImageView) findViewById(R.id.fenxi_tj_t);
        iv_zq_t = (ImageView) findViewById(R.id.fenxi_zq_t);
        // Sum of the four scores, so the best case is 7 + 7 + 70 + 16 = 100.
        waveView.setWaterProgress(lfen + tfen + chafen + dfen);
        tv_date.setText(date);
        tv_p_liuliang.setText(lReport);
        tv_p_tongjing.setText(tReport);
        tv_p_zhouqi.setText(zReprot);
        // Duration is left out of this count; only flow, pain and cycle are checked against their
        // full scores.
        tv_yichang.setText(getYcCount() + "项异常");
        // Each hint icon hides only when its item got the full score.
        iv_ll_t.setVisibility(lfen == 7 ? View.GONE : View.VISIBLE);
        iv_tj_t.setVisibility(tfen == 7 ? View.GONE : View.VISIBLE);
        iv_zq_t.setVisibility(chafen == 70 ? View.GONE : View.VISIBLE);

        getLZ();
        getTz();
        getZZ();
    }

    /**
     * Picks the cycle icon from the same test used to set zReprot.
     */
    private void getZZ() {
        if (chafen < 70) {
            if (tcDays == 0) {
                iv_z_zhouqi.setImageResource(R.drawable.tiqian);
            } else {
                iv_z_zhouqi.setImageResource(R.drawable.tuichi);
            }
        } else {
            iv_z_zhouqi.setImageResource(R.drawable.zhouqizhengchang);
        }
    }

    /**
     * Matches on the label set by getTjingInfo; the default 无痛 falls through to the last branch.
     */
    private void getTz() {
        if (tReport.contains("轻度")) {
            iv_z_tongjing.setImageResource(R.drawable.qingdu);
        } else if (tReport.contains("中度")) {
            iv_z_tongjing.setImageResource(R.drawable.zhongdu2);
        } else if (tReport.contains("重度")) {
            iv_z_tongjing.setImageResource(R.drawable.zhongdu);
        } else {
            iv_z_tongjing.setImageResource(R.drawable.wutong);
        }
    }

    /**
     * Compares the exact labels from getLliangInfo; only 偏多 reaches the else branch.
     */
    private void getLZ() {
        if (lReport.equals("偏少")) {
            iv_z_liuliang.setImageResource(R.drawable.liuliangxiao);
        } else if (lReport.equals("正常")) {
            iv_z_liuliang.setImageResource(R.drawable.liuliangzhengchang);
        } else {
            iv_z_liuliang.setImageResource(R.drawable.liuliangda);
        }
    }

    /**
     * Counts items scoring below their maximum, so the result is 0 to 3.
     */
    private int getYcCount() {
        int count = 0;
        if (lfen < 7) {
            count++;
        }
        if (tfen < 7) {
            count++;
        }
        if (chafen < 70) {
            count++;
        }
        return count;
    }

    /**
     * info holds the pain sum, flow sum, period day count, start date and end date, all as
     * strings.
     */
    private void getFen() {
        String[] info = null;
        if (isMenstruationBegin(getCurYear(), getCurMonth(), 1)) {
            info = getMenstruationInfo(getCurYear(), getCurMonth(), 1);
        } else {
            // January's previous month is December of the year before.
            if (getCurMonth() == 1) {
                info = getMenstruationInfo(getCurYear() - 1, 12, 1);
            } else {
                info = getMenstruationInfo(getCurYear(), getCurMonth() - 1, 1);
            }
        }
        int d = Integer.parseInt(info[0]);
        int l = Integer.parseInt(info[1]);
        int c = Integer.parseInt(info[2]);
        String start = info[3];
        String end = info[4];

        // Averages use integer division, e.g. a pain sum of 6 over 5 days gives 1. With no period
        // days both stay 0, which avoids dividing by zero and rates pain as none and flow as low.
        int dAvg = 0, lAvg = 0;
        if (c == 0) {
            dAvg = 0;
            lAvg = 0;
        } else {
            dAvg = d / c;
            lAvg = l / c;
        }

        getTjingInfo(dAvg);
        getLliangInfo(lAvg);
        getMenstruationDate(start, end);
        getStay(c);
        getMenstruationChaDays(start);
    }

    // Scores the cycle length by comparing this period's start with the previous period's start (28 days expected).
    private void getMenstruationChaDays(String date) {
        int y = getCurYear();
        int m = getCurMonth();
        String lastBeginDate = null;
        // The earlier start is looked up in the month before the period month. That is one month
        // back when the period is in the current month and two back when it fell last month,
        // wrapping into the previous year.
        if (isMenstruationBegin(y, m, 1)) {
            if (m == 1) {
                lastBeginDate = getMenstruationBeforeMonthBegin(y - 1, 12, 1);
            } else {
                lastBeginDate = getMenstruationBeforeMonthBegin(y, m - 1, 1);
            }
        } else {
            if (m == 1) {
                lastBeginDate = getMenstruationBeforeMonthBegin(y - 1, 11, 1);
            } else if (m == 2) {
                lastBeginDate = getMenstruationBeforeMonthBegin(y - 1, 12, 1);
            } else {
                lastBeginDate = getMenstruationBeforeMonthBegin(y, m - 2, 1);
            }
        }
        Log.i("zy", "lastBeginDate:" + lastBeginDate);

        // With no start date, or no earlier start found, the cycle counts as normal and gets the
        // full 30.
        if (TextUtils.isEmpty(date) || lastBeginDate == null) {
            chafen = 30;
        } else {

            // cha is the day count TrackDate.between returns for the two start dates, and cha28 is
            // its distance from 28. Example: 35 days gives cha28 = 7 and tcDays = 7, so chafen =
            // 30 - (7 - 5) = 28.
            int cha = TrackDate.between(getDate_(date), getDate_(lastBeginDate));
            int cha28;
            if (cha > 28) {
                cha28 = cha - 28;
                tcDays = cha28;
            } else {
                cha28 = 28 - cha;
                tqDays = cha28;
            }
            Log.i("zy", "cha :" + cha + ", cha28:" + cha28);
            // Up to 5 days off the 28-day mark costs nothing; each further day costs one point,
            // with no lower bound.
            if (cha28 <= 5) {
                chafen = 30;
            } else {
                chafen = (int) (30 - Math.round((cha28 - 5) * 1.0));
            }

        }
        // The fixed 40 lifts the best cycle score to 70, so the 35-day example ends at 68 and is
        // labelled 推迟.
        chafen = chafen + 40;
        // tcDays is only set when the cycle ran past 28 days, so a value of 0 here means the
        // period came early.
        if (chafen < 70) {
            if (tcDays == 0) {
                zReprot = "提前";
            } else {
                zReprot = "推迟";
            }
        }
        Log.i("zy", "chafen : " + chafen);

    }

    /**
     * Parses a yyyy-MM-dd string. If parsing fails, the stack trace is printed and the calendar
     * holds the current time instead.
     */
    private GregorianCalendar getDate_(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        GregorianCalendar cal = new GregorianCalendar();
        Date date = new Date();
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.setTime(date);
        return cal;
    }

    /**
     * Scores period length in days: under 3 gives 0, 3 to 7 gives the full 16, and each day past 7
     * costs 2, e.g. 9 days gives 12.
     */
    private void getStay(int stay) {
        if (stay < 3) {
            dfen = 0;
        } else if (stay <= 7) {
            dfen = 16;
        } else {
            dfen = (int) (16 - Math.round((stay - 7) * 2.0));
        }
        Log.i("zy", "dfen:" + dfen);
    }

    /**
     * Builds the range label without the year, so yyyy-MM-dd becomes MM.dd, and joins the two
     * parts with " - ". The result lands in the date field; getFen ignores the return value.
     */
    private String getMenstruationDate(String start, String end) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return date;
        }
        // Drops everything up to and including the first dash.
        start = (start.contains("-") ? start.substring(start.indexOf("-") + 1, start.length()) : start);
        end = (end.contains("-") ? end.substring(end.indexOf("-") + 1, end.length()) : end);
        date = start.replace("-", ".") + " - " + end.replace("-", ".");
        Log.i("zy", "date : " + date);
        return date;
    }

    /**
     * Scores average daily flow: 3 or 4 is normal and worth 7, while 2 or less (low) and above 4
     * (high) are both worth 0.
     */
    private void getLliangInfo(int lAvg) {
        if (lAvg <= 2) {
            lfen = 0;
            lReport = "偏少";
        } else if (lAvg <= 4) {
            lfen = 7;
            lReport = "正常";
        } else {
            lfen = 0;
            lReport = "偏多";
        }
        Log.i("zy", "lfen :" + lfen);
    }

    /**
     * Scores average daily pain: 1 or less keeps 无痛 with 7 points, 2 is mild (5), 3 to 4 is
     * moderate (2) and above 4 is severe (0).
     */
    private void getTjingInfo(int dAvg) {
        if (dAvg <= 1) {
            tfen = 7;
        } else if (dAvg <= 2) {
            tfen = 5;
            tReport = "轻度";
        } else if (dAvg <= 4) {
            tfen = 2;
            tReport = "中度";
        } else {
            tfen = 0;
            tReport = "重度";
        }
        Log.i("zy", "tfen:" + tfen);

    }


    @Override
    @OnClick({R.id.fenxi_back, R.id.fenxi_benci_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fenxi_back:
                finish();
                break;
            case R.id.fenxi_benci_layout:
                startActivity(new Intent(this, PingFenAct.class));
                break;
            default:
                break;
        }
        // Every click, handled or not, is reported to the Sensors Data tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Calendar.MONTH is zero-based, so 1 is added to get the 1 to 12 range the other helpers
     * expect.
     */
    private int getCurMonth() {
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        Log.i("zy", "today time:" + month);
        return month;
    }

    private int getCurYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Log.i("zy", "today time:" + year);
        return year;
    }


    /**
     * Returns the date of the first day in the month whose record is flagged 1, or null if there
     * is none. The day argument only fixes the month for the length lookup; the scan always starts
     * on day 1 and, unlike the other scans, does not stop at today.
     */
    public String getMenstruationBeforeMonthBegin(int year, int month, int day) {
        String beforeBeginDate = null;
        if (day <= 0) {
            day = 1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        int maxDayOfMonth = calendar.getActualMaximum(Calendar.DATE);
        for (int i = 0; i <= maxDayOfMonth - 1; i++) {
            // GregorianCalendar months are zero-based, hence month - 1.
            GregorianCalendar currentCal = new GregorianCalendar(year, month - 1, i + 1);
            String currentDate = TrackDate.G2String(currentCal);
            TableCalendar record = CalendarDataRepository.getInstance().getCalendarRecord(currentDate);

            if (record != null) {
                int isMenstruation = record.getIsMenstruation();
                if (isMenstruation == 1) {
                    beforeBeginDate = record.getDate();
                    return beforeBeginDate;
                }
            }

        }
        return null;
    }

    /*
     * Whether a period day is recorded in the given month up to today.
     */
    public boolean isMenstruationBegin(int year, int month, int day) {
        // The current moment. A day's midnight that lies after it ends the scan, so today itself
        // is still checked.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());

        if (day <= 0) {
            day = 1;
        }
        Calendar calendar1 = Calendar.getInstance();
        calendar1.clear();
        calendar1.set(Calendar.YEAR, year);
        calendar1.set(Calendar.MONTH, month - 1);
        calendar1.set(Calendar.DAY_OF_MONTH, day);
        int maxDayOfMonth = calendar1.getActualMaximum(Calendar.DATE);
        for (int i = 0; i <= maxDayOfMonth - 1; i++) {
            GregorianCalendar currentCal = new GregorianCalendar(year, month - 1, i + 1);
            String currentDate = TrackDate.G2String(currentCal);
            if (currentCal.after(calendar)) {
                break;
            }
            TableCalendar record = CalendarDataRepository.getInstance().getCalendarRecord(currentDate);

            if (record != null) {
                int isMenstruation = record.getIsMenstruation();
                // Flags 1 and 2 both count here, whereas the earlier-start lookup accepts only 1.
                boolean menstruation = isMenstruation == 1 || isMenstruation == 2 ? true : false;
                if (menstruation) {
                    return true;
                }
            }

        }
        return false;
    }


    /*
     * Period info of the given month up to today:
     * dysmenorrhea sum, flow sum, period day count, start date, end date.
     */
    public String[] getMenstruationInfo(int year, int month, int day) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        String[] ret = new String[5];
        if (day <= 0) {
            day = 1;
        }
        Calendar calendar1 = Calendar.getInstance();
        calendar1.clear();
        calendar1.set(Calendar.YEAR, year);
        calendar1.set(Calendar.MONTH, month - 1);
        calendar1.set(Calendar.DAY_OF_MONTH, day);
        int maxDayOfMonth = calendar1.getActualMaximum(Calendar.DATE);
        int dysmenorrheaSum = 0, liuliangSum = 0;
        int sum = 0;
        String info1 = "";
        String info2 = "";
        // Each day flagged 1 or 2 adds to both sums and to the day count. When several days carry
        // the same flag, the latest becomes the start date (flag 1) or end date (flag 2); a flag
        // never seen leaves an empty string.
        for (int i = 0; i <= maxDayOfMonth - 1; i++) {
            GregorianCalendar currentCal = new GregorianCalendar(year, month - 1, i + 1);
            String currentDate = TrackDate.G2String(currentCal);
            if (currentCal.after(calendar)) {
                break;
            }
            TableCalendar record = CalendarDataRepository.getInstance().getCalendarRecord(currentDate);

            if (record != null) {
                int isMenstruation = record.getIsMenstruation();
                if (isMenstruation == 1 || isMenstruation == 2) {
                    Log.i("zy", "date:" + record.getDate());
                    dysmenorrheaSum += record.getDysmenorrhea();
                    liuliangSum += record.getLiuliang();
                    sum++;
                    if (isMenstruation == 1) {
                        info1 = record.getDate();
                    }
                    if (isMenstruation == 2) {
                        info2 = record.getDate();
                    }
                }
            }

        }

        ret[0] = dysmenorrheaSum + "";
        ret[1] = liuliangSum + "";
        ret[2] = sum + "";
        ret[3] = info1;
        ret[4] = info2;
        return ret;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the new intent to the Sensors Data push tracker.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
