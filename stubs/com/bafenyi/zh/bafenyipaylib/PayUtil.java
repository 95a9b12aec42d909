/*
 * Stand-in for the billing SDK's com.bafenyi.zh.bafenyipaylib.PayUtil. Billing here answers unpaid: the
 * order check at start finds no order, a payment fails and a restore finds nothing; the answers come on
 * the main thread, failures as a Toast. Only a test may make one payment succeed, by calling
 * approveNextPaymentForTest() first; nothing in the app calls it.
 */
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class PayUtil {

    private static volatile boolean nextPaymentApproved;

    private PayUtil() {
    }

    /** Test only: the next call of pay succeeds, once. */
    public static void approveNextPaymentForTest() {
        nextPaymentApproved = true;
    }

    /** Looks for an order already paid for the product; there is none, so the result hears nothing. */
    public static void checkOrderForHome(Context context, Activity activity, String appId, String appSecret, String productId,
                                         String productName, String price, boolean checkOnStart, PayListener.GetPayResult result) {
    }

    public static void pay(Activity activity, String price, PayListener.GetPayResult result) {
        boolean approved = nextPaymentApproved;
        nextPaymentApproved = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (approved) {
                result.onSuccess();
            } else {
                Toast.makeText(activity, "Payment not completed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void restorePay(Activity activity, PayListener.GetPayResult result) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(activity, "No purchase to restore", Toast.LENGTH_SHORT).show());
    }
}
