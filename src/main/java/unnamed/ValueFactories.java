/*
 * Static helpers that wrap a boolean, int or object in a new mutable holder; a boolean is stored
 * as 1 for true and 0 for false.
 */
package unnamed;

public abstract class ValueFactories {
    public static final IntValue fromBoolean(boolean value) {
        IntValue flag = new IntValue();
        flag.value = value ? 1 : 0;
        return flag;
    }

    public static final IntValue fromInt(int value) {
        IntValue intValue = new IntValue();
        intValue.value = value;
        return intValue;
    }

    public static final ObjectValue fromObject(Object value) {
        ObjectValue objectValue = new ObjectValue();
        objectValue.value = value;
        return objectValue;
    }
}
