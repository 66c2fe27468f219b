/*
 * Stand-in for Material Components' TabLayout: a row of tabs, one of them selected; tapping a tab
 * selects it and tells the listeners.
 */
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> onTabSelectedListeners = new ArrayList<>();
    private Tab selectedTab;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private final TextView view;
        private int position;

        Tab(TextView view) {
            this.view = view;
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }
    }

    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            // No check here, unlike TabLayout, which ignores a position already selected or past
            // its tab count.
            tabLayout.selectTab(tabLayout.tabs.get(position));
        }
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Tab newTab() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        return new Tab(view);
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tab.view.setOnClickListener(v -> selectTab(tab));
        // Only marks the first tab; TabLayout selects it through selectTab, so its listeners get
        // onTabSelected.
        if (selectedTab == null) mark(tab);
        else paint(tab, false);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListeners.add(listener);
    }

    private void selectTab(Tab tab) {
        Tab previousTab = selectedTab;
        if (tab != previousTab) mark(tab);
        for (OnTabSelectedListener listener : onTabSelectedListeners) {
            if (tab == previousTab) {
                listener.onTabReselected(tab);
            } else {
                // Each listener gets unselected, then selected, in turn; TabLayout tells every
                // listener unselected before any of them hears selected.
                listener.onTabUnselected(previousTab);
                listener.onTabSelected(tab);
            }
        }
    }

    private void mark(Tab tab) {
        if (selectedTab != null) paint(selectedTab, false);
        selectedTab = tab;
        paint(tab, true);
    }

    private static void paint(Tab tab, boolean selected) {
        tab.view.setSelected(selected);
        tab.view.setBackgroundColor(selected ? Color.rgb(40, 53, 147) : Color.rgb(197, 202, 233));
        tab.view.setTextColor(selected ? Color.WHITE : Color.BLACK);
    }
}
