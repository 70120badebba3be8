/*
 * Base class for ViewPager pages that load their data only when shown. The pager's visibility hint
 * sets isVisible and calls lazyLoad. onResume and onPause report pageName to MobclickAgent as page
 * start and page end.
 */
package com.norledor.app.activity.advance.fragment;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * ViewPager中的页面在第一次对用户可见时才加载数据。子类在视图建好后和lazyLoad里
 * 都检查isVisible，两者都满足时加载。
 */
public abstract class LazyFragment extends Fragment {

    /** 当前是否对用户可见(由ViewPager的适配器通过setUserVisibleHint设置) */
    protected boolean isVisible;

    /** 统计用的页面名，默认为类名；子类可在onResume/onPause调super前改写 */
    protected String pageName = getClass().getSimpleName();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLoad runs every time the page turns visible, not just the first time. It can also
        // run before onCreateView, since the pager sets the hint before the fragment is added.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected abstract void lazyLoad();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }
}
