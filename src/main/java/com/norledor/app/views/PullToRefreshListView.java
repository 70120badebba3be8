/*
 * A ListView with a pull-down refresh header. init inflates the header, measures it once and hides
 * it with a negative top padding equal to its height. onTouchEvent follows a drag that starts
 * while the first item is at the top and moves the header through DONE, PULL_TO_REFRESH,
 * RELEASE_TO_REFRESH and REFRESHING; changeHeaderViewByState sets the arrow, spinner and text for
 * each state. Releasing past the header height calls the OnRefreshListener, and the caller must
 * end the refresh with onRefreshComplete, which hides the header again.
 */
package com.norledor.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norledor.app.R;

/**
 * 带下拉刷新头部的ListView。头部是第0个header；另设OnScrollListener的调用方须把
 * onScroll/onScrollStateChanged转回本类，否则无法判断是否在顶部。
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

    /** 手指移动距离与头部拉出距离之比 */
    private static final int RATIO = 2;

    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;

    private LinearLayout headView;
    private ImageView arrowImageView;
    private ProgressBar progressBar;
    private TextView tipsTextview;
    private TextView lastUpdatedTextView;

    /**
     * Measured header height in pixels; it is both the hidden padding and the pull distance, after
     * RATIO, needed to reach RELEASE_TO_REFRESH.
     */
    private int headContentHeight;
    /**
     * First visible position as reported by the scroll callbacks; a drag counts as a pull only
     * while this is 0.
     */
    private int firstItemIndex;
    /**
     * True once startY has been taken for the current gesture; cleared on up or cancel.
     */
    private boolean isRecored;
    private int startY;
    private int state = DONE;

    private OnRefreshListener refreshListener;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        headView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.widget_pull_to_refresh_header, null);
        arrowImageView = (ImageView) headView.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) headView.findViewById(R.id.pull_to_refresh_progress);
        tipsTextview = (TextView) headView.findViewById(R.id.pull_to_refresh_text);
        lastUpdatedTextView = (TextView) headView.findViewById(R.id.pull_to_refresh_updated_at);
        arrowImageView.setImageResource(R.drawable.arrow_down);

        headView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measuring with UNSPECIFIED before the header is attached gives its natural height, which
        // the hidden padding needs.
        headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headContentHeight = headView.getMeasuredHeight();
        // 头部平时藏在列表顶部之上
        headView.setPadding(0, -headContentHeight, 0, 0);
        headView.invalidate();

        // The header is added with no data and as not selectable, so it is position 0 and list
        // items start at 1.
        addHeaderView(headView, null, false);
        setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstItemIndex = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停止滚动时以实际位置为准
        if (scrollState == SCROLL_STATE_IDLE) {
            firstItemIndex = view.getFirstVisiblePosition();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (firstItemIndex == 0 && !isRecored) {
                    startY = (int) event.getY();
                    isRecored = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                int tempY = (int) event.getY();
                // A gesture that began mid-list starts counting once the list reaches the top
                // during the move, so scrolling up into a pull works without lifting the finger.
                if (!isRecored && firstItemIndex == 0) {
                    startY = tempY;
                    isRecored = true;
                }
                if (state != REFRESHING && isRecored) {
                    // Dividing by RATIO halves the finger travel: with a 60 px header, a 150 px
                    // drag gives offset 75, which is at least 60, so PULL_TO_REFRESH becomes
                    // RELEASE_TO_REFRESH and the top padding below becomes 15.
                    int offset = (tempY - startY) / RATIO;
                    if (state == RELEASE_TO_REFRESH) {
                        // setSelection(0) keeps the list pinned at its top while the header is
                        // pulled, so the drag moves the header rather than the items.
                        setSelection(0);
                        if (offset < headContentHeight && offset > 0) {
                            changeHeaderViewByState(PULL_TO_REFRESH);
                        } else if (offset <= 0) {
                            changeHeaderViewByState(DONE);
                        }
                    } else if (state == PULL_TO_REFRESH) {
                        setSelection(0);
                        if (offset >= headContentHeight) {
                            changeHeaderViewByState(RELEASE_TO_REFRESH);
                        } else if (offset <= 0) {
                            changeHeaderViewByState(DONE);
                        }
                    } else if (state == DONE) {
                        if (offset > 0) {
                            changeHeaderViewByState(PULL_TO_REFRESH);
                        }
                    }
                    // Only the pulling states follow the finger; DONE has already set the hidden
                    // padding inside changeHeaderViewByState, and the check above ignores moves
                    // during REFRESHING.
                    if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
                        headView.setPadding(0, offset - headContentHeight, 0, 0);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Letting go short of the header height cancels the pull; letting go past it
                // starts the refresh, and the header stays shown at padding 0 until
                // onRefreshComplete.
                if (state == PULL_TO_REFRESH) {
                    changeHeaderViewByState(DONE);
                } else if (state == RELEASE_TO_REFRESH) {
                    changeHeaderViewByState(REFRESHING);
                    onRefresh();
                }
                isRecored = false;
                break;
        }
        // The event always goes on to ListView, so normal scrolling and clicks still work during a
        // pull.
        return super.onTouchEvent(event);
    }

    /**
     * Sets state first, then the header views; only REFRESHING and DONE change the padding, and
     * the pulling states leave it to onTouchEvent.
     */
    private void changeHeaderViewByState(int newState) {
        state = newState;
        switch (state) {
            case RELEASE_TO_REFRESH:
                arrowImageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                arrowImageView.setImageResource(R.drawable.arrow_up);
                tipsTextview.setText("松开可以刷新");
                break;
            case PULL_TO_REFRESH:
                arrowImageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                arrowImageView.setImageResource(R.drawable.arrow_down);
                tipsTextview.setText("下拉可以刷新");
                break;
            case REFRESHING:
                headView.setPadding(0, 0, 0, 0);
                arrowImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                tipsTextview.setText("正在刷新...");
                break;
            case DONE:
            default:
                headView.setPadding(0, -headContentHeight, 0, 0);
                arrowImageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                arrowImageView.setImageResource(R.drawable.arrow_down);
                tipsTextview.setText("下拉可以刷新");
                break;
        }
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * 刷新结束，收起头部并显示最近更新时间
     */
    public void onRefreshComplete(String lastUpdated) {
        // The update label stays visible after this, for every later pull.
        lastUpdatedTextView.setText(lastUpdated);
        lastUpdatedTextView.setVisibility(View.VISIBLE);
        onRefreshComplete();
    }

    /**
     * 刷新结束，收起头部
     */
    public void onRefreshComplete() {
        changeHeaderViewByState(DONE);
    }

    /**
     * With no listener the header is hidden at once, since nothing would ever call
     * onRefreshComplete.
     */
    private void onRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        } else {
            changeHeaderViewByState(DONE);
        }
    }
}
