/*
 * Shows an answer's reading analysis, which is kept encrypted on external storage and decrypted
 * when needed. setDatas takes the MockWAnswer from the intent extra "mockWAnswer" and derives the
 * cache file name. After 100 ms, initData decrypts the cached file, or downloads it with OkGo
 * first and then decrypts it. Decryption runs on an RxJava io thread and writes a plaintext copy.
 * The main thread then loads that copy into the scrolling TextView as HTML and hides the loading
 * view. onDestroy deletes the plaintext copy, while the encrypted download stays for later visits.
 */
package com.syriria.ielts.ui.activity.mockw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvetix.util.CommonUtils;
import com.melvetix.util.FileUtils;
import com.melvetix.util.StringUtils;
import com.melvetix.util.ViewUtils;
import com.melvetix.util.cryptonode.AES256JNCryptor;
import com.melvetix.util.cryptonode.JNCryptor;
import com.melvetix.util.logger.LFLogger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.syriria.ielts.R;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.local.FileManager;
import com.syriria.ielts.data.local.SPReinstall;
import com.syriria.ielts.data.model.MockWAnswer;
import com.syriria.ielts.ui.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 模考答案解析
 */
@SuppressLint("InflateParams")
public class MockWAnswerReadAnalyseActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    @BindView(R.id.top_title_left_img)
    ImageView leftButton;
    @BindView(R.id.top_title_middle_textview)
    TextView topTitleTextview;
    @BindView(R.id.text_answer_reading_analyse)
    TextView textAnswerReadingAnalyse;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    private MockWAnswer mockWAnswer;
    private String fileSavePath;
    private String fileSaveName;
    /**
     * The decrypted copy, remembered so that onDestroy can delete it; it stays null until a
     * decryption succeeds.
     */
    private File analyseFile = null;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_mockw_answer_readanalyse_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void setDatas() {
        // The extra must be present: if it is missing, the logging call on the next line throws
        // NullPointerException.
        mockWAnswer = (MockWAnswer) getIntent().getSerializableExtra("mockWAnswer");
        LFLogger.i(mockWAnswer.toString());

        topTitleTextview.setText(mockWAnswer.getAnswerTitle() + " 答案解析");
        fileSavePath = LFApplication.lfApplication.getFileManager().getExternalMockwAnswer().getAbsolutePath();
        // Spaces are removed: topic id 12 with title "Test 1" gives "12_Test1.txt".
        fileSaveName = (mockWAnswer.getTopicId() + "_" + mockWAnswer.getAnswerTitle() + ".txt").replace(" ", "");

        // runOnUiThread runs the body at once when called on the main thread; it applies the font
        // size saved in preferences.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int initFontSize = LFApplication.lfApplication.getsPReinstall().getIntValue(SPReinstall.THE_CURRENT_FONT_SIZE);
                ViewUtils.changeTVFontSize(textAnswerReadingAnalyse, initFontSize);
            }
        });

        // Loading starts 100 ms after setup, posted through a Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 100);
    }

    private void initData() {
        // This is the same path the download writes to, so a file fetched once is reused on every
        // later visit.
        if (FileManager.fileIsExists(fileSavePath + File.separator + fileSaveName)) {
            LFLogger.i("答案解析存在");
            decryptFileByRxjava(new File(fileSavePath + File.separator + fileSaveName));
        } else {
            LFLogger.i("答案解析不存在");
            downMockWAnswerReadAnalyse();
        }
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        // Lets the TextView scroll its own long content.
        textAnswerReadingAnalyse.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isViewFastDoubelClicked(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_title_left_img:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Same Back handling as the list screen, without the exit animation.
                if (event.getRepeatCount() == 0) {
                    finish();
                    ret = true;
                } else {
                    ret = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    private void downMockWAnswerReadAnalyse() {
        String dwonUrl = mockWAnswer.getAnswerReadingAnalyseTxtUrl();
        LFLogger.i("Answer dwonUrl--->" + dwonUrl);
        OkGo.<File>get(dwonUrl) // 请求方式和请求url
                .tag(this)
                .execute(new FileCallback(fileSavePath + File.separator, fileSaveName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // 文件下载成功
                        decryptFileByRxjava(new File(fileSavePath + File.separator + fileSaveName));
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // Logs whole percent: a fraction of 0.42 logs 42.
                        LFLogger.i("(int) progress:" + (int) (progress.fraction * 100));
                    }
                });
    }

    /**
     * 解密文件
     *
     * @param analysePath 加密文件本地地址
     * @return 返回解密后文件
     */
    private File decryptFile(String analysePath) {
        File decryptSectionFile = null;
        File file = new File(analysePath);
        LFLogger.i("原加密文件：" + file.getAbsolutePath());
        try {
            JNCryptor cryptor = new AES256JNCryptor();
            long startTime = System.currentTimeMillis();
            // The whole file is read into memory and decrypted with AES256JNCryptor under a fixed
            // password.
            byte[] date = FileUtils.getBytes(file.getAbsolutePath());
            byte[] decryptDate = cryptor.decryptData(date, "YOUR_DECRYPT_PASSWORD".toCharArray());
            // The plaintext copy sits beside the encrypted file as
            // "<topicId>_<title>_decrypt.txt", with spaces kept: "12_Test 1_decrypt.txt".
            decryptSectionFile = FileUtils.getDecryptFile(decryptDate, LFApplication.lfApplication.getFileManager().getExternalMockwAnswer().getAbsolutePath(), mockWAnswer.getTopicId() + "_" + mockWAnswer.getAnswerTitle() + "_decrypt.txt");
            LFLogger.i("解密时长：" + (System.currentTimeMillis() - startTime));
            LFLogger.i("解密后文件：" + decryptSectionFile.getName());
        } catch (Exception ex) {
            // Any failure is only logged, and the method returns null.
            LFLogger.e("解密失败：" + ex.toString());
        }
        return decryptSectionFile;
    }

    /**
     * 用Rxjava在异步线程里面使用解密文件
     *
     * @param file 加密文件
     */
    private void decryptFileByRxjava(File file) {
        Observable.just(file)
                .subscribeOn(Schedulers.io())
                .map(new Function<File, File>() {
                    @Override
                    public File apply(File file) throws Exception {
                        // If decryptFile returns null, RxJava 2's map turns that null into an
                        // error, so the error consumer runs instead of the display code.
                        analyseFile = decryptFile(file.getAbsolutePath());
                        return analyseFile;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        llLoading.setVisibility(View.GONE);
                        textAnswerReadingAnalyse.setVisibility(View.VISIBLE);
                        // Reads the plaintext copy through Okio and shows it as HTML.
                        textAnswerReadingAnalyse.setText(StringUtils.fromHtml(LFApplication.lfApplication.getFileManager().readFileContentByOkio(file.getAbsolutePath())));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged: the loading view stays and the text stays
                        // hidden.
                        LFLogger.e("解密失败：" + throwable.toString());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the plaintext copy is deleted; the encrypted file remains as the cache.
        if (analyseFile != null)
            FileManager.deleteFile(analyseFile);
    }
}
