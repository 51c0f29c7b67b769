/*
 * Loads the province, city and area tables into three parallel nested lists indexed by province
 * and then by city. retrievalAreaList must run once before the getters are useful: provinceList is
 * null until then, and the other two lists are only appended to, so a second call doubles them.
 * Every query goes through find, which opens the database, reads the rows with getListFromCursor
 * and closes both. The db field is shared with getAreaByName.
 */
package com.vallador.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vallador.model.AreaBean;
import com.vallador.utils.AreaDBManager;
import com.vallador.utils.AreaListComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ValladorAreaDaoImpl {

    private AreaDBManager dbManager;
    private SQLiteDatabase db;
    /**
     * Index i here matches cityList.get(i) and areaList.get(i), and cityList.get(i).get(k) matches
     * areaList.get(i).get(k).
     */
    private ArrayList<AreaBean> provinceList;
    public ArrayList<AreaBean> getProvinceList() {
        return provinceList;
    }

    private ArrayList<ArrayList<AreaBean>> cityList;
    public ArrayList<ArrayList<AreaBean>> getCityList() {
        return cityList;
    }

    private ArrayList<ArrayList<ArrayList<AreaBean>>> areaList;
    public ArrayList<ArrayList<ArrayList<AreaBean>>> getAreaList() {
        return areaList;
    }

    public ValladorAreaDaoImpl(Context context) {
        dbManager = new AreaDBManager(context);
        cityList = new ArrayList<>();
        areaList = new ArrayList<>();
    }

    //根据pid 获取列表
    public void retrievalAreaList() {
        provinceList = find("province", null,null);
        // The province order fixed here sets the index order of the other two lists.
        Collections.sort(provinceList,new AreaListComparator());
        //省
        for (int i = 0; i < provinceList.size(); i++) {
            AreaBean province = provinceList.get(i);

            ArrayList<AreaBean> cityListChild;
            // For the listed ids, the province itself is the only second-level entry. For example,
            // id 12 gives a city list holding just that province, and its third level is then
            // looked up with pid 12.
            if (province.getId().equals("12") || province.getId().equals("5") || province.getId().equals("6") || province.getId().equals("21")
                    || province.getId().equals("0") || province.getId().equals("26") || province.getId().equals("27")) {
                //直辖市的情况
                cityListChild = new ArrayList<>();
                cityListChild.add(province);
            } else {
                // Cities and areas whose parent is this province are merged into one second-level
                // list.
                cityListChild = find("city", "pid=?", new String[]{province.getId()});
                //加入直接隶属于省的区
                cityListChild.addAll(find("area", "pid=?", new String[]{province.getId()}));
            }
            // Sorting before the loop below keeps each area list at the same index as its city.
            Collections.sort(cityListChild,new AreaListComparator());
            cityList.add(cityListChild);
            //3级 市
            ArrayList<ArrayList<AreaBean>> areaListChild = new ArrayList<>();
            //港澳台三个区域的情况
            if (province.getId().equals("0") || province.getId().equals("26") || province.getId().equals("27")) {
                // These three ids are also in the first set, so their single city entry gets a
                // single third-level entry, the province itself, without any query.
                ArrayList<AreaBean> areaListChildChild = new ArrayList<>();
                areaListChildChild.add(province);
                areaListChild.add(areaListChildChild);
            } else {
                for (int k = 0; k < cityListChild.size(); k++) {
                    //二级市的情况
                    AreaBean city = cityListChild.get(k);
                    //3级 区
                    ArrayList<AreaBean> areaListChildChild = find("area", "pid=?", new String[]{city.getId()});
                    //没有下级区时(本身就是区),用自身作为下级
                    if (areaListChildChild.size() == 0) {
                        areaListChildChild = new ArrayList<>();
                        areaListChildChild.add(city);
                        areaListChild.add(areaListChildChild);
                    } else {
                        areaListChild.add(areaListChildChild);
                    }
                }
            }
            areaList.add(areaListChild);
        }
    }

    /**
     * 通过查询sql 得到一个集合
     *
     * @param table 表名
     * @param sql  语句
     * @param args 参数
     * @return 集合
     */
    private ArrayList<AreaBean> find(String table, String sql, String[] args) {
        // Returns an empty list, never null, when the query fails or finds nothing; a failure
        // partway through keeps the rows already read. A null selection reads the whole table.
        ArrayList<AreaBean> list = new ArrayList<>();

        Cursor query = null;
        try {

            db = dbManager.openDatabase();
            query = db.query(table, null, sql, args, null, null, null, null);
            getListFromCursor(list, query);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (query != null) {
                query.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return list;
    }

    /**
     * Searches only the province table by exact name and returns the first match, or null when
     * nothing matches or the query fails.
     */
    public AreaBean getAreaByName(String sql) {
        AreaBean areaInfo = null;

        Cursor query = null;
        ArrayList<AreaBean> datas = new ArrayList<>();
        try {

            db = dbManager.openDatabase();
            query = db.query("province", null, "name=?", new String[]{sql}, null, null, null, null);
            getListFromCursor(datas, query);
            if (datas.size() > 0) {
                areaInfo = datas.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (query != null) {
                query.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return areaInfo;
    }


    /**
     * 将查询语句的到的结果集放进集合内
     *
     * @param list  集合
     * @param query 查询结果集
     */
    private void getListFromCursor(List<AreaBean> list, Cursor query) throws IllegalAccessException, InstantiationException {
        // id and name are read from every row, while pid and the fw group are optional; when fw
        // exists, fp, cp, ifw, ifp and icp must exist too.
        while (query.moveToNext()) {
            AreaBean area = new AreaBean();
            area.setId(query.getString(query.getColumnIndex("id")));
            area.setName(query.getString(query.getColumnIndex("name")));
            int colIndex = query.getColumnIndex("pid");
            if (colIndex != -1) {
                area.setParentId(query.getString(colIndex));
            }
            colIndex = query.getColumnIndex("fw");
            if (colIndex != -1) {
                area.setFw(query.getDouble(colIndex));
                area.setFp(query.getDouble(query.getColumnIndex("fp")));
                area.setCp(query.getDouble(query.getColumnIndex("cp")));
                area.setIfw(query.getDouble(query.getColumnIndex("ifw")));
                area.setIfp(query.getDouble(query.getColumnIndex("ifp")));
                area.setIcp(query.getDouble(query.getColumnIndex("icp")));
            }
            list.add(area);
        }
    }
}
