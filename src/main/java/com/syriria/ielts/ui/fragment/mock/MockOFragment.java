/*
 * Runs the spoken mock-test entry screen: one card opens quick practice and the other starts a
 * full oral test once the microphone permission is granted and a user is logged in. A full test
 * click either runs AppInitData with type 2 or opens login with a full-test tag, and UserInfoEvent
 * resumes the matching AppInitData run after login. InitCopeFileEvent, delivered on a background
 * thread, then opens quick practice or calls startFullTest. startFullTest unzips topic archives
 * when needed and collects every part's questions into a map inside a PartTopic, which it passes
 * to the recording activity. The fragment is on the event bus from the first onCreateView until
 * onDestroy, which also clears the shared instance.
 */
package com.syriria.ielts.ui.fragment.mock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.imageloader.ImageLoaderUtils;
import com.melvetix.util.CommonUtils;
import com.melvetix.util.ZipUtils;
import com.melvetix.util.logger.LFLogger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.PartTopic;
import com.syriria.ielts.event.EventBusUtils;
import com.syriria.ielts.event.InitCopeFileEvent;
import com.syriria.ielts.event.LoginResEvent;
import com.syriria.ielts.event.UserInfoEvent;
import com.syriria.ielts.mediadeal.MockConfig;
import com.syriria.ielts.mediadeal.MockOObj;
import com.syriria.ielts.ui.activity.mocko.MockORecordPartAllActivity;
import com.syriria.ielts.ui.activity.mocko.MockOTopicListActivity;
import com.syriria.ielts.ui.base.AppInitData;
import com.syriria.ielts.ui.base.BaseFragment;
import com.syriria.ielts.ui.base.LoginController;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("InflateParams")
public class MockOFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Single shared instance handed out by newInstance(); it is created on the first call and
     * reused after that, until onDestroy.
     */
    public static MockOFragment fragment;
    /**
     * The four view fields are filled by MockOFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, so they are null before the view is created.
     */
    @BindView(R.id.iv_mocko_quick)
    ImageView ivMuksQuick;
    @BindView(R.id.iv_mocko_all)
    ImageView ivMuksKs;
    @BindView(R.id.cv_mocko_quick)
    CardView cvMockoQuick;
    @BindView(R.id.cv_mocko_ks)
    CardView cvMockokS;
    /**
     * Root view inflated in onCreateView and returned to the fragment manager.
     */
    private View mMainView;

    public static MockOFragment newInstance() {
        if (fragment == null) {
            fragment = new MockOFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mMainView = inflater.inflate(R.layout.fragment_mocko, container, false);
        // Binding must come before initViews, setDatas and setListeners, since setDatas and
        // setListeners use the bound views.
        ButterKnife.bind(this, mMainView);
        initViews();
        setDatas();
        setListeners();
        return mMainView;
    }

    public void initViews() {
        // Paired with the unregister in onDestroy, so events are received from the first view
        // creation until the fragment is destroyed, even while its view is torn down.
        EventBusUtils.register(this);
    }

    public void setDatas() {
        // Each image view gets a local drawable; the same call is made once per card.
        ImageLoaderUtils.loadImg(getActivity(), "", R.drawable.img_quick, ivMuksQuick);
        ImageLoaderUtils.loadImg(getActivity(), "", R.drawable.img_ks, ivMuksKs);
    }

    public void setListeners() {
        // Both cards send their clicks to onClick, which tells them apart by view id.
        cvMockoQuick.setOnClickListener(this);
        cvMockokS.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        /**
         * 防止重复点击事件
         */
        if (CommonUtils.isViewFastDoubelClicked(v)) return;
        // Quick practice opens at once, while the full test first needs the microphone permission
        // and a logged-in user.
        switch (v.getId()) {
            case R.id.cv_mocko_quick:
                startQuickPractice();
                break;
            case R.id.cv_mocko_ks:
                // The request is tied to the host activity; the Consumer receives true when
                // RECORD_AUDIO is granted.
                RxPermissions rxPermission = new RxPermissions(getActivity());
                rxPermission.request(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        // When the permission is refused nothing happens, so the click has no
                        // visible effect.
                        if (granted) {
                            // A non-null current user info counts as logged in; AppInitData type 2
                            // matches the full-test branch of onUserInfoEvent.
                            if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                                AppInitData updateDate = new AppInitData(getActivity(), 2);
                                updateDate.update();
                            } else {
                                // The LOGIN_RES_TO_MOCKO_KS tag is what onUserInfoEvent compares
                                // with the event type to continue the full test after login.
                                LoginController.login(getActivity(), LoginResEvent.LOGIN_RES_TO_MOCKO_KS);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * 登录成功后再执行相应的操作
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        // Runs on the main thread with priority 1; events without user info, or with a type other
        // than the two mock tags, are ignored. Type 1 resumes quick practice setup and type 2 the
        // full test.
        if (event.getUserInfo() != null) {
            if (LoginResEvent.LOGIN_RES_TO_MOCKO_QUICK == event.getType()) {  // 快速练习
                AppInitData updateDate = new AppInitData(getActivity(), 1);
                updateDate.update();
            } else if (LoginResEvent.LOGIN_RES_TO_MOCKO_KS == event.getType()) {  //口试全真
                AppInitData updateDate = new AppInitData(getActivity(), 2);
                updateDate.update();
            }
        }
    }

    /**
     * 模考Mark检测是否拷贝音频文件完成
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.BACKGROUND)
    public void onInitCopeFileEvent(InitCopeFileEvent event) {
        if (event != null) {
            // Delivered on a background thread, so startFullTest reads and unzips files off the main
            // thread, but startActivity is called from that thread too.
            switch (event.getCurrentType()) {
                // Other event types fall through the switch and are ignored.
                case InitCopeFileEvent.EVENT_MOCKO_QUICK_INIT_SUCC:   //快速练习
                    startQuickPractice();
                    break;
                case InitCopeFileEvent.EVENT_MOCKO_ALL_INIT_SUCC: //完整口试
                    startFullTest();
                    break;
            }
        }
    }

    /**
     * 跳转快速练习
     */
    private void startQuickPractice() {
        // Explicit intent with no extras; the topic list activity needs no data from here.
        Intent intent = new Intent();
        intent.setClass(getActivity(), MockOTopicListActivity.class);
        startActivity(intent);
    }

    /**
     * Extracts filepath + ".zip" only when no file or folder exists at filepath, so topics already
     * unpacked are not unzipped again. The target directory is always the part-1 directory, so it
     * only suits paths inside that directory, as startFullTest uses it.
     */
    private void unzipMockO(String filepath) {
        File fileMkdir = new File(filepath);
        if (!fileMkdir.exists()) {
            ZipUtils.upZipFile(new File(filepath + ".zip"), LFApplication.lfApplication.getFileManager().getExternalMockoPart1() + File.separator);
        }
    }

    /**
     * 跳转完整口试
     */
    private void startFullTest() {
        // Keys come from MockConfig, one list per key; the recording activity receives this whole
        // map through PartTopic.
        Map<String, List<MockOObj>> fileMap = new HashMap<String, List<MockOObj>>();

        LFLogger.i("P1 介绍");
        //P1   介绍
        List<MockOObj> p1IntroduceMockOObj = LFApplication.lfApplication.getFileManager().getP1IntroduceMockOObj();
        // The introduction list goes in unchanged under its own key.
        fileMap.put(MockConfig.PART_ALL_ONE_INTRODUCE, p1IntroduceMockOObj);  // 介绍

        LFLogger.i("P1 home");
        //P1   home
        List<MockOObj> p1SpecificMockOObjHome = LFApplication.lfApplication.getFileManager().getP1SpecificMockOObj(getActivity(), LFApplication.lfApplication.getFileManager().getExternalMockoPartAll().getAbsolutePath(), "home", getMockOId("home"));
        // Topic folders are looked up by name in the full-test directory, and getMockOId gives the
        // id, here 1 for "home" and 77 for "work_and_study".
        fileMap.put(MockConfig.PART_ALL_ONE_SPEC_HOME, p1SpecificMockOObjHome);

        LFLogger.i("P1 work and study");
        //P1    work and study
        List<MockOObj> p1SpecificMockOObjWs = LFApplication.lfApplication.getFileManager().getP1SpecificMockOObj(getActivity(), LFApplication.lfApplication.getFileManager().getExternalMockoPartAll().getAbsolutePath(), "work_and_study", getMockOId("work_and_study"));
        fileMap.put(MockConfig.PART_ALL_ONE_SPEC_WS, p1SpecificMockOObjWs);

        //P1    其他话题
        List<File> part1Zips = LFApplication.lfApplication.getFileManager().getP1OtherFile(LFApplication.lfApplication.getFileManager().getExternalMockoPart1().getAbsolutePath());
        // Questions from every other part-1 topic are merged into this single list.
        List<MockOObj> p1other = new ArrayList<MockOObj>();
        for (int i = 0; i < part1Zips.size(); i++) {  //每一个话题文件
            LFLogger.i("P1---> " + part1Zips.get(i).getName().replace(".zip", ""));
            // replace strips every ".zip" in the name, so "clothes.zip" becomes "clothes", which
            // getMockOId maps to 101; a name missing from that table gets id 0.
            String fileName = part1Zips.get(i).getName().replace(".zip", "");
            //先解压文件
            unzipMockO(LFApplication.lfApplication.getFileManager().getExternalMockoPart1().getAbsolutePath() + File.separator + fileName);
            //获取其中的内容，一个话题文件里面有多条题目
            p1other.addAll(LFApplication.lfApplication.getFileManager().getMockOObj(getActivity(), getMockOId(fileName), 1, true, LFApplication.lfApplication.getFileManager().getExternalMockoPart1().getAbsolutePath() + File.separator + fileName));
        }
        fileMap.put(MockConfig.PART_ALL_ONE_OTHER, p1other);
        LFLogger.i("<-------->");
        //  Part2 and Part3
        List<File> part23Zips = LFApplication.lfApplication.getFileManager().getP2And3MockOObj(LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3().getAbsolutePath());
        // Only the first archive in the part 2 and 3 directory is used, so that directory must
        // hold at least one, or get(0) throws IndexOutOfBoundsException.
        File file = new File(LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3().getAbsolutePath() + File.separator + part23Zips.get(0).getName().replace(".zip", ""));
        if (!file.exists()) {
            ZipUtils.upZipFile(new File(part23Zips.get(0).getAbsolutePath()), LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3() + File.separator);
        }
        // The same folder and id feed all four part 2 and 3 lists below.
        String fileName = part23Zips.get(0).getName().replace(".zip", "");
        //P2    介绍
        LFLogger.i("P2 IntroduceMockOObj");
        // Calls for the same part differ only in the boolean flag; the paired comments mark false
        // as the introduction and true as the questions.
        List<MockOObj> p2IntroduceMockOObj = LFApplication.lfApplication.getFileManager().getMockOObj(getActivity(), getMockOId(fileName), 2, false, LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3().getAbsolutePath() + File.separator + fileName);
        //P2    问题
        LFLogger.i("P2 problemMockOObj");
        List<MockOObj> p2problemMockOObj = LFApplication.lfApplication.getFileManager().getMockOObj(getActivity(), getMockOId(fileName), 2, true, LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3().getAbsolutePath() + File.separator + fileName);
        //P3    介绍
        LFLogger.i("P3 IntroduceMockOObj");
        List<MockOObj> p3IntroduceMockOObj = LFApplication.lfApplication.getFileManager().getMockOObj(getActivity(), getMockOId(fileName), 3, false, LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3().getAbsolutePath() + File.separator + fileName);
        //P3    问题
        LFLogger.i("P3 problemMockOObj");
        List<MockOObj> p3problemMockOObj = LFApplication.lfApplication.getFileManager().getMockOObj(getActivity(), getMockOId(fileName), 3, true, LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3().getAbsolutePath() + File.separator + fileName);
        fileMap.put(MockConfig.PART_TWO_INTRODUCE, p2IntroduceMockOObj);  // 介绍
        fileMap.put(MockConfig.PART_TWO_PROBLEM, p2problemMockOObj);  // 问题
        fileMap.put(MockConfig.PART_THREE_INTRODUCE, p3IntroduceMockOObj);  // 介绍
        fileMap.put(MockConfig.PART_THREE_PROBLEM, p3problemMockOObj);  // 问题
        PartTopic partTopic = new PartTopic();
        // Id -1 and part type 0 mark this topic as the full test; answers are saved as
        // "Part_Answer" under the full-test directory.
        partTopic.setTopicId(-1);
        partTopic.setTopicName("完整口试");
        partTopic.setMockoSaveFileName("Part_Answer");
        partTopic.setPartType(0);
        partTopic.setTopicSavePath(LFApplication.lfApplication.getFileManager().getExternalMockoPartAll().getAbsolutePath());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(getActivity(), MockORecordPartAllActivity.class);
        partTopic.setFileMap(fileMap);
        // putSerializable needs the whole object graph to be serializable, including the map, its
        // lists and each MockOObj, or writing the Bundle fails.
        bundle.putSerializable("partTopic", partTopic);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Maps a topic folder name to its numeric id by exact, case-sensitive comparison; a name not
     * in the table, or null, returns 0. For example "where_you_live" gives 76 and "website" gives
     * 93.
     */
    private int getMockOId(String fileName) {
        int id = 0;
        if ("animals".equals(fileName)) {
            id = 99;
        } else if ("being_on_time".equals(fileName)) {
            id = 100;
        } else if ("clothes".equals(fileName)) {
            id = 101;
        } else if ("computers".equals(fileName)) {
            id = 102;
        } else if ("dictionaries".equals(fileName)) {
            id = 104;
        } else if ("rain".equals(fileName)) {
            id = 107;
        } else if ("school".equals(fileName)) {
            id = 108;
        } else if ("shopping".equals(fileName)) {
            id = 109;
        } else if ("travelling_by_train".equals(fileName)) {
            id = 111;
        } else if ("where_you_live".equals(fileName)) {
            id = 76;
        } else if ("season".equals(fileName)) {
            id = 85;
        } else if ("special_meal".equals(fileName)) {
            id = 86;
        } else if ("special_occasion".equals(fileName)) {
            id = 87;
        } else if ("spending_time".equals(fileName)) {
            id = 88;
        } else if ("sport_event".equals(fileName)) {
            id = 89;
        } else if ("stranger_help".equals(fileName)) {
            id = 90;
        } else if ("tourist_attraction".equals(fileName)) {
            id = 91;
        } else if ("tv_programme".equals(fileName)) {
            id = 92;
        } else if ("website".equals(fileName)) {
            id = 93;
        } else if ("work_of_art".equals(fileName)) {
            id = 94;
        } else if ("home".equals(fileName)) {
            id = 1;
        } else if ("work_and_study".equals(fileName)) {
            id = 77;
        }
        return id;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is cleared only when it still points to this instance, so a newer
        // instance made by newInstance is not dropped; unregistering stops event delivery to a
        // destroyed fragment.
        if (fragment == this) {
            fragment = null;
        }
        EventBusUtils.unregister(this);
    }


}
