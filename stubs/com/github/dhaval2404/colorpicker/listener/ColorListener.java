// Stand-in for the colour picker's ColorListener (com.github.dhaval2404.colorpicker, not served on Maven Central): a small replacement written for this app.
package com.github.dhaval2404.colorpicker.listener;

public interface ColorListener {
    void onColorSelected(int color, String colorHex);
}
