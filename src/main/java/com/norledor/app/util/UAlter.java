/*
 * Shows a confirm/cancel dialog built from a DialogBean through an eagerly created singleton.
 * doAlert fills in the title, the content and both button labels, then opens a full-width, centred
 * dialog that neither the back button nor an outside tap can close. Each button is routed to the
 * bean's matching callback.
 */
package com.norledor.app.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.dialog.DialogBean;

public class UAlter {

    /**
     * Created when the class loads, so getInstance always returns this one object.
     */
    private static final UAlter alter = new UAlter();

    private UAlter() {
        super();
    }

    public static synchronized UAlter getInstance() {
        return alter;
    }

    @SuppressLint("NewApi")
    public Dialog doAlert(Context context, final DialogBean dialogBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.alert_common_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.title_popup_text);
        TextView content = (TextView) view.findViewById(R.id.title_popup_content);
        final TextView cancle = (TextView) view.findViewById(R.id.ui_cancle);
        final TextView confirm = (TextView) view.findViewById(R.id.ui_return);
        title.setText(dialogBean.getTitleStr());
        content.setText(dialogBean.getContentStr());
        cancle.setText(dialogBean.getCancelStr());
        confirm.setText(dialogBean.getConfirmStr());

        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        dialog.show();

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the callback sees a closed dialog;
                // iCancelDialog must not return null, or the click throws.
                dialog.dismiss();
                dialogBean.iCancelDialog().doCancel();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogBean.iConfirmDialog().doConfirm();
            }
        });
        // The returned dialog is already showing, and callers may dismiss it themselves.
        return dialog;
    }

    /**
     * 取消回调接口
     */
    public interface ICancelDialog {
        /**
         * Called after the dialog has already been dismissed, so implementations do not need to
         * close it.
         */
        void doCancel();
    }

    /**
     * 确定回调接口
     */
    public interface IConfirmDialog {
        void doConfirm();

    }

}
