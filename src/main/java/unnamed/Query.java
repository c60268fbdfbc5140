/*
 * A ProtoParcel holding a query's bytes, adding no behavior of its own.
 */
package unnamed;

// Health Connect Query stand-in: its proto bytes.
public final class Query extends ProtoParcel {
    public Query(byte[] bytes) {
        super(bytes);
    }
}
