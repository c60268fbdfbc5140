/*
 * Pairs a method name with its arguments; argument(key) reads one named value whichever holder the
 * arguments use.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

// A Flutter method channel call: method name and its arguments (a Map, a JSONObject or null).
public final class MethodCall {
   public final String method;
   public final Object arguments;

   public MethodCall(String method, Object arguments) {
      this.method = method;
      this.arguments = arguments;
   }

   /**
    * Map get and JSONObject opt both give null for a missing key; any other argument type, such as
    * a List, throws ClassCastException.
    */
   public Object argument(String key) {
      if (this.arguments == null) {
         return null;
      } else if (this.arguments instanceof Map) {
         return ((Map)this.arguments).get(key);
      } else if (this.arguments instanceof JSONObject) {
         return ((JSONObject)this.arguments).opt(key);
      }
      throw new ClassCastException();
   }
}
