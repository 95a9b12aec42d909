// Stand-in for the image picker library's selection creator (outside code, not served with these
// names); written from CommonWebviewActivity's use.
package com.zhihu.matisse;

import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.Set;

/** Holds the host and the picker settings, which the caller then fills in. */
public class SelectionCreator {
    public final Matisse mMatisse;
    public final SelectionSpec mSelectionSpec;

    public SelectionCreator(Matisse host, Set<MimeType> mimeTypes) {
        mMatisse = host;
        mSelectionSpec = SelectionSpec.reset();
        mSelectionSpec.mimeTypes = mimeTypes;
    }
}
