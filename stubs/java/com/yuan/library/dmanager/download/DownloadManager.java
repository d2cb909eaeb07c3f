/*
 * Stand-in for download.DownloadManager of the dmanager library (com.yuan.library), which no package
 * registry serves. Written from this app's callers: the process-wide set of downloads by task id,
 * three run at once; add, pause, resume and cancel drive one task. Tasks live for this run only.
 */
package com.yuan.library.dmanager.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadManager {

    private static final int RUNNING_AT_ONCE = 3;

    private static DownloadManager instance;

    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    private final ThreadPoolExecutor pool = new ThreadPoolExecutor(RUNNING_AT_ONCE, RUNNING_AT_ONCE,
            60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** The task of this id, or null when none was added (or it was cancelled). */
    public DownloadTask getTask(String taskId) {
        return tasks.get(taskId);
    }

    /** Keeps the task under its id and queues it to run. */
    public void addTask(DownloadTask task) {
        tasks.put(task.getTaskEntity().getTaskId(), task);
        task.queue(pool);
    }

    public void pauseTask(DownloadTask task) {
        task.pause(pool);
    }

    /** Queues a paused task again; it goes on from the bytes already written. */
    public void resumeTask(DownloadTask task) {
        task.queue(pool);
    }

    /** Stops the task, deletes its file and forgets it. */
    public void cancelTask(DownloadTask task) {
        tasks.remove(task.getTaskEntity().getTaskId());
        task.cancel(pool);
    }

    public boolean isPauseTask(String taskId) {
        DownloadTask task = tasks.get(taskId);
        return task != null && task.getTaskEntity().getTaskStatus() == TaskEntity.STATUS_PAUSE;
    }

    public boolean isFinishTask(String taskId) {
        DownloadTask task = tasks.get(taskId);
        return task != null && task.getTaskEntity().getTaskStatus() == TaskEntity.STATUS_FINISH;
    }
}
