/*
 * Closing screen after a mock speaking test, with buttons that leave either for the current user's
 * personal center or for the square screen. The topic arrives in the extra "partTopic", is read in
 * setDatas, and is passed on unchanged to the square screen. Both forwarding branches call finish
 * after startActivity, so going back from the next screen skips this one.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.PartTopic;
import com.syriria.ielts.ui.activity.user.PersonalCenterOtherActivity;
import com.syriria.ielts.ui.base.BaseActivity;

/**
 * 模拟口试完成
 *
 */
public class MockOCompleteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The activity itself, used as the Context for the intents built in onClick.
     */
    private Context context = this;

    @BindView(R.id.btn_to_my)
    Button btnToMy;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.btn_to_mnocko_correcting)
    Button btnToMnockoCorrecting;
    @BindView(R.id.btn_to_square)
    Button btnToSquare;
    @BindView(R.id.layout_view)
    LinearLayout layoutView;
    private PartTopic partTopic = null;
    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_mocko_complete);
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText("模拟口试完成");
        // setListeners follows this in the base flow, so partTopic is set before any button can
        // forward it.
        partTopic = (PartTopic) getIntent().getExtras().get("partTopic");
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        btnToMy.setOnClickListener(this);
        btnToMnockoCorrecting.setOnClickListener(this);
        btnToSquare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click that CommonUtils.isViewFastDoubelClicked reports for this view is ignored, which
        // keeps a double tap from opening two screens.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.top_title_left_img: { // 返回
                finish();
                break;
            }
            case R.id.btn_to_my: {//个人中心
                Intent intent = new Intent(context, PersonalCenterOtherActivity.class);
                // A current user must exist here. Its id goes out as "otherUserId", so the
                // personal center shows the user's own page.
                intent.putExtra("otherUserId", LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo().getUserId());
                startActivity(intent);
                finish();
                break;
            }
            case R.id.btn_to_mnocko_correcting: {//模拟口试批改列表
                break;
            }
            case R.id.btn_to_square: {//广场
                Intent intent = new Intent();
                intent.setClass(context,SquareActivity.class);
                Bundle bundle=new Bundle();
                // The same PartTopic received in setDatas is forwarded under the same key, so the
                // square screen reads it the way this screen did.
                bundle.putSerializable("partTopic", partTopic);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            }
        }
    }
}
