/*
 * Drives a list of course sections on top of ListBaseAdapter, keeping its own list for count and
 * binding. Each row shows a rounded cover and title, then picks its badge and price text from the
 * public flag and, for non-public sections, the bought flag.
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
import com.syriria.ielts.ui.base.ListBaseAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class CourseSectionAdapter extends ListBaseAdapter<CourseSection> {
    private Context context;
    private LayoutInflater inflater;
    private List<CourseSection> lists;


    public CourseSectionAdapter(Context context, List<CourseSection> lists) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.lists = lists;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns CourseSectionRecyclerHolder.
        CourseSectionRecyclerHolder holder = (CourseSectionRecyclerHolder) viewHolder;
        CourseSection courseSection = lists.get(position);
        ImageLoaderUtils.loadRoundImg(context, courseSection.getSectionCoverUrl(), R.drawable.img_default_course_land, holder.ivSectionCover);
        holder.tvSectionTitle.setText(courseSection.getSectionTitle());
        // Public flag 1 hides the badge and shows 赠送; flag 0 depends on the bought flag; any other
        // public or bought value leaves both views unchanged.
        if (1 == courseSection.getSectionIsPublic()) {//免费(公开课)
            holder.ivSectionHasBuy.setVisibility(View.GONE);
            holder.tvSectionPrice.setText("赠送");
        } else if (courseSection.getSectionIsPublic() == 0) {  //非免费
            if (courseSection.getSectionHasBuy() == 0) { //没有购买
                holder.ivSectionHasBuy.setVisibility(View.VISIBLE);
                // The allowance acts as a percentage and the result is divided by 100: price 9900
                // with allowance 80 gives 9900 × 0.8 / 100 = 79.2, shown as ￥ 79.20.
                float num = (float) courseSection.getSectionPrice() * ((float) courseSection.getSectionAllowance() / 100) / 100;
                // The pattern 0.00 always prints two decimals and at least one integer digit, so 5
                // becomes 5.00 and 0.5 becomes 0.50.
                DecimalFormat df = new DecimalFormat("0.00");
                holder.tvSectionPrice.setText("￥ " + df.format(num));
            } else if (1 == courseSection.getSectionHasBuy()) {// 购买
                holder.ivSectionHasBuy.setVisibility(View.GONE);
                holder.tvSectionPrice.setText("已购买");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewHolder, int position) {
        // With a null root, the root element's layout_ attributes are not turned into layout
        // params, so the RecyclerView assigns its defaults when it adds the row.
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

        public CourseSectionRecyclerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
