/*
 * Answered by ConfirmClickListener with onConfirm and by CancelClickListener with onCancel.
 */
package app.common;

/**
 * The two answers of a permission explanation dialog.
 */
public interface PermissionCallback {
    void onConfirm();

    void onCancel();
}
