/*
 * Lazily creates one ServiceManager per process and, on the first request, one ConsentInstructor
 * that every caller then shares. Both getters are synchronized, so two threads asking first at the
 * same time cannot create two instances.
 */
package com.privotec.publishingsdk.core;

import com.privotec.publishingsdk.services.ConsentInstructor;

/**
 * Process-wide singleton that holds the SDK's services.
 */
public class ServiceManager {
    private static ServiceManager mInstance;
    private ConsentInstructor mConsentInstructor;

    private ServiceManager() {
    }

    public static synchronized ServiceManager instance() {
        if (mInstance == null) {
            mInstance = new ServiceManager();
        }
        return mInstance;
    }

    public synchronized ConsentInstructor getConsentInstructor() {
        if (mConsentInstructor == null) {
            mConsentInstructor = new ConsentInstructor();
        }
        return mConsentInstructor;
    }
}
