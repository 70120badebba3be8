/*
 * Bottom sheet menu built in phases: builder() inflates the layout and creates the Dialog,
 * addSheetItem queues items in a list, and show() turns the queue into rows. builder() must run
 * before setTitle or show, because both use views it creates. Rows are rebuilt from scratch on
 * every show, so items added after a show appear the next time. Cancelling calls
 * IMonitorCancelListener. Choosing a row calls its listener with a 1-based index and dismisses the
 * dialog.
 */
package com.norledor.app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norledor.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项菜单。用法：new ActionSheetDialog(context); builder(); setTitle(..);
 * addSheetItem(..)...; show()。条目点击回调的which从1开始，按添加顺序编号。
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_cancel;
    private LinearLayout lLayout_content;
    private ScrollView sLayout_content;
    /**
     * Decides whether a divider goes above the first row; once setTitle runs, it stays true.
     */
    private boolean showTitle = false;
    private List<SheetItem> sheetItemList;
    private IMonitorCancelListener monitorCancelListener;
    private DisplayMetrics metrics;

    public ActionSheetDialog(Context context) {
        this.context = context;
        // Screen metrics are read once here and used for the sheet width, the half-screen cap and
        // dp conversion.
        metrics = context.getResources().getDisplayMetrics();
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_action_sheet_dialog, null);
        // A minimum width equal to the screen width, together with MATCH_PARENT below, makes the
        // sheet span edge to edge.
        view.setMinimumWidth(metrics.widthPixels);

        sLayout_content = (ScrollView) view.findViewById(R.id.action_sheet_scroll);
        lLayout_content = (LinearLayout) view.findViewById(R.id.action_sheet_items);
        txt_title = (TextView) view.findViewById(R.id.action_sheet_title);
        txt_cancel = (TextView) view.findViewById(R.id.action_sheet_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消按钮与返回键都会走dialog的cancel，由OnCancelListener通知调用方
                dialog.cancel();
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // dismiss() from a row does not fire onCancel, so picking an item never reaches
        // monitorCancelListener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (monitorCancelListener != null) {
                    monitorCancelListener.doCancel();
                }
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // LEFT|BOTTOM gravity with x=y=0 and full width pins the sheet to the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        showTitle = true;
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    /**
     * @param strItem 条目文字
     * @param color 文字颜色
     * @param listener 点击回调，可为null(只关闭菜单)
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
            OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<SheetItem>();
        }
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public ActionSheetDialog setMonitorCancelListener(IMonitorCancelListener listener) {
        this.monitorCancelListener = listener;
        return this;
    }

    private void setSheetItems() {
        // Old rows are removed first, so repeated show() calls do not duplicate items.
        lLayout_content.removeAllViews();
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }
        int size = sheetItemList.size();

        // 条目过多时限制高度为半屏，内容可滚动
        if (size >= 7) {
            // From 7 items up, the scroll area is capped at half the screen; on a 1920 px tall
            // screen the cap is 960 px. With fewer items the layout keeps its own height.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content.getLayoutParams();
            params.height = metrics.heightPixels / 2;
            sLayout_content.setLayoutParams(params);
        }

        int itemHeight = dp2px(45);
        // Counting from 1 makes i the 1-based which passed to the listener, while the item is read
        // from list position i-1.
        for (int i = 1; i <= size; i++) {
            // A final copy is needed for capture by the click listener below.
            final int index = i;
            SheetItem sheetItem = sheetItemList.get(i - 1);
            final OnSheetItemClickListener listener = sheetItem.itemClickListener;

            // A divider goes before every row except the first, and before the first too when a
            // title sits above it.
            if (showTitle || i > 1) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#E0E0E0"));
                lLayout_content.addView(divider, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }

            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(Color.WHITE);
            // A null color falls back to Red, the only defined constant.
            SheetItemColor color = sheetItem.color == null ? SheetItemColor.Red : sheetItem.color;
            textView.setTextColor(Color.parseColor(color.getName()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(index);
                    }
                    // The dialog is dismissed after the callback, and also when the listener is
                    // null.
                    dialog.dismiss();
                }
            });
            lLayout_content.addView(textView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }

    private int dp2px(float dp) {
        // Example: 45 dp at density 3.0 gives 135 px. The cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * 点取消或按返回键关闭菜单时回调(点条目关闭时不回调)
     */
    public interface IMonitorCancelListener {
        void doCancel();
    }

    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        Red("#FD4A2E");

        /**
         * name holds a color string for Color.parseColor, not a label.
         */
        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
