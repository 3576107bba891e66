/*
 * Callback reporting an outcome as an integer code plus a message string.
 */
package app.overscroll;

public interface ResultCallback {

   void onResult(int code , String msg );
}
