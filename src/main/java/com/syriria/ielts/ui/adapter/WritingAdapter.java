/*
 * Shows a list of writing items in a RecyclerView, each row pairing an image from the item's
 * picture URL with its name as a title. The adapter keeps the caller's list. getItemCount reports
 * its size. onCreateViewHolder inflates the row layout into a holder that binds its ImageView and
 * TextView. onBindViewHolder logs the URL, starts the image load and sets the title for the entry
 * at that position.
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
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.R;
import com.syriria.ielts.data.model.Writing;
import com.syriria.ielts.ui.base.ListBaseAdapter;

import java.util.List;

public class WritingAdapter extends ListBaseAdapter<Writing> {

    private List<Writing> lists;
    private Context context;
    private LayoutInflater inflater;

    public WritingAdapter(Context context, List<Writing> lists) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.lists = lists;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns WritingRecyclerHolder.
        WritingRecyclerHolder holder = (WritingRecyclerHolder) viewHolder;
        Writing writing = lists.get(position);

        LFLogger.e(writing.getPicUrl());

        // Hands the URL, a default course drawable and the row's ImageView to loadRoundImg. A
        // recycled row runs this again, so its view is given the picture for its new position.
        ImageLoaderUtils.loadRoundImg(context, writing.getPicUrl(), R.drawable.img_default_course_land, holder.ivDramaSectionUrl);

        holder.tvDramaSectionTitle.setText(writing.getName());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewHolder, int position) {
        View view = inflater.inflate(R.layout.item_drama_section_base, null);
        return new WritingRecyclerHolder(view);
    }

    public class WritingRecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_drama_section_url)
        ImageView ivDramaSectionUrl;
        @BindView(R.id.tv_drama_section_title)
        TextView tvDramaSectionTitle;

        public WritingRecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
