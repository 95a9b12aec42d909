/*
 * Callback handed to PrefsUtils.showPermissionDialog and run from its data binder.
 */
package app.common;

import per.goweii.anylayer.AnyLayer;

/**
 * Lets the caller of a prepared dialog fill its views while the layer binds.
 */
public interface LayerCallback {
    void onBind(AnyLayer anyLayer);
}
