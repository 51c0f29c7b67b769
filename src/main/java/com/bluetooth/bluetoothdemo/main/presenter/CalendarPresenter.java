/*
 * Keeps a per-day calendar record of statuses and notes, reading and writing TableCalendar rows
 * through CalendarDataRepository keyed by date strings and pushing the results to the view.
 * getData selects a day: it sets nowCalendar, todayData and nowTableCalendar, which the save and
 * get methods then read and write, so getData must run before them. Each record holds a status:
 * the code writes 1 on a first day, 2 on the following days, and 3 on the spans that saveMenu and
 * saveHideSave mark. openMenstruation and closeMenstruation write runs of these statuses across
 * neighbouring dates. subscribe loads cycle, period and lastDay, then selects today and computes
 * the countdown.
 */
package com.bluetooth.bluetoothdemo.main.presenter;

import android.util.Log;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableCalendar;
import com.bluetooth.bluetoothdemo.main.contract.CalendarContract;
import com.bluetooth.bluetoothdemo.main.data.CalendarDataRepository;
import com.bluetooth.bluetoothdemo.utils.TrackDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import rx.subscriptions.CompositeSubscription;

public class CalendarPresenter implements CalendarContract.Presenter {

    private final CalendarContract.View mCalendarView;
    private final CalendarDataRepository calendarDataRepository;
    private final CompositeSubscription mSubscriptions;
    private final SimpleDateFormat simpleDateFormat;
    /**
     * Record of the day chosen by getData; the save methods change and persist this object. It is
     * null until getData has selected a day up to today, so calling them earlier throws
     * NullPointerException.
     */
    private TableCalendar nowTableCalendar;
    /**
     * Midnight of the selected date, built by getData; every date walk copies its time into a
     * fresh GregorianCalendar, so this value is not shifted.
     */
    private GregorianCalendar nowCalendar;
    /**
     * Captured once at construction with the current time of day, so today's date at midnight
     * compares as before it in getData.
     */
    private final GregorianCalendar todayCalendar;
    /**
     * Date string of the latest first day, cached from the repository; rangTime counts from it,
     * saveMenu moves it forward and closeMenstruation can replace it.
     */
    private String lastDay;
    /**
     * String form of nowCalendar from TrackDate.G2String, used as the repository key for the
     * selected day.
     */
    private String todayData;
    /**
     * Cycle length in days, read in subscribe; rangTime reduces elapsed days by it and
     * saveHideSave offsets dates by it.
     */
    private int cycle;
    /**
     * Number of days saveMenu marks, the first day included.
     */
    private int period;

    public CalendarPresenter(CalendarContract.View mCalendarView,
                             CalendarDataRepository calendarDataRepository) {
        this.mCalendarView = mCalendarView;
        this.mSubscriptions = new CompositeSubscription();
        this.mCalendarView.setPresenter(this);
        this.calendarDataRepository = calendarDataRepository;
        // Pattern used to parse and format lastDay and the menu dates in saveMenu and
        // closeMenstruation.
        this.simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        this.todayCalendar = new GregorianCalendar();
        todayCalendar.setTime(new Date());
    }

    @Override
    public void saveHabit(List<String> mlSavePosition, List<String> mlShowHabit) {
        // The view gets the joined display strings while the record stores the joined positions;
        // List2String turns ["1","3"] into ".1.3".
        mCalendarView.showHabitString(List2String(mlShowHabit));
        nowTableCalendar.setHabit(List2String(mlSavePosition));
        calendarDataRepository.saveCalendar(nowTableCalendar);
    }

    @Override
    public void saveUncomfortable(List<String> mlSavePosition, List<String> mlShowUncomfortable) {
        mCalendarView.showUncomfortableString(List2String(mlShowUncomfortable));
        nowTableCalendar.setUncomfortable(List2String(mlSavePosition));
        calendarDataRepository.saveCalendar(nowTableCalendar);
    }

    @Override
    public void saveSex(String sex) {
        // Sex is shown through showHabitMLString, the same slot getData fills from getHaveSex.
        mCalendarView.showHabitMLString(sex);
        nowTableCalendar.setHaveSex(sex);
        calendarDataRepository.saveCalendar(nowTableCalendar);
    }

    @Override
    public void saveLove(int love) {
        Log.i("health", "save isLove: " + love);
        nowTableCalendar.setIsLove(love);
        calendarDataRepository.saveCalendar(nowTableCalendar);
    }

    @Override
    public int getLove() {
        return nowTableCalendar.getIsLove();
    }

    @Override
    public void saveStar(int dysmenorrheaCount) {
        // Stored as dysmenorrhea; saveLstar stores its count as liuliang, and getData passes both
        // to showDysmenorrhea.
        nowTableCalendar.setDysmenorrhea(dysmenorrheaCount);
        calendarDataRepository.saveCalendar(nowTableCalendar);
    }

    @Override
    public void saveLstar(int bleedingCount) {
        nowTableCalendar.setLiuliang(bleedingCount);
        calendarDataRepository.saveCalendar(nowTableCalendar);
    }

    @Override
    public void getData(int year, int month, int day) {
        Log.i("", "zy getData : " + year + "," + month + "," + day);
        nowCalendar = new GregorianCalendar(year, month, day);
        todayData = TrackDate.G2String(nowCalendar);
        //所选天早于今天才显示记录
        boolean after = todayCalendar.after(nowCalendar);
        // Because todayCalendar carries the current time, today counts as earlier; only a later
        // date takes this branch, which leaves nowTableCalendar as it was.
        if (!after) {
            mCalendarView.showAfter(true);
        } else {
            // If no record exists, a new TableCalendar is built below and reaches the repository
            // only on the first save call.
            nowTableCalendar = calendarDataRepository.getCalendarRecord(todayData);
            mCalendarView.showAfter(false);
            if (nowTableCalendar != null) {

                int menstruation = nowTableCalendar.getIsMenstruation();
                // Statuses 1 and 2 both enable the dysmenorrhea and flow controls; 0 or 3 hides
                // them.
                mCalendarView.showCalendarButton(menstruation == 1 || menstruation == 2);
                mCalendarView.dysmenorrheaShow(menstruation == 1 || menstruation == 2);
                mCalendarView.showDysmenorrhea(nowTableCalendar.getDysmenorrhea(), nowTableCalendar.getLiuliang());
                // Each stored string goes with a pair of array resource ids to the view's
                // translationHabit, and the returned text is shown.
                mCalendarView.showHabitMLString(mCalendarView.translationHabit(nowTableCalendar.getHaveSex(), R.array.sex_array, R.array.sex_information_array));
                mCalendarView.showHabitString(mCalendarView.translationHabit(nowTableCalendar.getHabit(), R.array.habit_array, R.array.habit_information_array));
                mCalendarView.showUncomfortableString(mCalendarView.translationHabit(nowTableCalendar.getUncomfortable(), R.array.uncomfortable_array, R.array.uncomfortable_information_array));
                mCalendarView.showLove(nowTableCalendar.getIsLove() == 1);
                mCalendarView.showDymComing(menstruation, isMenstruationLastDay(), isMenstruationTenDay());

            } else {
                nowTableCalendar = new TableCalendar(todayData);
                mCalendarView.showCalendarButton(false);
                mCalendarView.showDysmenorrhea(0, 0);
                mCalendarView.showHabitMLString(null);
                mCalendarView.showHabitString(null);
                mCalendarView.showUncomfortableString(null);
                mCalendarView.showLove(false);
                // The two day checks still read neighbouring stored records even though this day
                // has none.
                mCalendarView.showDymComing(nowTableCalendar.getIsMenstruation(), isMenstruationLastDay(), isMenstruationTenDay());
                mCalendarView.dysmenorrheaShow(false);
            }
        }
    }

    /**
     * True only when the selected day has status 2 and the next day has no record or a status
     * other than 2. Example: status 2 on the 5th and 0 on the 6th gives true for the 5th; status 2
     * on both gives false.
     */
    private boolean isMenstruationLastDay() {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(nowCalendar.getTime());
        TableCalendar tableCalendar = calendarDataRepository.getCalendarRecord(TrackDate.G2String(gregorianCalendar));
        if (tableCalendar == null)
            return false;
        if (tableCalendar.getIsMenstruation() != 2)
            return false;
        gregorianCalendar.add(Calendar.DATE, 1);
        tableCalendar = calendarDataRepository.getCalendarRecord(TrackDate.G2String(gregorianCalendar));
        if (tableCalendar == null || tableCalendar.getIsMenstruation() != 2)
            return true;
        return false;
    }

    /**
     * False on a status-1 day, true on a status-2 day; otherwise true if any of the five preceding
     * days has status 2. Example: selected 10th with no record and status 2 on the 6th is found on
     * the fourth step back, returning true.
     */
    private boolean isMenstruationTenDay() {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(nowCalendar.getTime());
        TableCalendar tableCalendar = calendarDataRepository.getCalendarRecord(TrackDate.G2String(gregorianCalendar));
        if (tableCalendar != null && tableCalendar.getIsMenstruation() == 1) {
            return false;
        } else if (tableCalendar != null && tableCalendar.getIsMenstruation() == 2) {
            return true;
        } else {
            for (int j = 0; j < 5; j++) {
                gregorianCalendar.add(Calendar.DATE, -1);
                tableCalendar = calendarDataRepository.getCalendarRecord(TrackDate.G2String(gregorianCalendar));
                if (tableCalendar != null && tableCalendar.getIsMenstruation() == 2) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void getHabit() {
        // Hands the stored habit string, in List2String's dot format, to the view's popup.
        mCalendarView.showPopHabit(nowTableCalendar.getHabit());
    }

    @Override
    public void getUncomfortable() {
        mCalendarView.showPopUncomfortable(nowTableCalendar.getUncomfortable());
    }

    @Override
    public void getSex() {
        mCalendarView.showPopSex(nowTableCalendar.getHaveSex());
    }

    @Override
    public void subscribe() {
        // These are loaded first because getData, rangTime and saveHideSave read them.
        cycle = calendarDataRepository.getCycle();
        period = calendarDataRepository.getPeriod();
        lastDay = calendarDataRepository.getLastDay();
        mCalendarView.showMonth(todayCalendar.get(Calendar.YEAR), todayCalendar.get(Calendar.MONTH));
        getData(todayCalendar.get(Calendar.YEAR), todayCalendar.get(Calendar.MONTH), todayCalendar.get(Calendar.DAY_OF_MONTH));
        rangTime();
        // When the stored lastDay is today, saveHideSave marks days ahead; it runs after getData
        // because it reads nowCalendar, which getData has just set to today.
        if (lastDay != null && lastDay.equals(TrackDate.G2String(new Date())))
            saveHideSave();
    }

    @Override
    public void rangTime() {
        GregorianCalendar dangerous = new GregorianCalendar();
        dangerous.setTime(new Date());
        TableCalendar tableCalendar = calendarDataRepository.getCalendarRecord(TrackDate.G2String(dangerous));
        Log.i("zy", "rangTime : " + tableCalendar);
        if (tableCalendar != null) {
            Log.i("zy", "rangTime getIsMenstruation : " + tableCalendar.getIsMenstruation());
            // A record for today with status 1 or 2 shows 0 and skips the countdown.
            if (tableCalendar.getIsMenstruation() == 1 || tableCalendar.getIsMenstruation() == 2) {
                mCalendarView.showTvRangeTime(0);
                return;
            }
        }
        Log.i("zy", "cycle  : " + cycle + ",lastDay " + lastDay);
        // A null lastDay throws NullPointerException here; a non-empty one is counted from.
        if (!lastDay.isEmpty()) {
            int days = TrackDate.between(dangerous, lastDay);
            Log.i("zy", "rangTime1  : " + days);
            // Subtracts cycle until days is at most cycle, then shows what remains of the cycle.
            // Example: cycle 28 and 40 days from TrackDate.between gives 12, shown as 16; exactly
            // 28 or 56 shows 0.
            while (days > cycle) {
                days -= cycle;
            }
            days = cycle - days;
            Log.i("zy", "rangTime2  : " + days);
            mCalendarView.showTvRangeTime(days);
        } else {
            // With an empty lastDay the view is given 1.
            mCalendarView.showTvRangeTime(1);
        }
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.unsubscribe();
    }

    /**
     * Prefixes each element with a dot, so ["a","b"] becomes ".a.b" and an empty list yields a
     * string with no characters.
     */
    private String List2String(List<String> mlSaLove) {
        String s = "";
        for (String st : mlSaLove) {
            s = s + "." + st;
        }
        return s;
    }

    /**
     * 展示
     */

    @Override
    public void openMenstruation() {
        // menstruationFind runs twice, once for the log and once for the switch, each time
        // scanning the repository.
        Log.i("zy", "openMenstruation : " + menstruationFind());
        // Only 0, 1 and 2 are handled; 3, 200 and 22 from menstruationFind all reach showError.
        switch (menstruationFind()) {
            //无数据， 以所选天为月经第一天保存
            case 0:
                // No refresh here because saveMenu refreshes the view itself.
                saveMenu();
                break;
            //找到该天显示为月经 ，顺延该月经天(输入停留该天 则为月经全天 其余天数无效 必须从第一天开始)
            case 1:
                saveCompletion();
                mCalendarView.refreshCalendar(nowCalendar.getTime());
                break;
            //根据找到的天是第几天顺延 中间无空格 第二天
            case 2:
                saveContinue();
                mCalendarView.refreshCalendar(nowCalendar.getTime());
                break;
            //其余结果 提示错误
            default:
                mCalendarView.showError();
                break;
        }
    }

    /**
     * Walks back from the day before the selected one for getCycle()+1 steps, returning the first
     * non-zero status if met within seven steps, else 200. If none is met, a second loop steps
     * forward one day at a time from where the calendar then stands for cycle+1 steps, returning
     * the status within five steps, else 22. 0 means no non-zero status was met. Example: status 1
     * three days earlier is met at i = 2 and returns 1.
     */
    private int menstruationFind() {
        Date date = nowCalendar.getTime();
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(date);
        gregorianCalendar.setTime(date);
        int value;
        //从现在往前按周期天数循环
        for (int i = 0; i <= calendarDataRepository.getCycle(); i++) {
            gregorianCalendar.add(Calendar.DATE, -1);
            TableCalendar tableCalendar = calendarDataRepository.getCalendarRecord(TrackDate.G2String(gregorianCalendar));
            if (tableCalendar != null && tableCalendar.getIsMenstruation() != 0) {
                value = tableCalendar.getIsMenstruation();
                if (i < 7) {
                    return value;
                } else {
                    return 200;
                }
            }
        }
        //从现在往后按周期天数循环
        for (int i = 0; i <= cycle; i++) {
            gregorianCalendar.add(Calendar.DATE, 1);
            TableCalendar tableCalendar = calendarDataRepository.getCalendarRecord(TrackDate.G2String(gregorianCalendar));
            if (tableCalendar != null && tableCalendar.getIsMenstruation() != 0) {
                value = tableCalendar.getIsMenstruation();
                if (i < 5) {
                    return value;
                } else {
                    return 22;
                }
            }
        }
        return 0;
    }


    /**
     * 关闭
     */

    @Override
    public void closeMenstruation() {
        // If the first menu date fails to parse, date stays at now and is replaced only by parsed
        // dates after it.
        Date date = new Date();
        // A missing record for the selected day throws NullPointerException at the status check
        // below.
        nowTableCalendar = calendarDataRepository.getCalendarRecord(todayData);
        //如果当前天为表单起始 则清除前
        if (nowTableCalendar.getIsMenstruation() == 1) {
            // Only a status-1 day clears the status-3 span before it.
            clearBefore();
        }
        //清除后
        clearAfter();
        // Sets 0 only on the in-memory object; clearAfter has already saved 0 for the selected day
        // through its own lookup.
        nowTableCalendar.setIsMenstruation(0);
        //如果当前天为末天 则获取表单 取最后一天日期
        if (lastDay.equals(todayData)) {
            List<TableCalendar> menus = calendarDataRepository.getCalendarMenu();
            if (menus != null && menus.size() > 0) {
                try {
                    date = simpleDateFormat.parse(menus.get(0).getDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                for (TableCalendar tableCalendar : menus) {
                    try {
                        Date date1 = simpleDateFormat.parse(tableCalendar.getDate());
                        if (date1.after(date))
                            date = date1;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
                calendarDataRepository.saveLastDay(simpleDateFormat.format(date));
                lastDay = simpleDateFormat.format(date);
            }
        }
        mCalendarView.refreshCalendar(nowCalendar.getTime());
    }

    /**
     * 保存
     */

    @Override
    public void saveMenu() {
        // Reloads lastDay so the comparison uses the stored value rather than the cached field.
        lastDay = calendarDataRepository.getLastDay();
        GregorianCalendar gregorianCalendar1 = new GregorianCalendar();
        try {
            // If lastDay does not parse, gregorianCalendar1 is set to the earliest time for the
            // comparison below.
            gregorianCalendar1.setTime(simpleDateFormat.parse(lastDay));
        } catch (ParseException e) {
            e.printStackTrace();
            // With the epoch as the comparison value, any selected day is later and becomes
            // lastDay.
            gregorianCalendar1.setTimeInMillis(0);
        }
        //如果当前天晚于上次记录的起始天 则保存为最新起始天
        if (nowCalendar.after(gregorianCalendar1) || nowCalendar == gregorianCalendar1) {
            calendarDataRepository.saveLastDay(todayData);
            lastDay = todayData;
        }
        // The selected day gets status 1; an existing record keeps its other fields.
        TableCalendar tableCalendar = calendarDataRepository.getCalendarRecord(todayData);
        if (tableCalendar == null)
            tableCalendar = new TableCalendar();
        tableCalendar.setIsMenstruation(1);
        tableCalendar.setDate(todayData);
        calendarDataRepository.saveCalendar(tableCalendar);
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(nowCalendar.getTime());
        //大姨妈顺延 period
        for (int i = 0; i < (period - 1); i++) {
            // With period 5, the four following days get status 2, overwriting any earlier status;
            // period 1 or less marks none.
            gregorianCalendar.add(Calendar.DATE, 1);
            tableCalendar = calendarDataRepository.getCalendarRecord(TrackDate.G2String(gregorianCalendar));
            if (tableCalendar == null)
                tableCalendar = new TableCalendar();
            tableCalendar.setDate(TrackDate.G2String(gregorianCalendar));
            tableCalendar.setIsMenstruation(2);
            calendarDataRepository.saveCalendar(tableCalendar);
        }
        //往前标记危险期
        gregorianCalendar.setTime(nowCalendar.getTime());
        // Starts ten days before the selected day and steps back, so eleven days from day -10 to
        // day -20 get status 3. Example: a first day on the 25th marks the 15th down to the 5th.
        gregorianCalendar.add(Calendar.DATE, -10);
        for (int i = 0; i <= 10; i++) {
            tableCalendar = calendarDataRepository.getCalendarRecord(TrackDate.G2String(gregorianCalendar));
            if (tableCalendar == null)
                tableCalendar = new TableCalendar();
            tableCalendar.setDate(TrackDate.G2String(gregorianCalendar));
            tableCalendar.setIsMenstruation(3);
            calendarDataRepository.saveCalendar(tableCalendar);
            gregorianCalendar.add(Calendar.DATE, -1);
        }
        mCalendarView.refreshCalendar(nowCalendar.getTime());
    }

    /**
     * Writes forward from the selected day for up to seven days, status 1 on the selected day and
     * 2 on the rest, stopping without writing at the first existing status-2 record, including the
     * selected day itself. Reached when menstruationFind returns 1.
     */
    private void saveCompletion() {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(nowCalendar.getTime());
        for (int i = 0; i < 7; i++) {
            TableCalendar tableCalendar = calendarDataRepository.getCalendarRecord(TrackDate.G2String(gregorianCalendar));
            if (tableCalendar == null) {
                tableCalendar = new TableCalendar();
                tableCalendar.setDate(TrackDate.G2String(gregorianCalendar));
            } else if (tableCalendar.getIsMenstruation() == 2)
                return;
            if (i == 0)
                tableCalendar.setIsMenstruation(1);
            else
                tableCalendar.setIsMenstruation(2);
            calendarDataRepository.saveCalendar(tableCalendar);
            gregorianCalendar.add(Calendar.DATE, 1);

        }
    }

    /**
     * Writes status 2 backward from the selected day for up to seven days, stopping without
     * writing at the first existing status-2 record. Reached when menstruationFind returns 2.
     */
    private void saveContinue() {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(nowCalendar.getTime());
        for (int i = 0; i < 7; i++) {
            TableCalendar tableCalendar = calendarDataRepository.getCalendarRecord(TrackDate.G2String(gregorianCalendar));
            if (tableCalendar == null) {
                tableCalendar = new TableCalendar();
                tableCalendar.setDate(TrackDate.G2String(gregorianCalendar));
            } else if (tableCalendar.getIsMenstruation() == 2)
                return;
            tableCalendar.setIsMenstruation(2);
            calendarDataRepository.saveCalendar(tableCalendar);
            gregorianCalendar.add(Calendar.DATE, -1);
        }
    }

    /**
     * Zeros the selected day, then each following day while its record exists with status 2. The
     * selected day keeps its other stored fields; a new TableCalendar is used only if it has none.
     */
    private void clearAfter() {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(nowCalendar.getTime());
        TableCalendar tableCalendar = calendarDataRepository.getCalendarRecord(TrackDate.G2String(gregorianCalendar));
        if (tableCalendar == null)
            tableCalendar = new TableCalendar();
        while (true) {
            tableCalendar.setDate(TrackDate.G2String(gregorianCalendar));
            tableCalendar.setIsMenstruation(0);
            calendarDataRepository.saveCalendar(tableCalendar);
            gregorianCalendar.add(Calendar.DATE, 1);
            tableCalendar = calendarDataRepository.getCalendarRecord(TrackDate.G2String(gregorianCalendar));
            if (tableCalendar == null)
                return;
            if (tableCalendar.getIsMenstruation() != 2) {
                return;
            }
        }
    }

    /**
     * Scans 21 days, from the selected day down to day -20, and resets only status-3 records to 0,
     * which covers the day -10 to -20 span saveMenu marks; other statuses stay as they are.
     */
    private void clearBefore() {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(nowCalendar.getTime());
        for (int i = 0; i <= 20; i++) {
            TableCalendar tableCalendar = calendarDataRepository.getCalendarRecord(TrackDate.G2String(gregorianCalendar));
            if (tableCalendar != null && tableCalendar.getIsMenstruation() == 3) {

                tableCalendar.setDate(TrackDate.G2String(gregorianCalendar));
                tableCalendar.setIsMenstruation(0);
                calendarDataRepository.saveCalendar(tableCalendar);
            }
            gregorianCalendar.add(Calendar.DATE, -1);
        }
    }

    /**
     * Marks only while TrackDate.between(nowCalendar, todayCalendar) is below cycle: eleven days
     * get status 3, from cycle-10 days after the selected day back to cycle-20 days after.
     * Example: cycle 28 marks day +18 down to day +8.
     */
    private void saveHideSave() {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        if (TrackDate.between(nowCalendar, todayCalendar) < cycle) {
            gregorianCalendar.setTime(nowCalendar.getTime());
            gregorianCalendar.add(Calendar.DATE, cycle - 10);
            for (int i = 0; i <= 10; i++) {
                TableCalendar tableCalendar = calendarDataRepository.getCalendarRecord(TrackDate.G2String(gregorianCalendar));
                if (tableCalendar == null)
                    tableCalendar = new TableCalendar();
                tableCalendar.setDate(TrackDate.G2String(gregorianCalendar));
                tableCalendar.setIsMenstruation(3);
                calendarDataRepository.saveCalendar(tableCalendar);
                gregorianCalendar.add(Calendar.DATE, -1);
            }
        }
    }
}
