/*
 * Presents a pick-one list dialog whose content depends on an int type. Type 0 lists years, type 1
 * lists province names, and other values show a generic title with no items. getInstance stores
 * the type in the arguments, and onCreate builds the adapter with this fragment as its listener.
 * onCreateDialog fills the adapter and wraps the list in an AlertDialog with a cancel button.
 * Tapping a row calls doSelect, which forwards the type and value to the hosting activity through
 * ListFragmentCallback and closes the dialog.
 */
package com.norledor.app.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norledor.app.R;
import com.norledor.app.activity.callback.IListFragmentListener;
import com.norledor.app.util.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("NewApi")
public class ListViewDialogFragment extends DialogFragment implements IListFragmentListener{

    /**
     * The hosting activity must implement this, since doSelect casts getActivity() to it.
     */
    public interface ListFragmentCallback{
        void selected(int type, String value);
    }

    private static final String BUNDLE_EXTRA_TYPE = "extra_type";
    private ListView mListView;
    private ListViewAdapter mAdapter;

    public static ListViewDialogFragment getInstance(int type){
        ListViewDialogFragment dialogFragment = new ListViewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_EXTRA_TYPE,type);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The type comes from the arguments, so the dialog must be created through getInstance.
        int type = getArguments().getInt(BUNDLE_EXTRA_TYPE);
        mAdapter = new ListViewAdapter(getActivity(),type);
        mAdapter.setListener(this);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View viewTitle = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_listview_title, null);
        View viewContent = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_listview,null);

        int type = getArguments().getInt(BUNDLE_EXTRA_TYPE);
        TextView tvTitle = (TextView) viewTitle.findViewById(R.id.ui_listview_title);
        setTitleView(tvTitle,type);

        mListView = (ListView)viewContent.findViewById(R.id.ui_listview);
        mListView.setAdapter(mAdapter);

        // getDataList returns null for types other than 0 and 1; fillDataWithClear skips null,
        // which leaves the list empty.
        List<String> dataList =getDataList(type);
        mAdapter.fillDataWithClear(dataList);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setCustomTitle(viewTitle);
        dialogBuilder.setView(viewContent);
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        return dialogBuilder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void setTitleView(TextView textView,int type){
        switch (type){
            case 0:
                textView.setText("选择年份");
                break;
            case 1:
                textView.setText("选择省份");
                break;
            default:
                textView.setText("选择");
                break;
        }

    }

    private List<String> getDataList(int type){
        List<String> dataList = null;
        switch (type){
            case 0:
                dataList = getYearsList();
                break;
            case 1:
                dataList = getStatesList();
                break;
        }
        return dataList;
    }

    /**
     * Years from 1950 up to and including the current calendar year, oldest first, as strings.
     */
    private List<String> getYearsList(){
        List<String> yearsList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        for (int i = 1950; i <=year ; i++) {
            yearsList.add(i+"");
        }
        return yearsList;
    }

    /**
     * Reads states.json through Utility.getJson and takes each element's "name"; on any error, the
     * names collected so far are returned, possibly none.
     */
    private List<String> getStatesList(){
        List<String> statesList = new ArrayList<>();
        try {
            String jsonStr = Utility.getJson(getActivity(), "states.json");
            JSONArray jsonArr = JSONArray.parseArray(jsonStr);
            if (jsonArr != null && jsonArr.size()>0) {
                for(int i=0;i<jsonArr.size();i++){
                    // Each element is turned back into a string with getString and parsed into an
                    // object to read its name.
                    JSONObject jsonObj = JSON.parseObject(jsonArr.getString(i));
                    String name = jsonObj.getString("name");
                    statesList.add(name);
                }
            }
        }catch (Exception e){
            //error
        }
        return statesList;
    }

    /**
     * If the activity does not implement ListFragmentCallback, the cast fails and the exception is
     * swallowed, so nothing is reported and the dialog stays open.
     */
    @Override
    public void doSelect(int type, String value) {
        try {
            ListFragmentCallback listener = (ListFragmentCallback) getActivity();
            listener.selected(type,value);
            // Dismisses only after the callback has run, and only while the dialog is showing.
            if (getDialog().isShowing()) {
                getDialog().dismiss();
            }
        }catch (Exception e){
            //error
        }
    }

    /**
     * Adapter of plain strings; tapping a row reports its text together with the adapter's type to
     * the listener.
     */
    class ListViewAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> mDataList;
        private int type;
        private IListFragmentListener mListener;

        public void setListener(IListFragmentListener mListener){
            this.mListener = mListener;
        }
        public ListViewAdapter(Context context,int type){
            mContext = context;
            this.type = type;
            mDataList = new ArrayList<>();
        }

        /**
         * Appends dataList to the items already held; null leaves them unchanged but still
         * triggers a refresh.
         */
        public void fillDataWithClear(List<String> dataList){
            if(dataList!=null) {
                mDataList.addAll(dataList);
            }
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return mDataList != null?mDataList.size():0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated and its holder stored in the tag only when no recycled view is
            // passed in.
            if (convertView==null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_listview_item,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder =(ViewHolder)convertView.getTag();
            }

            final String itemName = mDataList.get(position);
            holder.mTextView.setText(itemName);

            // Without a listener, rows are shown but taps do nothing.
            if(mListener!=null){
                // The listener is rebound on every call, because a recycled row must report the
                // item now at this position, not the one it showed before.
                holder.mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.doSelect(type,itemName);
                    }
                });
            }
            return convertView;
        }

        class ViewHolder{
            private TextView mTextView;
            public ViewHolder(View view){
                mTextView = (TextView)view.findViewById(R.id.ui_item);
            }
        }
    }
}
