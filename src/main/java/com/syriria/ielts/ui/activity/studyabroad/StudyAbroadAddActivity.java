/*
 * Collects the fields of a study-together post and submits them. Each form row either starts a
 * picker screen for a result or opens a date wheel. onClick starts each picker with its own
 * request code, and onActivityResult matches that code, stores the returned object in a field and
 * shows its name. Publishing runs checkAddInfo first and only calls addStudyTogether once all
 * fields are set. On a successful reply it posts an event and closes one second later. The college
 * row depends on the chosen country, which must be picked first.
 */
package com.syriria.ielts.ui.activity.studyabroad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.widgets.wheelview.WheelUtil;
import com.melvetix.widgets.wheelview.WheelView;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.City;
import com.syriria.ielts.data.model.College;
import com.syriria.ielts.data.model.Foreign;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.StudyTogetherEvent;
import com.syriria.ielts.network.protocol.api.AddStudyTogether;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BaseActivity;

import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class StudyAbroadAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The activity itself as context, used to build child intents and handed to the network call
     * and the date wheel.
     */
    private Context ctx = this;
    /**
     * Holds the parsed reply of the latest submission; written in onNext and read right after on
     * the UI thread.
     */
    AddStudyTogether addStudyTogether;

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.top_title_right_textview)
    TextView tvTopTitleRight;
    @BindView(R.id.rl_to_foreign)
    RelativeLayout rlToForeign;
    @BindView(R.id.rl_to_college)
    RelativeLayout rlToCollege;
    @BindView(R.id.rl_discipline)
    RelativeLayout rlDiscipline;
    @BindView(R.id.rl_departure_time)
    RelativeLayout rlDepartureTime;
    @BindView(R.id.rl_departure_city)
    RelativeLayout rlDepartureCity;
    @BindView(R.id.rl_from_city)
    RelativeLayout rlFromCity;
    @BindView(R.id.rl_from_college)
    RelativeLayout rlFromCollege;
    @BindView(R.id.tv_to_foreign)
    TextView tvToForeign;
    @BindView(R.id.tv_to_college)
    TextView tvToCollege;
    @BindView(R.id.tv_discipline)
    TextView tvDiscipline;
    @BindView(R.id.tv_departure_time)
    TextView tvDepartureTime;
    @BindView(R.id.tv_departure_city)
    TextView tvDepartureCity;
    @BindView(R.id.tv_from_city)
    TextView tvFromCity;
    @BindView(R.id.tv_from_college)
    TextView tvFromCollege;
    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    /**
     * Picker results; each stays null until its screen returns RESULT_OK, and checkAddInfo refuses
     * to publish while any of them is null.
     */
    private City departureCity;
    private City fromCity;
    private College fromCollege;
    private Foreign toForeign;
    private College toCollege;
    /**
     * Free-text major from the specialty screen, also sent back to that screen as its current
     * content so editing starts from it.
     */
    private String discipline;
    private String departureTime;

    /**
     * The latest inflated date panel; replaced on every call to panleSelectLeaveTime.
     */
    private View mTimeView = null;
    /**
     * Assigned in setDatas, so panleSelectLeaveTime depends on setDatas having run before any row
     * is tapped.
     */
    public LayoutInflater mInflater;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The layout must be set before bind, because bind looks up the annotated views inside it.
        setContentView(R.layout.act_study_together_add);
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText("结伴留学");
        tvTopTitleRight.setText("发表");
        tvTopTitleRight.setVisibility(View.VISIBLE);
        mInflater = LayoutInflater.from(this);
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        tvTopTitleRight.setOnClickListener(this);

        rlToForeign.setOnClickListener(this);
        rlToCollege.setOnClickListener(this);
        rlDiscipline.setOnClickListener(this);
        rlDepartureTime.setOnClickListener(this);
        rlDepartureCity.setOnClickListener(this);
        rlFromCity.setOnClickListener(this);
        rlFromCollege.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click is handled only when CommonUtils.isViewFastDoubelClicked returns false for that
        // view; this applies to publish and to every row.
        if (!CommonUtils.isViewFastDoubelClicked(v)) {
            switch (v.getId()) {
                case R.id.top_title_left_img:
                    finish();
                    break;
                case R.id.top_title_right_textview:
                    // Every getter here reads a field that checkAddInfo has just found non-null.
                    // The time is sent as the label text, the same text panleSelectLeaveTime
                    // splits on hyphens.
                    if (checkAddInfo()) {
                        addStudyTogether(LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo(),
                                toForeign.getForeignCode(), toCollege.getCollegeCode(), discipline,
                                tvDepartureTime.getText().toString(), departureCity.getCityCode(), fromCity.getCityCode(),
                                fromCollege.getCollegeCode());
                    }
                    break;

                case R.id.rl_to_foreign:
                    Intent intent = new Intent(ctx, ForeignListActivity.class);
                    startActivityForResult(intent, RESULT_TO_FOREIGN);
                    break;
                case R.id.rl_to_college:
                    // The college list is requested with the country code, so without a chosen
                    // country only a snackbar is shown and no screen starts.
                    if (toForeign == null) {
                        SnackbarUtils.ShortSnackbar(layoutView, "请先选择留学国家", 3).show();
                    } else {
                        intent = new Intent(ctx, CollegeListActivity.class);
                        // CollegeListActivity receives type, tip and code extras, where code
                        // carries the chosen country's code.
                        intent.putExtra("type", 0);
                        intent.putExtra("tip", "留学院校");
                        intent.putExtra("code", toForeign.getForeignCode());
                        startActivityForResult(intent, RESULT_TO_COLLEGE);
                    }
                    break;

                case R.id.rl_discipline:
                    // The current discipline goes in as the editable content, and the reply comes
                    // back under the same modity_content key that onActivityResult reads.
                    intoActivity("留学专业", discipline, RESULT_SPECIALTY, StudyAbroadSpecialtyAddActivity.class);
                    break;
                case R.id.rl_departure_time:
                    panleSelectLeaveTime();
                    break;
                case R.id.rl_departure_city:
                    // The three province-list rows open the same screen. They differ only in the
                    // type extra (0, 1 or 3) and in request code, which is how onActivityResult
                    // tells their replies apart.
                    intent = new Intent(ctx, ProvinceListActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("tip", "出发城市");
                    startActivityForResult(intent, RESULT_DEPARTURE_CITY);
                    break;
                case R.id.rl_from_city:
                    intent = new Intent(ctx, ProvinceListActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("tip", "常居城市");
                    startActivityForResult(intent, RESULT_FROM_CITY);
                    break;
                case R.id.rl_from_college:
                    intent = new Intent(ctx, ProvinceListActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("tip", "国内院校");
                    startActivityForResult(intent, RESULT_FROM_COLLEGE);
                    break;
            }
        }
    }

    /**
     * One request code per picker row; they must stay distinct because onActivityResult dispatches
     * on them.
     */
    public static final int RESULT_TO_FOREIGN = 3001;
    public static final int RESULT_TO_COLLEGE = 3002;
    public static final int RESULT_SPECIALTY = 3003;
    public static final int RESULT_DEPARTURE_CITY = 3004;
    public static final int RESULT_FROM_CITY = 3005;

    public static final int RESULT_FROM_COLLEGE = 3006;

    /**
     * Starts cla for a result, passing the hint and current text under the modity_hint and
     * modity_content keys.
     */
    private void intoActivity(String hint, String modifyContetnt, int result, Class cla) {
        Intent intent = new Intent(ctx, cla);
        intent.putExtra("modity_hint", hint);
        intent.putExtra("modity_content", modifyContetnt);
        startActivityForResult(intent, result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed child screen leaves every selection and label unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_TO_FOREIGN:
                    Foreign toForeignNew = (Foreign) data.getSerializableExtra("toForeign");
                    // If the returned country is not the same object as the held one, the earlier
                    // college and its label are reset. This stops a college picked under another
                    // country from being submitted.
                    if (toForeign != toForeignNew) {
                        toCollege = null;
                        tvToCollege.setText("点击选择");
                    }
                    toForeign = toForeignNew;
                    tvToForeign.setText(toForeign.getForeignName());
                    break;
                case RESULT_TO_COLLEGE:
                    // Each case reads its own extra key, which must match the key the matching
                    // picker puts in its result intent.
                    toCollege = (College) data.getSerializableExtra("toCollege");
                    tvToCollege.setText(toCollege.getCollegeName());
                    break;
                case RESULT_SPECIALTY:
                    discipline = data.getStringExtra("modity_content");
                    tvDiscipline.setText(discipline);
                    break;
                case RESULT_DEPARTURE_CITY:
                    departureCity = (City) data.getSerializableExtra("departureCity");
                    tvDepartureCity.setText(departureCity.getCityName());
                    break;
                case RESULT_FROM_CITY:
                    fromCity = (City) data.getSerializableExtra("fromCity");
                    tvFromCity.setText(fromCity.getCityName());
                    break;
                case RESULT_FROM_COLLEGE:
                    fromCollege = (College) data.getSerializableExtra("fromCollege");
                    tvFromCollege.setText(fromCollege.getCollegeName());
                    break;
            }
        }
    }

    /**
     * Checks the seven fields in form order and stops at the first missing one, showing a single
     * snackbar and returning false. It returns true only when all are set. The departure time
     * counts as missing when its label is empty or still shows the placeholder text.
     */
    private boolean checkAddInfo() {
        if (toForeign == null) {
            SnackbarUtils.ShortSnackbar(layoutView, "留学国家还未选择", 3).show();
        } else if (toCollege == null) {
            SnackbarUtils.ShortSnackbar(layoutView, "留学院校还未选择", 3).show();
        } else if (TextUtils.isEmpty(discipline)) {
            SnackbarUtils.ShortSnackbar(layoutView, "留学专业还未填写", 3).show();
        } else if (TextUtils.isEmpty(tvDepartureTime.getText().toString()) || "点击选择".equals(tvDepartureTime.getText().toString())) {
            SnackbarUtils.ShortSnackbar(layoutView, "出发时间还未选择", 3).show();
        } else if (departureCity == null) {
            SnackbarUtils.ShortSnackbar(layoutView, "出发城市还未选择", 3).show();
        } else if (fromCity == null) {
            SnackbarUtils.ShortSnackbar(layoutView, "常居城市还未选择", 3).show();
        } else if (fromCollege == null) {
            SnackbarUtils.ShortSnackbar(layoutView, "国内院校还未选择", 3).show();
        } else
            return true;
        return false;
    }

    /**
     * Opens the date wheel with a starting date. If the label already holds a chosen date in
     * year-month-day form, the date is split on hyphens into three integers. If the label is empty
     * or shows the placeholder, the wheel starts at today.
     */
    private void panleSelectLeaveTime() {
        int y;
        int m;
        int d;
        Calendar c = Calendar.getInstance();
        String selectedStr = tvDepartureTime.getText().toString();
        if (!TextUtils.isEmpty(selectedStr) && !"点击选择".equals(selectedStr)) {
            String[] strs = selectedStr.split("-");
            y = Integer.valueOf(strs[0]);
            m = Integer.valueOf(strs[1]);
            d = Integer.valueOf(strs[2]);
        } else {
            y = c.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so one is added to match the one-based month parsed
            // from the label.
            m = c.get(Calendar.MONTH) + 1;
            d = c.get(Calendar.DAY_OF_MONTH);
        }
        mTimeView = mInflater.inflate(R.layout.panel_wheelview_time_picker_choose, null);
        WheelView year = (WheelView) mTimeView.findViewById(R.id.year);
        WheelView month = (WheelView) mTimeView.findViewById(R.id.month);
        WheelView day = (WheelView) mTimeView.findViewById(R.id.day);
        Button ok = (Button) mTimeView.findViewById(R.id.ok);
        // tvDepartureTime is handed to WheelUtil, and nothing else in this class sets that label.
        // So the chosen date reaches checkAddInfo and the request only through it.
        WheelUtil.initWheelDatePicker(ctx, mTimeView, tvDepartureTime,
                year, month, day, ok, null, y, m, d, c.get(Calendar.YEAR), 5, false);
    }

    /**
     * Builds a form map of string values by concatenating each argument with an empty string. It
     * adds the user's id and gender plus a fixed method and channel, then posts the map through
     * RetrofitInterImplApi.
     */
    private void addStudyTogether(UserInfo userInfo, int toForeignCode, int toCollegeCode, String discipline
            , String departureTime, int departureCityCode, int fromCityCode, int fromCollegeCode) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("method", "save");
        map.put("userId", "" + userInfo.getUserId());
        map.put("toForeign", "" + toForeignCode);
        map.put("toCollege", "" + toCollegeCode);
        map.put("discipline", "" + discipline);
        map.put("departureTime", "" + departureTime);
        map.put("departureCity", "" + departureCityCode);
        map.put("fromCity", "" + fromCityCode);
        map.put("fromCollege", "" + fromCollegeCode);
        map.put("gender", "" + userInfo.getGender());
        map.put("channel", "android");
        RetrofitInterImplApi.addStudyTogether(ctx, map, new RetrofitRespListener() {
            @Override
            public void onNext(String data) {
                // The reply is parsed in the callback, and all view work is then moved onto the UI
                // thread with runOnUiThread.
                addStudyTogether = new AddStudyTogether(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (addStudyTogether.isResultSuccess()) {
                            SnackbarUtils.ShortSnackbar(layoutView, "信息添加成功", 1).show();
                            // After a 1000 ms delay the add event is posted for subscribers and
                            // then the screen finishes; the success snackbar stays visible during
                            // that delay.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    EventBusUtils.post(new StudyTogetherEvent(StudyTogetherEvent.STUDY_TOGETHER_ADD_SUCC));
                                    finish();
                                }
                            }, 1000);
                        } else {
                            SnackbarUtils.ShortSnackbar(layoutView, "信息添加失败", 3).show();
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                // The listener's error message is shown unchanged.
                SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back-key press closes the screen; repeated events and all
        // other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private Comparator mComparator = new Comparator<College>() {
        @Override
        public int compare(College collegeFirst, College collegeSecond) {
            return collegeFirst.getCollegeNameSpell().compareTo(collegeSecond.getCollegeNameSpell());
        }
    };

}
