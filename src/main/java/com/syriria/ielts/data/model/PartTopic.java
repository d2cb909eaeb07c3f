/*
 * Holds one oral-exam topic: id, title, link, save path, card text, part type, a map from string
 * keys to lists of MockOObj, two answer-file strings and a download flag. The map starts as an
 * empty HashMap, and getFileMap returns that same instance, so callers fill it in place.
 * setFileMap replaces the map outright and can set it to null.
 */
package com.syriria.ielts.data.model;

import android.annotation.SuppressLint;

import com.syriria.ielts.mediadeal.MockOObj;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 口语题 外联地址、话题、id，口语题类型
 */
@SuppressLint("NewApi")
public class PartTopic implements Serializable {
	/**
	 * Explicit serialVersionUID. For serialization to succeed, every MockOObj placed in fileMap
	 * must itself be Serializable.
	 */
	private static final long serialVersionUID = -7752973547252157835L;

	/** id */
	private int topicId;

	/** 题目标题 */
	private String topicName;
	/** 关联地址 */
	private String topicUrl;

	/**
	 * 保存的路径
	 */
	private String topicSavePath;
	/** 题卡文字 */
	private String cardText;
	// p类型
	private int partType;
	// 文件列表
	private Map<String, List<MockOObj>> fileMap = new HashMap<String, List<MockOObj>>();

	private String mockoAnswerFilePath;

	private String mockoSaveFileName;

	private boolean isDown = false;

	public String getMockoSaveFileName() {
		return mockoSaveFileName;
	}

	public void setMockoSaveFileName(String mockoSaveFileName) {
		this.mockoSaveFileName = mockoSaveFileName;
	}

	public String getMockoAnswerFilePath() {
		return mockoAnswerFilePath;
	}

	public void setMockoAnswerFilePath(String mockoAnswerFilePath) {
		this.mockoAnswerFilePath = mockoAnswerFilePath;
	}

	public int getPartType() {
		return partType;
	}

	public void setPartType(int partType) {
		this.partType = partType;
	}

	public Map<String, List<MockOObj>> getFileMap() {
		return fileMap;
	}

	public void setFileMap(Map<String, List<MockOObj>> fileMap) {
		this.fileMap = fileMap;
	}

	public int getTopicId() {
		return topicId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public String getTopicUrl() {
		return topicUrl;
	}

	public void setTopicUrl(String topicUrl) {
		this.topicUrl = topicUrl;
	}

	public String getCardText() {
		return cardText;
	}

	public void setCardText(String cardText) {
		this.cardText = cardText;
	}

	public String getTopicSavePath() {
		return topicSavePath;
	}

	public void setTopicSavePath(String topicSavePath) {
		this.topicSavePath = topicSavePath;
	}

	/**
	 * This accessor pair follows the boolean bean form, isDown and setDown, so bean-based tools
	 * see a property named down. It starts as false.
	 */
	public boolean isDown() {
		return isDown;
	}

	public void setDown(boolean isDown) {
		this.isDown = isDown;
	}

}
