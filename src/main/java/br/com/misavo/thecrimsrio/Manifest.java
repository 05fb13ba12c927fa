/*
 * Holds the custom C2D_MESSAGE permission name as a constant.
 */
package br.com.misavo.thecrimsrio;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "br.com.misavo.thecrimsrio.permission.C2D_MESSAGE";
  }
}
