/*
 * Shows a full-screen, non-cancelable progress dialog with a text tip and an animation loaded from
 * a drawable resource id. The constructor only stores the tip and the resource. The views are
 * found and filled in onCreate, so setContent works only after the dialog has been created, since
 * ui_loading_tip is null before then.
 */
package com.norledor.app.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.util.DeviceInfo;
import com.norledor.app.util.Utility;

public class CustomProgressDialog extends ProgressDialog {

	private Context          mContext;

	private String           mLoadingTip;

	private int              mResid;

	private TextView         ui_loading_tip;

	private ImageView        ui_loading_pic;

	private AnimationDrawable mAnimation;

	public CustomProgressDialog(Context context, String content, int id) {
		super(context);
		this.mContext = context;
		this.mLoadingTip = content;
		this.mResid = id;
		// onCreate later sets this to false, so once the dialog is shown, touching outside it does
		// not cancel it.
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_progress_dialog);
		Utility.dp2Px(mContext, 240.0F);
		WindowManager.LayoutParams lp= this.getWindow().getAttributes();
		lp.width = DeviceInfo.getScreenWidth(mContext);
		lp.height = DeviceInfo.getScreenHeight(mContext);
		getWindow().setAttributes(lp);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		initView();
		initData();
	}

	private void initView() {
		ui_loading_tip = (TextView) findViewById(R.id.ui_loading_tip);
		ui_loading_pic = (ImageView) findViewById(R.id.ui_loading_pic);
		ui_loading_tip.setText(mLoadingTip);
	}

	private void initData() {
		ui_loading_pic.setBackgroundResource(mResid);
		// The resource must be an animation-list drawable, or this cast throws ClassCastException.
		mAnimation = (AnimationDrawable) ui_loading_pic.getBackground();
		// Posting defers start() until the view's message queue runs it, which is after onCreate
		// returns.
		ui_loading_pic.post(new Runnable() {
			@Override
			public void run() {
				mAnimation.start();
			}
		});
	}
	
	public void setContent(String content){
		ui_loading_tip.setText(content);
	}

}
