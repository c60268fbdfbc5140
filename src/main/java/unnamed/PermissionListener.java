/*
 * Two callbacks a permission request reports through: setActive and reportBusy.
 */
package unnamed;

// Answers of a permission request: the outcome, or a refusal while another request runs.
public interface PermissionListener {
   void setActive(boolean active);

   void reportBusy();
}
