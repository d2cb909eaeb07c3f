/*
 * Fetches a user's profile by id and hands the view either the parsed UserInfo or a failure
 * message. The constructor attaches the view. doGetUserInfo sends the request through
 * RetrofitInterImplApi, wraps the reply text in QueryUserInfo and routes the result to
 * getUserInfoSucc or getUserInfoFail.
 */
package com.syriria.ielts.ui.activity.user.base;

import android.content.Context;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.syriria.ielts.network.protocol.api.QueryUserInfo;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

public class UserInfoBasePresenter extends BasePresenter<UserInfoBaseContract.View> implements UserInfoBaseContract.Presenter {
    private UserInfoBaseContract.View userInfoBaseView;
    private Context context;

    public UserInfoBasePresenter(Context context, UserInfoBaseContract.View view) {
        this.context = context;
        this.userInfoBaseView = view;
        attachView(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void doGetUserInfo(int userId) {
        RetrofitInterImplApi.getUserInfo(context, userId, new RetrofitRespListener() {
            @Override
            public void onNext(String data) {
                QueryUserInfo queryUserInfo = new QueryUserInfo(data);
                // A success flag alone is not enough: a successful reply with no user data is also
                // reported as a failure, using the reply's own message.
                if (queryUserInfo.isResultSuccess() && queryUserInfo.getUserInfo() != null) {
                    userInfoBaseView.getUserInfoSucc(queryUserInfo.getUserInfo());
                } else {
                    userInfoBaseView.getUserInfoFail(queryUserInfo.getResultMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // Transport-level errors reach the view through the same failure callback as
                // rejected replies.
                userInfoBaseView.getUserInfoFail(msg);
            }
        });
    }
}
