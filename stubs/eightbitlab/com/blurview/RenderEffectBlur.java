/* Stand-in for BlurView's RenderEffectBlur (eightbitlab.com.blurview, not served): the blur for Android 12+.
 * RenderEffect only blurs what a hardware canvas draws, so this stand-in blurs the captured bitmap itself (three box
 * passes, close to a Gaussian of the radius). */
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public final class RenderEffectBlur implements BlurAlgorithm {
    @Override
    public Bitmap blur(Bitmap bitmap, float radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int r = Math.max(1, Math.round(radius / 2));
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            box(pixels, tmp, w, h, r, 1, w);
            box(tmp, pixels, h, w, r, w, 1);
        }
        Bitmap out = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** A running-sum box blur of radius r along lines of length n (pixels step apart; lines lineStep apart). */
    private static void box(int[] src, int[] dst, int n, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[base + Math.max(0, Math.min(n - 1, i)) * step];
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            int size = 2 * r + 1;
            for (int i = 0; i < n; i++) {
                dst[base + i * step] = ((a / size) << 24) | ((red / size) << 16) | ((g / size) << 8) | (b / size);
                int p = src[base + Math.min(n - 1, i + r + 1) * step];
                int q = src[base + Math.max(0, i - r) * step];
                a += (p >>> 24) - (q >>> 24);
                red += ((p >> 16) & 0xff) - ((q >> 16) & 0xff);
                g += ((p >> 8) & 0xff) - ((q >> 8) & 0xff);
                b += (p & 0xff) - (q & 0xff);
            }
        }
    }
}
