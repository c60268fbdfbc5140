/*
 * Tests parcel round-trips, parcel creators, binder descriptor checks and two small platform
 * helpers under Robolectric.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.res.Configuration;
import android.app.PendingIntent;
import android.os.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelFragmentsTest {
    /**
     * Writes, rewinds to position 0 and reads back through the creator; without the rewind the
     * read would start past the data.
     */
    static Object roundTrip(Parcelable p, Parcelable.Creator c) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return c.createFromParcel(parcel);
    }

    @Test
    public void safeParcelsReadBackWhatTheyWrite() {
        LatLng l = (LatLng) roundTrip(new LatLng(52.5, -13.25), LatLng.CREATOR);
        assertEquals(52.5, l.latitude, 0);
        assertEquals(-13.25, l.longitude, 0);
        FlagCountParcelable f = (FlagCountParcelable) roundTrip(new FlagCountParcelable(7, true), FlagCountParcelable.CREATOR);
        assertTrue(f.flag);
        assertEquals(7, f.count);
        MultiFieldParcelable m = (MultiFieldParcelable) roundTrip(
                new MultiFieldParcelable("a", null, "c", "d", "e", new NestedParcel(), null), MultiFieldParcelable.CREATOR);
        assertEquals("a", m.firstValue);
        assertNull(m.secondValue);
        assertEquals("e", m.fifthValue);
        assertNotNull(m.firstParcel);
        assertNull(m.secondParcel);
    }

    @Test
    public void parcelCreatorBuildsItsThreeKinds() {
        Parcel p = Parcel.obtain();
        // Three entries in order: the EmptyState singleton, then two nulls for the creators below.
        p.writeParcelable(EmptyState.INSTANCE, 0);
        p.writeParcelable(null, 0);
        p.writeParcelable(null, 0);
        p.setDataPosition(0);
        // Reading EmptyState back returns the same INSTANCE, not a copy.
        assertSame(EmptyState.INSTANCE, p.readParcelable(getClass().getClassLoader()));
        // A null superState read by ParcelableSlice becomes EmptyState.INSTANCE.
        assertSame(EmptyState.INSTANCE, ((ParcelableSlice) ParcelableSlice.CREATOR.createFromParcel(p)).superState);
        assertTrue(ParcelableState.CREATOR.createFromParcel(p) instanceof ParcelableState);
        Parcel bad = Parcel.obtain();
        bad.writeParcelable(new LatLng(1, 2), 0);
        bad.setDataPosition(0);
        // EmptyState's creator accepts only a null superState; a LatLng there is rejected.
        Throwable e = assertThrows(IllegalStateException.class, () -> EmptyState.CREATOR.createFromParcel(bad));
        assertEquals("superState must be null", e.getMessage());
    }

    @Test
    public void binderStubChecksTheDescriptorBeforeDispatch() throws Exception {
        int[] seen = {0};
        BinderStub stub = new BinderStub("test.Iface") {
            public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                seen[0] = code;
                return true;
            }
        };
        assertSame(stub, stub.queryLocalInterface("test.Iface"));
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("test.Iface");
        data.setDataPosition(0);
        // A matching interface token is dispatched with its code.
        assertTrue(stub.onTransact(5, data, Parcel.obtain(), 0));
        assertEquals(5, seen[0]);
        Parcel wrong = Parcel.obtain();
        wrong.writeInterfaceToken("other");
        wrong.setDataPosition(0);
        // A wrong token throws SecurityException before dispatch, so seen keeps 5.
        assertThrows(SecurityException.class, () -> stub.onTransact(6, wrong, Parcel.obtain(), 0));
        // INTERFACE_TRANSACTION is answered by the stub itself without calling
        // dispatchTransaction.
        assertTrue(stub.onTransact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), Parcel.obtain(), 0));
        assertEquals(5, seen[0]);
    }

    @Test
    public void screenIsWideFrom300DpAndPendingIntentsAreMutable() {
        Configuration c = new Configuration();
        c.screenWidthDp = 300;
        // The wide threshold includes 300 dp; 299 and undefined widths are not wide.
        assertTrue(ScreenUtils.isWideScreen(c));
        c.screenWidthDp = 299;
        assertFalse(ScreenUtils.isWideScreen(c));
        c.screenWidthDp = Configuration.SCREEN_WIDTH_DP_UNDEFINED;
        assertFalse(ScreenUtils.isWideScreen(c));
        assertEquals(PendingIntent.FLAG_MUTABLE, PendingIntentFlags.mutableFlag);
    }
}
