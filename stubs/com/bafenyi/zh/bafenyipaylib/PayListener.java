/*
 * Stand-in for the billing SDK's com.bafenyi.zh.bafenyipaylib.PayListener: GetPayResult hears of a
 * successful payment or restored order.
 */
package com.bafenyi.zh.bafenyipaylib;

public interface PayListener {

    interface GetPayResult {
        void onSuccess();
    }
}
