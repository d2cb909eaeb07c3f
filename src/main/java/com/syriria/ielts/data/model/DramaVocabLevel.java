/*
 * Describes one level of a drama: its parent dramaId, title, price, allowance, visibility, sort,
 * type, purchase flag and creation time, all set and read through plain accessors with no checks.
 * Only the implicit no-argument constructor exists, so every instance starts with zeros and nulls
 * and is then filled by the setters.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 课程等级记录
 */

public class DramaVocabLevel implements Serializable{

	/**
	 * Fixed at 1L so that objects written before a compatible field change can still be read back.
	 */
	private static final long serialVersionUID = 1L;
	private int dramaLevelId;
	private int dramaId;
	private String levelTitle;
	private int state;
	private long price;
	private int allowance;
	private int isPublic;
	private int sort;
	private int type;
	private int hasBuy;
	private String createTime;

	public int getDramaId() {
		return dramaId;
	}

	public void setDramaId(int dramaId) {
		this.dramaId = dramaId;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public long getPrice() {
		return price;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	/**
	 * Returns the int field widened to long, so its type matches getPrice, while setAllowance
	 * still takes an int.
	 */
	public long getAllowance() {
		return allowance;
	}

	public void setAllowance(int allowance) {
		this.allowance = allowance;
	}

	public int getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(int isPublic) {
		this.isPublic = isPublic;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getDramaLevelId() {
		return dramaLevelId;
	}

	public void setDramaLevelId(int dramaLevelId) {
		this.dramaLevelId = dramaLevelId;
	}

	public String getLevelTitle() {
		return levelTitle;
	}

	public void setLevelTitle(String levelTitle) {
		this.levelTitle = levelTitle;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getHasBuy() {
		return hasBuy;
	}

	public void setHasBuy(int hasBuy) {
		this.hasBuy = hasBuy;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	@Override
	public String toString() {
		// Uses a bracketed format without quotes, unlike Drama.toString, so a null title prints as
		// the bare word null.
		return "DramaVocabLevel [dramaLevelId=" + dramaLevelId + ", dramaId="
				+ dramaId + ", levelTitle=" + levelTitle + ", state=" + state
				+ ", price=" + price + ", allowance=" + allowance
				+ ", isPublic=" + isPublic + ", sort=" + sort + ", type="
				+ type + ", hasBuy=" + hasBuy + ", createTime=" + createTime
				+ "]";
	}

}
