/*
 * Holds six fixed integer identifiers, numbered 0 through 5, as static constants.
 */
package com.dravilin;

public class BR {
  public static final int _all = 0;

  public static final int emergency = 1;

  public static final int event = 2;

  public static final int incident = 3;

  public static final int notificationBeal = 4;

  public static final int review = 5;
}
