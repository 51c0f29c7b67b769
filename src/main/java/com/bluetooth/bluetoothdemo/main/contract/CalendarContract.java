/*
 * Declares the calendar screen's presenter and view pair. The presenter turns menstruation on or
 * off, loads one day's data and saves entries such as sex, love, star, habit and discomfort. The
 * view renders the results and opens the matching dialogs. Discomfort and habit entries are saved
 * together with a second list, englishList, of the same entries.
 */
package com.bluetooth.bluetoothdemo.main.contract;

import com.bluetooth.bluetoothdemo.base.BasePresenter;
import com.bluetooth.bluetoothdemo.base.BaseView;

import java.util.Date;
import java.util.List;

public interface CalendarContract {

    interface Presenter extends BasePresenter {

        void openMenstruation();   //打开月经

        void closeMenstruation();  //关闭月经

        /**
         * Takes the year, month and day whose data the presenter loads and passes to the view.
         */
        void getData(int year, int month, int day);   //获取数据

        void saveMenu();  //保存数据

        void getSex();

        int getLove();

        void getHabit();

        void getUncomfortable();

        void saveSex(String sex);

        void saveLove(int love);

        void saveStar(int star);

        void saveUncomfortable(List<String> uncomfortable, List<String> englishList);

        void rangTime();

        void saveHabit(List<String> habit, List<String> englishList);

        void saveLstar(int star);
    }

    interface View extends BaseView<Presenter> {

        void dysmenorrheaShow(boolean isTrue);

        void showError();  //错误提示

        void showDymComing(int startDay, boolean isFirst, boolean isComing);

        void showAfter(boolean isTrue);

        void showLove(boolean isTrue);   //爱你

        void showMonth(int total, int mesDay);  //总天数，月经天数

        void showDysmenorrhea(int yesPas, int yesCome);  //痛经Dialog

        void showCalendarButton(boolean isTrue);

        void refreshCalendar(Date date);

        void showTvRangeTime(int min);

        void showHabitString(String s);

        void showHabitMLString(String s);

        void showUncomfortableString(String s);

        void showPopSex(String sex);  //Dialog

        void showPopHabit(String habit);

        void showPopUncomfortable(String s);

        /**
         * The only view method that returns a value; it converts digitHabit into a string using
         * the max and min bounds.
         */
        String translationHabit(String digitHabit,int max,int min);
    }
}
