/*
 * Shows study-together recommendations in a RecyclerView, one row per StudyTogether entry.
 * onCreateViewHolder inflates item_study_together and wraps it in a holder whose views ButterKnife
 * binds. onBindViewHolder loads the user's avatar as a round image. It then fills the name, time,
 * destination country and school, discipline, departure time and city, and home city and school
 * from the entry at that position.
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
import com.syriria.ielts.data.model.StudyTogether;

import java.util.List;

/**************************
 * 同去推荐
 ****************/


public class StudyTogetherRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries read by getItemCount and onBindViewHolder. They are held by reference from the
     * constructor, so the caller's changes appear once the adapter is notified.
     */
    private List<StudyTogether> lists;

    private LayoutInflater inflater;
    /**
     * Kept for the image loader, which needs a Context when each row is bound.
     */
    private Context context;

    public StudyTogetherRecyclerAdapter(Context context, List<StudyTogether> lists) {
        inflater = LayoutInflater.from(context);
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        StudyTogetherRecyclerHolder studyTogetherHolder = (StudyTogetherRecyclerHolder) viewHolder;

        StudyTogether studyTogether = lists.get(i);
        // R.drawable.img_default_head is passed as the fallback image for the avatar.
        ImageLoaderUtils.loadRoundImg(context, studyTogether.getUserPic(), R.drawable.img_default_head, studyTogetherHolder.imgUserPic);
        studyTogetherHolder.textUserName.setText(studyTogether.getUserName());
        studyTogetherHolder.textAddTime.setText(studyTogether.getCreateTime());

        studyTogetherHolder.tvToForeign.setText(studyTogether.getToForeignName());
        studyTogetherHolder.tvFoCollege.setText(studyTogether.getToCollegeName());//目标学校
        studyTogetherHolder.tvDiscipline.setText(studyTogether.getDiscipline());
        studyTogetherHolder.tvDepartureTime.setText(studyTogether.getDepartureTime());
        // Prefixing "" turns the value into a String, so a null name shows as the text "null"
        // instead of passing null to setText. The same holds for the two lines below.
        studyTogetherHolder.tvDepartureCity.setText("" + studyTogether.getDepartureCityName());
        studyTogetherHolder.tvFromCity.setText("" + studyTogether.getFromCityName());//出发城市名称
        studyTogetherHolder.tvFromCollege.setText("" + studyTogether.getFromCollegeName());//学校名称


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The row is inflated without a parent, so its root layout parameters are not resolved
        // against the RecyclerView.
        View view = inflater.inflate(R.layout.item_study_together, null);

        return new StudyTogetherRecyclerHolder(view);
    }

    public class StudyTogetherRecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_user_pic)
        ImageView imgUserPic;
        @BindView(R.id.text_user_name)
        TextView textUserName;
        @BindView(R.id.img_user_sex)
        ImageView imgUserSex;
        @BindView(R.id.text_add_time)
        TextView textAddTime;

        @BindView(R.id.tv_to_foreign)
        TextView tvToForeign;//目的国
        @BindView(R.id.tv_to_college)
        TextView tvFoCollege;//目标学校
        @BindView(R.id.tv_discipline)
        TextView tvDiscipline;//学生学科
        @BindView(R.id.tv_departure_time)
        TextView tvDepartureTime;//出发时间
        @BindView(R.id.tv_departure_city)
        TextView tvDepartureCity;//学生出发城市
        @BindView(R.id.tv_from_city)
        TextView tvFromCity;//学生出发城市
        @BindView(R.id.tv_from_college)
        TextView tvFromCollege;//学生学校

        /**
         * ButterKnife.bind fills every annotated view field before the holder is handed to
         * onBindViewHolder.
         */
        public StudyTogetherRecyclerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
