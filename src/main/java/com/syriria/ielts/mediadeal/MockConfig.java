/*
 * Holds shared string keys for the speaking parts and for a mock type, plus three int type codes.
 * The fields are public static but not final, so any code can reassign them.
 */
package com.syriria.ielts.mediadeal;

public class MockConfig {

    public static String PART_ONE_INTRODUCE = "part1_introduce";
    
    public static String PART_ONE_PROBLEM = "part1_problem";

    public static String PART_TWO_INTRODUCE = "part2_introduce";
    
    public static String PART_TWO_PROBLEM = "part2_problem";
    
    public static String PART_THREE_INTRODUCE = "part3_introduce";
    
    public static String PART_THREE_PROBLEM = "part3_problem";
    
    public static String PART_ALL_ONE_INTRODUCE = "part_all_1_introduce";
    
    public static String PART_ALL_ONE_SPEC_HOME = "part_all_1_spec_home";
    
    public static String PART_ALL_ONE_SPEC_WS = "part_all_1_spec_ws";
    public static String PART_ALL_ONE_OTHER = "part_all_1_other";
    
    public static String MOCKO_TYPE = "mocko_type";
    
    /**
     * The three type codes are the distinct values 1, 2 and 3; 0 is not among them.
     */
    public static int MOCKO_TYPE_PART_ONE = 1;
    
    public static int MOCKO_TYPE_PART_TWO_AND_THREE = 2;
    
    public static int MOCKO_TYPE_PART_ALL = 3;
    
}
