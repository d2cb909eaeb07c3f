/*
 * Fetches the writing list for a given limit through RetrofitInterImplApi, parses the returned
 * string with GetWritingList and reports either the list or a failure message to the view passed
 * to the constructor.
 */
package com.syriria.ielts.ui.activity.writing.section;

import android.content.Context;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.syriria.ielts.network.protocol.api.GetWritingList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

/**
 * Writing Section Presenter
 */
public class WritingSectionPresenter extends BasePresenter<WritingSectionContract.View> implements WritingSectionContract.Presenter {


    private Context context;
    /**
     * View receiving the writing list results
     */
    private WritingSectionContract.View view;
    /**
     * Parsed writing list response
     */
    private GetWritingList getWritingList;

    public WritingSectionPresenter(Context context, WritingSectionContract.View view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void start() {

    }

    @Override
    public void doGetWritingList(final int limit) {
        // limit is final so the anonymous listener can hand the same value back in getWritingSucc.
        RetrofitInterImplApi.getWritingList(context, limit, new RetrofitRespListener() {
            @Override
            public void onNext(String data) {
                // Each response replaces the stored parse; a response marked unsuccessful reaches
                // the view as a failure carrying its result message.
                getWritingList = new GetWritingList(data);
                if (getWritingList.isResultSuccess()) {
                    //success
                    view.getWritingSucc(limit, getWritingList.getWritingList());
                } else {
                    //fail
                    view.getWritingFail(getWritingList.getResultMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // Request errors use the same failure callback as an unsuccessful result.
                view.getWritingFail(msg);
            }
        });
    }


}
