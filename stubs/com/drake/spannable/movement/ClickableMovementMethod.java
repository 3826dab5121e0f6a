// Stand-in for com.drake.spannable's ClickableMovementMethod (not served on Maven Central): a small replacement written for this app, a LinkMovementMethod singleton.
package com.drake.spannable.movement;

import android.text.method.LinkMovementMethod;

public class ClickableMovementMethod extends LinkMovementMethod {
    private static ClickableMovementMethod instance;

    public static ClickableMovementMethod getInstance() {
        if (instance == null) instance = new ClickableMovementMethod();
        return instance;
    }
}
