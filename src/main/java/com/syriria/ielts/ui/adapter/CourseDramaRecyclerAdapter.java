/*
 * Drives a RecyclerView of dramas: onCreateViewHolder inflates item_course_drama into a holder
 * whose views ButterKnife binds, and onBindViewHolder fills it from the Drama at that position
 * with a rounded cover, both titles and the count.
 */
package com.syriria.ielts.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.imageloader.ImageLoaderUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.data.model.Drama;

import java.util.List;

public class CourseDramaRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<Drama> lists;


    public CourseDramaRecyclerAdapter(Context context, List<Drama> lists) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a CourseDramaRecyclerHolder.
        CourseDramaRecyclerHolder holder = (CourseDramaRecyclerHolder) viewHolder;
        Drama drama = lists.get(position);
        // The cover URL is loaded as a rounded image, with img_default_course passed as the
        // default drawable.
        ImageLoaderUtils.loadRoundImg(context, drama.getDramaCoverUrl(), R.drawable.img_default_course, holder.ivDramaCoverUrl);
        holder.tvDramaCnTitle.setText(drama.getDramaCnTitle());
        holder.tvDramaEnTitle.setText(drama.getDramaEnTitle());
        // The count is wrapped in Chinese text, so a count of 12 shows 共12集.
        holder.tvDramaConut.setText("共" + drama.getDramaCount() + "集");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewHolder, int position) {
        // Passing the parent with attachToRoot false applies the row's XML layout params while
        // leaving attachment to the RecyclerView.
        View view = inflater.inflate(R.layout.item_course_drama, viewHolder, false);
        return new CourseDramaRecyclerHolder(view);
    }


    public class CourseDramaRecyclerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_drama_cover_url)
        ImageView ivDramaCoverUrl;
        @BindView(R.id.tv_drama_cn_title)
        TextView tvDramaCnTitle;
        @BindView(R.id.tv_drama_en_title)
        TextView tvDramaEnTitle;
        @BindView(R.id.tv_drama_conut)
        TextView tvDramaConut;

        public CourseDramaRecyclerHolder(View view) {
            super(view);
            // bind fills the four @BindView fields through the generated holder binding before any
            // onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }
}
