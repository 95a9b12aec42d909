/*
 * Single callback with no arguments, fired once the reward is earned.
 */
package app.listener;

/**
 * Told when a rewarded video has been watched to its end.
 */
public interface RewardAdListener {
    void onRewardSuccessShow();
}
