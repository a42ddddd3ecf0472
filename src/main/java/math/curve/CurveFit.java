package math.curve;

/**
 * Base for curves that map a time to one or more values.
 */
public abstract class CurveFit {

    /**
     * Curve type built as {@link SplineCurveFit}.
     */
    public static final int SPLINE = 0;

    /**
     * A single time always gives a ConstantCurve, whatever type asks for. SPLINE builds
     * SplineCurveFit, and any other type builds DefaultCurveFit. y[i] holds the values at t[i],
     * and both arrays are passed through as they are.
     */
    public static CurveFit create(int type, double[] t, double[][] y) {
        if (t.length == 1) {
            type = CurveFit.CONSTANT;
        }
        switch (type) {
            case CONSTANT:
                return new ConstantCurve(t[0], y[0]);
            case SPLINE:
                return new SplineCurveFit(t, y);
            default:
                return new DefaultCurveFit(t, y);
        }
    }

    /**
     * A single point whose values do not depend on the time.
     */
    public static final int CONSTANT = 2;

    /**
     * @return the times the curve is defined at
     */
    public abstract double[] getTimes();

    /**
     * gets the pos of the curve at time (t)
     *
     * @param t   the time of the curve
     * @param pos in a array of x,y ... per dimension
     */
    public abstract void getPos(double t, double[] pos);

    /**
     * Same as the double[] form, narrowed to float.
     */
    public abstract void getPos(double t, float[] pos);

    /**
     * Get position along the first dimension
     *
     * @param t the time of the curve
     */
    public abstract double getPos(double t);

    /**
     * Get the first derivative of pos on the first dimension
     *
     * @param t the time of the curve
     */
    public abstract double getSlope(double t);

    /**
     * Fills v with the first derivative, one entry per dimension.
     */
    public abstract void getSlope(double t, double[] v);

    /**
     * Curve for a single point; its values do not change with time.
     */
    public static final class ConstantCurve extends CurveFit {
        public final double time;
        public final double[] values;

        /**
         * Keeps the given array itself, so later writes to it change the curve.
         */
        public ConstantCurve(double time, double[] values) {
            this.time = time;
            this.values = values;
        }

        @Override
        public final double[] getTimes() {
            return new double[]{time};
        }

        @Override
        public final void getPos(double t, double[] v) {
            // v needs at least values.length entries; t is ignored.
            System.arraycopy(values, 0, v, 0, values.length);
        }

        @Override
        public final void getPos(double t, float[] v) {
            for (int j = 0; j < values.length; j++) {
                v[j] = (float) values[j];
            }
        }

        @Override
        public final double getPos(double t) {
            return values[0];
        }

        @Override
        public final double getSlope(double t) {
            return 0;
        }

        @Override
        public final void getSlope(double t, double[] v) {
            for (int j = 0; j < values.length; j++) {
                v[j] = 0;
            }
        }
    }

}
