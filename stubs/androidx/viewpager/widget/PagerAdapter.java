/*
 * Stand-in for AndroidX's PagerAdapter: the pages that a ViewPager shows.
 */
package androidx.viewpager.widget;

import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);
}
