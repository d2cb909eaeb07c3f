/*
 * Turns the contract's requests into network calls and reports each result back to the view given
 * to its constructor. Each working request hands a RetrofitRespListener to RetrofitInterImplApi,
 * wraps the raw reply string in a parser object and checks isResultSuccess before calling the
 * matching view callback. Network errors pass the listener's message straight to the view's Fail
 * method.
 */
package com.syriria.ielts.ui.activity.course.fragment;

import android.content.Context;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.model.CourseFragment;
import com.syriria.ielts.data.model.CourseSection;
import com.syriria.ielts.network.protocol.api.GetCourseFragmentAll;
import com.syriria.ielts.network.protocol.api.GetDramaNoteByUser;
import com.syriria.ielts.network.protocol.api.QueryCourseFragmentKnowledgePoint;
import com.syriria.ielts.network.protocol.api.SaveFragmentRead;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class CourseFragmentPresenter extends BasePresenter<CourseFragmentContract.View> implements CourseFragmentContract.Presenter {


    /**
     * Holds the most recently parsed all-data reply; it is replaced on each response.
     */
    private GetCourseFragmentAll getCourseFragmentAll;
    private GetDramaNoteByUser getDramaNoteByUser;

    private CourseFragmentContract.View courseFragmentView;
    private Context context;

    public CourseFragmentPresenter(Context context, CourseFragmentContract.View courseFragmentView) {
        this.context = context;
        this.courseFragmentView = courseFragmentView;
    }

    @Override
    public void start() {

    }

    @Override
    public void doGetCourseFragmentAllList(CourseSection courseSection, int userId, int level) {
        // Arguments reach the API in the order section id, level, user id.
        RetrofitInterImplApi.getCourseFragmentAll(context, courseSection.getSectionId(), level, userId, new RetrofitRespListener() {
            @Override
            public void onNext(String data) {
                getCourseFragmentAll = new GetCourseFragmentAll(data);
                // A reply that parses but reports failure is shown as the fixed no-data message
                // rather than the server's text.
                if (getCourseFragmentAll.isResultSuccess()) {
                    courseFragmentView.getCourseFragmentAllSucc(getCourseFragmentAll.getCourseFragmentAll());
                } else {
                    courseFragmentView.getCourseFragmentAllFail("暂无数据");
                }
            }

            @Override
            public void onError(String msg) {
                courseFragmentView.getCourseFragmentAllFail(msg);
            }
        });
    }

    @Override
    public void doGetDramaNoteList(CourseSection courseSection, int userId, int level) {
    }

    @Override
    public void doGetFragmentKnowledgePoint(CourseFragment courseFragment, int level) {
        RetrofitInterImplApi.getCourseFragmentKnowledgePointList(context, courseFragment.getFragmentId(), level, new RetrofitRespListener() {
            @Override
            public void onNext(String data) {
                QueryCourseFragmentKnowledgePoint queryCourseFragmentKnowledgePoint = new QueryCourseFragmentKnowledgePoint(data);
                if (queryCourseFragmentKnowledgePoint.isResultSuccess()) {
                    // The requested episode is passed back with the result, so the view can name
                    // the downloaded file and parse it for that episode.
                    courseFragmentView.getFragmentKnowledgePointSucc(courseFragment,queryCourseFragmentKnowledgePoint.getCourseFragmentKnowledgePoint());
                } else {
                    // Unlike the all-data call, a failed result here forwards the server's own
                    // message.
                    courseFragmentView.getFragmentKnowledgePointFail(queryCourseFragmentKnowledgePoint.getResultMsg());
                }
            }

            @Override
            public void onError(String msg) {
                courseFragmentView.getFragmentKnowledgePointFail(msg);
            }
        });
    }

    @Override
    public void doSaveFragmentRead(int sectionId, int userId, int fragmentId) {
        // Every value is sent as a string, and the method entry names the server action.
        Map<String, String> map = new HashMap<>();
        map.put("method", "saveFragmentRead");
        map.put("userId", "" + userId);
        map.put("sectionId", "" + sectionId);
        map.put("fragmentId", "" + fragmentId);
        LFLogger.map(map);

        RetrofitInterImplApi.saveFragmentRead(context, map, new RetrofitRespListener() {
            @Override
            public void onNext(String data) {
                SaveFragmentRead saveFragmentRead = new SaveFragmentRead(data);
                // A reply that parses but reports failure calls neither view callback; only
                // network errors reach saveFragmentReadFail.
                if(saveFragmentRead.isResultSuccess()){
                    courseFragmentView.saveFragmentReadSucc();
                }
            }

            @Override
            public void onError(String msg) {
                courseFragmentView.saveFragmentReadFail(msg);
            }
        });
    }



}
