/*
 * Declares fewer methods than the consent SDK's real interface.
 */
package com.google.android.ump;

import android.app.Activity;

// Stands in for the consent SDK's ConsentInformation.
public interface ConsentInformation {
    boolean canRequestAds();

    void requestConsentInfoUpdate(Activity activity, V1.g params, OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure);

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(V1.h formError);
    }
}
