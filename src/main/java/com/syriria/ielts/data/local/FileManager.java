/*
 * Works out the app's storage root and builds a tree of folders under it, each created the first
 * time it is asked for. It also offers static helpers that decode images, read assets, raw
 * resources and text files, list and filter folder contents, pick random subsets and delete folder
 * trees. The instance method init must run before any directory getter, because it sets the static
 * root string that every getter puts in front of its path. Each getter caches its File on the
 * first call, so a later init does not move folders already handed out. The mock(o) flow lists mp4
 * clips with getMp4File, draws a random subset with getRandomFile, and pairs each clip with
 * question text that DBUtil looks up by a number taken from the file name. The mock(w) listing
 * helpers filter one folder by name fragments and return the files sorted by name.
 */
package com.syriria.ielts.data.local;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.melvetix.util.ImageUtil;
import com.melvetix.util.RegexUtils;
import com.melvetix.util.SnackbarUtils;
import com.melvetix.util.ZipUtils;
import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.db.DBUtil;
import com.syriria.ielts.data.model.MockORecordVoice;
import com.syriria.ielts.mediadeal.MockOObj;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * 文件管理类
 */
@SuppressLint("DefaultLocale")
public class FileManager {
    //SD卡存储目录
    static String externalStorageDirectory = "";
    //这数会被清除的可用空间界限
    private static int freeSdSpaceNeededToCache = 200 * 1024 * 1024;
    //拍照请求码
    public static final int CAMERA_PHOTO = 10002;
    //拍照的照片存储位置
    public static File cameraFile;

    //SD卡目录缓存
    private File externalMockw = null;
    /**
     * Each folder field here caches the File for its getter; null means the getter has not run
     * yet, and once set the value stays for the life of this instance, even if init later changes
     * the root string.
     */
    private File externalMockwVoicePrompt = null;
    private File externalMockwListentingDown = null;
    private File externalMockwAnswer = null;
    private File externalMockwMyRecord = null;
    private File externalMocko = null;
    private File externalMockoPart1 = null;
    private File externalMockoPart2and3 = null;
    private File externalMockoPartAll = null;
    private File externalCrashLog = null;
    private File externalLog = null;
    private File externalFileDir = null;
    private File externalCourse = null;
    private File externalCourseVideo = null;
    private File externalCourseAudio = null;
    private File externalCourseKnowledge = null;
    private File externalCacheDir = null;

    /**
     * 获取SD卡上的图片
     */
    public static Bitmap getBitmapFromSD(File file) {
        // Returns null when external storage is not mounted or the file is absent; any exception
        // from ImageUtil is printed and also leaves the result null.
        Bitmap bitmap = null;
        try {
            if (!FileManager.isCanUseSD()) {
                return bitmap;
            }
            if (file.exists()) {
                bitmap = ImageUtil.getBitmap(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取预装APK中的bitmap
     */
    public static Bitmap getBitmapFromSrc(String src) {
        Bitmap bit = null;
        try {
            // Class.getResourceAsStream resolves src against this class's package unless it starts
            // with "/", so src is a classpath resource path, not a file system path; any failure
            // is logged and null is returned.
            bit = BitmapFactory.decodeStream(FileManager.class.getResourceAsStream(src));
        } catch (Exception e) {
            LFLogger.d(FileManager.class.getName(), "获取图片异常：" + e.getMessage());
        }
        return bit;
    }

    /**
     * 拍照获取SD卡
     */
    public static void selectPicFromCamera(View v, Context mContext) {
        // The context must be an Activity, because it is cast to one to start the camera; when
        // storage is not mounted a snackbar is shown on v and no intent is sent.
        if (!isCanUseSD()) {
            SnackbarUtils.ShortSnackbar(v, "SD卡不存在，不能拍照", 3).show();
            return;
        }
        // The time stamp makes a new file name for each shot in the cache folder; the static
        // cameraFile keeps the path so the code that handles the result for request code
        // CAMERA_PHOTO can find the photo.
        cameraFile = new File(LFApplication.lfApplication.getFileManager().getExternalCacheDir().getAbsolutePath(), "userface" + System.currentTimeMillis() + ".png");
        try {
            // deleteFile on a missing file only returns false, so this step removes a file of the
            // same name if one is left over; the folder is then created and the camera started in
            // the finally block whatever happens here.
            FileManager.deleteFile(cameraFile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 文件所在的文件夹可能不存在，创建文件夹时将不存在的目录的创建中所有的父目录都创建了
            cameraFile.getParentFile().mkdirs();
            ((Activity) mContext).startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), CAMERA_PHOTO);
        }
    }

    /**
     * Opens fileName relative to the assets folder and decodes it in one pass; a missing asset or
     * a decode failure is logged and gives null.
     */
    public static Bitmap getBitmapFromAsset(Context context, String fileName) {

        //从assets 目录来获取图片，BitmapFactory.decodeStream是Bitmap的构造方法也适用
        Bitmap bit = null;
        try {
            AssetManager assetManager = context.getAssets();
            //根据assets 目录下的图片文件名获取输入流
            InputStream is = assetManager.open(fileName);
            //生成bitmap
            bit = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            LFLogger.d(FileManager.class.getName(), "获取图片异常：" + e.getMessage());
        }
        return bit;
    }

    /**
     * Works like getBitmapFromAsset but builds a Drawable straight from the asset stream, passing
     * no source name; any failure is logged and gives null.
     */
    public static Drawable getDrawleFromAsset(Context context, String fileName) {

        //从assets 目录来获取图片，生成Drawable
        Drawable drawable = null;
        try {
            AssetManager assetManager = context.getAssets();
            drawable = Drawable.createFromStream(assetManager.open(fileName), null);
        } catch (Exception e) {
            LFLogger.d(FileManager.class.getName(), "获取图片异常：" + e.getMessage());
        }
        return drawable;
    }

    /**
     * 获取SD卡上的Byte[]
     */
    public static byte[] getByteArrayFromSD(String path) {
        // Reads the whole file into memory in 1 KB chunks. The result is null when storage is not
        // mounted, the file is absent, its length exceeds Integer.MAX_VALUE, or a read fails,
        // since content is only set after the loop finishes.
        ByteArrayOutputStream out = null;
        byte[] content = null;
        try {
            File file = new File(path);
            FileInputStream in = null;
            if (!FileManager.isCanUseSD()) {
                return content;
            }
            if (file.exists()) {
                // A Java byte array is indexed by int, so a file longer than Integer.MAX_VALUE
                // bytes cannot be returned and null comes back instead.
                if (file.length() > Integer.MAX_VALUE) {
                    return content;
                }
                in = new FileInputStream(path);
                // The output buffer starts at 1024 bytes and grows as chunks are added; only the
                // first size bytes of each read are copied, so a short last read adds no stale
                // bytes.
                out = new ByteArrayOutputStream(1024);
                byte[] buffer = new byte[1024];
                int size = 0;
                while ((size = in.read(buffer)) != -1) {
                    out.write(buffer, 0, size);
                }
                in.close();
                content = out.toByteArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
        return content;
    }

    /**
     * SD卡是否能用
     */
    public static boolean isCanUseSD() {
        // Only MEDIA_MOUNTED counts as usable, so a read-only mount or a removed card gives false,
        // and so does any exception from the state query.
        try {
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获得SD卡剩余空间
     *
     * @return SD卡的大小
     */
    public static int freeSpaceOnSD() {
        // Free space is taken as available blocks times block size for the primary external
        // storage path.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        double sdFreeMB = ((double) stat.getAvailableBlocks() * (double) stat.getBlockSize()) / 1024 * 1024;
        return (int) sdFreeMB;
    }

    /**
     * 读取Assets中文件？
     *
     * @param ctx
     * @param name
     * @param encoding
     * @return
     */
    public static String readAssetsByName(Context ctx, String name, String encoding) {
        String text = null;
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            // encoding names the charset for decoding; an unknown charset name or a missing asset
            // ends in the catch and null is returned.
            inputReader = new InputStreamReader(ctx.getAssets().open(name), encoding);
            bufReader = new BufferedReader(inputReader);
            StringBuilder buffer = new StringBuilder();
            char[] chars = new char[1024];
            int count;
            // Reading in 1024-character chunks keeps line breaks exactly as stored, unlike
            // readRawByName, which reads line by line.
            while ((count = bufReader.read(chars)) != -1)
                buffer.append(chars, 0, count);
            text = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The BufferedReader is closed first, which also closes the reader it wraps;
                // closing inputReader again afterwards has no further effect.
                if (bufReader != null) {
                    bufReader.close();
                }
                if (inputReader != null) {
                    inputReader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    /**
     * 读取raw中的文件
     *
     * @param ctx
     * @param id
     * @param encoding
     * @return
     */
    public static String readRawByName(Context ctx, int id, String encoding) {
        String text = null;
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            // id is a raw resource id; a bad id or an unknown charset name leads to the catch and
            // a null result.
            inputReader = new InputStreamReader(ctx.getResources().openRawResource(id), encoding);
            bufReader = new BufferedReader(inputReader);
            StringBuilder buffer = new StringBuilder();
            String line;
            // readLine strips line terminators and none are added back, so the lines are joined
            // end to end: a file holding "a" and "b" on two lines returns "ab".
            while ((line = bufReader.readLine()) != null)
                buffer.append(line);
            text = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufReader != null) {
                    bufReader.close();
                }
                if (inputReader != null) {
                    inputReader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    /**
     * The limit is 200 * 1024 * 1024 = 209,715,200 bytes, which fits in an int; this getter only
     * returns it and does no cleanup itself.
     */
    public static int getFreeSdSpaceNeededToCache() {
        return freeSdSpaceNeededToCache;
    }

    /**
     * 功能：产生n个不相同的随机数
     *
     * @param min min最小数
     * @param max max最大数
     * @param n   n个随机数
     * @return result 随机数数组
     */
    public static int[] randomCommon(int min, int max, int n) {
        // Returns null when the range min..max holds fewer than n values or is inverted; for
        // example min 1, max 5, n 6 gives null, because only five distinct values exist.
        if (n > (max - min + 1) || max < min) {
            return null;
        }
        // An n of 0 skips the loop and returns an empty array.
        int[] result = new int[n];
        int count = 0;
        while (count < n) {
            // Math.random() lies in [0, 1), so with min 1 and max 5 the product lies in [0, 5),
            // the cast truncates it to 0..4, and adding min gives 1..5, each equally likely.
            int num = (int) (Math.random() * (max - min + 1)) + min;
            boolean flag = true;
            // Rejection sampling: a draw already present in result[0..count) is dropped and the
            // loop draws again, so the loop ends only after n distinct values; when n is close to
            // the range size the last picks can take many retries.
            for (int j = 0; j < count; j++) {
                if (num == result[j]) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                result[count] = num;
                count++;
            }
        }
        return result;
    }

    /**
     * 随机读取几个对象
     *
     * @param list 需要读的列表
     * @param num  需要的个数
     * @return list
     */
    public static List<File> getRandomList(List<File> list, int num) {
        // Picks up to num items at random without repeats by removing each chosen item from list,
        // so the caller's list loses every item returned. A list shorter than num gives all of its
        // items in random order, and a num of zero or less gives an empty list.
        List<File> reList = new ArrayList<>();
        Random random = new Random();
        int target = 0;
        if (list.size() >= num) {
            for (int i = 0; i < num; i++) {
                target = random.nextInt(list.size());
                reList.add(list.get(target));
                list.remove(target);
            }
        } else {
            // The size is read once before the loop, because every pass shrinks the list; the
            // bound on nextInt uses the current size, so the index stays in range.
            int size = list.size();
            for (int i = 0; i < size; i++) {
                target = random.nextInt(list.size());
                reList.add(list.get(target));
                list.remove(target);
            }
        }
        return reList;
    }

    /**
     * 获取文件夹中的mp4文件
     *
     * @param filepath  文件夹目录
     * @param mockoType OtestType
     * @return object
     */
    public static synchronized List<File> getMp4File(String filepath, int mockoType, boolean mockoTopicType) {
        // Looks only at direct entries of filepath and skips folders, so clips in subfolders are
        // not found.
        List<File> mp4Files = new ArrayList<>();
        File file = new File(filepath);
        File[] subFile = file.listFiles();
        for (int i = 0; i < subFile.length; i++) {
            if (!subFile[i].isDirectory()) {
                // Takes the up to six characters that end one character before the end of the name
                // and passes them to RegexUtils.getNumFromStr; a file counts as numbered when the
                // result passes isNumeric. For "p2_3.mp4" (8 characters) the window is
                // substring(1, 7) = "2_3.mp".
                String str = RegexUtils.getNumFromStr(subFile[i].getName().substring(Math.max(0, subFile[i].getName().length() - 7), subFile[i].getName().length() - 1));
                //按题型组卷时只取带题号的文件，否则只取不带题号的文件
                if (mockoTopicType) {
                    // Topic mode keeps only numbered mp4 clips. Type 1 takes any mp4 name, while
                    // types 2 and 3 also need the name to start with "p2" or "p3"; any other type
                    // adds nothing. The tests use the trimmed, lower-cased name, so ".MP4" also
                    // matches.
                    if (mockoType == 1) {
                        if (subFile[i].getName().trim().toLowerCase().endsWith(".mp4") && RegexUtils.isNumeric(str)) {
                            mp4Files.add(subFile[i]);
                        }
                    } else if (mockoType == 2) {
                        if (subFile[i].getName().trim().toLowerCase().startsWith("p2") && subFile[i].getName().trim().toLowerCase().endsWith(".mp4") && RegexUtils.isNumeric(str)) {
                            mp4Files.add(subFile[i]);
                        }
                    } else if (mockoType == 3) {
                        if (subFile[i].getName().trim().toLowerCase().startsWith("p3") && subFile[i].getName().trim().toLowerCase().endsWith(".mp4") && RegexUtils.isNumeric(str)) {
                            mp4Files.add(subFile[i]);
                        }
                    }
                } else {
                    // Outside topic mode the same filters apply, but only clips whose window is
                    // not numeric are kept, so the two modes never return the same file.
                    if (mockoType == 1) {
                        if (subFile[i].getName().trim().toLowerCase().endsWith(".mp4") && !RegexUtils.isNumeric(str)) {
                            mp4Files.add(subFile[i]);
                        }
                    } else if (mockoType == 2) {
                        if (subFile[i].getName().trim().toLowerCase().startsWith("p2") && subFile[i].getName().trim().toLowerCase().endsWith(".mp4") && !RegexUtils.isNumeric(str)) {
                            mp4Files.add(subFile[i]);
                        }
                    } else if (mockoType == 3) {
                        if (subFile[i].getName().trim().toLowerCase().startsWith("p3") && subFile[i].getName().trim().toLowerCase().endsWith(".mp4") && !RegexUtils.isNumeric(str)) {
                            mp4Files.add(subFile[i]);
                        }
                    }
                }
            }
        }
        return mp4Files;
    }

    /**
     * 随机读取几个对象
     *
     * @param list 需要读的列表
     * @param num  需要的个数
     * @return list
     */
    public static synchronized List<File> getRandomFile(List<File> list, int num) {
        // Applies the same draw-and-remove rule as getRandomList: chosen files are taken out of
        // list, and at most num are returned. Being static synchronized, it holds the
        // FileManager.class lock that getMp4File also uses.
        List<File> reList = new ArrayList<>();
        Random random = new Random();
        int target = 0;
        if (list.size() >= num) {
            for (int i = 0; i < num; i++) {
                target = random.nextInt(list.size());
                reList.add(list.get(target));
                list.remove(target);
            }
        } else {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                target = random.nextInt(list.size());
                reList.add(list.get(target));
                list.remove(target);
            }
        }
        return reList;
    }

    /**
     * 随机读取mock(o)的几个part
     *
     * @param list 需要读的列表
     * @param num  需要的个数
     * @return list
     */
    public static List<MockOObj> getRandomMockOObj(List<MockOObj> list, int num) {
        // Chooses mock(o) parts with the same draw-and-remove rule: the caller's list loses each
        // part returned, and a list shorter than num gives all its parts in random order.
        List<MockOObj> reList = new ArrayList<>();
        Random random = new Random();
        int target = 0;
        if (list.size() >= num) {
            for (int i = 0; i < num; i++) {
                target = random.nextInt(list.size());
                reList.add(list.get(target));
                list.remove(target);
            }
        } else {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                target = random.nextInt(list.size());
                reList.add(list.get(target));
                list.remove(target);
            }
        }
        return reList;
    }


    /**
     * 获取Crash日志地址
     *
     * @return file
     */
    public File getExternalCrashLog() {
        // Builds root/crash under the storage root and creates it on the first call only. Before
        // init runs, the root string is empty, so the path starts at the file system root. A
        // failed creation is ignored, so the returned File may not exist.
        if (externalCrashLog == null) {
            externalCrashLog = new File(externalStorageDirectory + File.separator + AppConfig.LH_ROOT_DIRECTORY + File.separator + AppConfig.CRASH_DIRECTORY);
            createIfNotExist(externalCrashLog);
        }
        return externalCrashLog;
    }

    /**
     * 获取LOG日志地址
     *
     * @return file
     */
    public File getExternalLog() {
        if (externalLog == null) {
            // Follows the same lazy build-and-create rule as the crash folder, but points at the
            // LOG subfolder of the app root.
            externalLog = new File(externalStorageDirectory + File.separator + AppConfig.LH_ROOT_DIRECTORY + File.separator + AppConfig.LOG);
            createIfNotExist(externalLog);
        }
        return externalLog;
    }

    /**
     * 获取Mockw地址
     *
     * @return file
     */
    public File getExternalMockw() {
        // The mock(w) folder sits under FILE_DIR. Its VoicePrompt, ListentingDown, Answer and
        // MyRecord subfolders come from the getters below, and each of those builds its full path
        // itself, so mkdirs creates any missing parent along the way.
        if (externalMockw == null) {
            externalMockw =
                    new File(externalStorageDirectory + File.separator + AppConfig.LH_ROOT_DIRECTORY + File.separator + AppConfig.FILE_DIR + File.separator + AppConfig.FILE_DIR_MOCK_W);
            createIfNotExist(externalMockw);
        }
        return externalMockw;
    }

    /**
     * 获取Mockw VoicePrompt地址
     *
     * @return file
     */
    public File getExternalMockwVoicePrompt() {
        if (externalMockwVoicePrompt == null) {
            // Because this path is complete in itself, calling this getter before getExternalMockw
            // still creates both levels; the two caches stay independent.
            externalMockwVoicePrompt = new File(externalStorageDirectory + File.separator + AppConfig.LH_ROOT_DIRECTORY + File.separator + AppConfig.FILE_DIR + File.separator
                    + AppConfig.FILE_DIR_MOCK_W + File.separator + AppConfig.FILE_DIR_MOCK_W_VOICE_PROMPT);
            createIfNotExist(externalMockwVoicePrompt);
        }
        return externalMockwVoicePrompt;
    }

    /**
     * 获取ListentingDown地址
     *
     * @return file
     */
    public File getExternalMockwListentingDown() {
        if (externalMockwListentingDown == null) {
            externalMockwListentingDown = new File(externalStorageDirectory + File.separator + AppConfig.LH_ROOT_DIRECTORY + File.separator + AppConfig.FILE_DIR + File.separator +
                    AppConfig.FILE_DIR_MOCK_W + File.separator + AppConfig.FILE_DIR_MOCK_W_LISTENTING_DOWN);
            createIfNotExist(externalMockwListentingDown);
        }
        return externalMockwListentingDown;
    }

    /**
     * 获取Mockw Answer地址
     *
     * @return file
     */
    public File getExternalMockwAnswer() {
        if (externalMockwAnswer == null) {
            // Follows the same pattern as the other mock(w) subfolders; the result is cached
            // separately from the parent folder.
            externalMockwAnswer = new File(externalStorageDirectory + File.separator + AppConfig.LH_ROOT_DIRECTORY + File.separator + AppConfig.FILE_DIR + File.separator +
                    AppConfig.FILE_DIR_MOCK_W + File.separator + AppConfig.FILE_DIR_MOCK_W_ANSWER);
            createIfNotExist(externalMockwAnswer);
        }
        return externalMockwAnswer;
    }

    /**
     * 获取Mocko地址
     *
     * @return file
     */
    public File getExternalMocko() {
        if (externalMocko == null) {
            // The mock(o) folder; getP1IntroduceMockOObj reads a fixed part1.mp4 straight from
            // inside it.
            externalMocko = new File(externalStorageDirectory + File.separator + AppConfig.LH_ROOT_DIRECTORY + File.separator + AppConfig.FILE_DIR + File.separator +
                    AppConfig.FILE_DIR_MOCK_O);
            createIfNotExist(externalMocko);
        }
        return externalMocko;
    }

    /**
     * 获取Mocko Part1地址
     *
     * @return file
     */
    public File getExternalMockoPart1() {
        if (externalMockoPart1 == null) {
            // The Part1 folder, a subfolder of mock(o). Its zip archives are listed by
            // getP1OtherFile and unpacked by getP1SpecificMockOObj.
            externalMockoPart1 =
                    new File(externalStorageDirectory + File.separator + AppConfig.LH_ROOT_DIRECTORY + File.separator + AppConfig.FILE_DIR + File.separator + AppConfig.FILE_DIR_MOCK_O
                            + File.separator + AppConfig.FILE_DIR_MOCK_O_PART_1);
            createIfNotExist(externalMockoPart1);
        }
        return externalMockoPart1;
    }

    /**
     * 获取Mocko Part2+3地址
     *
     * @return file
     */
    public File getExternalMockoPart2and3() {
        if (externalMockoPart2and3 == null) {
            // The Part2+3 folder under mock(o); getP2And3MockOObj draws one zip archive from a
            // folder like this one.
            externalMockoPart2and3 =
                    new File(externalStorageDirectory + File.separator + AppConfig.LH_ROOT_DIRECTORY + File.separator + AppConfig.FILE_DIR + File.separator + AppConfig.FILE_DIR_MOCK_O
                            + File.separator + AppConfig.FILE_DIR_MOCK_O_PART_2_3);
            createIfNotExist(externalMockoPart2and3);
        }
        return externalMockoPart2and3;
    }

    /**
     * 获取Mocko PartAll地址
     *
     * @return file
     */
    public File getExternalMockoPartAll() {
        if (externalMockoPartAll == null) {
            externalMockoPartAll =
                    new File(externalStorageDirectory + File.separator + AppConfig.LH_ROOT_DIRECTORY + File.separator + AppConfig.FILE_DIR + File.separator + AppConfig.FILE_DIR_MOCK_O
                            + File.separator + AppConfig.FILE_DIR_MOCK_O_PART_ALL);
            createIfNotExist(externalMockoPartAll);
        }
        return externalMockoPartAll;
    }

    /**
     * 获取FileDir地址
     *
     * @return file
     */
    public File getExternalFileDir() {
        if (externalFileDir == null) {
            // FILE_DIR is the common parent of the mock(w), mock(o) and course folders, so this is
            // the folder to clear to remove all of their content at once.
            externalFileDir = new File(externalStorageDirectory + File.separator + AppConfig.LH_ROOT_DIRECTORY + File.separator + AppConfig.FILE_DIR);
            createIfNotExist(externalFileDir);
        }
        return externalFileDir;
    }

    /**
     * 获取CacheDir地址
     *
     * @return file
     */
    public File getExternalCacheDir() {
        if (externalCacheDir == null) {
            // The cache folder; selectPicFromCamera writes its photos here.
            externalCacheDir = new File(externalStorageDirectory + File.separator + AppConfig.LH_ROOT_DIRECTORY + File.separator + AppConfig.CACHE_DIR);
            createIfNotExist(externalCacheDir);
        }
        return externalCacheDir;
    }

    /**
     * 获取Mockw My Record地址
     *
     * @return file
     */
    public File getExternalMockwMyRecord() {
        if (externalMockwMyRecord == null) {
            externalMockwMyRecord = new File(externalStorageDirectory + File.separator + AppConfig.LH_ROOT_DIRECTORY + File.separator + AppConfig.FILE_DIR + File.separator +
                    AppConfig.FILE_DIR_MOCK_W + File.separator + AppConfig.FILE_DIR_MOCK_W_MY_RECORD);
            createIfNotExist(externalMockwMyRecord);
        }
        return externalMockwMyRecord;
    }

    /**
     * 获取course地址
     *
     * @return file
     */
    public File getExternalCourse() {
        if (externalCourse == null) {
            // The course folder, which is the parent of the video, audio and knowledge folders
            // built by the three getters that follow.
            externalCourse = new File(externalStorageDirectory + File.separator + AppConfig.LH_ROOT_DIRECTORY + File.separator + AppConfig.FILE_DIR + File.separator +
                    AppConfig.FILE_DIR_COURSE);
            createIfNotExist(externalCourse);
        }
        return externalCourse;
    }

    /**
     * 获取course视频的地址
     *
     * @return file
     */
    public File getExternalCourseVideo() {
        if (externalCourseVideo == null) {
            externalCourseVideo = new File(externalStorageDirectory + File.separator + AppConfig.LH_ROOT_DIRECTORY + File.separator + AppConfig.FILE_DIR + File.separator +
                    AppConfig.FILE_DIR_COURSE + File.separator + AppConfig.FILE_DIR_COURSE_VIDEO);
            createIfNotExist(externalCourseVideo);
        }
        return externalCourseVideo;
    }

    /**
     * 获取course听课音频地址
     *
     * @return file
     */
    public File getExternalCourseAudio() {
        if (externalCourseAudio == null) {
            externalCourseAudio = new File(externalStorageDirectory + File.separator + AppConfig.LH_ROOT_DIRECTORY + File.separator + AppConfig.FILE_DIR + File.separator +
                    AppConfig.FILE_DIR_COURSE + File.separator + AppConfig.FILE_DIR_COURSE_AUDIO);
            createIfNotExist(externalCourseAudio);
        }
        return externalCourseAudio;
    }

    /**
     * 获取course课件地址
     *
     * @return file
     */
    public File getExternalCourseKnowledge() {
        if (externalCourseKnowledge == null) {
            externalCourseKnowledge = new File(externalStorageDirectory + File.separator + AppConfig.LH_ROOT_DIRECTORY + File.separator + AppConfig.FILE_DIR + File.separator +
                    AppConfig.FILE_DIR_COURSE + File.separator + AppConfig.FILE_DIR_COURSE_KBOWLEDGE);
            createIfNotExist(externalCourseKnowledge);
        }
        return externalCourseKnowledge;
    }

    /**
     * 获取外部App存储地址字符串
     *
     * @return string
     */
    public String getExternalStorageDirectory() {
        // Returns the root set by init, or an empty string before init runs; the field is static,
        // so every instance sees the same value.
        return externalStorageDirectory;
    }

    /**
     * 创建文件夹
     *
     * @param dir DIR
     * @return boolean
     */
    private boolean createIfNotExist(File dir) {
        // mkdirs returns false when the folder already exists, so isDirectory is checked as well.
        // The result is true when the folder exists after the call, and false when creation failed
        // or a plain file holds the name.
        return dir.mkdirs() || dir.isDirectory();
    }

    /**
     * 初始化存储根目录，SD卡不可用时使用应用内部目录
     */
    public void init(Context context) {
        String separator = File.separator;
        // Prefers the primary external storage when it is mounted and the app root folder can be
        // created there; otherwise it falls back to the app's private files folder. Either way the
        // choice goes into the static root that every getter uses.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (!createIfNotExist(new File(externalStorageDirectory + separator + AppConfig.LH_ROOT_DIRECTORY))) {
                // Storage is mounted, but the root folder could not be created on it, so the app's
                // private files folder is used instead.
                externalStorageDirectory = context.getFilesDir().getAbsolutePath();
                LFLogger.e("SD card exist,but can't create dir!");
            } else {
                externalStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
                LFLogger.e("SD card exist,so can create dir!");
            }
        } else {
            externalStorageDirectory = context.getFilesDir().getAbsolutePath();
            LFLogger.e("SD card not exist,so can create dir in context.getFilesDir()!");
        }
        LFLogger.e(externalStorageDirectory);
    }


    /**
     * 删除文件，目录则删除其下所有文件（目录本身保留）
     */
    public static boolean deleteFile(File f) {
        // Deletes plain files at every depth, but walks folders without deleting them, so the
        // folder tree stays in place, emptied of files. Returns true whenever f existed, even if a
        // delete failed, and false only when f is absent.
        if (f.exists()) { // 判断文件是否存在
            if (f.isDirectory()) { // 如果它是一个目录
                File[] files = f.listFiles(); // 声明目录下所有的文件 files[];
                int size = files.length; // 获取文件的数量
                for (int i = 0; i < size; i++) { // 遍历目录下所有的文件
                    deleteFile(files[i]); // 把每个文件用这个方法进行迭代
                }
            } else {
                f.delete(); // 删除文件
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * 删除指定文件夹下所有文件
     *
     * @param path 文件夹完整绝对路径
     * @param show 是否删除该路径本身（仅当其为文件时）
     */
    public void deleteFolderFile(String path, boolean show) {
        // A null or empty path does nothing. Children are visited with show set to true, so every
        // plain file under path is deleted at any depth while the folders stay; show only matters
        // for path itself, and only when path is a file.
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    int size = files.length;
                    for (int i = 0; i < size; i++) {
                        deleteFolderFile(files[i].getAbsolutePath(), true);
                    }
                }
                if ((show && !file.isDirectory())) {
                    LFLogger.i("deleteFolderFileAndDirectory()  删除:" + file.getPath());
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 删除文件夹及其子文件
     *
     * @param filePath 文件夹完整绝对路径
     * @param show     true=删除该路径本身（目录为空时才删除） false=不删除该路径本身
     */
    public void deleteFolderFileAndDirectory(String filePath, boolean show) {
        // Deletes bottom-up: children are handled first with show set to true, so a subfolder is
        // removed once its own contents are gone. For a/b/c.txt called on a with show false, c.txt
        // is deleted, then the now-empty b, and a is kept.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files != null && files.length > 0) {
                        int size = files.length;
                        for (int i = 0; i < size; i++) {
                            LFLogger.i("deleteFolderFileAndDirectory()  所有文件:" + files[i].getAbsolutePath());
                            deleteFolderFileAndDirectory(files[i].getAbsolutePath(), true);
                        }
                    }
                }
                if (show) {
                    if (!file.isDirectory()) {
                        LFLogger.i("deleteFolderFileAndDirectory()  删除:" + file.getPath());
                        file.delete();
                    } else {
                        // listFiles is called again here to see the folder after the children
                        // pass; a folder still holding a file whose delete failed is left in
                        // place.
                        LFLogger.i("deleteFolderFileAndDirectory()  file.listFiles().length:" + file.listFiles().length);
                        if (file.listFiles().length == 0) {
                            LFLogger.i("deleteFolderFileAndDirectory()  删除:" + file.getPath());
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将一段数据写到文件中
     */
    public void writeFile(File file, byte[] data) {
        // FileOutputStream creates a missing file or truncates an existing one, but does not
        // create missing parent folders; a failure is printed and the method returns without
        // telling the caller.
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 文件是否完整
     *
     * @param path     所属路径
     * @param fileName 存储文件名
     * @return 完整与否
     */
    public boolean isFileComplete(String path, String fileName) {
        // A file counts as complete when it exists and no marker named after the part of fileName
        // before the first dot, plus ".tmp", exists beside it. For "lesson.part1.mp4" the marker
        // is "lesson.tmp".
        File f = new File(path + "/" + fileName);
        String[] workUrlSplits = fileName.split("\\.");
        File tempFileFlag = new File(path + "/" + workUrlSplits[0] + ".tmp");

        return f.exists() && !tempFileFlag.exists();
    }

    public boolean isFileExists(String filePath) {
        // Also returns true for a folder, not only for a plain file.
        return new File(filePath).exists();
    }

    public static List<String> getFileStrName(String filepath) {
        // Returns the names of the direct entries, folders included; a path that is not a folder,
        // or any exception, gives an empty list.
        List<String> fileNameList = new ArrayList<>();

        try {
            File file = new File(filepath);

            if (file.isDirectory()) {
                String[] filelist = file.list();

                int size = filelist.length;
                for (int i = 0; i < size; i++) {
                    File readfile = new File(filepath + File.separator + filelist[i]);
                    fileNameList.add(readfile.getName());
                }
            }
        } catch (Exception e) {
        }
        return fileNameList;
    }


    /**
     * 通过传入的文件夹地址读取文件夹里文件列表
     *
     * @param filepath 文件夹地址
     */
    public static List<File> getFileName(String filepath) {
        // Works like getFileStrName but returns File objects made from filepath plus each name, so
        // they keep the path form the caller passed in.
        List<File> fileNameList = new ArrayList<>();
        try {
            File file = new File(filepath);

            if (file.isDirectory()) {
                String[] filelist = file.list();
                int size = filelist.length;
                for (int i = 0; i < size; i++) {
                    File readfile = new File(filepath + File.separator + filelist[i]);
                    fileNameList.add(readfile);
                }
            }
        } catch (Exception e) {
            LFLogger.i("readfile()   Exception:" + e.getMessage());
        }
        return fileNameList;
    }

    /**
     * 读取某个文件夹下的所有文件
     *
     * @param filepath 文件夹地址
     * @return list
     */
    public static List<String> readfile(String filepath) {
        List<String> fileNameList = new ArrayList<>();
        try {
            File file = new File(filepath);
            // A path that is not a folder, including one that does not exist, is returned as a
            // single entry. Folders are walked recursively, and only non-folder paths are
            // collected.
            if (!file.isDirectory()) {
                fileNameList.add(file.getAbsolutePath());
            } else if (file.isDirectory()) {
                String[] filelist = file.list();
                for (int i = 0; i < filelist.length; i++) {
                    File readfile = new File(filepath + File.separator + filelist[i]);
                    if (!readfile.isDirectory()) {
                        fileNameList.add(readfile.getAbsolutePath());
                    } else if (readfile.isDirectory()) {
                        // The doubled separator does no harm, because java.io.File normalizes
                        // repeated separators in the path.
                        fileNameList.addAll(readfile(filepath + "//" + filelist[i]));
                    }

                }

            }
        } catch (Exception e) {
            LFLogger.e("Exception:" + e.getMessage());
        }
        return fileNameList;
    }

    /**
     * 读文件内容
     *
     * @param filepath 文件夹路径
     * @return String
     */
    @Deprecated
    public String readFileContent(String filepath) {
        // Reads with the platform's default charset, drops lines that are empty after trimming,
        // and ends each kept line with "\r\n"; a missing file or a read error gives "".
        String s = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(new FileInputStream(filepath));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            s = "";
            while ((line = bufReader.readLine()) != null) {
                if (!"".equals(line.trim())) {
                    s += line + "\r\n";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        return s;
    }

    /**
     * Okio读文件内容
     *
     * @param filepath 文件夹路径
     * @return String
     */
    @SuppressWarnings("unused")
    public String readFileContentByOkio(String filepath) {
        String s = "";
        try {
            // Reads the whole file as UTF-8 with its line breaks kept; any error gives "".
            Source source = Okio.source(new File(filepath));
            BufferedSource bufferedSource = Okio.buffer(source);
            s = bufferedSource.readUtf8();
            bufferedSource.close();
        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        return s;
    }

    /**
     * 读文件内容？
     *
     * @param ctx      ctx
     * @param filepath 文件夹路径
     * @return string
     */
    public String readFileContent(Context ctx, String filepath) {
        String fileContent = "";
        try {
            File file = new File(filepath);
            // Treats filepath as a folder and returns the text of the first entry ending in
            // ".txt", in the order File.list gives, which is not specified. Lines of zero length
            // are dropped, but lines holding only spaces stay, and each kept line ends with "\n".
            String[] filelist = file.list();
            for (int i = 0; i < filelist.length; i++) {
                File readfile = new File(filepath + File.separator + filelist[i]);
                if (readfile.getName().endsWith(".txt")) {
                    StringBuilder buffer = new StringBuilder("");
                    try {
                        InputStreamReader reader = new InputStreamReader(new FileInputStream(readfile), "UTF-8");
                        BufferedReader bufferedReader = new BufferedReader(reader);
                        String str;
                        while ((str = bufferedReader.readLine()) != null) {
                            if (str.length() > 0) {
                                buffer.append(str);
                                buffer.append("\n");
                            }
                        }
                        fileContent = buffer.toString();
                        // break stops after the first .txt file read in full; an IOException on
                        // one file lets the loop go on to the next .txt.
                        break;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            LFLogger.e("Exception:" + e.getMessage());
        }
        return fileContent;
    }

    /**
     * 读所有Mock(o)文件,按照CASE:mockoType=1、2、3来读
     *
     * @param filepath  地址
     * @param mockoType Mock(o)的类型，1、2、3
     * @return list
     */
    @SuppressWarnings("SpellCheckingInspection")
    public synchronized List<MockOObj> getMockOObj(Context ctx, int topicId, int mockoType, boolean mockoTopicType, String filepath) {
        List<MockOObj> mockOObjList = new ArrayList<>();
        try {
            List<File> filelist = new ArrayList<>();
            // In topic mode, type 1 draws 2 random clips and type 3 draws 3, while type 2 keeps
            // every match; outside topic mode all matching clips are used.
            if (mockoType == 1) {
                filelist = getMp4File(filepath, mockoType, mockoTopicType);

                if (mockoTopicType) {
                    //按题型组卷时随机选取
                    filelist = getRandomFile(filelist, 2);
                }
            } else if (mockoType == 2) {
                filelist = getMp4File(filepath, mockoType, mockoTopicType);
            } else if (mockoType == 3) {
                filelist = getMp4File(filepath, mockoType, mockoTopicType);

                if (mockoTopicType) {
                    filelist = getRandomFile(filelist, 3);
                }
            }

            int size = filelist.size();
            for (int i = 0; i < size; i++) {
                File readfile = filelist.get(i);
                LFLogger.i("选择的mp4：" + readfile.getName());
                // Uses the same six-character window as getMp4File. A numbered clip looks up the
                // question with number str; any other clip looks up question 0 for this topic and
                // type.
                String str = RegexUtils.getNumFromStr(readfile.getName().substring(Math.max(0, readfile.getName().length() - 7), readfile.getName().length() - 1));
                MockOObj mockOObj = new MockOObj();
                if (RegexUtils.isNumeric(str)) {
                    LFLogger.i("topicId：" + topicId + "，mockoType：" + mockoType + "，str：" + str);
                    // Any exception from the lookup or from getContent ends the whole loop in the
                    // catch below, so the list keeps only the parts built before it.
                    mockOObj.setPartContent(DBUtil.findMockOQuestionById(ctx, topicId, mockoType, Integer.valueOf(str)).getContent());
                    mockOObj.setPartRecord(readfile);
                    mockOObjList.add(mockOObj);
                } else {
                    LFLogger.i("topicId：" + topicId + "，mockoType：" + mockoType + "，str：0");
                    mockOObj.setPartContent(DBUtil.findMockOQuestionById(ctx, topicId, mockoType, 0).getContent());
                    mockOObj.setPartRecord(readfile);
                    mockOObjList.add(mockOObj);
                }
            }
        } catch (Exception e) {
            LFLogger.e("Exception:" + e.getMessage());
        }
        // Logs each part's clip name and text, so the log shows exactly which clips were drawn for
        // this session.
        int size = mockOObjList.size();
        for (int i = 0; i < size; i++) {
            LFLogger.i("mockOObjFileName-->" + mockOObjList.get(i).getPartRecord().getName());
            LFLogger.i("mockOObjContent-->" + mockOObjList.get(i).getPartContent());
        }
        LFLogger.i("");

        return mockOObjList;
    }

    /**
     * 判断文件是否存在
     *
     * @param strFile 地址
     * @return boolean
     */
    public static boolean fileIsExists(String strFile) {
        // Also returns false when building the File throws, for example for a null path.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 读取某个文件的大小
     *
     * @param file 路径
     * @return long long long大小
     */
    public long getFileSizes(File file) {
        long s = 0;
        // Returns 0 when the file does not exist.
        if (file.exists()) {
            FileInputStream fis;
            try {
                fis = new FileInputStream(file);
                s = fis.available();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return s;
    }

    /**
     * 获取录音文件
     *
     * @return list
     */
    public List<MockORecordVoice> getMockORecordVoice(String filePath) {
        List<MockORecordVoice> mockORecordVoices = new ArrayList<>();
        // Ask and answer recordings are split by name within one folder: entries containing
        // "_answer" become answers with voice type 1, and all others become asks with voice type
        // 0.
        List<File> fileAsks = getMORVAsks(filePath);
        List<File> fileAnswers = getMORVAnswers(filePath);
        int size = fileAsks.size();
        for (int i = 0; i < size; i++) {
            MockORecordVoice mockORecordVoice = new MockORecordVoice();
            mockORecordVoice.setVoiceType(0);
            mockORecordVoice.setVoiceFile(fileAsks.get(i));
            mockORecordVoices.add(mockORecordVoice);
        }
        int sizes = fileAnswers.size();
        for (int i = 0; i < sizes; i++) {
            MockORecordVoice mockORecordVoice = new MockORecordVoice();
            mockORecordVoice.setVoiceType(1);
            mockORecordVoice.setVoiceFile(fileAnswers.get(i));
            mockORecordVoices.add(mockORecordVoice);
        }
        // Sorting by name interleaves the pairs: "q1.amr", "q1_answer.amr", "q2.amr" sort in that
        // order, because '.' comes before '_' and '1' before '2'.
        Collections.sort(mockORecordVoices, new Comparator<MockORecordVoice>() {
            @Override
            public int compare(MockORecordVoice voiceFile1, MockORecordVoice voiceFile2) {
                return voiceFile1.getVoiceFile().getName().compareTo(voiceFile2.getVoiceFile().getName());
            }
        });
        for (MockORecordVoice voiceFile : mockORecordVoices) {
            LFLogger.i("getMockORecordVoice()   :" + voiceFile.getVoiceFile().getName());
        }

        return mockORecordVoices;
    }

    /**
     * mockOMyRecord
     *
     * @param filepath 获取问题录音路径
     * @return list
     */
    public List<File> getMORVAsks(String filepath) {
        List<File> fileNameList = new ArrayList<>();
        try {
            File file = new File(filepath);
            // Any entry without "_answer" in its name counts as an ask, folders included; a path
            // that is not a folder gives an empty list.
            if (file.isDirectory()) {
                String[] filelist = file.list();
                for (int i = 0; i < filelist.length; i++) {
                    File readfile = new File(filepath + File.separator + filelist[i]);
                    if (!readfile.getName().contains("_answer")) {
                        fileNameList.add(readfile);
                    }
                }

            }
        } catch (Exception e) {
            LFLogger.i("readfile()   Exception:" + e.getMessage());
        }
        return fileNameList;
    }

    /**
     * mockOMyRecord
     *
     * @param filepath 获取回答录音路径
     * @return list
     */
    public List<File> getMORVAnswers(String filepath) {
        List<File> fileNameList = new ArrayList<>();
        try {
            File file = new File(filepath);
            if (file.isDirectory()) {
                String[] filelist = file.list();
                for (int i = 0; i < filelist.length; i++) {
                    File readfile = new File(filepath + File.separator + filelist[i]);
                    // Mirrors getMORVAsks with the opposite test, so every entry of the folder
                    // ends up in exactly one of the two lists.
                    if (readfile.getName().contains("_answer")) {
                        fileNameList.add(readfile);
                    }
                }

            }
        } catch (Exception e) {
            LFLogger.i("readfile()   Exception:" + e.getMessage());
        }
        return fileNameList;
    }

    /**
     * 读Mock(o)中P1的介绍部分
     *
     * @return List<MockOObj>
     */
    public List<MockOObj> getP1IntroduceMockOObj() {
        List<MockOObj> mockOObjList = new ArrayList<>();

        // The intro clip is a fixed name inside the mock(o) folder. It is not checked for
        // existence, and its question text is empty.
        File readfile = new File(getExternalMocko().getAbsolutePath() + File.separator + "part1.mp4");
        MockOObj mockOObj = new MockOObj();
        mockOObj.setPartContent("");
        mockOObj.setPartRecord(readfile);
        mockOObjList.add(mockOObj);

        return mockOObjList;
    }

    /**
     * 读Mock(o)中P1的题目部分
     *
     * @param zip zip文件名（不含扩展名）
     * @return List<MockOObj>
     */
    public List<MockOObj> getP1SpecificMockOObj(Context ctx, String fPath, String zip, int topicId) {
        //解压前先删除已有的同名文件夹
        File file = new File(fPath + File.separator + zip + File.separator);
        if (file.exists()) {
            file.delete();
        }
        // Unpacks fPath/zip.zip into fPath. The clips are then read from fPath/zip, so the archive
        // is expected to hold a top-level folder with that name.
        ZipUtils.upZipFile(new File(fPath + File.separator + zip + ".zip"), fPath + File.separator);


        List<MockOObj> mockOObjList = new ArrayList<>();
        List<File> files = new ArrayList<>();
        // Topic-mode type 1 filtering keeps the numbered mp4 clips, and two of them are then drawn
        // at random.
        files = getMp4File(fPath + File.separator + zip, 1, true);
        files = getRandomFile(files, 2);

        for (int i = 0; i < files.size(); i++) {
            File readfile = files.get(i);
            LFLogger.i("选择的mp4：" + readfile.getName());
            // Takes the single character just before a four-character extension, so "p1_3.mp4"
            // gives "3". Only clips whose character is a digit become parts, so fewer than two may
            // come back, and a name under five characters would make substring throw here.
            String str = readfile.getName().substring(readfile.getName().length() - 5, readfile.getName().length() - 4);
            MockOObj mockOObj = new MockOObj();
            if (RegexUtils.isNumeric(str)) {
                LFLogger.i("topicId：" + topicId + "，mockoType：" + 1 + "，str：" + str);
                mockOObj.setPartContent(DBUtil.findMockOQuestionById(ctx, topicId, 1, Integer.valueOf(str)).getContent());
                mockOObj.setPartRecord(readfile);
                mockOObjList.add(mockOObj);
            }
        }
        return mockOObjList;
    }

    /**
     * 随机获取P1文件夹中的两个zip文件
     *
     * @param filepath 地址
     * @return list
     */
    public List<File> getP1OtherFile(String filepath) {
        List<File> fileNameList = new ArrayList<>();

        File file = new File(filepath);
        String[] filelist = file.list();
        // Collects the zip archives among the direct entries, then draws two at random; the File
        // objects returned are removed from the working list, not from disk.
        for (int i = 0; i < filelist.length; i++) {
            File readfile = new File(filepath + File.separator + filelist[i]);
            if (readfile.getName().endsWith(".zip")) {
                fileNameList.add(readfile);
            }
        }
        fileNameList = FileManager.getRandomFile(fileNameList, 2);
        return fileNameList;
    }

    /**
     * 读Mock(o)中的Part2和Part3，随机取一个zip文件
     *
     * @param filepath 地址
     * @return List<File>
     */
    public List<File> getP2And3MockOObj(String filepath) {
        List<File> files = new ArrayList<>();

        File file = new File(filepath);
        String[] filelist = file.list();
        for (int i = 0; i < filelist.length; i++) {
            File readfile = new File(filepath + File.separator + filelist[i]);
            // Collects the zip archives in the folder, then keeps one drawn at random, or none if
            // the folder holds no zip.
            if (readfile.getName().endsWith(".zip")) {
                files.add(readfile);
            }
        }
        files = FileManager.getRandomFile(files, 1);

        return files;
    }

    /**
     * 获取Listening中的音频文件
     *
     * @param ctx      ctx
     * @param filepath 地址
     * @return list
     */
    public List<File> getMWListeningMP4(Context ctx, String filepath) {
        List<File> fileNameList = new ArrayList<>();

        try {
            File file = new File(filepath);

            // Entries are matched without recursion and with a case-sensitive ".mp4" test, then
            // sorted by name.
            String[] filelist = file.list();
            for (int i = 0; i < filelist.length; i++) {
                File readfile = new File(filepath + File.separator + filelist[i]);
                if (readfile.getName().endsWith(".mp4")) {
                    fileNameList.add(readfile);
                }
            }
        } catch (Exception e) {
            LFLogger.e("Exception:" + e.getMessage());
        }

        // The name sort compares character by character, so "section10" sorts before "section2"; a
        // natural order needs names of equal width, such as "section02".
        Collections.sort(fileNameList, new Comparator<File>() {
            @Override
            public int compare(File object1, File object2) {
                return object1.getName().compareTo(object2.getName());
            }
        });
        return fileNameList;
    }

    /**
     * 获取Listening中的Original地址
     *
     * @param ctx      ctx
     * @param filepath 地址
     * @return list
     */
    public List<File> getMWListeningOriginalFile(Context ctx, String filepath) {
        List<File> fileNameList = new ArrayList<>();

        try {
            File file = new File(filepath);

            String[] filelist = file.list();

            for (int i = 0; i < filelist.length; i++) {
                File readfile = new File(filepath + File.separator + filelist[i]);
                // Listening scripts are .txt files whose names contain "section" but not "answer";
                // the tests are case-sensitive.
                if (readfile.getName().endsWith(".txt") && readfile.getName().contains("section") && !readfile.getName().contains("answer")) {
                    fileNameList.add(readfile);
                }
            }
        } catch (Exception e) {
            LFLogger.e("Exception:" + e.getMessage());
        }

        Collections.sort(fileNameList, new Comparator<File>() {
            @Override
            public int compare(File object1, File object2) {
                return object1.getName().compareTo(object2.getName());
            }
        });
        return fileNameList;
    }

    /**
     * 获取Listening中的Answer地址
     *
     * @param ctx      ctx
     * @param filepath 地址
     * @return list
     */
    public List<File> getMWListeningFile(Context ctx, String filepath) {
        List<File> fileNameList = new ArrayList<>();

        try {
            File file = new File(filepath);

            String[] filelist = file.list();
            for (int i = 0; i < filelist.length; i++) {
                File readfile = new File(filepath + File.separator + filelist[i]);
                // Listening answer files need both "listening" and "answer" in a .txt name, so a
                // section script with "answer" in its name is not picked up here.
                if (readfile.getName().endsWith(".txt") && readfile.getName().contains("listening") && readfile.getName().contains("answer")) {
                    fileNameList.add(readfile);
                }
            }
        } catch (Exception e) {
            LFLogger.e("Exception:" + e.getMessage());
        }

        Collections.sort(fileNameList, new Comparator<File>() {
            @Override
            public int compare(File object1, File object2) {
                return object1.getName().compareTo(object2.getName());
            }
        });

        return fileNameList;
    }

    /**
     * 获取Reading中的Original文件
     *
     * @param ctx      ctx
     * @param filepath 地址
     * @return list
     */
    public List<File> getMWReadingFile(Context ctx, String filepath) {
        List<File> fileNameList = new ArrayList<>();

        try {
            File file = new File(filepath);

            String[] filelist = file.list();
            for (int i = 0; i < filelist.length; i++) {
                File readfile = new File(filepath + File.separator + filelist[i]);
                // Reading texts are .txt names containing "reading" but not "analyse";
                // getMWReadingAnalyseFile takes the other half of that split.
                if (readfile.getName().endsWith(".txt") && readfile.getName().contains("reading") && !readfile.getName().contains("analyse")) {
                    fileNameList.add(readfile);
                }
            }
        } catch (Exception e) {
            LFLogger.e("Exception:" + e.getMessage());
        }
        Collections.sort(fileNameList, new Comparator<File>() {
            @Override
            public int compare(File object1, File object2) {
                return object1.getName().compareTo(object2.getName());
            }
        });

        return fileNameList;
    }

    /**
     * 获取Reading中的Anaylse文件
     *
     * @param ctx      ctx
     * @param filepath 地址
     * @return list
     */
    public List<File> getMWReadingAnalyseFile(Context ctx, String filepath) {
        List<File> fileNameList = new ArrayList<>();

        try {
            File file = new File(filepath);

            String[] filelist = file.list();
            for (int i = 0; i < filelist.length; i++) {
                File readfile = new File(filepath + File.separator + filelist[i]);
                // Only .txt names holding both "reading" and "analyse" are kept, so the two
                // reading lists never share a file.
                if (readfile.getName().endsWith(".txt") && readfile.getName().contains("reading") && readfile.getName().contains("analyse")) {
                    fileNameList.add(readfile);
                }
            }
        } catch (Exception e) {
            LFLogger.e("Exception:" + e.getMessage());
        }

        Collections.sort(fileNameList, new Comparator<File>() {
            @Override
            public int compare(File object1, File object2) {
                return object1.getName().compareTo(object2.getName());
            }
        });

        return fileNameList;
    }

    /**
     * 获取Writing中的文件
     *
     * @param ctx      ctx
     * @param filepath 地址
     * @return list
     */
    public List<File> getMWWritingFile(Context ctx, String filepath) {
        List<File> fileNameList = new ArrayList<>();

        try {
            File file = new File(filepath);

            String[] filelist = file.list();
            for (int i = 0; i < filelist.length; i++) {
                File readfile = new File(filepath + File.separator + filelist[i]);
                // Any .txt name containing "writing" is kept, with no further exclusion.
                if (readfile.getName().endsWith(".txt") && readfile.getName().contains("writing")) {
                    fileNameList.add(readfile);
                }
            }
        } catch (Exception e) {
            LFLogger.e("Exception:" + e.getMessage());
        }

        Collections.sort(fileNameList, new Comparator<File>() {
            @Override
            public int compare(File object1, File object2) {
                return object1.getName().compareTo(object2.getName());
            }
        });

        return fileNameList;
    }

    /**
     * 获取txt格式文件
     *
     * @param filepath 地址
     * @return list
     */
    public List<File> getFileEndWithTxt(String filepath) {
        List<File> fileNameList = new ArrayList<>();

        try {
            File file = new File(filepath);

            String[] filelist = file.list();
            int size = filelist.length;
            for (int i = 0; i < size; i++) {
                File readfile = new File(filepath + File.separator + filelist[i]);
                // Every entry whose name ends in ".txt" is kept, with no other filter.
                if (readfile.getName().endsWith(".txt")) {
                    fileNameList.add(readfile);
                }
            }
        } catch (Exception e) {
            LFLogger.e("Exception:" + e.getMessage());
        }
        Collections.sort(fileNameList, new Comparator<File>() {
            @Override
            public int compare(File object1, File object2) {
                return object1.getName().compareTo(object2.getName());
            }
        });

        return fileNameList;
    }

    /**
     * 获取zip格式文件
     *
     * @param filepath 地址
     * @return list
     */
    public List<File> getMWZipFile(String filepath) {
        List<File> fileNameList = new ArrayList<>();
        try {
            File file = new File(filepath);
            String[] filelist = file.list();
            for (int i = 0; i < filelist.length; i++) {
                File readfile = new File(filepath + File.separator + filelist[i]);
                // Every entry whose name ends in ".zip" is kept, then the list is sorted by name
                // like the other listing helpers.
                if (readfile.getName().endsWith(".zip")) {
                    fileNameList.add(readfile);
                }
            }
        } catch (Exception e) {
            LFLogger.e("Exception:" + e.getMessage());
        }
        Collections.sort(fileNameList, new Comparator<File>() {
            @Override
            public int compare(File object1, File object2) {
                return object1.getName().compareTo(object2.getName());
            }
        });
        return fileNameList;
    }
}
