/*
 * Shows the test centers fetched from the server and returns the one the user taps. setDatas reads
 * the isShow flag and wires the adapter before the request starts, so showTestCenters can filter
 * and refill the shared lists when the response arrives. testCenters and names are kept in the
 * same order, which lets a tapped row position index straight into testCenters. A null or empty
 * response shows a snackbar and leaves the list as it was.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.SnackbarUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.data.model.TestCenter;
import com.syriria.ielts.network.protocol.api.GetTestCentersList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择考点。选中的考点以 Parcelable 放在 "lngCityName" 中、以结果码 RESULT_TEST_CENTER 返回。
 * 调用方传入 "isShow" 为 true 时，列表中保留 id 为 -1 的“全部”一项（用于取消按考点筛选）。
 */
public class SelectTestCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Result code the callers match in onActivityResult.
     */
    public static final int RESULT_TEST_CENTER = 99;

    private Context context = this;
    private ImageView leftButton;
    private TextView topTitleTextview;
    private ListView lvTestCenter;
    private LinearLayout layoutView;

    private boolean isShow;
    /**
     * Filtered and sorted centers; entry i here is the center whose name fills row i of names.
     */
    private final List<TestCenter> testCenters = new ArrayList<>();
    /**
     * Backs the adapter's rows directly, so changing it and calling notifyDataSetChanged is enough
     * to redraw the list.
     */
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_select_test_center);
        layoutView = (LinearLayout) findViewById(R.id.layout_view);
        leftButton = (ImageView) findViewById(R.id.top_title_left_img);
        topTitleTextview = (TextView) findViewById(R.id.top_title_middle_textview);
        lvTestCenter = (ListView) findViewById(R.id.lv_test_center);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText("选择考点");
        // Defaults to false when the caller passes nothing, so the id -1 entry is dropped unless
        // it is asked for.
        isShow = getIntent().getBooleanExtra("isShow", false);

        // The adapter wraps the names list itself rather than a copy of it, so no new adapter is
        // needed when the data arrives.
        adapter = new ArrayAdapter<>(context, R.layout.act_select_test_center_item, names);
        lvTestCenter.setAdapter(adapter);

        RetrofitInterImplApi.queryMockOShareCenters(context, "正在获取考点，请稍候...", new RetrofitRespListener() {
            @Override
            public void onNext(String json) {
                GetTestCentersList getTestCentersList = new GetTestCentersList(json);
                List<TestCenter> list = getTestCentersList.getTestCenterList();
                // A null and an empty list are handled alike: nothing is shown and any earlier
                // rows stay.
                if (list == null || list.isEmpty()) {
                    SnackbarUtils.ShortSnackbar(layoutView, "暂无考点", 3).show();
                    return;
                }
                showTestCenters(list);
            }

            @Override
            public void onError(String msg) {
                SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
            }
        });
    }

    /**
     * Sorts by pinyin, so the "全部" entry (key "#") comes first; it is dropped unless isShow.
     */
    private void showTestCenters(List<TestCenter> list) {
        // Clearing first keeps a repeated response from adding the same centers twice.
        testCenters.clear();
        for (TestCenter testCenter : list) {
            if (testCenter.getTestCenterId() == -1 && !isShow) {
                continue;
            }
            testCenters.add(testCenter);
        }
        Collections.sort(testCenters, new Comparator<TestCenter>() {
            @Override
            public int compare(TestCenter a, TestCenter b) {
                // A missing spell counts as the empty string, which sorts before every other key;
                // equal keys keep their input order because Collections.sort is stable.
                String sa = a.getNameSpell() == null ? "" : a.getNameSpell();
                String sb = b.getNameSpell() == null ? "" : b.getNameSpell();
                return sa.compareToIgnoreCase(sb);
            }
        });
        // Rebuilt from the sorted list so both lists share one order.
        names.clear();
        for (TestCenter testCenter : testCenters) {
            names.add(testCenter.getName());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        lvTestCenter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The row position indexes testCenters directly, since names was built from it
                // entry by entry.
                data.putExtra("lngCityName", testCenters.get(position));
                // Leaving by the back button calls finish without setResult, so the caller then
                // gets RESULT_CANCELED instead of this code.
                setResult(RESULT_TEST_CENTER, data);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_title_left_img) {
            finish();
        }
    }
}
