/*
 * Reads the DISLEVEL dictionary entries and collects the names for seven known codes into an array
 * in a fixed order that callers index by position.
 */
package com.vallador.utils;

import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.model.DictItem;

import java.util.List;

public class DistributeNameHelp {

    public static String[] getDistributename(AnsuDictDaoImpl ansuDictDao){
        List<DictItem> items = ansuDictDao.query("DISLEVEL");
        String brand10name = "";
        String spece20name = "";
        String vipname = "";
        String normalname = "";
        String advanceName = "";
        String advanceVIP = "";
        String storename = "";

        // Codes are compared as exact strings, so "05" and "5" differ; a code absent from the
        // dictionary leaves its slot as "", a repeated code keeps the last name, and every item's
        // code must be non-null.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getCode().equals("10")) {
                brand10name = items.get(i).getName();
            }
            if (items.get(i).getCode().equals("20")) {
                spece20name = items.get(i).getName();
            }
            if (items.get(i).getCode().equals("30")) {
                vipname = items.get(i).getName();
            }
            if (items.get(i).getCode().equals("6")) {
                normalname = items.get(i).getName();
            }
            if (items.get(i).getCode().equals("40")) {
                advanceName = items.get(i).getName();

            }
            if (items.get(i).getCode().equals("50")) {
                items.get(i).getName();

            }
            if (items.get(i).getCode().equals("05")) {
                advanceVIP = items.get(i).getName();
            }
            if (items.get(i).getCode().equals("25")) {
                storename = items.get(i).getName();
            }
        }
        // Slot order differs from scan order: codes 30, 20, 10, 6, 40, 05, 25.
        return new String[]{vipname,spece20name,brand10name,normalname,advanceName,advanceVIP,storename};
    }
}
