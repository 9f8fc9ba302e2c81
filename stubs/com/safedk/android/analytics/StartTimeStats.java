/*
 * Stand-in for SafeDK's runtime call timing (com.safedk.android.analytics.StartTimeStats), which
 * no registry serves. It times each measured call and keeps the total time spent in each SDK.
 */
package com.safedk.android.analytics;

import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class StartTimeStats {
    private static StartTimeStats mInstance;
    private final Map<String, String> mSdkOfMethod = new HashMap<>();
    private final Map<String, Long> mStartOfMethod = new HashMap<>();
    private final Map<String, Long> mTotalOfSdk = new HashMap<>();

    public static synchronized StartTimeStats getInstance() {
        if (mInstance == null) {
            mInstance = new StartTimeStats();
        }
        return mInstance;
    }

    public synchronized void startMeasure(String sdk, String method) {
        mSdkOfMethod.put(method, sdk);
        mStartOfMethod.put(method, System.nanoTime());
    }

    /**
     * A stop with no start does nothing.
     */
    public synchronized void stopMeasure(String method) {
        Long start = mStartOfMethod.remove(method);
        if (start == null) {
            return;
        }
        String sdk = mSdkOfMethod.remove(method);
        long total = mTotalOfSdk.merge(sdk, System.nanoTime() - start, Long::sum);
        Logger.d("StartTimeStats: " + method + " done, " + sdk + " total " + total + " ns");
    }
}
