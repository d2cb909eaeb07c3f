/*
 * Describes one writing topic with its id, name, summary, local and server paths, sort, type and
 * price. Topics are ordered by sort, so sorting calls such as Collections.sort can use them
 * directly.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 作文题目实体
 */
public class MockWTopic implements Serializable, Comparable<MockWTopic> {

	/** 主题的ID */
	private int mwTopicId;

	/** 主题名称 */
	private String mwTopicName;

	/** 主题简述 */
	private String mwTopicSummary;

	/** 保存路径 */
	private String mwTopicSavePath;

	/** 服务器上的路径 */
	private String mwTopicServerPathNew;

	/**
	 * The sort field these accessors use is declared just below them. It defaults to 0, as do type
	 * and money when the three-argument constructor is used.
	 */
	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	// 题目排序标志
	private int sort;

	/**
	 * 题目类型
	 */
	private int type;

	/**
	 * 价格
	 */
	private int money;

	public MockWTopic() {

	}


	public MockWTopic(int mwTopicId, String mwTopicName, String mwTopicSummary) {
		super();
		this.mwTopicId = mwTopicId;
		this.mwTopicName = mwTopicName;
		this.mwTopicSummary = mwTopicSummary;
	}


	public int getMwTopicId() {
		return mwTopicId;
	}

	public void setMwTopicId(int mwTopicId) {
		this.mwTopicId = mwTopicId;
	}

	public String getMwTopicName() {
		return mwTopicName;
	}

	public void setMwTopicName(String mwTopicName) {
		this.mwTopicName = mwTopicName;
	}

	public String getMwTopicSummary() {
		return mwTopicSummary;
	}

	public void setMwTopicSummary(String mwTopicSummary) {
		this.mwTopicSummary = mwTopicSummary;
	}

	public String getMwTopicSavePath() {
		return mwTopicSavePath;
	}

	public void setMwTopicSavePath(String mwTopicSavePath) {
		this.mwTopicSavePath = mwTopicSavePath;
	}

	public String getMwTopicServerPathNew() {
		return mwTopicServerPathNew;
	}

	public void setMwTopicServerPathNew(String mwTopicServerPathNew) {
		this.mwTopicServerPathNew = mwTopicServerPathNew;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}


	/**
	 * Compares sort values in ascending order with Integer.compare, which cannot overflow the way
	 * a subtraction could: sorts 3, 1, 2 come out as 1, 2, 3. Equal sorts give 0 even for
	 * different topics, and a null argument throws NullPointerException at getSort.
	 */
	@Override
	public int compareTo(MockWTopic mockWTopic) {

    return Integer.compare(this.getSort(), mockWTopic.getSort());

	}
}
