/*
 * Shows a monthly cycle calendar and a panel of daily health records for the selected date, and
 * passes every user action to a CalendarContract.Presenter. Taps on dates, month arrows and the
 * today buttons become presenter calls such as getData, while the presenter calls back into the
 * show… and refresh… methods to fill the calendar, ratings, toggles and summary texts. The sex,
 * habit and discomfort pickers are popup windows built on first use and reused after that. The
 * habit and discomfort popups share one pair of ok/cancel handlers, and their dismiss listeners
 * save the selections. The presenter must be injected through setPresenter before
 * onActivityCreated runs, because that method subscribes it and reads the saved love flag.
 */
package com.bluetooth.bluetoothdemo.main.frag.female;

import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.base.BaseFragment;
import com.bluetooth.bluetoothdemo.main.adapter.PopGridAdapter;
import com.bluetooth.bluetoothdemo.main.adapter.PopItemDecoration;
import com.bluetooth.bluetoothdemo.main.contract.CalendarContract;
import com.bluetooth.bluetoothdemo.utils.DimensionUtils;
import com.bluetooth.bluetoothdemo.utils.bus.event.PopEvent;
import com.bluetooth.bluetoothdemo.view.RatingBar;
import com.bluetooth.bluetoothdemo.view.calendar.flexiblecalendar.FlexibleCalendarView;
import com.bluetooth.bluetoothdemo.view.calendar.flexiblecalendar.view.BaseCellView;
import com.bluetooth.bluetoothdemo.view.toggleButton.ToggleButton;
import com.bluetooth.bluetoothdemo.view.wheel.WheelViewSex;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Acts as the view side of the calendar contract and as the click listener for its own buttons and
 * for the ok/cancel buttons inside the habit and discomfort popups.
 */
public class CalendarFemaleFrag extends BaseFragment implements CalendarContract.View, View.OnClickListener {

    @BindView(R.id.pastMonth)
    ImageButton pastMonth;
    @BindView(R.id.tv_showTime)
    TextView tvShowTime;
    @BindView(R.id.bt_calendarNow)
    ImageButton btCalendarNow;
    @BindView(R.id.nextMonth)
    ImageButton nextMonth;
    @BindView(R.id.calendar_view)
    FlexibleCalendarView calendarView;
    @BindView(R.id.tv_rangeTime)
    TextView tvRangeTime;
    @BindView(R.id.bt_back_today)
    Button btBackToday;
    @BindView(R.id.tbt_menstruation)
    ToggleButton tbtMenstruation;
    @BindView(R.id.iv_ca_menstruation)
    ImageView ivCaMenstruation;
    @BindView(R.id.tv_ca_menstruation)
    TextView tvCaMenstruation;
    @BindView(R.id.tv_pain)
    TextView tvPain;
    @BindView(R.id.rl_dysmenorrhea)
    RelativeLayout rlDysmenorrhea;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_ca_sex)
    TextView tvCaSex;
    @BindView(R.id.bt_sex)
    RelativeLayout btSex;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.tv_habit)
    TextView tvHabit;
    @BindView(R.id.bt_habit)
    RelativeLayout btHabit;
    @BindView(R.id.ib_feel_bad)
    ImageView ibFeelbad;
    @BindView(R.id.tv_feel_bad)
    TextView tvFeelbad;
    @BindView(R.id.bt_feel_bad)
    RelativeLayout btFeelbad;
    @BindView(R.id.ll_before_today)
    LinearLayout llBeforToday;
    @BindView(R.id.iv_pain)
    ImageView ivPain;
    @BindView(R.id.iv_sus_ML)
    TextView ivSusML;
    @BindView(R.id.iv_sus_habit)
    TextView ivSusHabit;
    @BindView(R.id.iv_sus_uncomfortable)
    TextView ivSusUncomfortable;
    @BindView(R.id.rb_dysmenorrhea)
    RatingBar rbDysmenorrhea;
    @BindView(R.id.rl_liuliang)
    RelativeLayout rl_liuliang;
    @BindView(R.id.rb_liuliang)
    RatingBar rb_liuliang;
    @BindView(R.id.health_dym)
    LinearLayout health_dym_kg;
    @BindView(R.id.health_dym_yes)
    TextView health_dym_yes;
    @BindView(R.id.health_dym_no)
    TextView health_dym_no;

    @BindView(R.id.health_love)
    LinearLayout health_love_kg;
    @BindView(R.id.health_love_yes)
    TextView health_love_yes;
    @BindView(R.id.health_love_no)
    TextView health_love_no;

    /**
     * Set only through setPresenter; every listener and callback below dereferences it without a
     * null check.
     */
    private CalendarContract.Presenter presenter;
    /**
     * Month labels loaded in onActivityCreated and indexed directly by the month number in
     * showMonth.
     */
    private String[] monthList;
    /**
     * Wheel inside popSex; kept as a field so later calls to showPopSex can reselect the saved
     * item without rebuilding the popup.
     */
    private WheelViewSex numberPicker;
    private PopupWindow popSex;
    /**
     * Created the first time showPopUncomfortable runs and reused on later calls, together with
     * uncomfortableAdapter.
     */
    private PopupWindow windowUncomfortable;
    private PopGridAdapter uncomfortableAdapter;
    /**
     * Created the first time showPopHabit runs and reused on later calls, together with
     * adapterHabit.
     */
    private PopupWindow popHabit;
    private PopGridAdapter adapterHabit;
    /**
     * Current state of the period switch; seeded by showCalendarButton and flipped by taps on
     * health_dym.
     */
    private boolean   isDym;
    /**
     * Current state of the love switch; seeded from presenter.getLove in onActivityCreated,
     * updated by showLove and flipped by taps on health_love.
     */
    private boolean isLove = false;

    private int       dysmenorrhea;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_female_calendar_frag, container, false);
        // ButterKnife binds the annotated fields and the @OnClick method first; initView then
        // looks up the same ids again, and initEvent needs those fields to be non-null.
        ButterKnife.bind(this, view);
        initView(view);
        initEvent();
        return view;
    }

    /**
     * Assigns each view field from the inflated layout by id, so the fields are set even where the
     * annotation binding did not run.
     */
    private void initView(View view) {
        pastMonth = (ImageButton) view.findViewById(R.id.pastMonth);
        tvShowTime = (TextView) view.findViewById(R.id.tv_showTime);
        btCalendarNow = (ImageButton) view.findViewById(R.id.bt_calendarNow);
        nextMonth = (ImageButton) view.findViewById(R.id.nextMonth);
        calendarView = (FlexibleCalendarView) view.findViewById(R.id.calendar_view);
        tvRangeTime = (TextView) view.findViewById(R.id.tv_rangeTime);
        btBackToday = (Button) view.findViewById(R.id.bt_back_today);
        tbtMenstruation = (ToggleButton) view.findViewById(R.id.tbt_menstruation);
        ivCaMenstruation = (ImageView) view.findViewById(R.id.iv_ca_menstruation);
        tvCaMenstruation = (TextView) view.findViewById(R.id.tv_ca_menstruation);
        tvPain = (TextView) view.findViewById(R.id.tv_pain);
        rlDysmenorrhea = (RelativeLayout) view.findViewById(R.id.rl_dysmenorrhea);
        ivSex = (ImageView) view.findViewById(R.id.iv_sex);
        tvCaSex = (TextView) view.findViewById(R.id.tv_ca_sex);
        btSex = (RelativeLayout) view.findViewById(R.id.bt_sex);
        imageView1 = (ImageView) view.findViewById(R.id.imageView1);
        tvHabit = (TextView) view.findViewById(R.id.tv_habit);
        btHabit = (RelativeLayout) view.findViewById(R.id.bt_habit);
        ibFeelbad = (ImageView) view.findViewById(R.id.ib_feel_bad);
        tvFeelbad = (TextView) view.findViewById(R.id.tv_feel_bad);
        btFeelbad = (RelativeLayout) view.findViewById(R.id.bt_feel_bad);
        llBeforToday = (LinearLayout) view.findViewById(R.id.ll_before_today);
        ivPain = (ImageView) view.findViewById(R.id.iv_pain);
        ivSusML = (TextView) view.findViewById(R.id.iv_sus_ML);
        ivSusHabit = (TextView) view.findViewById(R.id.iv_sus_habit);
        ivSusUncomfortable = (TextView) view.findViewById(R.id.iv_sus_uncomfortable);
        rbDysmenorrhea = (RatingBar) view.findViewById(R.id.rb_dysmenorrhea);
        rl_liuliang = (RelativeLayout) view.findViewById(R.id.rl_liuliang);
        rb_liuliang = (RatingBar) view.findViewById(R.id.rb_liuliang);

        health_dym_kg = (LinearLayout) view.findViewById(R.id.health_love);
        health_dym_yes = (TextView) view.findViewById(R.id.health_dym_yes);
        health_dym_no = (TextView) view.findViewById(R.id.health_dym_no);

        health_love_kg = (LinearLayout) view.findViewById(R.id.health_love);
        health_love_yes = (TextView) view.findViewById(R.id.health_love_yes);
        health_love_no = (TextView) view.findViewById(R.id.health_love_no);


    }

    /**
     * Sends clicks on the month arrows, the two today buttons and the three record rows to
     * onClick, which dispatches on the view id.
     */
    public void initEvent() {
        pastMonth.setOnClickListener(this);
        btCalendarNow.setOnClickListener(this);
        nextMonth.setOnClickListener(this);
        btBackToday.setOnClickListener(this);
        btSex.setOnClickListener(this);
        btHabit.setOnClickListener(this);
        btFeelbad.setOnClickListener(this);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loaded before the month-change listener is set, because showMonth indexes this array.
        monthList = getResources().getStringArray(R.array.month);
        calendarView.setStartDayOfTheWeek(Calendar.SUNDAY);
        calendarView.setDecorateDatesOutsideMonth(true);
        calendarView.getSelectedDateItem();
        calendarView.setShowDatesOutsideMonth(true);
        calendarView.setCalendarView(new FlexibleCalendarView.CalendarView() {
            @Override
            public BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType) {
                // Cells are recycled through convertView. White text is set on every call, so a
                // reused cell does not keep the color it last had.
                BaseCellView cv = (BaseCellView) convertView;
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                if (cv == null) {
                    cv = (BaseCellView) inflater.inflate(R.layout.item_easy_caledar, parent, false);
                }
                cv.setTextColor(Color.WHITE);
                if (cellType == BaseCellView.PERIOD) {

                    cv.setTextColor(getResources().getColor(R.color.button_register_press));
                }
                return cv;
            }

            @Override
            public BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent) {
                return null;
            }

            @Override
            public String getDayOfWeekDisplayValue(int dayOfWeek, String defaultValue) {
                return null;
            }
        });

        calendarView.setOnDateClickListener(new FlexibleCalendarView.OnDateClickListener() {
            @Override
            public void onDateClick(int year, int month, int day) {
                // The date the user taps goes to the presenter, which loads that day's records and
                // answers through the show… callbacks.
                presenter.getData(year, month, day);
            }

        });
        calendarView.setOnMonthChangeListener(new FlexibleCalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month, int direction) {
                showMonth(year, month);

            }
        });
        // Subscribed only after the calendar listeners exist, so data the presenter pushes back
        // has a view ready to receive it.
        presenter.subscribe();
        rbDysmenorrhea.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float rating) {
                // The float rating is truncated to an int before saving, so 3.5 is stored as 3.
                presenter.saveStar((int) rating);
            }
        });
        rb_liuliang.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float rating) {
                presenter.saveLstar((int) rating);
            }
        });

        tbtMenstruation.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Shows or hides the rating rows first, then opens or closes the period, and only
                // then asks for the range text, so rangTime sees the new state.
                dysmenorrheaShow(on);
                if (on) {
                    presenter.openMenstruation();
                } else {
                    presenter.closeMenstruation();
                }
                presenter.rangTime();
            }
        });
        // The presenter stores the love flag as an int, where 1 means on and any other value means
        // off.
        isLove = presenter.getLove() == 1;
        setLoveKg(isLove);
    }

    @Override
    public void dysmenorrheaShow(boolean show) {
        ViewGroup.LayoutParams lp = rlDysmenorrhea.getLayoutParams();
        if (show) {
            lp.height = DimensionUtils.getSizeInPixels(44, getActivity());
        } else {
            lp.height = DimensionUtils.getSizeInPixels(0, getActivity());
        }
        rlDysmenorrhea.setLayoutParams(lp);
        ViewGroup.LayoutParams lp1 = rl_liuliang.getLayoutParams();
        if (show) {
            lp1.height = DimensionUtils.getSizeInPixels(44, getActivity());
        } else {
            lp1.height = DimensionUtils.getSizeInPixels(0, getActivity());
        }
    }

    @Override
    public void showDymComing(int dymStatus, boolean dynami, boolean havaData) {
        if (dymStatus == 1 || dynami) {
            setDymKg(true);
        } else {
            setDymKg(false);
        }
        if (havaData) {
            tvCaMenstruation.setText(getActivity().getResources().getString(R.string.health_dymgo));
        } else {
            tvCaMenstruation.setText(getActivity().getResources().getString(R.string.health_dymcom));
        }
    }

    @Override
    public void onResume() {
        // Each time the fragment comes back to the foreground, the calendar scrolls to today; the
        // presenter is not asked to reload here.
        super.onResume();
        calendarView.goToCurrentDay();
    }

    @Override
    public void showTvRangeTime(int day) {
        if (day == 0) {
            tvRangeTime.setText("正处于大姨妈的洗礼");
        } else if (day == 1) {
            String stRemaining = getString(R.string.remaining);
            String[] split = stRemaining.split("\\?");
            tvRangeTime.setText(String.format(stRemaining, day));
        } else {
            String stRemaining = String.format(getString(R.string.remaining), day);
            tvRangeTime.setText(stRemaining);
        }
    }

    @Override
    public void refreshCalendar(Date date) {
        calendarView.selectDate(date);
    }

    @Override
    @OnClick({R.id.pastMonth, R.id.bt_calendarNow, R.id.nextMonth, R.id.bt_back_today, R.id.bt_sex, R.id.bt_habit, R.id.bt_feel_bad, R.id.health_love, R.id.health_dym})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.pastMonth) {
            calendarView.moveToPreviousMonth();
        } else if (id == R.id.bt_calendarNow) {
            goToCurrentDay();
        } else if (id == R.id.nextMonth) {
            calendarView.moveToNextMonth();
        } else if (id == R.id.bt_sex) {
            presenter.getSex();
        } else if (id == R.id.bt_habit) {
            presenter.getHabit();

        } else if (id == R.id.bt_feel_bad) {
            presenter.getUncomfortable();
        } else if (id == R.id.bt_uncomfortable_ok) {
            // Both popups use the same ok button id, so whichever one is showing is dismissed; its
            // dismiss listener then saves the adapter's current selection.
            if (windowUncomfortable != null && windowUncomfortable.isShowing()) {
                windowUncomfortable.dismiss();
            }
            if (popHabit != null && popHabit.isShowing()) {
                popHabit.dismiss();
            }
        } else if (id == R.id.bt_uncomfortable_cancel) {
            // Cancel clears the adapter's selection before dismissing, so the dismiss listener
            // saves an empty selection for that popup.
            if (windowUncomfortable != null && windowUncomfortable.isShowing()) {
                uncomfortableAdapter.clearDate();
                windowUncomfortable.dismiss();
            }
            if (popHabit != null && popHabit.isShowing()) {
                adapterHabit.clearDate();
                popHabit.dismiss();
            }

        } else if (id == R.id.bt_back_today) {
            goToCurrentDay();
        } else if (id==R.id.health_dym){
            // Follows the same steps as the toggle listener in onActivityCreated: resize the rows,
            // open or close the period, refresh the range text, then redraw the yes/no
            // backgrounds.
            isDym = !isDym;
            dysmenorrheaShow(isDym);
            if (isDym) {
                presenter.openMenstruation();
            } else {
                presenter.closeMenstruation();
            }
            presenter.rangTime();
            // 更新背景
            setDymKg(isDym);
        } else if (id==R.id.health_love){
            // Flips the local flag, redraws it, and stores it as 1 or 0, the same encoding that
            // getLove is read with.
            isLove = !isLove;
            setLoveKg(isLove);
            presenter.saveLove(isLove?1:0);

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows the two-part period switch: the yes side gets R.mipmap.anniu and the no side loses its
     * background when on, and the reverse when off.
     */
    private void setDymKg(boolean on){
        if (!on){
            health_dym_no.setBackgroundResource(R.mipmap.youanniu);
            health_dym_yes.setBackgroundResource(0);
        }else{
            health_dym_no.setBackgroundResource(0);
            health_dym_yes.setBackgroundResource(R.mipmap.anniu);
        }
    }

    /**
     * Same two-part drawing as setDymKg, applied to the love switch.
     */
    private void setLoveKg(boolean on){
        if (!on){
            health_love_no.setBackgroundResource(R.mipmap.youanniu);
            health_love_yes.setBackgroundResource(0);
        }else{
            health_love_yes.setBackgroundResource(R.mipmap.anniu);
            health_love_no.setBackgroundResource(0);
        }
    }

    @Override
    public void showLove(boolean isLove) {
        Log.i("health","show isLove: "+isLove);
        setLoveKg(isLove);
        this.isLove = isLove;
    }

    @Override
    public void setPresenter(CalendarContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCalendarButton(boolean dynamic) {
        this.isDym = dynamic;
        if (this.isDym) {
            tbtMenstruation.setToggleOn();
            setDymKg(true);
        } else {
            tbtMenstruation.setToggleOff();
            setDymKg(false);
        }
    }

    @Override
    public void showDysmenorrhea(int dys, int liuliang) {
        rbDysmenorrhea.setStar(dys);
        rb_liuliang.setStar(liuliang);
    }

    @Override
    public void showHabitMLString(String value) {
        if (TextUtils.isEmpty(value)) {
            ivSusML.setBackgroundResource(R.drawable.suspension);
            ivSusML.setText("");
        } else {
            ivSusML.setBackgroundResource(R.color.transparent);
            ivSusML.setText(value);
        }
    }

    @Override
    public void showHabitString(String value) {
        if (TextUtils.isEmpty(value)) {
            ivSusHabit.setBackgroundResource(R.drawable.suspension);
            ivSusHabit.setText("");
        } else {
            ivSusHabit.setBackgroundResource(R.color.transparent);
            ivSusHabit.setText(value);
        }
    }

    @Override
    public void showUncomfortableString(String value) {
        if (TextUtils.isEmpty(value)) {
            ivSusUncomfortable.setBackgroundResource(R.drawable.suspension);
            ivSusUncomfortable.setText("");
        } else {
            ivSusUncomfortable.setBackgroundResource(R.color.transparent);
            ivSusUncomfortable.setText(value);
        }

    }

    @Override
    public void showPopUncomfortable(final String value) {

        final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        if (windowUncomfortable == null) {
            // First call only: builds a 320 by 450 popup with a two-column grid of discomfort
            // items, then shows it.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_grid, null);
            windowUncomfortable = new PopupWindow(view, DimensionUtils.getSizeInPixels(320, getActivity()), DimensionUtils.getSizeInPixels(450, getActivity()));
            windowUncomfortable.setFocusable(true);
            windowUncomfortable.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
            view.setBackgroundResource(R.drawable.pop_ca_background);


            windowUncomfortable.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1.0f;
                    getActivity().getWindow().setAttributes(params);
                    // The popup saves on every dismiss, whether it comes from ok, cancel or a
                    // touch outside the focusable window.
                    List<String> result = uncomfortableAdapter.getValue();
                    List<String> appendList = uncomfortableAdapter.getNames();
                    presenter.saveUncomfortable(result, appendList);
                }
            });

            RecyclerView popList = (RecyclerView) view.findViewById(R.id.rv_pop_comfortable);
            uncomfortableAdapter = new PopGridAdapter(getActivity());
            popList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            PopItemDecoration itemDecoration = new PopItemDecoration(DimensionUtils.getSizeInPixels(10, getActivity()));
            popList.addItemDecoration(itemDecoration);
            popList.setAdapter(uncomfortableAdapter);
            eventList(R.array.uncomfortable_normal, R.array.uncomfortable_press, R.array.uncomfortable_array, R.array.uncomfortable_information_array, uncomfortableAdapter);
            windowUncomfortable.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            // The ok/cancel handlers are this fragment's onClick, which works out which popup to
            // close by checking isShowing.
            view.findViewById(R.id.bt_uncomfortable_ok).setOnClickListener(this);
            view.findViewById(R.id.bt_uncomfortable_cancel).setOnClickListener(this);
        } else {
            windowUncomfortable.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        }
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        // Sets the stored selection after the popup is shown, on the first call and on every later
        // one.
        uncomfortableAdapter.setValue(value);
    }


    /**
     * 习惯
     */
    @Override
    public void showPopHabit(final String value) {
        // First call only: builds a 260 by 270 single-column habit list, dims the window, and
        // wires the same shared ok/cancel buttons as the discomfort popup.
        if (popHabit == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_grid_habit, null);
            popHabit = new PopupWindow(view, DimensionUtils.getSizeInPixels(260, getActivity()), DimensionUtils.getSizeInPixels(270, getActivity()));
            popHabit.setFocusable(true);
            popHabit.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
            view.setBackgroundResource(R.drawable.pop_ca_background);
            final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();

            params.alpha = 0.7f;
            getActivity().getWindow().setAttributes(params);
            popHabit.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1.0f;
                    getActivity().getWindow().setAttributes(params);
                    List<String> result = adapterHabit.getValue();
                    List<String> appendList = adapterHabit.getNames();
                    // Saves the habit selections on every dismiss, including the cleared list left
                    // by cancel.
                    presenter.saveHabit(result, appendList);
                }
            });

            RecyclerView popList = (RecyclerView) view.findViewById(R.id.rv_pop_comfortable);
            adapterHabit = new PopGridAdapter(getActivity());
            popList.setLayoutManager(new LinearLayoutManager(getActivity()));
            PopItemDecoration itemDecoration = new PopItemDecoration(DimensionUtils.getSizeInPixels(10, getActivity()));
            popList.addItemDecoration(itemDecoration);
            popList.setAdapter(adapterHabit);
            eventList(R.array.habit_normal, R.array.habit_press, R.array.habit_array, R.array.habit_information_array, adapterHabit);
            popHabit.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            view.findViewById(R.id.bt_uncomfortable_ok).setOnClickListener(this);
            view.findViewById(R.id.bt_uncomfortable_cancel).setOnClickListener(this);
        } else {
            popHabit.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        }

        adapterHabit.setValue(value);

    }

    /**
     * 性生活
     *
     * @param value
     */
    @Override
    public void showPopSex(String value) {
        // Finds the stored value's position in sex_information_array; an empty value or one with
        // no match leaves index 0, and if a value appears twice the later index wins.
        String[] stringArray = getResources().getStringArray(R.array.sex_information_array);
        int selectedIndex = 0;
        if (!TextUtils.isEmpty(value)) {
            for (int i = 0; i < stringArray.length; i++) {
                String string = stringArray[i];
                if (value.equals(string)) {
                    selectedIndex = i;
                }
            }
        }

        if (popSex == null) {

            // The wheel labels come from sex_array and are paired by position with the four
            // drawables, so the array needs one entry per image.
            final String[] stringArray2 = getResources().getStringArray(R.array.sex_array);
            Integer[] sex = {R.drawable.sex_1, R.drawable.sex_2, R.drawable.sex_3, R.drawable.sex_4};

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_sex, null, false);
            popSex = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popSex.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            popSex.setBackgroundDrawable(dw);
            final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 0.7f;
            getActivity().getWindow().setAttributes(params);
            view.setBackgroundResource(R.drawable.pop_ca_background);
            numberPicker = (WheelViewSex) view.findViewById(R.id.wheel_view_wv_sex);
            numberPicker.setOffset(1);

            //设置原始数据
            numberPicker.setItems(Arrays.asList(stringArray2), Arrays.asList(sex));
            numberPicker.setSelected(selectedIndex);

            popSex.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            popSex.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1.0f;
                    getActivity().getWindow().setAttributes(params);
                }
            });
            view.findViewById(R.id.bt_sex_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ok saves the wheel's current item; cancel saves null. Either way the popup
                    // is dismissed and the window alpha goes back to 1.0.
                    presenter.saveSex(numberPicker.getSeletedItem());
                    popSex.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            view.findViewById(R.id.bt_sex_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.saveSex(null);
                    popSex.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        } else {
            // Later calls reuse the wheel and only move it to the index found above.
            numberPicker.setSelected(selectedIndex);
            popSex.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Builds one PopEvent per entry of the normal-image array, pairing each with the same index in
     * the pressed-image, name and extra-text arrays, so those arrays must be at least as long.
     */
    private void eventList(int idRes, int imgIdP, int NamesRes, int appendRes, PopGridAdapter adapter) {
        TypedArray imgs = getResources().obtainTypedArray(idRes);
        TypedArray imgsP = getResources().obtainTypedArray(imgIdP);
        int[] imgsId = initList(imgs);
        int[] imgsIdP = initList(imgsP);
        String[] Names = getResources().getStringArray(NamesRes);
        String[] append = getResources().getStringArray(appendRes);
        for (int i = 0, length = imgsId.length; i < length; i++) {
            PopEvent event = new PopEvent(Names[i], append[i], getResources().getDrawable(imgsId[i]), getResources().getDrawable(imgsIdP[i]));
            adapter.addItem(event);
        }
    }

    /**
     * Reads each resource id, using 0 where an entry has none, then recycles the TypedArray, so
     * the array cannot be read again after this returns.
     */
    private int[] initList(TypedArray imgs) {
        int length = imgs.length();
        int[] ids = new int[length];
        for (int i = 0; i < length; i++) {
            ids[i] = imgs.getResourceId(i, 0);
        }
        imgs.recycle();
        return ids;
    }

    @Override
    public String translationHabit(String value, int appendArray, int namesArray) {
        String string = "";
        if (!TextUtils.isEmpty(value)) {
            List<String> appendList = new ArrayList<>();
            String[] mAppentList = value.split("\\.");
            Collections.addAll(appendList, mAppentList);
            String[] sex_information_array = getResources().getStringArray(appendArray);
            String[] sex_array = getResources().getStringArray(namesArray);
            // Loops over the extras array and indexes the names array with the same i, so
            // namesArray must have at least as many entries.
            for (int i = 0; i < sex_information_array.length; i++) {
                String append = sex_information_array[i];
                if (appendList.contains(sex_array[i])) {
                    string += "." + append;
                }
            }
        }
        return string;
    }

    @Override
    public void showMonth(int year, int month) {
        // month is used directly as the index into the month array, so 0 picks the first label.
        String strMonth = monthList[month];
        tvShowTime.setText(String.format("%d  %s", year, strMonth));
    }

    @Override
    public void showAfter(boolean isAfter) {
        // INVISIBLE hides the records panel but keeps its space, so the layout below it does not
        // move.
        if (isAfter) {
            llBeforToday.setVisibility(View.INVISIBLE);
        } else {
            llBeforToday.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        // Only the positive button calls presenter.saveMenu; the negative button has no listener
        // and just closes the dialog.
        new AlertDialog.Builder(getActivity()).setMessage(
                "经期有错误 确定修改吗").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.saveMenu();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);

            }
        }).setNegativeButton("取消", null).
                create().show();

    }

    /**
     * 返回今天
     */
    private void goToCurrentDay() {
        // Loads today's records through the presenter and then scrolls the calendar.
        // Calendar.MONTH is zero-based, so March is passed as 2, the same way onDateClick passes
        // its month.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        presenter.getData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        calendarView.goToCurrentDay();
    }
}
