package com.brivatec.gremorelib.outmanager.listener;

public abstract class ISplashListener {
    public void cancelProgressLoading() {
    }

    public void pauseProgressLoading() {
    }

    public void resumeProgressLoading() {
    }

    public void showRisk2PrivacyDialog() {
    }
}
