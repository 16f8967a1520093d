package com.dalreren.perftest;

/**
 * Holds a fully qualified class name as a string constant.
 */
public final class ClassNameConstants2 {

  /**
   * "com.dalreren.perftest.od2"
   */
  public static String targetClassName="com.dalreren.perftest."+"od2";

}
