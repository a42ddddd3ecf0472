/*
 * Adapts how many rows each new-message fetch asks for, based on recent response latency.
 * recordLatency writes each cost into a four-slot ring, and computeRows averages the filled slots
 * to rescale rowsPerFetch. The scaling compounds, because each computeRows call multiplies the
 * value left by the previous call.
 */
package app.message.process;

import com.yy.comm.utils.RollingWindow;

public final class FetchRowsController {
    /**
     * Starting row count, rewritten by every computeRows call and always kept between 20 and 320
     * after the first call.
     */
    public int rowsPerFetch = 80;
    public final RollingWindow window = new RollingWindow();

    public static final class InstanceHolder {
        public static final FetchRowsController INSTANCE = new FetchRowsController();
    }

    public final int computeRows() {
        float adjusted = rowsPerFetch;
        RollingWindow window = this.window;
        long avg;
        // average over the filled slots of the four-entry latency ring
        if ((window.full ? 4 : window.index) != 0) {
            long sum = 0L;
            int i = 0;
            while (i < (window.full ? 4 : window.index)) {
                sum += window.values[i];
                i++;
            }
            avg = sum / (window.full ? 4 : window.index);
        } else {
            avg = 0L;
        }
        float multiplier = 1;
        if (avg != 0) {
            // An average of at most 800 ms doubles the rows, up to 2000 ms keeps them, and
            // anything slower halves them; no samples yet leaves the multiplier at 1.
            multiplier = avg <= 800 ? 2f : (avg <= 2000 ? 1f : 0.5f);
        }
        adjusted = rowsPerFetch * multiplier;
        // With 80 rows and a 500 ms average, two calls give 160 then 320, and a third call stays
        // at 320 because of the cap.
        adjusted = Math.min(Math.max(adjusted, 20), 320);
        this.rowsPerFetch = (int)adjusted;
        return rowsPerFetch;
    }

    public final void recordLatency(long cost) {
        RollingWindow window = this.window;
        int index = window.index;
        window.values[index] = cost;
        // wrap around after four samples
        if ((window.index = index + 1) == 4) {
            window.index = 0;
            window.full = true;
        }
    }
}
