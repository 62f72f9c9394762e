package com.google.android.gms.ads.initialization;

// Stands in for the Mobile Ads SDK's InitializationStatus (no adapters here).
public interface InitializationStatus {
}
