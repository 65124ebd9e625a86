/*
 * Contract for an animation that play starts and stop ends, reporting back through the given
 * AnimationCallback.
 */
package com.app.deleveryman.animation.contract;

public interface Animator {

    void play();

    void stop(AnimationCallback callback);
}
