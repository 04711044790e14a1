package com.zenbenia.estar;

/**
 * Binding variable ids. These must stay in step with the layout variables that use them.
 */
public class BR {
  public static final int _all = 0;

  public static final int handler = 1;

  public static final int model = 2;
}
