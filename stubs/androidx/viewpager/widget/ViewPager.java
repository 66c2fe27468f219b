/*
 * Stand-in for AndroidX's ViewPager: shows the adapter's current page, one at a time.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<OnPageChangeListener> onPageChangeListeners = new ArrayList<>();
    private PagerAdapter adapter;
    private int currentItem;

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        adapter.instantiateItem(this, currentItem);
    }

    public void setCurrentItem(int item) {
        if (item == currentItem) return;
        currentItem = item;
        // Only this page is built, and the item is not clamped; ViewPager clamps it to the
        // adapter's range and builds the neighbouring pages too.
        adapter.instantiateItem(this, item);
        for (OnPageChangeListener listener : onPageChangeListeners) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListeners.add(listener);
    }
}
