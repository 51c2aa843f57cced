package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan.autosize.internal), written from this app's activities
 * and fragments that implement it: a screen that names its own design size (0 = the global one) and its side.
 */
public interface CustomAdapt {
  boolean isBaseOnWidth();

  float getSizeInDp();
}
