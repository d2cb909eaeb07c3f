/*
 * Sticky service whose lifetime bounds one LockSreenReceiver: onCreate registers it for screen-off
 * and onDestroy unregisters the same instance.
 */
package com.syriria.ielts.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.syriria.ielts.receiver.LockSreenReceiver;

/**
 * 后台常驻服务，由 MainActivity 启动；被系统回收后要求重启。不提供绑定。
 * 运行期间注册 LockSreenReceiver 接收熄屏广播（清单无法投递 SCREEN_OFF），销毁时注销。
 */
public class GrayService extends Service {

    /**
     * One instance for the service's whole life, so onDestroy unregisters exactly the receiver
     * that onCreate registered.
     */
    private LockSreenReceiver lockSreenReceiver = new LockSreenReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(lockSreenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start intents carry no work; START_STICKY only asks the system to restart the service.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(lockSreenReceiver);
        super.onDestroy();
    }
}
