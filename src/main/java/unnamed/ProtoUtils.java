/*
 * Static helpers for joining strings, sizing length-delimited fields, combining hashes and
 * building a field descriptor from a one-entry annotation map.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * String building helpers shared by several callers.
 */
public final class ProtoUtils {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** prefix, the number, suffix. */
    public static String wrapNumber(Object number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static String concatNumbers(String first, int second, String third, int fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /** total + tagSize + the varint size of length + the length bytes themselves. */
    public static int addLengthDelimitedSize(int length, int byteCount, int tagSize, int total) {
        // Example: length 300, byteCount 300, tagSize 1 and total 10 give varint32Size(300) + 311.
        return CodedOutput.varint32Size(length) + byteCount + tagSize + total;
    }

    /** One data-class hash step: (hash + value's hash) * multiplier. */
    public static int hashCombine(int hash, int multiplier, Object value) {
        // Adds before multiplying: hash 1, multiplier 31 and a value hashing to 5 give 186; a null
        // value throws NullPointerException.
        return (hash + value.hashCode()) * multiplier;
    }

    /** The properties of an encoded field: its FieldTag keyed by the annotation type. */
    public static Map withAnnotation(Class annotationType, FieldTag tag) {
        // The singleton map is immutable, so callers cannot add more properties to it.
        return Collections.singletonMap(annotationType, tag);
    }

    public static FieldDescriptor buildDescriptor(Map properties) {
        return new FieldDescriptor("", properties);
    }
}
