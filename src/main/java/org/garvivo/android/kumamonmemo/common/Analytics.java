/*
 * Eager singleton that forwards click and view events and user properties to Firebase Analytics.
 * init must run before any logging call, and PrefsStore must already be initialized because init
 * reads the stored install referrer.
 */
package org.garvivo.android.kumamonmemo.common;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Google Analytics Utility
 */
public class Analytics {

    private static Analytics instance = new Analytics();
    private FirebaseAnalytics firebaseAnalytics;

    protected Analytics() {
    }

    /**
     * 単一インスタンスの取得
     */
    public synchronized static Analytics getInstance() {
        return instance;
    }

    private void logEvent(String eventName, Bundle params) {
        firebaseAnalytics.logEvent(eventName, params);
    }

    public void init(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Tags the user with the stored referrer, which is "organic" when none was ever saved.
        setUserProperty("install_referrer", PrefsStore.getInstance().getInstallReferrer());
    }

    /**
     * Sends a "click" event whose only parameter maps label to value; logView does the same under
     * "view".
     */
    public void logClick(String label, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(label, value);
        logEvent("click", bundle);
    }

    public void logView(String label, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(label, value);
        logEvent("view", bundle);
    }

    public void setUserProperty(String name, String value) {
        firebaseAnalytics.setUserProperty(name, value);
    }
}
