/*
 * Tracks position and velocity from location fixes with a four-component Kalman filter in local
 * metres. Its thresholds depend on mode: "walk" gets lower speed limits than any other mode
 * string. reset seeds the state and covariance from a fix, and takes velocity from the fix's speed
 * and bearing when velocityFrom yields one. update applies a two-dimensional measurement to either
 * the position pair or the velocity pair. paceAt derives seconds per 1000 m from the first and
 * last entries of distanceHistory.
 */
package unnamed;

/**
 * Kalman filter state: [0] east, [1] north (metres from originLat/originLon), [2] east velocity,
 * [3] north velocity, with a 4x4 covariance.
 */
public final class PedestrianFilter {
    public final double maxSpeed;
    public final double minMovingSpeed;
    public final double minStepM;
    public final double processNoise;
    public final long maxGapMs;
    public final long historyMs;
    public final double metersPerDegLat;

    public final double[] state = new double[4];
    public final double[][] covariance = new double[4][4];

    public final Deque positionHistory = new Deque();
    public final Deque distanceHistory = new Deque();

    public double pathLength;
    public double anchorX;
    public double anchorY;
    public double speed;
    public double distanceM;
    public double altitude;
    public double eastVelocity;
    public double northVelocity;
    public double heading;
    public boolean initialized;
    public long lastAt;
    public int outlierCount;
    public Double lastSpeed;
    public double accuracy;
    public double metersPerDegLon;
    public double originLat;
    public double originLon;
    public double outlierX;
    public double outlierY;

    public PedestrianFilter(String mode) {
        // "walk" gives maxSpeed 4.5, minMovingSpeed 0.4 and minStepM 0.4. Any other string gives
        // 9.0, 0.6 and 0.6.
        boolean walking = mode.equals("walk");
        maxSpeed = walking ? 4.5 : 9.0;
        minMovingSpeed = walking ? 0.4 : 0.6;
        minStepM = walking ? 0.4 : 0.6;
        processNoise = 4.0;
        maxGapMs = 20000L;
        historyMs = 20000L;
        metersPerDegLat = 111195.0802335329;
    }

    /**
     * Returns (east velocity, north velocity, variance), or null when speed is missing, or when
     * bearing is missing at or above minMovingSpeed.
     */
    public final Triple velocityFrom(FixSample sample) {
        Float speedValue = sample.speed;
        if (speedValue != null) {
            float speedMs = speedValue;
            Float accuracyOpt = sample.speedAccuracy;
            // A missing speed accuracy defaults to 0.5.
            float accuracyValue = accuracyOpt != null ? accuracyOpt.floatValue() : 0.5F;
            
            // The accuracy is clamped to [0.1, 3.0] and squared into a variance: 5 becomes 3 and
            // then 9, and the 0.5 default gives 0.25.
            double sigma = RangesKt.coerceInDouble(accuracyValue, 0.1, 3.0);
            double var = sigma * sigma;
            
            double speedDouble = (double) speedMs;
            
            // Below minMovingSpeed the sample counts as standing still, so no bearing is needed.
            if (speedDouble < minMovingSpeed) {
                return new Triple(0.0, 0.0, var);
            }
            
            Float bearingOpt = sample.bearing;
            if (bearingOpt != null) {
                float bearingValue = bearingOpt;
                double heading = Math.toRadians((double) bearingValue);
                
                // The bearing is measured clockwise from north, so east takes the sine and north
                // the cosine: a bearing of 90 at speed 2 gives about (2, 0).
                double velocityEast = Math.sin(heading);
                double velocityNorth = Math.cos(heading);
                
                return new Triple(velocityEast * speedDouble, velocityNorth * speedDouble, var);
            }
        }
        return null;
    }

    public final void reset(double east, double north, double radiusMeters, long ts, FixSample sample) {
        state[0] = east;
        state[1] = north;
        state[2] = 0.0;
        state[3] = 0.0;

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                covariance[i][j] = 0.0;
            }
        }

        // The position variance is the fix radius squared, so a 10 m radius gives 100. The
        // velocity variance stays 9 unless the fix supplies its own velocity.
        covariance[0][0] = radiusMeters * radiusMeters;
        covariance[1][1] = radiusMeters * radiusMeters;
        covariance[2][2] = 9.0;
        covariance[3][3] = 9.0;

        Triple measurement = velocityFrom(sample);
        if (measurement != null) {
            double velX = ((Number) measurement.first).doubleValue();
            double velY = ((Number) measurement.second).doubleValue();
            double var = ((Number) measurement.third).doubleValue();

            state[2] = velX;
            state[3] = velY;

            covariance[2][2] = var;
            covariance[3][3] = var;
        }
        
        this.anchorX = east;
        this.anchorY = north;
        this.lastAt = ts;
        
        // Restarts the position history with this fix as its only (ts, east, north) entry.
        positionHistory.clear();
        positionHistory.addLast(new Triple(ts, east, north));
        
        // The speed is the magnitude of the velocity pair, so (3, 4) gives 5.
        speed = Math.hypot(state[2], state[3]);
        outlierCount = 0;
        initialized = true;
    }

    public final Double paceAt(long ts) {
        if (distanceHistory.size < 2) return null;
        
        KeyValuePair firstEntry = (KeyValuePair) distanceHistory.first();
        long firstTs = ((Number) firstEntry.first).longValue();
        double firstDist = ((Number) firstEntry.second).doubleValue();
        
        KeyValuePair lastEntry = (KeyValuePair) distanceHistory.last();
        long lastTs = ((Number) lastEntry.first).longValue();
        double lastDist = ((Number) lastEntry.second).doubleValue();
        
        // Treated as stale when the latest distance entry is more than 10000 ms older than ts.
        if (ts - lastTs > 10000) return null;
        
        double dist = lastDist - firstDist;
        double dt = (lastTs - firstTs) / 1000.0;
        
        // A span under 15 m or under 5 s is too short to give a pace.
        if (dist < 15.0 || dt < 5.0) return null;
        
        // Seconds per 1000 m, so 30 m covered in 10 s gives 10 / 30 * 1000, about 333.3.
        return dt / dist * 1000.0;
    }

    // Kalman measurement update on the two state components starting at axis
    public final void update(int axis, double innovationX, double innovationY, double varX, double varY, double covCross, double determinant) {
        // The inverse of the 2x2 innovation covariance [[varX, covCross], [covCross, varY]]. This
        // needs determinant to equal varX * varY - covCross², and axis must be 0 or 2 so that axis
        // + 1 stays inside the state.
        double S00 = varY / determinant;
        double S11 = varX / determinant;
        double S01 = -covCross / determinant;
        
        double[][] K = new double[4][2];
        for (int i = 0; i < 4; i++) {
            // Kalman gain: the covariance columns for the two measured components times the
            // inverse above.
            K[i][0] = covariance[i][axis + 1] * S01 + covariance[i][axis] * S00;
            K[i][1] = covariance[i][axis + 1] * S11 + covariance[i][axis] * S01;
        }
        
        for (int i = 0; i < 4; i++) {
            // Corrects all four state components, not just the measured pair, through their
            // covariance with it.
            state[i] += K[i][0] * innovationX + K[i][1] * innovationY;
        }
        
        double[][] newCovariance = new double[4][4];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                // Subtracts the gain times the measured rows of the covariance.
                newCovariance[i][j] = covariance[i][j] - (K[i][1] * covariance[axis + 1][j] + K[i][0] * covariance[axis][j]);
            }
        }
        
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                // Averages the result with its transpose, which keeps the covariance symmetric
                // despite rounding.
                covariance[i][j] = (newCovariance[i][j] + newCovariance[j][i]) / 2.0;
            }
        }
    }

}
