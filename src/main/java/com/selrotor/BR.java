/*
 * Assigns each bindable property name an int id from 0 to 10, and InnerBrLookup in
 * DataBinderMapperImpl maps those same ids back to these names.
 */
package com.selrotor;

public class BR {
  public static final int _all = 0;

  public static final int category = 1;

  public static final int chat = 2;

  public static final int heading = 3;

  public static final int message = 4;

  public static final int price = 5;

  public static final int primaryButtonText = 6;

  public static final int secondaryButtonText = 7;

  public static final int title = 8;

  public static final int trade = 9;

  public static final int viewModel = 10;
}
