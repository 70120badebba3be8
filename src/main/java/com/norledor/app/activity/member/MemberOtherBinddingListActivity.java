/*
 * Shows how many buyer accounts the user has bound on four other platforms and opens the list for
 * one platform. onCreate binds views and reads the four counts from intent extras as strings.
 * initView then writes each count into its row, using a shared "not bound" string when the count
 * is "0". Tapping a row opens MemberOtherBandList with the platform code taken from the row's tag
 * and a matching title.
 */
package com.norledor.app.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.util.Utility;

public class MemberOtherBinddingListActivity extends BaseActivity {

    @Bind(R.id.ui_head_title)
    TextView ui_head_title;
    @Bind(R.id.ui_band_pdd_counts)
    TextView ui_band_pdd_counts;
    @Bind(R.id.ui_band_mgj_counts)
    TextView ui_band_mgj_counts;
    @Bind(R.id.ui_band_albb_counts)
    TextView ui_band_albb_counts;
    @Bind(R.id.ui_band_wd_counts)
    TextView ui_band_wd_counts;
    /**
     * Counts are kept as strings and only compared and displayed as text, never parsed as numbers.
     */
    private String pdd_counts;
    private String mgj_counts;
    private String yiliu_counts;
    private String wd_counts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_bindding_list);
        ButterKnife.bind(this);
        getInetentValue();
        initView();
    }

    /**
     * Must run before initView, which calls equals on each count; without an intent every count
     * falls back to "0".
     */
    public void getInetentValue() {
        pdd_counts = getIntent() != null ? getIntent()
                .getStringExtra("pdd_counts") : "0";
        mgj_counts = getIntent() != null ? getIntent()
                .getStringExtra("mgj_counts") : "0";
        yiliu_counts = getIntent() != null ? getIntent()
                .getStringExtra("yiliu_counts") : "0";
        wd_counts = getIntent() != null ? getIntent()
                .getStringExtra("wd_counts") : "0";
    }

    public void initView() {
        ui_head_title.setText("其它买号列表");
        // Example: pdd_counts "2" shows 已绑定2个 followed by two spaces, while "0" shows the
        // un_binding_string resource instead.
        if (pdd_counts.equals("0")) {
            ui_band_pdd_counts.setTextColor(getResources().getColor(
                    R.color.grey_600_128));
            ui_band_pdd_counts.setText(getString(R.string.un_binding_string));
        } else {
            ui_band_pdd_counts.setTextColor(getResources().getColor(
                    R.color.grey_600_128));
            ui_band_pdd_counts.setText("已绑定" + pdd_counts + "个  ");
        }
        if (mgj_counts.equals("0")) {
            ui_band_mgj_counts.setTextColor(getResources().getColor(
                    R.color.grey_600_128));
            ui_band_mgj_counts.setText(getString(R.string.un_binding_string));
        } else {
            ui_band_mgj_counts.setTextColor(getResources().getColor(
                    R.color.grey_600_128));
            ui_band_mgj_counts.setText("已绑定" + mgj_counts + "个  ");
        }
        // The albb row shows yiliu_counts, the same value goOtherBandList sends for platform "5".
        if (yiliu_counts.equals("0")) {
            ui_band_albb_counts.setTextColor(getResources().getColor(
                    R.color.grey_600_128));
            ui_band_albb_counts.setText(getString(R.string.un_binding_string));
        } else {
            ui_band_albb_counts.setTextColor(getResources().getColor(
                    R.color.grey_600_128));
            ui_band_albb_counts.setText("已绑定" + yiliu_counts + "个  ");
        }
        if (wd_counts.equals("0")) {
            ui_band_wd_counts.setTextColor(getResources().getColor(
                    R.color.grey_600_128));
            ui_band_wd_counts.setText(getString(R.string.un_binding_string));
        } else {
            ui_band_wd_counts.setTextColor(getResources().getColor(
                    R.color.grey_600_128));
            ui_band_wd_counts.setText("已绑定" + wd_counts + "个  ");
        }
    }

    @OnClick({R.id.ui_head_back})
    public void back(View v) {
        // Hides the soft keyboard from the clicked view before closing the screen.
        Utility.collapseSoftInputMethod(mContext, v);
        finish();
    }

    // The clicked view's tag holds the platform code
    @OnClick({R.id.ui_update_pdd_buyers, R.id.ui_update_pgj_buyers,
            R.id.ui_update_albb_buyers, R.id.ui_update_wd_buyers})
    public void goOtherBandList(View v) {
        // toString turns the tag into the platform code string that MemberOtherBandList compares
        // against "1" to "5".
        String Tag = v.getTag().toString();
        Intent intent = new Intent(mContext, MemberOtherBandList.class);
        intent.putExtra("platform", Tag);
        // Example: tag "3" sends the title 拼多多买号列表 with pdd_counts as total_buyers_count. Tag "2"
        // sends only the title, and an unmatched tag sends just the platform.
        if ("2".equals(Tag)) {
            intent.putExtra("title", "蘑菇街买号列表");
        } else if ("3".equals(Tag)) {
            intent.putExtra("title", "拼多多买号列表");
            intent.putExtra("total_buyers_count", pdd_counts);
        } else if ("4".equals(Tag)) {
            intent.putExtra("title", "微店买号列表");
            intent.putExtra("total_buyers_count", wd_counts);
        } else if ("5".equals(Tag)) {
            intent.putExtra("title", "1688买号列表");
            intent.putExtra("total_buyers_count", yiliu_counts);
        }
        startActivity(intent);
    }

}
