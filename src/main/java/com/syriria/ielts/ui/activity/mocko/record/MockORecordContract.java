/*
 * Declares the two sides of the recorded-answer list screen: the presenter takes a refresh flag, a
 * user id and a record type, and the view gets back the list or a failure message.
 */
package com.syriria.ielts.ui.activity.mocko.record;

import com.syriria.ielts.data.model.MockORecord;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

import java.util.List;

public class MockORecordContract {
    interface Presenter extends IPresenter<View> {
        void doGetMockORecordList(final boolean isRefresh, int userId, final int recordType);
    }
    interface View extends IView {
        void getMockORecordListSucc(final boolean isRefresh, int recordType, List<MockORecord> mockORecordList);
        void getMockORecordListFail(final boolean isRefresh,String msg);
    }
}
