/*
 * Presenter for a study-together list screen: it loads post lists, checks whether the current user
 * has already posted, sends follow requests, saves a poster's chat contact data locally and opens
 * a top-right filter menu. Each network call goes through RetrofitInterImplApi with a
 * RetrofitRespListener whose onNext parses the raw response string into a protocol object, then
 * routes success or failure to a view method. Every view call is guarded by isViewAttached(), so a
 * response that arrives after the view detaches is dropped.
 */
package com.syriria.ielts.ui.fragment.studytogether;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.logger.LFLogger;
import com.melvetix.widgets.topRightMenu.MenuItem;
import com.melvetix.widgets.topRightMenu.TopRightMenu;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.db.DBUtil;
import com.syriria.ielts.data.model.StudyTogether;
import com.syriria.ielts.data.pojo.UserInfoForEM;
import com.syriria.ielts.network.protocol.api.CheckStudyTogetherHasAdd;
import com.syriria.ielts.network.protocol.api.FollowStudyTogether;
import com.syriria.ielts.network.protocol.api.GetStudyTogetherList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

public class StudyTogetherPresenter extends BasePresenter<StudyTogetherContract.View> implements StudyTogetherContract.Presenter {

    /**
     * Used for network calls and the database write, and cast to Activity in doOpenTopRightMenu,
     * so it must be an Activity when that menu is opened.
     */
    private Context context;
    /**
     * Stored from the constructor; callbacks call it only after isViewAttached() returns true.
     */
    StudyTogetherContract.View view;

    public StudyTogetherPresenter(Context context, StudyTogetherContract.View view){
        this.context = context;
        this.view = view;
    }

    /**
     * Nothing is loaded here; lists load only when doQueryStudyTogetherList is called.
     */
    @Override
    public void start() {

    }


    /**
     * isRefresh is captured and passed back unchanged on both success and failure, so the view can
     * tell which kind of request answered.
     */
    @Override
    public void doQueryStudyTogetherList(final boolean isRefresh, final int queryType, int currentIndex, int currentSize) {
        // Stays an empty string when no user info is stored; otherwise the numeric id is turned
        // into text, e.g. 42 becomes "42".
        String userId = "";
        if(LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null){
            userId = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId() + "";
        }
        RetrofitInterImplApi.getStudyTogetherList(context, queryType, userId, currentIndex, currentSize,
                new RetrofitRespListener() {
            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    view.showQueryStudyTogetherListFail(isRefresh, msg);
                }
            }

            @Override
            public void onNext(String data) {
                // Parses the raw response string; success and the message both come from this
                // object.
                GetStudyTogetherList getStudyTogetherList = new GetStudyTogetherList(data);
                if(getStudyTogetherList.isResultSuccess()){
                    if(isViewAttached()){
                        view.showQueryStudyTogetherListSucc(isRefresh, getStudyTogetherList.getStudyTogetherList());
                    }
                }else{
                    // The failure text is the server's message when it is non-empty, otherwise a
                    // fixed fallback message.
                    if(!TextUtils.isEmpty(getStudyTogetherList.getResultMsg())){
                        if(isViewAttached()){
                            view.showQueryStudyTogetherListFail(isRefresh, getStudyTogetherList.getResultMsg());
                        }
                    }else{
                        if(isViewAttached()){
                            view.showQueryStudyTogetherListFail(isRefresh, "查询失败");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void doCheckStudyTogetherHasAdd(int userId) {
        // A network error is reported as "not added", so the view carries on as if no post exists.
        RetrofitInterImplApi.checkStudyTogetherHasAdd(context, userId, new RetrofitRespListener() {
            @Override
            public void onError(String msg) {
                if(isViewAttached()){
                    view.showCheckStudyTogetherNotAdd();
                }
            }

            @Override
            public void onNext(String data) {
                CheckStudyTogetherHasAdd checkStudyTogetherHasAdd = new CheckStudyTogetherHasAdd(data);
                // Only isHasAdd decides the branch; the response's success flag is not consulted
                // here.
                boolean isHasAdd = checkStudyTogetherHasAdd.isHasAdd();
                if(isHasAdd){  // 已经存在 ，则弹出提示
                    if(isViewAttached()){
                        view.showCheckStudyTogetherHasAdd("您已发布过结伴留学信息，请点击右上角选择我的发布进行查看");
                    }
                }else{ // 没有添加
                    if(isViewAttached()){
                        view.showCheckStudyTogetherNotAdd();
                    }
                }
            }
        });
    }

    @Override
    public void doFollowStudyTogether(final int queryType, int userId, final BaseViewHolder helper, final StudyTogether studyTogether) {
        // The follower's id is sent with the post's id and the poster's user id; studyTogether is
        // dereferenced before the request, so it must not be null.
        RetrofitInterImplApi.followStudyTogether(context, userId, studyTogether.getId(), studyTogether.getUserId(),
                new RetrofitRespListener() {
            @Override
            public void onNext(String data) {
                FollowStudyTogether followStudyTogether = new FollowStudyTogether(data);
                if(followStudyTogether.isResultSuccess()){
                    if(isViewAttached()){
                        // helper and queryType are handed back so the view can update the row that
                        // was tapped, together with the operation type from the response.
                        view.showFollowStudyTogetherSucc(helper, queryType, followStudyTogether.getOperType());
                    }
                }else{
                    if(isViewAttached()){
                        view.showMsg(followStudyTogether.getResultMsg());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if(isViewAttached()){
                    view.showMsg(msg);
                }
            }
        });
    }

    @Override
    public void doAddUserInfoForEM(StudyTogether studyTogether) {
        // Copies the poster's id, email, name, photo and chat id into a UserInfoForEM row and
        // stores it; any exception, including a null studyTogether, is only logged, so the caller
        // is never interrupted.
        try{
            UserInfoForEM userInfoForEM = new UserInfoForEM();
            userInfoForEM.setUserId(studyTogether.getUserId());
            userInfoForEM.setUserEmail(studyTogether.getEmail());
            userInfoForEM.setNickName(studyTogether.getUserName());
            userInfoForEM.setUserHeadPhoto(studyTogether.getUserPic());
            userInfoForEM.setEaseMobCharId(studyTogether.getEmChatId());
            userInfoForEM.setEaseMobPassword("EASEMOB_PASSWORD_PLACEHOLDER");
            DBUtil.addUserInfoForEMToTalbe(context, userInfoForEM);
        }catch (Exception e){
            LFLogger.e(e.toString());
        }
    }

    @Override
    public void doOpenTopRightMenu(final View mGrayLayout, TextView tvTitleRight){
        // Throws ClassCastException if context is not an Activity.
        TopRightMenu mTopRightMenu = new TopRightMenu((Activity)context);
        // Configures and shows the menu in one chain; items are added in this order (all, my
        // posts, my follows, filter), and a click passes the chosen position to the view.
        mTopRightMenu
                .showIcon(false)         //显示菜单图标
                .dimBackground(false)        //背景变暗
                .needAnimationStyle(true)   //显示动画
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)  //设置动画
                .addMenuItem(new MenuItem("全部"))
                .addMenuItem(new MenuItem("我的发布"))
                .addMenuItem(new MenuItem("我的关注"))
                .addMenuItem(new MenuItem("筛选条件"))
                .setOnMenuDismissClickListener(new TopRightMenu.OnMenuDismissClickListener() {
                    @Override
                    public void onMenuDismissClickListener() {
                        // Closing the menu also hides the gray overlay shown below.
                        mGrayLayout.setVisibility(View.GONE);
                    }
                })
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        if(isViewAttached()){
                            view.showSelectedTopRightMenu(position);
                        }
                    }
                })
                .showAsDropDown(tvTitleRight, -tvTitleRight.getWidth()-50, 50);
        // The overlay is shown after the menu opens; a tap on it hides only the overlay, without
        // dismissing the menu here.
        mGrayLayout.setVisibility(View.VISIBLE);
        mGrayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGrayLayout.setVisibility(View.GONE);
            }
        });
    }

}
