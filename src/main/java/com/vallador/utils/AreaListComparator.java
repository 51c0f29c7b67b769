/*
 * Sorts AreaBean lists by id read as a long. Numeric ids sort by value, so "9" comes before "10".
 * Any id that fails to parse sorts after all numeric ones, and those ids compare as strings.
 */
package com.vallador.utils;

import com.vallador.model.AreaBean;

import java.util.Comparator;

/**
 * Orders regions by their numeric id (ids that are not numbers go last, by text).
 */
public class AreaListComparator implements Comparator<AreaBean> {

    @Override
    public int compare(AreaBean a, AreaBean b) {
        Long x = toLong(a.getId());
        Long y = toLong(b.getId());
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null) {
            return -1;
        }
        if (y != null) {
            return 1;
        }
        return String.valueOf(a.getId()).compareTo(String.valueOf(b.getId()));
    }

    /**
     * Long.valueOf throws NumberFormatException for non-numeric text and for null, and both become
     * null here; a null id then compares as the text "null".
     */
    private static Long toLong(String id) {
        try {
            return Long.valueOf(id);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
