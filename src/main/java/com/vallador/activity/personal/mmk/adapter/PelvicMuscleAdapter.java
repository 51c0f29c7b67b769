/*
 * Maps page i to fragmentLists[i] and titles[i]. It is a FragmentPagerAdapter, so each fragment it
 * creates stays in the FragmentManager, and only the fragment's view is torn down when the page
 * leaves the offscreen range.
 */
package com.vallador.activity.personal.mmk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PelvicMuscleAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentLists;
    private List<String> titles;

    public PelvicMuscleAdapter(FragmentManager fm, List<Fragment> fragmentLists, List<String> titles) {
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
        return fragmentLists == null ? 0 : fragmentLists.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
