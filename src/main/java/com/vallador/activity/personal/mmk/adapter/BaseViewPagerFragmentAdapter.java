/*
 * Pager adapter whose fragment list is given after construction through setFragments.
 * getItemPosition returns POSITION_NONE, so on each notifyDataSetChanged the pager drops every
 * page and builds it again, and a newly set list is shown in full.
 */
package com.vallador.activity.personal.mmk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseViewPagerFragmentAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragments;
    private FragmentManager fm;

    public BaseViewPagerFragmentAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int i) {
        if (fragments != null ) {
            return fragments.get(i);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero pages.
        return fragments == null || fragments.size() == 0 ? 0 : fragments.size();
    }

    public void setFragments(List<Fragment> list) {
        this.fragments = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }



}
