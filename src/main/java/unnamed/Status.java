/*
 * Enum of drop reasons, each keeping its fixed reason number.
 */
package unnamed;

// Why log events were dropped, with the reason number stored.
public enum Status {
    INVALID_PAYLOD(5);

    public final int number;

    Status(int number) {
        this.number = number;
    }
}
