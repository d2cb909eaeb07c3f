/*
 * Binds each CourseFragment to an inflated item that shows its 1-based number and title, and
 * colours the item by the matching flag in isClicks. Both lists are the caller's own objects, held
 * by reference rather than copied.
 */
package com.syriria.ielts.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syriria.ielts.R;
import com.syriria.ielts.data.model.CourseFragment;
import com.syriria.ielts.ui.base.ListBaseAdapter;

import java.util.List;

/**
 * 课程小节的选集网格：每格一集（序号与标题），isClicks 中为 true 的一集高亮。
 * isClicks runs parallel to the episode list and is changed by the caller, which then calls
 * notifyDataSetChanged.
 */
public class CourseFragmentEpisodeAdapter extends ListBaseAdapter<CourseFragment> {

    private List<CourseFragment> lists;
    private List<Boolean> isClicks;
    private LayoutInflater inflater;

    public CourseFragmentEpisodeAdapter(Context context, List<CourseFragment> lists, List<Boolean> isClicks) {
        this.lists = lists;
        this.isClicks = isClicks;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeHolder(inflater.inflate(R.layout.act_course_episode_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EpisodeHolder holder = (EpisodeHolder) viewHolder;
        CourseFragment courseFragment = lists.get(position);
        // Numbers start at 1, so position 0 shows "1. " followed by the title.
        holder.tvEpisode.setText((position + 1) + ". " + courseFragment.getFragmentTitle());
        // A flag list shorter than the episode list leaves the extra episodes unselected instead
        // of throwing. For example, 3 flags and 5 episodes leave positions 3 and 4 plain.
        boolean selected = position < isClicks.size() && isClicks.get(position);
        holder.tvEpisode.setSelected(selected);
        // The selected state and the background change together: one of two fixed colours for
        // selected and for unselected.
        holder.tvEpisode.setBackgroundColor(selected ? 0xFFBBDEFB : 0xFFF5F5F5);
    }

    class EpisodeHolder extends RecyclerView.ViewHolder {

        TextView tvEpisode;

        EpisodeHolder(View itemView) {
            super(itemView);
            tvEpisode = (TextView) itemView.findViewById(R.id.tv_episode);
        }
    }
}
