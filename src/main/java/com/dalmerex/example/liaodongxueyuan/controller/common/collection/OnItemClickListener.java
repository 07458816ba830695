/*
 * Callback interface reporting a clicked position through onItemClick.
 */
package com.dalmerex.example.liaodongxueyuan.controller.common.collection;

public interface OnItemClickListener {
    void onItemClick(int current);
}
