/*
 * Shows one folder's images in a grid and lets the user pick exactly limitCount of them. The image
 * list, source type, target screen name and limit all come from the starting intent.
 * ImageGridAdapter records each pick in its ordered map and in the shared Bimp.tempSelectBitmap.
 * On 完成 the picked paths are copied into the shared Bimp.drr, then a broadcast is sent and the
 * screen named by aty_name is opened through IntentContext. Cancel wipes Bimp's shared selection
 * state instead.
 */
package com.norledor.app.views.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.bean.ImageItem;
import com.norledor.app.design.intent.IntentContext;
import com.norledor.app.util.Bimp;
import com.norledor.app.util.MyToast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageGridActivity extends Activity {

    /**
     * Must match the key SelectPhotoPicActivity uses when it puts the image list into the intent.
     */
    public final String EXTRA_IMAGE_LIST = "imagelist";

    private List<ImageItem> items;
    private GridView gridView;
    private ImageGridAdapter adapter;
    private AlbumHelper helper;
    private Button mBtnFinish;
    private TextView mTvCancel;

    private int type;   //区别来源
    /**
     * Exact number of pictures required before 完成 is accepted; 0 when the extra is absent.
     */
    private int limitCount;
    /**
     * Name given to IntentContext to build the broadcast and the next screen's intent.
     */
    private String atyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_image_activity);
        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());

        // Unchecked cast of the Serializable list that SelectPhotoPicActivity put under the same
        // key.
        items = (List<ImageItem>) getIntent().getSerializableExtra(
				EXTRA_IMAGE_LIST);
        type = getIntent().getIntExtra("type", 0);
        atyName = getIntent().getStringExtra("aty_name");
        limitCount = getIntent().getIntExtra("limit_count", 0);
        // initView runs before mBtnFinish is looked up; this works because the text callback only
        // reads the field later, on a tap.
        initView();

        mBtnFinish = (Button) findViewById(R.id.bt);
        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exact match is required: with limitCount 3 and two picks, a toast appears and
                // the screen stays open.
                if(adapter.map.size() != limitCount) {
                    MyToast.Show(ImageGridActivity.this, "请一次性选择"+limitCount+"张", 400);
                } else {
                    ArrayList<String> list = new ArrayList<>();
                    // The adapter's map is a ListOrderedMap, so the paths come out in the order
                    // they were tapped.
                    Collection<String> c = adapter.map.values();
                    Iterator<String> it = c.iterator();
                    while (it.hasNext()) {
                        list.add(it.next());
                    }

                    int len = list.size();
                    for(int i = 0; i < len; i++) {
                        // A path is added only while Bimp.drr holds at most limitCount entries;
                        // with limitCount 3 and an empty drr, sizes 0, 1 and 2 pass, so all three
                        // are added.
                        if (Bimp.drr.size() < limitCount+1) {
                            Bimp.drr.add(list.get(i));
                            Bimp.act_bool = true;
                        }
                    }

                    // Only when at least one path was added is the target notified and opened;
                    // resetting act_bool keeps a later pass from seeing a stale true.
                    if (Bimp.act_bool) {
                        Map<String, String> params = new HashMap<>();
                        params.put("type", ""+type);
                        IntentContext context = new IntentContext(atyName);
                        Intent broadIntent = context.getIntent(params);
                        Intent activityIntent = context.createIntent(ImageGridActivity.this);
                        // If either intent cannot be built, nothing is sent, but the screen still
                        // finishes below.
                        if(null!=broadIntent && null!=activityIntent) {
                            sendBroadcast(broadIntent);
                            startActivity(activityIntent);
                        }
                        Bimp.act_bool = false;
                    }
                    finish();
                }
            }
        });
        mTvCancel = (TextView) findViewById(R.id.tv_cancle_select_photo_pic);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops every shared pick, including ones made before this screen opened,
                // and resets Bimp.max.
                Bimp.bmp.clear();
                Bimp.drr.clear();
                Bimp.tempSelectBitmap.clear();
                Bimp.max = 0;
                FileUtils.deleteDir();
                finish();
            }
        });
    }

    private void initView() {
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter gets mHandler so it can post message 0 when a tap would exceed the limit.
        adapter = new ImageGridAdapter(this, items, mHandler, limitCount);
        gridView.setAdapter(adapter);
        adapter.setTextCallback(new ImageGridAdapter.TextCallback() {
            public void onListen(int count) {
                mBtnFinish.setText("已选择" + count + "张");
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
				// Grid item clicks only redraw; selection itself is handled by the click listener
				// the adapter puts on each image.
				adapter.notifyDataSetChanged();
            }
        });

    }
    
    @Override
    public void onBackPressed() {
        // Leaving without 完成 drops the pictures tapped here, so that Bimp.tempSelectBitmap stays
        // in step with Bimp.drr, which only 完成 adds to.
        while (Bimp.tempSelectBitmap.size() > Bimp.drr.size()) {
            Bimp.tempSelectBitmap.remove(Bimp.tempSelectBitmap.size() - 1);
        }
        super.onBackPressed();
    }

    /**
     * Created on the UI thread during construction, so it handles messages there; what 0 is the
     * adapter's limit-reached signal.
     */
    private Handler mHandler = new Handler() {
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
			case 0:
				MyToast.Show(ImageGridActivity.this, "最多选择"+limitCount+"张图片", 300);
				break;
			}
    	}
    };

}
