/* Stand-in for BlurView's RenderScriptBlur (eightbitlab.com.blurview, not served): blurs with RenderScript's
 * intrinsic blur. */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

@SuppressWarnings("deprecation")
public final class RenderScriptBlur implements BlurAlgorithm {
    private final RenderScript mRenderScript;
    private final ScriptIntrinsicBlur mScript;

    public RenderScriptBlur(Context context) {
        mRenderScript = RenderScript.create(context);
        mScript = ScriptIntrinsicBlur.create(mRenderScript, Element.U8_4(mRenderScript));
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float radius) {
        Allocation in = Allocation.createFromBitmap(mRenderScript, bitmap);
        // Here the output allocation is made and destroyed per call; BlurView's RenderScriptBlur
        // reuses it while bitmap size is unchanged.
        Allocation out = Allocation.createTyped(mRenderScript, in.getType());
        // the intrinsic takes radii in (0, 25]
        mScript.setRadius(Math.max(0.1f, Math.min(25f, radius)));
        mScript.setInput(in);
        mScript.forEach(out);
        out.copyTo(bitmap);
        in.destroy();
        out.destroy();
        return bitmap;
    }
}
