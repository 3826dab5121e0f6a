// Stand-in for the colour picker's ColorShape (com.github.dhaval2404.colorpicker, not served on Maven Central): a small replacement written for this app.
package com.github.dhaval2404.colorpicker.model;

public enum ColorShape { SQAURE, CIRCLE }
