package com.syriria.ielts.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 封装，使用 LFApplication 中装好索引的默认总线。
 */
public class EventBusUtils {

    /**
     * A subscriber that is already registered is left as it is, so registering twice (for example
     * a cached fragment creating its view again) does not throw.
     */
    public static void register(Object subscriber) {
        // register still throws when the subscriber has no @Subscribe method.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * The check makes unregistering twice, or before register, do nothing.
     */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Reaches only subscribers registered at post time; a later register does not receive it.
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void removeAllStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }
}
