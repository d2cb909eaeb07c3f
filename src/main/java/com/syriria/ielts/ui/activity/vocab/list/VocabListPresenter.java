/*
 * Fetches vocabulary lists and updates saved words over the network, then reports each outcome to
 * the view it was built with. A type of 2 loads a course section's words, and any other type loads
 * the user's own list under that type. Server replies are parsed into protocol objects whose
 * success flag picks between the view's success and failure callbacks, and transport errors go to
 * getFail. Every callback checks isViewAttached() before touching the view.
 */
package com.syriria.ielts.ui.activity.vocab.list;

import android.content.Context;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.syriria.ielts.network.protocol.api.GetVocabList;
import com.syriria.ielts.network.protocol.api.UpdateMyVocab;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

public class VocabListPresenter extends BasePresenter<VocabListContract.View> implements VocabListContract.Presenter {

    /**
     * View and context come only from the constructor, and all network callbacks report to this
     * reference.
     */
    private VocabListContract.View vocabView;
    private Context context;

    public VocabListPresenter(Context context, VocabListContract.View view) {
        this.context = context;
        this.vocabView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void doGetVocabList(final boolean isRefresh, final int type, int sectiosnId, int userId, int currentIndex, int currentSize) {
        // Only type 2 uses sectiosnId. For example, type 2 with section 12 requests section 12's
        // words, while type 0 or 1 ignores the section and passes type on to the personal list
        // call.
        if(2== type){
               RetrofitInterImplApi.getVocabularyList(context, sectiosnId,userId,currentIndex,currentSize,new RetrofitRespListener() {
                   @Override
                   public void onNext(String resp) {
                       GetVocabList getVocabList = new GetVocabList(resp);
                       // A reply can arrive after the screen is gone, hence the attach check on
                       // both branches. The isRefresh flag goes back to the view unchanged.
                       if(getVocabList.isResultSuccess()){
                           if (isViewAttached()) {
                               vocabView.getVocabListSucc(isRefresh, getVocabList.getVocalList());
                           }
                       }else{
                           if (isViewAttached()) {
                               vocabView.getFail(isRefresh,getVocabList.getResultMsg());
                           }
                       }
                   }
                   @Override
                   public void onError(String err) {
                       if (isViewAttached()) {
                           vocabView.getFail(isRefresh,err);
                       }
                   }
               });
          }else {
               RetrofitInterImplApi.getMyVocabularyList(context, type,userId,currentIndex,currentSize,new RetrofitRespListener() {
                   @Override
                   public void onNext(String resp) {
                       GetVocabList getVocabList = new GetVocabList(resp);
                       if(getVocabList.isResultSuccess()){
                           if (isViewAttached()) {
                               vocabView.getVocabListSucc(isRefresh, getVocabList.getVocalList());
                           }
                       }else{
                           if (isViewAttached()) {
                               vocabView.getFail(isRefresh,getVocabList.getResultMsg());
                           }
                       }
                   }
                   @Override
                   public void onError(String err) {
                       if (isViewAttached()) {
                           vocabView.getFail(isRefresh,err);
                       }
                   }
               });
          }
     }

    @Override
    public void doUpdateMyVocabs(final VocabListActivity.MyCardAdapter.CardViewHolder cardViewHolder, final int type, int userId, int vId) {
        RetrofitInterImplApi.updateMyWords(context,type,userId,vId,new RetrofitRespListener() {
            @Override
            public void onNext(String resp) {
                UpdateMyVocab getVocabList = new UpdateMyVocab(resp);
                if(getVocabList.isResultSuccess()){
                    if (isViewAttached()) {
                        vocabView.getUpdateMyVocabsSucc(cardViewHolder,type);
                    }
                }else{
                    if (isViewAttached()) {
                        vocabView.getFail(false,getVocabList.getResultMsg());
                    }
                }
            }
            @Override
            public void onError(String err) {
                if (isViewAttached()) {
                    vocabView.getFail(false,err);
                }
            }
        });
    }

}
