// Stand-in for the image picker library's mime type (outside code, not served with these names);
// written from CommonWebviewActivity's use.
package g.t.a;

/** The kinds of image the picker can list. */
public enum b {
    JPEG("image/jpeg"),
    PNG("image/png");

    public final String mimeTypeName;

    b(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }
}
