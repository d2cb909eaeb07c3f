/*
 * Shows course sections in a RecyclerView, one item_course_section row each, with a cover image, a
 * title and a price line chosen from the section's public and purchase flags. onCreateViewHolder
 * inflates the row, and the holder binds its views through ButterKnife. onBindViewHolder then
 * fills those views from the list entry at that position. The list passed in is kept by reference,
 * so the caller changes it and notifies the adapter itself.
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
import com.syriria.ielts.data.model.CourseSection;

import java.util.List;

public class CourseSectionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CourseSection> lists;
    private LayoutInflater inflater;
    private Context context;


    public CourseSectionRecyclerAdapter(Context context, List<CourseSection> lists) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.lists = lists;
    }

    @Override
    public int getItemCount() {
        // The list is used with no null check, so the constructor must be given a non-null list.
        return lists.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        CourseSectionRecyclerHolder holder = (CourseSectionRecyclerHolder) viewHolder;
        CourseSection courseSection = lists.get(position);
        // Loads the cover URL into the image view, passing img_default_course_land as the default
        // drawable.
        ImageLoaderUtils.loadImg(context, courseSection.getSectionCoverUrl(), R.drawable.img_default_course_land, holder.ivSectionCover);
        holder.tvSectionTitle.setText(courseSection.getSectionTitle());
        // Public flag 1 hides the purchase badge and shows the fixed label 赠送, whatever the
        // purchase flag holds.
        if (1 == courseSection.getSectionIsPublic()) {
            holder.ivSectionHasBuy.setVisibility(View.GONE);
            holder.tvSectionPrice.setText("赠送");
        } else if (0 == courseSection.getSectionIsPublic()) {
            // For a non-public section, purchase flag 0 shows the badge and a price line such as
            // ￥:30元 for a price of 30. Purchase flag 1 hides the badge and shows 已购买.
            if (0 == courseSection.getSectionHasBuy()) {
                holder.ivSectionHasBuy.setVisibility(View.VISIBLE);
                holder.tvSectionPrice.setText("￥:" + courseSection.getSectionPrice() + "元");
            } else if (1 == courseSection.getSectionHasBuy()) {
                holder.ivSectionHasBuy.setVisibility(View.GONE);
                holder.tvSectionPrice.setText("已购买");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewHolder, int position) {
        // The second parameter is the view type; it is not read, so every row uses the same
        // layout.
        View view = inflater.inflate(R.layout.item_course_section, null);
        return new CourseSectionRecyclerHolder(view);

    }

    public class CourseSectionRecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_section_cover)
        ImageView ivSectionCover;

        @BindView(R.id.iv_section_has_buy)
        ImageView ivSectionHasBuy;

        @BindView(R.id.tv_section_title)
        TextView tvSectionTitle;

        @BindView(R.id.tv_section_price)
        TextView tvSectionPrice;

        public CourseSectionRecyclerHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView through the matching _ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }


}
