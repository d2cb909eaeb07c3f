/*
 * Shows a list of mock test records in a RecyclerView, one row per record with its topic name and
 * formatted creation time. onCreateViewHolder inflates the row layout and wraps it in a holder
 * whose text views ButterKnife binds. onBindViewHolder then writes the record at the given
 * position into those views.
 */
package com.syriria.ielts.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.TimeUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.data.model.MockORecord;

import java.util.List;

/***************************
 * 模拟模考的记录列表
 *******************************/

public class MockoRecordRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MockORecord> mockORecordList;
    private LayoutInflater inflater;

    public MockoRecordRecyclerViewAdapter(Context context, List<MockORecord> mockORecordList) {
        inflater = LayoutInflater.from(context);
        this.mockORecordList = mockORecordList;
    }

    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor, which is held by reference, so
        // entries the caller adds appear once the adapter is notified.
        return mockORecordList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        MockoRecordsRecyclerHolder oRecordsHolder = (MockoRecordsRecyclerHolder) viewHolder;

        oRecordsHolder.textRecordTitle.setText(mockORecordList.get(i).getTopicName());
        // The creation time is turned into a long and handed to TimeUtils.timeTran, whose result
        // is the displayed text.
        oRecordsHolder.textRecordTime.setText(TimeUtils.timeTran(Long.valueOf(mockORecordList.get(i).getCreateTime()).longValue()));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // No parent is passed to inflate, so the row root's layout parameters are not resolved
        // against the RecyclerView.
        View view = inflater.inflate(R.layout.item_fast_mocko_record, null);

        return new MockoRecordsRecyclerHolder(view);
    }

    /**
     * The constructor binds both text views through ButterKnife, so they are set before
     * onBindViewHolder reads them.
     */
    public class MockoRecordsRecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_record_title)
        TextView textRecordTitle;
        @BindView(R.id.text_record_time)
        TextView textRecordTime;

        public MockoRecordsRecyclerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
