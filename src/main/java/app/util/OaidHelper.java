/*
 * Stub OAID lookup. getOaid answers every request with onFailure, synchronously, and never calls
 * onSuccess.
 */
package app.util;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Asks for the device's OAID (the anonymous advertising id). The id comes from a vendor's OAID
 * provider SDK, and this build ships none, so every request reports a failure.
 */
public final class OaidHelper {

    /** Hears the id, or why there is none. */
    public interface OaidCallback {
        void onSuccess(@NonNull String oaid);

        void onFailure(@NonNull String msg);
    }

    /**
     * Private constructor, so the class is used only through its static method.
     */
    private OaidHelper() {
    }

    /** Reports the device's OAID to the callback, at once and on the calling thread. */
    public static void getOaid(Context context, OaidCallback callback) {
        // The callback runs before getOaid returns, so callers must be ready for the answer inside
        // the call.
        callback.onFailure("No OAID provider on this device");
    }
}
