/*
 * Lists the sections of a vocabulary course in a RecyclerView built on ListBaseAdapter. Each row
 * shows a cover image loaded with rounded corners, the section title, and a not-bought badge.
 * onCreateViewHolder inflates the row and binds its views, and onBindViewHolder fills them for the
 * section at that position.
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

import com.coorchice.library.SuperTextView;
import com.melvetix.imageloader.ImageLoaderUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.CourseSection;
import com.syriria.ielts.ui.base.ListBaseAdapter;

import java.util.List;

/**
 * 词汇章节
 */

public class VocabSetionAdapter extends ListBaseAdapter<CourseSection> {

    private Context context;
    /**
     * Sections read by getItemCount and onBindViewHolder, held by reference from the constructor.
     */
    private List<CourseSection> lists;

    private LayoutInflater inflater;

    public VocabSetionAdapter(Context context, List<CourseSection> lists) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        WritingRecyclerHolder appealHolder = (WritingRecyclerHolder) viewHolder;

        CourseSection section = lists.get(i);

        // The section's cover path is appended to AppConfig.CURRENT_ADDRESS to form the URL, with
        // R.drawable.img_default_course_land as the fallback image.
        ImageLoaderUtils.loadRoundedCornersImg(context, AppConfig.CURRENT_ADDRESS + section.getSectionCoverUrl(), R.drawable.img_default_course_land, appealHolder.ivDramaSectionUrl);
        appealHolder.tvDramaSectionTitle.setText(section.getSectionTitle());
        // The badge shows only when getSectionIsPublic and getSectionHasBuy both return 0; any
        // other pair, such as 1 and 0, hides it. Visibility is set in both branches because a
        // reused row may still show the badge from an earlier section.
        if (section.getSectionIsPublic() == 0 && section.getSectionHasBuy() == 0) {
            //没有购买显示
            appealHolder.stvSectionNotBuy.setVisibility(View.VISIBLE);

        }else {
            //购买、试听的不显示
            appealHolder.stvSectionNotBuy.setVisibility(View.GONE);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The row is inflated without a parent, so its root layout parameters are not resolved
        // against the RecyclerView.
        View view = inflater.inflate(R.layout.item_drama_section_base, null);

        return new WritingRecyclerHolder(view);
    }

    public class WritingRecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_drama_section_url)
        ImageView ivDramaSectionUrl;
        @BindView(R.id.tv_drama_section_title)
        TextView tvDramaSectionTitle;
        @BindView(R.id.stv_drama_section_not_buy)
        SuperTextView stvSectionNotBuy;

        public WritingRecyclerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
