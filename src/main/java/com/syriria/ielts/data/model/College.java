/*
 * Describes one college both as a Room entity stored in table t_college, keyed by collegeCode, and
 * as a Serializable bean with plain getters and setters.
 */
package com.syriria.ielts.data.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

/**
 * 大学 实体类
 *
 */
@Entity(tableName = "t_college")
public class College implements Serializable{
	/**
	 * Room primary key: two objects with the same code map to the same row.
	 */
	@PrimaryKey
	private int collegeCode;
	private String collegeName;
	private int cityCode;
	private int isInland;
	/**
	 * No constructor sets this; it stays null until setCollegeNameSpell is called.
	 */
	private String collegeNameSpell;

	public College() {
	}



	/**
	 * Leaves cityCode and isInland at 0 and collegeNameSpell null.
	 */
	public College(int collegeCode, String collegeName) {
		this.collegeCode = collegeCode;
		this.collegeName = collegeName;
	}

	public College(int collegeCode, String collegeName, int cityCode, int isInland) {
		this.collegeCode = collegeCode;
		this.collegeName = collegeName;
		this.cityCode = cityCode;
		this.isInland = isInland;
	}

	public int getCollegeCode() {
		return collegeCode;
	}

	public void setCollegeCode(int collegeCode) {
		this.collegeCode = collegeCode;
	}

	public String getCollegeName() {
		return collegeName;
	}

	public void setCollegeName(String collegeName) {
		this.collegeName = collegeName;
	}

	public int getCityCode() {
		return cityCode;
	}

	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}

	public int getIsInland() {
		return isInland;
	}

	public void setIsInland(int isInland) {
		this.isInland = isInland;
	}

	public String getCollegeNameSpell() {
		return collegeNameSpell;
	}

	public void setCollegeNameSpell(String collegeNameSpell) {
		this.collegeNameSpell = collegeNameSpell;
	}

	@Override
	public String toString() {
		// Lists all five fields, so a new field must be added here to show up in the output.
		return "College{" +
				"collegeCode=" + collegeCode +
				", collegeName='" + collegeName + '\'' +
				", cityCode=" + cityCode +
				", isInland=" + isInland +
				", collegeNameSpell='" + collegeNameSpell + '\'' +
				'}';
	}
}
