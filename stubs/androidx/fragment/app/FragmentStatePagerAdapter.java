/*
 * Stand-in for AndroidX's FragmentStatePagerAdapter: the page shown is the fragment of
 * getItem(position), put into the pager in place of the previous one.
 */
package androidx.fragment.app;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        fragmentManager.fragmentManager.beginTransaction().replace(container.getId(), fragment).commitNow();
        return fragment;
    }
}
