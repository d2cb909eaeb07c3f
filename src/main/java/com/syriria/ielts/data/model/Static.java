/*
 * Holds a generic key and value record: an id, key, string value and note, plus a separate int
 * value and note, all read and written through plain accessors. Unlike the other models it is not
 * Serializable.
 */
package com.syriria.ielts.data.model;

public class Static {

	// 记录ID
	private int sId;

	// 记录键值
	private String staticKey;
	
	// 记录值
	private String sValue;

	// 记录备注
	private String sNote;

	// 静态值
	private int staticValue;

	// 静态备注
	private String staticNote;

	public String getStaticNote() {
		return staticNote;
	}

	public void setStaticNote(String staticNote) {
		this.staticNote = staticNote;
	}

	public int getStaticValue() {
		return staticValue;
	}

	public void setStaticValue(int staticValue) {
		this.staticValue = staticValue;
	}

	public String getStaticKey() {
		return staticKey;
	}

	public void setStaticKey(String staticKey) {
		this.staticKey = staticKey;
	}

	/**
	 * The accessors for sId, sValue and sNote keep the field's lowercase first letter after get
	 * and set.
	 */
	public String getsValue() {
		return sValue;
	}

	public void setsValue(String sValue) {
		this.sValue = sValue;
	}

	public int getsId() {
		return sId;
	}

	public void setsId(int sId) {
		this.sId = sId;
	}

	public String getsNote() {
		return sNote;
	}

	public void setsNote(String sNote) {
		this.sNote = sNote;
	}
}
