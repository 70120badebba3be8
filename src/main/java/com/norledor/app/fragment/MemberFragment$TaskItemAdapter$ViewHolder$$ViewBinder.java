/*
 * Fills one list row's holder with six views found by id: name, picture, description, clickable
 * root, badge container and badge count text. The holder's constructor runs bind on each row that
 * getView inflates from index_member_fragment_listview_item, so every id must exist in that
 * layout. unbind sets all six back to null.
 */
package com.norledor.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

public class MemberFragment$TaskItemAdapter$ViewHolder$$ViewBinder<T extends MemberFragment.TaskItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_task_item_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.ui_task_item_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.ui_task_item_img, "field 'mIvPicture'");
    target.mIvPicture = finder.castView(view, R.id.ui_task_item_img, "field 'mIvPicture'");
    view = finder.findRequiredView(source, R.id.ui_task_item_desc, "field 'mTvDescription'");
    target.mTvDescription = finder.castView(view, R.id.ui_task_item_desc, "field 'mTvDescription'");
    view = finder.findRequiredView(source, R.id.ui_task_item_root, "field 'mRlRoot'");
    target.mRlRoot = finder.castView(view, R.id.ui_task_item_root, "field 'mRlRoot'");
    // The badge container and its count text are the two views getView fills and then shows or
    // hides by the row's message count.
    view = finder.findRequiredView(source, R.id.ll_count_coming, "field 'lLayout'");
    target.lLayout = finder.castView(view, R.id.ll_count_coming, "field 'lLayout'");
    view = finder.findRequiredView(source, R.id.all_message_count, "field 'allMessageCount'");
    target.allMessageCount = finder.castView(view, R.id.all_message_count, "field 'allMessageCount'");
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mIvPicture = null;
    target.mTvDescription = null;
    target.mRlRoot = null;
    target.lLayout = null;
    target.allMessageCount = null;
  }
}
