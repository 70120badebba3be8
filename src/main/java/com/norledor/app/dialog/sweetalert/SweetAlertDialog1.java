/*
 * Shows a single remote image with a spinner until Picasso reports success or failure, plus a
 * close control. The constructor only stores the URL; view lookup and loading happen in onCreate,
 * which runs on the first show. Taps on the image and on the close view go to two separate
 * optional listeners, and each falls back to dismiss.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norledor.app.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * 图片弹窗(首页广告)：显示网络图片，图片加载完前转圈。点图片走确认回调，点关闭走取消回调；
 * 未设置回调时都只关闭弹窗。
 */
public class SweetAlertDialog1 extends Dialog implements View.OnClickListener {

    private String mImgUrl;

    private ImageView mImageView;
    private ProgressBar mProgressBar;
    private TextView mCloseView;

    /**
     * The color may be set before show; the bar is attached and recolored in onCreate.
     */
    private final ProgressHelper mProgressHelper = new ProgressHelper();
    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog1 sweetAlertDialog);
    }

    public SweetAlertDialog1(Context context, String imgUrl) {
        super(context);
        setCancelable(true);
        // The back key closes the dialog without calling mCancelClickListener; only the close view
        // triggers that listener.
        setCanceledOnTouchOutside(false);
        mImgUrl = imgUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_sweet_alert_picture_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mImageView = (ImageView) findViewById(R.id.sweet_picture_image);
        mProgressBar = (ProgressBar) findViewById(R.id.sweet_picture_progress);
        mCloseView = (TextView) findViewById(R.id.sweet_picture_close);
        mImageView.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
        mProgressHelper.setProgressBar(mProgressBar);

        // With a null or empty URL nothing is loaded and the spinner is hidden at once, leaving
        // the image view as the layout defines it.
        if (TextUtils.isEmpty(mImgUrl)) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            // Both outcomes hide the spinner, so a failed load leaves no endless spinner behind.
            Picasso.with(getContext()).load(mImgUrl).into(mImageView, new Callback() {
                @Override
                public void onSuccess() {
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    public ProgressHelper getProgressHelper() {
        return mProgressHelper;
    }

    public SweetAlertDialog1 setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog1 setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sweet_picture_image) {
            // When a listener is set, an image tap keeps the dialog open, and the listener gets
            // the dialog to close it.
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(this);
            } else {
                dismiss();
            }
        } else if (id == R.id.sweet_picture_close) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(this);
            } else {
                dismiss();
            }
        }
    }
}
