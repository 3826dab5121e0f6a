// Stand-in for ColorPickerDialog (com.github.dhaval2404.colorpicker, not served on Maven Central): a small replacement written for this app, a dialog of colour swatches.
package com.github.dhaval2404.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;
import com.github.dhaval2404.colorpicker.listener.ColorListener;
import com.github.dhaval2404.colorpicker.model.ColorShape;
import java.util.ArrayList;
import java.util.List;

public class ColorPickerDialog {
    private static final int[] COLORS = {0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4,
            0xFF4CAF50, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFF9800, 0xFF795548, 0xFF000000, 0xFFFFFFFF};

    public static class Builder {
        private final Context context;
        private String title;
        private ColorShape shape = ColorShape.CIRCLE;
        private int defaultColor = Color.WHITE;
        private ColorListener listener;

        public Builder(Context context) { this.context = context; }

        public Builder setTitle(String title) { this.title = title; return this; }

        public Builder setColorShape(ColorShape shape) { this.shape = shape; return this; }

        public Builder setDefaultColor(int color) { defaultColor = color; return this; }

        public Builder setColorListener(ColorListener listener) { this.listener = listener; return this; }

        /** Shows the default colour first (outlined), then presets, a dozen in all; a tap hands the colour on. */
        public void show() {
            GridLayout grid = new GridLayout(context);
            grid.setColumnCount(4);
            int size = (int) (48 * context.getResources().getDisplayMetrics().density), gap = size / 8;
            grid.setPadding(gap * 2, gap * 2, gap * 2, gap * 2);
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(grid).create();
            List<Integer> colors = new ArrayList<>();
            colors.add(defaultColor);
            // Keeps the default colour plus at most eleven presets, in list order and skipping any
            // preset equal to the default, so this stub never offers more than twelve swatches.
            for (int c : COLORS) if (colors.size() < 12 && c != defaultColor) colors.add(c);
            for (int c : colors) {
                GradientDrawable d = new GradientDrawable();
                d.setShape(shape == ColorShape.CIRCLE ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
                d.setColor(c);
                if (c == defaultColor) d.setStroke(gap / 2, Color.GRAY);
                View swatch = new View(context);
                swatch.setBackground(d);
                // A tap reports the colour and closes the dialog at once, because this stub has no
                // OK or Cancel buttons; the library's dialog reports the choice when its positive
                // button is pressed.
                swatch.setOnClickListener(v -> {
                    listener.onColorSelected(c, String.format("#%06X", 0xFFFFFF & c));
                    dialog.dismiss();
                });
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                lp.width = lp.height = size;
                lp.setMargins(gap, gap, gap, gap);
                grid.addView(swatch, lp);
            }
            dialog.show();
        }
    }
}
