/*
 * Stand-in for the ad SDK's com.bfy.adlibrary.impl.RewardVideoAdCallBack: hears a rewarded video shown,
 * its reward, its closing (watched to the end or not) and errors.
 */
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {

    void onShowRewardVideo(boolean isShowAd);

    void onGetReward(boolean isVideoCached, int code, String str, int offsetTime, String searchTerm);

    void onCloseRewardVideo(boolean isCompleteVideo);

    void onErrorRewardVideo(boolean isCache, String errorMessage, int code, boolean isShowCover);
}
