// Stand-in for Google Mobile Ads' AdSize (the SDK is not served by the registry).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
