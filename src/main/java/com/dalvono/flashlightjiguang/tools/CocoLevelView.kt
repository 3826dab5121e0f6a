/*
 * Draws a spirit level: a background image with a ball bitmap that follows tilt angles. onChangeXY
 * turns the angles into a top-left position between 0 and twice the centred offset. It keeps that
 * position only if isContain accepts it, then redraws. onDraw paints both bitmaps at their stored
 * coordinates.
 */
package com.dalvono.flashlightjiguang.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import com.dalvono.flashlightjiguang.R

class CocoLevelView : View {

    lateinit var backBitmap: Bitmap

    lateinit var ball: Bitmap;
    var ballX: Int = 0;
    var ballY: Int = 0;
    var cx: Int = 0;
    var cy: Int = 0;

    var backCx: Int = 0
    var backCy: Int = 0

    var SENSITIVITY = 30;

    /**
     * Runs after the View super constructor, so resources is ready. cx and cy are the top-left
     * offsets that centre the ball on the background.
     */
    init {
        backBitmap = BitmapFactory.decodeResource(resources, R.mipmap.bg_gradienter)
        ball = BitmapFactory.decodeResource(resources, R.mipmap.ic_sos)

        cx = (backBitmap.width - ball.width) / 2
        cy = (backBitmap.height - ball.height) / 2

        backCx = backBitmap.width / 2
        backCy = backBitmap.width / 2
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawBitmap(backBitmap, 0F, 0F, null)
        canvas.drawBitmap(ball, ballX.toFloat(), ballY.toFloat(), null)
    }

    // Maps tilt angles to a ball position; beyond SENSITIVITY the ball sticks to the edge
    fun onChangeXY(zAngle: Int, yAngle: Int, xAngle: Int) {
        var x = cx
        var y = cy

        if (Math.abs(xAngle) <= SENSITIVITY) {
            // Linear map: with a background 400 wide and a ball 40 wide, cx is 180, and xAngle 15
            // gives 180 + 180*15/30 = 270. The product is taken before the integer division.
            x = cx + cx * xAngle / SENSITIVITY
        } else {
            x = if (xAngle > SENSITIVITY) cx * 2 else 0
        }

        if (Math.abs(yAngle) <= SENSITIVITY) {
            y = cy + cy * yAngle / SENSITIVITY;
        } else {
            y = if (yAngle > SENSITIVITY) cy * 2 else 0
        }

        // A rejected position is dropped and the ball keeps its previous spot, but the view still
        // redraws.
        if (isContain(x, y)) {
            ballX = x
            ballY = y
        }
        invalidate();
    }

    private fun isContain(x: Int, y: Int): Boolean {
        val bigCircleX = x + ball.width / 2
        val bigCircleY = y + ball.width / 2

        val distance = Math.sqrt(
            ((bigCircleX - backCx) * (bigCircleX - backCx) + (bigCircleY - backCy) * (bigCircleY - backCy)).toDouble()
        )
        // The ball's centre must be at most cx from the background centre.
        if (distance <= cx) {
            return true
        }
        return false
    }
}
