package com.syriria.ielts.network.httpdownload;

import android.os.Handler;
import android.os.Looper;

/**
 * 下载回调 Handler 基类，运行在主线程。id 标识注册到 DownloadManager 的接收者，
 * 同一 DownloadManager 上相同 id 的 Handler 后加入的替换先加入的。
 * 消息：what 2 成功，3 进度（arg1 已下载，arg2 总大小），-2 失败；obj 为 HashMap，
 * "DownloadModule" 为对应条目，失败时 "exception" 为 RequestException。
 */
public class MyBaseHandler extends Handler {

    private String id;

    public MyBaseHandler() {
        // Bound to the main looper, so messages sent from download threads are handled on the UI
        // thread.
        super(Looper.getMainLooper());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
