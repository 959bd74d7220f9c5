/*
 * Holds data binding variable ids; only _all, with id 0, exists.
 */
package com.lq.flash.overlay;

public class BR {
  public static final int _all = 0;
}
