/* Stand-in for BasePopup's AlphaConfig (razerdp.util.animation, not served): a popup fades in when shown and out
 * when dismissed. */
package razerdp.util.animation;

public final class AlphaConfig {
    /** Alpha the content starts from (show) and ends at (dismiss). */
    final float from = 0f;
    final long duration = 300;
}
