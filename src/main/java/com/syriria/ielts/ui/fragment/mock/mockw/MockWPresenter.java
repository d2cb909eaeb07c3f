/*
 * Loads one page of mock W topics through RetrofitInterImplApi and reports the parsed result to
 * its view.
 */
package com.syriria.ielts.ui.fragment.mock.mockw;

import android.content.Context;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.network.protocol.api.GetMockWTopicList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

import java.util.List;

public class MockWPresenter extends BasePresenter<MockWContract.View> implements MockWContract.Presenter {

  private Context context;
  MockWContract.View view;


  public MockWPresenter(Context context, MockWContract.View view) {
        this.context = context;
        this.view = view;
  }



  @Override
  public void start() {

  }

  @Override
  public void doQueryWTopics(Context ctx, int currentIndex, int currentSize) {

      // The listener runs after the request finishes, possibly after the view is gone. Every view
      // call is therefore guarded by isViewAttached, and when the view is detached the result is
      // dropped.
      RetrofitInterImplApi.getMockWTopicList(ctx, currentIndex, currentSize, new RetrofitRespListener() {
          @Override
          public void onNext(String t) {
              // GetMockWTopicList parses the raw response string. A response whose result flag is
              // not success goes to showQueryWTopicsFail with its own message, while errors
              // reported to onError pass their message straight through.
              GetMockWTopicList getMockWTopicList = new GetMockWTopicList(t);
              if (getMockWTopicList.isResultSuccess()) {
                  List<MockWTopic> mockWTopicList = getMockWTopicList.getMockWTopicList();
                  if (isViewAttached()) view.showQueryWTopicsSucc(mockWTopicList);
              } else {

                  if (isViewAttached()) view.showQueryWTopicsFail(getMockWTopicList.getResultMsg());
              }
          }
          @Override
          public void onError(String msg) {
              if (isViewAttached()) view.showQueryWTopicsFail(msg);
          }
      });
    }
}
