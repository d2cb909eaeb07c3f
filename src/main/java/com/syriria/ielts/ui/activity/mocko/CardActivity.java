/*
 * Shows one speaking-topic card passed in the launching Intent under the extra "partTopic", with
 * its topic name as the title and its card text as the body. For part type 2 the card text holds
 * two sections divided by the marker "Part 3". In that case the radio group is shown and switches
 * the body between the text before the marker and the trimmed text after it. initViews reads the
 * topic before setListeners installs the radio listener, which reads the same field. The top-left
 * image closes the screen.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.R;
import com.syriria.ielts.data.model.PartTopic;
import com.syriria.ielts.ui.base.BaseActivity;

public class CardActivity extends BaseActivity implements View.OnClickListener {

    // top title_left_imgButton
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.text_card_title)
    TextView textCardTitle;
    @BindView(R.id.text_card_content)
    TextView textCardContent;
    @BindView(R.id.radio_group_part)
    RadioGroup radioGroupPart;
    /**
     * Read from the Intent in initViews and shared with the radio listener, which splits its card
     * text again on every change.
     */
    private PartTopic partTopic = null;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_mocko_card);
        // Binding has to follow setContentView, since the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);

        // Any exception while reading the extra or filling the views is only logged, and the views
        // keep whatever they already held.
        try {
            partTopic = (PartTopic) getIntent().getExtras().get("partTopic");
            textCardTitle.setText(partTopic.getTopicName());
            LFLogger.i("PartType："+partTopic.getPartType()+"----content---->"+partTopic.getTopicName());
            if(partTopic.getPartType() == 2){
                radioGroupPart.setVisibility(View.VISIBLE);
                // For card text "Describe a trip. Part 3 Why travel?", split gives ["Describe a
                // trip. ", " Why travel?"], and piece 0 is shown first, which matches the part-2
                // radio button.
                textCardContent.setText(partTopic.getCardText().split("Part 3")[0]);
            }else{
                // Other part types have a single section, so the part chooser is hidden and the
                // whole card text is shown.
                radioGroupPart.setVisibility(View.GONE);
                textCardContent.setText(partTopic.getCardText());
            }
        }catch (Exception e){
            LFLogger.e(e.toString());
        }
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText("卡片");
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        radioGroupPart.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_btn_part_2: {
                        textCardContent.setText(partTopic.getCardText().split("Part 3")[0]);
                        break;
                    }
                    case R.id.radio_btn_part_3: {
                        // Piece 1 is the text between the first "Part 3" marker and the next one,
                        // if any, trimmed of the spaces left around the marker.
                        textCardContent.setText(partTopic.getCardText().split("Part 3")[1].trim());
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A click that CommonUtils.isViewFastDoubelClicked reports for this view is ignored.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.top_title_left_img: { // 返回
                finish();
                break;
            }
        }
    }
}
