/*
 * A custom view draws 27 labels in equal vertical cells and maps a touch's y position to the label
 * in that cell. Each touch event that lands on a label is passed to the listener.
 */
package com.belvabex.organization.mine

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The letter bar beside the city list (org_choose_city_activity's right_side): touching a letter
 * hands it to the listener.
 */
class LetterSideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val letters = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#")
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        // 12 times the screen density, so at density 3.0 the text is 36 pixels tall.
        textSize = 12 * resources.displayMetrics.density
        textAlign = Paint.Align.CENTER
    }
    private var listener: ((String) -> Unit)? = null

    fun setOnTouchingLetterChangedListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val cell = height.toFloat() / letters.size
        // Each baseline sits at the bottom of its cell: at height 540 each cell is 20 px, so "A"
        // is drawn at y 20.
        letters.forEachIndexed { i, s -> canvas.drawText(s, width / 2f, cell * (i + 1), paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // At height 540, y 130 gives 130/540*27 = 6.5, truncated to 6, "G". y at the bottom edge
        // or beyond gives 27 or more and is skipped, while a slightly negative y truncates to 0,
        // "A".
        val index = (event.y / height * letters.size).toInt()
        if (index in letters.indices) listener?.invoke(letters[index])
        // Returning true keeps the move events of the gesture coming, so a drag calls the listener
        // on every event, repeats included.
        return true
    }
}
