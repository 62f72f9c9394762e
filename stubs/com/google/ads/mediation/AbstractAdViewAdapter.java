package com.google.ads.mediation;

// Stands in for the Mobile Ads SDK's own mediation adapter; no mediation runs here.
public abstract class AbstractAdViewAdapter {
}
