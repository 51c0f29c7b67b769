/*
 * A time picker that can also count down. A label sits between a minus button and a plus button
 * that change the minutes in steps of 5. set both recomputes totalSecond from the hour, minute and
 * second fields and renders the label. start posts a once-a-second Runnable on a Handler that
 * lowers totalSecond and splits it back into the fields through show; stop removes it. The
 * onIetmClick listener must be set through setItemOnClick before any button tap, because both
 * handlers call it without a null check.
 */
package com.vallador.activity.personal.mmk.mmkview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.ys.module.toast.ToastTool;

/**
 * 带倒计时功能的时间选择按钮
 */
public class AdjustCountDownView extends RelativeLayout implements View.OnClickListener {
    private TextView     tvTime;
    private ImageView    ivReduce;
    private ImageView    ivIncrease;
    private int          second        = 0;
    private int          hour          = 0;
    /**
     * The defaults give 0 h 30 min 0 s, so the view first shows "30:00" and totalSecond is 1800.
     */
    private int          minute        = 30; //设置默认的时间
    /**
     * This is the countdown source. Every set call recomputes it from the fields, so calling set
     * or setTime while counting restarts from the fields' values.
     */
    private int          totalSecond;
    private Handler      mHandler;
    onIetmClick onIetmClick;

    public AdjustCountDownView(Context context) {
        this(context, null);
    }

    public AdjustCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdjustCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before set, because set writes to tvTime, which init creates.
        init(context);
        set(hour, minute, second);
    }

    private void initTime() {
        totalSecond = getHour() * 60 * 60 + getMinute() * 60 + getSecond();
    }

    /**
     * Each tick lowers totalSecond by one, updates the fields and the label, and schedules itself
     * again a second later; once totalSecond reaches 0 it stops rescheduling.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            if (totalSecond > 0) {
                --totalSecond;
                show(totalSecond);
                mHandler.postDelayed(run, 1000);
            }
        }
    };

    public int getSecond() {
        return second;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setTotalSecond(int totalSecond) {
        this.totalSecond = totalSecond;
    }

    public int getTotalSecond() {
        return totalSecond;
    }

    /**
     * Accepts seconds from 0 to 60 inclusive and any non-negative minute, and leaves hour
     * unchanged; bad input throws UnknownError.
     */
    public void setTime(int minute, int second) {
        if (minute < 0) {
            throw new UnknownError("minute 数值不正确");
        } else if (second > 60 || second < 0) {
            throw new UnknownError("second数值不正确！");
        }
        this.minute = minute;
        this.second = second;
        set(hour, minute, second);
    }

    public void setItemOnClick(onIetmClick onIetmClick) {
        this.onIetmClick = onIetmClick;
    }

    private void init(final Context context) {
        View view = View.inflate(context, R.layout.view_count_down, null);
        ivReduce = (ImageView) view.findViewById(R.id.iv_btn_reduce);
        ivIncrease = (ImageView) view.findViewById(R.id.iv_btn_increase);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        mHandler = new Handler();
        addView(view);
        ivReduce.setOnClickListener(this);
        ivIncrease.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only values below 60 grow by 5, so 55 becomes 60. Exactly 60 gives a toast, and
                // a value above 60 (possible through setTime) changes nothing. The listener is
                // called in every case.
                if (minute < 60) {
                    minute += 5;
                    set(hour, minute, 0);
                } else if (minute == 60) {
                    ToastTool.showNormalShort(context, "设置时间不要超过60分钟");
                }
                onIetmClick.ivIncreaseClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * totalSecond comes from the fields through initTime; the parameters only shape the label, so
     * set(hour, minute, 0) shows zero seconds while the field's seconds still count.
     */
    public void set(int hour, int minute, int second) {
        initTime();
        if (hour <= 0 && minute <= 0 && second <= 0) {
            tvTime.setText("00:00");
        }
        // Without hours the minutes are not padded, so 5 min 3 s shows "5:03". With hours the
        // minutes are zero-padded, so 1 h 5 min 30 s shows "1:05:30".
        if (hour == 0) {
            if (minute < 10) {
                if (second < 10) {
                    tvTime.setText(minute + ":0" + second);
                } else {
                    tvTime.setText(minute + ":" + second);
                }
            } else {
                if (second < 10) {
                    tvTime.setText(minute + ":0" + second);
                } else {
                    tvTime.setText(minute + ":" + second);
                }
            }
        } else {
            if (minute < 10) {
                if (second < 10) {
                    tvTime.setText(hour + ":0" + minute + ":0" + second);
                } else {
                    tvTime.setText(hour + ":0" + minute + ":" + second);
                }
            } else {
                if (second < 10) {
                    tvTime.setText(hour + ":" + minute + ":0" + second);
                } else {
                    tvTime.setText(hour + ":" + minute + ":" + second);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // 已到最小时长，不再减少
        if (hour <= 0 && (minute < 5 || second <= 0 && minute <= 5)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // With hours, a minute of 0 wraps to 55 and borrows one hour. With no hours, minutes above
        // 60 are not reduced.
        if (hour > 0) {
            if (minute == 0) {
                minute = 55;
                hour--;
            } else if (minute > 0 && minute < 60) {
                minute -= 5;
            }
        } else if (hour == 0) {
            if (minute <= 60) {
                minute -= 5;
            }
        }
        set(hour, minute, 0);
        onIetmClick.ivReduceClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Both buttons are disabled and dimmed to alpha 100 of 255 while counting; the first tick
     * comes one second after this call.
     */
    public void start() {
        if (mHandler != null) {
            ivReduce.setClickable(false);
            ivIncrease.setClickable(false);
            ivReduce.setImageAlpha(100);
            ivIncrease.setImageAlpha(100);
            mHandler.postDelayed(run, 1000);//每一秒调用一次
        }
    }

    /**
     * The fields already hold the remaining time from show, so a later start continues from where
     * this stopped.
     */
    public void stop() {
        if (mHandler != null) {
            ivReduce.setClickable(true);
            ivIncrease.setClickable(true);
            ivReduce.setImageAlpha(255);
            ivIncrease.setImageAlpha(255);
            mHandler.removeCallbacks(run);
        }
    }

    /**
     * Disables and dims the buttons without touching the countdown.
     */
    public void timeBtnHide() {
        ivReduce.setClickable(false);
        ivIncrease.setClickable(false);
        ivReduce.setImageAlpha(100);
        ivIncrease.setImageAlpha(100);
    }

    /**
     * Splits a second count into fields; for example, 3725 s gives 1 h, 62 - 60 = 2 min and 3725 -
     * 120 - 3600 = 5 s, shown as "1:02:05".
     */
    private void show(long seconds) {
        hour = (int) (seconds / 3600);                                      // 小时
        minute = (int) (seconds / 60 - hour * 60);                          // 分
        second = (int) (seconds - minute * 60 - hour * 60 * 60);            // 秒
        set(hour, minute, second);
    }

    /**
     * The host implements this to react after each plus or minus tap; the calls happen even when
     * the tap did not change the time.
     */
    public interface onIetmClick {

        void ivIncreaseClick();

        void ivReduceClick();
    }
}
