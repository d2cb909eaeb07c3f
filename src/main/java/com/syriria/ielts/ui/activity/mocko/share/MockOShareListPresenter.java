/*
 * Fetches one page of shares over the network and reports the result to the view given at
 * construction. Each request's isRefresh flag passes through the callback unchanged, so the view
 * can tell a reload from a load-more. A response that does not report success and a transport
 * error both reach the fail callback.
 */
package com.syriria.ielts.ui.activity.mocko.share;

import android.content.Context;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.syriria.ielts.network.protocol.api.GetMockOShareList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

public class MockOShareListPresenter extends BasePresenter<MockOShareListContract.View> implements MockOShareListContract.Presenter {

    private Context context;
    private MockOShareListContract.View mockOShareListView;

    public MockOShareListPresenter(Context context, MockOShareListContract.View mockOShareListView) {
        this.context = context;
        this.mockOShareListView = mockOShareListView;
    }

    @Override
    public void start() {

    }

    /**
     * 获取口试分享列表
     */
    @Override
    public void doGetMockOShareList(final boolean isRefresh, int userId, int flag, int currentIndex, int currentSize) {
        // A fixed 0 goes between the flag and the page index; the page and size are forwarded as
        // given.
        RetrofitInterImplApi.getMockOShareList(context, userId, flag, 0, currentIndex, currentSize,
                new RetrofitRespListener() {
                    @Override
                    public void onNext(String response) {
                        // Parses the raw response string, which supplies the result status, the
                        // message and the list.
                        GetMockOShareList getOShareReplyList = new GetMockOShareList(response);
                        // A response that parses but does not report success goes to the
                        // fail callback, so the view always gets an answer for that request.
                        if (getOShareReplyList.isResultSuccess()) {
                            mockOShareListView.getMockOShareListSucc(isRefresh,getOShareReplyList.getMockOShareList());
                        } else {
                            mockOShareListView.getMockOShareListFail(isRefresh, getOShareReplyList.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // A transport error reaches the view with the same isRefresh, so a failed
                        // refresh shows the error view and a failed load-more marks the footer.
                        mockOShareListView.getMockOShareListFail(isRefresh,errorMessage);
                    }
                });
    }
}
