/*
 * A FragmentPagerAdapter whose whole page set can be swapped. clearWithFill replaces the fragments
 * and titles, bumps the generation used in getItemId and notifies the pager. getItemPosition then
 * reports the old fragments as gone, so the pager removes them.
 */
package com.norledor.app.activity.sale.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One sale list page per category; the titles feed the TabPageIndicator. Starts empty until
 * clearWithFill gets the categories.
 */
public class CategoryPageAdapter extends FragmentPagerAdapter {

	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private String[] mTitles = new String[0];
	/**
	 * Raised on every clearWithFill, so the new pages get new item ids and are not mistaken for
	 * the fragments the manager still holds for the old ones.
	 */
	private long mGeneration = 0;

	public CategoryPageAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Replaces all pages; fragments and titles go by the same index.
	 */
	public void clearWithFill(List<? extends Fragment> fragments, String[] titles) {
		mFragments.clear();
		if (fragments != null) {
			mFragments.addAll(fragments);
		}
		mTitles = titles != null ? titles : new String[0];
		mGeneration++;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The generation goes above bit 16 and the position below it. For example, generation 2
		// and position 3 give 131072 + 3 = 131075, which differs from generation 1's 65539 as long
		// as positions stay under 65536.
		return (mGeneration << 16) + position;
	}

	@Override
	public int getItemPosition(Object object) {
		int index = mFragments.indexOf(object);
		// Returning POSITION_NONE for a fragment missing from the new list makes the pager destroy
		// it after notifyDataSetChanged.
		return index >= 0 ? index : PagerAdapter.POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// If there are fewer titles than fragments, the extra tabs get empty titles.
		return position < mTitles.length ? mTitles[position] : "";
	}
}
