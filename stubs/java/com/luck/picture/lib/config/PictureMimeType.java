// Stand-in for PictureSelector's PictureMimeType: media kinds and formats.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** The media kind of a MIME type such as "image/png"; no type counts as an image. */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return PictureConfig.TYPE_VIDEO;
        }
        return PictureConfig.TYPE_IMAGE;
    }
}
