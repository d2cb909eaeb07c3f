/*
 * Plain mutable holder for one download row. DownloadManager reads its topic for the URL and save
 * path, its fileName for the .tmp and .zip names, and its downloadRequest to stop a running
 * transfer. download reads only partTopic and downloadMockW reads only mockWTopic, so the one that
 * is used must be non-null.
 */
package com.syriria.ielts.network.httpdownload.module;

import com.syriria.ielts.data.model.MockWTopic;
import com.syriria.ielts.data.model.PartTopic;
import com.syriria.ielts.network.httpdownload.http.impl.MyDownloadFileRequest;

/**
 * 下载列表中的一条：口语题（partTopic）或笔试题（mockWTopic），文件名（不含后缀）、
 * 标题、进度与总大小，以及当前的下载请求（暂停时用来中止）。
 */
public class DownloadModule {

    private PartTopic partTopic;
    private MockWTopic mockWTopic;
    private String fileName;
    private String title;
    private int progress;
    private int total;
    /**
     * Holds the request that DownloadManager.start aborts while it is still running; the manager
     * itself never sets it.
     */
    private MyDownloadFileRequest downloadRequest;

    public PartTopic getPartTopic() {
        return partTopic;
    }

    public void setPartTopic(PartTopic partTopic) {
        this.partTopic = partTopic;
    }

    public MockWTopic getMockWTopic() {
        return mockWTopic;
    }

    public void setMockWTopic(MockWTopic mockWTopic) {
        this.mockWTopic = mockWTopic;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public MyDownloadFileRequest getDownloadRequest() {
        return downloadRequest;
    }

    public void setDownloadRequest(MyDownloadFileRequest downloadRequest) {
        this.downloadRequest = downloadRequest;
    }
}
