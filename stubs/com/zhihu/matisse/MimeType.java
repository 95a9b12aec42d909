// Stand-in for the image picker library's mime type (outside code, not served with these names);
// written from CommonWebviewActivity's use.
package com.zhihu.matisse;

/** The kinds of image the picker can list. */
public enum MimeType {
    /**
     * There are only two values here; the library's enum also lists GIF, BMP, WEBP and video
     * types.
     */
    JPEG("image/jpeg"),
    PNG("image/png");

    public final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }
}
