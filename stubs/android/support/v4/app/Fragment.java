// Stand-in for the old support library's android.support.v4.app.Fragment (com.android.support,
// not on Maven Central). An empty class: it exists only so that the overloads of
// com.yanzhenjie.permission 1.1.2's AndPermission that take this type resolve when the app's
// calls are compiled. The app itself uses androidx fragments and never makes one of these.
package android.support.v4.app;

/**
 * Code that calls any real Fragment method on this type will not compile.
 */
public class Fragment {
}
