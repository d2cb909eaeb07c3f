/*
 * Starts spoken (partTopic) or written (mockWTopic) topic downloads as MyDownloadFileRequest
 * instances. Each progress, success or failure is sent as a Message to every registered
 * MyBaseHandler. The handler map is shared between the caller's thread and the download pool
 * threads, so both registration and the snapshot taken for sending lock it. start reads the
 * request already stored in the DownloadModule in order to stop it, but does not store the new
 * one; the caller gets it as the return value.
 */
package com.syriria.ielts.network.httpdownload.manager;

import android.content.Context;
import android.os.Message;

import com.syriria.ielts.network.httpdownload.MyBaseHandler;
import com.syriria.ielts.network.httpdownload.exception.RequestException;
import com.syriria.ielts.network.httpdownload.http.impl.MyDownloadFileRequest;
import com.syriria.ielts.network.httpdownload.module.DownloadModule;
import com.syriria.ielts.network.httpdownload.util.DownloadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载管理：启动题目压缩包下载，并把进度、成功、失败发给已注册的 MyBaseHandler
 * （what 3 进度，2 成功，-2 失败，见 MyBaseHandler）。
 */
public class DownloadManager {

    public static final int MSG_FAIL = -2;
    public static final int MSG_SUCCESS = 2;
    public static final int MSG_PROGRESS = 3;

    /**
     * Keyed by handler id in insertion order, so messages go out in the order ids were first
     * added; a re-added id keeps its slot.
     */
    private final Map<String, MyBaseHandler> handlers = new LinkedHashMap<>();

    public DownloadManager(Context context) {
    }

    public void addDownloadHandler(MyBaseHandler handler) {
        synchronized (handlers) {
            // The id must be set before adding; every handler left with a null id shares the
            // single null key.
            handlers.put(handler.getId(), handler);
        }
    }

    /**
     * 下载口语题：partTopic 的 topicUrl 保存到 topicSavePath/fileName.zip。
     *
     * @param restart true 时丢弃已下载的部分重新下载，false 时从临时文件处继续
     */
    public MyDownloadFileRequest download(DownloadModule dm, boolean restart) {
        return start(dm, dm.getPartTopic().getTopicUrl(), dm.getPartTopic().getTopicSavePath(), restart);
    }

    /**
     * 下载笔试题：mockWTopic 的 mwTopicServerPathNew 保存到 mwTopicSavePath/fileName.zip。
     *
     * @param restart true 时丢弃已下载的部分重新下载，false 时从临时文件处继续
     */
    public MyDownloadFileRequest downloadMockW(DownloadModule dm, boolean restart) {
        return start(dm, dm.getMockWTopic().getMwTopicServerPathNew(), dm.getMockWTopic().getMwTopicSavePath(), restart);
    }

    private MyDownloadFileRequest start(final DownloadModule dm, String url, String saveDir, boolean restart) {
        // A request still running for this row is stopped so that two never write the same file.
        if (dm.getDownloadRequest() != null && !dm.getDownloadRequest().hasPaused()) {
            dm.getDownloadRequest().abortRequest();
        }
        if (restart) {
            // Deleting .tmp before the request is built makes its start find no file, so the range
            // start is 0 and the download begins from the first byte.
            new File(saveDir, dm.getFileName() + ".tmp").delete();
        }
        MyDownloadFileRequest request = new MyDownloadFileRequest(url, saveDir, dm.getFileName(), new DownloadCallback<File>() {
            @Override
            public void onDownloadProgressChanged(int current, int total) {
                // Runs on a TaskExcutor pool thread; the messages are queued to each handler's
                // main looper.
                send(MSG_PROGRESS, current, total, dm, null);
            }

            @Override
            public void internalDone(File file, RequestException error) {
                if (error != null) {
                    send(MSG_FAIL, 0, 0, dm, error);
                } else {
                    send(MSG_SUCCESS, 0, 0, dm, null);
                }
            }
        });
        request.start();
        return request;
    }

    private void send(int what, int arg1, int arg2, DownloadModule dm, RequestException error) {
        List<MyBaseHandler> targets;
        synchronized (handlers) {
            // Messages are sent from a copy, so a handler added meanwhile neither blocks on the
            // lock nor disturbs the loop.
            targets = new ArrayList<>(handlers.values());
        }
        for (MyBaseHandler handler : targets) {
            // Each handler gets its own map because every Message carries its own obj.
            HashMap<String, Object> objs = new HashMap<>();
            objs.put("DownloadModule", dm);
            if (error != null) {
                objs.put("exception", error);
            }
            Message.obtain(handler, what, arg1, arg2, objs).sendToTarget();
        }
    }
}
