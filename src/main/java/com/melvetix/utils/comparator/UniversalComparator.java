/*
 * Hands each comparison to the first item's compareTo, so a sort follows whatever order the items
 * define for one another.
 */
package com.melvetix.utils.comparator;

import java.util.Comparator;

/**
 * Sorts IComparator items by their own compareTo.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class UniversalComparator implements Comparator<IComparator> {

    @Override
    public int compare(IComparator first, IComparator second) {
        return first.compareTo(second);
    }
}
