/*
 * Callback interface with a single no-argument, no-result method, onbackForward.
 */
package com.dalmerex.example.liaodongxueyuan.controller.common;

public interface FragmentBackListener {
     void onbackForward();
}
