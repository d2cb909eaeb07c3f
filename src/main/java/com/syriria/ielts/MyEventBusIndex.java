/*
 * Precomputed EventBus subscriber index mapping each subscriber class to the methods, event types,
 * threads and priorities it handles. The static initializer fills one map once at class load, and
 * getSubscriberInfo answers lookups from it, so EventBus can find handlers without scanning each
 * class for annotations. Every method name listed must match a declared method with that event
 * parameter, since EventBus resolves them by name and type.
 */
package com.syriria.ielts;

import android.os.Bundle;

import com.syriria.ielts.event.CountdownEvent;
import com.syriria.ielts.event.IMNotifyEvent;
import com.syriria.ielts.event.IMUnReadEvent;
import com.syriria.ielts.event.InitCopeFileEvent;
import com.syriria.ielts.event.LogoutEvent;
import com.syriria.ielts.event.MockOEvent;
import com.syriria.ielts.event.MockWEvent;
import com.syriria.ielts.event.PayResEvent;
import com.syriria.ielts.event.StudyTogetherEvent;
import com.syriria.ielts.event.UpdateUserInfoEvent;
import com.syriria.ielts.event.UserInfoEvent;
import com.syriria.ielts.event.VocabEvent;
import com.syriria.ielts.event.WXPayResEvent;
import com.syriria.ielts.ui.activity.HomeActivity;
import com.syriria.ielts.ui.activity.MainActivity;
import com.syriria.ielts.ui.activity.mocko.share.MockOShareListActivity;
import com.syriria.ielts.ui.activity.mockw.MockWAnswerDetailsActivity;
import com.syriria.ielts.ui.activity.mockw.MockWInstructionsActivity;
import com.syriria.ielts.ui.activity.other.pay.PayActivity;
import com.syriria.ielts.ui.activity.user.PersonalCenterOtherActivity;
import com.syriria.ielts.ui.activity.vocab.list.VocabListActivity;
import com.syriria.ielts.ui.activity.vocab.res.VocabResActivity;
import com.syriria.ielts.ui.fragment.LockFragment;
import com.syriria.ielts.ui.fragment.mock.MockOFragment;
import com.syriria.ielts.ui.fragment.mock.MockWFragment;
import com.syriria.ielts.ui.fragment.mock.mockw.MockWNewFragment;
import com.syriria.ielts.ui.fragment.my.MyFragment;
import com.syriria.ielts.ui.fragment.share.MockOShareFragment;
import com.syriria.ielts.ui.fragment.study.course.CourseDramaFragment;
import com.syriria.ielts.ui.fragment.study.vocab.VocabFragment;
import com.syriria.ielts.ui.fragment.study.writing.WritingFragment;
import com.syriria.ielts.ui.fragment.studytogether.StudyTogetherFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class; it is only written during static initialization.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Filled by the nineteen putIndex calls below, one per subscriber class, before any lookup
        // can run, since static initialization completes first.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Arguments are the subscriber class, whether superclasses are also checked (true for
        // every entry here), then the method list; each SubscriberMethodInfo gives method name,
        // event type, thread mode, priority and sticky flag.
        putIndex(new SimpleSubscriberInfo(MockWAnswerDetailsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPayResEvent", PayResEvent.class, ThreadMode.MAIN, 1, false),
        }));

        // Two methods take UserInfoEvent here, so one post of that event invokes both.
        putIndex(new SimpleSubscriberInfo(WritingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", UserInfoEvent.class, ThreadMode.MAIN, 1, false),
            new SubscriberMethodInfo("onUserInfoEvent", UserInfoEvent.class, ThreadMode.MAIN, 1, false),
        }));

        putIndex(new SimpleSubscriberInfo(StudyTogetherFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoEvent", UserInfoEvent.class, ThreadMode.MAIN, 1, false),
            new SubscriberMethodInfo("onrefreshStudyTogetherEvent", StudyTogetherEvent.class, ThreadMode.MAIN, 1, false),
        }));

        // MockOEvent reaches this activity and MockOShareFragment, both on the main thread at
        // priority 1.
        putIndex(new SimpleSubscriberInfo(MockOShareListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMockOAddSuccEvent", MockOEvent.class, ThreadMode.MAIN, 1, false),
        }));

        // The two-argument form uses EventBus defaults of ThreadMode.POSTING, priority 0 and not
        // sticky, so a posted Bundle calls initViews on the posting thread.
        putIndex(new SimpleSubscriberInfo(HomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("initViews", Bundle.class),
            new SubscriberMethodInfo("onIMNotifyEvent", IMNotifyEvent.class, ThreadMode.MAIN, 1, false),
        }));

        // InitCopeFileEvent is handled on a background thread at priority 2 here, in MockOFragment
        // and in MockWInstructionsActivity; with no subscriber at another priority, the value sets
        // no order between them.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onInitCopeFileEvent", InitCopeFileEvent.class, ThreadMode.BACKGROUND, 2, false),
        }));

        putIndex(new SimpleSubscriberInfo(VocabListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", UserInfoEvent.class, ThreadMode.MAIN, 1, false),
            new SubscriberMethodInfo("onVocabEvent", VocabEvent.class, ThreadMode.MAIN, 1, false),
        }));

        // Method names and event types differ here: onIMNotifyEvent takes LogoutEvent, and both
        // onUserInfoEvent and onLogoutEvent take UserInfoEvent, so one UserInfoEvent post reaches
        // both.
        putIndex(new SimpleSubscriberInfo(MyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onIMNotifyEvent", LogoutEvent.class, ThreadMode.MAIN, 1, false),
            new SubscriberMethodInfo("onUserInfoEvent", UserInfoEvent.class, ThreadMode.MAIN, 1, false),
            new SubscriberMethodInfo("onLogoutEvent", UserInfoEvent.class, ThreadMode.MAIN, 1, false),
            new SubscriberMethodInfo("onIMEvent", IMUnReadEvent.class, ThreadMode.MAIN, 1, false),
            new SubscriberMethodInfo("onUpdateUserInfoSuccEvent", UpdateUserInfoEvent.class, ThreadMode.MAIN, 1, false),
        }));

        // WXPayResEvent is delivered only here, while PayResEvent goes only to
        // MockWAnswerDetailsActivity.
        putIndex(new SimpleSubscriberInfo(PayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWXPayResEvent", WXPayResEvent.class, ThreadMode.MAIN, 1, false),
        }));

        // Mixes thread modes: UserInfoEvent is handled on the main thread, InitCopeFileEvent on a
        // background thread.
        putIndex(new SimpleSubscriberInfo(MockOFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoEvent", UserInfoEvent.class, ThreadMode.MAIN, 1, false),
            new SubscriberMethodInfo("onInitCopeFileEvent", InitCopeFileEvent.class, ThreadMode.BACKGROUND, 2, false),
        }));

        // Holds a single UserInfoEvent handler, unlike the classes that pair onEvent with
        // onUserInfoEvent.
        putIndex(new SimpleSubscriberInfo(PersonalCenterOtherActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoEvent", UserInfoEvent.class, ThreadMode.MAIN, 1, false),
        }));

        putIndex(new SimpleSubscriberInfo(VocabFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", UserInfoEvent.class, ThreadMode.MAIN, 1, false),
            new SubscriberMethodInfo("onUserInfoEvent", UserInfoEvent.class, ThreadMode.MAIN, 1, false),
        }));

        // The sticky flag is false for every entry, so each handler sees only events posted after
        // its registration, not earlier sticky ones.
        putIndex(new SimpleSubscriberInfo(LockFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCountdownEvent", CountdownEvent.class, ThreadMode.MAIN, 1, false),
        }));

        putIndex(new SimpleSubscriberInfo(MockWInstructionsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onInitCopeFileEvent", InitCopeFileEvent.class, ThreadMode.BACKGROUND, 2, false),
        }));

        putIndex(new SimpleSubscriberInfo(MockWNewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", UserInfoEvent.class, ThreadMode.MAIN, 1, false),
            new SubscriberMethodInfo("onUserInfoEvent", UserInfoEvent.class, ThreadMode.MAIN, 1, false),
        }));

        // MockWEvent is handled only by this class among the entries here.
        putIndex(new SimpleSubscriberInfo(MockWFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoEvent", UserInfoEvent.class, ThreadMode.MAIN, 1, false),
            new SubscriberMethodInfo("onMockWEvent", MockWEvent.class, ThreadMode.MAIN, 1, false),
        }));

        putIndex(new SimpleSubscriberInfo(VocabResActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", UserInfoEvent.class, ThreadMode.MAIN, 1, false),
            new SubscriberMethodInfo("onUserInfoEvent", UserInfoEvent.class, ThreadMode.MAIN, 1, false),
        }));

        putIndex(new SimpleSubscriberInfo(CourseDramaFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", UserInfoEvent.class, ThreadMode.MAIN, 1, false),
            new SubscriberMethodInfo("onUserInfoEvent", UserInfoEvent.class, ThreadMode.MAIN, 1, false),
        }));

        putIndex(new SimpleSubscriberInfo(MockOShareFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserInfoEvent", UserInfoEvent.class, ThreadMode.MAIN, 1, false),
            new SubscriberMethodInfo("onMockOAddSuccEvent", MockOEvent.class, ThreadMode.MAIN, 1, false),
        }));
    }

    /**
     * A later entry for the same class would replace an earlier one; each class appears once
     * above.
     */
    private static void putIndex(SubscriberInfo info) {
        // getSubscriberClass() supplies the key, the same class given as the first
        // SimpleSubscriberInfo argument.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Returns the stored entry, or null for any class not listed above.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Class keys match exactly, so a subclass of a listed subscriber gets null unless it has
        // its own entry.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
