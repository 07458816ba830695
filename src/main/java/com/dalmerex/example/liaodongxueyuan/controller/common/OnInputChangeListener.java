/*
 * Implements TextWatcher's before and after callbacks as no-ops, leaving onTextChanged abstract
 * for the subclass to supply.
 */
package com.dalmerex.example.liaodongxueyuan.controller.common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose users only implement onTextChanged.
 */
public abstract class OnInputChangeListener implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
