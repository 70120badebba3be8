/*
 * Hosts the complaint screen: a two-tab header and a badge showing the no-reply count returned by
 * the server. Tapping a tab slides an underline and swaps a ComplainListFragment with status "0"
 * or "1" into the content frame. onCreate reads the login uid and measures the underline offset.
 * onCreateView then inflates and binds the layout, builds the tab views, loads tab 0 and requests
 * the count. Tab titles get ids 20100 + index, and loadComplainListFragment finds them again by
 * those ids to recolor them, while currIndex remembers the selected tab between slide animations.
 */
package com.norledor.app.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.complain.fragment.ComplainListFragment;
import com.norledor.app.api.ApiManagerComplain;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ComplainFragment extends Fragment {
    private View view;
    private Context mContext;
    private Matrix matrix;
    private FragmentManager fragmentManager;
    private ApiManagerComplain apiManagerComplain;
    private BadgeView badgeView;

    @BindColor(R.color.orange_deep_a400_255_68_0)
    int selectedColor;

    @BindColor(R.color.grey_500_158)
    int unSelectedColor;

    @Bind(R.id.comm_ll_tab_root)
    LinearLayout comm_ll_tab_root;

    @Bind(R.id.comm_ll_tab_underline_root)
    LinearLayout comm_ll_tab_underline_root;
    /** 动画图片宽度 */
    private int imgWidth = 0;
    private int offset = 0;// 动画图片偏移量
    private int currIndex = 0;// 页卡编号
    public interface ICallFragment {
        void onLoadDataCall(TextView tv);
    }
    /**
     * Number of tabs; complain_menu_array must hold at least this many strings, and the offset
     * math divides the screen by it.
     */
    private int TOTAL_COUNT= 2;

    /**
     * Stays empty until onCreate reads the login uid; it is passed to the list fragments and to
     * the count request.
     */
    private String userid = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set before initImageView, which reaches the window manager through it.
        mContext = getActivity();
        userid = ((AppContext)getActivity().getApplication()).getLoginUid();
        fragmentManager = getChildFragmentManager();
        apiManagerComplain = new ApiManagerComplain();
        // Runs here so that matrix exists before createTabMenus applies it to each underline
        // image.
        initImageView();
    }
  
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // The root is kept in the field view because createTabMenus, called next, hands it to each
       // tab's click listener.
       view = inflater.inflate(R.layout.index_complain_fragment, null);

        ButterKnife.bind(this, view);

        this.createTabMenus();
        // Selects tab 0 at startup: its title is colored and the first list is shown.
        loadComplainListFragment(0, view);

        TextView to_complain_tv = (TextView) view.findViewById(R.id.complain_tp1);
        // The badge is attached to the layout's complain_tp1 text and stays hidden until
        // getNoReplyCount finds a positive count.
        badgeView = new BadgeView(mContext, to_complain_tv);

        //设置提醒消息位置
        badgeView.setBadgeMargin(0, 10);
        //隐藏控件
        badgeView.hide();

        // Called only after badgeView exists, since the asynchronous callback writes to it.
        getNoReplyCount();
        return view;
    }


    /**
     * Computes offset, the left margin that centers the underline image inside one tab, and a
     * matrix that shifts the image by it.
     */
    private void initImageView() {

        //获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        /**
         * --App系统上的用法：Context.WINDOW_SERVICE
         * --activity上 的用 法：Activity.getWindowManager()
         * --java环境 中的用法：需要自己实现
         */
        WindowManager mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.getDefaultDisplay().getMetrics(dm);

        int screenW = dm.widthPixels;// 获取分辨率宽度
        imgWidth = BitmapFactory.decodeResource(getResources(), R.drawable.switch_selected_line).getWidth();// 获取图片宽度
        // Example: on a screen 1080 px wide with a 200 px image, each tab is 540 px, so offset =
        // (540 - 200) / 2 = 170.
        offset = (screenW / TOTAL_COUNT - imgWidth) / 2;
        matrix = new Matrix();
        matrix.postTranslate(offset, 0);
    }

    /**
     * Builds TOTAL_COUNT equal columns in both rows: an underline ImageView with id 1000 + i, and
     * a centered title TextView with id 20100 + i inside a wrapper LinearLayout.
     */
    private void createTabMenus(){

        String[] menu_array = getResources().getStringArray(R.array.complain_menu_array);

        // Weight 1.0 with MATCH_PARENT shares the row equally among the tabs; the same params
        // object is reused by every image and wrapper.
        LinearLayout.LayoutParams viewlayoutParams=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,1.0f);//这里注意使用的是父类的LayoutParams
        LinearLayout.LayoutParams tvlayoutParams=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);//这里注意使用的是父类的LayoutParams
        for(int i = 0;i< TOTAL_COUNT;i++){
            //下划线动画图片模块
            ImageView iv = new ImageView(mContext);
            iv.setId(1000+i);
            iv.setLayoutParams(viewlayoutParams);
            iv.setImageMatrix(matrix);

            // Only the first underline is visible; the others are added but stay invisible.
            if(i==0){
                iv.setBackgroundResource(R.drawable.switch_selected_line);//背景
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setImageResource(R.drawable.switch_selected_line);
                iv.setVisibility(View.INVISIBLE);
            }
            comm_ll_tab_underline_root.addView(iv);

            //LinearLayout (包括 TextView)
            LinearLayout llayout = new LinearLayout(mContext);
            llayout.setGravity(Gravity.CENTER);
            llayout.setLayoutParams(viewlayoutParams);
            comm_ll_tab_root.addView(llayout);

            //标题 textView模块
            TextView tv = new TextView(mContext);
            tv.setId(20100+i);
            tv.setLayoutParams(tvlayoutParams);
            tv.setText(menu_array[i]);
            // The value from Utility.sp2px is applied as a raw pixel size, hence COMPLEX_UNIT_PX.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utility.sp2px(mContext,18));
            // Each listener captures its tab index and the fragment's root view.
            tv.setOnClickListener(new MyOnClickListener(i,view));
            tv.setGravity(Gravity.CENTER);
            llayout.addView(tv);
        }
    }

    /**
     * Tab tap handler: slides the layout's complain_view_id1 image to the tab and loads that tab's
     * list; any exception thrown along the way is swallowed.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int index = 0;
        private View mView;
        public MyOnClickListener(int i,View view) {
            index = i;
            mView = view;
        }
        public void onClick(View v) {
            try{
                setCurrentSlideAnim(index, (ImageView) mView.findViewById(R.id.complain_view_id1));
                loadComplainListFragment(index,mView);
            }catch (Exception e){
                //do nothing
            }
        }
    }

    /**
     * 设置当前页卡的动画
     * @param index 页卡编号
     */
    private void setCurrentSlideAnim(int index,ImageView mImageView) {
        // Distance between two tab positions is offset on both sides plus the image width, i.e.
        // one tab width; with the 1080 px example, 170 * 2 + 200 = 540.
        int one = offset * 2 + imgWidth;// 页卡1 -> 页卡2 偏移量

        // Moves from the previous tab's x to the new one's; going from tab 1 back to tab 0 runs
        // 540 to 0. currIndex is updated afterwards, so the next tap starts from here.
        Animation animation = new TranslateAnimation(one * currIndex, one * index, 0, 0);
        currIndex = index;
        // Fill-after keeps the image at the end position, because the animation alone does not
        // move the view.
        animation.setFillAfter(true);// true:设置图片停在动画结束位置
        animation.setDuration(300);
        mImageView.startAnimation(animation);
    }

    /**
     * Recolors the titles so that only index is highlighted, then replaces the content frame with
     * that tab's list. An index other than 0 or 1 only recolors the titles and commits an empty
     * transaction.
     */
    private void loadComplainListFragment(int index,View view){

        FragmentTransaction transaction = null;
        if(fragmentManager!=null) {
            transaction = fragmentManager.beginTransaction();
        }
        if(transaction!=null){

            for(int i=0;i<TOTAL_COUNT;i++){
                // Titles are found in view by the ids assigned in createTabMenus; both colors were
                // filled in by ButterKnife.
                TextView tv = (TextView) view.findViewById(i+20100);
                if(index==i){
                    tv.setTextColor(selectedColor);
                }else{
                    tv.setTextColor(unSelectedColor);
                }
            }
            switch (index){
                case 0:
                    // The second argument is the list type passed to ComplainListFragment: "0" for
                    // the first tab and "1" for the second.
                    transaction.replace(R.id.complain_content_frame, ComplainListFragment.newInstance(userid,"0"));
                    break;
                case 1:
                    transaction.replace(R.id.complain_content_frame,ComplainListFragment.newInstance(userid,"1"));
                    break;
                default:break;
            }
            transaction.commit();
        }
    }

    /**
     * 获取未回复数
     */
    private void getNoReplyCount(){
            // The request carries only the login uid.
            Map<String,Object> params = new HashMap<String,Object>();
            params.put("userid",userid);
        apiManagerComplain.requestGetNoReplyCount(mContext, params, new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
                try {
                    // Success is signalled by result "1". The count is then shown only when it
                    // parses to an int above 0, and text that cannot be parsed counts as 0, so the
                    // badge stays hidden for 0, empty or bad values. A JSON error leaves it hidden
                    // the same way.
                    if (result != null && "1".equals(result.getString("result"))) {
                        String unReplyCount = result.getString("get_noreply_count");//无回复数量
                        if(!(StringUtils.isEmpty(unReplyCount)) && StringUtils.toInt(unReplyCount,0)>0){
                            badgeView.setText(unReplyCount);
                            badgeView.show();
                        }
                    }
                } catch (Exception e) {
                    //error
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end events go to Umeng analytics under the same name, which must match
        // the one in onPause.
        MobclickAgent.onPageStart("ComplainFragment"); //页面名称
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ComplainFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound layout fields so the fragment holds no views after its view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
