/*
 * Shows the about screen: the title, a version line built from the app's version name and code,
 * and a distribution channel line chosen from the value read under the key "CHANNEL". The bound
 * views are filled in setDatas, and the back image closes the screen through onClick.
 */
package com.syriria.ielts.ui.activity.other;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.AppUtils;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.StringUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.ui.base.BaseActivity;

public class AboutIeltsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    /**
     * Title text in the shared top bar layout; setDatas sets it to the about title.
     */
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.text_version_num)
    TextView textVersionNum;
    //填入渠道名
    @BindView(R.id.tv_app_channel)
    TextView tvAppChannel;

    /**
     * Captures the activity itself as the context passed to the resource and app-info helpers.
     */
    private Context ctx = this;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_about_ielts);
        // Fills the @BindView fields from the layout set just above. setDatas and setListeners
        // dereference these fields, and they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText(R.string.text_about_ielts);

        // The resource prefix comes first, then "v ", then the version name and version code
        // joined by a dot. For example, name 2.1 with code 15 gives the prefix followed by "v
        // 2.1.15".
        textVersionNum.setText(StringUtils.getStrByResources(ctx, R.string.app_version_code) + "v " + AppUtils.getVersionName(ctx) + "." + AppUtils.getVersionCode(ctx));

        String channelValue = AppUtils.getchannelName(ctx, "CHANNEL");
        // Only the 360 branch needs an exact match. Each branch below passes when the channel
        // value is a prefix of its literal, so both "hua" and "huawei" pick the huawei label.
        if (channelValue != null && "360".equals(channelValue)) {
            tvAppChannel.setText(StringUtils.getStrByResources(ctx, R.string.app_channel) + StringUtils.getStrByResources(ctx, R.string.app_channel_360));
        } else if (channelValue != null && "wdj".startsWith(channelValue)) {
            tvAppChannel.setText(StringUtils.getStrByResources(ctx, R.string.app_channel) + StringUtils.getStrByResources(ctx, R.string.app_channel_wdj));
        } else if (channelValue != null && "yyb".startsWith(channelValue)) {
            tvAppChannel.setText(StringUtils.getStrByResources(ctx, R.string.app_channel) + StringUtils.getStrByResources(ctx, R.string.app_channel_yyb));
        } else if (channelValue != null && "huawei".startsWith(channelValue)) {
            tvAppChannel.setText(StringUtils.getStrByResources(ctx, R.string.app_channel) + StringUtils.getStrByResources(ctx, R.string.app_channel_huawei));
        } else if (channelValue != null && "xiaomi".startsWith(channelValue)) {
            tvAppChannel.setText(StringUtils.getStrByResources(ctx, R.string.app_channel) + StringUtils.getStrByResources(ctx, R.string.app_channel_xiaomi));
        } else {
            // A null channel, or one that matches no branch, shows the generic other label after
            // the same prefix.
            tvAppChannel.setText(StringUtils.getStrByResources(ctx, R.string.app_channel) + StringUtils.getStrByResources(ctx, R.string.app_channel_other));
        }
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that the helper reports as a fast repeat on the same view are dropped.
        if(!CommonUtils.isViewFastDoubelClicked(v)){
            switch (v.getId()) {
                case R.id.top_title_left_img:
                    finish();
                    break;
            }
        }
    }

}
