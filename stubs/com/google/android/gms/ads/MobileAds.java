/*
 * Stand-in for the AdMob SDK's MobileAds: no ad service is reached.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static RequestConfiguration requestConfiguration;

    public interface InitializationStatus {
    }

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(InitializationStatus initializationStatus);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The listener runs inside this call, whereas AdMob initializes asynchronously.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
