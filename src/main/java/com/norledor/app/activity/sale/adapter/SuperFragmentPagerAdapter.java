/*
 * Adds no behavior of its own: the constructor passes the fragment manager and the fragment list
 * straight to AdvanceFragmentPagerAdapter.
 */
package com.norledor.app.activity.sale.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.norledor.app.activity.advance.adapter.AdvanceFragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pager of SuperSaleFragmentActivity. Paging, setPagerItems, reLoad and OnReloadListener are
 * those of AdvanceFragmentPagerAdapter.
 */
public class SuperFragmentPagerAdapter extends AdvanceFragmentPagerAdapter {

	public SuperFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm, fragments);
	}
}
