/*
 * Stand-in for SafeDK's runtime bridge (com.safedk.android.internal.DexBridge), which no registry
 * serves. An SDK is enabled unless the system property safedk.disabledSdks, a comma-separated
 * list read at each call, names it.
 */
package com.safedk.android.internal;

import com.safedk.android.analytics.StartTimeStats;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

public class DexBridge {
    public static final String DISABLED_SDKS_PROPERTY = "safedk.disabledSdks";

    public static boolean isSDKEnabled(String sdk) {
        return !Arrays.asList(System.getProperty(DISABLED_SDKS_PROPERTY, "").split("\\s*,\\s*")).contains(sdk);
    }

    /**
     * sdkAndMethod is "sdk|method". The method is measured only when the SDK is enabled.
     */
    public static boolean startMeasureIfSDKEnabled(String sdkAndMethod) {
        int bar = sdkAndMethod.indexOf('|');
        String sdk = sdkAndMethod.substring(0, bar);
        if (!isSDKEnabled(sdk)) {
            return false;
        }
        StartTimeStats.getInstance().startMeasure(sdk, sdkAndMethod.substring(bar + 1));
        return true;
    }

    /**
     * An empty value of the type that the JVM descriptor names; null for a class without a public
     * no-argument constructor.
     */
    public static Object generateEmptyObject(String descriptor) {
        switch (descriptor) {
            case "Ljava/lang/String;":
                return "";
            case "Ljava/io/InputStream;":
                return new ByteArrayInputStream(new byte[0]);
            case "Ljava/io/OutputStream;":
                return new ByteArrayOutputStream();
            case "Ljava/util/Iterator;":
                return Collections.emptyIterator();
            case "Ljava/util/Date;":
                return new Date();
            default:
                try {
                    String name = descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
                    return Class.forName(name).getConstructor().newInstance();
                } catch (ReflectiveOperationException | RuntimeException e) {
                    return null;
                }
        }
    }
}
