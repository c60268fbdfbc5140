/*
 * Each call is answered by writing its outcome to the ResultWriter passed with it.
 */
package unnamed;

public interface MethodCallHandler {
   void onMethodCall(MethodCall call, ResultWriter result);
}
