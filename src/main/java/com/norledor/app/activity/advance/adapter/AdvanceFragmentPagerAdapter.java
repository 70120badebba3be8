/*
 * Feeds a ViewPager from a list of fragments supplied by the caller. setPagerItems removes the
 * current fragments through the FragmentManager and swaps in the new list. reLoad calls the
 * optional OnReloadListener and then notifyDataSetChanged, and the pager rebuilds each page from
 * the new list.
 */
package com.norledor.app.activity.advance.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class AdvanceFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount and getItem read this list directly, so pager position i is list index i.
     */
    private ArrayList<Fragment> fragmentsList;
    private FragmentManager mFragmentManager;

    public AdvanceFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * @param fragments 所有的fragment集合
     */
    public AdvanceFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragmentsList = fragments;
        mFragmentManager = fm;
    }

    @Override
    public int getCount() {
        return fragmentsList.size();
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragmentsList.get(arg0);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page be re-created on notifyDataSetChanged. That is why
        // setPagerItems removes the old fragments explicitly.
        return POSITION_NONE;
    }

    public void setPagerItems(ArrayList<Fragment> items) {
        if (items != null) {
            // A null list is ignored and the old pages stay. Each old fragment is removed in its
            // own transaction, and commitAllowingStateLoss lets that commit even after state has
            // been saved.
            int length = fragmentsList.size();
            for (int i = 0; i < length; i++) {
                mFragmentManager.beginTransaction().remove(fragmentsList.get(i)).commitAllowingStateLoss();
            }
            fragmentsList = items;
        }
    }


    /**
     * The listener runs before notifyDataSetChanged, so its work is done before the pages are
     * rebuilt.
     */
    public void reLoad() {
        if (mListener != null) {
            mListener.onReload();
        }
        this.notifyDataSetChanged();
    }

    public interface OnReloadListener {
        void onReload();
    }

    private OnReloadListener mListener;

    public void setOnReloadListener(OnReloadListener listener) {
        mListener = listener;
    }
}
