/*
 * Holds one payment order: the user id, the order number, the id and type of what is bought, buy
 * and pay descriptions, times and prices, the pay channel and an optional course section. Every
 * value is written through a setter after the no-argument constructor and returned unchanged.
 * toString prints all twelve fields and calls the course section's own toString.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 支付订单 实体类
 *
 * Built by PayActivity, kept with SPReinstall.saveObject and handed to the pay presenter to be
 * saved on the server.
 */
public class TOrderPay implements Serializable {

    /**
     * This is a String, while the other entities hold user ids as ints, so a numeric id must be
     * converted before it is set.
     */
    private String userId;

    /** 订单号 */
    private String orderId;

    private int businessId;

    private int businessType;

    private String buyDesc;

    private String buyTime;

    /**
     * Prices and times are text, so this class does no rounding or currency arithmetic. The buy
     * and pay values are separate fields, and nothing checks that they agree.
     */
    private String buyPrice;

    private String payDesc;

    private String payTime;

    private String payPrice;

    private String channel;

    /**
     * Serialising an order with a non-null courseSection also serialises that object, which throws
     * NotSerializableException unless CourseSection implements Serializable. A null courseSection
     * is written as null.
     */
    private CourseSection courseSection;

    public TOrderPay() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getBuyDesc() {
        return buyDesc;
    }

    public void setBuyDesc(String buyDesc) {
        this.buyDesc = buyDesc;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public CourseSection getCourseSection() {
        return courseSection;
    }

    public void setCourseSection(CourseSection courseSection) {
        this.courseSection = courseSection;
    }

    @Override
    public String toString() {
        // String fields are quoted and ints are not, and a null courseSection prints as
        // courseSection=null.
        return "TOrderPay{userId='" + userId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", businessId=" + businessId +
                ", businessType=" + businessType +
                ", buyDesc='" + buyDesc + '\'' +
                ", buyTime='" + buyTime + '\'' +
                ", buyPrice='" + buyPrice + '\'' +
                ", payDesc='" + payDesc + '\'' +
                ", payTime='" + payTime + '\'' +
                ", payPrice='" + payPrice + '\'' +
                ", channel='" + channel + '\'' +
                ", courseSection=" + courseSection +
                '}';
    }
}
