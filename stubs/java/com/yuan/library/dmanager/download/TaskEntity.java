/*
 * Stand-in for download.TaskEntity of the dmanager library (com.yuan.library), which no package
 * registry serves. Written from this app's callers: what one download is (url, target folder and
 * file name, its id: the url's hashCode as a string) and where it stands (state, bytes done, size).
 * The state numbers are those the callers switch on.
 */
package com.yuan.library.dmanager.download;

public class TaskEntity {

    static final int STATUS_INIT = 0;
    static final int STATUS_QUEUE = 1;
    static final int STATUS_CONNECTING = 2;
    static final int STATUS_DOWNLOADING = 3;
    static final int STATUS_CANCEL = 4;
    static final int STATUS_PAUSE = 5;
    static final int STATUS_REQUEST_ERROR = 6;
    static final int STATUS_STORAGE_ERROR = 7;
    static final int STATUS_FINISH = 8;

    private final String taskId;
    private final String url;
    private final String filePath;
    private final String fileName;
    private volatile int taskStatus = STATUS_INIT;
    private volatile long completedSize;
    /** Whole size in bytes, or 0 while unknown. */
    private volatile long totalSize;

    private TaskEntity(Builder builder) {
        url = builder.url;
        filePath = builder.filePath;
        fileName = builder.fileName;
        taskId = String.valueOf(url.hashCode());
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    String getFilePath() {
        return filePath;
    }

    String getFileName() {
        return fileName;
    }

    void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public static class Builder {
        private String url;
        private String filePath;
        private String fileName;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** Folder the file is written in. */
        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public TaskEntity build() {
            return new TaskEntity(this);
        }
    }
}
