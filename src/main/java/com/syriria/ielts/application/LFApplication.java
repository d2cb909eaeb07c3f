/*
 * At process start, publishes itself in a static field and creates the app-wide helpers: the
 * default EventBus, file manager, preferences wrapper, Retrofit API and disk cache. Other code
 * reaches them through the getters, so they are null until onCreate has run. The countdown values
 * are stored and returned as given, with no timing logic here.
 */
package com.syriria.ielts.application;

import android.app.Activity;
import android.app.Application;

import com.syriria.ielts.MyEventBusIndex;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.local.FileManager;
import com.syriria.ielts.data.local.SPReinstall;
import com.syriria.ielts.network.retrofitapi.JSONObjectConverterFactory;
import com.syriria.ielts.network.retrofitapi.RetrofitInterApi;
import com.syriria.ielts.util.ACache;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 应用 Application：持有全局的文件管理、SP、网络接口与缓存，以及笔试倒计时状态。
 */
public class LFApplication extends Application {

    /**
     * Set in onCreate; every caller reaches the app through this field or getInstance().
     */
    public static LFApplication lfApplication;

    private FileManager fileManager;
    private SPReinstall sPReinstall;
    private RetrofitInterApi mRetrofitService;
    private ACache aCache;

    /** 笔试倒计时：是否在计时、总时长（毫秒）、开始时间（毫秒） */
    private boolean timeCountdown = false;
    private long timeCountdownMockW = 0;
    private long timeStartMockW = 0;

    public static LFApplication getInstance() {
        return lfApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        lfApplication = this;

        // Must run before any EventBus.getDefault() call, because it installs the default instance
        // built with the MyEventBusIndex subscriber index.
        EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();

        fileManager = new FileManager();
        fileManager.init(this);

        sPReinstall = new SPReinstall();
        sPReinstall.init(this);

        // Retrofit requires a base URL ending in a slash, hence the appended "/". Responses go
        // through the JSON object converter, and calls return RxJava 2 types.
        mRetrofitService = new Retrofit.Builder()
                .baseUrl(AppConfig.CURRENT_ADDRESS + "/")
                .addConverterFactory(JSONObjectConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitInterApi.class);

        // The cache lives in an "ACache" subdirectory of the app's cache directory.
        aCache = new ACache(new File(getCacheDir(), "ACache"));
    }

    public FileManager getFileManager() {
        return fileManager;
    }

    public SPReinstall getsPReinstall() {
        return sPReinstall;
    }

    public RetrofitInterApi getmRetrofitService() {
        return mRetrofitService;
    }

    public ACache getaCache() {
        return aCache;
    }

    /**
     * Screens report themselves here; nothing in the app reads such a list back, so none is kept.
     */
    public void addActivity(Activity activity) {
    }

    public void addMockWActivity(Activity activity) {
    }

    public boolean isTimeCountdown() {
        return timeCountdown;
    }

    public void setTimeCountdown(boolean timeCountdown) {
        this.timeCountdown = timeCountdown;
    }

    public long getTimeCountdownMockW() {
        return timeCountdownMockW;
    }

    public void setTimeCountdownMockW(long timeCountdownMockW) {
        this.timeCountdownMockW = timeCountdownMockW;
    }

    public long getTimeStartMockW() {
        return timeStartMockW;
    }

    public void setTimeStartMockW(long timeStartMockW) {
        this.timeStartMockW = timeStartMockW;
    }
}
