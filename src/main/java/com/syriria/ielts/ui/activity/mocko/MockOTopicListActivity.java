/*
 * Shows a paged list of speaking-mock topics for one of two parts picked in a radio group, and
 * opens a topic's card screen when its name is tapped. setListeners needs the views and the
 * inflater set up in initViews; it builds the adapter and starts the first onRefresh. onRefresh
 * and onLoadMoreRequested both go through getMoTopicList, which asks for a page by part,
 * currentIndex and currentSize. On the UI thread it then replaces or appends the adapter data, or
 * hands off to onLoadFailed. currentIndex is the shared paging cursor: a refresh resets it to 1
 * and each successful response advances it.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.CollectionUtils;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.SnackbarUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.data.model.MoTopic;
import com.syriria.ielts.network.protocol.api.GetTopicList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.widgets.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class MockOTopicListActivity extends BaseActivity implements View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
  @BindView(R.id.top_title_left_img)
  ImageView leftButton;
  @BindView(R.id.top_title_middle_textview)
  TextView topTitleTextview;
  @BindView(R.id.top_title_right_textview)
  TextView rightTextView;

  @BindView(R.id.sort_oral_group)
  RadioGroup mRadioGroup;

  @BindView(R.id.layout_view)
  LinearLayout layoutView;

  @BindView(R.id.swipeLayout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.rv_list)
  RecyclerView ircMockORecord;

  private View errorView;
  private View notDataView;
  private LayoutInflater inflater;

  private GetTopicList getMoTopicList;
  private Context context;
  private MoTopicAdapter moTopicAdapter;
  /**
   * Part sent to the server: 1 for the first radio button and 2 for the part-two-and-three button.
   * It starts at 1.
   */
  private int mockoType;
  /**
   * After a successful response this holds only the most recent page returned, not everything the
   * adapter shows.
   */
  private List<MoTopic> moTopicList;
  /**
   * Next page number to request. It is 1-based, reset to 1 by onRefresh, and raised by one on each
   * successful response.
   */
  private int currentIndex;  // 索引
  private int currentSize;   // 每页条数

  /**
   * context is only used after the activity has started (for inflating, the layout manager and
   * requests), so taking this in the constructor is enough.
   */
  public MockOTopicListActivity() {
    this.context = this;
    this.mockoType = 1;
    this.moTopicList = new ArrayList<>();
    this.currentIndex = 1;
    this.currentSize = 15;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    setContentView(R.layout.act_mocko_topic);
    ButterKnife.bind(this);
    inflater = LayoutInflater.from(context);
  }

  @Override
  protected void setDatas() {
    topTitleTextview.setText("快速练习");
    rightTextView.setVisibility(View.INVISIBLE);
  }

  @Override
  protected void setListeners() {
    leftButton.setOnClickListener(this);
    rightTextView.setOnClickListener(this);

    // Switching part empties the current list and redraws the adapter so the old topics vanish,
    // then reloads page 1 of the new part.
    mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
          case R.id.radio_btn_oral_part_one:
            mockoType = 1;
            moTopicList.clear();
            if (moTopicAdapter != null) {
              moTopicAdapter.notifyDataSetChanged();
            }
            onRefresh();
            break;
          case R.id.radio_btn_oral_part_two_three:
            mockoType = 2;
            moTopicList.clear();
            if (moTopicAdapter != null) {
              moTopicAdapter.notifyDataSetChanged();
            }
            onRefresh();
            break;
        }
      }
    });

    // Both placeholder views are inflated against the list's parent without being attached, so the
    // adapter can later show them as its empty view. Tapping either one reloads from page 1.
    notDataView = inflater.inflate(R.layout.empty_view, (ViewGroup) ircMockORecord.getParent(), false);
    notDataView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onRefresh();
      }
    });

    errorView = inflater.inflate(R.layout.error_view, (ViewGroup) ircMockORecord.getParent(), false);
    errorView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onRefresh();
      }
    });
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_app_base);
    ircMockORecord.setLayoutManager(new LinearLayoutManager(context));

    moTopicAdapter = new MoTopicAdapter(R.layout.item_mo_topic, moTopicList);
    // Passing the RecyclerView lets the adapter call onLoadMoreRequested when scrolling reaches
    // the end. onRefresh turns this off until a refresh succeeds with data.
    moTopicAdapter.setOnLoadMoreListener(this, ircMockORecord);
    moTopicAdapter.openLoadAnimation();
    moTopicAdapter.setNewData(null);
    moTopicAdapter.setLoadMoreView(new CustomLoadMoreView());
    ircMockORecord.setAdapter(moTopicAdapter);
    // The first load happens only here, after the adapter exists, because onRefresh calls methods
    // on moTopicAdapter.
    onRefresh();
  }

  @Override
  public void onRefresh() {
    // The loading layout is shown, the page is reset and load-more is turned off before the
    // request, so a load-more cannot start with an old page number while the refresh is pending.
    moTopicAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) ircMockORecord.getParent());
    currentIndex = 1;
    moTopicAdapter.setEnableLoadMore(false);
    getMoTopicList(true, mockoType);
  }

  @Override
  public void onLoadMoreRequested() {
    getMoTopicList(false, mockoType);
  }

  /**
   * isRefresh decides whether the page replaces the list (true) or is appended (false). The
   * response is parsed on the thread that delivers it, and the adapter changes are then moved onto
   * the UI thread.
   */
  public void getMoTopicList(final boolean isRefresh, int part) {
    RetrofitInterImplApi.getTopicList(context, part, currentIndex, currentSize, new RetrofitRespListener() {
      @Override
      public void onNext(String data) {
        getMoTopicList = new GetTopicList(data);
        MockOTopicListActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (getMoTopicList.isResultSuccess()) {
              moTopicList = getMoTopicList.getTopicList();
              // Example: a refresh asks for page 1, and success moves currentIndex to 2, so the
              // next load-more asks for page 2 of 15 items and then page 3. The increment happens
              // even when the page is empty.
              currentIndex++;
              if (isRefresh) {
                if (moTopicList.size() > 0) {
                  moTopicAdapter.setNewData(moTopicList);
                  moTopicAdapter.setEnableLoadMore(true);
                } else {
                  // An empty first page shows notDataView, whose tap reloads. Load-more stays off
                  // from onRefresh.
                  moTopicAdapter.setNewData(null);
                  moTopicAdapter.setEmptyView(notDataView);
                }
              } else {
                if (moTopicList.size() > 0) {
                  moTopicAdapter.addData(moTopicList);
                  moTopicAdapter.setEnableLoadMore(true);
                } else {
                  // An empty later page ends paging and turns load-more off, so no further page is
                  // requested.
                  moTopicAdapter.loadMoreEnd(true);
                  moTopicAdapter.setEnableLoadMore(false);
                }
                moTopicAdapter.loadMoreComplete();
              }
              // The swipe spinner is stopped here on success; failures stop it in onLoadFailed.
              mSwipeRefreshLayout.setRefreshing(false);
            } else {
              SnackbarUtils.ShortSnackbar(layoutView, getMoTopicList.getResultMsg(),
                  3).show();
              onLoadFailed(isRefresh);
            }
          }
        });
      }

      @Override
      public void onError(String msg) {
        // Network errors show a message and then the error view or a failed load-more.
        SnackbarUtils.ShortSnackbar(layoutView, msg,
            3).show();
        MockOTopicListActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            onLoadFailed(isRefresh);
          }
        });
      }
    });
  }

  /**
   * A failed refresh replaces the list with errorView, whose tap retries from page 1. A failed
   * load-more is marked as failed on the adapter. currentIndex is left unchanged, so the same page
   * is requested again.
   */
  private void onLoadFailed(boolean isRefresh) {
    mSwipeRefreshLayout.setRefreshing(false);
    if (isRefresh) {
      moTopicAdapter.setEmptyView(errorView);
    } else {
      moTopicAdapter.loadMoreFail();
    }
  }

  /**
   * Only the back image and the right text view register this listener here. The back image closes
   * the screen.
   */
  @Override
  public void onClick(View v) {
    //防双击
    if (CommonUtils.isViewFastDoubelClicked(v)) {
      return;
    }
    int viewId = v.getId();

    switch (viewId) {
      case R.id.top_title_left_img:
        finish();
        break;
      case R.id.lin_null_prompt:
        onRefresh();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // moTopicList points at the latest page at this point, so that page is what gets emptied.
    CollectionUtils.clearList(moTopicList);
  }

  /**
   * Binds each MoTopic's name into item_mo_topic and makes the name, rather than the whole row,
   * open the cards screen.
   */
  class MoTopicAdapter extends BaseQuickAdapter<MoTopic, BaseViewHolder> {

    public MoTopicAdapter(int layoutResId, List<MoTopic> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MoTopic moTopic) {
      helper.setText(R.id.tv_mo_topic_name, moTopic.getTopicName());
      helper.getView(R.id.tv_mo_topic_name).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          intent.setClass(MockOTopicListActivity.this, MockOTopicCards.class);
          // The whole topic travels under the key moTopic. putSerializable needs MoTopic to
          // implement Serializable.
          bundle.putSerializable("moTopic", moTopic);
          intent.putExtras(bundle);
          startActivity(intent);
        }
      });
    }
  }
}
