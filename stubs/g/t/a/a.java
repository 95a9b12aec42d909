// Stand-in for the image picker library's entry point (outside code, not served with these
// names); written from CommonWebviewActivity's use.
package g.t.a;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Set;

/** Starts a picker configuration for an activity. */
public class a {
    public final Activity activity;

    public a(Activity activity) {
        this.activity = activity;
    }

    /** A fresh configuration listing the given kinds of image. */
    public c_2 a(Set<b> mimeTypes) {
        return new c_2(this, mimeTypes);
    }

    public Activity getActivity() {
        return activity;
    }

    /** The fragment to start the picker from; none, as this is made from an activity. */
    public Fragment a() {
        return null;
    }
}
