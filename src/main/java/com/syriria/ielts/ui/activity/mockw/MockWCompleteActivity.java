/*
 * Shows the screen reached when a mock written test is finished. initViews inflates the layout and
 * binds the view fields; setDatas sets the title and reads the topic from the launching intent;
 * setListeners wires the three buttons and hides the correction one. The back arrow closes the
 * screen. The personal-center button opens the profile screen for the logged-in user and then
 * closes this one. The correction button only shows a short snackbar.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.SnackbarUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.ui.activity.user.PersonalCenterOtherActivity;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.widgets.numberprogressbar.NumberProgressBar;

@SuppressLint("InflateParams")
public class MockWCompleteActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Holds this activity so the intent built inside onClick has a Context to use.
     */
    private Context context = this;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.btn_go_personal_center)
    Button btnGoPersonalCenter;
    @BindView(R.id.btn_article_correct)
    Button btnArticleCorrect;
    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    MockWTopic mockWTopic;
    private View uploadProgressView = null;
    private LayoutInflater mInflater;
    private NumberProgressBar numberbar;

	@Override
	public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_mockw_complete);
        // Binding must come after setContentView, because ButterKnife looks up the annotated ids
        // in the layout just inflated; without it every bound field stays null.
        ButterKnife.bind(this);
	}

    @Override
    protected void setDatas() {
        topTitleTextview.setText("笔试完成");
        mInflater = LayoutInflater.from(this);
        // The cast expects the extra to have been put as a Serializable under the key
        // "mockWTopic"; if the key is absent the field is null.
        mockWTopic = (MockWTopic) getIntent().getSerializableExtra("mockWTopic");
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        btnGoPersonalCenter.setOnClickListener(this);
        btnArticleCorrect.setOnClickListener(this);
        // The button gets a listener but is then hidden, so its onClick branch runs only if
        // something later makes it visible again.
        btnArticleCorrect.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // A tap that the utility counts as a fast repeat is dropped, so a double tap can't open
        // the profile screen twice.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img:
                finish();
                break;
            case R.id.btn_go_personal_center:
                Intent intent = new Intent(context, PersonalCenterOtherActivity.class);
                // The logged-in user's own id is passed as "otherUserId", so the profile screen
                // shows the current user.
                intent.putExtra("otherUserId",LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId());
                startActivity(intent);
                // Finishing after startActivity takes this screen off the back stack, so leaving
                // the profile screen doesn't return here.
                finish();
                break;
            case R.id.btn_article_correct:
                {
                    SnackbarUtils.ShortSnackbar(layoutView, "敬请期待", 3).show();
                }
                break;
        }
    }

}
