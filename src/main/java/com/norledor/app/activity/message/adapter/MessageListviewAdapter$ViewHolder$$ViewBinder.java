/*
 * Binds six views of a message list item into the fields of a MessageListviewAdapter.ViewHolder,
 * and clears them again when the holder is released. bind looks up each id on the source with
 * ButterKnife's Finder and casts it to the field's type. The quoted field label is the name
 * reported if the lookup or the cast fails. unbind nulls the same six fields, so the holder no
 * longer refers to the item's views.
 */
package com.norledor.app.activity.message.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

public class MessageListviewAdapter$ViewHolder$$ViewBinder<T extends MessageListviewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the required view, then casts it. A layout that lacks any of the six
   * ids fails here rather than leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_title, "field 'tVmessage_title'");
    target.tVmessage_title = finder.castView(view, R.id.message_title, "field 'tVmessage_title'");
    view = finder.findRequiredView(source, R.id.message_time, "field 'tVmessage_time'");
    target.tVmessage_time = finder.castView(view, R.id.message_time, "field 'tVmessage_time'");
    view = finder.findRequiredView(source, R.id.message_id, "field 'tVMessage_id'");
    target.tVMessage_id = finder.castView(view, R.id.message_id, "field 'tVMessage_id'");
    view = finder.findRequiredView(source, R.id.message_content, "field 'tVmessage_content'");
    target.tVmessage_content = finder.castView(view, R.id.message_content, "field 'tVmessage_content'");
    view = finder.findRequiredView(source, R.id.show_no_msg, "field 'tVmessageNo'");
    target.tVmessageNo = finder.castView(view, R.id.show_no_msg, "field 'tVmessageNo'");
    view = finder.findRequiredView(source, R.id.message_root, "field 'mLListItemRoot'");
    target.mLListItemRoot = finder.castView(view, R.id.message_root, "field 'mLListItemRoot'");
  }

  /**
   * Nulls exactly the six fields that bind set, so the two lists must stay in step when a field is
   * added.
   */
  @Override public void unbind(T target) {
    target.tVmessage_title = null;
    target.tVmessage_time = null;
    target.tVMessage_id = null;
    target.tVmessage_content = null;
    target.tVmessageNo = null;
    target.mLListItemRoot = null;
  }
}
