/*
 * Shows one writing sample, with its name as the title and its HTML content as rich text. The
 * sample arrives as the serializable "writing" extra and is read in setDatas, after initViews has
 * bound the views; the back arrow closes the page.
 */
package com.syriria.ielts.ui.activity.writing;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xrichtext.XRichText;

import com.syriria.ielts.R;
import com.syriria.ielts.data.model.Writing;
import com.syriria.ielts.ui.base.BaseActivity;

/**
 * 写作范文详情；WritingSectionActivity 以 "writing" 传入所选的范文。
 */
public class WritingDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.top_title_right_textview)
    TextView topTitleRightTextview;
    @BindView(R.id.richText)
    XRichText richText;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_writing_details);
        ButterKnife.bind(this);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void setDatas() {
        // The right-hand title action is not used on this page.
        topTitleRightTextview.setVisibility(View.GONE);
        // Requires the "writing" extra, and every caller must supply it, since the next line reads
        // from the object straight away.
        Writing writing = (Writing) getIntent().getSerializableExtra("writing");
        topTitleTextview.setText(writing.getName());
        // The content is rich text (HTML) from the server.
        String content = writing.getContent();
        // Null or empty content shows an empty text instead of being passed to Html.fromHtml.
        richText.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_title_left_img) {
            finish();
        }
    }
}
