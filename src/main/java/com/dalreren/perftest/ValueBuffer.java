package com.dalreren.perftest;

/**
 * Plain holder of parallel arrays and a scale, with no checks that the array lengths match.
 */
public class ValueBuffer {
  public int[] indices;
  public int[] colors;
  public float[] weights;
  public float scale;
  /** The HDR transform curve read from a live photo video: luma levels and the RGB values they map to. */
  public int[] yValues;
  public int[] rgbValues;
}
