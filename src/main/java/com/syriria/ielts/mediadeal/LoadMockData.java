/*
 * Builds the MockWFile entries that the mock test screens show and play. Each entry pairs an mp4
 * path under the application's external voice-prompt folder with a text, a decoded webp bitmap and
 * a webp asset name, all taken from assets that share one base path plus "_" and a number. The
 * public getters differ only in the base name and in which numbers they request, and every one of
 * them goes through readTextFromAssets, readImgWebpFromAssets and readImgNameFromAssets. Missing
 * assets do not throw: they leave an empty text or a null bitmap in the entry.
 */
package com.syriria.ielts.mediadeal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syriria.ielts.application.LFApplication;
import com.syriria.ielts.data.model.MockWFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LoadMockData {

	

	/**
	 * 描述：口语考试安排文本和语音提示配置.
	 * 
	 * @return the list
	 */
	public static List<MockWFile> getInstructionList(Context ctx) {
		List<MockWFile> mockWFiles = new ArrayList<MockWFile>();
		// Items are numbered 1 to 11, and the list keeps that order; i = 0 gives instruction_1.mp4
		// in the voice-prompt folder and mockw/instruction/instruction_1.txt and _1.webp in
		// assets.
		for (int i = 0; i < 11; i++) {
			MockWFile mockWFile = new MockWFile();
			// The voice path is only assembled here and is never checked;
			// MockWCountDownVoiceClickListener tests that the file exists before playing it.
			mockWFile.setPath(LFApplication.lfApplication.getFileManager()
					.getExternalMockwVoicePrompt().getAbsolutePath()
					+ File.separator + "instruction_" + (i + 1) + ".mp4");
			mockWFile.setText(readTextFromAssets(ctx, "mockw/instruction/instruction", i + 1));
			mockWFile.setImg(readImgWebpFromAssets(ctx,"mockw/instruction/instruction", i + 1));
			// The stored name is computed without opening the asset, so it is set even when the
			// bitmap above came back null.
			mockWFile.setImgName(readImgNameFromAssets("mockw/instruction/instruction", i + 1));

			mockWFiles.add(mockWFile);
		}
		return mockWFiles;
	}

	/**
	 * Same shape as getInstructionList, but with the listening_instruction base name: eleven
	 * entries numbered 1 to 11.
	 */
	public static List<MockWFile> getListeningInstructionList(Context ctx) {
		List<MockWFile> mockWFiles = new ArrayList<MockWFile>();
		for (int i = 0; i < 11; i++) {
			MockWFile mockWFile = new MockWFile();
			mockWFile
					.setPath(LFApplication.lfApplication.getFileManager()
							.getExternalMockwVoicePrompt().getAbsolutePath()
							+ File.separator + "listening_instruction_" + (i + 1) + ".mp4");
			mockWFile.setText(readTextFromAssets(ctx,
					"mockw/listening_instruction/listening_instruction", i + 1));
			mockWFile.setImg(readImgWebpFromAssets(ctx,"mockw/listening_instruction/listening_instruction", i + 1));
			mockWFile.setImgName(readImgNameFromAssets("mockw/listening_instruction/listening_instruction", i + 1));
			mockWFiles.add(mockWFile);
		}
		return mockWFiles;
	}

	/**
	 * type 0 yields a one-entry list for item 1; any other value, negatives included, yields items
	 * 2 and 3 in that order.
	 */
	public static List<MockWFile> getListeningList(Context ctx, int type) {
		List<MockWFile> mockWFiles = new ArrayList<MockWFile>();
		if (type == 0) {
			MockWFile mockWFile = new MockWFile();
			mockWFile.setPath(LFApplication.lfApplication.getFileManager()
					.getExternalMockwVoicePrompt().getAbsolutePath()
					+ File.separator + "listening_1.mp4");
			mockWFile.setText(readTextFromAssets(ctx, "mockw/listening/listening", 1));
			mockWFile.setImg(readImgWebpFromAssets(ctx,"mockw/listening/listening", 1));
			mockWFile.setImgName(readImgNameFromAssets("mockw/listening/listening", 1));
			mockWFiles.add(mockWFile);
		} else {
			MockWFile mockWFile = new MockWFile();
			mockWFile.setPath(LFApplication.lfApplication.getFileManager()
					.getExternalMockwVoicePrompt().getAbsolutePath()
					+ File.separator + "listening_2.mp4");
			mockWFile.setText(readTextFromAssets(ctx, "mockw/listening/listening", 2));
			mockWFile.setImg(readImgWebpFromAssets(ctx,"mockw/listening/listening", 2));
			mockWFile.setImgName(readImgNameFromAssets("mockw/listening/listening", 2));
			mockWFiles.add(mockWFile);

			MockWFile mockWFile3 = new MockWFile();
			mockWFile3.setPath(LFApplication.lfApplication.getFileManager()
					.getExternalMockwVoicePrompt().getAbsolutePath()
					+ File.separator + "listening_3.mp4");
			mockWFile3.setText(readTextFromAssets(ctx, "mockw/listening/listening", 3));
			mockWFile3.setImg(readImgWebpFromAssets(ctx,"mockw/listening/listening", 3));
			mockWFile3.setImgName(readImgNameFromAssets("mockw/listening/listening", 3));

			mockWFiles.add(mockWFile3);
		}
		return mockWFiles;
	}

	/**
	 * Same shape as getInstructionList, with the reading_instruction base name and eleven entries.
	 */
	public static List<MockWFile> getReadingInstructionList(Context ctx) {
		List<MockWFile> mockWFiles = new ArrayList<MockWFile>();
		for (int i = 0; i < 11; i++) {
			MockWFile mockWFile = new MockWFile();
			mockWFile
					.setPath(LFApplication.lfApplication.getFileManager()
							.getExternalMockwVoicePrompt().getAbsolutePath()
							+ File.separator + "reading_instruction_" + (i + 1) + ".mp4");
			mockWFile.setText(readTextFromAssets(ctx,
					"mockw/reading_instruction/reading_instruction", i + 1));
			mockWFile.setImg(readImgWebpFromAssets(ctx,"mockw/reading_instruction/reading_instruction", i + 1));
			mockWFile.setImgName(readImgNameFromAssets("mockw/reading_instruction/reading_instruction", i + 1));
			mockWFiles.add(mockWFile);

		}
		return mockWFiles;
	}

	/**
	 * type 0 gives item 1 and every other value gives item 2, so the list always has exactly one
	 * entry.
	 */
	public static List<MockWFile> getReadingList(Context ctx, int type) {
		List<MockWFile> mockWFiles = new ArrayList<MockWFile>();
		if (type == 0) {
			MockWFile mockWFile = new MockWFile();
			mockWFile.setPath(LFApplication.lfApplication.getFileManager()
					.getExternalMockwVoicePrompt().getAbsolutePath()
					+ File.separator + "reading_1.mp4");
			mockWFile.setText(readTextFromAssets(ctx, "mockw/reading/reading", 1));
			mockWFile.setImg(readImgWebpFromAssets(ctx,"mockw/reading/reading", 1));
			mockWFile.setImgName(readImgNameFromAssets("mockw/reading/reading", 1));
			mockWFiles.add(mockWFile);
		} else {
			MockWFile mockWFile = new MockWFile();
			mockWFile.setPath(LFApplication.lfApplication.getFileManager()
					.getExternalMockwVoicePrompt().getAbsolutePath()
					+ File.separator + "reading_2.mp4");
			mockWFile.setText(readTextFromAssets(ctx, "mockw/reading/reading", 2));
			mockWFile.setImg(readImgWebpFromAssets(ctx,"mockw/reading/reading", 2));
			mockWFile.setImgName(readImgNameFromAssets("mockw/reading/reading", 2));
			mockWFiles.add(mockWFile);
		}
		return mockWFiles;
	}

	public static List<MockWFile> getWritingInstructionList(Context ctx) {
		List<MockWFile> mockWFiles = new ArrayList<MockWFile>();
		// The writing instructions run to twelve items, one more than the other instruction lists.
		for (int i = 0; i < 12; i++) {
			MockWFile mockWFile = new MockWFile();
			mockWFile
					.setPath(LFApplication.lfApplication.getFileManager()
							.getExternalMockwVoicePrompt().getAbsolutePath()
							+ File.separator + "writing_instruction_" + (i + 1) + ".mp4");
			mockWFile.setText(readTextFromAssets(ctx,
					"mockw/writing_instruction/writing_instruction", i + 1));
			mockWFile.setImg(readImgWebpFromAssets(ctx,"mockw/writing_instruction/writing_instruction", i + 1));
			mockWFile.setImgName(readImgNameFromAssets("mockw/writing_instruction/writing_instruction", i + 1));
			mockWFiles.add(mockWFile);
		}
		return mockWFiles;
	}

	/**
	 * Same split as getListeningList: type 0 gives item 1, and anything else gives items 2 and 3.
	 */
	public static List<MockWFile> getWritingList(Context ctx, int type) {
		List<MockWFile> mockWFiles = new ArrayList<MockWFile>();
		if (type == 0) {
			MockWFile mockWFile = new MockWFile();
			mockWFile.setPath(LFApplication.lfApplication.getFileManager()
					.getExternalMockwVoicePrompt().getAbsolutePath()
					+ File.separator + "writing_1.mp4");
			mockWFile.setText(readTextFromAssets(ctx, "mockw/writing/writing", 1));
			mockWFile.setImg(readImgWebpFromAssets(ctx,"mockw/writing/writing", 1));
			mockWFile.setImgName(readImgNameFromAssets("mockw/writing/writing", 1));
			mockWFiles.add(mockWFile);
		} else {
			MockWFile mockWFile = new MockWFile();
			mockWFile.setPath(LFApplication.lfApplication.getFileManager()
					.getExternalMockwVoicePrompt().getAbsolutePath()
					+ File.separator + "writing_2.mp4");
			mockWFile.setText(readTextFromAssets(ctx, "mockw/writing/writing", 2));
			mockWFile.setImg(readImgWebpFromAssets(ctx,"mockw/writing/writing", 2));
			mockWFile.setImgName(readImgNameFromAssets("mockw/writing/writing", 2));
			mockWFiles.add(mockWFile);

			MockWFile mockWFile1 = new MockWFile();
			mockWFile1.setPath(LFApplication.lfApplication.getFileManager()
					.getExternalMockwVoicePrompt().getAbsolutePath()
					+ File.separator + "writing_3.mp4");
			mockWFile1.setText(readTextFromAssets(ctx, "mockw/writing/writing", 3));
			mockWFile1.setImg(readImgWebpFromAssets(ctx,"mockw/writing/writing", 3));
			mockWFile1.setImgName(readImgNameFromAssets("mockw/writing/writing", 3));

			mockWFiles.add(mockWFile1);
		}

		return mockWFiles;
	}

	/**
	 * Unlike the list getters, i is used as the number directly with no +1 offset: i = 2 maps to
	 * time_check_2.mp4 and to mockw/time_check/time_check_2 with .txt and .webp.
	 */
	public static MockWFile getTimeCheck(Context ctx, int i) {
		MockWFile mockWFile = new MockWFile();
		mockWFile.setPath(LFApplication.lfApplication.getFileManager()
				.getExternalMockwVoicePrompt().getAbsolutePath()
				+ File.separator + "time_check_" + i + ".mp4");
		mockWFile.setText(readTextFromAssets(ctx, "mockw/time_check/time_check", i));
		mockWFile.setImg(readImgWebpFromAssets(ctx,"mockw/time_check/time_check", i));
		mockWFile.setImgName(readImgNameFromAssets("mockw/time_check/time_check", i));
		return mockWFile;
	}

	/**
	 * 描述：获取文本说明.
	 * 
	 * @return the string
	 */
	private static String readTextFromAssets(Context ctx, String path, int i) {
		InputStreamReader inputReader;
		StringBuilder buffer = new StringBuilder("");
		try {
			// The asset name is path + "_" + i + ".txt", and its bytes are decoded as GBK, so text
			// assets need that encoding to read correctly.
			inputReader = new InputStreamReader(ctx.getAssets().open(
					path + "_" + i + ".txt"), "GBK");
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";

			// readLine strips line endings, so "\n" is added back after every line, the last one
			// included; a file holding the lines "a" and "b" returns "a\nb\n".
			while ((line = bufReader.readLine()) != null) {
				buffer.append(line);
				buffer.append("\n");
			}
		} catch (IOException e) {
			// On an IOException the lines read so far are kept; if open itself fails, for example
			// on a missing asset, the result is an empty string.
			e.printStackTrace();
		}
		return buffer.toString();
	}

	/**
	 * 加载assets中的图片
	 * **/
	private static Bitmap readImgJpgFromAssetss(Context ctx, String path, int i) {
		// Returns null when the jpg asset cannot be opened, because the IOException is swallowed;
		// decodeStream also returns null for data it cannot decode.
		Bitmap image = null;
		try {
			InputStream is = ctx.getAssets().open(path + "_" + i + ".jpg");

			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {

		}
		return image;
	}

	/**
	 * 加载assets中的图片
	 * **/
	private static Bitmap readImgPngFromAssets(Context ctx, String path, int i,
			boolean plainPng) {
		Bitmap image = null;
		String strName;
		// When plainPng is false the nine-patch name is used instead: path "x" with i 3 gives
		// x_3.9.png rather than x_3.png.
		if (plainPng) {
			strName = path + "_" + i + ".png";
		} else {
			strName = path + "_" + i + ".9.png";
		}

		try {
			InputStream is = ctx.getAssets().open(strName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {

		}

		return image;
	}
	
	/**
	 * 加载assets中的图片
	 * **/
	private static Bitmap readImgWebpFromAssets(Context ctx,String path,int i){
		Bitmap image = null;
		try {
			// Same contract as the jpg loader, but for path_i.webp; a missing or undecodable image
			// yields null, and the entry then simply holds null.
			InputStream is = ctx.getAssets().open(path+"_"+i+".webp");
			
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			
		}
		return image;
	}
	
	/**
	 * 获取assets中图片的文件名
	 * **/
	private static String readImgNameFromAssets(String path,int i){
		// For example, ("mockw/reading/reading", 2) gives "mockw/reading/reading_2.webp", the same
		// name that readImgWebpFromAssets opens.
		return path+"_"+i+".webp";
	}
}
