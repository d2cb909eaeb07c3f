/*
 * Shows a list of topics and drives each topic's file download from its row. Binding a row looks
 * up a download task by a key derived from the topic's url. It then paints the row's labels and
 * progress from the task's status and attaches a listener that updates the row as the download
 * moves on. A tap on the progress layout looks the task up again and adds, pauses or resumes it
 * depending on its status. The row view's tag, set on each bind, is the shared state that listener
 * callbacks check before touching a holder that may since have been recycled.
 */
package com.syriria.ielts.ui.fragment.mock.mockw;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.widgets.ButtonProgressBar;
import com.syriria.ielts.widgets.relativelayout.OvalProgressRelativeLayout;
import com.yuan.library.dmanager.download.DownloadManager;
import com.yuan.library.dmanager.download.DownloadTask;
import com.yuan.library.dmanager.download.DownloadTaskListener;
import com.yuan.library.dmanager.download.TaskEntity;

import java.text.DecimalFormat;
import java.util.List;

class MockWTopicAdapter extends RecyclerView.Adapter<MockWTopicAdapter.CViewHolder> {


    /**
     * Used to inflate rows and to show the storage error toast.
     */
    private Context mContext;
    /**
     * The caller's list reference is kept as is; the row count and every bind read it directly.
     */
    private List<MockWTopic> mListData;
    /**
     * Shared download manager instance; every task lookup here goes through it by the url-hash
     * key.
     */
    private DownloadManager mDownloadManager;

    MockWTopicAdapter(Context context, List<MockWTopic> list) {
        mContext = context;
        mListData = list;
        mDownloadManager = DownloadManager.getInstance();

    }

    @Override
    public MockWTopicAdapter.CViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        final View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_mockw_new, parent, false);
        return new MockWTopicAdapter.CViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MockWTopicAdapter.CViewHolder holder, final int position) {
        final MockWTopic mockWTopic = mListData.get(holder.getAdapterPosition());



        holder.name.setText(mockWTopic.getMwTopicName());


        // A blank url is replaced on the model itself by a message naming the position, so the tag
        // and task key below come from a non-empty string that differs per position; for example,
        // position 3 gets "the item of 3 is empty url...".
        if (TextUtils.isEmpty(mockWTopic.getMwTopicServerPathNew())) {
            mockWTopic.setMwTopicServerPathNew("the item of " + holder.getAdapterPosition() + " is empty url...");
        }
        // The tag lets the download listener check that this holder still shows the same url
        holder.itemView.setTag(mockWTopic.getMwTopicServerPathNew());
        // The task key is the decimal string of the url's hashCode, so every bind and every click
        // for the same url find the same task.
        String taskId = String.valueOf(mockWTopic.getMwTopicServerPathNew().hashCode());
        DownloadTask itemTask = mDownloadManager.getTask(taskId);
        // No task exists yet, so the row shows the start state with zero progress on a scale of
        // 100.
        if (itemTask == null) {
            holder.downloadButton.setText(R.string.start);
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.opreLative.setVisibility(View.VISIBLE);
            holder.opreLative.invalidate();
            holder.opreLative.setPlayingProgress(0);
            holder.opreLative.setMaxProgress(100);

            holder.bpbDownProgress.setText("点击下载");
            holder.bpbDownProgress.setProgress(0);

        } else {

            TaskEntity taskEntity = itemTask.getTaskEntity();
            int status = taskEntity.getTaskStatus();
            holder.downloadButton.setVisibility(View.VISIBLE);

            // The listener is attached again to the existing task on every bind so that its
            // callbacks update this holder, which may not be the holder used on an earlier bind.
            responseUIListener(itemTask, holder);

            // The percent text is computed once and parsed back to an int for the progress views;
            // getPercent only yields a whole-number string, so parseInt accepts it.
            String progress = getPercent(taskEntity.getCompletedSize(), taskEntity.getTotalSize());
            switch (status) {
                case 0: {
                    // For status 0 the label depends on the manager's finish and pause records:
                    // finished gives an empty label, paused gives one label, and otherwise
                    // another.
                    boolean isPause = mDownloadManager.isPauseTask(taskEntity.getTaskId());
                    boolean isFinish = mDownloadManager.isFinishTask(taskEntity.getTaskId());
                    holder.downloadButton.setText(isFinish ? "" : (isPause ? "继续" : "下载"));
                    holder.opreLative.setVisibility(View.VISIBLE);
                    holder.opreLative.setPlayingProgress(Integer.parseInt(progress));
                    holder.bpbDownProgress.setText(isFinish ? "" : (isPause ? "继续" : "下载"));
                    holder.bpbDownProgress.setProgress(Integer.parseInt(progress));
                    break;
                }
                case 1: {
                    holder.downloadButton.setText(R.string.queue);
                    holder.opreLative.setVisibility(View.VISIBLE);
                    holder.opreLative.setPlayingProgress(Integer.parseInt(progress));
                    holder.bpbDownProgress.setText("等待中");
                    holder.bpbDownProgress.setProgress(Integer.parseInt(progress));
                    break;
                }
                case 2: {
                    holder.downloadButton.setText(R.string.connecting);
                    holder.opreLative.setVisibility(View.VISIBLE);
                    holder.opreLative.setPlayingProgress(Integer.parseInt(progress));
                    holder.bpbDownProgress.setText("连接中");
                    holder.bpbDownProgress.setProgress(Integer.parseInt(progress));
                    break;
                }
                case 3: {
                    holder.downloadButton.setText(R.string.pause);
                    holder.opreLative.setVisibility(View.VISIBLE);
                    holder.opreLative.setPlayingProgress(Integer.parseInt(progress));
                    holder.bpbDownProgress.setText("暂停");
                    holder.bpbDownProgress.setProgress(Integer.parseInt(progress));
                    break;
                }
                case 5: {
                    holder.downloadButton.setText(R.string.resume);
                    holder.opreLative.setVisibility(View.VISIBLE);
                    holder.opreLative.setPlayingProgress(Integer.parseInt(progress));
                    holder.bpbDownProgress.setText("继续");
                    holder.bpbDownProgress.setProgress(Integer.parseInt(progress));
                    break;
                }
                // Status 8 hides the progress layout, sets the delete text on the button and
                // leaves the progress bar's text unchanged.
                case 8: {
                    holder.downloadButton.setText(R.string.delete);
                    holder.opreLative.setVisibility(View.GONE);
                    holder.opreLative.setPlayingProgress(Integer.parseInt(progress));
                    holder.bpbDownProgress.setProgress(Integer.parseInt(progress));
                    break;
                }
                // Statuses 6 and 7 share the retry state; status 4 and any other value have no
                // case, so only the visibility and listener set above apply.
                case 6:
                case 7: {
                    holder.downloadButton.setText(R.string.retry);
                    holder.opreLative.setVisibility(View.VISIBLE);
                    holder.opreLative.setPlayingProgress(Integer.parseInt(progress));
                    holder.bpbDownProgress.setText("重试");
                    holder.bpbDownProgress.setProgress(Integer.parseInt(progress));
                    break;
                }
            }

        }


        // A new click listener is set on every bind; it captures this bind's topic and holder.
        holder.opreLative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task is looked up again at click time because its status may have changed
                // since the row was bound.
                String url = mockWTopic.getMwTopicServerPathNew();
                String taskId = String.valueOf(url.hashCode());
                DownloadTask itemTask = mDownloadManager.getTask(taskId);
                if (itemTask == null) {
                    // On the first tap a task is built with the topic name as file name and the
                    // directory from getExternalMockw as target folder; its listener is attached
                    // before the task is handed to the manager.
                    itemTask = new DownloadTask(new TaskEntity.Builder()
                            .fileName(mockWTopic.getMwTopicName())
                            .url(mockWTopic.getMwTopicServerPathNew())
                            .filePath(LFApplication.lfApplication.getFileManager().getExternalMockw().getAbsolutePath())
                            .build());
                    responseUIListener(itemTask, holder);
                    mDownloadManager.addTask(itemTask);
                } else {
                    responseUIListener(itemTask, holder);
                    TaskEntity taskEntity = itemTask.getTaskEntity();
                    int status = taskEntity.getTaskStatus();
                    // Statuses 0, 4, 6 and 7 add the task again, 1 to 3 pause it and 5 resumes it;
                    // 8 and unlisted values do nothing.
                    switch (status) {
                        case 0: {
                            mDownloadManager.addTask(itemTask);
                            break;
                        }
                        case 1: {
                            mDownloadManager.pauseTask(itemTask);
                            break;
                        }
                        case 2: {
                            mDownloadManager.pauseTask(itemTask);
                            break;
                        }
                        case 3: {
                            mDownloadManager.pauseTask(itemTask);
                            break;
                        }
                        case 4: {
                            mDownloadManager.addTask(itemTask);
                            break;
                        }
                        case 5: {
                            mDownloadManager.resumeTask(itemTask);
                            break;
                        }
                        case 6: {
                            mDownloadManager.addTask(itemTask);
                            break;
                        }
                        case 7: {
                            mDownloadManager.addTask(itemTask);
                            break;
                        }
                    }
                }
            }
        });

    }

    /**
     * Each callback first compares the holder's current tag with the task's url and touches the
     * views only on a match. taskEntity is fetched once here, and its sizes are read when each
     * callback runs.
     */
    private void responseUIListener(@NonNull final DownloadTask itemTask, final CViewHolder holder) {
        final TaskEntity taskEntity = itemTask.getTaskEntity();
        itemTask.setListener(new DownloadTaskListener() {

            @Override
            public void onQueue(DownloadTask downloadTask) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    holder.downloadButton.setText(R.string.queue);
                    holder.bpbDownProgress.setText("等待中");
                }
            }

            @Override
            public void onConnecting(DownloadTask downloadTask) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    holder.downloadButton.setText(R.string.connecting);
                    holder.bpbDownProgress.setText("连接中");
                }
            }

            @Override
            public void onStart(DownloadTask downloadTask) {

                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    // The percent is recomputed from the completed and total size; for example,
                    // 512 of 2048 bytes gives "25", which the button shows as 25%.
                    holder.downloadButton.setText(getPercent(taskEntity.getCompletedSize(), taskEntity.getTotalSize()) + "%");
                    holder.opreLative.setPlayingProgress(Integer.parseInt(getPercent(taskEntity.getCompletedSize(), taskEntity.getTotalSize())));

                    holder.bpbDownProgress.setText(getPercent(taskEntity.getCompletedSize(), taskEntity.getTotalSize()));
                    holder.bpbDownProgress.setProgress(Integer.parseInt(getPercent(taskEntity.getCompletedSize(), taskEntity.getTotalSize())));
                }
            }

            @Override
            public void onPause(DownloadTask downloadTask) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    holder.downloadButton.setText(R.string.resume);
                    holder.bpbDownProgress.setText("继续");
                }
            }

            @Override
            public void onCancel(DownloadTask downloadTask) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    holder.downloadButton.setText(R.string.start);
                    holder.opreLative.setPlayingProgress(0);
                    holder.bpbDownProgress.setText("下载");
                    holder.bpbDownProgress.setProgress(0);
                }
            }

            @Override
            public void onFinish(DownloadTask downloadTask) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    holder.opreLative.setVisibility(View.GONE);
                    // Both views stay gone until a rebind sets their state again; onBindViewHolder
                    // sets both visibilities on every bind.
                    holder.downloadButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(DownloadTask downloadTask, int codeError) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    holder.downloadButton.setText(R.string.retry);
                    holder.bpbDownProgress.setText("重试");
                    // Error code 6 cancels the task and code 7 shows a toast; any other code
                    // leaves only the retry labels set above.
                    switch (codeError) {
                        case 6: {
                            mDownloadManager.cancelTask(itemTask);
                            break;
                        }
                        case 7: {
                            Toast.makeText(mContext, R.string.storage_error, Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns completed/total as a rounded whole-number percent string, or "0" when total is zero
     * or negative. DecimalFormat "0" rounds half-even and uses no grouping, so 1 of 3 gives "33",
     * 2 of 3 gives "67" and 1 of 8 (12.5) gives "12".
     */
    private String getPercent(long completed, long total) {
        String percent;
        if (total > 0) {
            double ratio = (double) completed / total * 100;
            DecimalFormat format = new DecimalFormat("0");
            percent = format.format(ratio);
        } else {
            percent = "0";
        }
        return percent;

    }

    @Override
    public int getItemCount() {

        return mListData.size();
    }

    /**
     * Row holder whose five view fields are filled by the generated Butter Knife binding in its
     * constructor, so they are set before onBindViewHolder uses them.
     */
    class CViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.alpha)
        TextView alpha;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.opr_down_progress)
        OvalProgressRelativeLayout opreLative;
        @BindView(R.id.list_item_state_button)
        TextView downloadButton;
        @BindView(R.id.bpb_down_progress)
        ButtonProgressBar bpbDownProgress;

        CViewHolder(View itemView) {
            super(itemView);
            // Binding throws here if the inflated layout lacks any of the five ids or has a view
            // of the wrong type.
            ButterKnife.bind(this, itemView);
        }

    }

}
