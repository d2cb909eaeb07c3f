/*
 * Lists shared entries in a RecyclerView. Each row shows the poster's round avatar, nickname,
 * gender icon, posting time, three part texts, room, university, and comment and like counts. The
 * holder finds its views through ButterKnife, then onBindViewHolder fills them from the list entry
 * at that position. Tapping the avatar opens MockOShareListActivity when the poster is the
 * signed-in user, and PersonalCenterOtherActivity otherwise. The signed-in user is read from the
 * application singleton when the tap happens, not when the row is bound.
 */
package com.syriria.ielts.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.util.TimeUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.MockOShare;
import com.syriria.ielts.ui.activity.mocko.share.MockOShareListActivity;
import com.syriria.ielts.ui.activity.user.PersonalCenterOtherActivity;

import java.util.List;

public class MockOShareRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MockOShare> lists;
    private LayoutInflater inflater;
    private Context context;

    public MockOShareRecyclerAdapter(Context context, List<MockOShare> lists) {
        this.inflater = LayoutInflater.from(context);
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list is used with no null check and kept by reference, so callers pass a non-null
        // list and notify the adapter after changing it.
        return lists.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        MockOShareRecyclerHolder holder = (MockOShareRecyclerHolder) viewHolder;
        final MockOShare mockOShare = lists.get(position);
        // Loads the avatar as a round image, passing img_default_head as the default drawable.
        ImageLoaderUtils.loadRoundImg(context, mockOShare.getPhoto(), R.drawable.img_default_head, holder.imgShareUserPic);
        holder.textShareUserName.setText(mockOShare.getNickName());
        // Gender 0 selects the female icon; any other value, unknown ones included, gets the male
        // icon.
        if (0 == mockOShare.getGender()) {
            holder.imgShareUserSex.setBackgroundResource(R.drawable.sex_female);
        } else {
            holder.imgShareUserSex.setBackgroundResource(R.drawable.sex_male);
        }
        // createTime is passed to TimeUtils as milliseconds and shown as the formatted date text.
        holder.textShareTime.setText(TimeUtils.milliSecondToDate(mockOShare.getCreateTime()));
        holder.textSharePartOne.setText(mockOShare.getPartOneContent());
        holder.textSharePartTwo.setText(mockOShare.getPartTwoContent());
        holder.textSharePartThree.setText(mockOShare.getPartThreeContent());
        holder.textShareRoomNum.setText("Room:" + mockOShare.getRoomNum());
        holder.textShareAddSchool.setText(mockOShare.getUniversityName());
        // Joining the counts with an empty string gives setText text rather than a number, which
        // TextView would read as a string resource id.
        holder.textSharePunlunNum.setText(mockOShare.getCommentCount() + "");
        holder.textShareGood.setText(mockOShare.getLikeCount() + "");
        // A new listener is set on every bind and replaces the one the recycled row held. The
        // captured final entry therefore always belongs to the position just bound.
        holder.imgShareUserPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no signed-in user the tap does nothing.
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                    // The poster's own entries open the share list with the extra userId. Other
                    // posters open their profile page with the extra otherUserId.
                    if (mockOShare.getUserId() == LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId()) {
                        Intent share = new Intent(context, MockOShareListActivity.class);
                        share.putExtra("userId", mockOShare.getUserId());
                        context.startActivity(share);
                    } else {
                        Intent person = new Intent(context, PersonalCenterOtherActivity.class);
                        person.putExtra("otherUserId", mockOShare.getUserId());
                        context.startActivity(person);
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewHolder, int position) {
        // The second parameter is the view type; it is not read, so every row uses
        // item_mocko_share.
        View view = inflater.inflate(R.layout.item_mocko_share, null);
        return new MockOShareRecyclerHolder(view);

    }

    public class MockOShareRecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_share_user_pic)
        ImageView imgShareUserPic;

        @BindView(R.id.text_share_user_name)
        TextView textShareUserName;

        @BindView(R.id.img_share_user_sex)
        ImageView imgShareUserSex;

        @BindView(R.id.text_share_time)
        TextView textShareTime;

        @BindView(R.id.text_share_part_one)
        TextView textSharePartOne;

        @BindView(R.id.text_share_part_two)
        TextView textSharePartTwo;

        @BindView(R.id.text_share_part_three)
        TextView textSharePartThree;

        @BindView(R.id.text_share_room_num)
        TextView textShareRoomNum;

        @BindView(R.id.text_share_add_school)
        TextView textShareAddSchool;

        @BindView(R.id.text_share_punlun_num)
        TextView textSharePunlunNum;

        @BindView(R.id.text_share_good)
        TextView textShareGood;

        public MockOShareRecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
