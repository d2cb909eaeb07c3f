/*
 * Shows the server's list of mock-exam answers and sends a tap on an entry to the details screen,
 * the agency referral screen or login. setDatas starts queryMockWAnswerList. Its callback either
 * fills the ListView through the inner AnswerListAdapter, or, on failure or an empty result, shows
 * a tappable empty prompt that runs the same query again. The activity field mockWAnswerList and
 * the adapter hold the same list object, so the adapter's click handler can index the field by row
 * position. A login started from a row uses request code 1, which onActivityResult switches on.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.NetworkUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.StringUtils;
import com.melvetix.widgets.textView.SuperTextView;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.MockWAnswer;
import com.syriria.ielts.network.protocol.api.GetMockWAnswerList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.activity.user.refer.ReferAgencyActivity;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.ui.base.LoginController;

import java.util.List;

/**
 * 模考答案列表
 */
@SuppressLint("InflateParams")
public class MockWAnswerListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The activity itself under another name, so anonymous callbacks and the adapter can pass it
     * wherever a Context is needed.
     */
    private Context context = this;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.listview_answer)
    ListView listviewAnswer;
    @BindView(R.id.lin_null_prompt)
    LinearLayout linNullPrompt;
    @BindView(R.id.layout_view)
    RelativeLayout layoutView;
    /**
     * Parsed form of the latest server response; each query replaces it.
     */
    GetMockWAnswerList getMockWAnswerList;
    /**
     * Set only after a successful, non-empty query; the adapter receives this same list object.
     */
    private List<MockWAnswer> mockWAnswerList;
    private AnswerListAdapter answerListAdapter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_mockw_answer);
        // Must follow setContentView, because the bindings search the layout that call inflated.
        ButterKnife.bind(this);
        // 添加Activity到堆栈
        LFApplication.getInstance().addActivity(this);
    }

    @Override
    public void setDatas() {
        topTitleTextview.setText(R.string.laber_mockw_answer);
        // The list loads as soon as the screen is set up; the empty prompt's click repeats this
        // call.
        queryMockWAnswerList();
    }

    @Override
    public void setListeners() {
        leftButton.setOnClickListener(this);
        // The empty prompt doubles as a retry button (see onClick).
        linNullPrompt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores a quick second tap on the same view, so one double tap cannot run the query
        // twice.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.lin_null_prompt:
                queryMockWAnswerList();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first key-down of a press closes the screen with the slide-out
                // animation; auto-repeat events from a held Back key fall through to the default
                // handling.
                if (event.getRepeatCount() == 0) {
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                    ret = true;
                } else {
                    ret = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    private void queryMockWAnswerList() {
        // The loading text goes out with the request; both callbacks remove the dialog through
        // DialogUtils, so it closes on success and on error.
        RetrofitInterImplApi.getMockWAnswerList(context, StringUtils.getStrByResources(context, R.string.text_loading_get),
                new RetrofitRespListener() {
                    @Override
                    public void onNext(String response) {
                        getMockWAnswerList = new GetMockWAnswerList(response);
                        DialogUtils.removeDialog(context);
                        // View changes are posted to the main thread, whichever thread delivers
                        // onNext.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both conditions must hold: a successful result with a total of 0
                                // still shows the empty prompt and the server's message.
                                if (getMockWAnswerList.isResultSuccess() && getMockWAnswerList.getTotalData() > 0) {
                                    mockWAnswerList = getMockWAnswerList.getMockWAnswerList();
                                    listviewAnswer.setVisibility(View.VISIBLE);
                                    linNullPrompt.setVisibility(View.GONE);
                                    // A fresh adapter per successful query replaces any rows shown
                                    // before.
                                    answerListAdapter = new AnswerListAdapter(context, mockWAnswerList);
                                    listviewAnswer.setAdapter(answerListAdapter);
                                } else {
                                    listviewAnswer.setVisibility(View.GONE);
                                    linNullPrompt.setVisibility(View.VISIBLE);
                                    SnackbarUtils.ShortSnackbar(layoutView, getMockWAnswerList.getResultMsg(), 3).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        // On error only the dialog closes; the list and the empty prompt keep
                        // their current visibility.
                        DialogUtils.removeDialog(context);
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from LoginController.login in the row click handler.
        switch (requestCode) {
            case 1:
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                    
                }
                break;
            default:
                break;
        }
    }

    /**
     * One row per MockWAnswer, showing its answer title; clicks are routed by login state, answer
     * type and agency flag.
     */
    class AnswerListAdapter extends BaseAdapter {
        private Context mContext;
        private List<MockWAnswer> mockWAnswers;

        public AnswerListAdapter(Context mContext, List<MockWAnswer> dataTotalList) {
            this.mContext = mContext;
            this.mockWAnswers = dataTotalList;
        }

        @Override
        public int getCount() {
            return mockWAnswers.size();
        }

        @Override
        public Object getItem(int position) {
            return mockWAnswers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = new Holder();
            // Rows are inflated only when no recycled view is offered; the Holder kept in the
            // view's tag lets a recycled row skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mockw_answer, null);
                holder.stvAnswerName = (SuperTextView) convertView.findViewById(R.id.stv_answer_name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Set on every call, because a recycled row still shows the title of the row it last
            // held.
            holder.stvAnswerName.setLeftString(mockWAnswers.get(position).getAnswerTitle());
            // A new listener is attached on each bind so that it captures this row's position.
            holder.stvAnswerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing opens while offline; a snackbar asks the user to connect instead.
                    if (NetworkUtils.isConnected(context)) {
                        if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() == null) {
                            // Without a logged-in user, type 0 answers go to the referral screen
                            // and every other type starts login with request code 1.
                            if (mockWAnswerList.get(position).getType() == 0) {
                                Intent intent = new Intent();
                                intent.setClass(context, ReferAgencyActivity.class);
                                startActivity(intent);
                            } else {
                                LoginController.login(MockWAnswerListActivity.this, 1);
                            }
                        } else {
                            // With a logged-in user, type 0 answers open only when getIsAgency()
                            // is 1 and otherwise go to the referral screen.
                            if(mockWAnswerList.get(position).getType() == 0) {
                                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getIsAgency() == 1) {
                                    // The details screen opens 100 ms later through a Handler on
                                    // the current thread.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent();
                                            // MockWAnswer is sent as a Serializable; the details
                                            // screen reads it back under the key "mockWAnswer".
                                            intent.putExtra("mockWAnswer", mockWAnswerList.get(position));
                                            intent.setClass(context, MockWAnswerDetailsActivity.class);
                                            startActivity(intent);
                                        }
                                    }, 100);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(context, ReferAgencyActivity.class);
                                    startActivity(intent);
                                }
                            }  else {
                                // Answers of any type other than 0 open for every logged-in user.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent();
                                        intent.putExtra("mockWAnswer", mockWAnswerList.get(position));
                                        intent.setClass(context, MockWAnswerDetailsActivity.class);
                                        startActivity(intent);
                                    }
                                }, 100);
                            }
                        }
                    } else {
                        SnackbarUtils.ShortSnackbar(layoutView, "当前未连接网络，请连接后再继续！", 3).show();
                    }
                }
            });
            return convertView;
        }

        /**
         * Caches the row's SuperTextView between bindings.
         */
        class Holder {
            private SuperTextView stvAnswerName;
        }
    }
}
