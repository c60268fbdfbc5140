/*
 * Checks equality, hashing, toString, argument validation and range arithmetic of small value
 * types against fixed inputs. Two shared instants, T0 at 1000 seconds before T1 at 2000, and one
 * shared Metadata let each test build equal objects from separately created parts. Each test then
 * changes one field at a time and expects inequality.
 */
package unnamed;

import static org.junit.Assert.*;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.*;
import org.junit.Test;

public class ValueFragmentsTest {
    static final Instant T0 = Instant.ofEpochSecond(1000), T1 = Instant.ofEpochSecond(2000);
    static final Metadata META = new Metadata();

    @Test
    public void heartRateRecordRefusesAStartAfterItsEnd() {
        HeartRateRecord r = new HeartRateRecord(T0, null, T0, ZoneOffset.UTC, new ArrayList(), META);
        // A separately created Metadata still yields an equal record with the same hash, so
        // equality does not need the same Metadata instance.
        HeartRateRecord same = new HeartRateRecord(T0, null, T0, ZoneOffset.UTC, new ArrayList(), new Metadata());
        assertEquals(r, same);
        assertEquals(r.hashCode(), same.hashCode());
        // Only the start offset differs, null versus UTC, and that alone must make the records
        // unequal.
        assertNotEquals(r, new HeartRateRecord(T0, ZoneOffset.UTC, T0, ZoneOffset.UTC, new ArrayList(), META));
        // A start at 2000 seconds with an end at 1000 seconds must be rejected with exactly this
        // message.
        Throwable e = assertThrows(IllegalStateException.class, () -> new HeartRateRecord(T1, null, T0, null, new ArrayList(), META));
        assertEquals("startTime must not be after endTime.", e.getMessage());
    }

    @Test
    public void bodyTemperatureRecordsCompareAllFieldsWithNullOffsets() {
        TemperatureValue t = new TemperatureValue(36.6);
        BodyTemperatureRecord a = new BodyTemperatureRecord(T0, null, META, t, 1);
        BodyTemperatureRecord b = new BodyTemperatureRecord(T0, null, new Metadata(), new TemperatureValue(36.6), 1);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new BodyTemperatureRecord(T0, null, META, t, 2));
        assertNotEquals(a, new BodyTemperatureRecord(T0, ZoneOffset.UTC, META, t, 1));
        // toString must put the metadata last, just before the closing parenthesis.
        assertTrue(a.toString().endsWith(", metadata=" + META + ")"));
    }

    @Test
    public void autoValueStyleValuesCompareByContent() {
        String[] s = {"m", "h", "d", "p", "o", "ma", "f", "l", "c", "x", "b"};
        // Instances built from the same int and the same eleven strings must be equal and hash
        // alike.
        AndroidClientInfo a = new AndroidClientInfo(30, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10]);
        AndroidClientInfo b = new AndroidClientInfo(30, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10]);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        HeartBeatResult h = new HeartBeatResult("ua", new ArrayList(Arrays.asList("2024-01-01")));
        assertEquals(h, new HeartBeatResult("ua", new ArrayList(Arrays.asList("2024-01-01"))));
        // A null first argument is refused at construction with NullPointerException.
        assertThrows(NullPointerException.class, () -> new HeartBeatResult(null, new ArrayList()));
        // Distinct arrays with equal bytes compare equal and hash alike, so the key compares array
        // contents rather than references.
        assertEquals(new ByteArrayKey("k", new byte[] {1, 2}), new ByteArrayKey("k", new byte[] {1, 2}));
        assertEquals(new ByteArrayKey("k", new byte[] {1}).hashCode(), new ByteArrayKey("k", new byte[] {1}).hashCode());
        // The message names the key, then both values in the order given.
        assertEquals("Multiple entries with same key: a=1 and a=2", new DuplicateKeyEntries("a", 1, 2).toException().getMessage());
    }

    @Test
    public void valueFactoriesStoreFlagsAsOneOrZero() {
        assertEquals(1, ValueFactories.fromBoolean(true).value);
        assertEquals(0, ValueFactories.fromBoolean(false).value);
    }

    @Test
    public void rangesCoerceAndStep() {
        // 12 is clamped to the upper bound 10. A NaN value passes through unchanged, but a NaN
        // bound or a minimum above the maximum is rejected.
        assertEquals(10L, RangesKt.coerceInLong(12L, 0L, 10L));
        assertTrue(Double.isNaN(RangesKt.coerceInDouble(Double.NaN, 0, 1)));
        assertThrows(IllegalArgumentException.class, () -> RangesKt.coerceInDouble(0, 0, Double.NaN));
        assertThrows(IllegalArgumentException.class, () -> RangesKt.coerceInLong(0, 2, 1));
        assertEquals(1f, RangesKt.coerceInUnitFloat(3f), 0);
        // Given the positive step 3, a progression whose step is -1 gets step -3, keeping its
        // direction; step 0 is rejected.
        IntProgression p = RangesKt.withStep(new IntProgression(10, 1, -1), 3);
        assertEquals(-3, p.step);
        assertThrows(IllegalArgumentException.class, () -> RangesKt.withStep(p, 0));
        // until excludes its end, so 0 until 5 ends at 4. With Integer.MIN_VALUE as the end there
        // is nothing below it, and the shared EMPTY instance comes back.
        assertEquals(4, RangesKt.until(0, 5).last);
        assertSame(IntProgression.EMPTY, RangesKt.until(0, Integer.MIN_VALUE));
    }

    /**
     * C extends B, so the B lookups below separate exact-class search from subtype search.
     */
    static final class A implements Component {}
    static class B implements Component {}
    static final class C extends B {}

    @Test
    public void componentListFindsByClass() {
        ArrayList in = new ArrayList(Arrays.asList(new A(), new C()));
        ComponentList l = new ComponentList(in);
        // Clearing the source list must not empty the ComponentList, which keeps its entries
        // regardless.
        in.clear();
        assertTrue(l.containsComponentOf(B.class));
        // containsComponentOf accepts subclasses, so C counts as a B. findComponent matches the
        // exact class only, so it returns null for B.
        assertNull(l.findComponent(B.class));
        assertSame(l.components.get(1), l.findComponent(C.class));
        assertEquals(1, l.findComponents(Component.class).indexOf(l.components.get(1)));
        // Simple class names, in list order, joined with " | ".
        assertEquals("A | C", ComponentList.componentNames(l));
    }
}
