/*
 * Lists topics for either part one or parts two and three, lets the user download each topic's zip
 * archive, and opens practice screens once the archive is on disk. A radio group picks the part,
 * which empties both lists and fetches topics again; each fetched topic gets a DownloadModule that
 * the adapter binds to one row. Row buttons share btnListener, which starts or aborts downloads
 * through the DownloadManager, while MyHandler receives download messages and updates the matching
 * visible row found by getViewHolderByDM. Tapping a downloaded row unzips the archive if needed,
 * stores its questions in the database and expands the row's panel, whose buttons start the
 * recording, card and square screens.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.CollectionUtils;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.DialogUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.ZipUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.db.DBUtil;
import com.syriria.ielts.data.local.FileManager;
import com.syriria.ielts.data.model.MockOQuestion;
import com.syriria.ielts.data.model.PartTopic;
import com.syriria.ielts.mediadeal.MockConfig;
import com.syriria.ielts.mediadeal.MockOObj;
import com.syriria.ielts.network.httpdownload.MyBaseHandler;
import com.syriria.ielts.network.httpdownload.exception.RequestException;
import com.syriria.ielts.network.httpdownload.http.impl.MyDownloadFileRequest;
import com.syriria.ielts.network.httpdownload.manager.DownloadManager;
import com.syriria.ielts.network.httpdownload.module.DownloadModule;
import com.syriria.ielts.network.httpdownload.util.Util;
import com.syriria.ielts.network.protocol.api.GetMockOQuestionList;
import com.syriria.ielts.network.protocol.api.QueryPartTopicList;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.widgets.relativelayout.OvalProgressRelativeLayout;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description Mockoral Question List Page.
 */
public class MockOListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the activity itself, so anonymous listeners and runnables can pass a Context without
     * their own `this` getting in the way.
     */
    private Context context = this;

    /**
     * One DownloadModule per topic row, in the same order as partTopicList; btnListener and
     * MyHandler find a row through modules.indexOf, so a module's index here is its row position.
     */
    private ArrayList<DownloadModule> modules;
    private MockOAdapter mockOAdapter;
    /**
     * Created in the delayed runnable of initViews, together with the MyHandler that receives its
     * download messages.
     */
    private DownloadManager manager;
    /**
     * Replaced by the parsed list each time a topic response arrives, not filled in place; the
     * adapter's getCount and getItem read this field directly, so they follow whichever list is
     * current.
     */
    private ArrayList<PartTopic> partTopicList = new ArrayList<>();
    private QueryPartTopicList queryPartTopicList = null;// part topicList
    // part one and two and three
    private int mockoType = 1;
    /**
     * Page sizes sent as the count argument of the topic request: pageSizePart1 when mockoType is
     * 1 (part one), pageSizePart23 when it is 2 (parts two and three).
     */
    private int pageSizePart1 = 150, pageSizePart23 = 60;

    @BindView(R.id.top_title_left_img)
    ImageView leftButton;

    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;

    @BindView(R.id.top_title_right_textview)
    TextView rightTextView;

    @BindView(R.id.sort_oral_group)
    RadioGroup mRadioGroup;

    @BindView(R.id.radio_btn_oral_part_one)
    RadioButton radioBtnOralPartOne;

    @BindView(R.id.listview_oral_part)
    ListView listviewOralPart;

    @BindView(R.id.layout_view)
    LinearLayout layoutView;

    /**
     * Holds the most recently parsed question response; in mode 2 two requests run, so whichever
     * answers last is the one kept here.
     */
    private GetMockOQuestionList getMockOQuestion;
    /**
     * item operation listener
     */
    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getView tags each of the four state buttons with its row's DownloadModule, so the
            // module arrives with the click rather than through a position.
            DownloadModule dm = (DownloadModule) v.getTag();
            if (dm != null) {
                // Null when the row is scrolled off screen; the download is still started or
                // aborted, only the row's text and button switch are skipped.
                MockOAdapter.Holder holder = getViewHolderByDM(dm);
                int id = v.getId();
                // Download and continue run the same steps: show the module's current percentage,
                // switch the row to the pause button, then start the request and keep it on the
                // module so a later pause can abort it.
                if (id == R.id.btn_download) {
                    if (holder != null) {
                        holder.btnContinue
                                .setText(Util.getPercentFormat(dm.getProgress(), dm.getTotal()));
                        holder.btnPause.setText(Util.getPercentFormat(dm.getProgress(), dm.getTotal()));
                        if (holder.btnPause.getVisibility() != View.VISIBLE) {
                            showSpecialBtn(holder.btnPause, holder);
                        }
                    }
                    final MyDownloadFileRequest dfr;
                    // The false argument is passed in both the download and continue branches, so
                    // both go through the same manager call.
                    dfr = manager.download(dm, false);
                    dm.setDownloadRequest(dfr);
                } else if (id == R.id.btn_continue) {
                    if (holder != null) {
                        holder.btnContinue
                                .setText(Util.getPercentFormat(dm.getProgress(), dm.getTotal()));
                        holder.btnPause.setText(Util.getPercentFormat(dm.getProgress(), dm.getTotal()));
                        if (holder.btnPause.getVisibility() != View.VISIBLE) {
                            showSpecialBtn(holder.btnPause, holder);
                        }
                    }
                    final MyDownloadFileRequest dfr;
                    dfr = manager.download(dm, false);
                    dm.setDownloadRequest(dfr);
                } else if (id == R.id.btn_pause) {
                    // Pause puts the continue label on both the continue and pause buttons, so
                    // whichever is visible reads the same, then shows the continue button.
                    if (holder != null) {
                        holder.btnContinue.setText("继续");
                        holder.btnPause.setText("继续");
                        if (holder.btnContinue.getVisibility() != View.VISIBLE) {
                            showSpecialBtn(holder.btnContinue, holder);
                        }
                    }
                    // The request is null when this module has not been downloaded during this
                    // screen's life, so there is nothing to abort.
                    if (dm.getDownloadRequest() != null) {
                        dm.getDownloadRequest().abortRequest();
                    }
                } else if (id == R.id.btn_open) {
                    LFLogger.i("------>R.id.btn_open<------");
                    // Opens the same panel a row tap opens, using the position getView stored on
                    // the holder for this row.
                    showOperaPanel(holder.position);
                }
            }
        }
    };

    /**
     * init widget
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the @BindView fields can be found in
        // it.
        setContentView(R.layout.act_mocko_list);
        ButterKnife.bind(this);
        modules = new ArrayList<DownloadModule>();
        mRadioGroup.setOnCheckedChangeListener(mChangeRadio);
        // The manager, its handler and the first topic request for part one are deferred 200 ms on
        // a Handler created here; "downloadTest" is the id MyHandler passes to setId.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                manager = new DownloadManager(context);
                manager.addDownloadHandler(new MyHandler(MockOListActivity.this, "downloadTest"));
                getWTopics(mockoType, pageSizePart1);
            }
        }, 200);
    }

    /**
     * set data
     */
    @Override
    protected void setDatas() {
        topTitleTextview.setText("快速练习");
        rightTextView.setText("下载管理");
        // The right text view gets a label but is hidden; onClick has no branch for it either.
        rightTextView.setVisibility(View.INVISIBLE);

    }

    /**
     * set listener
     */
    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        // A row tap and the open button both lead to showOperaPanel with the row position.
        listviewOralPart.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                showOperaPanel(position);
            }
        });
    }

    /**
     * Acts only when savePath/name.zip exists; for example save path "/a" and file name "t1"
     * checks "/a/t1.zip", then the folder "/a/t1", and extracts the zip into "/a/" when that
     * folder is missing. It then requests the topic's questions, part 1 in mode 1 or parts 2 and 3
     * in mode 2, and toggles the row's panel. The path check reads partTopicList while the
     * extraction and requests read modules; both hold the same topic at each index.
     */
    private void showOperaPanel(int position) {
        if (FileManager.fileIsExists(partTopicList.get(position).getTopicSavePath() + File.separator
                + partTopicList.get(position).getMockoSaveFileName() + ".zip")) {
            File file = new File(partTopicList.get(position).getTopicSavePath() + File.separator
                    + partTopicList.get(position).getMockoSaveFileName());
            // Extraction is skipped whenever the folder already exists, so files unpacked earlier
            // are reused as they are.
            if (!file.exists()) {
                ZipUtils.upZipFile(new File(modules.get(position).getPartTopic().getTopicSavePath() + File.separator
                        + modules.get(position).getPartTopic().getMockoSaveFileName() + ".zip"),
                        modules.get(position).getPartTopic().getTopicSavePath() + File.separator);
            }

            if (mockoType == 1) {
                getMockOQuestion(Integer.valueOf(modules.get(position).getPartTopic().getTopicId()), 1);
            } else if (mockoType == 2) {
                getMockOQuestion(Integer.valueOf(modules.get(position).getPartTopic().getTopicId()), 2);
                getMockOQuestion(Integer.valueOf(modules.get(position).getPartTopic().getTopicId()), 3);
            }
            // Toggling here means tapping an already expanded row collapses it again.
            mockOAdapter.changeImageVisable(position);
        } else {
            // Both callers run on the main thread, where runOnUiThread runs the snackbar code at
            // once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SnackbarUtils.ShortSnackbar(layoutView, "当前文件不存在，请先下载", 3).show();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The fast double click check drops repeated taps before the id is tested; only the back
        // image finishes the screen.
        if (!CommonUtils.isViewFastDoubelClicked(v) && v.getId() == R.id.top_title_left_img) {
            finish();
        }
    }

    /**
     * radio listener
     */
    private RadioGroup.OnCheckedChangeListener mChangeRadio = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each case empties modules and partTopicList and refreshes the adapter before the new
            // request, so the old rows vanish while it runs and the new modules are not appended
            // after the old ones; downloads already running are not stopped.
            switch (checkedId) {
                case R.id.radio_btn_oral_part_one:
                    mockoType = 1;
                    modules.clear();
                    partTopicList.clear();
                    if (mockOAdapter != null) {
                        mockOAdapter.notifyDataSetChanged();
                    }
                    getWTopics(mockoType, pageSizePart1);
                    break;
                case R.id.radio_btn_oral_part_two_three:
                    mockoType = 2;
                    modules.clear();
                    partTopicList.clear();
                    if (mockOAdapter != null) {
                        mockOAdapter.notifyDataSetChanged();
                    }
                    getWTopics(mockoType, pageSizePart23);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * get will oral part topics
     *
     * @param part  part one or par two/thress
     * @param count page size
     */
    public void getWTopics(int part, int count) {
        // The response is parsed on the main thread. With a total above zero the loading dialog is
        // removed, partTopicList is replaced by the parsed list, one module per topic is appended
        // in the same order and a fresh adapter is installed; with zero the dialog is removed and
        // the list stays empty.
        RetrofitInterImplApi.queryPartTopicList(context, part, 1, count, new RetrofitRespListener() {
            @Override
            public void onNext(final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // part is the method parameter captured by the callback, so the parsed
                        // topics belong to the part that was requested even if mockoType has
                        // changed meanwhile.
                        queryPartTopicList = new QueryPartTopicList(data, part);
                        if (queryPartTopicList.getTotalData() > 0) {
                            DialogUtils.removeDialog(context);
                            partTopicList = queryPartTopicList.getPartTopicList();

                            // modules is only appended to here; it is emptied in the radio
                            // listener before each new request.
                            for (int i = 0; i < partTopicList.size(); i++) {
                                DownloadModule dm = new DownloadModule();
                                dm.setPartTopic(partTopicList.get(i));
                                dm.setFileName(partTopicList.get(i).getMockoSaveFileName());
                                dm.setProgress(0);
                                // Each module starts with total 1024 * 1000 = 1,024,000 and
                                // progress 0; progress messages in MyHandler replace both with the
                                // reported values.
                                dm.setTotal(1024 * 1000);
                                dm.setTitle(partTopicList.get(i).getTopicName());
                                modules.add(dm);
                            }
                            // A new adapter starts with mLastPosition at -1, so no row is expanded
                            // after a reload.
                            mockOAdapter = new MockOAdapter(context, modules, btnListener);
                            listviewOralPart.setAdapter(mockOAdapter);
                        } else {
                            DialogUtils.removeDialog(context);
                        }
                    }
                });

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Parses the question list for one topic and part and stores it in the database; a null or
     * empty list returns without writing. The card button later reads these rows back, so it shows
     * only what these requests have stored.
     */
    public void getMockOQuestion(int topicId, int part) {
        RetrofitInterImplApi.getMockOQuestionList(context, topicId, part, new RetrofitRespListener() {
            @Override
            public void onNext(String data) {
                getMockOQuestion = new GetMockOQuestionList(data);
                List<MockOQuestion> mockOQuestions = getMockOQuestion.getMocOQuestionList();
                if (mockOQuestions == null || mockOQuestions.size() == 0) {
                    return;
                }
                DBUtil.addMockOQuestionToTalbe(context, mockOQuestions);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 由数据管理对象获取View Holder
     *
     * @param dm
     * @return
     */
    private MockOAdapter.Holder getViewHolderByDM(DownloadModule dm) {
        // Maps a module to its adapter index, adds the header count, and returns a holder only if
        // that index is between the first and last visible positions. For example index 12 with
        // visible range 10 to 16 reads child 12 - 10 = 2. A module not in modules gives index -1,
        // below any visible position, so the result is null.
        if (dm == null) {
            return null;
        }
        MockOAdapter.Holder holder = null;
        int index = modules.indexOf(dm);
        if (listviewOralPart.getHeaderViewsCount() > 0) {
            index += listviewOralPart.getHeaderViewsCount();
        }
        final int firstVisible = listviewOralPart.getFirstVisiblePosition();
        final int lastVisible = listviewOralPart.getLastVisiblePosition();
        if (index <= lastVisible && index >= firstVisible) {
            View childView = listviewOralPart.getChildAt(index - firstVisible);
            if (index - firstVisible >= 0) {
                final Object tag = childView.getTag();
                if (tag instanceof MockOAdapter.Holder) {
                    holder = (MockOAdapter.Holder) tag;
                }
            }
        }
        return holder;
    }

    /**
     * start part one or part two and three
     *
     * @param type part one or part two and three
     */
    private void intoAct(int type, PartTopic partTopic, Map<String, List<MockOObj>> fileMap) {
        // The topic carries the file map itself: it is set on the PartTopic before serialization,
        // so the target screen gets it inside the "partTopic" extra.
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        if (type == 1) {
            mIntent.setClass(this, MockORecordPartOneActivity.class);
            mBundle.putInt(MockConfig.MOCKO_TYPE, MockConfig.MOCKO_TYPE_PART_ONE);
        } else if (type == 2) {
            mIntent.setClass(this, MockORecordPartTwoThreeActivity.class);
            mBundle.putInt(MockConfig.MOCKO_TYPE, MockConfig.MOCKO_TYPE_PART_TWO_AND_THREE);
        }
        partTopic.setFileMap(fileMap);
        mBundle.putSerializable("partTopic", partTopic);
        mIntent.putExtras(mBundle);
        startActivity(mIntent);
    }

    /**
     * Counts rows from partTopicList but binds each row from downloadList (the modules list), so
     * the two lists must have equal size. mLastPosition is the one expanded row, or -1 for none.
     */
    class MockOAdapter extends BaseAdapter {
        private int mLastPosition = -1;
        private Context mContext;
        private final LayoutInflater mInflater;
        private ArrayList<DownloadModule> downloadList;
        private View.OnClickListener mBtnListener;
        private int curPos;

        public MockOAdapter(Context context, ArrayList<DownloadModule> list,
                            View.OnClickListener listener) {
            mContext = context;
            downloadList = list;
            mInflater = LayoutInflater.from(mContext);
            mBtnListener = listener;
        }

        public void setList(ArrayList<DownloadModule> list) {
            downloadList = list;
        }

        public int getSelectedPos() {
            return curPos;
        }

        /**
         * Any position outside 0..getCount()-1 is stored as -1; for example with 5 rows, 5 becomes
         * -1 and 3 stays 3.
         */
        public void setSelectedPos(int postion) {
            if (postion < 0 || postion >= getCount()) {
                curPos = -1;
            } else {
                curPos = postion;
            }
        }

        @Override
        public int getCount() {
            return partTopicList.size();
        }

        @Override
        public Object getItem(int position) {
            return partTopicList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder;
            // A new row inflates item_mocko and caches its views in a Holder stored as the view
            // tag; a recycled row reuses that Holder.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_mocko, null);
                holder = new Holder();
                holder.textOralName = (TextView) convertView.findViewById(R.id.text_oral_name);
                holder.opreLative = (OvalProgressRelativeLayout) convertView.findViewById(R.id.opr_down_progress);
                holder.linearOralOperation = (LinearLayout) convertView.findViewById(R.id.linear_oral_operation);
                holder.btnMnksCs = (Button) convertView.findViewById(R.id.btn_mnks_cs);
                holder.btnMnksCard = (Button) convertView.findViewById(R.id.btn_mnks_card);
                holder.btnMnksGc = (Button) convertView.findViewById(R.id.btn_mnks_gc);
                holder.btnOpen = (Button) convertView.findViewById(R.id.btn_open);
                holder.btnPause = (Button) convertView.findViewById(R.id.btn_pause);
                holder.btnContinue = (Button) convertView.findViewById(R.id.btn_continue);
                holder.btnDownload = (Button) convertView.findViewById(R.id.btn_download);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // recycled views must point at the row they currently show
            holder.position = position;
            final DownloadModule dm = downloadList.get(position);
            holder.textOralName.setText(dm.getPartTopic().getTopicName());
            // Only the row equal to mLastPosition shows its operation panel; every other recycled
            // row is hidden again here.
            if (position == mLastPosition) {
                holder.linearOralOperation.setVisibility(View.VISIBLE);
            } else {
                holder.linearOralOperation.setVisibility(View.GONE);
            }

            // Listeners are created again on every bind so they capture this row's dm and position
            // rather than those of the row the view showed before.
            holder.btnMnksCs.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PartTopic topic = dm.getPartTopic();
                    Map<String, List<MockOObj>> fileMap = new HashMap<String, List<MockOObj>>();
                    // Builds the file map from the unzipped folder savePath/name: part one gets an
                    // introduce entry (flag false) and a problem entry (flag true) for type 1;
                    // parts two and three get entries for type 2 and then type 3, passed as a
                    // literal 3 because mockoType is never 3.
                    if (mockoType == 1) {
                        fileMap.put(MockConfig.PART_ONE_INTRODUCE, LFApplication.lfApplication.getFileManager()
                                .getMockOObj(context, Integer.valueOf(topic.getTopicId()), mockoType, false,
                                        dm.getPartTopic().getTopicSavePath() + File.separator
                                                + dm.getPartTopic().getMockoSaveFileName()));
                        fileMap.put(MockConfig.PART_ONE_PROBLEM, LFApplication.lfApplication.getFileManager()
                                .getMockOObj(context, Integer.valueOf(topic.getTopicId()), mockoType, true,
                                        dm.getPartTopic().getTopicSavePath() + File.separator
                                                + dm.getPartTopic().getMockoSaveFileName()));

                    } else if (mockoType == 2) {
                        fileMap.put(MockConfig.PART_TWO_INTRODUCE, LFApplication.lfApplication.getFileManager()
                                .getMockOObj(context, Integer.valueOf(topic.getTopicId()), mockoType, false,
                                        dm.getPartTopic().getTopicSavePath() + File.separator
                                                + dm.getPartTopic().getMockoSaveFileName()));
                        fileMap.put(MockConfig.PART_TWO_PROBLEM, LFApplication.lfApplication.getFileManager()
                                .getMockOObj(context, Integer.valueOf(topic.getTopicId()), mockoType, true,
                                        dm.getPartTopic().getTopicSavePath() + File.separator
                                                + dm.getPartTopic().getMockoSaveFileName()));
                        fileMap.put(MockConfig.PART_THREE_INTRODUCE, LFApplication.lfApplication.getFileManager()
                                .getMockOObj(context, Integer.valueOf(topic.getTopicId()), 3, false,
                                        dm.getPartTopic().getTopicSavePath() + File.separator
                                                + dm.getPartTopic().getMockoSaveFileName()));
                        fileMap.put(MockConfig.PART_THREE_PROBLEM, LFApplication.lfApplication.getFileManager()
                                .getMockOObj(context, Integer.valueOf(topic.getTopicId()), 3, true,
                                        dm.getPartTopic().getTopicSavePath() + File.separator
                                                + dm.getPartTopic().getMockoSaveFileName()));
                    }
                    intoAct(mockoType, topic, fileMap);
                }
            });

            holder.btnMnksCard.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PartTopic topic = dm.getPartTopic();
                    // The part type is set from mockoType before it is read, so the branch follows
                    // the current mode.
                    topic.setPartType(mockoType);
                    if (topic.getPartType() == 1) {
                        List<MockOQuestion> list = DBUtil.findMockOQuestions(context,
                                Integer.valueOf(topic.getTopicId()), 1);
                        // Each question's content is followed by a blank line; in mode 2 the part
                        // two questions come first, then a "Part 3" heading and the part three
                        // questions.
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            sb.append(list.get(i).getContent() + "\n\n");
                        }
                        topic.setCardText(sb.toString());
                    } else {
                        List<MockOQuestion> list = DBUtil.findMockOQuestions(context,
                                Integer.valueOf(topic.getTopicId()), 2);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            sb.append(list.get(i).getContent() + "\n\n");
                        }

                        sb.append("Part 3\n");
                        list = DBUtil.findMockOQuestions(context, Integer.valueOf(topic.getTopicId()), 3);
                        for (int i = 0; i < list.size(); i++) {
                            sb.append(list.get(i).getContent() + "\n\n");
                        }

                        topic.setCardText(sb.toString());
                    }

                    Intent mIntent = new Intent();
                    mIntent.setClass(context, CardActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("partTopic", topic);
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                }
            });

            holder.btnMnksGc.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(MockOListActivity.this, SquareActivity.class);
                    Bundle bundle = new Bundle();
                    // Reads the topic from partTopicList by position; with the lists aligned this
                    // is the same topic as dm's.
                    bundle.putSerializable("partTopic", partTopicList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            // These four buttons share btnListener, which reads the module back from the tag.
            holder.btnContinue.setTag(dm);
            holder.btnDownload.setTag(dm);
            holder.btnPause.setTag(dm);
            holder.btnOpen.setTag(dm);
            holder.btnContinue.setOnClickListener(mBtnListener);
            holder.btnDownload.setOnClickListener(mBtnListener);
            holder.btnPause.setOnClickListener(mBtnListener);
            holder.btnOpen.setOnClickListener(mBtnListener);

            holder.textOralName.setText(dm.getTitle());
            // The .tmp path marks a download in progress and the .zip path a finished one; both
            // sit in the topic's save folder under the module's file name.
            final String tempFileName = dm.getPartTopic().getTopicSavePath() + File.separator + dm.getFileName() + ".tmp";
            final File tempFile = new File(tempFileName);
            final String fileName = dm.getPartTopic().getTopicSavePath() + File.separator + dm.getFileName() + ".zip";
            final File file = new File(fileName);
            // Reset to zero first so a recycled view does not keep the previous row's percentage
            // or ring.
            holder.btnContinue.setText(Util.getPercentFormat(0, dm.getTotal()));
            holder.btnPause.setText(Util.getPercentFormat(0, dm.getTotal()));
            holder.opreLative.invalidate();
            holder.opreLative.setPlayingProgress(0);
            holder.opreLative.setMaxProgress(100);
            // Row state is chosen by priority: a .tmp file shows continue, else a .zip shows open,
            // else a running request shows pause, else download. The ring value is the formatted
            // percentage with "%" removed, so "50%" gives 50.
            if (tempFile.exists()) { // 临时文件存在
                holder.btnContinue
                        .setText(Util.getPercentFormat((int) tempFile.length(), dm.getTotal()));
                holder.btnPause.setText(Util.getPercentFormat((int) tempFile.length(), dm.getTotal()));
                holder.opreLative.setPlayingProgress(
                        Integer.valueOf(Util.getPercentFormat((int) tempFile.length(), dm.getTotal())
                                .replace("%", "")));

                // The continue label replaces the percentage set just above, so a row with a .tmp
                // file shows only the ring's progress.
                holder.btnContinue.setText("继续");
                holder.btnPause.setText("继续");
                showSpecialBtn(holder.btnContinue, holder);
            } else if (file.exists()) {   // 真正文件已经存在
                holder.btnContinue.setText(Util.getPercentFormat(dm.getTotal(), dm.getTotal()));
                holder.btnPause.setText(Util.getPercentFormat(dm.getTotal(), dm.getTotal()));
                holder.opreLative.setMaxProgress(100);
                showSpecialBtn(holder.btnOpen, holder);
            } else {
                // A module with no request, or one whose request has paused, shows the download
                // button; otherwise the download is running and the pause button shows.
                if (dm.getDownloadRequest() == null || dm.getDownloadRequest().hasPaused()) {
                    showSpecialBtn(holder.btnDownload, holder);
                } else {
                    showSpecialBtn(holder.btnPause, holder);
                }
            }
            return convertView;
        }

        @SuppressLint("NewApi")
        public void changeImageVisable(int position) {
            if (position != mLastPosition) {
                mLastPosition = position;
            } else {
                mLastPosition = -1;
            }
            notifyDataSetChanged();
            listviewOralPart.smoothScrollToPositionFromTop(position, 1, 300);
        }

        /**
         * 显示特定按钮
         *
         * @param showBtnArea
         * @param holder
         */
        private void showSpecialBtn(Button showBtnArea, Holder holder) {
            // All four state buttons are hidden before one is shown, so a row always shows exactly
            // one; showing open also sets the ring back to 0.
            holder.btnContinue.setVisibility(View.GONE);
            holder.btnDownload.setVisibility(View.GONE);
            holder.btnPause.setVisibility(View.GONE);
            holder.btnOpen.setVisibility(View.GONE);
            if (showBtnArea == holder.btnOpen) {
                holder.opreLative.setPlayingProgress(0);
            }
            showBtnArea.setVisibility(View.VISIBLE);
        }

        public class Holder {
            /**
             * Set on every bind, so for a recycled view it names the row currently shown.
             */
            private int position;
            private TextView textOralName;
            private LinearLayout linearOralOperation;
            private OvalProgressRelativeLayout opreLative;
            private Button btnMnksCs;
            private Button btnMnksCard;
            private Button btnMnksGc;
            private Button btnOpen;
            private Button btnPause;
            private Button btnContinue;
            private Button btnDownload;
        }

    }

    /**
     * download handler
     */
    static class MyHandler extends MyBaseHandler {

        private SoftReference<MockOListActivity> activitySR;

        public MyHandler(MockOListActivity activity, String downloadID) {
            this.activitySR = new SoftReference<MockOListActivity>(activity);
            this.setId(downloadID);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // Both start as null and are filled in each helper from msg.obj, a map whose
            // "DownloadModule" key holds the module.
            HashMap<String, Object> callbackObjs = null;
            DownloadModule dm = null;
            if (activitySR.get() != null) {
                switch (msg.what) {
                    case -2: //下载失败
                        downloadFailOpt(msg, callbackObjs);
                        break;
                    case 2: //下载成功
                        downloadSuccessOpt(msg, callbackObjs, dm);
                        break;
                    case 3: //进度改变
                        downloadProgressChangedOpt(msg, callbackObjs, dm);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * 下载成功的操作
         *
         * @param msg
         * @param callbackObjs
         * @param dm
         */
        private void downloadSuccessOpt(Message msg, HashMap<String, Object> callbackObjs, DownloadModule dm) {
            //下载成功 展现出来 btn_open对象
            if (msg.obj instanceof HashMap) {
                callbackObjs = (HashMap) msg.obj;
            }
            if (callbackObjs != null) {
                dm = (DownloadModule) callbackObjs.get("DownloadModule");
            }
            // Only a visible row is switched to open; a row bound later shows open from the .zip
            // file on disk in getView.
            final MockOAdapter.Holder holder = activitySR.get().getViewHolderByDM(dm);
            if (holder != null) {
                activitySR.get().showSpecialBtn(holder.btnOpen, holder);
            }
        }

        /**
         * 下载过程中的进度改变操作逻辑
         *
         * @param msg
         * @param callbackObjs
         * @param dm
         */
        private void downloadProgressChangedOpt(Message msg, HashMap<String, Object> callbackObjs, DownloadModule dm) {
            // arg1 carries the bytes done and arg2 the total.
            final int progress = msg.arg1;
            final int total = msg.arg2;
            if (msg.obj instanceof HashMap) {
                callbackObjs = (HashMap<String, Object>) msg.obj;
            }
            if (callbackObjs != null) {
                dm = (DownloadModule) callbackObjs.get("DownloadModule");
            }

            if (dm != null) {
                final MockOAdapter.Holder holder = activitySR.get().getViewHolderByDM(dm);
                if (holder != null) {
                    // The module's progress and total are stored only while its row is visible, so
                    // btnListener shows the last percentage recorded here when the user taps
                    // continue.
                    dm.setTotal(total);
                    dm.setProgress(progress);
                    holder.btnPause.setText(Util.getPercentFormat(progress, total));
                    holder.btnContinue.setText(Util.getPercentFormat(progress, total));

                    // The ring takes the formatted percentage with "%" removed, parsed as an
                    // integer, so "37%" gives 37.
                    holder.opreLative.setPlayingProgress(Integer.valueOf(
                            Util.getPercentFormat(progress, total).replace("%", "")));

                    // The first progress message switches a row from download or continue to
                    // pause.
                    if (holder.btnPause.getVisibility() != View.VISIBLE) {
                        activitySR.get().showSpecialBtn(holder.btnPause, holder);
                    }
                }

            }
        }

        /**
         * 下载过失败的操作逻辑
         *
         * @param msg
         * @param callbackObjs
         */
        private void downloadFailOpt(Message msg, HashMap<String, Object> callbackObjs) {
            // Error code 201 shows the exception's own message and switches the row to continue;
            // any other code shows a message naming the module's title and switches the row to
            // download. The toast shows whenever the callback map is present, even if the row is
            // off screen.
            String errorMsg = "下载失败";
            if (msg.obj instanceof HashMap) {
                callbackObjs = (HashMap<String, Object>) msg.obj;
            }
            if (callbackObjs != null) {
                DownloadModule dm = (DownloadModule) callbackObjs.get("DownloadModule");
                RequestException exception = (RequestException) callbackObjs.get("exception");
                if (exception.getErrorCode() == 201) {
                    errorMsg = exception.getMessage();
                } else if (dm != null) {
                    errorMsg = "《" + dm.getTitle() + "》，下载失败";
                }
                Toast.makeText(activitySR.get(), errorMsg, Toast.LENGTH_LONG).show();
                if (dm != null) {
                    final MockOAdapter.Holder holder = activitySR.get().getViewHolderByDM(dm);
                    if (holder != null) {
                        if (exception.getErrorCode() == 201) {
                            activitySR.get().showSpecialBtn(holder.btnContinue, holder);
                        } else {
                            activitySR.get().showSpecialBtn(holder.btnDownload, holder);
                        }
                    }
                }
            }
        }

    }

    /**
     * Same button switch as the adapter's helper, on the activity so btnListener and the static
     * MyHandler can reach it without an adapter instance.
     */
    private void showSpecialBtn(Button showBtnArea, MockOAdapter.Holder holder) {
        holder.btnContinue.setVisibility(View.GONE);
        holder.btnDownload.setVisibility(View.GONE);
        holder.btnPause.setVisibility(View.GONE);
        holder.btnOpen.setVisibility(View.GONE);
        if (showBtnArea == holder.btnOpen) {
            holder.opreLative.setPlayingProgress(0);
        }
        showBtnArea.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the topic list once the screen is destroyed.
        CollectionUtils.clearList(partTopicList);
    }
}
