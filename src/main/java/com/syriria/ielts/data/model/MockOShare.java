/*
 * Holds one shared oral mock-test post: the three part texts, room and test-centre info, author
 * details, counters and an isLike flag. Data comes in through the sixteen-argument constructor or
 * through the setters, and the two paths differ for photo. Only setPhoto adds
 * AppConfig.CURRENT_ADDRESS, so a maintainer must know which path built an object before using
 * getPhoto as a full address.
 */
package com.syriria.ielts.data.model;

import com.syriria.ielts.data.AppConfig;

import java.io.Serializable;

public class MockOShare implements Serializable {

	/** 模考分享表ID */
	private int oralShareId;

	/** part1的分享内容 */
	private String partOneContent;

	/** part2的分享内容 */
	private String partTwoContent;

	/** part3的分享内容 */
	private String partThreeContent;

	/** 教室号 */
	private int roomNum;

	/** 发表时间 */
	private long createTime;

	/** 评论数 */
	private int commentCount;

	/** 收藏数 */
	private int collectCount;

	/** 点赞数 */
	private int likeCount;

	/** 用户ID */
	private int userId;

	/** 用户昵称 */
	private String nickName;

	/** 性别 */
	private int gender;

	/** 用户头像 */
	private String photo;

	/** 地点ID */
	private int testCenterId;

	/** 地点名称 */
	private String universityName;

	/**
	 * An int flag with no meaning fixed in this class; the constructor and setIsLike set it, but
	 * toString leaves it out.
	 */
	private int isLike;

	public MockOShare() {

	}

	/**
	 * The parameters come in a different order from the fields, and many adjacent ones are int, so
	 * a misordered call still compiles. photo is stored as given here, without the server prefix
	 * that setPhoto adds.
	 */
	public MockOShare(long createTime, int collectCount, int likeCount,
			String nickName, int commentCount, String photo, int oralShareId,
			String partThreeContent, String universityName,
			String partTwoContent, String partOneContent, int userId,
			int isLike, int gender, int testCenterId, int roomNum) {
		super();
		this.createTime = createTime;
		this.collectCount = collectCount;
		this.likeCount = likeCount;
		this.nickName = nickName;
		this.commentCount = commentCount;
		this.photo = photo;
		this.oralShareId = oralShareId;
		this.partThreeContent = partThreeContent;
		this.universityName = universityName;
		this.partTwoContent = partTwoContent;
		this.partOneContent = partOneContent;
		this.isLike = isLike;
		this.userId = userId;
		this.gender = gender;
		this.testCenterId = testCenterId;
		this.roomNum = roomNum;
	}

	public int getIsLike() {
		return isLike;
	}

	public void setIsLike(int isLike) {
		this.isLike = isLike;
	}

	public int getOralShareId() {
		return oralShareId;
	}

	public void setOralShareId(int oralShareId) {
		this.oralShareId = oralShareId;
	}

	public String getPartOneContent() {
		return partOneContent;
	}

	public void setPartOneContent(String partOneContent) {
		this.partOneContent = partOneContent;
	}

	public String getPartTwoContent() {
		return partTwoContent;
	}

	public void setPartTwoContent(String partTwoContent) {
		this.partTwoContent = partTwoContent;
	}

	public String getPartThreeContent() {
		return partThreeContent;
	}

	public void setPartThreeContent(String partThreeContent) {
		this.partThreeContent = partThreeContent;
	}

	public int getRoomNum() {
		return roomNum;
	}

	public void setRoomNum(int roomNum) {
		this.roomNum = roomNum;
	}

	/**
	 * createTime is a long here, unlike the string times in the other models, and this class does
	 * not say what unit it counts.
	 */
	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getPhoto() {
		return photo;
	}

	// 头像路径前拼接服务器地址
	public void setPhoto(String photo) {
		// String concatenation never fails: setPhoto(null) stores the prefix followed by the text
		// null, and a value that already carries the prefix gets it twice. For example,
		// setPhoto("/a.png") stores CURRENT_ADDRESS + "/a.png".
		this.photo = AppConfig.CURRENT_ADDRESS + photo;
	}

	public int getTestCenterId() {
		return testCenterId;
	}

	public void setTestCenterId(int testCenterId) {
		this.testCenterId = testCenterId;
	}

	public String getUniversityName() {
		return universityName;
	}

	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}

	@Override
	public String toString() {
		// Prints every field except isLike, with strings in single quotes.
		return "MockOShare{" + "oralShareId=" + oralShareId + ", partOneContent='"
				+ partOneContent + '\'' + ", partTwoContent='" + partTwoContent + '\''
				+ ", partThreeContent='" + partThreeContent + '\'' + ", roomNum=" + roomNum
				+ ", createTime=" + createTime + ", commentCount=" + commentCount
				+ ", collectCount=" + collectCount + ", likeCount=" + likeCount + ", userId="
				+ userId + ", nickName='" + nickName + '\'' + ", gender=" + gender + ", photo='"
				+ photo + '\'' + ", testCenterId=" + testCenterId + ", universityName='"
				+ universityName + '\'' + '}';
	}

}
