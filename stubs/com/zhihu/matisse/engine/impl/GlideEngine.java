// Stand-in for the image picker library's Glide image engine (outside code, not served with these
// names); written from CommonWebviewActivity's use. Loads through the real Glide.
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Loads picker thumbnails with Glide. */
public class GlideEngine {
    /**
     * This takes no placeholder Drawable, unlike the library's loadThumbnail, so a cell stays
     * blank until its image loads.
     */
    public void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri) {
        Glide.with(context).asBitmap().load(uri)
                .apply(new RequestOptions().override(resize, resize).centerCrop())
                .into(imageView);
    }
}
