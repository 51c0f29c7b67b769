/*
 * Turns the stored sleep records for one create value into chart data for three views: per day,
 * per week averaged and per month averaged. createDate reads the records, converts each to five
 * integers, groups them by day, week and month keys, averages the groups, and stores the numeric
 * maps in dates and their text forms in dateBottom, both in day, week, month order. getSleepDate
 * returns null until createDate has run, and getBottom returns null until getCreateList has cached
 * the label lists built from the create value held in SpDateSource.
 */
package com.bluetooth.bluetoothdemo.statistics.data;

import com.bluetooth.bluetoothdemo.data.LocalDataSource;
import com.bluetooth.bluetoothdemo.data.SpDateSource;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSleep;
import com.bluetooth.bluetoothdemo.utils.TrackDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SleepDataRepository {

    private final LocalDataSource mLocalDataSource;
    private final SpDateSource mSpDateSource;
    /**
     * Created lazily by getInstance; the public constructor still allows separate instances with
     * other sources.
     */
    private static SleepDataRepository INSTANCE;
    /**
     * Filled by getCreateList, and built again when a later call passes another create string.
     */
    private List<List<String>> createLists = new ArrayList<>();
    /**
     * The create string that createLists was last built from.
     */
    private String createKey;
    /**
     * Each createDate call replaces the contents with three maps (day, week, month), so the
     * getters return the latest call's results.
     */
    private ArrayList<Map<String, List<Integer>>> dates = new ArrayList<>();
    /**
     * Holds the display text for the same three maps as dates, at the same positions, built by
     * int22String.
     */
    private ArrayList<Map<String, List<String>>> dateBottom = new ArrayList<>();

    public SleepDataRepository(LocalDataSource mLocalDataSource, SpDateSource mSpDateSource) {
        this.mLocalDataSource = mLocalDataSource;
        this.mSpDateSource = mSpDateSource;
    }

    public static SleepDataRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SleepDataRepository(LocalDataSource.getInstance(),
                    SpDateSource.getInstance());
        }
        return INSTANCE;
    }

    /**
     * True reads the consumer id from SpDateSource and false reads the folk value; nothing is
     * cached here.
     */
    public String getConsumer(boolean isConsumer){
        if(isConsumer){
            return mSpDateSource.getConsumerId();
        }
        return mSpDateSource.getFolk();
    }

    /**
     * Picks the create value for the chosen side and returns the list at index; an index outside
     * the built lists throws.
     */
    public List<String> getCreateList(int index,boolean isConsumer){
        String create;
        if(isConsumer){
            create = mSpDateSource.getCreate();
        }else {
            create = mSpDateSource.getFolkCreate();
        }
        // The lists are built again whenever the create string changes.
        if(createLists.size() == 0 || (create == null ? createKey != null : !create.equals(createKey))){
            createLists = TrackDate.createMap(create);
            createKey = create;
        }
        return createLists.get(index);
    }

    /**
     * Both lookups use point: createLists.get(point) gives the list whose entry at mode is the
     * key, and dateBottom.get(point) gives the text map for that key, so a key with no record
     * yields null. Before createDate has run, dateBottom is empty and the get on it throws.
     */
    public List<String> getBottom(int point,int mode){
        if(createLists.size() == 0){
            return null;
        }
        String key = createLists.get(point).get(mode);
        return dateBottom.get(point).get(key);
    }

    /**
     * Index 0, 1 and 2 give the day, week and month maps from the latest createDate call.
     */
    public Map<String, List<Integer>> getSleepDate(int index){
        if(dates.size() == 0){
            return null;
        }
        return dates.get(index);
    }

    /**
     * 将查询到的数据进行整理
     */
    public void createDate(String create) {

        //日期限定格式
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());

        //获取数据内容
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM",Locale.getDefault());
        List<TableSleep> sleepData = mLocalDataSource.getSleepData(create);
        Calendar calendar = new GregorianCalendar();

        //临时使用的map，按日日期命名
        HashMap<String, List<Integer>> day = new HashMap<>();
        //按周日期命名
        HashMap<String, List<List<Integer>>> weekMap = new HashMap<>();
        //按月日期命名
        HashMap<String, List<List<Integer>>> monthMap = new HashMap<>();

        // Each record lands in all three groupings, and the same integer list object is shared by
        // the day map and the week and month group lists.
        for (TableSleep sleep : sleepData) {
            //将睡眠日期转为 date 格式
            String dateString = sleep.getSleepDate();
            // If parsing fails this stays the current time, so the record is filed under today's
            // keys and the loop goes on.
            Date date = new Date();
            try {
                date = df.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            calendar.setTime(date);
            //按日
            int d = calendar.get(Calendar.DAY_OF_MONTH);
            int m = calendar.get(Calendar.MONTH)+1;
            // The key has no year: a record with month 3 and day 7 gets "3/7", and a later record
            // with the same month and day in another year replaces it.
            String dataKey = m + "/" + d;

            //按周
            String weekKey = TrackDate.getWeek(date);

            //按月

            String monthKey = format.format(calendar.getTime());

            // Positions are fixed: 0 duration, 1 deep sleep, 2 shallow sleep, 3 start and 4 end,
            // both as minutes after midnight; aveLists and int22String index by these.
            List<Integer> integers = table2List(sleep);
            day.put(dataKey,integers);
            // Appends to the week's group or starts a new one-element group, so every group has at
            // least one entry and aveLists never divides by zero.
            if(weekMap.get(weekKey) != null){
                weekMap.get(weekKey).add(integers);
            }else {
                List<List<Integer>> lists = new ArrayList<>();
                lists.add(integers);
                weekMap.put(weekKey,lists);
            }

            if(monthMap.get(monthKey) != null){
                monthMap.get(monthKey).add(integers);
            }else {
                List<List<Integer>> lists = new ArrayList<>();
                lists.add(integers);
                monthMap.put(monthKey,lists);
            }

        }

        //求周平均
        Map<String, List<Integer>> week = aveDate(weekMap);
        //求月平均
        Map<String, List<Integer>> month = aveDate(monthMap);

        //添加数据
        dates.clear();
        // Both lists are cleared and refilled in the same order, so positions 0, 1 and 2 mean day,
        // week and month in each.
        dateBottom.clear();
        dates.add(day);
        dates.add(week);
        dates.add(month);
        dateBottom.add(int22String(day));
        dateBottom.add(int22String(week));
        dateBottom.add(int22String(month));
    }

    /**
     * 将按周或者按月查询到的数据进行平均
     * @param list 数据
     * @return 处理后数据
     */
    private Map<String, List<Integer>> aveDate(HashMap<String, List<List<Integer>>> list){
        // Keeps each group key and replaces its list of records with one averaged record.
        Map<String, List<Integer>> map = new HashMap<>();
        for (Map.Entry<String, List<List<Integer>>> entry : list.entrySet()) {
            map.put(entry.getKey(),aveLists(entry.getValue()));
        }
        return map;
    }

    /**
     * 求每一个时间段的平均数据
     * @param m 数据
     * @return 处理后数据
     */
    private List<Integer> aveLists(List<List<Integer>> m){
        // Averages each of the five positions with integer division, which drops remainders: start
        // times 1380 and 1395 sum to 2775 and average to 1387.
        List<Integer> list = new ArrayList<>();
        int count = m.size();
        int durationAll = 0;
        int deepSleepAll = 0;
        int shallowSleepAll = 0;
        int startAll = 0;
        int endAll = 0;
        for (List<Integer> integers : m) {
            durationAll = durationAll + integers.get(0) ;
            deepSleepAll = deepSleepAll + integers.get(1) ;
            shallowSleepAll = shallowSleepAll + integers.get(2) ;
            startAll = startAll + integers.get(3) ;
            endAll = endAll + integers.get(4) ;
        }
        list.add(durationAll / count);
        list.add(deepSleepAll / count);
        list.add(shallowSleepAll / count);
        list.add(startAll / count);
        list.add(endAll / count);
        return list;
    }

    /**
     * 将数据库中的数据整理
     * @param tableSleep 从数据库中得来的数据
     * @return 整理后的数据
     */
    private List<Integer> table2List(TableSleep tableSleep){
        List<Integer> list = new ArrayList<>();
        int duration = tableSleep.getDuration();
        int deepSleep = tableSleep.getDeepSleep();
        int shallowSleep = tableSleep.getShallowSleep();
        String start = tableSleep.getStartTime();
        String end = tableSleep.getEndTime();
        int startMinutes = time2Int(start);
        int endMinutes = time2Int(end);
        list.add(0,duration);
        list.add(1,deepSleep);
        list.add(2,shallowSleep);
        list.add(3,startMinutes);
        list.add(4,endMinutes);
        return list;
    }

    /**
     * 时间转换
     * @param time 时间
     * @return int形式
     */
    private int time2Int(String time){
        // Splits on ':' and uses the first two parts, so "23:15" gives 23*60+15 = 1395; text
        // without a colon throws ArrayIndexOutOfBoundsException and non-digits throw
        // NumberFormatException.
        String[] split = time.split(":");
        String hourText = split[0];
        String minuteText = split[1];
        Integer hours = Integer.valueOf(hourText);
        Integer minutes = Integer.valueOf(minuteText);
        return hours * 60 + minutes;
    }

    /**
     * 将int转为String
     * @param list 数据
     * @return 处理后的数据
     */
    private Map<String, List<String>> int22String(Map<String, List<Integer>> list){
        // Converts each record to display text: positions 0 to 2 become hours and minutes, 90
        // giving "1小时30分钟", and positions 3 and 4 become HH:mm clock times.
        Map<String, List<String>> map = new HashMap<>();

        //时间格式
        SimpleDateFormat df = new SimpleDateFormat("HH:mm",Locale.getDefault());
        Calendar calendar = new GregorianCalendar();
        for (Map.Entry<String, List<Integer>> entry : list.entrySet()) {
            List<String> strings = new ArrayList<>();
            List<Integer> value = entry.getValue();
            for (int i = 0; i < value.size(); i++) {
                int minutes = value.get(i);
                if(i != 3 && i != 4){
                    // add(i, ...) with i equal to the current size is a plain append, so the text
                    // keeps the record's order.
                    strings.add(i, String.format("%1$d小时%2$d分钟",minutes/60,minutes%60));
                }else {
                    // Only hour and minute are set on a calendar that otherwise keeps the current
                    // date; HH:mm reads just those fields, so 1395 gives "23:15".
                    calendar.set(Calendar.HOUR_OF_DAY,minutes / 60);
                    calendar.set(Calendar.MINUTE,minutes % 60);
                    Date time = calendar.getTime();
                    strings.add(df.format(time));
                }
            }
            map.put(entry.getKey(),strings);
        }
        return map;
    }
}
