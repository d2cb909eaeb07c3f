/*
 * Carries one drama record: identifiers, cover address, Chinese and English titles, counters,
 * price and state flags, plus the list of DramaVocabLevel entries that belong to it. Values come
 * in through the setters or the five-field constructor and go out through the getters and
 * toString; nothing is computed or checked. The list is kept by reference, so a caller that
 * changes the list it passed in or got back also changes this object.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class
 * structure; adding, removing or retyping a field changes it.
 */
public class Drama implements Serializable {

	private int dramaId;

	private int dramaCategoryId;

	private String dramaCoverUrl;

	private String dramaCnTitle;

	private String dramaEnTitle;

	private String dramaCreateTime;

	private int dramaCount;

	private int dramaIsPublic;

	private int dramaPrice;

	private int dramaAllowance;

	private int dramaLikeCount;

	private int dramaSort;

	private int dramaState;

	private int hasBuy;

	/**
	 * Stays null until setDramaVocabLevelList is called, because neither constructor creates it,
	 * so readers must handle null.
	 */
	private List<DramaVocabLevel> dramaVocabLevelList;

	public Drama() {

	}

	/**
	 * Fills only the id, cover address, both titles and count; category, create time, price,
	 * state, hasBuy and the vocab level list keep their defaults of 0 or null.
	 */
	public Drama(int dramaId, String dramaCoverUrl, String dramaCnTitle,
			String dramaEnTitle, int dramaCount) {
		super();
		this.dramaId = dramaId;
		this.dramaCoverUrl = dramaCoverUrl;
		this.dramaCnTitle = dramaCnTitle;
		this.dramaEnTitle = dramaEnTitle;
		this.dramaCount = dramaCount;
	}

	public int getDramaId() {
		return dramaId;
	}

	public void setDramaId(int dramaId) {
		this.dramaId = dramaId;
	}

	public int getDramaCategoryId() {
		return dramaCategoryId;
	}

	public void setDramaCategoryId(int dramaCategoryId) {
		this.dramaCategoryId = dramaCategoryId;
	}

	public String getDramaCoverUrl() {
		return dramaCoverUrl;
	}

	public void setDramaCoverUrl(String dramaCoverUrl) {
		this.dramaCoverUrl = dramaCoverUrl;
	}

	public String getDramaCnTitle() {
		return dramaCnTitle;
	}

	public void setDramaCnTitle(String dramaCnTitle) {
		this.dramaCnTitle = dramaCnTitle;
	}

	public String getDramaEnTitle() {
		return dramaEnTitle;
	}

	public void setDramaEnTitle(String dramaEnTitle) {
		this.dramaEnTitle = dramaEnTitle;
	}

	public String getDramaCreateTime() {
		return dramaCreateTime;
	}

	public void setDramaCreateTime(String dramaCreateTime) {
		this.dramaCreateTime = dramaCreateTime;
	}

	public int getDramaCount() {
		return dramaCount;
	}

	public void setDramaCount(int dramaCount) {
		this.dramaCount = dramaCount;
	}

	public int getDramaIsPublic() {
		return dramaIsPublic;
	}

	public void setDramaIsPublic(int dramaIsPublic) {
		this.dramaIsPublic = dramaIsPublic;
	}

	public int getDramaPrice() {
		return dramaPrice;
	}

	public void setDramaPrice(int dramaPrice) {
		this.dramaPrice = dramaPrice;
	}

	public int getDramaAllowance() {
		return dramaAllowance;
	}

	public void setDramaAllowance(int dramaAllowance) {
		this.dramaAllowance = dramaAllowance;
	}

	public int getDramaLikeCount() {
		return dramaLikeCount;
	}

	public void setDramaLikeCount(int dramaLikeCount) {
		this.dramaLikeCount = dramaLikeCount;
	}

	public int getDramaSort() {
		return dramaSort;
	}

	public void setDramaSort(int dramaSort) {
		this.dramaSort = dramaSort;
	}

	public int getDramaState() {
		return dramaState;
	}

	public void setDramaState(int dramaState) {
		this.dramaState = dramaState;
	}

	public int getHasBuy() {
		return hasBuy;
	}

	public void setHasBuy(int hasBuy) {
		this.hasBuy = hasBuy;
	}

	public List<DramaVocabLevel> getDramaVocabLevelList() {
		return dramaVocabLevelList;
	}

	public void setDramaVocabLevelList(List<DramaVocabLevel> dramaVocabLevelList) {
		this.dramaVocabLevelList = dramaVocabLevelList;
	}

	@Override
	public String toString() {
		// Quotes the string fields in single quotes, so a null shows as 'null'. The nested list is
		// printed through the list's own toString, which for the standard collections calls each
		// DramaVocabLevel's toString in turn.
		return "Drama{" + "dramaId=" + dramaId + ", dramaCategoryId="
				+ dramaCategoryId + ", dramaCoverUrl='" + dramaCoverUrl + '\''
				+ ", dramaCnTitle='" + dramaCnTitle + '\'' + ", dramaEnTitle='"
				+ dramaEnTitle + '\'' + ", dramaCreateTime='" + dramaCreateTime
				+ '\'' + ", dramaCount=" + dramaCount + ", dramaIsPublic="
				+ dramaIsPublic + ", dramaPrice=" + dramaPrice
				+ ", dramaAllowance=" + dramaAllowance + ", dramaLikeCount="
				+ dramaLikeCount + ", dramaSort=" + dramaSort + ", dramaState="
				+ dramaState + ", hasBuy=" + hasBuy + ", dramaVocabLevelList="
				+ dramaVocabLevelList + '}';
	}

}
