package com.melvetix.ui.groupinglist;

import android.widget.ListAdapter;

/**
 * Sections are keyed by char code; GroupingListView passes the first char of the side bar letter.
 */
public interface PinnedSectionListAdapter extends ListAdapter
{

    /**
     * 根据分类返回对应的列表位置，没有时返回 -1
     */
    int getPositionForSection(int pin_section);


    /**
     * Returns whether items of the given view type are pinned.
     * 
     * @see android.widget.Adapter#getViewTypeCount()
     */
    boolean isItemViewTypePinned(int viewType);

}
