/*
 * Wraps each backend request in a static method that fetches the shared Retrofit service from
 * LFApplication.lfApplication and calls one service method with the caller's arguments. It then
 * applies the RxSchedulersHelper.io_main() transformer and subscribes a new ProgressSubscriber
 * built from the caller's Context and RetrofitRespListener. The class keeps no state, and every
 * method returns void, so results and errors reach the caller only through respCallBack as the
 * ProgressSubscriber routes them. Methods differ in which ProgressSubscriber constructor they use
 * (two arguments, a boolean flag, or a flag plus a msg string) and in whether a fixed string
 * literal goes first to the service. getMockOShareList is the one method that chooses between
 * service calls.
 */
package com.syriria.ielts.network.retrofitapi;

import android.content.Context;

import com.melvetix.net.retrofit.ProgressSubscriber;
import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.net.retrofit.RxSchedulersHelper;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.application.LFApplication;

import java.util.Map;

/**
 * Retrofit实现方式
 */

public class RetrofitInterImplApi {

    /**
     * Looks up a user by numeric id and passes true to the three-argument ProgressSubscriber,
     * while queryUserInfoByEmail below uses the two-argument form, so the two lookups are wired to
     * the subscriber differently and changing one leaves the other as it is.
     */
    public static void getUserInfo(Context context,int userId,RetrofitRespListener respCallBack){
        // Every method here dereferences the static LFApplication.lfApplication, so it must be set
        // before any call; while it is null the call throws NullPointerException before any
        // request is built or any callback fires.
        LFApplication.lfApplication.getmRetrofitService()
                .queryUserInfo(userId)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true));
    }

    /**
     * The email string is forwarded unchanged as the only request argument, with no literal in
     * front of it and no true or false flag for the subscriber.
     */
    public static void queryUserInfoByEmail(Context context,String email,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .queryUserInfoByEmail(email)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    public static void getMockOShareList(Context context,int userId,int type,int testCenterId,int pageIndex,int pageSize,RetrofitRespListener respCallBack){
        // A non-zero userId wins over both type and testCenterId: it selects the per-user list and
        // forwards type and paging, and testCenterId is ignored. For example, userId 12, type 2,
        // testCenterId 5 becomes getMockOShareListByUserId(12,2,pageIndex,pageSize).
        if(userId!=0){
            LFApplication.lfApplication.getmRetrofitService()
                    .getMockOShareListByUserId(userId,type,pageIndex,pageSize)
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new ProgressSubscriber(context, respCallBack));
        }else{
            // With userId 0, type 4 requests the unfiltered list with paging only, so neither type
            // nor testCenterId reaches the request.
            if(4==type){//分享空间
                LFApplication.lfApplication.getmRetrofitService()
                        .getMockOShareList(pageIndex,pageSize)
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(new ProgressSubscriber(context, respCallBack));
            }else if(2==type){//测试中心
                // With userId 0 and type 2, testCenterId and type are both forwarded; testCenterId
                // 7, pageIndex 1, pageSize 20 becomes getMockOShareListByTestCenterId(7,2,1,20).
                // Any other type with userId 0 falls through both branches, so no request is made
                // and respCallBack is never called.
                LFApplication.lfApplication.getmRetrofitService()
                        .getMockOShareListByTestCenterId(testCenterId,type,pageIndex,pageSize)
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(new ProgressSubscriber(context, respCallBack));
            }
        }
    }

    /**
     * Takes no request data from the caller; the fixed literal "getAppVersion" is the only
     * argument sent to the service.
     */
    public static void getAppVersion(Context context,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getAppVersion("getAppVersion")
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true));
    }
    /**
     * pageIndex and pageSize follow the fixed literal "getMWTopics" unchanged; no bounds or base
     * conversion happens here, so callers must pass the paging values the service expects.
     */
    public static void getMockWTopicList(Context context,int pageIndex,int pageSize,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getMockWTopicList("getMWTopics",pageIndex,pageSize)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true));
    }
    /**
     * msg does not reach the request, which carries only the fixed literal "getMWDataList"; msg is
     * handed to the four-argument ProgressSubscriber together with true.
     */
    public static void getMockWAnswerList(Context context,String msg,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getMockWAnswerList("getMWDataList")
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true,msg));
    }
    /**
     * topicId and part go straight through in that order with no literal in front, and the
     * two-argument ProgressSubscriber is used.
     */
    public static void getMockOQuestionList(Context context,int topicId,int part,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getMockOQuestionList(topicId,part)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }
    /**
     * Sends part with paging and no literal, passing true to the subscriber; getTopicList further
     * down takes the same three ints but adds the literal "getTopicList" and uses the two-argument
     * subscriber, so the two are not interchangeable.
     */
    public static void queryPartTopicList(Context context,int part,int pageIndex,int pageSize,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .queryPartTopicList(part,pageIndex,pageSize)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true));
    }

    /**
     * Form-style calls like this one send a caller-built Map<String,String> as is; nothing here
     * adds or checks entries, so the caller must supply every key the service needs. msg and true
     * go only to the ProgressSubscriber.
     */
    public static void saveFeedback(Context context, Map<String,String> map, String msg, RetrofitRespListener respCallBack) {
        LFApplication.lfApplication.getmRetrofitService()
                .saveFeedback(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack, true, msg));
    }

    /**
     * Same pattern as saveFeedback: the map is the whole request body, and msg with true is given
     * to the subscriber.
     */
    public static void saveMockOShare(Context context, Map<String,String> map, String msg, RetrofitRespListener respCallBack) {
        LFApplication.lfApplication.getmRetrofitService()
                .saveMockOShare(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack, true, msg));
    }

    /**
     * The caller builds the map of changed user fields; this method forwards it without
     * validation.
     */
    public static void updateUserInfo(Context context, Map<String,String> map, String msg, RetrofitRespListener respCallBack) {
        LFApplication.lfApplication.getmRetrofitService()
                .updateUserInfo(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack, true, msg));
    }
    /**
     * Credentials travel only in map; msg is not part of the request and is used only to build the
     * four-argument ProgressSubscriber.
     */
    public static void login(Context context,Map<String,String> map,String msg,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .login(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true,msg));
    }
    /**
     * Same shape as login but targets loginForAgency, so callers choose the endpoint by which
     * method they call, not by any key in the map.
     */
    public static void loginForAgency(Context context,Map<String,String> map,String msg,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .loginForAgency(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true,msg));
    }
    /**
     * Needs no caller data; the fixed literal "getAgencyList" is sent and the two-argument
     * subscriber is used.
     */
    public static void getAgencyList(Context context,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getAgencyList("getAgencyList")
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }
    /**
     * Unlike login, takes no msg and builds the three-argument ProgressSubscriber with true.
     */
    public static void loginByThird(Context context,Map<String,String> map,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .loginByThird(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true));
    }

    /**
     * Registration data comes entirely from map; msg and true go to the subscriber.
     */
    public static void register(Context context,Map<String,String> map,String msg,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .register(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true,msg));
    }
    /**
     * Forwards the agency map unchanged, with msg and true for the subscriber.
     */
    public static void saveAgency(Context context,Map<String,String> map,String msg,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .saveAgency(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true,msg));
    }
    /**
     * The name sendVerfiyCode must match the service method exactly; renaming only one side breaks
     * compilation.
     */
    public static void sendVerfiyCode(Context context,Map<String,String> map,String msg,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .sendVerfiyCode(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true,msg));
    }
    /**
     * Sends the caller's map as the whole request; msg and true configure the subscriber.
     */
    public static void forgetPassword(Context context,Map<String,String> map,String msg,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .forgetPassword(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true,msg));
    }
    /**
     * The map carries the password fields and is passed through without checks here.
     */
    public static void updateUserPwd(Context context,Map<String,String> map,String msg,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .updateUserPwd(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true,msg));
    }
    /**
     * Same four-argument subscriber pattern as the other account calls; only map reaches the
     * request.
     */
    public static void bindEmail(Context context,Map<String,String> map,String msg,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .bindEmail(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true,msg));
    }
    /**
     * flag is forwarded unchanged as an int after the fixed literal "getOrderNo"; msg goes only to
     * the subscriber.
     */
    public static void getOrderNo(Context context,int flag,String msg,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getOrderNo("getOrderNo",flag)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true,msg));
    }
    /**
     * Passes the caller's map to getPayReqData as is; msg and true go to the subscriber.
     */
    public static void getPayReqData(Context context,Map<String,String> map,String msg,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getPayReqData(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true,msg));
    }
    /**
     * The request sends the literal "getMWTopicInfo" followed by topicId; msg is used only for the
     * subscriber.
     */
    public static void queryMWRreadingAnalysePrice(Context context,int topicId,String msg,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .queryMWRreadingAnalysePrice("getMWTopicInfo",topicId)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true,msg));
    }
    /**
     * userId then topicId follow the literal "hasBuyInfoByUserId"; both are int, so swapped
     * arguments would still compile and silently query the wrong record.
     */
    public static void getBuyerInfo(Context context,int userId,int topicId,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getBuyerInfo("hasBuyInfoByUserId",userId,topicId)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }
    /**
     * Passes false explicitly to the three-argument ProgressSubscriber rather than using the
     * two-argument constructor.
     */
    public static void getMyMockORecordList(Context context,int userId,int type,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getMyMockORecordList("getMyRecord",userId,type)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,false));
    }
    /**
     * Takes no request arguments; msg and true are given only to the ProgressSubscriber.
     */
    public static void queryMockOShareCenters(Context context,String msg,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .queryMockOShareCenters()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true,msg));
    }
    /**
     * topicId comes first after the literal "getSquareList", then currentIndex and currentSize as
     * the paging pair.
     */
    public static void getSquareList(Context context,int topicId,int currentIndex,int currentSize,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getSquareList("getSquareList",topicId,currentIndex,currentSize)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }
    /**
     * userId, examId and masterId are all int and positional, so their order must match the
     * service declaration.
     */
    public static void getHasLikedAndScored(Context context,int userId,int examId,int masterId,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getHasLikedAndScored("getHasLikedAndScored",userId,examId,masterId)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }
    /**
     * Pages comments for one examId and masterId pair with no literal prefix; the two-argument
     * subscriber is used.
     */
    public static void getMockOSquareCommentList(Context context,int examId,int masterId,int pageIndex,int pageSize,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getMockOSquareCommentList(examId,masterId,pageIndex,pageSize)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }
    /**
     * Posts the comment map; unlike addMockOSquareLike and addMockOSquareScore it also passes msg
     * and true to the subscriber.
     */
    public static void addMockOSquareComment(Context context,Map<String,String> map,String msg,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .addMockOSquareComment(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true,msg));
    }
    /**
     * Forwards the like map with the two-argument subscriber and no msg.
     */
    public static void addMockOSquareLike(Context context,Map<String,String> map,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .addMockOSquareLike(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }
    /**
     * Forwards the score map with the two-argument subscriber, the same wiring as
     * addMockOSquareLike.
     */
    public static void addMockOSquareScore(Context context,Map<String,String> map,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .addMockOSquareScore(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }
    /**
     * Sends userId and the paging pair after the fixed literal "getMwRecord".
     */
    public static void getMockWArticle(Context context,int userId,int currentIndex,int currentSize,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getMockWArticle("getMwRecord",userId,currentIndex,currentSize)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }
    /**
     * categoryId, userId, currentIndex and currentSize follow the literal "getDramaByCategoryId"
     * in that order; the two-argument subscriber is used.
     */
    public static void getCourseDramaList(Context context,int categoryId,int userId,int currentIndex,int currentSize,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getCourseDramaList("getDramaByCategoryId",categoryId,userId,currentIndex,currentSize)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }
    /**
     * Same argument layout as getCourseDramaList with dramaId in place of categoryId, but it
     * passes true to the subscriber.
     */
    public static void getCourseSectionList(Context context,int dramaId,int userId,int currentIndex,int currentSize,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getCourseSectionList("getDramaSectionByDramaId",dramaId,userId,currentIndex,currentSize)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true));
    }
    /**
     * sectionId, userId and paging follow the literal "getVocabularys"; false is passed explicitly
     * to the subscriber.
     */
    public static void getVocabularyList(Context context,int sectionId,int userId,int currentIndex,int currentSize,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getVocabularyList("getVocabularys",sectionId,userId,currentIndex,currentSize)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,false));
    }
    /**
     * type, userId and vocId are forwarded in that order after the literal "updateWOrFVocab", with
     * false for the subscriber.
     */
    public static void updateMyWords(Context context,int type,int userId,int vocId,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .updateMyWords("updateWOrFVocab",type,userId,vocId)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,false));
    }
    /**
     * level, userId and sectionId follow the literal "getVocabTest"; msg and true go to the
     * subscriber.
     */
    public static void getVocabTestList(Context context,int level,int userId,int sectionId,String msg,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getVocabTestList("getVocabTest",level,userId,sectionId)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,true,msg));
    }
    /**
     * Shares the literal family of updateMyWords ("getWOrFVocabs") and forwards type, userId and
     * paging, again with false for the subscriber.
     */
    public static void getMyVocabularyList(Context context,int type,int userId,int currentIndex,int currentSize,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getMyVocabularyList("getWOrFVocabs",type,userId,currentIndex,currentSize)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,false));
    }
    /**
     * The batch is sent as one flat map, so any list must already be encoded into string values by
     * the caller.
     */
    public static void saveBatchWrongVocab(Context context,Map<String,String> map,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .saveBatchWrongVocab(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }
    /**
     * dramaId, sectionId and the paging pair follow the leading string argument; the two-argument
     * subscriber is used.
     */
    public static void getCourseFragmentList(Context context,int dramaId,int sectionId,int currentIndex, int currentSize, RetrofitRespListener respCallBack) {
        LFApplication.lfApplication.getmRetrofitService().getCourseFragmentList("",
                dramaId,sectionId,currentIndex, currentSize)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * Same layout as getCourseFragmentList with userId added between sectionId and the paging
     * pair.
     */
    public static void getUserFragmentRead(Context context,int dramaId,int sectionId,int userId,int currentIndex, int currentSize, RetrofitRespListener respCallBack) {
        LFApplication.lfApplication.getmRetrofitService().getUserFragmentRead("",
                dramaId,sectionId,userId,currentIndex, currentSize)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * sectionId, userId and paging are forwarded positionally after the leading string argument.
     */
    public static void getDramaNoteByUser(Context context,int sectionId,int userId,int currentIndex, int currentSize, RetrofitRespListener respCallBack) {
        LFApplication.lfApplication.getmRetrofitService().getDramaNoteByUser("",
                sectionId,userId,currentIndex, currentSize)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * fragmentId then level follow the literal "getFragmentKnowledgePoint"; no paging is sent.
     */
    public static void getCourseFragmentKnowledgePointList(Context context,int fragmentId,int level, RetrofitRespListener respCallBack) {
        LFApplication.lfApplication.getmRetrofitService().getCourseFragmentKnowledgePointList("getFragmentKnowledgePoint",fragmentId,level)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }
    /**
     * sectionId, userId and level follow the literal "queryStudyAll", with no paging.
     */
    public static void getCourseFragmentAll(Context context,int sectionId,int userId,int level, RetrofitRespListener respCallBack) {
        LFApplication.lfApplication.getmRetrofitService().getCourseFragmentAll(
                "queryStudyAll",sectionId,userId,level)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * Sends only userId after the literal "checkByUserId".
     */
    public static void checkStudyTogetherHasAdd(Context context,int userId, RetrofitRespListener respCallBack) {
        LFApplication.lfApplication.getmRetrofitService().checkStudyTogetherHasAdd(
                "checkByUserId",userId)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * userId is a String here, unlike the int userId of most other methods, so callers must
     * convert before calling; type and paging stay int.
     */
    public static void getStudyTogetherList(Context context,int type,String userId,int currentIndex,int currentSize, RetrofitRespListener respCallBack) {
        LFApplication.lfApplication.getmRetrofitService().getStudyTogetherList("query",type,userId,currentIndex, currentSize)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * Takes userId as a String and sends it after the literal "remove".
     */
    public static void removeStudyTogether(Context context,String userId, RetrofitRespListener respCallBack) {
        LFApplication.lfApplication.getmRetrofitService().removeStudyTogether("remove",userId)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * userId, stId and masterId are all int and positional after the literal "follow".
     */
    public static void followStudyTogether(Context context,int userId,int stId,int masterId,RetrofitRespListener respCallBack) {
        LFApplication.lfApplication.getmRetrofitService().followStudyTogether("follow",userId,stId,masterId)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * The three filter strings are forwarded as given, before the paging ints, in the order
     * toForeign, toCollege, departureCity.
     */
    public static void getStudyTogetherListByFilte(Context context,String toForeign,String toCollege,String departureCity,
                                                   int currentIndex,int currentSize,RetrofitRespListener respCallBack) {
        LFApplication.lfApplication.getmRetrofitService().getStudyTogetherListByFilte("getByFilter",toForeign,toCollege,departureCity,
                currentIndex,currentSize)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * Forwards params unchanged; msg and true go to the subscriber.
     */
    public static void saveCourseSectionBuyInfo(Context context,Map<String, String> params,String msg,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .saveCourseSectionBuyInfo(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack, true,msg));
    }

    /**
     * Same pattern as saveCourseSectionBuyInfo, using the saveMockWAnswerOrder service method.
     */
    public static void saveMockWAnswerOrder(Context context,Map<String, String> params,String msg,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .saveMockWAnswerOrder(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack, true,msg));
    }

    /**
     * Sends params with the two-argument subscriber and no msg.
     */
    public static void saveFragmentRead(Context context,Map<String, String> params, RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .saveFragmentRead(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * Forwards the note map unchanged with the two-argument subscriber.
     */
    public static void saveSectionNote(Context context,Map<String, String> params,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .saveSectionNote(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * The caller's params map is the whole request; no logging step runs here, unlike
     * updateStudyTogether.
     */
    public static void addStudyTogether(Context context,Map<String, String> params,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .addStudyTogether(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    public static void updateStudyTogether(Context context,Map<String, String> params,RetrofitRespListener respCallBack){
        // params is handed to LFLogger.map before the request is built, so the logged entries are
        // exactly the ones that are sent.
        LFLogger.map(params);
        LFApplication.lfApplication.getmRetrofitService()
                .updateStudyTogether(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * staticId then state follow the literal "staticExt"; both are int and positional.
     */
    public static void queryMWAnalysisIsFee(Context context,int staticId,int state,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .queryMWAnalysisIsFee("staticExt",staticId,state)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    public static void isSharelike(Context context,Map<String, String> params,RetrofitRespListener respCallBack){
        // Logs params through LFLogger.map, then sends the same map unchanged.
        LFLogger.map(params);
        LFApplication.lfApplication.getmRetrofitService()
                .isSharelike(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    public static void updateShareLike(Context context,Map<String, String> params,RetrofitRespListener respCallBack){
        // Same log-then-send order as isSharelike, with the updateShareLike service method.
        LFLogger.map(params);
        LFApplication.lfApplication.getmRetrofitService()
                .updateShareLike(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    public static void addMockOShareComment(Context context,Map<String, String> params,RetrofitRespListener respCallBack){
        // Logs params, then posts the comment map with the two-argument subscriber.
        LFLogger.map(params);
        LFApplication.lfApplication.getmRetrofitService()
                .addMockOShareComment(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * Passes oralShareId first and userId second; getLikeAndComment below uses the opposite order,
     * and both are String, so a swap compiles and goes unnoticed.
     */
    public static void getOralShareComments(Context context,String oralShareId,String userId,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getOralShareComments(oralShareId,userId)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * userId comes first and oralShareId second here, the reverse of getOralShareComments.
     */
    public static void getLikeAndComment(Context context,String userId,String oralShareId,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getLikeAndComment(userId,oralShareId)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * Adds the literal "getTopicList" ahead of part and paging, and uses the two-argument
     * subscriber.
     */
    public static void getTopicList(Context context,int part,int pageIndex,int pageSize,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getTopicList("getTopicList",part,pageIndex,pageSize)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * Sends only topicId after the literal "getTopicCardList", with no paging.
     */
    public static void getTopicCardList(Context context,int topicId,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getTopicCardList("getTopicCardList",topicId)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * topicId and the paging pair follow the literal "getCardLearnerList".
     */
    public static void getTopicCardLearners(Context context,int topicId,int pageIndex,int pageSize,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getTopicCardLearners("getCardLearnerList",topicId,pageIndex,pageSize)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * Sends dramaId after the literal "getWritingList", with no paging.
     */
    public static void getWritingList(Context context,int dramaId,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getWritingList("getWritingList",dramaId)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack));
    }

    /**
     * Needs no caller data; sends the literal "getAllProvinces" and passes false explicitly to the
     * subscriber.
     */
    public static void getAllProvinces(Context context,RetrofitRespListener respCallBack){
        LFApplication.lfApplication.getmRetrofitService()
                .getAllProvinces("getAllProvinces")
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ProgressSubscriber(context, respCallBack,false));
    }
}
