// Stand-in for the image picker library's selection spec (outside code, not served with these
// names); written from CommonWebviewActivity, which fills it in, and read by MatisseActivity.
package g.t.a.f.a;

import java.util.Set;

import g.t.a.b;

/**
 * The settings of the next picker: one shared instance, reset by each new selection creator and
 * read by MatisseActivity, since the Intent that starts the picker carries none.
 */
public class c_2 {
    public static c_2 instance = new c_2();

    public Set<b> mimeTypes;
    /** Requested screen orientation of the picker. */
    public int e = -1;
    /** Whether chosen images are numbered in order of choice, rather than ticked. */
    public boolean f;
    /** Most images that may be chosen. */
    public int g_3 = 1;
    /** Most images, and most videos, when set apart from g_3; this picker lists images only. */
    public int h;
    public int i;
    /** Wanted width of a grid cell, px. */
    public int n;
    /** Thumbnail size as a part of the cell size. */
    public float o = 0.5F;
    public g.t.a.d.a.a p;

    public static c_2 getInstance() {
        return instance;
    }

    public static c_2 reset() {
        instance = new c_2();
        return instance;
    }
}
