package com.zenbenia.ui;

/**
 * Binding variable ids of the ui module's bound layouts; they match DataBinderMapperImpl's
 * InnerBrLookup.
 */
public class BR {
  /**
   * 0 asks a binding to refresh every variable.
   */
  public static final int _all = 0;

  public static final int handler = 1;

  public static final int model = 2;
}
