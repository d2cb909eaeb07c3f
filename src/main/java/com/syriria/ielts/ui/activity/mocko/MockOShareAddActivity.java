/*
 * Lets the user add a speaking exam share: pick a test center, enter a room number, fill in text
 * for Part 1, Part 2 and Part 3, and submit it to the server. The three part editors are
 * separately inflated layouts shown through a ViewPager. A RadioGroup stays in step with the pager
 * both ways: checking a button moves the pager, and swiping the pager checks the matching button.
 * The chosen test center comes back through onActivityResult and sets testCenterId, which
 * checkShareInfo requires before addMockOShare sends the request. After a successful add, an event
 * is posted, the form is cleared and the screen finishes.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.NetworkUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.StringUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.TestCenter;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.MockOEvent;
import com.syriria.ielts.network.protocol.api.AddMockOShare;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:口语考试分享添加界面.
 */
@SuppressLint("InflateParams")
public class MockOShareAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 供Part 1所使用的布局
     * */
    private View view1;
    /**
     * 供Part 2所使用的布局
     * */
    private View view2;
    /**
     * 供Part 3所使用的布局
     * */
    private View view3;
    /**
     * Part1使用的布局讯息框
     * */
    private EditText editPartOne;
    /**
     * Part2使用的布局讯息框
     * */
    private EditText editPartTwo;
    /**
     * Part3使用的布局讯息框
     * */
    private EditText editPartThree;
    /**
     * 左上角图标
     * */
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    /**
     * 标题文字
     * */
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    /**
     * 考试地点文本框
     * */
    @BindView(R.id.text_examination_site)
    TextView textExaminationSite;
    /**
     * 完成文本框
     * */
    @BindView(R.id.top_title_right_textview)
    TextView topRightTextview;
    /**
     * 关于Part部分的选择组件
     * */
    @BindView(R.id.sort_part_group)
    RadioGroup sortPartGroup;
    /**
     * Part 1
     * */
    @BindView(R.id.radio_btn_part_one)
    RadioButton radioBtnPartOne;
    /**
     * Part 2
     * */
    @BindView(R.id.radio_btn_part_two)
    RadioButton radioBtnPartTwo;
    /**
     * Part 3
     * */
    @BindView(R.id.radio_btn_part_three)
    RadioButton radioBtnPartThree;
    /**
     * 房间号输入框
     * */
    @BindView(R.id.edit_room_num)
    EditText editRoomNum;
    /**
     * 用来切换View所使用的容器
     * */
    @BindView(R.id.viewpage)
    ViewPager viewPager;
    /**
     * 切换View所使用的适配器
     * */
    private PagerAdapter pagerAdapter;
    /**
     * 承载View的集合
     * */
    private ArrayList<View> views;
    /**
     * 用来获取布局转为View所使用的,目前包含part 1 - part 3
     * */
    private LayoutInflater inflater;
    /**
     * 考试地点信息
     * */
    private TestCenter testCenter = null;
    /**
     * 添加口语考试分享的数据模型
     * */
    private AddMockOShare addMockOShare = null;
    /**
     * 上下文
     * */
    private Context context = MockOShareAddActivity.this;
    /**
     * 考试地点ID,用于添加考试分享信息用
     * */
    private int testCenterId = 0;
    /**
     * 最外层布局
     * */
    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    /**
     * 是否添加成功
     * */
    private boolean isAddSuccess = false;

    /**
     * Inflates the three part layouts with a null parent so the pager adapter can attach them
     * itself. The part EditTexts are looked up inside those inflated views because they are not
     * among the fields filled by ButterKnife.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_mocko_share_add);
        // ButterKnife.bind must come after setContentView, since it looks up the annotated views
        // in the content just set; before this call every @BindView field is null.
        ButterKnife.bind(this);
        topRightTextview.setVisibility(View.VISIBLE);

        views = new ArrayList<>();
        inflater = LayoutInflater.from(context);

        view1 = inflater.inflate(R.layout.view_mocko_share_part_1, null);
        view2 = inflater.inflate(R.layout.view_mocko_share_part_2, null);
        view3 = inflater.inflate(R.layout.view_mocko_share_part_3, null);

        editPartOne = (EditText) view1.findViewById(R.id.edit_part_one);
        editPartTwo = (EditText) view2.findViewById(R.id.edit_part_two);
        editPartThree = (EditText) view3.findViewById(R.id.edit_part_three);

        // The order of adding fixes the pager positions (0 is Part 1, 1 is Part 2, 2 is Part 3),
        // which both the radio listener and PageChangeListener rely on.
        views.add(view1);
        views.add(view2);
        views.add(view3);
        pagerAdapter = new BasePagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText("添加口语分享");
        topRightTextview.setText(R.string.text_sure);
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        topRightTextview.setOnClickListener(this);
        textExaminationSite.setOnClickListener(this);
        // The room number uses the phone input class so the keyboard offers digits; checkShareInfo
        // still checks the text itself.
        editRoomNum.setInputType(InputType.TYPE_CLASS_PHONE);

        // Moves the pager to the page with the same index as the checked part. Together with
        // PageChangeListener this forms a loop that settles, because checking the button that is
        // already checked, or selecting the current page, does not fire the listener again.
        sortPartGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_btn_part_one:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.radio_btn_part_two:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.radio_btn_part_three:
                        viewPager.setCurrentItem(2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A tap that CommonUtils reports as a fast double click on this view is ignored.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }

        int id = v.getId();
        // The top-left icon and the back key in onKeyDown share this exit. RESULT_OK is set only
        // when isAddSuccess is true; otherwise the activity result stays at its default.
        if (id == R.id.top_title_left_img) {
            if (isAddSuccess) {
                setResult(Activity.RESULT_OK);
            }
            finish();
        } else if (id == R.id.top_title_right_textview) {
            //点击完成按钮
            if (!NetworkUtils.isAvailable(context)) {
                SnackbarUtils.ShortSnackbar(layoutView, "网络断开，请检查后重试", 3).show();
                return;
            }

            if (checkShareInfo()) {
                // The user id comes from the stored current user and is made a String by appending
                // an empty string. Every field is trimmed, matching the trimmed checks in
                // checkShareInfo.
                String userId = LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId() + "";
                String partOneContent = editPartOne.getText().toString().trim();
                String partTwoContent = editPartTwo.getText().toString().trim();
                String partThreeContent = editPartThree.getText().toString().trim();
                String roomNum = editRoomNum.getText().toString().trim();
                addMockOShare(userId, testCenterId, partOneContent, partTwoContent, partThreeContent, roomNum);
            }
        } else if (id == R.id.text_examination_site) {
            //点击考试地点，进行选择
            Intent intent = new Intent(MockOShareAddActivity.this, SelectTestCenterActivity.class);
            // onActivityResult below reads the chosen test center when the returned result code is
            // 99.
            startActivityForResult(intent, 99);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // A back press with no key repeat exits the same way as the top-left icon. Every other
        // key, including repeated back events, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //点击返回键
            if (isAddSuccess) {
                setResult(Activity.RESULT_OK);
            }
            finish();

            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }


    /**
     * 检测输入的信息是否合法
     */
    private boolean checkShareInfo() {
        // The checks run in a fixed order and stop at the first failure, showing one message: test
        // center, empty room number, leading zero, then Part 1 to Part 3. For example, room "012"
        // with no test center reports only the missing test center. The method returns true only
        // when every check passes, and testCenterId 0 counts as no center chosen.
        boolean result = false;
        if (testCenterId == 0) {
            SnackbarUtils.ShortSnackbar(layoutView, "考点还未选择", 3).show();
        } else if (TextUtils.isEmpty(editRoomNum.getText().toString().trim())) {
            SnackbarUtils.ShortSnackbar(layoutView, "房间号还未填写", 3).show();
        } else if (editRoomNum.getText().toString().trim().startsWith("0")) {
            SnackbarUtils.ShortSnackbar(layoutView, "房间号不能以0开始", 3).show();
        } else if (TextUtils.isEmpty(editPartOne.getText().toString().trim())) {
            SnackbarUtils.ShortSnackbar(layoutView, "Part 1 还未填写", 3).show();
        } else if (TextUtils.isEmpty(editPartTwo.getText().toString().trim())) {
            SnackbarUtils.ShortSnackbar(layoutView, "Part 2 还未填写", 3).show();
        } else if (TextUtils.isEmpty(editPartThree.getText().toString().trim())) {
            SnackbarUtils.ShortSnackbar(layoutView, "Part 3 还未填写", 3).show();
        } else {
            result = true;
        }

        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch is taken when the returned result code is 99, and the chosen TestCenter is
        // read from the "lngCityName" extra. If the intent is null or the extra is missing, the
        // exception is caught and printed, and testCenterId and the shown name keep their earlier
        // values.
        switch (resultCode) {
            case 99:
                try {
                    testCenter = data.getParcelableExtra("lngCityName");
                    testCenterId = testCenter.getTestCenterId();
                    textExaminationSite.setText("" + testCenter.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 分页viewpage设置监听器
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Maps the selected page index back to its radio button; any index outside 0 to 2 is
         * ignored.
         */
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                sortPartGroup.check(radioBtnPartOne.getId());
            } else if (1 == position) {
                sortPartGroup.check(radioBtnPartTwo.getId());
            } else if (2 == position) {
                sortPartGroup.check(radioBtnPartThree.getId());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    /**
     * 单选按钮选择监听器
     */
    private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radio_btn_part_one:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.radio_btn_part_two:
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.radio_btn_part_three:
                    viewPager.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 添加口语考试分享
     */
    public void addMockOShare(String userId, int testCentersId, String partOneContent, String partTwoContent, String partThreeContent, String roomNum) {
        // Ids are sent as strings, the three part texts are URL-encoded as UTF-8, and the room
        // number is sent as typed. The key names are sent exactly as written here.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("testCenterId", testCentersId + "");
        params.put("part1", StringUtils.urlEncodeUtf8(partOneContent));
        params.put("Part2", StringUtils.urlEncodeUtf8(partTwoContent));
        params.put("Part3", StringUtils.urlEncodeUtf8(partThreeContent));
        params.put("room", roomNum);

        // The third argument is the wait message passed to the request helper. onNext receives the
        // raw response string, which AddMockOShare parses.
        RetrofitInterImplApi.saveMockOShare(context, params, "正在添加数据，请稍候", new RetrofitRespListener() {
            @Override
            public void onNext(String o) {
                addMockOShare = new AddMockOShare(o);
                // runOnUiThread runs the view updates on the main thread, and runs them at once if
                // onNext is already on it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success it posts MOCKO_SHARE_ADD_SUCC on the event bus, sets
                        // isAddSuccess, clears the test center, room number and all three part
                        // texts, then finishes the activity.
                        if (addMockOShare.isResultSuccess()) {
                            EventBusUtils.post(new MockOEvent(MockOEvent.MOCKO_SHARE_ADD_SUCC));
                            SnackbarUtils.ShortSnackbar(layoutView, "添加成功！", 1).show();
                            isAddSuccess = true;

                            testCenter = null;
                            testCenterId = 0;
                            textExaminationSite.setText("");
                            editRoomNum.setText("");
                            editPartOne.setText("");
                            editPartTwo.setText("");
                            editPartThree.setText("");

                            finish();
                        } else {
                            // On failure the dialog is removed and the form is left filled in, so
                            // the user can submit again.
                            DialogUtils.removeDialog(context);
                            SnackbarUtils.ShortSnackbar(layoutView, "添加失败，请重新尝试！", 3).show();
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                // The error string from the listener is shown as it is.
                SnackbarUtils.ShortSnackbar(layoutView, error, 3).show();
            }
        });
    }

    /**
     * Pager adapter over a fixed list of views that are already inflated. Each page object is the
     * View itself, so isViewFromObject compares by identity. Pages are added to and removed from
     * the container instead of being rebuilt.
     */
    class BasePagerAdapter extends PagerAdapter {
        private List<View> views = new ArrayList<View>();

        public BasePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the pager. The View stays in the list and
            // instantiateItem adds the same object back, so text typed into a part that left the
            // pager's offscreen range is kept.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    }


}
