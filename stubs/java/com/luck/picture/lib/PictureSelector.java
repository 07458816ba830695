// Stand-in for the PictureSelector library: the picking is handed to the platform
// (ACTION_GET_CONTENT), its result becomes LocalMedia items, and a preview shows one image.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static Context requestContext;
    private static List<LocalMedia> requestSelection = new ArrayList<>();
    private static int requestMax;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** Remembers what the pending pick started with, for obtainMultipleResult. */
    static void onRequest(Context context, List<LocalMedia> selection, int max) {
        requestContext = context.getApplicationContext();
        requestSelection = selection;
        requestMax = max;
    }

    /**
     * The selection the pick ends with: in multiple mode the media selected before, then each
     * picked Uri (data Uri or ClipData) as a local copy in the picker's cache, up to the maximum.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // Unlike the library, which reads the result list from the returned intent, this stub
        // rebuilds it from the static state that onRequest saved, so forResult must have run in
        // this process.
        List<LocalMedia> result = new ArrayList<>(requestSelection);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size() && result.size() < requestMax; i++) {
            try {
                result.add(toMedia(uris.get(i), i));
            } catch (IOException e) {
                Log.e("PictureSelector", "cannot read " + uris.get(i), e);
            }
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri, int index) throws IOException {
        File file;
        String type;
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
            type = URLConnection.guessContentTypeFromName(file.getName());
        } else {
            type = requestContext.getContentResolver().getType(uri);
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            file = new File(PictureFileUtils.getCacheDir(requestContext), "IMG_" + System.currentTimeMillis()
                    + "_" + index + "." + (extension == null ? "jpg" : extension));
            InputStream in = requestContext.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("no stream");
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setPictureType(type == null ? "image/jpeg" : type);
        // This stub marks every item as an image, even a picked video, unlike the library, which
        // records the media kind it found.
        media.setMimeType(PictureConfig.TYPE_IMAGE);
        return media;
    }

    /** Shows the media at position full screen; a tap closes it. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        // The library opens its own preview screen that pages through all the medias; this stub
        // shows only the one at position.
        LocalMedia media = medias.get(position);
        String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(path).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(image);
        dialog.show();
    }
}
