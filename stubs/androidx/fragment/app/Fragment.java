/*
 * Stand-in for AndroidX's Fragment: the platform Fragment.
 */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
