/*
 * Implements Outcome with a SpecFormatter, three binding slots for video, audio and text, and a
 * map from each Request to its attached Wrapper; attach replaces any earlier wrapper for the same
 * request.
 */
package unnamed;

import java.util.HashMap;

// Receives bindings per slot and keeps the subscriptions attached to it.
public final class Sink implements Outcome {
    public final SpecFormatter formatter = new SpecFormatter();
    public Binding videoBinding;
    public Binding audioBinding;
    public Binding textBinding;
    public final HashMap attached = new HashMap();

    public void attach(Request request, Wrapper wrapper) {
        attached.put(request, wrapper);
    }
}
