/*
 * A Parcelable holding one super state, written and read back as a nested Parcelable. Reading
 * never leaves superState null, substituting INSTANCE, so only INSTANCE itself holds null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** View saved state (AbsSavedState): holds the super state; INSTANCE is the empty one. */
public class EmptyState implements Parcelable {
    public static final EmptyState INSTANCE = new EmptyState();
    public static final Parcelable.Creator<EmptyState> CREATOR = new ParcelCreator(0);
    public final Parcelable superState;

    private EmptyState() {
        superState = null;
    }

    /** Reads the super state; a null one becomes INSTANCE. */
    public EmptyState(Parcel parcel, ClassLoader classLoader) {
        Parcelable state = parcel.readParcelable(classLoader);
        superState = state != null ? state : INSTANCE;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // INSTANCE writes null, which reading turns into a new EmptyState whose super state is
        // INSTANCE.
        parcel.writeParcelable(superState, flags);
    }
}
