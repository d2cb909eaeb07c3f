/*
 * Carries out the contract's list request by asking the network layer for one user's records of a
 * given type, parsing the raw response and reporting success or failure to the view it was built
 * with. The isRefresh and recordType arguments are not used here beyond being handed back to the
 * view, so the view can tell which kind of request a callback answers.
 */
package com.syriria.ielts.ui.activity.mocko.record;

import android.content.Context;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.syriria.ielts.network.protocol.api.GetMyMockORecordList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

public class MockORecordListPresenter extends BasePresenter<MockORecordContract.View> implements MockORecordContract.Presenter{
    private Context context;
    private MockORecordContract.View mockORecordListView;

    public MockORecordListPresenter(Context context, MockORecordContract.View mockORecordListView) {
        this.context = context;
        this.mockORecordListView = mockORecordListView;
    }

    @Override
    public void start() {

    }

    @Override
    public void doGetMockORecordList(final boolean isRefresh, int userId, final int recordType) {
        // The callback arrives later; isRefresh and recordType are final so the anonymous listener
        // can capture them for that moment.
        RetrofitInterImplApi.getMyMockORecordList(context, userId, recordType, new RetrofitRespListener() {
            @Override
            public void onError(String msg) {
                mockORecordListView.getMockORecordListFail(isRefresh,msg);
            }

            @Override
            public void onNext(String response) {
                // When the response parses but isResultSuccess is false, the view gets a failure
                // call for that request.
                GetMyMockORecordList getMyMockORecordList = new GetMyMockORecordList(response);
                if (getMyMockORecordList.isResultSuccess()) {
                    mockORecordListView.getMockORecordListSucc(isRefresh, recordType, getMyMockORecordList.getMockORecordList());
                } else {
                    mockORecordListView.getMockORecordListFail(isRefresh, getMyMockORecordList.getResultMsg());
                }
            }
        });
    }
}
