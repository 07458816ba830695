/*
 * Collects snackbar options on a builder bound to one view, then applies them to a short-duration
 * snackbar in show.
 */
package com.dalmerex.example.liaodongxueyuan.utils;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.dalmerex.example.liaodongxueyuan.R;

/**
 * Builds and shows a snackbar: with(view).setMessage(...)...show().
 */
public class SnackbarUtils {
    private final View view;
    /**
     * Starts empty so that show works even if setMessage is never called.
     */
    private CharSequence message = "";
    private int messageColor;
    /**
     * Records whether a text color was chosen, because every int, 0 included, is a valid color.
     */
    private boolean hasMessageColor;
    /**
     * Zero means the snackbar keeps its default background.
     */
    private int bgResource;

    private SnackbarUtils(View view) {
        this.view = view;
    }

    public static SnackbarUtils with(View view) {
        return new SnackbarUtils(view);
    }

    public SnackbarUtils setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public SnackbarUtils setMessageColor(int color) {
        this.messageColor = color;
        this.hasMessageColor = true;
        return this;
    }

    public SnackbarUtils setBgResource(int bgResource) {
        this.bgResource = bgResource;
        return this;
    }

    /** Shows the snackbar for a short time. */
    public void show() {
        // Snackbar.make walks up from view to find a parent to attach to.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        if (bgResource != 0) {
            snackbarView.setBackgroundResource(bgResource);
        }
        if (hasMessageColor) {
            // The message TextView is found by the support library's snackbar_text id.
            TextView text = snackbarView.findViewById(R.id.snackbar_text);
            text.setTextColor(messageColor);
        }
        snackbar.show();
    }
}
