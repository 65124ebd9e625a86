/*
 * Tracks whether any of the application's activities is in the foreground by counting resumed
 * activities, and reports each switch to one LifecycleListener. Resume and stop callbacks share
 * numResumed and applicationPaused. The pause callback only lowers the count, and the stop
 * callback decides whether the app went to the background.
 */
package com.dralero;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks
{

    public interface LifecycleListener
    {
        public void onApplicationStarted();

        public void onApplicationResumed();

        public void onApplicationPaused();

        public void onApplicationStopped();
    }

    LifecycleListener lifecycleListener;
    /**
     * Counts resumed activities that are not yet paused. When switching from activity A to B, the
     * platform pauses A (count 0), resumes B (count 1) and only then stops A, so the count is
     * already back to 1 when A's stop is checked.
     */
    int numResumed;
    /**
     * Starts true so that the first activity to resume reports a resume.
     */
    boolean applicationPaused = true;

    public ActivityLifecycleHandler(LifecycleListener lifecycleListener, Application application)
    {
        this.lifecycleListener = lifecycleListener;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {

    }

    @Override
    public void onActivityStarted(Activity activity)
    {

    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        numResumed++;
        // During the A-to-B switch, B brings the count to 1 while applicationPaused is still
        // false, so no extra resume is reported.
        if (numResumed == 1 && applicationPaused)
        {
            applicationPaused = false;
            lifecycleListener.onApplicationResumed();
        }
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        numResumed--;
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        // Only the count is tested, not applicationPaused, so each stop seen while nothing is
        // resumed reports a pause.
        if (numResumed == 0)
        {
            applicationPaused = true;
            lifecycleListener.onApplicationPaused();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {

    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {

    }
}
