package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import app.ui.base.BaseActivity;

import org.belbezo.evc.android.app.EvcApp;
import org.belbezo.evc.android.ui.landing.LoginActivity;

/**
 * Activity lifecycle callbacks that enforce the session timeout when the lock setting is enabled.
 * Counts started activities; when the last one stops with the lock enabled and the timeout elapsed,
 * returns to login, and when the single started activity resumes after the timeout, restarts to login.
 */
public final class SessionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities currently in the started state.
     */
    public int startedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // started counting handled in onStart/onStop only
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // increment started activities count
        startedCount += 1;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // This only fires when exactly one activity is started, which is the return from
        // background. LoginActivity is excluded so login is never restarted into itself. Every
        // other activity must be a BaseActivity, or the cast throws.
        if (startedCount == 1 && EvcApp.Companion.isLockTimedOut() && !(activity instanceof LoginActivity)) {
            ((BaseActivity) activity).restartToLogin(false, false);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // decrement started activities count and check if timeout
        if (startedCount > 0) {
            // The floor at zero stops an unmatched stop from driving the count negative.
            startedCount -= 1;
        }
        boolean isLoginActivity = activity instanceof LoginActivity;
        // This runs only when the last started activity stops and it is not the login screen.
        if (startedCount == 0 && !isLoginActivity) {
            // when app goes to background (stopped) with lock enabled and timeout elapsed,
            // clear current user and return to Login
            boolean enabled;
            // lockEnabled is read while holding the companion's monitor.
            synchronized (EvcApp.Companion) {
                enabled = EvcApp.lockEnabled;
            }
            if (enabled) {
                EvcApp.Companion companion = EvcApp.Companion;
                if (companion.isLockTimedOut()) {
                    // Same cast rule as on resume: a non-login activity that is not a BaseActivity
                    // throws here.
                    BaseActivity activityRestart = (BaseActivity) activity;
                    EvcApp.Companion companionReset = EvcApp.Companion;
                    // The user is cleared before the login activity is started.
                    EvcApp.currentUser = null;
                    Intent intent = new Intent(activityRestart, LoginActivity.class);
                    intent.putExtra("DocuSAFE:LoginType", 0);
                    intent.setFlags(335577088);
                    activityRestart.startActivity(intent);
                    // finishAffinity closes this task's remaining activities, so Back cannot
                    // return to them behind login.
                    activityRestart.finishAffinity();
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle p1) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
