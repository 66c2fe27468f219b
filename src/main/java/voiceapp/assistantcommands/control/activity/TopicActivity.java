/*
 * Shows one topic in a ViewPager fed by TopicPagerAdapter, using the list MainActivity puts in the
 * intent extras. The first topic supplies the toolbar title and the white variant of its icon.
 * When the list size is not 1, a tab strip is shown and kept in sync with the pager in both
 * directions. Also adds a category banner and a share action.
 */
package voiceapp.assistantcommands.control.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import voiceapp.assistantcommands.R;
import voiceapp.assistantcommands.ad.AdMixin;
import voiceapp.assistantcommands.config.LocalConfig;
import voiceapp.assistantcommands.control.activitymixin.SharingActivityMixin;
import voiceapp.assistantcommands.model.Topic;

public class TopicActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unchecked cast; the extra keys must match the ones MainActivity writes.
        List<Topic> multiLangTopicList = (List<Topic>) getIntent().getSerializableExtra("multiLangTopicList");
        // Falls back to false when the extra is absent.
        boolean isTipShown = getIntent().getBooleanExtra("isTipRendered", false);

        // An empty list would throw here.
        Topic topic = multiLangTopicList.get(0);

        String name = topic.getName();
        // Appends _white to the icon name; for example, ic_sports looks up ic_sports_white.
        String iconName = topic.getIcon() + "_white";

        int drawableId = getResources().getIdentifier(iconName, "drawable", getPackageName());
        TopicPagerAdapter adapter = new TopicPagerAdapter(getSupportFragmentManager(), multiLangTopicList, isTipShown);

        setContentView(R.layout.activity_topic);
        final Toolbar toolbar = findViewById(R.id.toolbar_topic);
        final TabLayout tabLayout = findViewById(R.id.tablayout);
        final ViewPager viewPager = findViewById(R.id.viewpager);
        final ViewGroup layout = findViewById(R.id.adLayout);

        initToolbar(toolbar, name, drawableId);
        setToolbarBackButton(toolbar);

        // The number of tabs comes from the string array resource, not from the list size.
        if (multiLangTopicList.size() != 1) {
            String[] tabs_texts = getResources().getStringArray(R.array.array_tabs);

            tabLayout.setVisibility(View.VISIBLE);

            for (String tab_name : tabs_texts) {
                tabLayout.addTab(tabLayout.newTab().setText(tab_name));
            }

            // Tab selection moves the pager; only selection needs handling.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // The reverse direction: page swipes update the selected tab.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        }

        viewPager.setAdapter(adapter);
        AdMixin.initAdBanner(this, layout, LocalConfig.AD_MOB_BANNER_ID_CATEGORY, LocalConfig.YANDEX_BANNER_ID_CATEGORY);
    }

    public void onShareBtnClick(View view) {
        String what = SharingActivityMixin.getTextToShareFromFirebaseByLocale(firebaseRemoteConfig);
        SharingActivityMixin.shareText(this, what);
    }

}
