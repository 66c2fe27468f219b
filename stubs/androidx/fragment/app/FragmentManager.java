/*
 * Stand-in for AndroidX's FragmentManager: holds the activity's platform fragment manager.
 */
package androidx.fragment.app;

public class FragmentManager {
    final android.app.FragmentManager fragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
