/* Stand-in for BasePopup's ScaleConfig (razerdp.util.animation, not served): a popup grows from its centre when
 * shown and shrinks back when dismissed. */
package razerdp.util.animation;

public final class ScaleConfig {
    /** Scale the content starts from (show) and ends at (dismiss). */
    final float from = 0f;
    final long duration = 300;
}
