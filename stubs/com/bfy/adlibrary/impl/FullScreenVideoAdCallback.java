/*
 * Stand-in for the ad SDK's com.bfy.adlibrary.impl.FullScreenVideoAdCallback: hears a full-screen video
 * ad's error, closing and reward.
 */
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {

    void error(boolean flag, String message, int code);

    void OnClose();

    void onRewardSuccessShow();
}
