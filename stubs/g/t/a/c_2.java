// Stand-in for the image picker library's selection creator (outside code, not served with these
// names); written from CommonWebviewActivity's use.
package g.t.a;

import java.util.Set;

/** Holds the host a and the picker settings b_3, which the caller then fills in. */
public class c_2 {
    public final a a;
    public final g.t.a.f.a.c_2 b_3;

    public c_2(a host, Set<b> mimeTypes) {
        a = host;
        b_3 = g.t.a.f.a.c_2.reset();
        b_3.mimeTypes = mimeTypes;
    }
}
