package com.dalvono.flashlightjiguang.danmu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws its text as a grid of LED dots: "0" round dots, "1" square dots, "2" the plain text,
 * "3" the light drawable at each lit cell (round dots while there is none).
 */
public class CocoView extends View {
    /** The text size until one is set. */
    public static final int DEFAULT_TEXT_SIZE = 120;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int ledColor = Color.RED;
    private String ledType = "0";
    private Drawable ledLightDrawable;
    // The text as an alpha mask; rebuilt after the text or its size changes.
    private Bitmap mask;

    public CocoView(Context context) {
        this(context, null);
    }

    public CocoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence first = a.getText(0);
        a.recycle();
        if (first != null) text = first.toString();
    }

    public String getText() {
        return text;
    }

    public String getLedText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        mask = null;
        requestLayout();
        invalidate();
    }

    public void setLedColor(int color) {
        ledColor = color;
        invalidate();
    }

    public void setLedType(String type) {
        ledType = type;
        invalidate();
    }

    public void setLedLightDrawable(Drawable drawable) {
        ledLightDrawable = drawable;
        invalidate();
    }

    /** A size of 0 or less keeps the current one. */
    public void setLedTextSize(int size) {
        if (size > 0) {
            textPaint.setTextSize(size);
            mask = null;
        }
        invalidate();
    }

    public int getMDrawableWidth() {
        return (int) Math.ceil(textPaint.measureText(text));
    }

    private int textHeight() {
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getMDrawableWidth(), textHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float baseline = -textPaint.getFontMetricsInt().ascent;
        if ("2".equals(ledType)) {
            textPaint.setColor(ledColor);
            canvas.drawText(text, 0, baseline, textPaint);
            return;
        }
        int w = getMDrawableWidth();
        int h = textHeight();
        if (w <= 0 || h <= 0) return;
        if (mask == null) {
            mask = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
            textPaint.setColor(Color.BLACK);
            new Canvas(mask).drawText(text, 0, baseline, textPaint);
        }
        int cell = Math.max(2, (int) (textPaint.getTextSize() / 12));
        float gap = cell / 10f;
        dotPaint.setColor(ledColor);
        for (int y = 0; y + cell / 2 < h; y += cell) {
            for (int x = 0; x + cell / 2 < w; x += cell) {
                if (Color.alpha(mask.getPixel(x + cell / 2, y + cell / 2)) < 128) continue;
                if ("1".equals(ledType)) {
                    canvas.drawRect(x + gap, y + gap, x + cell - gap, y + cell - gap, dotPaint);
                } else if ("3".equals(ledType) && ledLightDrawable != null) {
                    ledLightDrawable.setBounds(x, y, x + cell, y + cell);
                    ledLightDrawable.draw(canvas);
                } else {
                    canvas.drawCircle(x + cell / 2f, y + cell / 2f, cell / 2f - gap, dotPaint);
                }
            }
        }
    }
}
