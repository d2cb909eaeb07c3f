/*
 * Lets the user edit an existing study-together record and send the changes to the server.
 * initViews reads the StudyTogether passed in the launching Intent and uses it to fill the
 * selection fields (country, college, discipline, cities, domestic college) and their labels. Each
 * row click opens a picker screen with startActivityForResult, and onActivityResult writes the
 * returned object back into the matching field and label. The departure time has no field of its
 * own: the wheel picker writes it into tvDepartureTime, and that text is what gets checked and
 * sent. Tapping the title-bar button runs checkAddInfo and, if it passes, sends every code in one
 * update request; on success a StudyTogetherEvent is posted and the screen closes after one
 * second.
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
import com.syriria.ielts.data.model.StudyTogether;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.StudyTogetherEvent;
import com.syriria.ielts.network.protocol.api.UpdateStudyTogether;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BaseActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户修改结伴留学
 */

public class StudyAbroadModifyActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The activity itself, used as the Context for Intents, the wheel picker and the network call.
     */
    private Context ctx = this;

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.top_title_right_textview)
    TextView tvTopTitleRight;

    @BindView(R.id.rl_to_foreign) RelativeLayout rlToForeign;
    @BindView(R.id.rl_to_college) RelativeLayout rlToCollege;
    @BindView(R.id.rl_discipline) RelativeLayout rlDiscipline;
    @BindView(R.id.rl_departure_time) RelativeLayout rlDepartureTime;
    @BindView(R.id.rl_departure_city) RelativeLayout rlDepartureCity;
    @BindView(R.id.rl_from_city) RelativeLayout rlFromCity;
    @BindView(R.id.rl_from_college) RelativeLayout rlFromCollege;

    @BindView(R.id.tv_to_foreign) TextView tvToForeign;
    @BindView(R.id.tv_to_college) TextView tvToCollege;
    @BindView(R.id.tv_discipline) TextView tvDiscipline;
    @BindView(R.id.tv_departure_time) TextView tvDepartureTime;
    @BindView(R.id.tv_departure_city) TextView tvDepartureCity;
    @BindView(R.id.tv_from_city) TextView tvFromCity;
    @BindView(R.id.tv_from_college) TextView tvFromCollege;
    @BindView(R.id.layout_view) LinearLayout layoutView;

    /**
     * The record being edited, taken from the launching Intent; its id becomes "stId" in the
     * update request.
     */
    private StudyTogether studyTogether;    //结伴留学信息
    private Foreign toForeign;  //留学国家
    /**
     * onActivityResult can set this back to null after a country pick, and checkAddInfo then
     * reports the college as missing.
     */
    private College toCollege;  //留学学校
    private String discipline;  //留学专业
    private City departureCity; //出发城市
    private City fromCity;  //常居城市
    private College fromCollege; //国内院校


    /**
     * Passed as request codes to startActivityForResult and matched again in onActivityResult, so
     * each value must stay distinct.
     */
    public final static int RESULT_TO_FOREIGN      = 3001;  //要去的国家
    public final static int RESULT_TO_COLLEGE      = 3002;  //要去的院校
    public final static int RESULT_SPECIALTY       = 3003;  //要去的专业
    public final static int RESULT_DEPARTURE_CITY  = 3004;  //出发的城市
    public final static int RESULT_FROM_CITY       = 3005;  //常居的城市
    public final static int RESULT_FROM_COLLEGE    = 3006;  //国内的院校
    /**
     * Created in setDatas and used only by panleSelectLeaveTime, so it must exist before the
     * departure-time row is tapped.
     */
    public LayoutInflater mInflater;
    /**
     * Holds the most recently inflated picker layout; each opening of the picker replaces it.
     */
    private View mTimeView = null;

    // 更新结伴留学信息
    UpdateStudyTogether updateStudyTogether;

    /**
     * Needs the "studyTogether" extra, and every name getter plus getDepartureTime must return
     * non-null because each result is trimmed for its label.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_study_together_add);
        ButterKnife.bind(this);
        //获取数据
        studyTogether = (StudyTogether) getIntent().getSerializableExtra("studyTogether");
        // Wrapping the stored codes and names in the same model types the pickers return lets
        // onClick and onActivityResult treat loaded and newly picked values alike.
        toForeign = new Foreign(studyTogether.getToForeignCode(),studyTogether.getToForeignName());
        toCollege = new College(studyTogether.getToCollegeCode(),studyTogether.getToCollegeName());
        discipline = studyTogether.getDiscipline();
        departureCity = new City(studyTogether.getDepartureCityCode(),studyTogether.getDepartureCityName());
        fromCity = new City(studyTogether.getFromCityCode(),studyTogether.getFromCityName());
        fromCollege = new College(studyTogether.getFromCollegeCode(),studyTogether.getFromCollegeName());
        tvToForeign.setText(studyTogether.getToForeignName().trim());
        tvToCollege.setText(studyTogether.getToCollegeName().trim());
        tvDiscipline.setText(studyTogether.getDiscipline().trim());
        // The time is kept only as label text; later reads take it from this TextView.
        tvDepartureTime.setText(studyTogether.getDepartureTime().trim());
        tvDepartureCity.setText(studyTogether.getDepartureCityName().trim());
        tvFromCity.setText(studyTogether.getFromCityName().trim());
        tvFromCollege.setText(studyTogether.getFromCollegeName().trim());

    }

    /**
     * Sets the title texts, shows the right-hand button as the submit action and creates the
     * inflater for the time picker.
     */
    @Override
    protected void setDatas() {
        topTitleTextview.setText("结伴留学");
        tvTopTitleRight.setText("更新");
        tvTopTitleRight.setVisibility(View.VISIBLE);
        mInflater = LayoutInflater.from(this);
    }

    @Override
    protected void setListeners() {
        // All seven rows and both title-bar views send their clicks to onClick, which tells them
        // apart by view id.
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
    public void onClick(View view) {
        //如果是快速点击的话，直接退出，否则执行业务逻辑
        if (CommonUtils.isViewFastDoubelClicked(view)){
            return;
        }
        switch (view.getId()){
            case R.id.top_title_left_img://返回
                finish();
                break;
            case R.id.top_title_right_textview:    //提交
                // Only codes are sent, never display names; the departure time is the label text,
                // in the same dash-separated form the picker reads.
                if (checkAddInfo()) {
                    updateStudyTogether(LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo(),
                            toForeign.getForeignCode(),
                            toCollege.getCollegeCode(),
                            discipline,
                            tvDepartureTime.getText().toString(),
                            departureCity.getCityCode(),
                            fromCity.getCityCode(),
                            fromCollege.getCollegeCode());
                }

                break;
            case R.id.rl_to_foreign: //留学国家
                Intent intent = new Intent(ctx, ForeignListActivity.class);
                startActivityForResult(intent, RESULT_TO_FOREIGN);
                break;
            case R.id.rl_to_college: //留学院校
                // The college list is opened with the chosen country's code under "code", so a
                // country must be chosen first.
                if (toForeign == null) {
                    SnackbarUtils.ShortSnackbar(layoutView,"请先选择留学国家",3).show();
                }else{
                    Intent intent2 = new Intent(ctx, CollegeListActivity.class);
                    intent2.putExtra("type",0);
                    intent2.putExtra("tip","留学院校");
                    intent2.putExtra("code",toForeign.getForeignCode());
                    startActivityForResult(intent2, RESULT_TO_COLLEGE);
                }
                break;
            case R.id.rl_discipline:    //留学专业
                // The current discipline goes in as the editor's starting text; the edited text
                // returns under "modity_content".
                intoActivity("留学专业", discipline, RESULT_SPECIALTY, StudyAbroadSpecialtyAddActivity.class);
                break;
            case R.id.rl_departure_time: //出发时间
                panleSelectLeaveTime();
                break;
            case R.id.rl_departure_city: //出发城市
                // The departure-city, home-city and domestic-college rows all open
                // ProvinceListActivity and are told apart by "type" (0, 1, 3) and the request
                // code. Each result comes back under its own key, e.g. "departureCity".
                Intent intent3 = new Intent(ctx, ProvinceListActivity.class);
                intent3.putExtra("type",0);
                intent3.putExtra("tip","出发城市");
                startActivityForResult(intent3, RESULT_DEPARTURE_CITY);
                break;
            case R.id.rl_from_city: //常居城市
                Intent intent4 = new Intent(ctx, ProvinceListActivity.class);
                intent4.putExtra("type",1);
                intent4.putExtra("tip","常居城市");
                startActivityForResult(intent4, RESULT_FROM_CITY);
                break;
            case R.id.rl_from_college: //国内院校
                Intent intent5 = new Intent(ctx, ProvinceListActivity.class);
                intent5.putExtra("type",3);
                intent5.putExtra("tip","国内院校");
                startActivityForResult(intent5, RESULT_FROM_COLLEGE);
                break;
        }
    }

    /**
     * 跳转到新页面
     *
     * @param modifyHint 标题
     */
    private void intoActivity(String modifyHint, String modifyContetnt, int requestCode, Class cla) {
        // "modity_hint" carries the screen title and "modity_content" the starting text;
        // onActivityResult reads the reply from that same content key.
        Intent intent = new Intent(ctx, cla);
        intent.putExtra("modity_hint",modifyHint);   //标题
        intent.putExtra("modity_content",modifyContetnt); //编辑框初始值
        startActivityForResult(intent, requestCode);
    }

    /**
     * Cancelled results are ignored, so leaving a picker with back keeps the earlier value. Each
     * case reads a fixed extra key, casts it to the model type and updates both the field and its
     * label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case RESULT_TO_FOREIGN:   //选择了留学国家
                    //重置下一级别的数据
                    Foreign toForeign1 = (Foreign) intent.getSerializableExtra("toForeign");
                    if (toForeign != toForeign1) {
                        this.toCollege = null;
                        tvToCollege.setText("点击选择");
                    }
                    // Assigned before the label is set because the label is read from this field.
                    this.toForeign = toForeign1;
                    tvToForeign.setText(toForeign.getForeignName());
                    break;
                case RESULT_TO_COLLEGE: //选择了留学院校
                    this.toCollege = (College) intent.getSerializableExtra("toCollege");
                    tvToCollege.setText(toCollege.getCollegeName());
                    break;
                case RESULT_SPECIALTY:   //选择了留学专业
                    // The specialty editor returns its text under the same key intoActivity used
                    // to send it.
                    this.discipline = intent.getStringExtra("modity_content");
                    tvDiscipline.setText(discipline);
                    break;
                case RESULT_DEPARTURE_CITY: //选择了出发城市
                    this.departureCity = (City) intent.getSerializableExtra("departureCity");
                    tvDepartureCity.setText(departureCity.getCityName());
                    break;
                case RESULT_FROM_CITY:  //选择了常居城市
                    this.fromCity = (City) intent.getSerializableExtra("fromCity");
                    tvFromCity.setText(fromCity.getCityName());
                    break;
                case RESULT_FROM_COLLEGE:   //选择了国内院校
                    this.fromCollege =(College) intent.getSerializableExtra("fromCollege");
                    tvFromCollege.setText(fromCollege.getCollegeName());
                    break;
            }
        }
    }

    /**
     * 检查信息填写是否完整
     */
    private boolean checkAddInfo(){
        // Checks follow the form's order and show only the first missing item, so a form missing
        // both country and city reports only the country. The method returns true only when every
        // check passes. For the time, both empty text and the "点击选择" placeholder count as unset.
        if (toForeign == null){
            SnackbarUtils.ShortSnackbar(layoutView,"留学国家还未选择",3).show();
        }else if (toCollege == null){
            SnackbarUtils.ShortSnackbar(layoutView,"留学院校还未选择",3).show();
        }else if (TextUtils.isEmpty(discipline)){
            SnackbarUtils.ShortSnackbar(layoutView,"留学专业还未填写",3).show();
        }else if (TextUtils.isEmpty(tvDepartureTime.getText().toString()) || "点击选择".equals(tvDepartureTime.getText().toString())){
            SnackbarUtils.ShortSnackbar(layoutView,"出发时间还未选择",3).show();
        }else if (departureCity == null){
            SnackbarUtils.ShortSnackbar(layoutView,"出发城市还未选择",3).show();
        }else if (fromCity == null){
            SnackbarUtils.ShortSnackbar(layoutView,"常居城市还未选择",3).show();
        }else if (fromCollege == null){
            SnackbarUtils.ShortSnackbar(layoutView,"国内院校还未选择",3).show();
        }else {
            return true;
        }
        return false;
    }

    /**
     * 滚轮选择器
     */
    private void panleSelectLeaveTime() {
        //1.获取时间.年月日
        String time = tvDepartureTime.getText().toString();
        // Supplies the default date and also the current year that is handed to the picker.
        Calendar calendar = Calendar.getInstance();
        final int year;
        final int month;
        final int day;
        // Saved text is read as three dash-separated numbers, year-month-day, so split("-") must
        // give at least three parts.
        if (!TextUtils.isEmpty(time) && !"点击选择".equals(time)) {
            //3.1 按照日期规定作为该滚轮选择控件的默认显示.
            String[] divider = time.split("-");
            year = Integer.valueOf(divider[0]);
            month = Integer.valueOf(divider[1]);
            day = Integer.valueOf(divider[2]);
        } else {
            //3.2 以系统当前日期作为该滚轮选择控件的默认显示.
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so adding 1 gives the same 1 to 12 range as the
            // parsed text, e.g. 2 becomes 3 for March.
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        //2.创建布局
        mTimeView = mInflater.inflate(R.layout.panel_wheelview_time_picker_choose,null);
        WheelView mWvYear = (WheelView) mTimeView.findViewById(R.id.year);
        WheelView mWvMonth = (WheelView) mTimeView.findViewById(R.id.month);
        WheelView mWvDay = (WheelView) mTimeView.findViewById(R.id.day);
        Button btOk = (Button) mTimeView.findViewById(R.id.ok);
        // tvDepartureTime is passed as the target label, which is how the chosen date reaches the
        // form without a field of its own.
        WheelUtil.initWheelDatePicker(ctx,mTimeView,tvDepartureTime,
                mWvYear,mWvMonth,mWvDay,btOk,null,year,month,day,calendar.get(Calendar.YEAR),5,false);
    }

    /**
     * 更新我的结伴留学
     *
     * @param userInfo  用户信息
     * @param toForeignCode 留学国家代码
     * @param toCollegeCode 留学院校代码
     * @param discipline    留学专业
     * @param departureTime 出发时间
     * @param departureCityCode 出发城市代码
     * @param fromCityCode     常居城市代码
     * @param fromCollegeCode   国内院校代码
     */
    private void updateStudyTogether(UserInfo userInfo,int toForeignCode, int toCollegeCode, String discipline,
                                     String departureTime, int departureCityCode,
                                     int fromCityCode, int fromCollegeCode) {
        //请求数据
        Map<String,String > map = new HashMap<>();
        // Every value is sent as a string; "method" and "stId" pick the operation and the record,
        // and the rest carry the codes shown on the form.
        map.put("method","update");
        map.put("stId", studyTogether.getId()+"");
        map.put("userId", userInfo.getUserId()+"");
        map.put("toForeign",toForeignCode+"");
        map.put("toCollege",toCollegeCode+"");
        map.put("discipline",discipline+"");
        map.put("departureTime",departureTime+"");
        map.put("departureCity",departureCityCode+"");
        map.put("fromCity", fromCityCode+"");
        map.put("fromCollege",fromCollegeCode + "");
        RetrofitInterImplApi.updateStudyTogether(ctx, map, new RetrofitRespListener() {
            @Override
            public void onNext(String response) {
                // The reply is parsed here, then the UI work is wrapped in runOnUiThread so it
                // runs on the main thread whichever thread delivers onNext.
                updateStudyTogether = new UpdateStudyTogether(response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (updateStudyTogether.isResultSuccess()){
                            SnackbarUtils.ShortSnackbar(layoutView,"信息更新成功",1).show();
                            //信息更新成功，1s后返回
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBusUtils.post(new StudyTogetherEvent(StudyTogetherEvent.STUDY_TOGETHER_UPDATE_SUCC));
                                    finish();
                                }
                            },1000);
                        }else {
                            SnackbarUtils.ShortSnackbar(layoutView,"信息更新失败",3).show();
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                // The error text from the network layer is shown as it arrives.
                SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();

            }
        });
    }



    /**************************************
     *        监听按键事件（键盘）           *
     **************************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event closes the screen; repeat events from a held key go on to
        // the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



}
