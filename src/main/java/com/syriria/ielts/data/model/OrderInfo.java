/*
 * Carries one payment order: pay type, user, order number, title, body, market and discounted
 * prices, state and its description, create and pay times, and links to a MockWAnswer and a
 * CourseSection. Everything is set and read through plain accessors, and toString gives a labelled
 * one-line summary of the core fields.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 订单信息实体类
 */
public class OrderInfo implements Serializable {

	/**
	 * Fixed so that serialized orders stay readable after compatible field changes. Default
	 * serialization also writes mockWAnswer and courseSection, so both types must be Serializable
	 * whenever those fields are non-null, or writing throws NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;

	/*** 支付类型 */
	private int payType;

	/*** 用户ID */
	private int userId;

	/*** 用户订单编号 */
	private String orderId;

	/*** 用户订单标题 */
	private String orderTitle;

	/*** 用户订单描述 */
	private String orderBody;

	/*** 用户订单市场价格 */
	private double payMarketPrice;

	/*** 用户订单优惠价格 */
	private double payActivePrice;

	/*** 用户订单状态 */
	private int payState;

	/*** 用户订单状态描述 */
	private String payStateDesc;
	
	/*** 用户订单时间 */
	private String createTime;

	/*** 用户订单支付时间 */
	private String payTime;

	/*** 批改的作文的相关联的信息 */
	private MockWAnswer mockWAnswer;

	/** 课程的小节信息 */
	private CourseSection courseSection;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderTitle() {
		return orderTitle;
	}

	public void setOrderTitle(String orderTitle) {
		this.orderTitle = orderTitle;
	}

	public String getOrderBody() {
		return orderBody;
	}

	public void setOrderBody(String orderBody) {
		this.orderBody = orderBody;
	}

	public double getPayMarketPrice() {
		return payMarketPrice;
	}

	public void setPayMarketPrice(double payMarketPrice) {
		this.payMarketPrice = payMarketPrice;
	}

	public double getPayActivePrice() {
		return payActivePrice;
	}

	public void setPayActivePrice(double payActivePrice) {
		this.payActivePrice = payActivePrice;
	}

	public int getPayState() {
		return payState;
	}

	public void setPayState(int payState) {
		this.payState = payState;
	}

	public String getPayStateDesc() {
		return payStateDesc;
	}

	public void setPayStateDesc(String payStateDesc) {
		this.payStateDesc = payStateDesc;
	}

	public MockWAnswer getMockWAnswer() {
		return mockWAnswer;
	}

	public void setMockWAnswer(MockWAnswer mockWAnswer) {
		this.mockWAnswer = mockWAnswer;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public CourseSection getCourseSection() {
		return courseSection;
	}

	public void setCourseSection(CourseSection courseSection) {
		this.courseSection = courseSection;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	@Override
	public String toString() {

		// Despite its name this is a plain String grown with +=. It covers only the user, order
		// number, title, body, both prices, state and state description; payType, both times and
		// the linked objects are left out. With userId 5 and orderId A1 it starts 用户ID：5，订单编号：A1,
		// and null strings print as null.
		String stringBuffer = "";

		stringBuffer += "用户ID：" + this.userId;

		stringBuffer += "，订单编号：" + this.orderId;

		stringBuffer += "，订单标题：" + this.orderTitle;

		stringBuffer += "，订单描述：" + this.orderBody;

		stringBuffer += "，市场价格：" + this.payMarketPrice;

		stringBuffer += "，优化或活动价格：" + this.payActivePrice;

		stringBuffer += "，订单状态：" + this.payState;

		stringBuffer += "，订单状态描述：" + this.payStateDesc;

		return stringBuffer;
	}

}
