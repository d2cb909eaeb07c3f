/*
 * Declares the HTTP calls the app makes to its server, for Retrofit to implement. Each method maps
 * to a relative path: GET calls pass their arguments as query parameters, and POST calls send a
 * caller-built map as form fields. Every call yields an RxJava Observable of JSONObject, so the
 * Retrofit instance needs a converter producing JSONObject and an RxJava call adapter, and nothing
 * is sent until the Observable is subscribed. Several paths serve many calls, with the server
 * action picked by the method value the caller passes.
 */
package com.syriria.ielts.network.retrofitapi;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL and keeps any
 * path segment that base already has.
 */
public interface RetrofitInterApi {
    /**
     * Paged query keyed by dramaId and userId. The int arguments are primitives, so they are
     * always sent and 0 reaches the server as "0".
     */
    @GET("client/v2/study.go")
    Observable<JSONObject> getCourseSectionList(@Query(value = "method") String method,
                                                @Query(value = "dramaId") int dramaId,
                                                @Query(value = "userId") int userId,
                                                @Query(value = "pageIndex") int pageIndex,
                                                @Query(value = "pageSize") int pageSize);

    /**
     * Same path and paging as the call above but keyed by sectionId instead of userId, so only the
     * method value tells the server which list to return.
     */
    @GET("client/v2/study.go")
    Observable<JSONObject> getCourseFragmentList(@Query(value = "method") String method,
                                                 @Query(value = "dramaId") int dramaId,
                                                 @Query(value = "sectionId") int sectionId,
                                                 @Query(value = "pageIndex") int pageIndex,
                                                 @Query(value = "pageSize") int pageSize);

    /**
     * Filters by categoryId rather than dramaId and otherwise has the same shape as
     * getCourseSectionList.
     */
    @GET("client/v2/study.go")
    Observable<JSONObject> getCourseDramaList(@Query(value = "method") String method,
                                              @Query(value = "categoryId") int categoryId,
                                              @Query(value = "userId") int userId,
                                              @Query(value = "pageIndex") int pageIndex,
                                              @Query(value = "pageSize") int pageSize);

    /**
     * All six arguments besides method are ints, so swapping two of them still compiles; order
     * must match the query keys.
     */
    @GET("client/v2/study.go")
    Observable<JSONObject> getUserFragmentRead(@Query(value = "method") String method,
                                               @Query(value = "dramaId") int dramaId,
                                               @Query(value = "sectionId") int sectionId,
                                               @Query(value = "userId") int userId,
                                               @Query(value = "pageIndex") int pageIndex,
                                               @Query(value = "pageSize") int pageSize);

    /**
     * The form body is built entirely from the map and no method query is added, so any selector
     * study.go needs must be a map entry. Retrofit throws on a null key or value in a field map.
     */
    @FormUrlEncoded
    @POST("client/v2/study.go")
    Observable<JSONObject> saveFragmentRead(@FieldMap Map<String, String> params);

    /**
     * Unpaged: level, userId and sectionId are the only filters besides method.
     */
    @GET("client/v2/study.go")
    Observable<JSONObject> getVocabTestList(@Query(value = "method") String method,
                                            @Query(value = "level") int level,
                                            @Query(value = "userId") int userId,
                                            @Query(value = "sectionId") int sectionId);

    /**
     * The only call on order.go. flag is passed through as an int, with no meaning fixed here.
     */
    @GET("client/v2/order.go")
    Observable<JSONObject> getOrderNo(@Query(value = "method") String method,
                                      @Query(value = "flag") int flag);

    /**
     * Paged query on sectionId and userId; no dramaId is sent, unlike the neighbouring course
     * calls.
     */
    @GET("client/v2/study.go")
    Observable<JSONObject> getDramaNoteByUser(@Query(value = "method") String method,
                                              @Query(value = "sectionId") int sectionId,
                                              @Query(value = "userId") int userId,
                                              @Query(value = "pageIndex") int pageIndex,
                                              @Query(value = "pageSize") int pageSize);

    /**
     * Form POST to the same study.go path as saveFragmentRead, so the map contents decide the
     * server action.
     */
    @FormUrlEncoded
    @POST("client/v2/study.go")
    Observable<JSONObject> saveSectionNote(@FieldMap Map<String, String> params);

    /**
     * Unpaged fetch by sectionId, userId and level, unlike the paged getCourseFragmentList on the
     * same path.
     */
    @GET("client/v2/study.go")
    Observable<JSONObject> getCourseFragmentAll(@Query(value = "method") String method,
                                                @Query(value = "sectionId") int sectionId,
                                                @Query(value = "userId") int userId,
                                                @Query(value = "level") int level);

    @GET("client/v2/study.go")
    Observable<JSONObject> getWritingList(@Query(value = "method") String method,
                                          @Query(value = "dramaId") int dramaId);

    /**
     * Credentials go as form fields, so they travel in the body rather than the URL.
     */
    @FormUrlEncoded
    @POST("client/v2/login.go")
    Observable<JSONObject> login(@FieldMap Map<String, String> params);

    /**
     * updateUserPwd, sendVerfiyCode, bindEmail and loginByThird carry identical annotations on
     * userAction.go, so only their map contents can tell them apart.
     */
    @FormUrlEncoded
    @POST("client/v2/userAction.go")
    Observable<JSONObject> updateUserPwd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("client/v2/userAction.go")
    Observable<JSONObject> sendVerfiyCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("client/v2/userAction.go")
    Observable<JSONObject> bindEmail(@FieldMap Map<String, String> params);

    /****第三方登陆***/
    @FormUrlEncoded
    @POST("client/v2/userAction.go")
    Observable<JSONObject> loginByThird(@FieldMap Map<String, String> params);

    /**
     * Registration has its own path, outside the userAction.go group.
     */
    @FormUrlEncoded
    @POST("client/v2/registV2.go")
    Observable<JSONObject> register(@FieldMap Map<String, String> params);

    @GET("client/v2/getUserInfo.go")
    Observable<JSONObject> queryUserInfo(@Query(value = "userId") int userId);


    /**
     * The email is a query value that is not marked encoded, so Retrofit URL-encodes it before
     * sending.
     */
    @GET("client/v2/getUserInfoByEmail.go")
    Observable<JSONObject> queryUserInfoByEmail(@Query(value = "email") String mail);

    @FormUrlEncoded
    @POST("client/v2/modifyUserInfo.go")
    Observable<JSONObject> updateUserInfo(@FieldMap Map<String, String> params);

    @GET("client/v2/areaAndCollege.go")
    Observable<JSONObject> getAllProvinces(@Query(value = "method") String method);

    /**
     * The server sees the annotation keys topicId and part, not the Java parameter name id.
     */
    @GET("client/v2/getQuestion.go")
    Observable<JSONObject> getMockOQuestionList(@Query(value = "topicId") int id,
                                                @Query(value = "part") int part);

    /**
     * Posts to addExamComment.go, a different path from addMockOShareComment's comment.go.
     */
    @FormUrlEncoded
    @POST("client/v2/addExamComment.go")
    Observable<JSONObject> addMockOSquareComment(@FieldMap Map<String, String> params);

    /**
     * Both ids are Strings here, so a null drops that query parameter entirely instead of sending
     * an empty value.
     */
    @GET("client/v2/getLikeAndComment.go")
    Observable<JSONObject> getLikeAndComment(@Query(value = "userId") String userId,
                                             @Query(value = "oralShareId") String oralShareId);

    /**
     * Takes the same two String ids as getLikeAndComment but in the opposite order; the query
     * keys, not the order, tell the server which is which.
     */
    @GET("client/v2/getOralShareComments.go")
    Observable<JSONObject> getOralShareComments(@Query(value = "oralShareId") String oralShareId,
                                                @Query(value = "userId") String userId);

    /**
     * Paged by part through msAction.go. queryPartTopicList below uses a different path with the
     * same part and paging but no method value.
     */
    @GET("client/v2/msAction.go")
    Observable<JSONObject> getTopicList(@Query(value = "method") String method,
                                        @Query(value = "part") int part,
                                        @Query(value = "pageIndex") int pageIndex,
                                        @Query(value = "pageSize") int pageSize);


    /**
     * The only path here outside client/v2, under client/exam.
     */
    @GET("client/exam/getTopicsV2.go")
    Observable<JSONObject> queryPartTopicList(@Query(value = "part") int part,
                                              @Query(value = "pageIndex") int pageIndex,
                                              @Query(value = "pageSize") int pageSize);

    @GET("client/v2/msAction.go")
    Observable<JSONObject> getTopicCardList(@Query(value = "method") String method,
                                            @Query(value = "topicId") int topicId);

    /**
     * Paged results for one cardId.
     */
    @GET("client/v2/msAction.go")
    Observable<JSONObject> getTopicCardLearners(@Query(value = "method") String method,
                                                @Query(value = "cardId") int cardId,
                                                @Query(value = "pageIndex") int pageIndex,
                                                @Query(value = "pageSize") int pageSize);

    /**
     * Takes no parameters, so the GET goes out with a bare path.
     */
    @GET("client/v2/getTestCenters.go")
    Observable<JSONObject> queryMockOShareCenters();

    @FormUrlEncoded
    @POST("client/v2/saveOralShare.go")
    Observable<JSONObject> saveMockOShare(@FieldMap Map<String, String> params);

    /**
     * The method value selects what static.go returns; queryMWAnalysisIsFee uses the same path
     * with staticId and state added.
     */
    @GET("client/v2/static.go")
    Observable<JSONObject> getAppVersion(@Query(value = "method") String method);

    /**
     * getOralShares.go backs three calls: this one filters by testCenterId (the Java name is
     * center_id), the next by userId, and the third only pages. flag is sent only by the first
     * two.
     */
    @GET("client/v2/getOralShares.go")
    Observable<JSONObject> getMockOShareListByTestCenterId(@Query(value = "testCenterId") int center_id,
                                                           @Query(value = "flag") int flag,
                                                           @Query(value = "pageIndex") int pageIndex,
                                                           @Query(value = "pageSize") int pageSize);

    @GET("client/v2/getOralShares.go")
    Observable<JSONObject> getMockOShareListByUserId(@Query(value = "userId") int userId,
                                                     @Query(value = "flag") int flag,
                                                     @Query(value = "pageIndex") int pageIndex,
                                                     @Query(value = "pageSize") int pageSize);

    /**
     * Sends only paging values, with no filter and no flag.
     */
    @GET("client/v2/getOralShares.go")
    Observable<JSONObject> getMockOShareList(@Query(value = "pageIndex") int pageIndex,
                                             @Query(value = "pageSize") int pageSize);

    /**
     * Checking and updating a like use separate paths, each taking a form map.
     */
    @FormUrlEncoded
    @POST("client/v2/isSharelike.go")
    Observable<JSONObject> isSharelike(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("client/v2/updateShareLike.go")
    Observable<JSONObject> updateShareLike(@FieldMap Map<String, String> params);

    /**
     * Paged square list for one topicId.
     */
    @GET("client/v2/square.go")
    Observable<JSONObject> getSquareList(@Query(value = "method") String method,
                                         @Query(value = "topicId") int topicId,
                                         @Query(value = "pageIndex") int pageIndex,
                                         @Query(value = "pageSize") int pageSize);

    /**
     * userId, examId and masterId are all ints, so argument order must match the query keys.
     */
    @GET("client/v2/square.go")
    Observable<JSONObject> getHasLikedAndScored(@Query(value = "method") String method,
                                                @Query(value = "userId") int userId,
                                                @Query(value = "examId") int examId,
                                                @Query(value = "masterId") int masterId);

    /**
     * Likes and scores post to separate paths, each with its own caller-built map.
     */
    @FormUrlEncoded
    @POST("client/v2/saveLike.go")
    Observable<JSONObject> addMockOSquareLike(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("client/v2/score.go")
    Observable<JSONObject> addMockOSquareScore(@FieldMap Map<String, String> params);

    /**
     * Paged comments keyed by the pair examId and masterId.
     */
    @GET("client/v2/getComments.go")
    Observable<JSONObject> getMockOSquareCommentList(@Query(value = "examId") int examId,
                                                     @Query(value = "masterId") int masterId,
                                                     @Query(value = "pageIndex") int pageIndex,
                                                     @Query(value = "pageSize") int pageSize);

    @FormUrlEncoded
    @POST("client/v2/comment.go")
    Observable<JSONObject> addMockOShareComment(@FieldMap Map<String, String> params);

    /**
     * userId is a String here, so a null omits it. type and the paging values are ints and are
     * always sent.
     */
    @GET("client/v2/studyTogether.go")
    Observable<JSONObject> getStudyTogetherList(@Query(value = "method") String method,
                                                @Query(value = "type") int type,
                                                @Query(value = "userId") String userId,
                                                @Query(value = "pageIndex") int pageIndex,
                                                @Query(value = "pageSize") int pageSize);

    /**
     * All three filters are Strings; any that is null is left out of the query, so a caller can
     * filter by any subset.
     */
    @GET("client/v2/studyTogether.go")
    Observable<JSONObject> getStudyTogetherListByFilte(@Query(value = "method") String method,
                                                       @Query(value = "toForeign") String toForeign,
                                                       @Query(value = "toCollege") String toCollege,
                                                       @Query(value = "departureCity") String departureCity,
                                                       @Query(value = "pageIndex") int pageIndex,
                                                       @Query(value = "pageSize") int pageSize);

    /**
     * userId is a String here, while checkStudyTogetherHasAdd and followStudyTogether below take
     * it as an int.
     */
    @GET("client/v2/studyTogether.go")
    Observable<JSONObject> removeStudyTogether(@Query(value = "method") String method,
                                               @Query(value = "userId") String userId);

    @GET("client/v2/studyTogether.go")
    Observable<JSONObject> checkStudyTogetherHasAdd(@Query(value = "method") String method,
                                                    @Query(value = "userId") int userId);

    /**
     * Besides method, all four arguments are ints and always sent.
     */
    @GET("client/v2/studyTogether.go")
    Observable<JSONObject> followStudyTogether(@Query(value = "method") String method,
                                               @Query(value = "userId") int userId,
                                               @Query(value = "stId") int stId,
                                               @Query(value = "masterId") int masterId);

    /**
     * addStudyTogether and updateStudyTogether share path and annotations, so the map contents
     * decide which server action runs.
     */
    @FormUrlEncoded
    @POST("client/v2/studyTogether.go")
    Observable<JSONObject> addStudyTogether(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("client/v2/studyTogether.go")
    Observable<JSONObject> updateStudyTogether(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("client/v2/forgetPassword.go")
    Observable<JSONObject> forgetPassword(@FieldMap Map<String, String> params);

    /**
     * Feedback fields travel in the form body.
     */
    @FormUrlEncoded
    @POST("client/v2/saveFeedback.go")
    Observable<JSONObject> saveFeedback(@FieldMap Map<String, String> params);

    /**
     * Paged topic list on mwAction.go, with no filter beyond method.
     */
    @GET("client/v2/mwAction.go")
    Observable<JSONObject> getMockWTopicList(@Query(value = "method") String method,
                                             @Query(value = "pageIndex") int pageIndex,
                                             @Query(value = "pageSize") int pageSize);

    /**
     * One topicId together with method.
     */
    @GET("client/v2/mwAction.go")
    Observable<JSONObject> queryMWRreadingAnalysePrice(@Query(value = "method") String method,
                                                       @Query(value = "topicId") int topicId);

    /**
     * The only call on mwRecord.go, paged by userId.
     */
    @GET("client/v2/mwRecord.go")
    Observable<JSONObject> getMockWArticle(@Query(value = "method") String method,
                                           @Query(value = "userId") int userId,
                                           @Query(value = "pageIndex") int pageIndex,
                                           @Query(value = "pageSize") int pageSize);

    /**
     * Another form POST on study.go; as with the other study.go posts, any selector must be inside
     * the map.
     */
    @FormUrlEncoded
    @POST("client/v2/study.go")
    Observable<JSONObject> saveMockWAnswerOrder(@FieldMap Map<String, String> params);

    @GET("client/v2/mwAction.go")
    Observable<JSONObject> getMockWAnswerList(@Query(value = "method") String method);

    /**
     * Same static.go path as getAppVersion, with staticId and state added as ints.
     */
    @GET("client/v2/static.go")
    Observable<JSONObject> queryMWAnalysisIsFee(@Query(value = "method") String method,
                                                @Query(value = "staticId") int staticId,
                                                @Query(value = "state") int state);

    /**
     * Unpaged lookup keyed by userId and businessId.
     */
    @GET("client/v2/study.go")
    Observable<JSONObject> getBuyerInfo(@Query(value = "method") String method,
                                        @Query(value = "userId") int userId,
                                        @Query(value = "businessId") int businessId);

    @FormUrlEncoded
    @POST("client/v2/study.go")
    Observable<JSONObject> saveCourseSectionBuyInfo(@FieldMap Map<String, String> params);

    /**
     * Another call on square.go, filtered by userId and type and not paged.
     */
    @GET("client/v2/square.go")
    Observable<JSONObject> getMyMockORecordList(@Query(value = "method") String method,
                                                @Query(value = "userId") int userId,
                                                @Query(value = "type") int type);

    /**
     * Paged list by sectionId and userId.
     */
    @GET("client/v2/study.go")
    Observable<JSONObject> getVocabularyList(@Query(value = "method") String method,
                                             @Query(value = "sectionId") int sectionId,
                                             @Query(value = "userId") int userId,
                                             @Query(value = "pageIndex") int pageIndex,
                                             @Query(value = "pageSize") int pageSize);

    /**
     * Like getVocabularyList but filtered by type instead of sectionId.
     */
    @GET("client/v2/study.go")
    Observable<JSONObject> getMyVocabularyList(@Query(value = "method") String method,
                                               @Query(value = "type") int type,
                                               @Query(value = "userId") int userId,
                                               @Query(value = "pageIndex") int pageIndex,
                                               @Query(value = "pageSize") int pageSize);

    /**
     * A GET with type, userId and vocId. Each subscription sends the request again, so repeating
     * or retrying the Observable repeats it.
     */
    @GET("client/v2/study.go")
    Observable<JSONObject> updateMyWords(@Query(value = "method") String method,
                                         @Query(value = "type") int type,
                                         @Query(value = "userId") int userId,
                                         @Query(value = "vocId") int vocId);

    /**
     * The map is String to String, so any batch has to be turned into string values by the caller
     * before posting.
     */
    @FormUrlEncoded
    @POST("client/v2/study.go")
    Observable<JSONObject> saveBatchWrongVocab(@FieldMap Map<String, String> params);

    /**
     * agencyAction.go serves this GET and the two form POSTs below; for the POSTs, the map decides
     * the action.
     */
    @GET("client/v2/agencyAction.go")
    Observable<JSONObject> getAgencyList(@Query(value = "method") String method);

    @FormUrlEncoded
    @POST("client/v2/agencyAction.go")
    Observable<JSONObject> saveAgency(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("client/v2/agencyAction.go")
    Observable<JSONObject> loginForAgency(@FieldMap Map<String, String> params);

    /**
     * Although named like a read, this is a form POST to buyer.go, and its result is whatever
     * JSONObject the server returns.
     */
    @FormUrlEncoded
    @POST("client/v2/buyer.go")
    Observable<JSONObject> getPayReqData(@FieldMap Map<String, String> params);

    /**
     * Unpaged query keyed by fragmentId and level.
     */
    @GET("client/v2/study.go")
    Observable<JSONObject> getCourseFragmentKnowledgePointList(@Query(value = "method") String method,
                                                               @Query(value = "fragmentId") int fragmentId,
                                                               @Query(value = "level") int level);
}
