package com.brivatec.gremorelib;

public abstract class IPolicyDialogCallback {
    public void onSure() {
    }

    public void onCancel() {
    }

    public void onClickUserPolicy() {
    }

    public void onClickPrivacyPolicy() {
    }
}
