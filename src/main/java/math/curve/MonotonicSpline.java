/*
 * Two-dimensional piecewise path through points at ascending times. Each span between neighbouring
 * times is either a straight line or a quarter ellipse joining its end points. Queries scan for
 * the first piece whose end is at or after the time, then ask that piece for position or velocity.
 * Outside the times, the curve continues in a straight line with the slope at the nearest end.
 * Only the first two values of each point are used, and arc pieces hold their last angle, so
 * update must run before getX, getY or the derivatives.
 */
package math.curve;

import java.util.Arrays;

public final class MonotonicSpline extends CurveFit {

    public final double[] times;
    public final SplinePiece[] pieces;

    /**
     * Needs at least two times, because every query reads pieces[0]. curveType needs one entry per
     * piece, and each point needs at least two values.
     */
    public MonotonicSpline(int[] curveType, double[] times, double[][] valuesClone) {
        this.times = times;
        pieces = new SplinePiece[times.length - 1];
        int type = 1;
        int lastType = 1;

        for (int i = 0; i < pieces.length; i++) {
            // Code 0 makes a straight piece, 1 and 2 pick the arc direction, and 3 alternates. For
            // {3,3,0,3} the types become 2, 1, 3, 2, because a straight piece leaves lastType
            // unchanged. Any other code repeats the previous piece's type.
            switch (curveType[i]) {
                case 0:
                    type = 3;
                    break;
                case 1:
                    lastType = 1;
                    type = lastType;
                    break;
                case 2:
                    lastType = 2;
                    type = lastType;
                    break;
                case 3:
                    // alternates between piece types 1 and 2
                    if (lastType == 1) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                    lastType = type;
                    break;
            }
            double[] v1 = valuesClone[i];
            double[] v2 = valuesClone[i + 1];
            pieces[i] = new SplinePiece(type, times[i],
                    times[i + 1], v1[0], v1[1], v2[0], v2[1]);
        }
    }

    @Override
    public final double[] getTimes() {
        return times;
    }

    @Override
    public final void getPos(double x, double[] v) {
        // Before the first time, the curve extends from the start point along the start slope.
        // With start 1, x 0.5 and a straight piece rising 4 per unit, v[0] is the first start
        // value minus 2.
        SplinePiece data = pieces[0];
        if (x < data.start) {
            double deltaX = x - data.start;
            if (data.linear) {

                v[0] = data.interpolateFirst(data.start) + deltaX * pieces[0].offsetX;
                v[1] = data.interpolateSecond(data.start) + deltaX * pieces[0].offsetY;
            } else {
                data.update(data.start);
                v[0] = pieces[0].getX() + pieces[0].getDerivX() * deltaX;
                v[1] = pieces[0].getY() + pieces[0].getDerivY() * deltaX;
            }
            return;
        }
        // After the last time, update(x) clamps to the piece's end angle, so this extrapolates
        // from the end point along the end slope.
        if (x > pieces[pieces.length - 1].end) {

            double deltaX = x - pieces[pieces.length - 1].end;
            double endX = pieces[pieces.length - 1].end;
            SplinePiece piece = pieces[pieces.length - 1];
            if (piece.linear) {

                v[0] = piece.interpolateFirst(endX) + deltaX * piece.offsetX;
                v[1] = piece.interpolateSecond(endX) + deltaX * piece.offsetY;
            } else {
                piece.update(x);
                v[0] = piece.getX() + piece.getDerivX() * deltaX;
                v[1] = piece.getY() + piece.getDerivY() * deltaX;
            }
            return;
        }
        // Relies on ascending times: the first piece whose end is not before x contains it. A NaN
        // x fails every comparison and leaves v untouched.
        for (int i = 0; i < pieces.length; i++) {
            if (x <= pieces[i].end) {
                if (pieces[i].linear) {
                    v[0] = pieces[i].interpolateFirst(x);
                    v[1] = pieces[i].interpolateSecond(x);
                    return;
                }
                pieces[i].update(x);
                v[0] = pieces[i].getX();
                v[1] = pieces[i].getY();
                return;
            }
        }
    }

    @Override
    public final void getPos(double x, float[] v) {
        // Same logic as the double[] overload; each result is computed in double and only then
        // narrowed to float.
        SplinePiece data = pieces[0];
        if (x < data.start) {
            double deltaX = x - data.start;
            if (data.linear) {

                v[0] = (float) (data.interpolateFirst(data.start) + deltaX * pieces[0].offsetX);
                v[1] = (float) (data.interpolateSecond(data.start) + deltaX * pieces[0].offsetY);
            } else {
                data.update(data.start);
                v[0] = (float) (pieces[0].getX() + pieces[0].getDerivX() * deltaX);
                v[1] = (float) (pieces[0].getY() + pieces[0].getDerivY() * deltaX);
            }
            return;
        }
        if (x > pieces[pieces.length - 1].end) {

            double deltaX = x - pieces[pieces.length - 1].end;
            double endX = pieces[pieces.length - 1].end;
            SplinePiece piece = pieces[pieces.length - 1];
            if (piece.linear) {

                v[0] = (float) (piece.interpolateFirst(endX) + deltaX * piece.offsetX);
                v[1] = (float) (piece.interpolateSecond(endX) + deltaX * piece.offsetY);
            } else {
                piece.update(x);
                v[0] = (float) (piece.getX() + piece.getDerivX() * deltaX);
                v[1] = (float) (piece.getY() + piece.getDerivY() * deltaX);

            }
            return;
        }
        for (int i = 0; i < pieces.length; i++) {
            if (x <= pieces[i].end) {
                if (pieces[i].linear) {
                    v[0] = (float) pieces[i].interpolateFirst(x);
                    v[1] = (float) pieces[i].interpolateSecond(x);
                    return;
                }
                pieces[i].update(x);
                v[0] = (float) pieces[i].getX();
                v[1] = (float) pieces[i].getY();
                return;
            }
        }
    }

    @Override
    public final double getPos(double t) {
        SplinePiece data = pieces[0];
        if (t < data.start) {
            double deltaX = t - data.start;
            if (data.linear) {
                return data.interpolateFirst(data.start) + deltaX * pieces[0].offsetX;
            }
            data.update(data.start);
            return pieces[0].getX() + pieces[0].getDerivX() * deltaX;
        }
        if (t > pieces[pieces.length - 1].end) {
            double endX = pieces[pieces.length - 1].end;
            SplinePiece piece = pieces[pieces.length - 1];
            if (!piece.linear) {
                piece.update(t);
                return piece.getX() + piece.getDerivX() * (t - endX);
            }
            return piece.interpolateFirst(endX) + (t - endX) * piece.offsetX;
        }
        for (int i = 0; i < pieces.length; i++) {
            if (t <= pieces[i].end) {
                if (pieces[i].linear) {
                    return pieces[i].interpolateFirst(t);
                }
                pieces[i].update(t);
                return pieces[i].getX();

            }
        }
        // Reached only for a NaN t, which fails every comparison above.
        return Double.NaN;
    }

    @Override
    public final double getSlope(double t) {
        // Clamping t to the defined range gives the end slopes outside it, which matches the
        // straight-line extension used by getPos.
        SplinePiece data = pieces[0];
        if (t < data.start) {
            t = data.start;
        }
        if (t > pieces[pieces.length - 1].end) {
            t = pieces[pieces.length - 1].end;
        }
        for (int i = 0; i < pieces.length; i++) {
            if (t <= pieces[i].end) {
                if (pieces[i].linear) {
                    return pieces[i].offsetX;
                }
                pieces[i].update(t);
                return pieces[i].getDerivX();
            }
        }
        return Double.NaN;
    }

    @Override
    public final void getSlope(double t, double[] v) {
        SplinePiece data = pieces[0];
        if (t < data.start) {
            t = data.start;
        } else if (t > pieces[pieces.length - 1].end) {
            t = pieces[pieces.length - 1].end;
        }
        for (int i = 0; i < pieces.length; i++) {
            if (t <= pieces[i].end) {
                if (pieces[i].linear) {
                    v[0] = pieces[i].offsetX;
                    v[1] = pieces[i].offsetY;
                    return;
                }
                pieces[i].update(t);
                v[0] = pieces[i].getDerivX();
                v[1] = pieces[i].getDerivY();
                return;
            }
        }
    }

    /**
     * One span from (s1, s2) at t1 to (e1, e2) at t2, either straight or a quarter ellipse
     * traversed at constant speed.
     */
    public static final class SplinePiece {

        /**
         * Scratch table of cumulative arc length at each whole degree from 0 to 90. It is shared
         * by every piece, rewritten by each arc constructor, and read only during construction.
         */
        public static final double[] arcTable = new double[90 + 1];

        public boolean linear;
        public final double start;
        public final double end;

        public final double invSpan;
        /**
         * Slope per unit time on straight pieces, but the ellipse centre coordinate on arc pieces.
         */
        public final double offsetX;
        public final double offsetY;
        public final boolean reversed;

        /**
         * Arc length per unit time: the constant speed that the derivatives are scaled to.
         */
        public final double scale;
        /**
         * Maps 101 evenly spaced fractions of arc length to fractions of the 90-degree angle; it
         * stays null on straight pieces.
         */
        public double[] lookup;

        public double startFirst;
        public double endFirst;

        public double startSecond;
        public double endSecond;

        public double sinT;
        public double cosT;

        public double arcLength;

        public double dxScale;

        public double dyScale;

        // type 1 runs the arc mirrored, type 3 interpolates linearly
        public SplinePiece(int type, double t1, double t2, double s1, double s2, double e1, double e2) {
            this.linear = false;
            this.reversed = (type == 1);
            this.start = t1;
            this.end = t2;
            this.invSpan = 1 / (t2 - t1);

            if ((3 == type)) {
                linear = true;
            }
            double w1 = (e1 - s1);
            double w2 = (e2 - s2);

            // A change under 0.001 in either value also forces a straight piece, so s1 0 and e1
            // 0.0005 gives a straight piece whatever the type.
            if (this.linear || Math.abs(w1) < 1e-3 || Math.abs(w2) < 1e-3) {
                linear = true;
                startFirst = s1;
                endFirst = e1;
                startSecond = s2;
                endSecond = e2;
                arcLength = Math.hypot(w2, w1);
                this.scale = arcLength * invSpan;
                // On straight pieces these hold the constant slopes used by getSlope and by
                // extrapolation.
                offsetX = (e1 - s1) / (t2 - t1);
                offsetY = (e2 - s2) / (t2 - t1);

                return;
            }
            lookup = new double[101];

            // Non-reversed pieces trace (s1 + w1 sin a, e2 - w2 cos a): for (0,0) to (2,1), angle
            // 0 gives (0,0) and 90 degrees gives (2,1). Reversed pieces trace (e1 - w1 sin a, s2 +
            // w2 cos a), with a falling from 90 degrees.
            this.dxScale = w1 * (reversed ? -1 : 1);
            this.dyScale = w2 * (reversed ? 1 : -1);
            this.offsetX = reversed ? e1 : s1;
            this.offsetY = reversed ? s2 : e2;
            double diffY = s2 - e2;
            double arcDistance = 0;
            double prevX = 0;
            double prevY = 0;
            for (int i = 0; i < arcTable.length; i++) {

                // 90 * i / 90 is integer division that yields exactly i, so the samples fall on
                // whole degrees.
                double angle = Math.toRadians(90 * i / (arcTable.length - 1));
                double y = Math.cos(angle) * diffY;

                double x = Math.sin(angle) * w1;
                if (i > 0) {
                    // Chord lengths between successive samples sum to an approximate arc length;
                    // entry 0 stays zero.
                    arcDistance += Math.hypot(x - prevX, y - prevY);
                    arcTable[i] = arcDistance;
                }
                prevX = x;
                prevY = y;
            }
            this.arcLength = arcDistance;

            for (int i = 0; i < arcTable.length; i++) {
                arcTable[i] = arcTable[i] / arcLength;
            }

            for (int i = 0; i < lookup.length; i++) {
                final double arcDistDesired = (double) i / (lookup.length - 1);
                // Inverts arcTable. An exact hit gives its degree over 90; otherwise the insertion
                // point is recovered and the value between the two neighbouring degrees is
                // interpolated. For a target of 0.5 between entries 44 and 45 holding 0.49 and
                // 0.51, lookup gets (44 + 0.5) / 90.
                int down_1 = Arrays.binarySearch(arcTable, arcDistDesired);
                if (down_1 >= 0) {
                    lookup[i] = down_1 / (double) (arcTable.length - 1);
                } else if (down_1 == -1) {
                    lookup[i] = 0;
                } else {
                    down_1 = -down_1;

                    int prev = down_1 - 2;
                    double arcDistPrev = arcTable[prev];
                    double arcDistPost = arcTable[down_1 - 1];
                    double offset = (arcDistDesired - arcDistPrev) / (arcDistPost - arcDistPrev);
                    lookup[i] = (prev + offset) / (arcTable.length - 1);
                }
            }

            this.scale = arcLength * invSpan;
        }

        @SuppressWarnings("FloatingPointEquality")
        public void update(double t) {
            // Reversed pieces count time back from end, so angle fraction 1 falls at start and 0
            // at end.
            if (reversed) {
                t = end - t;
            } else {
                t = t - start;
            }
            t = t * invSpan;
            if (t <= 0) {
                t = 0;
            } else if (t >= 1) {
                t = 1;
            } else {
                // Blends neighbouring lookup entries: a time fraction of 0.255 gives pos 25.5 and
                // weights lookup[25] and lookup[26] equally. Exact 0 and 1 skip the table, which
                // keeps index + 1 in bounds.
                double pos = t * (lookup.length - 1);
                int index = (int) pos;
                t = lookup[index] + (lookup[index + 1] - lookup[index]) * (pos - index);
            }
            t = t * Math.PI / 2;
            sinT = Math.sin(t);
            cosT = Math.cos(t);
        }

        /**
         * Straight-line value at t; getPos also calls it at start and end when extrapolating.
         */
        public double interpolateFirst(double t) {
            return (startFirst + (endFirst - startFirst) * (((t - start)) * invSpan));
        }

        public double interpolateSecond(double t) {
            return (startSecond + (endSecond - startSecond) * ((t - start) * invSpan));
        }

        public double getX() {
            return offsetX + dxScale * sinT;
        }

        public double getY() {
            return offsetY + dyScale * cosT;
        }

        /**
         * Takes the ellipse tangent with respect to the angle, normalises it and scales it to the
         * constant speed. Reversed pieces negate it because their angle falls as time rises.
         */
        public double getDerivX() {
            double dx = dxScale * cosT;
            double dy = -dyScale * sinT;
            double len = scale / Math.hypot(dx, dy);
            return (reversed) ? -dx * len : dx * len;
        }

        /**
         * Built the same way as getDerivX, for the second value.
         */
        public double getDerivY() {
            double dx = dxScale * cosT;
            double dy = -dyScale * sinT;
            double len = scale / Math.hypot(dx, dy);
            return (reversed) ? -dy * len : dy * len;
        }
    }
}
