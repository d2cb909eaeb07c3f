/*
 * Pairs the view and presenter of the mock W topic list. The view calls doQueryWTopics with a page
 * index and page size, and the presenter answers through showQueryWTopicsSucc or
 * showQueryWTopicsFail.
 */
package com.syriria.ielts.ui.fragment.mock.mockw;

import android.content.Context;

import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

import java.util.List;

public interface MockWContract  {

  interface View extends IView{

    //mockW 题目记录
    void showQueryWTopicsSucc(List<MockWTopic> mockWTopicList);
    void showQueryWTopicsFail(String msg);

  }

  interface Presenter extends IPresenter<MockWContract.View>{


    //mockW题库记录
    void doQueryWTopics(Context ctx, int currentIndex, int currentSize);

  }
}
