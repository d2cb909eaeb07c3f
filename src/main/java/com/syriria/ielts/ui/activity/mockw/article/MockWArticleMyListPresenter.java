/*
 * Fetches one page of a user's mock writing articles through the Retrofit API helper and reports
 * the result to the view. GetMockWArticle parses the response string. When its success flag is
 * set, the list goes to getMockWArticleMyListSucc; otherwise its result message goes to
 * getMockWArticleMyListFail. Transport errors take the same failure path.
 */
package com.syriria.ielts.ui.activity.mockw.article;

import android.content.Context;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.syriria.ielts.network.protocol.api.GetMockWArticle;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

public class MockWArticleMyListPresenter extends BasePresenter<MockWArticleMyListContract.View> implements
        MockWArticleMyListContract.Presenter {

    private MockWArticleMyListContract.View mockWArticleMyListView;
    private Context context;

    public MockWArticleMyListPresenter(Context context,MockWArticleMyListContract.View view) {
        this.context=context;
        this.mockWArticleMyListView=view;
    }

    @Override
    public void start() {

    }

    @Override
    public void doGetMockWArticleMyList(final boolean isRefresh,int userId,int pageSize, int pageCount) {
        RetrofitInterImplApi.getMockWArticle(context, userId, pageSize, pageCount, new RetrofitRespListener() {
            @Override
            public void onNext(String data) {
                GetMockWArticle getMockWArticle = new GetMockWArticle(data);
                if (getMockWArticle.isResultSuccess()) {
                    mockWArticleMyListView.getMockWArticleMyListSucc(isRefresh,getMockWArticle.getMockWArticlList());
                } else {
                    mockWArticleMyListView.getMockWArticleMyListFail(isRefresh,getMockWArticle.getResultMsg());
                }
            }

            @Override
            public void onError(String msg) {
                mockWArticleMyListView.getMockWArticleMyListFail(isRefresh,msg);
            }
        });
    }
}
