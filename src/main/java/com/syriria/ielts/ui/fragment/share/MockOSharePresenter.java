/*
 * Fetches one page of shares through RetrofitInterImplApi and reports the outcome to the view. The
 * response text is parsed into GetMockOShareList. A successful result that carries a list goes to
 * showQueryMockOShareListSucc; an unsuccessful result or a transport error goes to
 * showQueryMockOShareListFail. isRefresh is passed through unchanged, so the view knows whether to
 * replace or append.
 */
package com.syriria.ielts.ui.fragment.share;

import android.content.Context;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.syriria.ielts.data.model.MockOShare;
import com.syriria.ielts.network.protocol.api.GetMockOShareList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

import java.util.List;

/**
 * @类名描述 全站分享蓝圖类
 */
public class MockOSharePresenter extends BasePresenter<MockOShareContract.View> implements MockOShareContract.Presenter {
    /**
     * View given in the constructor; each callback still checks isViewAttached before using it.
     */
    MockOShareContract.View view;
    private Context context;

    public MockOSharePresenter(Context hostActivity, MockOShareContract.View view) {
        this.context = hostActivity;
        this.view = view;
    }

    @Override
    public void start() {

    }


    @Override
    public void doQueryMockOShareList(final boolean isRefresh, int userId, int flag, int testCenterId, int currentIndex, int currentSize) {
        // Arguments are forwarded as given; the page index and size come from the fragment's
        // paging state.
        RetrofitInterImplApi.getMockOShareList(context, userId, flag, testCenterId, currentIndex, currentSize, new RetrofitRespListener() {
            @Override
            public void onNext(String respContent) {
                GetMockOShareList getMockOShareList = new GetMockOShareList(respContent);
                if (getMockOShareList.isResultSuccess()) {
                    List<MockOShare> mockOShareList = getMockOShareList.getMockOShareList();
                    // an empty list is passed on so the view can leave the loading state
                    if (mockOShareList != null) {
                        if (isViewAttached())
                            view.showQueryMockOShareListSucc(isRefresh,mockOShareList);
                    }
                } else {
                    if (isViewAttached()) {
                        // Uses the server's result message as the text the view shows.
                        view.showQueryMockOShareListFail(isRefresh,getMockOShareList.getResultMsg());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    view.showQueryMockOShareListFail(isRefresh,msg);
                }
            }
        });
    }

}
