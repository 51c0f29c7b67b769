/*
 * Builds step, energy, distance and activity-time chart data for one create value in the same day,
 * week-averaged and month-averaged shape as SleepDataRepository, but keeps only the numeric maps
 * and no text forms. createDate fills dates in day, week, month order; getSportDate returns one of
 * them and getBottom picks one record by its label from the cached create lists, both returning
 * null before createDate has run.
 */
package com.bluetooth.bluetoothdemo.statistics.data;

import com.bluetooth.bluetoothdemo.data.LocalDataSource;
import com.bluetooth.bluetoothdemo.data.SpDateSource;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSport;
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

public class SportDataRepository {

    private final LocalDataSource mLocalDataSource;

    private final SpDateSource mSpDateSource;

    private static SportDataRepository INSTANCE;
    /**
     * Filled by getCreateList, and rebuilt when the create value differs from the one it was built for.
     */
    private List<List<String>> createLists = new ArrayList<>();
    /**
     * The create value createLists was last built from, compared in getCreateList to decide
     * whether to rebuild.
     */
    private String createListsKey;
    /**
     * Replaced by each createDate call with the day, week and month maps, in that order, each
     * mapping a label to four integers.
     */
    private ArrayList<Map<String, List<Integer>>> dates = new ArrayList<>();

    public SportDataRepository(LocalDataSource mLocalDataSource, SpDateSource mSpDateSource) {
        this.mLocalDataSource = mLocalDataSource;
        this.mSpDateSource = mSpDateSource;
    }

    public static SportDataRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SportDataRepository(LocalDataSource.getInstance(),
                    SpDateSource.getInstance());
        }
        return INSTANCE;
    }

    public String getConsumer(boolean isConsumer){
        if(isConsumer){
            return mSpDateSource.getConsumerId();
        }
        return mSpDateSource.getFolk();
    }

    public List<String> getCreateList(int index,boolean isConsumer){
        String create;
        if(isConsumer){
            create = mSpDateSource.getCreate();
        }else {
            create = mSpDateSource.getFolkCreate();
        }
        // Rebuilds only when nothing is cached or the create value differs from createListsKey,
        // with null matching null.
        if(createLists.size() == 0 || (create == null ? createListsKey != null : !create.equals(createListsKey))){
            createLists = TrackDate.createMap(create);
            createListsKey = create;
        }
        return createLists.get(index);
    }

    public Map<String, List<Integer>> getSportDate(int index){
        if(dates.size() == 0){
            return null;
        }
        return dates.get(index);
    }

    /**
     * Here index chooses both the map in dates and the label list in createLists, and point
     * chooses the label, the reverse of the sleep repository's getBottom. createLists must already
     * be filled by getCreateList or the get on it throws; a label with no record gives null.
     */
    public List<Integer> getBottom(int point,int index){
        if(dates.size() == 0){
            return null;
        }
        return dates.get(index).get(createLists.get(index).get(point));
    }
    public void createDate(String create){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM",Locale.getDefault());
        List<TableSport> sportData = mLocalDataSource.getSportData(create);
        Calendar calendar = new GregorianCalendar();
        HashMap<String, List<Integer>> day = new HashMap<>();
        HashMap<String, List<List<Integer>>> weekMap = new HashMap<>();
        HashMap<String, List<List<Integer>>> monthMap = new HashMap<>();

        for (TableSport sport : sportData) {
            //将运动日期转为 date 格式
            String sportDate = sport.getSportDate();
            // If the date string fails to parse this stays the current time, so the record is
            // filed under today's keys.
            Date date = new Date();
            try {
                date = df.parse(sportDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            calendar.setTime(date);
            //按日
            int d = calendar.get(Calendar.DAY_OF_MONTH);
            int m = calendar.get(Calendar.MONTH)+1;
            // The day key omits the year: month 3 and day 7 give "3/7", and records with the same
            // month and day overwrite each other.
            String dataKey = m + "/" + d;
            //按周
            String weekKey = TrackDate.getWeek(date);
            //按月
            String monthKey = format.format(calendar.getTime());
            List<Integer> integers = table2List(sport);
            day.put(dataKey,integers);
            // New groups start with one element, so every group that aveLists sees is non-empty.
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

        Map<String, List<Integer>> week = aveList(weekMap);
        Map<String, List<Integer>> month = aveList(monthMap);

        // Cleared before refilling so positions 0, 1 and 2 hold the latest day, week and month
        // maps.
        dates.clear();
        dates.add(day);
        dates.add(week);
        dates.add(month);

    }

    /**
     * 计算平均数据
     * @param list 所有数据
     * @return 计算后数据
     */
    private Map<String, List<Integer>> aveList(Map<String, List<List<Integer>>> list){
        Map<String, List<Integer>> map = new HashMap<>();
        for (Map.Entry<String, List<List<Integer>>> entry : list.entrySet()) {
            map.put(entry.getKey(),aveLists(entry.getValue()));
        }
        return map;
    }

    /**
     * Sums each of the four positions and divides by the record count with integer division: steps
     * 1000 and 1001 sum to 2001 and average to 1000.
     */
    private List<Integer> aveLists(List<List<Integer>> m){
        List<Integer> list = new ArrayList<>();
        int count = m.size();
        int stepSum = 0;
        int energySum = 0;
        int distanceSum = 0;
        int activityTimeSum = 0;
        for (List<Integer> integers : m) {
            stepSum = stepSum + integers.get(0) ;
            energySum = energySum + integers.get(1) ;
            distanceSum = distanceSum + integers.get(2) ;
            activityTimeSum = activityTimeSum + integers.get(3) ;
        }
        list.add(stepSum / count);
        list.add(energySum / count);
        list.add(distanceSum / count);
        list.add(activityTimeSum / count);
        return list;
    }

    /**
     * 将数据库中的数据整理
     * @param tableSport 数据
     * @return 整理后数据
     */
    private List<Integer> table2List(TableSport tableSport){
        // The order 0 step, 1 energy, 2 distance, 3 activity time is what aveLists reads.
        List<Integer> list = new ArrayList<>();
        list.add(tableSport.getStep());
        list.add(tableSport.getEnergy());
        list.add(tableSport.getDistance());
        list.add(tableSport.getActivityTime());
        return list;
    }
}
