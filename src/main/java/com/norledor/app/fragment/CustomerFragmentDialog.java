/*
 * Shows a non-cancelable warning dialog whose confirm button stays disabled through a five-second
 * countdown. Pressing the button dismisses the dialog and sends the user and warning ids through
 * ApiManagerMember. showCustomDialog builds the arguments from a map and shows the dialog, and
 * onCreate reads them and starts the countdown. onCreateDialog inflates the layout and assigns
 * ui_confirm, which the countdown handler later updates. mRunnable decrements limitTime each
 * second and posts a message to the handler, which relabels or enables the button, and onDestroy
 * removes the pending runnable.
 */
package com.norledor.app.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CustomerFragmentDialog extends DialogFragment implements ResultCallback {
    private static final String EXTRA_DIALOG_TIME = "EXTRA_TIME";
    private static final String EXTRA_DIALOG_ID = "EXTRA_ID";
    private static final String EXTRA_DIALOG_TITLE = "DIALOG_TITLE";
    private static final String EXTRA_DIALOG_CONTENT = "EXTRA_CONTENT";
    private String warningId;
    private String title;
    private String content;
    /**
     * Seconds left before the confirm button unlocks; set to 5 in onCreate and reset to 5 once the
     * countdown finishes.
     */
    private int limitTime;
    private Button ui_confirm;
    private Handler mHandler;
    private ApiManagerMember apiManagerMember;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure here, including missing arguments, turns the exception message into the
        // dialog content.
        try{
            apiManagerMember = new ApiManagerMember(this.getActivity(),this);
            warningId = getArguments().getString(EXTRA_DIALOG_ID);
            title = getArguments().getString(EXTRA_DIALOG_TITLE);
            content = getArguments().getString(EXTRA_DIALOG_CONTENT);
            limitTime = 5;
            confirmTime();
        }catch(Exception e){
            // The "" prefix makes a null message show as "null" instead of leaving content null.
            content = "" + e.getMessage();
        }
    }

    /**
     * 确认时间
      */
    private void confirmTime(){
        try{
            // Created in onCreate, so its messages are handled on the main thread, where the
            // button is updated.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // At 0 the countdown ends: the counter resets, the repeating runnable is
                    // removed and the button is enabled with a white background.
                    if (limitTime <= 0) {
                        limitTime = 5;
                        // run() has already re-posted itself before this message is handled, so
                        // removing it here stops the loop.
                        mHandler.removeCallbacks(mRunnable);
                        ui_confirm.setEnabled(true);

                        ui_confirm.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                        ui_confirm.setText("我知道了");
                    } else {
                        // While counting, the button shows the remaining seconds on a grey
                        // background and stays disabled.
                        ui_confirm.setBackgroundColor(getActivity().getResources().getColor(R.color.grey_100_242));
                        ui_confirm.setText("我知道了(" + (limitTime) + "s)");
                        ui_confirm.setEnabled(false);
                    }
                }
            };
            // The first tick comes after one second; the label reads 4s, 3s, 2s and 1s, and the
            // button unlocks about five seconds after start.
            mHandler.postDelayed(mRunnable, 1000);//一秒后执行runnable
        }catch(Exception e){
            //error
        }
    }

    /**
     * Each tick decrements first, then notifies the handler, then schedules itself again one
     * second later.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            limitTime = limitTime - 1;
            mHandler.sendEmptyMessage(0);
            mHandler.postDelayed(this,1000);
        }
    };

    /**
     * Dismisses first, then sends userid, warning_id and the current millisecond timestamp;
     * failures are swallowed, so the dialog closes even if the request cannot be sent.
     */
    public void confirm(){
        try {
            CustomerFragmentDialog.this.getDialog().dismiss();
            AppContext appContext = (AppContext) getActivity().getApplication();
            Map<String,Object> params = new HashMap<String,Object>();
            params.put("userid",appContext.getLoginUid());
            params.put("warning_id",warningId);
            params.put("timestamp",System.currentTimeMillis());
            apiManagerMember.updateUserWaring(params);
        }catch (Exception e){
            //error
        }
    }

    /**
     * Missing or null map entries become empty strings, so every argument key is present as a
     * string.
     */
    private static CustomerFragmentDialog create(final Map<String,Object> params){
        String  warningId = "",dialogTitle = "",warningTime = "",warningContent="";
        if(params.get("id")!=null){
            warningId =  params.get("id").toString();
        }
        if(params.get("warning_time")!=null){
            warningTime =  params.get("warning_time").toString();
        }
        if(params.get("warning_title")!=null){
            dialogTitle =  params.get("warning_title").toString();
        }
        if(params.get("warning_content")!=null){
            warningContent = params.get("warning_content").toString();
        }
        CustomerFragmentDialog fragment = new CustomerFragmentDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_DIALOG_ID,warningId);
        args.putString(EXTRA_DIALOG_TIME,warningTime);
        args.putString(EXTRA_DIALOG_TITLE,dialogTitle);
        args.putString(EXTRA_DIALOG_CONTENT,warningContent);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * params must be non-null; the tag is handed to the FragmentManager along with the dialog.
     */
    public static void showCustomDialog(final FragmentManager fragmentManager,final Map<String,Object> params,String tag){
        create(params).show(fragmentManager,tag);
    }

    @SuppressLint("NewApi")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layoutTitleView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_title,null);
        View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_waring,null);

        TextView tvTitle = (TextView) layoutTitleView.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) layoutView.findViewById(R.id.ui_content);
        ui_confirm = (Button) layoutView.findViewById(R.id.ui_confirm);
        // Disabled from creation so the button cannot be pressed before the countdown messages
        // arrive.
        ui_confirm.setEnabled(false);
        ui_confirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        tvTitle.setText(title);
        tv_content.setText(content);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertDialog customDialog =  builder.setCustomTitle(layoutTitleView)
                .setView(layoutView).create();
        // The fragment and the dialog are both non-cancelable and outside touches are ignored, so
        // back presses and outside taps do not close it; only confirm does.
        setCancelable(false);
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        return customDialog;
    }

    @Override public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //对话框宽度设为屏幕宽度
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // Stops the countdown once the dialog is destroyed; if onCreate failed before the
            // handler was made, the resulting exception is ignored.
            mHandler.removeCallbacks(mRunnable);
        }catch (Exception e){
            //error
        }
    }
    @Override
    public void onAfter() {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onFaile(String message) {

    }

    @Override
    public void onSuccess(JSONObject result) {

    }
}
