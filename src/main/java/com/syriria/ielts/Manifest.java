/*
 * Holds one custom permission name as a string constant.
 */
package com.syriria.ielts;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE="com.syriria.ielts.permission.MIPUSH_RECEIVE";
  }
}
