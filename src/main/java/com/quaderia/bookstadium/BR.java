/*
 * Holds a single int constant, _all, whose value is zero.
 */
package com.quaderia.bookstadium;

public class BR {
  public static final int _all = 0;
}
