/*
 * Shows a mock exam's listening, reading and writing answer texts on three pager pages kept in
 * step with a radio group. The title bar's right button either opens the paid reading analysis or
 * starts buying it. Answer texts come from an app-wide cache keyed by URL or, when that is empty,
 * from a network fetch that refills it. Whether the analysis is unlocked is held in
 * isAlreadyBuyAnalyse, set from the user's agency flag, the answer's fee flag or a buyer-info
 * query. Returning from payment, or receiving a pay event, runs that query again to refresh the
 * state.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.NetworkUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.StringUtils;
import com.melvetix.util.ViewUtils;
import com.melvetix.util.logger.LFLogger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.local.SPReinstall;
import com.syriria.ielts.data.model.MockWAnswer;
import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.PayResEvent;
import com.syriria.ielts.network.protocol.api.GetBuyerInfo;
import com.syriria.ielts.network.protocol.api.QueryMWRreadingAnalysePrice;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.activity.other.pay.PayActivity;
import com.syriria.ielts.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("InflateParams")
public class MockWAnswerDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The activity itself as Context, used for inflating, network checks, intents and as the OkGo
     * request tag.
     */
    private Context context = MockWAnswerDetailsActivity.this;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.top_title_right_textview)
    TextView topRightTextview;
    @BindView(R.id.sg_answer)
    RadioGroup sortPartGroup;
    @BindView(R.id.radio_btn_listening)
    RadioButton radioBtnLinstening;
    @BindView(R.id.radio_btn_reading)
    RadioButton radioBtnReading;
    @BindView(R.id.radio_btn_writing)
    RadioButton radioBtnWriting;
    @BindView(R.id.viewpage)
    ViewPager viewPager;
    @BindView(R.id.layout_view)
    RelativeLayout layoutView;

    /**
     * Text views inside the three separately inflated pages, looked up in initViews rather than
     * bound with ButterKnife.
     */
    private TextView textAnswerLinstening;
    private TextView textAnswerReading;
    private TextView textAnswerWriting;

    /**
     * Pages in the order listening, reading, writing; a page's index in views is the pager
     * position both listeners rely on.
     */
    private View view1;
    private View view2;
    private View view3;

    /**
     * True means a click on the right button opens the analysis at once; false makes it query the
     * price and start payment instead.
     */
    private boolean isAlreadyBuyAnalyse = false;

    /**
     * Parsed responses from the latest price and buyer-info queries, written in network callbacks
     * and read inside runOnUiThread.
     */
    private QueryMWRreadingAnalysePrice queryAnalysePrice;
    private MockWTopic mockWTopic;
    private GetBuyerInfo getBuyerInfo;

    private ArrayList<View> views;
    private LayoutInflater inflater;  //布局管理对象
    private PagerAdapter pagerAdapter;
    private MockWAnswer mockWAnswer;

    /**
     * Builds the three pages with no parent and hands that list to the adapter, which adds them to
     * and removes them from the pager. It must run before setDatas and setListeners, which use the
     * TextViews found here.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_mockw_answer_details);
        ButterKnife.bind(this);
        views = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        view1 = inflater.inflate(R.layout.view_mockw_answer_listening, null);
        view2 = inflater.inflate(R.layout.view_mockw_answer_reading, null);
        view3 = inflater.inflate(R.layout.view_mockw_answer_writing, null);
        textAnswerLinstening = ((TextView) view1.findViewById(R.id.text_answer_listening));
        textAnswerReading = ((TextView) view2.findViewById(R.id.text_answer_reading));
        textAnswerWriting = ((TextView) view3.findViewById(R.id.text_answer_writing));
        views.add(view1);
        views.add(view2);
        views.add(view3);
        pagerAdapter = new BasePagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        topRightTextview.setTextColor(Color.WHITE);
        topRightTextview.setBackgroundResource(R.drawable.selector_btn_red);
    }

    /**
     * Registers for pay events and reads the MockWAnswer extra, which must be present because its
     * fields are read with no null check. It also sets the unlock state and starts loading the
     * three answer texts.
     */
    @Override
    protected void setDatas() {
        EventBusUtils.register(this);
        mockWAnswer = (MockWAnswer) getIntent().getSerializableExtra("mockWAnswer");
        // Unlock state stays unknown only when getIsAgency() is 0 and getIsFee() is 0: the flag
        // stays false until getBuyerInfo answers. Every other combination unlocks the analysis at
        // once.
        if (0 == LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getIsAgency()) {
            if (mockWAnswer.getIsFee() == 0) {
                isAlreadyBuyAnalyse = false;
                getBuyerInfo();
            } else {
                isAlreadyBuyAnalyse = true;
                topRightTextview.setText(R.string.text_read_analysis);
                topRightTextview.setVisibility(View.VISIBLE);
            }
        } else {
            isAlreadyBuyAnalyse = true;
            topRightTextview.setText(R.string.text_read_analysis);
            topRightTextview.setVisibility(View.VISIBLE);
        }
        topTitleTextview.setText(mockWAnswer.getAnswerTitle());
        loadData(textAnswerLinstening, mockWAnswer.getAnswerListeningTxtUrl());
        loadData(textAnswerReading, mockWAnswer.getAnswerReadingTxtUrl());
        loadData(textAnswerWriting, mockWAnswer.getAnswerWritingTxtUrl());
        // Applies the stored font size to all three answer texts at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int fontSize = LFApplication.lfApplication.getsPReinstall().getIntValue(SPReinstall.THE_CURRENT_FONT_SIZE);
                ViewUtils.changeTVFontSize(textAnswerLinstening, fontSize);
                ViewUtils.changeTVFontSize(textAnswerReading, fontSize);
                ViewUtils.changeTVFontSize(textAnswerWriting, fontSize);
            }
        });
    }

    /**
     * Shows the cached HTML for url when the cache holds non-empty text. A missing or empty entry
     * falls through to a network fetch, and the view keeps its inflated text until that fetch
     * returns.
     */
    private void loadData(TextView textView, String url) {
        String answerTxt = LFApplication.lfApplication.getaCache().getAsString(url);
        if (TextUtils.isEmpty(answerTxt)) {
            getUrlTextContent(textView, url);
        } else {
            textView.setText(StringUtils.fromHtml(answerTxt));
        }
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        topRightTextview.setOnClickListener(this);
        // Lets the long answers scroll inside their TextViews; the scrollTo(0, 0) calls below
        // reset that scroll.
        textAnswerLinstening.setMovementMethod(ScrollingMovementMethod.getInstance());
        textAnswerReading.setMovementMethod(ScrollingMovementMethod.getInstance());
        textAnswerWriting.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A radio selection drives the pager: listening goes to page 0, reading to 1 and writing
        // to 2, each text first reset to its top.
        sortPartGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_btn_listening:
                        textAnswerLinstening.scrollTo(0, 0);
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.radio_btn_reading:
                        textAnswerReading.scrollTo(0, 0);
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.radio_btn_writing:
                        textAnswerWriting.scrollTo(0, 0);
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
        // Returns early when CommonUtils.isViewFastDoubelClicked(v) is true, so a repeated tap
        // does not start two screens or two queries.
        if (CommonUtils.isViewFastDoubelClicked(v)) return;
        switch (v.getId()) {
            case R.id.top_title_left_img:
                finish();
                break;
            case R.id.top_title_right_textview:
                // Offline taps stop here with a snackbar, before either the analysis screen or the
                // price query is reached.
                if (!NetworkUtils.isAvailable(context)) {
                    SnackbarUtils.ShortSnackbar(layoutView, "网络断开，请检查后重试", 3).show();
                    return;
                }
                if (isAlreadyBuyAnalyse) {
                    Intent intent = new Intent();
                    intent.setClass(context, MockWAnswerReadAnalyseActivity.class);
                    intent.putExtra("mockWAnswer", mockWAnswer);
                    startActivity(intent);
                } else {
                    getAnalysePrice();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Request code 89 is the payment screen started in getAnalysePrice. Any result, paid or not,
     * triggers a fresh buyer-info query, which then sets the button and the flag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 89:
                getBuyerInfo();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the first press of Back finishes and consumes the event; repeats of a held key and
        // all other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Asks whether the current user has bought the analysis for this answer's topic. The response
     * is parsed in the callback and the UI is changed inside runOnUiThread. A result that is not a
     * success leaves both the button and the flag as they were, and an error shows its message in
     * a snackbar.
     */
    private void getBuyerInfo() {
        RetrofitInterImplApi.getBuyerInfo(context, LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId(), mockWAnswer.getTopicId(), new RetrofitRespListener() {
            @Override
            public void onNext(String data) {
                getBuyerInfo = new GetBuyerInfo(data);
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (getBuyerInfo.isResultSuccess()) {
                            if (getBuyerInfo.hasBuyInfo()) {
                                isAlreadyBuyAnalyse = true;
                                topRightTextview.setText(R.string.text_read_analysis);
                                topRightTextview.setVisibility(View.VISIBLE);
                            } else {
                                isAlreadyBuyAnalyse = false;
                                topRightTextview.setText(R.string.text_buy_analysis);
                                topRightTextview.setVisibility(View.VISIBLE);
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
     * Queries the topic's analysis price while showing a waiting message. On success it opens
     * PayActivity with the amount, pay type, order text and the MockWTopic under the key
     * "mockWAnswer", expecting request code 89 back. A failed result only shows a snackbar and
     * leaves isAlreadyBuyAnalyse unchanged.
     */
    private void getAnalysePrice() {
        RetrofitInterImplApi.queryMWRreadingAnalysePrice(context, mockWAnswer.getTopicId(), "正在查询解析价格，请稍候...", new RetrofitRespListener() {

            @Override
            public void onNext(String data) {
                queryAnalysePrice = new QueryMWRreadingAnalysePrice(data);
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (queryAnalysePrice.isResultSuccess()) {
                            mockWTopic = queryAnalysePrice.getmWRreadingAnalysePrice();
                            Intent intent = new Intent();
                            intent.setClass(context, PayActivity.class);
                            intent.putExtra("payTotalfee", mockWTopic.getMoney());
                            intent.putExtra("payType", AppConfig.PAY_BY_MOCKW_TOPIC);
                            intent.putExtra("payOrderBody", mockWTopic.getMwTopicName() + " 阅读解析服务");
                            intent.putExtra("mockWAnswer", mockWTopic);
                            startActivityForResult(intent, 89);
                        } else {
                            SnackbarUtils.ShortSnackbar(layoutView, "购买失败，请重新购买！", 3).show();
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
     * Fetches the raw text at url with OkGo. On success it stores the body in the app cache under
     * url, then shows it as HTML. Only success is handled, so after a failure the view keeps its
     * inflated text.
     */
    private void getUrlTextContent(final TextView textView, final String url) {
        LFLogger.e("url:" + url);
        // Cache key is the request URL, so each request has its own entry; the app-level cache
        // keyed by URL is what later reads use.
        OkGo.<String>get(url).tag(context).cacheKey(url).cacheMode(CacheMode.DEFAULT).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // cached for ten days
                LFApplication.lfApplication.getaCache().put(url, response.body(), 864000);
                textView.setText(StringUtils.fromHtml(response.body()));
            }
        });
    }

    /**
     * 支付后事件
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onPayResEvent(PayResEvent event) {
        // Only events whose getCurrentType() is 1 refresh purchase state through getBuyerInfo;
        // null events and other types are ignored.
        if (event != null) {
            int currentType = event.getCurrentType();
            switch (currentType) {
                case 1:
                    getBuyerInfo();
                    break;
            }
        }
    }

    /**
     * Pairs the register in setDatas, so the destroyed activity receives no more pay events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Pager adapter over a fixed list of ready-made views, where each page's key object is its
     * view, so isViewFromObject compares identity. Destroying a page removes its view from the
     * container but keeps it in the list. A page that comes back therefore reuses the same view,
     * with its text already set.
     */
    class BasePagerAdapter extends PagerAdapter {
        private List<View> views = new ArrayList<>();

        public BasePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

    }

    /**
     * Keeps the radio group in step with swipes: selecting page n resets that page's text to the
     * top and checks the matching button. That check fires onCheckedChanged, which then asks the
     * pager for the page it already shows.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int currentPage) {
            if (currentPage == 0) {
                textAnswerLinstening.scrollTo(0, 0);
                sortPartGroup.check(radioBtnLinstening.getId());
            } else if (1 == currentPage) {
                textAnswerReading.scrollTo(0, 0);
                sortPartGroup.check(radioBtnReading.getId());
            } else if (2 == currentPage) {
                textAnswerWriting.scrollTo(0, 0);
                sortPartGroup.check(radioBtnWriting.getId());
            }
        }

    }

}
