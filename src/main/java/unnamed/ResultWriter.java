/*
 * A reply takes one of three forms: success with a result, error with a code, message and details,
 * or notImplemented.
 */
package unnamed;

// The reply side of a Flutter method channel call.
public interface ResultWriter {
   void success(Object result);

   void error(String code, String message, Object details);

   void notImplemented();
}
