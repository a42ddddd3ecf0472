/*
 * Runs once after a footprint's content text is laid out: it shows the image link and, when little
 * room is left after the text's last line, pulls the link up by a negative bottom margin. Tapping
 * the link opens the image viewer for that footprint's single url.
 */
package com.belratro.xcommunity.ui.adapter

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belratro.xcommunity.net.bean.FootPrintsBean.FootPrintItem
import com.belratro.xcommunity.ui.home.ImgScanlActivity
import log.Logger

class RemainingWidthListener(
    private val view: TextView,
    private val layout: LinearLayout,
    private val item: FootPrintItem,
    private val adapter: CommentFootPrintsAdapter
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing itself first makes the work run once per registration, because the adapter
        // registers a new listener on every bind.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // 1️⃣ 获取 Layout
        val textLayout = view.layout

        // 2️⃣ 获取最后一行
        val lineCount = textLayout.lineCount
        // With no laid-out lines there is nothing to measure, so the link's visibility is left
        // unchanged.
        if (lineCount <= 0) return

        // 3️⃣ 最后一行实际文字宽度（px）
        val lastLineWidth = textLayout.getLineWidth(lineCount - 1)

        // 4️⃣ TextView 可用内容宽度
        val availableWidth =
            view.width -
                    view.paddingLeft -
                    view.paddingRight

        // 5️⃣ 剩余宽度
        val remainingWidth =
            (availableWidth - lastLineWidth).coerceAtLeast(0f)

        Logger.log("RemainingWidth", "剩余宽度: $remainingWidth")
        layout.visibility = View.VISIBLE
        layout.setOnClickListener {
            openImagePreview(item, adapter, it)
        }
        // Example at display density 3: 70dp is 210px. With 900px available and a 750px last line,
        // 150px remain, which is below 210, so the bottom margin becomes -75px. The cast requires
        // the link's parent to be a ConstraintLayout.
        val threshold70dp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            70f,
            Resources.getSystem().displayMetrics
        )
        if (remainingWidth.toInt() <threshold70dp.toInt()){
            val params =layout.layoutParams
            (params as ConstraintLayout.LayoutParams).bottomMargin =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    -25f,
                    Resources.getSystem().displayMetrics
                ).toInt()
        }
    }
    /**
     * Starts the viewer through the adapter's context with a one-item list, opening at index 0.
     */
    private fun openImagePreview(
        footPrintItem: FootPrintItem,
        adapter: CommentFootPrintsAdapter,
        view: View
    ) {
        val imgList =ArrayList<String>()
        imgList.add(footPrintItem.url!!)
        adapter.context.startActivity(
            ImgScanlActivity.Launcher.newIntent(
                adapter.context,
                imgList, 0
            )
        )
    }
}
