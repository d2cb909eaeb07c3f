/*
 * Defines the two-way contract for the study-together list screen: the fragment implements View
 * and calls Presenter methods, and the presenter answers through the View callbacks. The isRefresh
 * flag given to doQueryStudyTogetherList comes back unchanged in the success or failure callback.
 * The BaseViewHolder handed to doFollowStudyTogether comes back in showFollowStudyTogetherSucc, so
 * a single list row can be redrawn in place.
 */
package com.syriria.ielts.ui.fragment.studytogether;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syriria.ielts.data.model.StudyTogether;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

import java.util.List;

public interface StudyTogetherContract {
    interface View extends IView {

        void showQueryStudyTogetherListSucc(boolean isRefresh, List<StudyTogether> studyTogethersList);

        void showQueryStudyTogetherListFail(boolean isRefresh,String msg);

        void showCheckStudyTogetherHasAdd(String msg);

        void showCheckStudyTogetherNotAdd();

        void showFollowStudyTogetherSucc(BaseViewHolder helper,int type,int operType);

        /**
         * Receives the index of the entry picked in the menu that doOpenTopRightMenu opens.
         */
        void showSelectedTopRightMenu(int position);
    }

    interface Presenter extends IPresenter<View> {

        /**
         * 查询留学结伴列表
         * @param isRefresh 是否刷新
         * @param type 查询类型
         * @param index 当前页面
         * @param Size 显示页面
         * */
        void doQueryStudyTogetherList(boolean isRefresh,int type, int index, int Size);

        /**
         * 检查是否已添加留学结伴
         * @param userId 用户ID*/
        void doCheckStudyTogetherHasAdd(int userId);

        /**
         * 添加关注、取消关注
         * @param type 查询类型
         * @param userId 当前用户ID*/
        void doFollowStudyTogether(int type,int userId,BaseViewHolder helper,StudyTogether studyTogether);

        void doAddUserInfoForEM(StudyTogether userInfo);

        void doOpenTopRightMenu(final android.view.View grayLayout, final TextView tvTitle);
    }
}
