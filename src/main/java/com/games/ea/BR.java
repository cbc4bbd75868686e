/*
 * Declares one int constant, _all, fixed at the value 0.
 */
package com.games.ea;

public class BR {
  public static final int _all = 0;
}
