/*
 * Gives three permission-name strings as constants, so code can refer to them by name instead of
 * repeating the literal text.
 */
package com.dalmerex.example.liaodongxueyuan;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "cn.rongcloud.im.permission.C2D_MESSAGE";
    public static final String MESSAGE = "cn.rongcloud.im.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "cn.rongcloud.im.permission.MIPUSH_RECEIVE";
  }
}
