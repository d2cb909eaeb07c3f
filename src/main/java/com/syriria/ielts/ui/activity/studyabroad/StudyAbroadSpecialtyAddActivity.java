/*
 * Shows a single-field editor for study-abroad specialty text and returns the entered value to the
 * caller. The caller supplies the starting text and a hint as intent extras, and the hint also
 * becomes the page title. Tapping the right title text checks the trimmed input. If it is
 * non-empty, the screen finishes with RESULT_OK and the text under the same extra key it was read
 * from. The back icon finishes without setting a result.
 */
package com.syriria.ielts.ui.activity.studyabroad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.SnackbarUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.ui.base.BaseActivity;

public class StudyAbroadSpecialtyAddActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.top_title_left_img)
  ImageView leftButton;
  @BindView(R.id.top_title_middle_textview)
  TextView topTitleTextview;
  @BindView(R.id.top_title_right_textview)
  TextView rightTitleTextview;
  //专业内容编辑框
  @BindView(R.id.tiet_specialty_content)
  TextInputEditText editTextModityContent;
  //需要提示的布局
  @BindView(R.id.layout_view)
  LinearLayout layoutView;


  private Context context = this;

  /**
   * Both strings start empty but are replaced in initViews by the extras, which are null when the
   * caller omits them.
   */
  private String strModityContent = "";

  private String strModityContentHint = "";

  @Override
  public void initViews(Bundle savedInstanceState) {
    setContentView(R.layout.act_study_together_specialty);
    ButterKnife.bind(this);
    strModityContent = getIntent().getStringExtra("modity_content");
    strModityContentHint = getIntent().getStringExtra("modity_hint");
    editTextModityContent.setText(strModityContent);
    editTextModityContent.setHint(strModityContentHint);
  }

  @Override
  protected void setDatas() {
    // Depends on initViews having read the hint already; the title mirrors the edit box's hint.
    topTitleTextview.setText(strModityContentHint);
    rightTitleTextview.setVisibility(View.VISIBLE);
    rightTitleTextview.setText("确定");
  }

  @Override
  protected void setListeners() {
    leftButton.setOnClickListener(this);
    rightTitleTextview.setOnClickListener(this);

    Editable etext = editTextModityContent.getText();
    // Places the cursor after the pre-filled text, so typing appends instead of starting at the
    // front.
    Selection.setSelection(etext, etext.length());

  }

  @Override
  public void onClick(View v) {
    // Taps the helper reports as fast repeats are dropped, so a double tap cannot finish or post a
    // result twice.
    if (!CommonUtils.isViewFastDoubelClicked(v)) {
      switch (v.getId()) {

        case R.id.top_title_left_img:
          // No setResult is called, so the caller receives RESULT_CANCELED and no data.
          finish();
          break;
        case R.id.top_title_right_textview:
          String modifyContentStr = editTextModityContent.getText().toString().trim();
          // Whitespace-only input counts as empty because of the trim. The early return keeps the
          // screen open with no result set.
          if (TextUtils.isEmpty(modifyContentStr)) {
            SnackbarUtils.ShortSnackbar(layoutView, "请输入留学专业内容", 3).show();
            return;
          }
          Intent intent = new Intent();
          // Reuses the input key, so a caller can pass this result straight back in as the next
          // starting text.
          intent.putExtra("modity_content", modifyContentStr);
          setResult(RESULT_OK, intent);
          finish();
          break;
        default:

          break;
      }
    }
  }

}
