/*
 * Cycles the view through a list of strings, showing each for three seconds and then wrapping back
 * to the first. setTexts starts the loop at index 0, in place of any loop already running.
 */
package com.velmerio.avg.weight

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SplTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private lateinit var mTexts: List<String>
    private var mNext: Runnable? = null

    private fun showText(index: Int) {
        text = mTexts[index]

        // With a single text, it is shown once and nothing is rescheduled.
        if (mTexts.size < 2) return

        if (index < mTexts.size - 1) {
            postDelayed(Runnable { showText(index + 1) }.also { mNext = it }, 3000)
        } else {
            postDelayed(Runnable { showText(0) }.also { mNext = it }, 3000)
        }
    }

    fun setTexts(texts: List<String>?) {
        if (texts.isNullOrEmpty()) return

        removeCallbacks(mNext)
        mTexts = texts
        showText(0)
    }
}
