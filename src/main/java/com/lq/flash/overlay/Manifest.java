/*
 * Declares one permission name constant, reachable as Manifest.permission.C2D_MESSAGE.
 */
package com.lq.flash.overlay;

public final class Manifest {

  public static final class permission {

    public static final String C2D_MESSAGE = "com.facelamplive.permission.C2D_MESSAGE";

  }
}
