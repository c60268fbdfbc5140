/*
 * Parses the field-tagged layout SafeParcelWriter produces. The caller calls validateObjectHeader
 * to learn the end position. For each field it reads the int header itself and passes that header
 * to a typed reader or to skipField. Finally it calls ensureAtEnd with that end. Each reader
 * consumes the size the header encodes, so the position lands just past the field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads what SafeParcelWriter writes; fields come by id in any order, unknown ids are skipped. */
public final class SafeParcelReader {
    /** Reads the object header and returns the position where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        // The low 16 bits must be the object id 20293; any other id means the parcel is not
        // positioned at an object start.
        if ((header & 0xFFFF) != 20293) {
            Check.fail("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int size = readSize(parcel, header);
        // The size counts bytes after the header and any extended size int, so the end is relative
        // to the current position; e.g. position 8 with size 40 gives end 48.
        return parcel.dataPosition() + size;
    }

    public static int readSize(Parcel parcel, int header) {
        // An upper half of 0xFFFF marks an extended header whose size follows as its own int;
        // otherwise the upper 16 bits are the size, e.g. 0x00040003 is size 4 for id 3, and >>>
        // keeps sizes of 0x8000 or more positive.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Jumps over the data without interpreting it, which is how fields with unknown ids are
        // passed over.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        // The size is unused but readSize must still run: with an extended header it consumes the
        // size int that sits before the value.
        readSize(parcel, header);
        return parcel.readInt() != 0;
    }

    public static int readInt(Parcel parcel, int header) {
        readSize(parcel, header);
        return parcel.readInt();
    }

    public static double readDouble(Parcel parcel, int header) {
        readSize(parcel, header);
        return parcel.readDouble();
    }

    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Resetting to start + size afterwards skips any padding the declared size covers, even
        // when readString consumed fewer bytes.
        int start = parcel.dataPosition();
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static Object readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // The creator may read any amount; repositioning to start + size keeps the next field
        // header aligned regardless.
        Object value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // A position short of end and one past it both fail this check.
        if (parcel.dataPosition() != end) {
            Check.fail("Overread allowed size end=" + end);
        }
    }
}
