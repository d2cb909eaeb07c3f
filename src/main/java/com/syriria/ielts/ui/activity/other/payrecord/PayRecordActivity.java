/*
 * Loads the order history for the user id passed in the intent and lists it. setDatas sets the
 * adapter and its empty view before queryOrderList runs, and the request callback refills the
 * shared orderInfos list that PayRecordAdapter reads by position. The empty view also carries the
 * load state: a loading text while the request runs, then a no-records or a failure text. The
 * request is tagged with the activity so onDestroy can cancel it.
 */
package com.syriria.ielts.ui.activity.other.payrecord;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.melvetix.util.SnackbarUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.data.model.OrderInfo;
import com.syriria.ielts.network.protocol.api.GetOrderList;
import com.syriria.ielts.ui.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付记录：MyFragment 以 "userId" 传入当前用户，列出该用户的订单。
 */
public class PayRecordActivity extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    private LinearLayout layoutView;
    private ImageView leftButton;
    private TextView topTitleTextview;
    private ListView lvPayRecord;
    private TextView tvEmpty;

    /**
     * 0 when the caller passes no userId, and then "0" is what the request sends.
     */
    private int userId;
    /**
     * Read by PayRecordAdapter by position; its whole content is replaced on each successful load.
     */
    private final List<OrderInfo> orderInfos = new ArrayList<>();
    private PayRecordAdapter adapter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_pay_record);
        layoutView = (LinearLayout) findViewById(R.id.layout_view);
        leftButton = (ImageView) findViewById(R.id.top_title_left_img);
        topTitleTextview = (TextView) findViewById(R.id.top_title_middle_textview);
        lvPayRecord = (ListView) findViewById(R.id.lv_pay_record);
        tvEmpty = (TextView) findViewById(R.id.tv_pay_record_empty);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText("支付记录");
        userId = getIntent().getIntExtra("userId", 0);

        adapter = new PayRecordAdapter();
        lvPayRecord.setAdapter(adapter);
        // The list shows tvEmpty whenever the adapter has no rows, so its text doubles as the
        // status line.
        lvPayRecord.setEmptyView(tvEmpty);

        queryOrderList();
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
    }

    /**
     * Asks order.go for this user's orders; the method parameter selects the list operation.
     */
    private void queryOrderList() {
        // Seen through the empty view while the list still has no rows.
        tvEmpty.setText("正在加载...");
        // This instance is only used for its action URL; the response is parsed by a second one.
        GetOrderList getOrderList = new GetOrderList();
        OkGo.<String>get(getOrderList.getAction())
                .tag(this)
                .params("method", "getOrderList")
                .params("userId", String.valueOf(userId))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        GetOrderList result = new GetOrderList(response.body());
                        // Cleared even when the response has no list, so a null list ends as an
                        // empty screen with the no-records text.
                        orderInfos.clear();
                        if (result.getOrderInfoList() != null) {
                            orderInfos.addAll(result.getOrderInfoList());
                        }
                        // Set in every success case; when rows arrived the list hides the empty
                        // view, so the text is only seen with zero orders.
                        tvEmpty.setText("暂无支付记录");
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The list is not cleared here; only the empty text and a snackbar report
                        // the failure.
                        tvEmpty.setText("加载失败");
                        SnackbarUtils.ShortSnackbar(layoutView, "获取支付记录失败，请稍后重试", 3).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_title_left_img) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request tagged in queryOrderList so its callback cannot update a destroyed
        // screen.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * An inner class, so it reads the activity's orderInfos and context directly.
     */
    class PayRecordAdapter extends BaseAdapter {

        /**
         * Always two decimals: 5 is shown as 5.00 and 12.5 as 12.50.
         */
        private final DecimalFormat df = new DecimalFormat("0.00");

        @Override
        public int getCount() {
            return orderInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return orderInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused without a holder; each of its five texts is set again
            // below, so nothing from an earlier row is left.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.act_pay_record_item, parent, false);
            }
            // The order number and creation time share one text view, split by a line break.
            OrderInfo info = orderInfos.get(position);
            ((TextView) convertView.findViewById(R.id.tv_order_title)).setText(info.getOrderTitle());
            ((TextView) convertView.findViewById(R.id.tv_order_body)).setText(info.getOrderBody());
            ((TextView) convertView.findViewById(R.id.tv_order_price)).setText("￥ " + df.format(info.getPayActivePrice()));
            ((TextView) convertView.findViewById(R.id.tv_order_state)).setText(info.getPayStateDesc());
            ((TextView) convertView.findViewById(R.id.tv_order_time)).setText("订单号：" + info.getOrderId() + "\n下单时间：" + info.getCreateTime());
            return convertView;
        }
    }
}
