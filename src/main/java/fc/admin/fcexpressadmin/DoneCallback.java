/*
 * Declares a single no-argument callback, onDone, returning nothing.
 */
package fc.admin.fcexpressadmin;

public interface DoneCallback {
  void onDone();
}
