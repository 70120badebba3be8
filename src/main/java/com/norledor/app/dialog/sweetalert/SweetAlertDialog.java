/*
 * Dialog whose texts and type can be set before or after it is shown. Setters store values in
 * fields and write them to views only once onCreate has found those views. onCreate then replays
 * every stored value, so chained calls made before show() take effect. changeAlertType resets
 * icon, spinner and button each time, then enables what the type needs. The confirm button either
 * calls the listener or dismisses the dialog.
 */
package com.norledor.app.dialog.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norledor.app.R;

/**
 * 提示/结果对话框：普通、成功、警告、加载中四种样式，带标题、内容和一个确定按钮。
 * 加载中样式不显示确定按钮，由调用方dismiss。
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * The values are not consecutive. Any other int falls through to the normal look in
     * changeAlertType.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    private int mAlertType;
    private String mTitleText;
    private String mContentText;
    private String mConfirmText;

    private TextView mIconView;
    private ProgressBar mProgressBar;
    private TextView mTitleTextView;
    private TextView mContentTextView;
    private Button mConfirmButton;

    /**
     * Created with the dialog so callers can set the spinner color before show(). The bar itself
     * is attached in onCreate.
     */
    private final ProgressHelper mProgressHelper = new ProgressHelper();
    private OnSweetClickListener mConfirmClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // The back key cancels the dialog, but touching outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mAlertType = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must precede setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_sweet_alert_dialog);
        // The transparent window background lets only the layout's own background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mIconView = (TextView) findViewById(R.id.sweet_alert_icon);
        mProgressBar = (ProgressBar) findViewById(R.id.sweet_alert_progress);
        mTitleTextView = (TextView) findViewById(R.id.sweet_alert_title);
        mContentTextView = (TextView) findViewById(R.id.sweet_alert_content);
        mConfirmButton = (Button) findViewById(R.id.sweet_alert_confirm);
        mConfirmButton.setOnClickListener(this);
        mProgressHelper.setProgressBar(mProgressBar);

        // Replays values stored by setters called before onCreate, which could not reach views
        // that did not yet exist.
        setTitleText(mTitleText);
        setContentText(mContentText);
        setConfirmText(mConfirmText);
        changeAlertType(mAlertType);
    }

    /**
     * 切换样式(NORMAL_TYPE、SUCCESS_TYPE、WARNING_TYPE、PROGRESS_TYPE)，已显示时立即生效
     */
    public void changeAlertType(int alertType) {
        mAlertType = alertType;
        // mConfirmButton stays null until onCreate, so it serves as the "views ready" test for all
        // the views. Until then only the type is stored, and onCreate applies it.
        if (mConfirmButton == null) {
            return;
        }
        // Everything is reset first, so switching from PROGRESS_TYPE to SUCCESS_TYPE hides the
        // spinner and shows the button again.
        mIconView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mConfirmButton.setVisibility(View.VISIBLE);
        mConfirmButton.setBackgroundColor(Color.parseColor("#AEDEF4"));
        switch (mAlertType) {
            case SUCCESS_TYPE:
                mIconView.setText("✓");
                mIconView.setTextColor(Color.parseColor("#A5DC86"));
                mIconView.setVisibility(View.VISIBLE);
                break;
            case WARNING_TYPE:
                mIconView.setText("!");
                mIconView.setTextColor(Color.parseColor("#F8BB86"));
                mIconView.setVisibility(View.VISIBLE);
                mConfirmButton.setBackgroundColor(Color.parseColor("#DD6B55"));
                break;
            case PROGRESS_TYPE:
                mProgressBar.setVisibility(View.VISIBLE);
                mConfirmButton.setVisibility(View.GONE);
                break;
            // NORMAL_TYPE and unknown values show neither an icon nor a spinner, and keep the
            // default button color.
            default:
                break;
        }
    }

    public ProgressHelper getProgressHelper() {
        return mProgressHelper;
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        // A null title leaves the current text in place rather than clearing it.
        if (mTitleTextView != null && mTitleText != null) {
            mTitleTextView.setText(mTitleText);
        }
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        if (mContentTextView != null) {
            // Null or empty content hides the whole view, so no blank gap remains.
            if (TextUtils.isEmpty(mContentText)) {
                mContentTextView.setVisibility(View.GONE);
            } else {
                mContentTextView.setVisibility(View.VISIBLE);
                mContentTextView.setText(mContentText);
            }
        }
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        // A null text keeps the button's current label.
        if (mConfirmButton != null && mConfirmText != null) {
            mConfirmButton.setText(mConfirmText);
        }
        return this;
    }

    /**
     * 设置后点确定只回调，不自动关闭；未设置时点确定关闭对话框
     */
    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sweet_alert_confirm) {
            if (mConfirmClickListener != null) {
                // The listener receives this dialog so it can dismiss it or change its type
                // itself.
                mConfirmClickListener.onClick(this);
            } else {
                dismiss();
            }
        }
    }
}
