/*
 * Marks a list entry as a section or item and orders entries by firstLetter.
 */
package com.vallador.model;

import com.melvetix.utils.comparator.IComparator;

public class GroupListItem implements IComparator<GroupListItem>{
	public static final int SECTION = 1;
	public static final int ITEM = 0;
	public int sectionPosition;
	public int listPosition;
	public char firstLetter;
	public int              type;

	public GroupListItem(){

	}

	@Override
	public int compareTo(GroupListItem groupCustomerSearchBean) {
		char another = groupCustomerSearchBean.firstLetter;
		if(firstLetter > another)
			return 1;
		if(firstLetter == another)
			return 0;
		return -1;
	}

}
