/*
 * Shows one oral-exam share, passed in the launching Intent as the Serializable extra
 * "mockOShare", along with its comment list. A signed-in user can comment, reply to a commenter,
 * like the share or open the author's profile. initViews binds the views and, after a 200 ms
 * delay, fills the header from the share and starts the first requests. Every server callback
 * moves its view updates onto the UI thread with runOnUiThread. After a successful like or
 * comment, the header's like and comment totals are fetched again from the server. userInfo, taken
 * from the application's stored current user, gates the comment, like, reply and profile actions.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.RequestQueue;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.StringUtils;
import com.melvetix.util.TimeUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.MockOShare;
import com.syriria.ielts.data.model.MockOShareComment;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.network.protocol.api.AddMockOShareComment;
import com.syriria.ielts.network.protocol.api.AddMockOShareLike;
import com.syriria.ielts.network.protocol.api.GetMockOShareCommentList;
import com.syriria.ielts.network.protocol.api.GetShareLikeAndComment;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.activity.user.PersonalCenterOtherActivity;
import com.syriria.ielts.ui.adapter.CommentsListAdapter;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.ui.base.LoginController;
import com.syriria.ielts.widgets.goodview.GoodView;
import com.syriria.ielts.widgets.popwindow.CommentDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MockOShareDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.layout_view)
    RelativeLayout layoutView;
    @BindView(R.id.listview_share_comments)
    ListView listviewMyShare;
    @BindView(R.id.img_share_user_pic)
    ImageView imgShareuserPic;
    @BindView(R.id.text_share_user_name)
    TextView textShareUserName;
    @BindView(R.id.text_share_time)
    TextView textShareTime;
    @BindView(R.id.text_share_part_one)
    TextView textSharePartOne;
    @BindView(R.id.text_share_part_two)
    TextView textSharePartTwo;
    @BindView(R.id.text_share_part_three)
    TextView textSharePartThree;
    @BindView(R.id.text_share_room_num)
    TextView textShareRoomNum;
    @BindView(R.id.text_share_add_school)
    TextView textShareAddSchool;
    @BindView(R.id.text_share_punlun_num)
    TextView textSharePunlunNum;
    @BindView(R.id.text_share_good)
    TextView textShareGood;
    @BindView(R.id.linear_to_comment)
    LinearLayout linearToComment;
    @BindView(R.id.linear_to_like)
    LinearLayout linearToLike;
    @BindView(R.id.img_to_like)
    ImageView imgToLike;
    @BindView(R.id.text_to_like)
    TextView textToLike;
    /**
     * Null until the delayed runnable in initViews reads it from the Intent; the request methods
     * and click handlers below dereference it and so assume that runnable has already run.
     */
    private MockOShare mockOShare;
    private RequestQueue queue;
    private Context context = this;
    private CommentsListAdapter commentsListAdapter;
    /**
     * Each response wrapper lives in a field that is replaced per response, and the posted UI
     * runnable reads the field rather than a local, so two overlapping requests of the same kind
     * both act on whichever response was stored last.
     */
    private GetMockOShareCommentList getMockOShareCommentList;
    private AddMockOShareComment commentResult;
    private AddMockOShareLike likeResult;
    private GoodView goodView;
    private List<MockOShareComment> comments;
    private CommentDialog commentDialog;
    /**
     * Seeded from the share's own counts; commentCount is also bumped locally when a comment post
     * succeeds, while likeCount is only written once into the header.
     */
    private int commentCount = 0;
    private int likeCount = 0;
    /**
     * Null means nobody is signed in; it is refreshed here in initViews and in onActivityResult,
     * and nothing in this class sets it back to null.
     */
    private UserInfo userInfo = null;
    private GetShareLikeAndComment getShareLikeAndComment;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_mocko_share_details);
        ButterKnife.bind(this);
        listviewMyShare.setFocusable(false);
        goodView = new GoodView(this);
        // A Handler built without a Looper uses the calling thread's, so the runnable runs on the
        // UI thread about 200 ms after initViews posts it and may touch views directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                        userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
                    }
                    mockOShare = (MockOShare) getIntent().getSerializableExtra("mockOShare");

                    // The "" prefix makes every value a String, so a null field shows as the text
                    // "null" and numbers are not passed to setText(int), which would read them as
                    // string resource ids.
                    textShareUserName.setText("" + mockOShare.getNickName());
                    // The creation time, in milliseconds, is converted by
                    // TimeUtils.milliSecondToTime and then placed into the text_publish_time
                    // format string.
                    textShareTime.setText(String.format(getResources().getString(R.string.text_publish_time), "" + TimeUtils.milliSecondToTime(mockOShare.getCreateTime())));
                    textSharePartOne.setText("" + mockOShare.getPartOneContent());
                    textSharePartTwo.setText("" + mockOShare.getPartTwoContent());
                    textSharePartThree.setText("" + mockOShare.getPartThreeContent());
                    textShareRoomNum.setText("Room:" + mockOShare.getRoomNum());
                    textShareAddSchool.setText("" + mockOShare.getUniversityName());
                    commentCount = mockOShare.getCommentCount();
                    textSharePunlunNum.setText("" + commentCount);
                    likeCount = mockOShare.getLikeCount();
                    textShareGood.setText("" + likeCount);
                    // Loads the author's photo as a round image, with img_default_head as the
                    // default drawable.
                    ImageLoaderUtils.loadRoundImg(context, mockOShare.getPhoto(), R.drawable.img_default_head, imgShareuserPic);
                } catch (Exception e) {

                }
                // The comment list loads for everyone, but the like state and the server totals
                // both need a userId, so they are requested only when a user is signed in.
                getMockOShareCommentList();
                if (userInfo != null) {
                    queryShareIsLike("" + mockOShare.getOralShareId());
                    getShareLikeAndCommentNum(userInfo.getUserId(), mockOShare.getOralShareId());
                }


            }
        }, 200);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText("口试分享详情");
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        linearToComment.setOnClickListener(this);
        linearToLike.setOnClickListener(this);
        imgShareuserPic.setOnClickListener(this);
        // Tapping a comment row opens a reply dialog aimed at that comment's author. A tap by a
        // signed-out user does nothing, and a tap on one's own comment only shows a snackbar.
        // position indexes comments directly, the same list the adapter is built from.
        listviewMyShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressLint("InflateParams")
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (userInfo != null) {
                    if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId() == comments.get(position).getUserId()) {
                        SnackbarUtils.ShortSnackbar(layoutView, "自己不能对自己回复", 3).show();
                    } else {
                        commentDialog = new CommentDialog(LayoutInflater.from(context).inflate(R.layout.panel_comment, null));
                        commentDialog.init(comments.get(position).getNickname());
                        commentDialog.setResultListener(new CommentDialog.ResultListener() {
                            @Override
                            public void onResult(String msg) {
                                if (TextUtils.isEmpty(msg)) {
                                    SnackbarUtils.ShortSnackbar(layoutView, "您还没有输入评论内容", 3).show();
                                } else {
                                    // The row author's id is sent as beReplyUserId, whereas a
                                    // top-level comment from the header button sends "0".
                                    addMockORecordComment(LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId(), "" + mockOShare.getOralShareId(), msg, ("" + comments.get(position).getUserId()));
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Asks the server whether the current user has liked this share, then shows the like button
     * either as liked and disabled or as clickable. Needs userInfo to be non-null.
     */
    public void queryShareIsLike(String oralShareId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("oralShareId", oralShareId);
        map.put("userId", "" + userInfo.getUserId());
        RetrofitInterImplApi.isSharelike(context, map, new RetrofitRespListener() {
            @Override
            public void onNext(final String data) {
                MockOShareDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The response is nested: the top-level "result" field holds a JSON
                            // string that is parsed again. A "success" or "SUCCESS" flag of 1 is
                            // accepted. Within that, a code of 1 means already liked, and any
                            // other code re-enables the button; a missing code reads as 0 through
                            // optInt. If neither flag is 1, the button is left as it was.
                            String result = new JSONObject(data).optString("result");
                            if (1 == new JSONObject(result).optInt("success") || 1 == new JSONObject(result).optInt("SUCCESS")) {
                                int code = new JSONObject(result).optInt("code");
                                if (code == 1) {
                                    imgToLike.setBackgroundResource(R.drawable.ksfx_good_h);
                                    textToLike.setText("已点赞");
                                    // Turning off click and focus stops a second like from being
                                    // sent; only a later query or a failed like makes the button
                                    // clickable again.
                                    linearToLike.setFocusable(false);
                                    linearToLike.setClickable(false);
                                } else {
                                    imgToLike.setBackgroundResource(R.drawable.ksfx_good);
                                    textToLike.setText("点赞");
                                    linearToLike.setFocusable(true);
                                    linearToLike.setClickable(true);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();

            }
        });
    }

    /**
     * Loads the share's comments, passing the share author's id as the second argument, and builds
     * a new adapter from the list on each successful, non-empty response.
     */
    private void getMockOShareCommentList() {
        RetrofitInterImplApi.getOralShareComments(context, "" + mockOShare.getOralShareId(), "" + mockOShare.getUserId(), new RetrofitRespListener() {
            @Override
            public void onNext(String data) {
                // Parsing happens on the callback's thread, and only the view work is posted to
                // the UI thread.
                getMockOShareCommentList = new GetMockOShareCommentList(data);
                MockOShareDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getMockOShareCommentList.isResultSuccess()) {
                            comments = getMockOShareCommentList.getMockOShareCommentList();
                            if (!TextUtils.isEmpty(getMockOShareCommentList.getResultMsg())) {
                                SnackbarUtils.ShortSnackbar(layoutView, getMockOShareCommentList.getResultMsg(), 1).show();
                            }
                            // A null or empty list leaves the previous adapter and counter
                            // untouched, so a refresh that returns no rows does not clear comments
                            // already shown.
                            if (comments == null || comments.size() == 0) {

                            } else {
                                // The counter shows the size of the loaded list, which can differ
                                // from the commentCount stored in the share.
                                textSharePunlunNum.setText("" + comments.size());
                                commentsListAdapter = new CommentsListAdapter(context, comments);
                                listviewMyShare.setAdapter(commentsListAdapter);
                            }
                        } else {
                            if (!TextUtils.isEmpty(getMockOShareCommentList.getResultMsg())) {
                                SnackbarUtils.ShortSnackbar(layoutView, getMockOShareCommentList.getResultMsg(), 3).show();
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
            }
        });
    }


    /**
     * Sends a like for the share. On success the button is locked in the liked state and a
     * GoodView pops up over the icon; on failure the button is reset to clickable. In both cases
     * the totals are fetched again.
     */
    public void addMockOSquareLike(int userId, int oralShareId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", "" + userId);
        map.put("oralShareId", "" + oralShareId);
        RetrofitInterImplApi.updateShareLike(context, map, new RetrofitRespListener() {
            @Override
            public void onNext(String data) {
                likeResult = new AddMockOShareLike(data);
                DialogUtils.removeDialog(context);
                MockOShareDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (likeResult.isResultSuccess()) {
                            imgToLike.setBackgroundResource(R.drawable.ksfx_good_h);
                            textToLike.setText("已点赞");
                            linearToLike.setFocusable(false);
                            linearToLike.setClickable(false);

                            goodView.setImage(R.drawable.ksfx_good_h);
                            goodView.show(imgToLike);
                        } else {
                            SnackbarUtils.ShortSnackbar(layoutView, "点赞失败！", 3).show();
                            imgToLike.setBackgroundResource(R.drawable.ksfx_good);
                            textToLike.setText("点赞");
                            linearToLike.setFocusable(true);
                            linearToLike.setClickable(true);
                        }
                        // The totals are re-read from the server instead of adding one to
                        // likeCount. userInfo is non-null here because onClick calls this method
                        // only when a user is signed in.
                        getShareLikeAndCommentNum(userInfo.getUserId(), mockOShare.getOralShareId());

                    }
                });
            }

            @Override
            public void onError(String msg) {
                SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
            }
        });


    }

    /**
     * Fetches the server's comment and like totals for the share and writes them into the two
     * header counters, overwriting whatever local values were shown there.
     */
    public void getShareLikeAndCommentNum(int userId, int oralShareId) {
        getShareLikeAndComment = new GetShareLikeAndComment();
        getShareLikeAndComment.addParam("userId=" + userId);
        getShareLikeAndComment.addParam("oralShareId=" + oralShareId);
        RetrofitInterImplApi.getLikeAndComment(context, "" + userId, "" + oralShareId, new RetrofitRespListener() {
            @Override
            public void onNext(String data) {
                getShareLikeAndComment = new GetShareLikeAndComment(data);
                DialogUtils.removeDialog(context);
                MockOShareDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textSharePunlunNum.setText("" + getShareLikeAndComment.getCommentCount());
                        textShareGood.setText("" + getShareLikeAndComment.getLikeCount());
                    }
                });
            }

            @Override
            public void onError(String msg) {
                SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
            }
        });

    }

    @Override
    @SuppressLint("InflateParams")
    public void onClick(View v) {
        // Taps that CommonUtils.isViewFastDoubelClicked reports as too fast on the same view are
        // dropped, so a double tap cannot post two likes or open two dialogs.
        if (CommonUtils.isViewFastDoubelClicked(v)) return;
        int id = v.getId();
        if (id == R.id.top_title_left_img) {
            finish();
        } else if (id == R.id.linear_to_comment) {
            if (userInfo != null) {
                commentDialog = new CommentDialog(LayoutInflater.from(context).inflate(R.layout.panel_comment, null));
                // An empty reply target marks a top-level comment, which is then sent with
                // beReplyUserId "0".
                commentDialog.init("");
                commentDialog.setResultListener(new CommentDialog.ResultListener() {
                    @Override
                    public void onResult(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            SnackbarUtils.ShortSnackbar(layoutView, "您还没有输入评论内容", 3).show();
                        } else {
                            addMockORecordComment(LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId(), "" + mockOShare.getOralShareId(), msg, "0");

                        }
                    }
                });
            } else {
                // Each signed-out branch passes its own code to LoginController.login: 2 for
                // comment, 3 for like and 4 for profile.
                LoginController.login(this, 2);
            }
        } else if (id == R.id.linear_to_like) {
            if (userInfo != null) {
                addMockOSquareLike(userInfo.getUserId(), mockOShare.getOralShareId());
            } else {
                LoginController.login(this, 3);
            }
        } else if (id == R.id.img_share_user_pic) {
            if (userInfo != null) {
                Intent intent = new Intent(context, PersonalCenterOtherActivity.class);
                // The author's id is passed to PersonalCenterOtherActivity as the "otherUserId"
                // extra.
                intent.putExtra("otherUserId", mockOShare.getUserId());
                context.startActivity(intent);
            } else {
                LoginController.login(this, 4);
            }
        }
    }

    /**
     * Posts a comment or a reply: replyUserId is "0" for a top-level comment and the replied-to
     * user's id otherwise. The account fields are read from the stored current user each time this
     * is called.
     */
    public void addMockORecordComment(int userId, String oralShareId, String strCommentContent, String replyUserId) {
        commentResult = new AddMockOShareComment();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", "" + userId);
        map.put("oralShareId", "" + oralShareId);
        map.put("email", LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getEmail());
        map.put("password", LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getPassWord());
        // The text is URL-encoded as UTF-8 before it goes into the map, so non-ASCII comment text
        // is sent percent-encoded.
        map.put("content", StringUtils.urlEncodeUtf8(strCommentContent));
        map.put("beReplyUserId", replyUserId);
        RetrofitInterImplApi.addMockOShareComment(context, map, new RetrofitRespListener() {
            @Override
            public void onNext(String data) {
                commentResult = new AddMockOShareComment(data);
                DialogUtils.removeDialog(context);
                MockOShareDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (commentResult.isResultSuccess()) {
                            // The local increment updates the counter at once. The two refreshes
                            // that follow each overwrite it when they return, with the list size
                            // and with the server total, so the last response to arrive wins. For
                            // example, a share with 5 comments shows 6 at once, then whatever the
                            // two responses report.
                            commentCount++;
                            textSharePunlunNum.setText(commentCount + "");
                            getMockOShareCommentList();
                            getShareLikeAndCommentNum(userInfo.getUserId(), mockOShare.getOralShareId());
                        } else {
                            SnackbarUtils.ShortSnackbar(layoutView, "评论失败！", 3).show();
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every known request code does the same thing: it picks up the stored current user if
        // there is one now, so after a login the buttons work without reopening the screen. Codes
        // 2 to 4 are the values onClick passes to LoginController.login. A null stored user leaves
        // the previous value in place.
        switch (requestCode) {
            case 1:
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                    userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
                }
                break;
            case 2:
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                    userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
                }
                break;
            case 3:
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                    userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
                }
                break;
            case 4:
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                    userInfo = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo();
                }
                break;
            default:
                break;
        }

    }
}
