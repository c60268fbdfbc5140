/*
 * One method receives each Payload handed over for handling.
 */
package unnamed;

public interface PayloadHandler {
    void handle(Payload payload);
}
