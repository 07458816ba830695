// Stand-in for the chat kit's image loader: loads the image into the view with Glide.
package io.rong.imageloader.core;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** The options carry nothing the stand-in uses. */
    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        Glide.with(imageView.getContext()).load(uri).into(imageView);
    }
}
