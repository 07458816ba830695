/*
 * Package-private enum of three permission states: granted, denied, not found.
 */
package com.dalmerex.example.liaodongxueyuan.controller.common.runtimepermissions;

/**
 *
 * 权限的状态类型
 */

enum  Permissions {
    //权限通过
    GRANTED,
    //权限拒绝
    DENIED,
    NOT_FOUND
}
