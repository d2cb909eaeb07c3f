/*
 * Lets the user apply to become an agency and lists the existing agencies grouped by city. The
 * base class calls initViews, setDatas and setListeners, then onLoadPresenter, which creates the
 * presenter and starts the agency query. The presenter answers through showMsg,
 * showReferAgencySucc and showQueryAgencysSucc. The submit button has the presenter check the four
 * fields before their trimmed text is sent. The rows live in agencyInfos: the activity replaces
 * its contents, and the inner adapter reads it by position.
 */
package com.syriria.ielts.ui.activity.user.refer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.KeyboardUtils;
import com.melvetix.util.SnackbarUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.data.pojo.AgencyInfo;
import com.syriria.ielts.ui.base.IViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请成为代理：填写机构信息提交申请，下方按城市列出已有的合作机构
 */
public class ReferAgencyActivity extends IViewActivity<ReferAgencyContract.Presenter> implements ReferAgencyContract.View, View.OnClickListener {

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.top_title_right_textview)
    TextView rightTextview;
    @BindView(R.id.tiet_agency_name)
    TextInputEditText etAgencyName;
    @BindView(R.id.tiet_agency_city)
    TextInputEditText etAgencyCity;
    @BindView(R.id.tiet_agency_contact)
    TextInputEditText etAgencyContact;
    @BindView(R.id.tiet_agency_phone)
    TextInputEditText etAgencyPhone;
    @BindView(R.id.layout_view)
    ConstraintLayout layoutView;
    @BindView(R.id.recycler_agency)
    RecyclerView recyclerAgency;

    /**
     * The activity itself, used as the Context for the layout manager, the presenter and the row
     * views.
     */
    private Context context = this;
    private ReferAgencyContract.Presenter presenter;
    /**
     * Backing list for AgencyAdapter. It is only cleared and refilled, never reassigned, so the
     * adapter always reads the current rows.
     */
    private List<AgencyInfo> agencyInfos = new ArrayList<>();
    private AgencyAdapter agencyAdapter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_refer_agency);
        ButterKnife.bind(this);
    }

    /**
     * Runs before onLoadPresenter, so the adapter already exists when the query started there
     * reports its result.
     */
    @Override
    protected void setDatas() {
        topTitleTextview.setText("申请成为代理");
        rightTextview.setText("提交");
        rightTextview.setVisibility(View.VISIBLE);

        recyclerAgency.setLayoutManager(new LinearLayoutManager(context));
        agencyAdapter = new AgencyAdapter();
        recyclerAgency.setAdapter(agencyAdapter);
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        rightTextview.setOnClickListener(this);
    }

    @Override
    protected ReferAgencyContract.Presenter onLoadPresenter() {
        // Called once from IViewActivity.onCreate after setDatas. The returned presenter is
        // attached to this view only after this method returns, so the query starts before
        // attachment.
        presenter = new ReferAgencyPresenter(context, this);
        presenter.doQueryAgencys();
        return presenter;
    }

    @Override
    public void onClick(View v) {
        // Returns early when CommonUtils reports a fast repeat click on this view, before the
        // keyboard is hidden or any action runs.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        switch (v.getId()) {
            case R.id.top_title_left_img:
                finish();
                break;
            case R.id.top_title_right_textview:
                // The presenter shows the first problem found, if any, and nothing is sent.
                if (presenter.doCheckInfo(etAgencyName, etAgencyCity, etAgencyContact, etAgencyPhone)) {
                    // Sends the trimmed text of the four fields, so leading or trailing spaces
                    // never reach the request.
                    presenter.doReferAgency(etAgencyName.getText().toString().trim(),
                            etAgencyCity.getText().toString().trim(),
                            etAgencyContact.getText().toString().trim(),
                            etAgencyPhone.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 3).show();
    }

    @Override
    public void showReferAgencySucc(String msg) {
        SnackbarUtils.ShortSnackbar(layoutView, msg, 1).show();
        // Empties the form so the values are gone while the page stays open during the delay
        // below.
        etAgencyName.setText("");
        etAgencyCity.setText("");
        etAgencyContact.setText("");
        etAgencyPhone.setText("");
        // Closes shortly after, so the success message can be seen first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    @Override
    public void showQueryAgencysSucc(List<AgencyInfo> agencys) {
        // Replaces the whole list with the result rather than appending to it, so a repeated query
        // does not duplicate rows; every row is then redrawn.
        agencyInfos.clear();
        agencyInfos.addAll(agencys);
        agencyAdapter.notifyDataSetChanged();
    }

    /**
     * Type 0 rows are city headers, type 1 rows are agencies (see ReferAgencyPresenter.mapToList).
     */
    class AgencyAdapter extends RecyclerView.Adapter<AgencyAdapter.Holder> {

        /**
         * The row type comes straight from the data, so headers and agencies get holders built and
         * styled for their own type.
         */
        @Override
        public int getItemViewType(int position) {
            return agencyInfos.get(position).getType();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(context);
            // Padding is 8dp for headers and 12dp for agencies, converted to pixels, and
            // horizontal padding is doubled. A header therefore gets 16dp left and right and 8dp
            // top and bottom.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, viewType == 0 ? 8 : 12, getResources().getDisplayMetrics());
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            // Rows fill the list width and grow with their text, which runs to two lines for an
            // agency.
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Any view type other than 0 is styled as an agency row.
            if (viewType == 0) {
                textView.setBackgroundColor(0xFFF5F5F5);
                textView.setTextColor(0xFF757575);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            } else {
                textView.setTextColor(0xFF212121);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
            return new Holder(textView);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            AgencyInfo info = agencyInfos.get(position);
            // Headers show only the city; every other row shows the agency's nickname and email on
            // two lines.
            if (info.getType() == 0) {
                holder.textView.setText(info.getAgencyCity());
            } else {
                UserInfo agency = info.getAgency();
                holder.textView.setText(agency.getNickname() + "\n" + agency.getEmail());
            }
        }

        @Override
        public int getItemCount() {
            return agencyInfos.size();
        }

        /**
         * The holder's only view is the row's TextView, built in code in onCreateViewHolder.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView textView;

            Holder(TextView itemView) {
                super(itemView);
                textView = itemView;
            }
        }
    }
}
