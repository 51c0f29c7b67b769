/*
 * Backs a ViewPager with a fragment list and a parallel title list, so page i shows
 * fragmentLists[i] under titles[i]; as a FragmentStatePagerAdapter it may destroy pages that are
 * off screen and keep their saved state.
 */
package com.vallador.activity.personal.mmk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BasePagerFragmentAdapter extends FragmentStatePagerAdapter {
    //定义一个list来传递当前activity中的fragment对象
    private List<Fragment> fragmentLists;
    private List<String> titles;

    public BasePagerFragmentAdapter(FragmentManager fm, List<Fragment> fragmentLists, List<String> titles) {
        super(fm);
        this.fragmentLists = fragmentLists;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentLists.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from fragmentLists, so titles needs at least as many entries
        // or getPageTitle throws for the extra positions.
        return fragmentLists == null ? 0 : fragmentLists.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


}
