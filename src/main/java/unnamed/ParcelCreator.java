/*
 * Parcelable creator that builds one of three types, chosen by kind: 0 gives EmptyState, 1 gives
 * ParcelableSlice, and any other value gives ParcelableState. Both createFromParcel overloads use
 * the same switch, and the one without a ClassLoader passes null. newArray allocates an array of
 * the matching element type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Chooses which type this creator builds and is fixed at construction: 0 is EmptyState, 1 is
     * ParcelableSlice, and any other value is ParcelableState.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (kind) {
            case 0 -> {
                // For kind 0 the parcel carries a nested superState that must be null. A non-null
                // one is passed to Check.fail with that message.
                if (parcel.readParcelable(classLoader) == null) {
                    return EmptyState.INSTANCE;
                }
                Check.fail("superState must be null");
                return null;
            }
            case 1 -> {
                return new ParcelableSlice(parcel, classLoader);
            }
            default -> {
                return new ParcelableState(parcel, classLoader);
            }
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0 -> {
                Object readParcelable = parcel.readParcelable(null);
                if (readParcelable == null) {
                    return EmptyState.INSTANCE;
                }
                Check.fail("superState must be null");
                return null;
            }
            case 1 -> {
                return new ParcelableSlice(parcel, null);
            }
            default -> {
                return new ParcelableState(parcel, null);
            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (kind) {
            case 0 -> {
                return new EmptyState[i];
            }
            case 1 -> {
                return new ParcelableSlice[i];
            }
            default -> {
                return new ParcelableState[i];
            }
        }
    }
}
