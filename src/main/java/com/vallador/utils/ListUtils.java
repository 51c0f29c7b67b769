/*
 * Static list helpers: paging a list into fixed-size chunks, sizing a ListView so every row shows,
 * and locating a value in a list of numeric strings.
 */
package com.vallador.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
	
	public static <T> List<List<T>> splitList(List<T> list, int pageSize) {
        
        int listSize = list.size();
        // Ceiling division, so 5 items with pageSize 2 give (5 + 1) / 2 = 3 pages. pageSize must
        // be positive, since zero throws ArithmeticException here, and an empty list gives an
        // empty result.
        int page = (listSize + (pageSize - 1)) / pageSize; //页数
        
        List<List<T>> listArray = new ArrayList<List<T>>();
        
        for(int i = 0; i < page; i++) {
            List<T> subList = new ArrayList<T>();
            for(int j = 0; j < listSize; j++) {
                // Keeps the items whose 1-based page number equals i + 1, rescanning from index 0
                // for each page; 5 items with pageSize 2 give [a,b], [c,d], [e].
                int pageIndex = ((j + 1) + (pageSize - 1)) / pageSize;
                if(pageIndex == (i + 1)) {
                    subList.add(list.get(j));
                }
                // 已到当前页末尾
                if((j + 1) == ((i + 1) * pageSize)) {
                    break;
                }
            }
            listArray.add(subList);
        }
        
        return listArray;
    }
	
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			// Each row is created fresh and measured with no size constraint.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
	
		/**
		 * Expects strings that parse as integers; anything else throws NumberFormatException. For
		 * ["1","2","5"], 2 gives 1, 3 gives 1 (its lower neighbour), 9 gives 2 (the last index),
		 * and 0 gives 0.
		 */
		public static int getInListLocation(ArrayList<String> cklist,int beishu){
		for(int i=0;i<cklist.size();i++){
			if(Integer.valueOf(cklist.get(i))==beishu){
				return i;
			}else if(beishu>Integer.valueOf(cklist.get(i))){
				if(i== (cklist.size()-1)){
					return i;
				}
			}else if(i > 0 && beishu <Integer.valueOf(cklist.get(i)) && beishu >Integer.valueOf(cklist.get(i-1))){
					return (i-1);
			}
		}
		return 0;
	}
}
