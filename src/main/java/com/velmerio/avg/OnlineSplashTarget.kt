/*
 * Receives the loaded online splash bitmap and builds the splash screen from the remote
 * configuration, falling back to the default splash container when loading fails. On success it
 * swaps containers, shows the cover, sets optional title text, sizes and loads the bar background,
 * then styles the progress bar and thumb and stores them on the activity for later progress
 * updates. All views are looked up in activity.mSplashView, which must already be inflated, and
 * startup in the configuration must be non-null. The first progress update is posted last, after
 * every layout change has been queued.
 */
package com.velmerio.avg

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.request.target.SimpleTarget

import com.bumptech.glide.Glide
import com.velmerio.avg.weight.SplTextView
import com.belratro.xcommunity.net.bean.CustomConfigurationBean

import com.bumptech.glide.request.transition.Transition

class OnlineSplashTarget(
    private val conDef: View,
    private val conOnline: View,
    private val imgCover: ImageView,
    private val customConfiguration: CustomConfigurationBean,
    private val activity: MutualGameActivity,
    private val bottomMargin: Int) : SimpleTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        conDef.visibility = View.VISIBLE
        conOnline.visibility = View.GONE
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        conDef.visibility = View.GONE
        conOnline.visibility = View.VISIBLE
        imgCover.setImageBitmap(resource)
        // Titles are set only when copywriting has at least one entry; null and empty both skip.
        if ((customConfiguration.startup!!.copywriting?.size ?:0 )>0){
            activity.mSplashView!!.findViewById<SplTextView>(R.id.tv_title_online).apply {
                setTexts(customConfiguration.startup!!.copywriting)
                (layoutParams as ConstraintLayout.LayoutParams).bottomMargin = bottomMargin
            }
        }

        // The background view is resized in place through its existing layoutParams, then its
        // image is loaded asynchronously.
        customConfiguration.progress_bar?.bg?.let { bgAdd ->
            activity.mSplashView!!.run {
                val imgBg = findViewById<ImageView>(R.id.img_bg_bar)
                imgBg.layoutParams.apply {
                    width = bgAdd.img_width
                    height = bgAdd.img_height
                }
                Glide.with(activity).load(bgAdd.img_url).into(imgBg)
            }
        }
        activity.mSplashView!!.run {
            // Assigned before the fg check because the final post on mProgressBar needs it
            // whatever the configuration holds.
            activity.mProgressBar = findViewById<ProgressBar>(R.id.progress_bar)
            activity.mTvProgress = findViewById<TextView>(R.id.tv_progress)
            customConfiguration.progress_bar?.fg?.let { fgAdd ->
                val moveX =
                    (customConfiguration.progress_bar?.fg?.img_x ?: 0) - (customConfiguration.progress_bar?.bg?.img_x
                        ?: 0)
                val moveY =
                    (customConfiguration.progress_bar?.fg?.img_y ?: 0) - (customConfiguration.progress_bar?.bg?.img_y
                        ?: 0)
                // marginStart and topMargin are the foreground's offset from the background:
                // fg.img_x 20 and bg.img_x 12 give marginStart 8, and likewise for y.
                val pbLayoutParams = activity.mProgressBar.layoutParams as ConstraintLayout.LayoutParams
                pbLayoutParams.apply {
                    height = fgAdd.img_height
                    width = fgAdd.img_width
                    marginStart = moveX
                    topMargin = moveY
                }
                activity.mProgressBar.layoutParams = pbLayoutParams

                // Built from the colour list from left to right; a null list falls back to the
                // common main colour.
                val gradientDrawable = fgAdd.colors?.run {
                    val colorInts = IntArray(this.size)
                    // Color.parseColor throws on a malformed colour string, which aborts the whole
                    // setup.
                    this.forEachIndexed { index, colorString ->
                        colorInts[index] = Color.parseColor(colorString)
                    }
                    GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorInts)
                } ?: GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(activity.resources.getColor(com.belratro.xcommunity.common.R.color.main_color))
                )
                gradientDrawable.cornerRadius =
                    if (fgAdd.isRadius()) 100f else 0f
                // ClipDrawable reveals the gradient from the start edge in proportion to its
                // level, which ProgressBar sets from the progress value.
                val secondProgressDrawable =
                    ClipDrawable(gradientDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
                val backgroundDrawable = GradientDrawable().apply {
                    setColor(activity.resources.getColor(R.color.transparent2))
                    cornerRadius =
                        if (fgAdd.isRadius()) 100f else 0f
                }
                val layers = arrayOf<Drawable>(backgroundDrawable, secondProgressDrawable)
                val progressDrawable = LayerDrawable(layers)
                // ProgressBar locates its fill layer by android.R.id.progress, so the ids must
                // match the layer order.
                progressDrawable.setId(0, android.R.id.background)
                progressDrawable.setId(1, android.R.id.progress)
                activity.mProgressBar.progressDrawable = progressDrawable
                activity.mProgressBar.visibility = View.VISIBLE
            }

            // The thumb is looked up and stored only when button settings exist; otherwise
            // mImgThumb is left as it was.
            customConfiguration.progress_bar?.button?.let { buttonAdd ->
                activity.mImgThumb = findViewById<ImageView>(R.id.img_thumb)
                val pbLayoutParams =
                    activity.mImgThumb.layoutParams as ConstraintLayout.LayoutParams

                pbLayoutParams.apply {
                    width = buttonAdd.img_width ?: 0
                    height = buttonAdd.img_height ?: 0
                    // width here is the value just assigned, so a 40-wide thumb gets marginStart
                    // -20 and its centre sits on the start edge.
                    marginStart = -(width / 2)
                }
                activity.mImgThumb.layoutParams = pbLayoutParams

                Glide.with(activity).load(buttonAdd.img_url).into(activity.mImgThumb)
                activity.mImgThumb.visibility = View.VISIBLE
            }


        }

        // post defers the first update, with value 1, to a later main-thread message, after these
        // layout changes are queued.
        activity.mProgressBar.post { activity.updateProgressBar(1) }
    }

}
