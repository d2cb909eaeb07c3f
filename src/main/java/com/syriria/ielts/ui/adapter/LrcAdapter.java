/*
 * Supplies lyric rows to a ListView and colours the row at selectItem with the app's base colour,
 * all others grey. Callers move the highlight by index through setSelectItem, or by a playback
 * time through seekLrcToTime. seekLrcToTime finds the row whose time span holds that time. Both
 * paths redraw the list, and they can smoothly scroll the chosen row near the top.
 */
package com.syriria.ielts.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetix.util.StringUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.widgets.lyric.LrcRow;

import java.util.List;

public class LrcAdapter extends BaseAdapter {
    private List<LrcRow> lrcRows;
    private ListView mLrcView;
    private Context mContext;
    /**
     * 选中项索引
     */
    private int selectItem = -1;
    private long selectItemTime = -1;

    public LrcAdapter(Context context, ListView lrcView, List<LrcRow> rows) {
        this.lrcRows = rows;
        this.mLrcView = lrcView;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        if (lrcRows == null) {
            return 0;
        } else {
            return lrcRows.size();
        }
    }

    @Override
    public Object getItem(int arg0) {
        if (lrcRows == null) {
            return null;
        } else {
            return lrcRows.get(arg0);
        }
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A recycled row keeps its Holder in its tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lrc, null);
            holder.text = (TextView) convertView.findViewById(R.id.textview);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The colour is set in both branches because a recycled view may still carry the highlight
        // from another position.
        if (position == selectItem) {
            holder.text.setTextColor(ContextCompat.getColor(mContext,R.color.bg_app_base));
        } else {
            holder.text.setTextColor(0xff666666);
        }
        // Row content is parsed as HTML before it is shown.
        holder.text.setText(StringUtils.fromHtml(lrcRows.get(position).content));
        return convertView;
    }

    /**
     * Scrolls toward the given position first, then stores it and redraws, so the highlight moves
     * to the new row.
     */
    public void setSelectItem(int selectItem) {
        changeImageVisable(selectItem);
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    public void seekLrcToTimes(long time) {
        selectItemTime=time;
    }

    /**
     * Scans the rows in order and stops at the first match. If none matches, for example a time
     * before the first row, selectItem and the list stay as they were. Scrolling happens only when
     * the flag is set, but the redraw always follows a match.
     */
    public void seekLrcToTime(long time, boolean isSmoothScrollToPositionFromTop) {
        for (int i = 0; i < lrcRows.size(); i++) {
            LrcRow current = lrcRows.get(i);
            LrcRow next = i + 1 == lrcRows.size() ? null : lrcRows.get(i + 1);
            // A row matches when the time lies from its own time up to, but not including, the
            // next row's time, or when the time is past the last row. With rows at 0, 5000 and
            // 9000, a time of 6000 selects index 1 and a time of 12000 selects index 2.
            if ((time >= current.time && next != null && time < next.time) || (time > current.time && next == null)) {
                selectItem = i;
                if (isSmoothScrollToPositionFromTop) {
                    changeImageVisable(selectItem);
                }
                notifyDataSetChanged();
                return;
            }
        }
    }

    @SuppressLint("NewApi")
    public void changeImageVisable(int positon) {
        // Animates the list over 300 milliseconds so the row ends 150 pixels below the list's top
        // edge.
        mLrcView.smoothScrollToPositionFromTop(positon, 150, 300);
    }

    class Holder {
        TextView text;
    }
}
