// Stand-in for the image picker library's selection spec (outside code, not served with these
// names); written from CommonWebviewActivity, which fills it in, and read by MatisseActivity.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.Set;

/**
 * The settings of the next picker: one shared instance, reset by each new selection creator and
 * read by MatisseActivity, since the Intent that starts the picker carries none.
 */
public class SelectionSpec {
    public static SelectionSpec instance = new SelectionSpec();

    public Set<MimeType> mimeTypes;
    /** Requested screen orientation of the picker. */
    public int orientation = -1;
    /** Whether chosen images are numbered in order of choice, rather than ticked. */
    public boolean countable;
    /** Most images that may be chosen. */
    public int maxSelectable = 1;
    /** Most images, and most videos, when set apart from maxSelectable; this picker lists images only. */
    public int maxImageSelectable;
    public int maxVideoSelectable;
    /** Wanted width of a grid cell, px. */
    public int gridExpectedSize;
    /** Thumbnail size as a part of the cell size. */
    public float thumbnailScale = 0.5F;
    /**
     * This stays null until the caller sets it, where the library's spec starts with a new
     * GlideEngine; while it is null, MatisseActivity shows no thumbnails.
     */
    public GlideEngine imageEngine;

    public static SelectionSpec getInstance() {
        return instance;
    }

    public static SelectionSpec reset() {
        instance = new SelectionSpec();
        return instance;
    }
}
