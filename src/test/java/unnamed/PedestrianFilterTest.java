/*
 * Tests the filter's three numeric paths: the measurement update of state and covariance, turning
 * a fix's speed, bearing and speed accuracy into a velocity with variance, and pace over the
 * timestamped distance history. Each test builds its own filter.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class PedestrianFilterTest {

    /**
     * Only speed, bearing and speed accuracy vary between fixes; every other constructor argument
     * stays fixed.
     */
    static FixSample sample(Float speed, Float bearing, Float speedAcc) {
        return new FixSample(0L, 0L, 0.0, 0.0, 5f, null, null, speed, bearing, false, speedAcc);
    }

    @Test
    public void updateMovesHalfwayWhenVariancesAreEqual() {
        PedestrianFilter f = new PedestrianFilter("run");
        f.reset(0.0, 0.0, 10.0, 0L, sample(null, null, null));
        // Prior variance 100 and measurement variance 100: the innovation is split evenly.
        f.update(0, 10.0, -4.0, 200.0, 200.0, 0.0, 40000.0);
        // With gain 0.5 the state moves halfway from 0 toward 10 and toward -4, and variance 100
        // halves to 50.
        assertEquals(5.0, f.state[0], 1e-9);
        assertEquals(-2.0, f.state[1], 1e-9);
        assertEquals(50.0, f.covariance[0][0], 1e-9);
        assertEquals(f.covariance[0][1], f.covariance[1][0], 0);
        assertEquals(9.0, f.covariance[2][2], 1e-9);
    }

    @Test
    public void velocityFromSpeedBearingAndAccuracy() {
        PedestrianFilter f = new PedestrianFilter("walk");
        // Bearing 90 puts the whole speed of 2 into the first component, and the third value is
        // the accuracy squared, 2 to 4.
        Triple east = f.velocityFrom(sample(2f, 90f, 2f));
        assertEquals(2.0, (Double) east.first, 1e-9);
        assertEquals(0.0, (Double) east.second, 1e-9);
        assertEquals(4.0, (Double) east.third, 1e-9);
        // Below minMovingSpeed (0.4 for walk) it is a standstill with the clamped default accuracy.
        assertEquals(new Triple(0.0, 0.0, 0.25), f.velocityFrom(sample(0.3f, null, null)));
        // An accuracy of 10 at speed 3 still gives 9, so the accuracy is bounded before it is
        // squared.
        assertEquals(9.0, (Double) f.velocityFrom(sample(3f, 0f, 10f)).third, 1e-9);
        assertNull(f.velocityFrom(sample(1f, null, null)));
        assertNull(f.velocityFrom(sample(null, 90f, null)));
    }

    @Test
    public void paceAtIsSecondsPerKilometreOverTheHistory() {
        PedestrianFilter f = new PedestrianFilter("run");
        assertNull(f.paceAt(0L));
        f.distanceHistory.addLast(new KeyValuePair(0L, 100.0));
        f.distanceHistory.addLast(new KeyValuePair(30000L, 160.0));
        // 60 m in 30 s is 0.5 s per metre, which is 500 s per kilometre.
        assertEquals(500.0, f.paceAt(35000L), 1e-9);
        // More than 10000 ms after the newest entry the pace is null.
        assertNull(f.paceAt(40001L));
        f.distanceHistory.addLast(new KeyValuePair(32000L, 110.0));
        // A newest entry whose distance is below the one before it gives null.
        assertNull(f.paceAt(32000L));
    }
}
