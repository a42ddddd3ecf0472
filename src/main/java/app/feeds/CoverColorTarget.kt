package app.feeds

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvozo.server.R
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target

/**
 * 从封面spot颜色
 * (A character card's cover: the bitmap and, behind it, the picture's vibrant colour.)
 */
class CoverColorTarget(
    val holder: CharacterAdapter.CharacterViewHolder,
    val host: CharacterAdapter
) : CustomTarget<Bitmap>() {


    /**
     * The bitmap goes on the cover view first, so the image shows even if the palette step below
     * throws.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        holder.binding.imgCover.setImageBitmap(resource)

        val builder = Palette.from(resource).maximumColorCount(16)
        val palette = builder.generate()

        val gradientDrawable = holder.binding.imgCover.background as GradientDrawable
        val defaultColor = host.context.resources.getColor(R.color.white)
        // With no vibrant swatch the result is null and the background falls back to white.
        val spotColor = palette.getSwatchForTarget(Target.VIBRANT)
        gradientDrawable.setColor(spotColor?.rgb ?: defaultColor)
    }

    /** The bitmap is recycled by Glide once the request is cleared, so the view lets go of it. */
    override fun onLoadCleared(placeholder: Drawable?) {
        holder.binding.imgCover.setImageDrawable(placeholder)
    }

}
