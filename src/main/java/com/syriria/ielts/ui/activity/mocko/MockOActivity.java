/*
 * Entry screen for mock speaking practice with two modes, a quick practice list and a full test.
 * Both need a logged-in user. Without one, LoginController.login is called with request code 1 or
 * 2, and onActivityResult starts the matching mode only if a user exists afterwards. The full test
 * unpacks topic zip archives in the file manager's external mock directories when their folders
 * are missing. It collects MockOObj lists per exam section into a map keyed by MockConfig
 * constants and sends them in a serializable PartTopic to MockORecordPartAllActivity. getMockOId
 * turns folder names into the numeric ids those lookups take.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.ScreenUtils;
import com.melvetix.util.WebpUtils;
import com.melvetix.util.ZipUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.PartTopic;
import com.syriria.ielts.mediadeal.MockConfig;
import com.syriria.ielts.mediadeal.MockOObj;
import com.syriria.ielts.ui.base.BaseActivity;
import com.syriria.ielts.ui.base.LoginController;
import com.syriria.ielts.widgets.imageview.SelectableRoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟口试主页
 */
@SuppressLint("InflateParams")
public class MockOActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The activity itself, used as the Context for bitmap decoding, file manager lookups and
     * intents.
     */
    private Context context = this;

    @BindView(R.id.top_title_left_img)//返回按钮
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.linear_muks_quick)
    LinearLayout linearMuksQuick;
    @BindView(R.id.linear_muks_ks)
    LinearLayout linearMuksKs;

    @BindView(R.id.img_muks_quick)//快速模拟
    SelectableRoundedImageView imgMuksQuick;
    @BindView(R.id.img_muks_ks)//模拟口试
    SelectableRoundedImageView imgMuksKs;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_mocko);
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        topTitleTextview.setText("模拟口试");
        // Both banner images are decoded from WebP drawables through WebpUtils and set as bitmaps.
        imgMuksQuick.setImageBitmap(WebpUtils.getWebpBitmap(context, R.drawable.img_quick));
        imgMuksKs.setImageBitmap(WebpUtils.getWebpBitmap(context, R.drawable.img_ks));
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        linearMuksQuick.setOnClickListener(this);
        linearMuksKs.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 are the ones onClick passes to LoginController.login. The user is checked
        // again so that nothing starts if login returns without a current user.
        switch (requestCode) {
            case 1: {
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                    startQuickPractice();
                }
                break;
            }
            case 2: {
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                    startFullTest();
                }
                break;
            }
        }
    }

    /**
     * Decodes the image file into view, subsampling it only when it is larger than the screen in
     * both directions.
     */
    private void startView(String imageFilePath, SelectableRoundedImageView view) {
        // Get the screen size.
        int dw = ScreenUtils.getScreenWidth(context);
        int dh = ScreenUtils.getScreenHeight(context);

        // Set up the decoder options to not render the image just yet but get
        // its size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFilePath, options);

        // Ratios are rounded up. An image 2400 tall and 1500 wide on a 1920 by 1080 screen gives
        // ceil(1.25) = 2 and ceil(1.39) = 2. If only one side exceeds the screen, the other ratio
        // is at most 1, no branch runs, and the image decodes at full size.
        int heightRatio = (int) Math.ceil(options.outHeight / (float) dh);
        int widthRatio = (int) Math.ceil(options.outWidth / (float) dw);

        // If both of the ratios are greater than 1,
        // both sides of the image are larger than the screen.
        if (heightRatio > 1 && widthRatio > 1) {
            // The larger ratio is used so that both sides fit within about one screen.
            // BitmapFactory rounds inSampleSize down to a power of two.
            if (heightRatio > widthRatio) {
                // Height ratio is larger, scale according to it.
                options.inSampleSize = heightRatio;
            } else {
                // Width ratio is larger, scale according to it.
                options.inSampleSize = widthRatio;
            }
        }

        // Decode it to a bitmap with subsampling.
        options.inJustDecodeBounds = false;
        // The second decode, with bounds-only off, produces the pixels using whatever inSampleSize
        // was chosen above.
        Bitmap bitmap = BitmapFactory.decodeFile(imageFilePath, options);
        view.setImageBitmap(bitmap);
    }

    private void startQuickPractice() {
        Intent intent = new Intent();
        intent.setClass(MockOActivity.this, MockOListActivity.class);
        startActivity(intent);
    }



    /**
     * Unpacks filepath + ".zip" only when the folder filepath does not exist yet, so each archive
     * is extracted once. The output always goes to the Part 1 directory, so filepath must name a
     * folder inside it, as startFullTest's calls do.
     */
    private void unzipMockO(String filepath) {
        File fileMkdir = new File(filepath);
        if (!fileMkdir.exists()) {
            ZipUtils.upZipFile(new File(filepath + ".zip"), LFApplication.lfApplication.getFileManager().getExternalMockoPart1() + File.separator);
        }
    }
    /**
     * 开始完整口试
     */
    private void startFullTest() {
        /******** 封装完成口试所需资源文件 begin ********/
        Map<String, List<MockOObj>> fileMap = new HashMap<String, List<MockOObj>>();
        // p1
        // 介绍
        LFLogger.i("P1 介绍");
        // The Part 1 introduction list comes from the file manager with no folder or id argument.
        List<MockOObj> p1IntroduceMockOObj = LFApplication.lfApplication.getFileManager().getP1IntroduceMockOObj();
        fileMap.put(MockConfig.PART_ALL_ONE_INTRODUCE, p1IntroduceMockOObj);
        // home {MockO.id = 1}
        LFLogger.i("P1 home");
        // The "home" and "work_and_study" topics are read from the all-parts directory with ids 1
        // and 77 from getMockOId.
        List<MockOObj> p1SpecificMockOObjHome = LFApplication.lfApplication.getFileManager().getP1SpecificMockOObj(context, LFApplication.lfApplication.getFileManager().getExternalMockoPartAll().getAbsolutePath(), "home", getMockOId("home"));
        fileMap.put(MockConfig.PART_ALL_ONE_SPEC_HOME, p1SpecificMockOObjHome);
        // work_and_study{MockO.id = 77}
        LFLogger.i("P1 work and study");
        List<MockOObj> p1SpecificMockOObjWs = LFApplication.lfApplication.getFileManager().getP1SpecificMockOObj(context, LFApplication.lfApplication.getFileManager().getExternalMockoPartAll().getAbsolutePath(), "work_and_study", getMockOId("work_and_study"));
        fileMap.put(MockConfig.PART_ALL_ONE_SPEC_WS, p1SpecificMockOObjWs);
        // 其它
        List<File> part1Zips = LFApplication.lfApplication.getFileManager().getP1OtherFile(LFApplication.lfApplication.getFileManager().getExternalMockoPart1().getAbsolutePath());
        // Every archive listed in the Part 1 directory contributes. For example, "animals.zip"
        // becomes folder "animals", is unpacked if that folder is missing, and its objects are
        // read with id 99 and appended to p1other in listing order.
        List<MockOObj> p1other = new ArrayList<MockOObj>();
        for (int i = 0; i < part1Zips.size(); i++) {
            LFLogger.i("P1---> " + part1Zips.get(i).getName().replace(".zip", ""));
            String fileName = part1Zips.get(i).getName().replace(".zip", "");
            unzipMockO(LFApplication.lfApplication.getFileManager().getExternalMockoPart1().getAbsolutePath() + File.separator + fileName);//解压
            p1other.addAll(LFApplication.lfApplication.getFileManager().getMockOObj(context, getMockOId(fileName), 1, true,LFApplication.lfApplication.getFileManager().getExternalMockoPart1().getAbsolutePath() + File.separator + fileName));
        }
        fileMap.put(MockConfig.PART_ALL_ONE_OTHER, p1other);
        LFLogger.i("<-------->");
        // p2 和 p3
        // 取第一个
        List<File> part23Zips = LFApplication.lfApplication.getFileManager().getP2And3MockOObj(LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3().getAbsolutePath());
        // Only the first archive listed for parts 2 and 3 is used, so part23Zips must hold at
        // least one entry. Its folder is unpacked into the Part 2 and 3 directory when absent, the
        // same check unzipMockO applies for Part 1.
        File file = new File(LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3().getAbsolutePath() + File.separator + part23Zips.get(0).getName().replace(".zip", ""));
        if (!file.exists()) {
            ZipUtils.upZipFile(new File(part23Zips.get(0).getAbsolutePath()), LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3() + File.separator);
        }
        String fileName = part23Zips.get(0).getName().replace(".zip", "");
        // P2 介绍
        LFLogger.i("P2 IntroduceMockOObj");
        // The four part 2 and 3 lists are read from the same folder with the same id. Only the
        // part number (2 or 3) and the boolean argument differ between the calls.
        List<MockOObj> p2IntroduceMockOObj = LFApplication.lfApplication.getFileManager().getMockOObj(context, getMockOId(fileName), 2, false, LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3().getAbsolutePath() + File.separator + fileName);
        // P2 problem
        LFLogger.i("P2 problemMockOObj");
        List<MockOObj> p2problemMockOObj = LFApplication.lfApplication.getFileManager().getMockOObj(context, getMockOId(fileName), 2, true, LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3().getAbsolutePath() + File.separator + fileName);
        // P3 介绍
        LFLogger.i("P3 IntroduceMockOObj");
        List<MockOObj> p3IntroduceMockOObj = LFApplication.lfApplication.getFileManager().getMockOObj(context, getMockOId(fileName), 3, false, LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3().getAbsolutePath() + File.separator + fileName);
        // P3 problem
        LFLogger.i("P3 problemMockOObj");
        List<MockOObj> p3problemMockOObj = LFApplication.lfApplication.getFileManager().getMockOObj(context, getMockOId(fileName), 3, true, LFApplication.lfApplication.getFileManager().getExternalMockoPart2and3().getAbsolutePath() + File.separator + fileName);
        // These four keys together with the four Part 1 keys make up the complete section map
        // handed to the recording screen.
        fileMap.put(MockConfig.PART_TWO_INTRODUCE,p2IntroduceMockOObj);
        fileMap.put(MockConfig.PART_TWO_PROBLEM,p2problemMockOObj);
        fileMap.put(MockConfig.PART_THREE_INTRODUCE,p3IntroduceMockOObj);
        fileMap.put(MockConfig.PART_THREE_PROBLEM,p3problemMockOObj);
        /******** 封装完成口试所需资源文件 end ********/
        /******** 封装完成口试实体类  begin********/
        PartTopic partTopic = new PartTopic();
        // The topic is built here rather than read from an Intent: id -1, part type 0, and answers
        // saved as "Part_Answer" in the all-parts directory.
        partTopic.setTopicId(-1);
        partTopic.setTopicName("完整口试");
        partTopic.setMockoSaveFileName("Part_Answer");
        partTopic.setPartType(0);
        partTopic.setTopicSavePath(LFApplication.lfApplication.getFileManager().getExternalMockoPartAll().getAbsolutePath());
        /******** 封装完成口试
         * 实体类  end********/

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(context, MockORecordPartAllActivity.class);
        // The section map rides inside the PartTopic, so the recording screen receives every list
        // through the single "partTopic" extra. For that, PartTopic and the MockOObj values in the
        // map must be serializable.
        partTopic.setFileMap(fileMap);
        bundle.putSerializable("partTopic", partTopic);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // A click that CommonUtils.isViewFastDoubelClicked reports for this view is ignored, so a
        // fast double tap cannot start a screen twice.
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img://返回
                finish();
                break;
            case R.id.linear_muks_quick: {//快速模拟
                // With no current user the login screen opens with request code 1, and
                // onActivityResult resumes quick practice from there.
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                    startQuickPractice();
                } else {
                    LoginController.login(this, 1);
                }
                break;
            }
            case R.id.linear_muks_ks: {//口试
                // Same gate as quick practice, but with request code 2, which onActivityResult
                // maps to the full test.
                if (LFApplication.lfApplication.getsPReinstall().getCurrentUserInfo() != null) {
                    startFullTest();
                } else {
                    LoginController.login(this, 2);
                }
                break;
            }
        }
    }


    /**
     * Maps a topic folder name to its numeric id by exact, case-sensitive comparison. For example,
     * "season" gives 85; any name not listed, including null, gives 0.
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
}
