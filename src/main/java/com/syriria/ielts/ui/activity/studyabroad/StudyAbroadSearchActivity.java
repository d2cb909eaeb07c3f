/*
 * Lets the user pick up to three filters (a destination country, a college within that country and
 * a departure city) from bottom wheel dialogs filled by local database lookups, then pages
 * matching study-together posts from the server into a pull-to-refresh list. The picker dialogs
 * store their choices in foreign, collegeForeign and cityLeave. The search button turns these into
 * codes, resets paging and calls onRefresh, which, like load-more, goes through
 * getStudyTogetherList and shares currentIndex with it. The first response replaces the filter
 * form with the result list, and the reset action switches back and clears the choices.
 */
package com.syriria.ielts.ui.activity.studyabroad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.CollectionUtils;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.logger.LFLogger;
import com.melvetix.widgets.wheelview.OnWheelChangedListener;
import com.melvetix.widgets.wheelview.WheelView;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.db.DBUtil;
import com.syriria.ielts.data.model.City;
import com.syriria.ielts.data.model.College;
import com.syriria.ielts.data.model.Foreign;
import com.syriria.ielts.data.model.Province;
import com.syriria.ielts.data.model.StudyTogether;
import com.syriria.ielts.data.pojo.UserInfoForEM;
import com.syriria.ielts.network.protocol.api.FollowStudyTogether;
import com.syriria.ielts.network.protocol.api.GetStudyTogetherList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.activity.user.PersonalCenterOtherActivity;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.widgets.CustomLoadMoreView;
import com.syriria.ielts.widgets.wheelview.adapter.CityWheelAdapter;
import com.syriria.ielts.widgets.wheelview.adapter.CollegeWheelAdapter;
import com.syriria.ielts.widgets.wheelview.adapter.ForeignWheelAdapter;
import com.syriria.ielts.widgets.wheelview.adapter.ProvinceWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选修改结果
 *
 */
public class StudyAbroadSearchActivity extends BaseActivity implements
        OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.layout_view)
    RelativeLayout layoutView;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.tv_study_abroad_country)
    TextView tvStudyAbroadCountry;
    @BindView(R.id.tv_study_abroad_school)
    TextView tvStudyAbroadSchool;
    @BindView(R.id.tv_study_abroad_leave_city)
    TextView tvStudyAbroadLeaveCity;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.top_title_right_textview)
    TextView tvTopTitleRight;
    @BindView(R.id.rl_st_search)
    RelativeLayout rlStSearch;
    @BindView(R.id.rv_list)
    RecyclerView ircStudyTogether;
    @BindView(R.id.rl_study_abroad_country)
    RelativeLayout rlStudyAbroadSountry;
    @BindView(R.id.rl_study_abroad_school)
    RelativeLayout rlStudyAbroadSchool;
    @BindView(R.id.rl_study_abroad_leave_city)
    RelativeLayout rlStudyAbroadLeaveCity;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * The activity itself, used as the Context inside anonymous listeners and the inner adapter.
     */
    private Context ctx = this;
    /**
     * 已选的筛选条件
     */
    private Foreign foreign;
    /**
     * Each choice is null until picked and is set back to null by reset; the search button treats
     * null as "not chosen".
     */
    private College collegeForeign;
    private City cityLeave;
    /**
     * Holds whichever picker panel was inflated last; each picker overwrites it before showing its
     * dialog.
     */
    private View mTimeView = null;
    /**
     * Assigned in setDatas; all three pickers inflate through it, so it must be set before any
     * picker opens.
     */
    public LayoutInflater mInflater;
    private int searchStatus = 0;

    /**
     * The 1-based page to request next. Search and onRefresh set it to 1, and each successful
     * response adds 1, so after a refresh returns page 1 the next load-more asks for page 2.
     */
    private int currentIndex = 1;
    /**
     * Page size sent with every request.
     */
    private int currentSize = 5;


    /**
     * Starts as the adapter's backing list; getStudyTogetherList reassigns it to each page it
     * fetches.
     */
    private ArrayList<StudyTogether> studyTogetherList = new ArrayList<StudyTogether>();
    /**
     * Kept so the OK handlers can map a wheel index back to the object at that index; all three
     * lists are cleared in onDestroy.
     */
    private List<Province> listProvince;
    private List<City> listCity;
    private List<Foreign> listForeign;

    /**
     * 筛选选择条件
     */
    private int toForeign;
    /**
     * Codes are copied from the chosen objects only when search is pressed, with 0 for any
     * unchosen condition. Refresh and load-more reuse them, so a new pick has no effect until
     * search is pressed again.
     */
    private int toCollege;
    private int departureCity;

    private StudyTogetherAdapter studyTogetherAdapter;

    /**
     * Initial selection of the province wheel in the departure-city picker; rightPosition plays
     * the same role for the city wheel.
     */
    private int leftPosition = 0;
    private int middlePosition = 0;
    private int rightPosition = 0;

    /**
     * Most recent parsed list response, read by the Runnable that onNext posts.
     */
    private GetStudyTogetherList getStudyTogetherList;

    /**
     * Most recent parsed follow response, read by the Runnable posted in followStudyTogether.
     */
    FollowStudyTogether followStudyTogether;

    /**
     * Empty view for a refresh that returns no rows; errorView is for a failed refresh. Tapping
     * either retries through onRefresh.
     */
    private View notDataView;
    private View errorView;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife binds the annotated fields, or the lookups
        // find no views.
        setContentView(R.layout.act_study_together_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        // The right-hand title text acts as the reset button.
        topTitleTextview.setText("筛选");
        tvTopTitleRight.setText("重置");
        tvTopTitleRight.setVisibility(View.VISIBLE);
        mInflater = LayoutInflater.from(this);

        // The filter form is shown and the list hidden until the first server response swaps them.
        rlStSearch.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        tvTopTitleRight.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        rlStudyAbroadSountry.setOnClickListener(this);
        rlStudyAbroadSchool.setOnClickListener(this);
        rlStudyAbroadLeaveCity.setOnClickListener(this);

        // Inflated against the RecyclerView's parent with attachToRoot false, so it gets that
        // parent's layout params without being added; the adapter adds it when it becomes the
        // empty view.
        notDataView = LayoutInflater.from(ctx).inflate(R.layout.empty_view, (ViewGroup) ircStudyTogether.getParent(), false);
        notDataView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        errorView = LayoutInflater.from(ctx).inflate(R.layout.error_view, (ViewGroup) ircStudyTogether.getParent(), false);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_app_base);

        ircStudyTogether.setLayoutManager(new LinearLayoutManager(ctx));

        studyTogetherAdapter = new StudyTogetherAdapter(R.layout.item_study_together, studyTogetherList);
        // Ties load-more to this RecyclerView, so onLoadMoreRequested fires when the user scrolls
        // to the footer.
        studyTogetherAdapter.setOnLoadMoreListener(this, ircStudyTogether);
        studyTogetherAdapter.openLoadAnimation();
        // Starts with no rows, so nothing is listed before the first search.
        studyTogetherAdapter.setNewData(null);
        //set loadmore View
        studyTogetherAdapter.setLoadMoreView(new CustomLoadMoreView());

        ircStudyTogether.setAdapter(studyTogetherAdapter);
    }


    @Override
    public void onRefresh() {
        // A loading placeholder becomes the empty view, so it shows while the adapter has no rows.
        studyTogetherAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) ircStudyTogether.getParent());
        // A refresh always starts again from the first page.
        currentIndex = 1;
        studyTogetherAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // true tells the response handler to replace the rows instead of appending them.
        getStudyTogetherList(true, toForeign, toCollege, departureCity);

    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page that currentIndex points to after the last successful response, with
        // the same filter codes.
        getStudyTogetherList(false, toForeign, toCollege, departureCity);
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps on the same view are ignored, so one tap cannot open two dialogs or
        // send two searches.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img:
                finish();
                break;
            case R.id.top_title_right_textview:
                /**
                 * 重置筛选条件
                 */
                rlStSearch.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
                // Only the chosen objects and labels are cleared; toForeign, toCollege and
                // departureCity keep the last searched codes until the next search.
                foreign = null;
                collegeForeign = null;
                cityLeave = null;
                tvStudyAbroadCountry.setText("点击选择");
                tvStudyAbroadSchool.setText("点击选择");
                tvStudyAbroadLeaveCity.setText("点击选择");
                //重置后直接显示 筛选条件

                break;

            case R.id.rl_study_abroad_country:
                panleForeign();
                break;
            case R.id.rl_study_abroad_school:
                // Colleges are looked up by the chosen country's code, so this picker needs a
                // country first.
                if (foreign == null) {
                    SnackbarUtils.ShortSnackbar(layoutView,
                            "请先选择留学国家", 3).show();
                } else {
                    List<College> collegeList = DBUtil.findColleges(ctx, foreign.getForeignCode());
                    panleForeignCollege(collegeList);
                }
                break;
            case R.id.rl_study_abroad_leave_city:
                panleSelectLeaveCity();
                break;
            case R.id.btn_search:
                // Search needs at least one condition; with none, only a snackbar appears.
                if (foreign == null && collegeForeign == null && cityLeave == null) {
                    SnackbarUtils.ShortSnackbar(layoutView,
                            "请至少先选择一个查询条件", 3).show();
                } else {
                    currentIndex = 1;
                    // The current backing list is emptied before a fresh first page is requested.
                    if (studyTogetherList.size() != 0) {
                        studyTogetherList.clear();
                    }

                    // For example, with only a country chosen, toForeign gets its code while
                    // toCollege and departureCity become 0.
                    toForeign = foreign == null ? 0 : foreign.getForeignCode();
                    toCollege = collegeForeign == null ? 0 : collegeForeign.getCollegeCode();
                    departureCity = cityLeave == null ? 0 : cityLeave.getCityCode();

                    onRefresh();
                }
                break;
            default:
                break;
        }
    }

    public static final int RESULT_SPECIALTY = 3002;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            }
        }
    }





    /**
     * 关注
     *
     * @param userId
     */
    private void followStudyTogether(int userId, final BaseViewHolder helper, StudyTogether studyTogether) {

        // Sends the current user's id, the post's id and the author's id; the reply is parsed into
        // followStudyTogether.
        RetrofitInterImplApi.followStudyTogether(ctx, userId, studyTogether.getId(), studyTogether.getUserId(), new RetrofitRespListener() {
            @Override
            public void onNext(String s) {
                followStudyTogether = new FollowStudyTogether(s);
                // The view holder is updated inside runOnUiThread, so the result is applied on the
                // main thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (followStudyTogether.isResultSuccess()) {
                            // operType 0 shows the follow label and plain icon, 1 shows the
                            // followed label and highlighted icon; any other value leaves the row
                            // unchanged.
                            int operType = followStudyTogether.getOperType();
                            if (operType == 0) {
                                helper.setText(R.id.tv_is_follow, "关注TA");
                                helper.setImageResource(R.id.iv_is_follow,R.drawable.svg_ic_attention);
                            } else if (operType == 1) {
                                helper.setText(R.id.tv_is_follow, "已关注");
                                helper.setImageResource(R.id.iv_is_follow,R.drawable.svg_ic_attention_h);
                            }
                        } else {
                            SnackbarUtils.ShortSnackbar(layoutView,
                                    followStudyTogether.getResultMsg(), 3).show();
                        }
                    }
                });
            }

            @Override
            public void onError(String s) {
                // A request error shows its message text as it is.
                SnackbarUtils.ShortSnackbar(layoutView, s, 3).show();
            }
        });
    }

    /**
     * 筛选出留学国家
     */
    private void panleForeign() {

        // The country list is read from the database again each time the picker opens.
        listForeign = DBUtil.findForeigns(ctx);
        mTimeView = mInflater.inflate(R.layout.panel_wheelview_one, null);
        final WheelView wheelOne = (WheelView) mTimeView
                .findViewById(R.id.wheel_one);
        // Seven rows are visible and the wheel does not wrap around at either end.
        wheelOne.setVisibleItems(7);
        wheelOne.setCyclic(false);
        wheelOne.setAdapter(new ForeignWheelAdapter(listForeign));
        Button leftBtn = (Button) mTimeView
                .findViewById(R.id.ok);
        leftBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The dialog is removed first; the wheel view stays readable because the listener
                // holds it.
                DialogUtils.removeDialog(ctx);
                // This local leftPosition hides the field of the same name, so the field is not
                // changed here.
                int leftPosition = wheelOne.getCurrentItem();
                // The wheel's adapter was built from listForeign, so the wheel index maps straight
                // to the same list element.
                foreign = listForeign.get(leftPosition);
                LFLogger.i("所选留学国家：" + foreign.toString());
                tvStudyAbroadCountry.setText(foreign.getForeignName());
            }

        });
        // Shown as a dialog anchored to the bottom of the screen.
        DialogUtils.showDialog(mTimeView, Gravity.BOTTOM, 1);
    }


    /**
     * 筛选出留学院校
     */
    @SuppressLint("InflateParams")
    private void panleForeignCollege(final List<College> collegeList) {
        // Uses the same single-wheel panel as the country picker, filled with the colleges passed
        // in.
        mTimeView = mInflater.inflate(R.layout.panel_wheelview_one, null);
        final WheelView wheelOne = (WheelView) mTimeView
                .findViewById(R.id.wheel_one);
        wheelOne.setVisibleItems(7);
        wheelOne.setCyclic(false);
        wheelOne.setAdapter(new CollegeWheelAdapter(collegeList));
        Button leftBtn = (Button) mTimeView
                .findViewById(R.id.ok);
        leftBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                DialogUtils.removeDialog(ctx);
                int leftPosition = wheelOne.getCurrentItem();
                // collegeList is the list captured when the picker opened, the same one the wheel
                // adapter shows.
                collegeForeign = collegeList.get(leftPosition);
                LFLogger.i("所选留学学校：" + collegeForeign.toString());
                tvStudyAbroadSchool.setText(collegeForeign.getCollegeName());
            }

        });
        DialogUtils.showDialog(mTimeView, Gravity.BOTTOM, 1);
    }

    /**
     * 筛选出出发地
     */
    private void panleSelectLeaveCity() {

        // The city wheel starts with the first province's cities, to match the province wheel's
        // initial position.
        listProvince = DBUtil.findProvinces(ctx);
        listCity = DBUtil.findCitys(ctx, listProvince.get(0).getProvinceCode());
        mTimeView = mInflater.inflate(R.layout.panel_wheelview_two, null);
        final WheelView wheelProvince = (WheelView) mTimeView.findViewById(R.id.wheel_left);
        wheelProvince.setVisibleItems(7);
        wheelProvince.setCyclic(false);
        wheelProvince.setAdapter(new ProvinceWheelAdapter(listProvince));
        wheelProvince.setCurrentItem(leftPosition);

        final WheelView wheelCity = (WheelView) mTimeView.findViewById(R.id.wheel_right);
        wheelCity.setVisibleItems(7);
        wheelCity.setCyclic(false);
        wheelCity.setAdapter(new CityWheelAdapter(listCity));
        wheelCity.setCurrentItem(rightPosition);

        // A province change reloads listCity and moves the city wheel to 0, so listCity always
        // matches what the city wheel shows, which the OK handler relies on.
        wheelProvince.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                listCity = DBUtil.findCitys(ctx, listProvince.get(newValue).getProvinceCode());
                wheelCity.setAdapter(new CityWheelAdapter(listCity));
                wheelCity.setCurrentItem(0);
            }
        });

        Button leftBtn = (Button) mTimeView
                .findViewById(R.id.ok);
        leftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Any exception here is printed and swallowed; if the lookup throws, cityLeave and
                // its label keep their previous values.
                try {
                    DialogUtils.removeDialog(ctx);
                    cityLeave = listCity.get(wheelCity.getCurrentItem());
                    tvStudyAbroadLeaveCity.setText(cityLeave.getCityName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        DialogUtils.showDialog(mTimeView, Gravity.BOTTOM, 1);
    }


    /**
     * Binds each post into item_study_together. Because rows are recycled, convert registers its
     * listeners again on every bind, each holding the post of that bind.
     */
    class StudyTogetherAdapter extends BaseQuickAdapter<StudyTogether, BaseViewHolder> {

        public StudyTogetherAdapter(int layoutResId, List<StudyTogether> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final StudyTogether studyTogether) {
            ImageLoaderUtils.loadRoundImg(mContext, studyTogether.getUserPic(), (ImageView) helper.getView(R.id.img_user_pic));
            helper.setText(R.id.text_user_name, studyTogether.getUserName());
            // createTime is split on the first space and only the part before it is shown, so a
            // date followed by a time shows just the date.
            helper.setText(R.id.text_add_time, String.format(getResources().getString(R.string.text_publish_time), studyTogether.getCreateTime().split(" ")[0]));

            helper.setText(R.id.tv_to_foreign, studyTogether.getToForeignName());
            helper.setText(R.id.tv_to_college, studyTogether.getToCollegeName());
            helper.setText(R.id.tv_discipline, studyTogether.getDiscipline());
            helper.setText(R.id.tv_departure_time, studyTogether.getDepartureTime());
            // Joining with an empty string passes these values to setText as Strings.
            helper.setText(R.id.tv_departure_city, "" + studyTogether.getDepartureCityName());
            helper.setText(R.id.tv_from_city, "" + studyTogether.getFromCityName());
            helper.setText(R.id.tv_from_college, "" + studyTogether.getFromCollegeName());
            // Gender 0 shows the female icon; any other value shows the male icon.
            if (studyTogether.getUserGender() == 0) {
                helper.setImageResource(R.id.img_user_sex, R.drawable.sex_female);
            } else {
                helper.setImageResource(R.id.img_user_sex, R.drawable.sex_male);
            }

            // Any isFollow above 0 counts as followed.
            if (studyTogether.getIsFollow() > 0) {
                helper.setText(R.id.tv_is_follow, "已关注");
                helper.setImageResource(R.id.iv_is_follow,R.drawable.svg_ic_attention_h);
            } else {
                helper.setText(R.id.tv_is_follow, "关注TA");
                helper.setImageResource(R.id.iv_is_follow,R.drawable.svg_ic_attention);
            }

            // Row tap: nothing happens with no logged-in user; the user's own post opens the
            // modify screen with the post as an extra; a blacklisted user gets a tip instead.
            helper.getView(R.id.layout_view).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() == null) {
                        return;
                    }
                    if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId() == studyTogether.getUserId()) {
                        Intent i = new Intent(ctx, StudyAbroadModifyActivity.class);
                        i.putExtra("studyTogether", studyTogether);
                        startActivity(i);
                    } else if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getIsInBlackList() == 1) {
                        SnackbarUtils.ShortSnackbar(layoutView, getString(R.string.tip_blacklist), 3).show();
                    }
                }
            });


            // Follow controls are hidden on the user's own posts and shown on others; with no
            // logged-in user their visibility is left as it is.
            if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                if (studyTogether.getUserId() == LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId()) {
                    helper.setVisible(R.id.tv_is_follow, false);
                    helper.setVisible(R.id.iv_is_follow, false);
                } else {
                    helper.setVisible(R.id.tv_is_follow, true);
                    helper.setVisible(R.id.iv_is_follow, true);
                }
            }

            helper.getView(R.id.img_user_pic).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Avatar tap opens the author's profile only when a user is logged in and the
                    // post is someone else's.
                    if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null && studyTogether.getUserId() != LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId()) {
                        Intent i = new Intent(ctx, PersonalCenterOtherActivity.class);
                        i.putExtra("otherUserId", studyTogether.getUserId());
                        startActivity(i);
                    }
                }
            });


            // Follow tap: it is ignored with no logged-in user, and a snackbar refuses it on the
            // user's own post; otherwise it calls followStudyTogether.
            helper.getView(R.id.iv_is_follow).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() == null) {
                        return;
                    }
                    if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId() == studyTogether.getUserId()) {
                        SnackbarUtils.ShortSnackbar(layoutView,
                                "不能关注自己哦", 3).show();
                    } else {
                        followStudyTogether(LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId(), helper, studyTogether);
                    }
                }
            });

            // On each bind the author's id, email, name, picture and chat id are written to a
            // local table; any failure is logged and does not affect the row.
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        UserInfoForEM userInfoForEM = new UserInfoForEM();
                        userInfoForEM.setUserId(studyTogether.getUserId());
                        userInfoForEM.setUserEmail(studyTogether.getEmail());
                        userInfoForEM.setNickName(studyTogether.getUserName());
                        userInfoForEM.setUserHeadPhoto(studyTogether.getUserPic());
                        userInfoForEM.setEaseMobCharId(studyTogether.getEmChatId());
                        userInfoForEM.setEaseMobPassword("<EASEMOB_PASSWORD>");
                        DBUtil.addUserInfoForEMToTalbe(ctx, userInfoForEM);
                    } catch (Exception e) {
                        LFLogger.e(e.toString());
                    }
                }
            });
        }
    }

    /**
     * 获取留学同行数据
     */
    public void getStudyTogetherList(final boolean isRefresh, int toForeign, int toCollege, int departureCity) {
        // The codes are sent as strings, so an unchosen condition goes out as "0". currentIndex is
        // read when the request is built.
        RetrofitInterImplApi.getStudyTogetherListByFilte(ctx, "" + toForeign,
                "" + toCollege, "" + departureCity,
                currentIndex, currentSize, new RetrofitRespListener() {
                    @Override
                    public void onNext(String s) {
                        getStudyTogetherList = new GetStudyTogetherList(s);
                        // The parsed response is applied inside runOnUiThread, so the views change
                        // on the main thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                tvTopTitleRight.setText("重置");
                                // Any response, even a failed one, hides the filter form and shows
                                // the result list.
                                rlStSearch.setVisibility(View.GONE);
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);

                                if (getStudyTogetherList.isResultSuccess()) {

                                    // The page counter only moves forward on success, so a failed
                                    // load-more asks for the same page again.
                                    studyTogetherList = getStudyTogetherList.getStudyTogetherList();
                                    currentIndex += 1;
                                    if (isRefresh) {
                                        // A refresh with rows replaces the list and turns
                                        // load-more back on, since onRefresh switched it off; a
                                        // refresh with no rows shows notDataView.
                                        if (studyTogetherList.size() > 0) {
                                            studyTogetherAdapter.setNewData(studyTogetherList);
                                            studyTogetherAdapter.setEnableLoadMore(true);
                                        } else {
                                            studyTogetherAdapter.setNewData(null);
                                            studyTogetherAdapter.setEmptyView(notDataView);
                                        }
                                    } else {
                                        // A later page with rows is appended; an empty one marks
                                        // the end of the data and stops further load-more
                                        // requests.
                                        if (studyTogetherList.size() > 0) {
                                            studyTogetherAdapter.addData(studyTogetherList);
                                            studyTogetherAdapter.setEnableLoadMore(true);
                                        } else {
                                            studyTogetherAdapter.loadMoreEnd(true);
                                            studyTogetherAdapter.setEnableLoadMore(false);
                                        }
                                        // Called for every later page, whether or not it had rows,
                                        // so the footer leaves its loading state.
                                        studyTogetherAdapter.loadMoreComplete();
                                    }
                                    // Stops the pull-to-refresh spinner after both refreshes and
                                    // later pages.
                                    mSwipeRefreshLayout.setRefreshing(false);

                                } else {
                                    onLoadFailed(isRefresh, getStudyTogetherList.getResultMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String s) {
                        // A request error takes the same failure path as a response that reports
                        // failure.
                        onLoadFailed(isRefresh, s);
                    }
                });
    }

    /** A failed refresh shows the error view; a failed later page keeps the rows and marks the footer. */
    private void onLoadFailed(boolean isRefresh, String msg) {
        if (isRefresh) {
            studyTogetherAdapter.setNewData(null);
            studyTogetherAdapter.setEmptyView(errorView);
        } else {
            studyTogetherAdapter.loadMoreFail();
        }
        // The spinner stops and the message shows in both cases.
        mSwipeRefreshLayout.setRefreshing(false);
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first back-key event finishes the activity; repeat events from a held
                // key go to the superclass.
                if (event.getRepeatCount() == 0) {
                    finish();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All four lists are emptied when the activity is destroyed.
        CollectionUtils.clearList(studyTogetherList);
        CollectionUtils.clearList(listProvince);
        CollectionUtils.clearList(listCity);
        CollectionUtils.clearList(listForeign);
    }
}
