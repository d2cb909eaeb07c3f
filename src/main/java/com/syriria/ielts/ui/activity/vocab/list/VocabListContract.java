/*
 * Declares the two sides of the vocabulary list screen: the presenter starts list loads and word
 * updates, and the view receives their results. isRefresh and the card holder are echoed back
 * unchanged in each reply.
 */
package com.syriria.ielts.ui.activity.vocab.list;

import com.syriria.ielts.data.model.Vocabulary;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

import java.util.List;

/**
 * definite 'UI' contract
 */
public class VocabListContract {

    interface View extends IView {

        //获取单词列表成功
        void getVocabListSucc(boolean isRefresh,List<Vocabulary> vocalList);
        void getUpdateMyVocabsSucc(VocabListActivity.MyCardAdapter.CardViewHolder cardViewHolder,int type);

        //获取失败
        void getFail(boolean isRefresh,String msg);

    }

    interface Presenter extends IPresenter<View> {

        //获取单词列表
        void doGetVocabList(boolean isRefresh, int type, int sectiosnId, int userId, int currentIndex, int currentSize);

        //更新我的单词
        void doUpdateMyVocabs(VocabListActivity.MyCardAdapter.CardViewHolder cardViewHolder, int mix, int userId, int vId);
    }

}
