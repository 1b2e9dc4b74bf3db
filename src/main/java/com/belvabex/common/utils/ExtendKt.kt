/*
 * Small value and view helpers: null fallbacks for primitives and strings, decimal formatting,
 * click debouncing with its state kept in view tags, and a filter for numeric EditText input.
 */
@file:JvmName("ExtendKt")

package com.belvabex.common.utils

import android.view.View
import android.widget.EditText

fun String?.safe(default: String = "") = this ?: default

fun Int?.safe(default: Int = 0) = this ?: default
fun Long?.safe(default: Long = 0L) = this ?: default
fun Boolean?.safe(default: Boolean = false) = this ?: default
fun Float?.safe(default: Float = 0f) = this ?: default
fun Double?.safe(default: Double = 0.0) = this ?: default

/**
 * With intOptimization on, whole values print with no decimals, e.g. 3.0 gives "3"; otherwise the
 * number is rounded to decimalLength places in the default locale, e.g. 3.14 gives "3.1".
 */
fun Number.formatDecimal(decimalLength: Int = 1, intOptimization: Boolean = true): String {
  if (intOptimization && (this.toFloat() - this.toInt()) == 0f) {
    return this.toInt().toString()
  }
  return "%.${decimalLength}f".format(this.toDouble())
}

/**
 * 触发点击的延迟时间
 */
private var <T : View> T.triggerDelay: Long
  get() = if (getTag(1123461123) != null) getTag(1123461123) as Long else -1
  set(value) = setTag(1123461123, value)

/**
 * 上次点击的时间
 */
private var <T : View> T.triggerLastTime: Long
  get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else 0
  set(value) = setTag(1123460103, value)

/** For the trailing-lambda form v.clickWithTrigger { }, which the two-parameter form below cannot take. */
fun <T : View> T.clickWithTrigger(block: (T) -> Unit) = clickWithTrigger(block, 500)

/**
 * 带View泛型的点击事件扩展函数
 * @param block 带View泛型的函数
 */
fun <T : View> T.clickWithTrigger(block: (T) -> Unit, delay: Long = 500) {
  setOnClickListener {
    triggerDelay = delay
    if (clickEnable()) {
      block(it as T)
    }
  }
}

/**
 * @return 是否是有效的点击
 */
private fun <T : View> T.clickEnable(): Boolean {
  val currentTime = System.currentTimeMillis()
  val lastTime = triggerLastTime
  val diff = currentTime - lastTime
  // The time is stored on every click, accepted or not, so taps kept less than 500 ms apart are
  // all rejected after the first; the very first click passes because the stored time starts at 0.
  triggerLastTime = currentTime
  return diff >= triggerDelay
}

/**
 * Limits input to one decimal place and no leading zero: "05" becomes "5", "." becomes "0.",
 * "0.12" becomes "0.1", and "12.34" becomes "12.3".
 */
fun EditText.onTextChanged(s: CharSequence?){
  if (s == null || s.isEmpty()) return
  if (s.startsWith("0") && s.length > 1) {
    if (s.subSequence(1, 2).toString() != ".") {
      this.setText(s.subSequence(1, 2))
      this.setSelection(1)
      return
    }else if(s.length > 3){
      this.setText(s.subSequence(0, 3))
      this.setSelection(3)
      return
    }
  }
  if (s.startsWith(".")) {
    this.setText("0.")
    this.setSelection(2)
    return
  }
  val dotIndex = s.indexOf(".")
  if (s.contains(".") && dotIndex == (s.length - 3)) {
    this.setText(s.subSequence(0, s.length - 1))
    this.setSelection(s.length - 1)
  }
}
