/*
 * Holds one test center's id, name and name spelling, and lets it pass between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same
 * order (name, nameSpell, then testCenterId), because a Parcel is read back strictly in sequence.
 */
package com.syriria.ielts.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TestCenter implements Parcelable {

    /**
     * 考点名称
     */
    public String name;

    /**
     *考点id
     */
    private int testCenterId;

    /**
     * 考点拼音
     */
    public String nameSpell;

    public TestCenter(int testCenterId, String name, String nameSpell) {
        this.testCenterId = testCenterId;
        this.name = name;
        this.nameSpell = nameSpell;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two strings before the int. A new field must go at the same position here and in
     * the Parcel constructor, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(nameSpell);
        dest.writeInt(testCenterId);
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<TestCenter> CREATOR = new Creator<TestCenter>() {

        @Override
        public TestCenter createFromParcel(Parcel source) {
            return new TestCenter(source);
        }

        @Override
        public TestCenter[] newArray(int size) {
            return new TestCenter[size];
        }
    };

    protected TestCenter(Parcel source) {
        this.name = source.readString();
        this.nameSpell = source.readString();
        this.testCenterId = source.readInt();
    }

    /**
     * Leaves testCenterId at 0 and both strings null until the setters run.
     */
    public TestCenter() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTestCenterId() {
        return testCenterId;
    }

    public void setTestCenterId(int testCenterId) {
        this.testCenterId = testCenterId;
    }

    public String getNameSpell() {
        return nameSpell;
    }

    public void setNameSpell(String nameSpell) {
        this.nameSpell = nameSpell;
    }
}
