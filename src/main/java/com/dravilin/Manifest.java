package com.dravilin;

public final class Manifest {
  /**
   * The value uses the com.mac.tsunamiapp prefix, not this class's com.dravilin package.
   */
  public static final class permission {
    /**
     * Permission for cloud to device messaging.
     */
    public static final String C2D_MESSAGE = "com.mac.tsunamiapp.permission.C2D_MESSAGE";
  }
}
