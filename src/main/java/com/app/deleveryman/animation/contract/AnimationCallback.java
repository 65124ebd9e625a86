/*
 * A callback with no arguments, passed to Animator.stop, which notifies it through onFinish.
 */
package com.app.deleveryman.animation.contract;

public interface AnimationCallback {

    void onFinish();
}
