/*
 * Writes fields in this layout. Fixed-width values get a compact header with the size inline.
 * Strings and parcelables use the extended form: the size int is reserved as zero and patched once
 * the data length is known. beginObjectHeader and finishObjectHeader must be paired, and the
 * second must receive the position the first returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Play services safe-parcel layout: each field is an int header (size << 16 | id), or 0xFFFF | id
 * followed by an int size, then its data; an object is such a field with id 20293.
 */
public final class SafeParcelWriter {
    private static void writeHeader(Parcel parcel, int id, int size) {
        // id is ORed unshifted into the low 16 bits, so it must fit in 16 bits; e.g. id 3 with
        // size 4 writes 0x00040003.
        parcel.writeInt(size << 16 | id);
    }

    public static int beginObjectHeader(int id, Parcel parcel) {
        // The 0xFFFF upper half tells the reader that the size follows as a separate int; the 0
        // written next is the placeholder for it.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        // The returned position lies just past the placeholder, where the data begins.
        return parcel.dataPosition();
    }

    /** Goes back to the size slot before start and stores the length written since. */
    public static void finishObjectHeader(int start, Parcel parcel) {
        int end = parcel.dataPosition();
        // The placeholder sits one 4-byte int before start; e.g. start 12 and end 40 store size 28
        // at position 8.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        // Restores the write position so that later fields append after the data rather than
        // overwrite it.
        parcel.setDataPosition(end);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeDouble(Parcel parcel, int id, double value) {
        writeHeader(parcel, id, 8);
        parcel.writeDouble(value);
    }

    /** A null string is left out. */
    public static void writeString(Parcel parcel, int id, String value) {
        // With a null value nothing is written, not even a header, so the reader finds no field
        // with this id.
        if (value != null) {
            int start = beginObjectHeader(id, parcel);
            parcel.writeString(value);
            finishObjectHeader(start, parcel);
        }
    }

    /** A null parcelable is left out. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginObjectHeader(id, parcel);
            value.writeToParcel(parcel, flags);
            finishObjectHeader(start, parcel);
        }
    }
}
