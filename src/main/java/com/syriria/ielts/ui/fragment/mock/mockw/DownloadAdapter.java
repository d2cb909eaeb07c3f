/*
 * Shows saved OkDownload tasks as list rows and lets the user pause, resume or delete each one.
 * updateData restores tasks from the DownloadManager records, keeps those matching a type filter
 * and redraws the list. Each bound row registers a ListDownloadListener keyed by a per-task tag,
 * and the listener redraws the row only while the holder still carries that tag. Deleting a row
 * also redraws MockWNewFragment's static topic adapter. unRegister removes the listeners with the
 * same tags that were used at bind time.
 */
package com.syriria.ielts.ui.fragment.mock.mockw;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.syriria.ielts.R;
import com.syriria.ielts.data.model.MockWTopic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理列表：每行一个 OkDownload 任务，显示名称、进度和状态，可暂停/继续、删除。
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {

    /** Every saved task. */
    public static final int TYPE_ALL = 0;
    /** Finished tasks only. */
    public static final int TYPE_FINISH = 1;
    /** Tasks not yet finished. */
    public static final int TYPE_ING = 2;

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private final LayoutInflater inflater;
    /**
     * updateData swaps this list for a new one instead of changing it in place. Row deletion in
     * ViewHolder.onClick changes this same list directly.
     */
    private List<DownloadTask> values = new ArrayList<>();

    public DownloadAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Rebuilds the rows from the saved download records, keeping those of the given type.
     */
    public void updateData(int type) {
        // Every stored record becomes a task here, and the type filter is applied afterwards.
        List<DownloadTask> tasks = OkDownload.restore(DownloadManager.getInstance().getAll());
        values = new ArrayList<>();
        for (DownloadTask task : tasks) {
            // Only FINISH counts as finished, so NONE, WAITING, LOADING, PAUSE and ERROR tasks all
            // pass the TYPE_ING filter.
            boolean finished = task.progress.status == Progress.FINISH;
            // Example: with TYPE_FINISH, a task at status FINISH is kept and a paused one is
            // skipped. With TYPE_ALL, both are kept.
            if (type == TYPE_ALL || (type == TYPE_FINISH && finished) || (type == TYPE_ING && !finished)) {
                values.add(task);
            }
        }
        // The list object and its contents may both change, so the whole list is redrawn rather
        // than single rows.
        notifyDataSetChanged();
    }

    /**
     * Takes this adapter's listeners off every task, so the tasks no longer hold the rows.
     */
    public void unRegister() {
        // Only the tasks in the current list are visited. Each call builds the same tag string
        // used in onBindViewHolder, so it matches the listener registered there.
        for (DownloadTask task : values) {
            task.unRegister(createTag(task));
        }
    }

    private String createTag(DownloadTask task) {
        // The prefix keeps these listeners apart from others on the same task, such as
        // LogDownloadListener with its own tag. A task tagged "abc" gets "DownloadAdapter_abc".
        return "DownloadAdapter_" + task.progress.tag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.act_download_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DownloadTask task = values.get(position);
        String tag = createTag(task);
        // A recycled holder moves to this task: its listener follows it under the same tag.
        task.register(new ListDownloadListener(tag, holder));
        holder.setTask(task);
        // Set before refresh and before any callback can arrive. ListDownloadListener compares its
        // own tag with this value, so once the holder is rebound to another task, the old task's
        // listener stops drawing on it.
        holder.setTag(tag);
        holder.bind();
        // Shows the current state right away, since the listener only fires on the next download
        // event.
        holder.refresh(task.progress);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvName;
        TextView tvStatus;
        ProgressBar pbProgress;
        Button btnAction;
        Button btnRemove;

        private DownloadTask task;
        private String tag;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_download_name);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_download_status);
            pbProgress = (ProgressBar) itemView.findViewById(R.id.pb_download_progress);
            btnAction = (Button) itemView.findViewById(R.id.btn_download_action);
            btnRemove = (Button) itemView.findViewById(R.id.btn_download_remove);
            // A maximum of 100 matches the whole-percent value that refresh computes from
            // fraction.
            pbProgress.setMax(100);
            btnAction.setOnClickListener(this);
            btnRemove.setOnClickListener(this);
        }

        void setTask(DownloadTask task) {
            this.task = task;
        }

        String getTag() {
            return tag;
        }

        void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * The written-mock topic kept with the task names the row; otherwise the file name.
         */
        void bind() {
            Progress progress = task.progress;
            if (progress.extra1 instanceof MockWTopic) {
                tvName.setText(((MockWTopic) progress.extra1).getMwTopicName());
            } else {
                tvName.setText(progress.fileName);
            }
        }

        void refresh(Progress progress) {
            // fraction runs from 0 to 1, and the cast truncates it. For example, 0.456 becomes 45
            // on the bar and "45%" in the text.
            pbProgress.setProgress((int) (progress.fraction * 100));
            String percent = (int) (progress.fraction * 100) + "%";
            switch (progress.status) {
                case Progress.NONE:
                    tvStatus.setText("未开始");
                    btnAction.setText("下载");
                    break;
                case Progress.WAITING:
                    tvStatus.setText("等待中 " + percent);
                    btnAction.setText("暂停");
                    break;
                case Progress.LOADING:
                    tvStatus.setText("下载中 " + percent);
                    btnAction.setText("暂停");
                    break;
                case Progress.PAUSE:
                    tvStatus.setText("已暂停 " + percent);
                    btnAction.setText("继续");
                    break;
                case Progress.ERROR:
                    tvStatus.setText("下载出错");
                    btnAction.setText("重试");
                    break;
                case Progress.FINISH:
                    tvStatus.setText("下载完成");
                    btnAction.setText("完成");
                    break;
            }
            // Only a finished task disables the button. ERROR leaves it enabled as "retry", and
            // onClick then starts the task again.
            btnAction.setEnabled(progress.status != Progress.FINISH);
        }

        @Override
        public void onClick(View v) {
            // task stays null until the first bind, so a click on an unbound row does nothing.
            if (task == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.btn_download_action) {
                int status = task.progress.status;
                // WAITING and LOADING pause. NONE, PAUSE and ERROR start. FINISH falls through
                // both branches and does nothing.
                if (status == Progress.WAITING || status == Progress.LOADING) {
                    task.pause();
                } else if (status != Progress.FINISH) {
                    task.start();
                }
                // Redraws using whatever status the task holds right after pause or start. Later
                // changes arrive through ListDownloadListener.
                refresh(task.progress);
            } else if (id == R.id.btn_download_remove) {
                task.remove();
                // The position is looked up again because earlier removals may have shifted rows.
                // A result of -1 means the task is no longer listed, and then the list is left
                // untouched.
                int position = values.indexOf(task);
                if (position >= 0) {
                    values.remove(position);
                    notifyItemRemoved(position);
                }
                // The topic list shows queued topics; it must redraw once one is gone.
                if (MockWNewFragment.mockWTopicAdapter != null) {
                    MockWNewFragment.mockWTopicAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Updates a row while it still shows this listener's task.
     */
    private class ListDownloadListener extends DownloadListener {

        private final ViewHolder holder;

        ListDownloadListener(Object tag, ViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        /**
         * tag is the value passed to the DownloadListener constructor. If a holder showed
         * "DownloadAdapter_a" and was rebound to "DownloadAdapter_b", the listener for a returns
         * false and leaves the row alone.
         */
        private boolean isShown() {
            return tag.equals(holder.getTag());
        }

        @Override
        public void onStart(Progress progress) {
            if (isShown()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onProgress(Progress progress) {
            if (isShown()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            if (isShown()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            if (isShown()) {
                holder.refresh(progress);
            }
        }

        /**
         * Nothing is done here, because removal from the list is handled in ViewHolder.onClick.
         */
        @Override
        public void onRemove(Progress progress) {
        }
    }
}
