/*
 * Bundles a CourseSectionNotes value, a list of CourseFragment and a list of CourseFragmentRead in
 * one Serializable object, with each field null until its setter runs.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 获取课程片段所有信息，包括课程笔记，具体每一小节的课件片段
 */
public class CourseFragmentAll implements Serializable {
    private CourseSectionNotes courseSectionNotes = null;
    /**
     * For this object to serialize, the lists assigned here and the notes value must themselves be
     * Serializable; CourseFragment and CourseFragmentRead are.
     */
    private List<CourseFragment> courseFragmentList = null;
    private List<CourseFragmentRead> courseFragmentReadList = null;

    public CourseSectionNotes getCourseSectionNotes() {
        return courseSectionNotes;
    }

    public void setCourseSectionNotes(CourseSectionNotes courseSectionNotes) {
        this.courseSectionNotes = courseSectionNotes;
    }

    public List<CourseFragment> getCourseFragmentList() {
        return courseFragmentList;
    }

    public void setCourseFragmentList(List<CourseFragment> courseFragmentList) {
        this.courseFragmentList = courseFragmentList;
    }

    public List<CourseFragmentRead> getCourseFragmentReadList() {
        return courseFragmentReadList;
    }

    public void setCourseFragmentReadList(List<CourseFragmentRead> courseFragmentReadList) {
        this.courseFragmentReadList = courseFragmentReadList;
    }
}
