/*
 * Shows the user service agreement in a WebView loaded from a bundled HTML asset. initViews
 * inflates the layout and binds the annotated fields, setDatas sets the title and configures and
 * loads the WebView, and setListeners wires the back arrow. The bound fields stay null until
 * initViews has run. Both the back arrow and the back key close the page.
 */
package com.syriria.ielts.ui.activity.other;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.ui.base.BaseActivity;

/**
 * 用户服务协议页面
 */
public class UserServiceAgreementActivity extends BaseActivity implements View.OnClickListener {

    // 左侧返回按钮
    @BindView(R.id.top_title_left_img) ImageView leftButton;
    // 主标题
    @BindView(R.id.top_title_middle_textview) TextView topTitleTextview;

    /**
     * Bound by ButterKnife; like the two fields above, it is null until bind() runs.
     */
    @BindView(R.id.web_service_agreement) WebView webView;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_service_agreement);
        // Must come after setContentView, because the ids are looked up in the layout that call
        // inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText("用户服务协议");
        //启用支持javascript
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // SINGLE_COLUMN makes the WebView re-lay out the page content to fit a single column.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局

        // 支持javascript window.open
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setGeolocationEnabled(true);//启用地理定位

        // Removes three named JavaScript interfaces from the WebView before any page is loaded.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // assets中的资源
        webView.loadUrl("file:///android_asset/the_user_service_agreement.html");

    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that the utility reports as a fast repeat on the same view are dropped, so one
        // tap cannot call finish() twice.
        if (!CommonUtils.isViewFastDoubelClicked(v)) {
            switch (v.getId()) {
            case R.id.top_title_left_img:
                finish();
                break;
            }
        }

    }

    /**
     * 键盘事件监听
     * @see android.app.Activity#onKeyDown(int, KeyEvent)
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) closes the page; repeats from a held key go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
            // 对返回键进行处理
            finish();
            // Returning true marks the event as handled, so the default back handling does not
            // also run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
