package com.brivatec.gremorelib.utils;

import android.app.Activity;

import com.brivatec.gremorelib.IPolicyDialogCallback;
import com.dalvono.flashlightjiguang.PolicyDialog;

import kotlin.Unit;

public class PolicyDialogHelper {
    private static PolicyDialog sDialog;

    public static void showPolicyDialog(Activity activity, final IPolicyDialogCallback callback) {
        PolicyDialog dialog = new PolicyDialog(activity);
        dialog.setCallBack(agree -> {
            if (agree) {
                callback.onSure();
            } else {
                callback.onCancel();
            }
            return Unit.INSTANCE;
        });
        dialog.showDialog();
        sDialog = dialog;
    }

    public static void dismissDialog() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
