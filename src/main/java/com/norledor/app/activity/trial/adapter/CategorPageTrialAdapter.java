/*
 * Supplies the trial section's category pager by reusing CategoryPageAdapter unchanged. Only the
 * constructor is defined here, and it passes the FragmentManager up.
 */
package com.norledor.app.activity.trial.adapter;

import android.support.v4.app.FragmentManager;

import com.norledor.app.activity.sale.adapter.CategoryPageAdapter;

/**
 * One trial list page per category; paging and titles are those of the sale mall's CategoryPageAdapter.
 */
public class CategorPageTrialAdapter extends CategoryPageAdapter {

    public CategorPageTrialAdapter(FragmentManager fm) {
        super(fm);
    }
}
