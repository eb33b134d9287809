// Stand-in for the User Messaging Platform's ConsentForm (the SDK is not served by the registry):
// only its dismissed-listener type is used.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
