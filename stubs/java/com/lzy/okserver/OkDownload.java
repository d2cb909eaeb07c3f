/*
 * Stand-in for OkDownload of the okserver library (com.lzy.okserver), which no package registry
 * serves. Written from this app's callers: the process-wide queue of downloads, keyed by tag, writing
 * into one folder and run on one thread pool; tasks saved earlier are brought back by restore.
 */
package com.lzy.okserver;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OkDownload {

    /** Downloads run at once until the caller sets another core size. */
    private static final int DEFAULT_RUNNING = 3;
    private static final int MAX_RUNNING = 10;

    private static OkDownload instance;

    private final XExecutor threadPool = new XExecutor(DEFAULT_RUNNING, MAX_RUNNING);
    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();
    private String folder;

    /**
     * The folder stays null until setFolder is called, unlike okserver, which starts with a
     * download folder on external storage.
     */
    private OkDownload() {
    }

    public static synchronized OkDownload getInstance() {
        if (instance == null) {
            instance = new OkDownload();
        }
        return instance;
    }

    /** A task for this request under tag, added to the queue (not started); the existing one if any. */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        OkDownload okDownload = getInstance();
        synchronized (okDownload.taskMap) {
            DownloadTask task = okDownload.taskMap.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                okDownload.taskMap.put(tag, task);
            }
            return task;
        }
    }

    /** Puts the tasks of these saved records back in the queue (not started) and returns them. */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        OkDownload okDownload = getInstance();
        List<DownloadTask> tasks = new ArrayList<>();
        synchronized (okDownload.taskMap) {
            for (Progress progress : progressList) {
                DownloadTask task = okDownload.taskMap.get(progress.tag);
                if (task == null) {
                    task = new DownloadTask(progress);
                    okDownload.taskMap.put(progress.tag, task);
                }
                tasks.add(task);
            }
        }
        return tasks;
    }

    /** Folder new tasks write into; the saved records are kept there too. */
    public void setFolder(String folder) {
        this.folder = folder;
        new File(folder).mkdirs();
        DownloadManager.getInstance().setFolder(folder);
    }

    public String getFolder() {
        return folder;
    }

    public XExecutor getThreadPool() {
        return threadPool;
    }

    public DownloadTask getTask(String tag) {
        synchronized (taskMap) {
            return taskMap.get(tag);
        }
    }

    /** Takes the task out of the queue (DownloadTask.remove does this). */
    public DownloadTask removeTask(String tag) {
        synchronized (taskMap) {
            return taskMap.remove(tag);
        }
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.addOnAllTaskEndListener(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.removeOnAllTaskEndListener(listener);
    }

    /** Starts every task not yet finished. */
    public void startAll() {
        for (DownloadTask task : snapshot()) {
            if (task.progress.status != Progress.FINISH) {
                task.start();
            }
        }
    }

    public void pauseAll() {
        for (DownloadTask task : snapshot()) {
            task.pause();
        }
    }

    /** Removes every task, with its record. */
    public void removeAll() {
        for (DownloadTask task : snapshot()) {
            task.remove();
        }
    }

    private List<DownloadTask> snapshot() {
        synchronized (taskMap) {
            return new ArrayList<>(taskMap.values());
        }
    }
}
