// Stand-in for the image picker library's entry point (outside code, not served with these
// names); written from CommonWebviewActivity's use.
package com.zhihu.matisse;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Set;

/** Starts a picker configuration for an activity. */
public class Matisse {
    public final Activity activity;

    /**
     * This constructor is public here, while the library makes this class only through its static
     * from(Activity) and from(Fragment).
     */
    public Matisse(Activity activity) {
        this.activity = activity;
    }

    /** A fresh configuration listing the given kinds of image. */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    public Activity getActivity() {
        return activity;
    }

    /** The fragment to start the picker from; none, as this is made from an activity. */
    public Fragment getFragment() {
        return null;
    }
}
