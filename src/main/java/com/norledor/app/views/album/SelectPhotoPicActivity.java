/*
 * Lists the image folders AlbumHelper finds in a grid. Tapping a folder sorts its images newest
 * first, opens ImageGridActivity with the type, aty_name and limit_count received here, and closes
 * this screen. Cancel opens the screen named by aty_name through IntentContext, clears
 * Bimp.act_bool and closes.
 */
package com.norledor.app.views.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.bean.ImageItem;
import com.norledor.app.design.intent.IntentContext;
import com.norledor.app.util.Bimp;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectPhotoPicActivity extends BaseActivity {

    public final String EXTRA_IMAGE_LIST = "imagelist";

    private AlbumHelper helper;
    private GridView gridView;
    private ImageBucketAdapter adapter;
    private List<ImageBucket> buckets;
    private TextView mTvCancel;
    private int type;
    private int limitCount;
    private String atyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_photo_activity);

        helper = AlbumHelper.getHelper();
        // init must run before initData asks the helper for buckets, which fixes the order of
        // these calls.
        helper.init(this);

        type = Integer.valueOf(getIntent().getIntExtra("type", 0));
        atyName = getIntent().getStringExtra("aty_name");
        limitCount = getIntent().getIntExtra("limit_count", 0);

        initData();
        initView();
    }

    private void initData() {
        // The bucket list is loaded once, at creation; the grid and the click handler both index
        // into it.
        buckets = helper.getImagesBucketList(true);
    }

    private void initView() {
        gridView = (GridView) findViewById(R.id.gridview);
        adapter = new ImageBucketAdapter(SelectPhotoPicActivity.this, buckets);
        gridView.setAdapter(adapter);
        gridView.setSelector(R.color.full_transparent);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sorting happens in place, so the bucket's own list keeps the new order
                // afterwards.
                List<ImageItem> list = buckets.get(position).imageList;
                // newest first
                Collections.sort(list,new Comparator<ImageItem>() {
                    @Override
                    public int compare(ImageItem lhs, ImageItem rhs) {
                        long l1 = lhs.getImgModified();
                        long l2 = rhs.getImgModified();
                        // Compares instead of subtracting, so large timestamps cannot overflow;
                        // with times 200 and 100 it returns -1, putting the image modified at 200
                        // first.
                        return l1 > l2 ? -1 : (l1 < l2 ? 1 : 0);
                    }
                });
                showImageGridActivity(list);
            }
        });

        mTvCancel = (TextView) findViewById(R.id.tv_cancle_photo);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentContext context = new IntentContext(atyName);
                Intent intent = context.createIntent(SelectPhotoPicActivity.this);
                if(null!=intent) {
                    startActivity(intent);
                }
                Bimp.act_bool = false;
                finish();
            }
        });
    }

    private void showImageGridActivity(List<ImageItem> list) {
        Intent intent = new Intent(SelectPhotoPicActivity.this, ImageGridActivity.class);
        // The list is sent as a Serializable extra under the key ImageGridActivity reads it from.
        intent.putExtra(EXTRA_IMAGE_LIST, (Serializable) list);
        intent.putExtra("type", type);
        intent.putExtra("aty_name", atyName);
        intent.putExtra("limit_count", limitCount);
        startActivity(intent);
        // Finishing here means pressing back in the image grid does not return to this folder
        // list.
        finish();
    }

}
