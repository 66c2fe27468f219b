/*
 * Start screen: it loads topic lists from raw JSON according to the device locale, sets up Remote
 * Config and ads, and builds one clickable table row per topic. A row click opens TopicActivity
 * with the chosen topic, plus its same-index entry from a second list for ru/uk/be/kk locales, and
 * may show an interstitial. Remote Config is configured and fetched here, which is how the other
 * screens get the values they read.
 */
package voiceapp.assistantcommands.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import voiceapp.assistantcommands.R;
import voiceapp.assistantcommands.ad.AdMixin;
import voiceapp.assistantcommands.config.LocalConfig;
import voiceapp.assistantcommands.config.RemoteConfig;
import voiceapp.assistantcommands.data.JsonParser;
import voiceapp.assistantcommands.model.Topic;
import voiceapp.assistantcommands.utils.AndroidUtils;

public class MainActivity extends BasicActivity {

    private List<Topic> topicList;
    /**
     * Null outside the ru/uk/be/kk locales; when present, it must line up index by index with
     * topicList, because startTopicActivity reads both with the same index.
     */
    private List<Topic> topicListRuEn;
    private int nextTopicIndex;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Starts true and is passed to TopicActivity as the isTipRendered extra.
     */
    private boolean isTipRendered = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set topic data
        if (AndroidUtils.isLocaleRuOrUkOrBeOrKk()) {
            topicList = JsonParser.parseTopicList(this, R.raw.assistant_commands_ru_ru);
            topicListRuEn = JsonParser.parseTopicList(this, R.raw.assistant_commands_ru_en);
        } else {
            topicList = JsonParser.parseTopicList(this, R.raw.assistant_commands_en_en);
        }

        // set view
        setContentView(R.layout.activity_main);
        final Toolbar toolbar = findViewById(R.id.toolbar_main);
        final ViewGroup layout = findViewById(R.id.adLayout);
        initToolbar(toolbar, getString(R.string.app_name), null);
        // end set view

        // remote config part
        RemoteConfig.setupRemoteConfig();
        RemoteConfig.setDefaultConfigValues();
        RemoteConfig.fetch(this, () -> {
            // there are no next actions
        });

        // ads part
        AdMixin.initAdProviders(this);
        AdMixin.initAdBanner(this, layout, LocalConfig.AD_MOB_BANNER_ID_MAIN, LocalConfig.YANDEX_BANNER_ID_MAIN);
        AdMixin.initAdInterstitial(this, LocalConfig.AD_MOB_INTERSTITIAL_ID, LocalConfig.YANDEX_INTERSTITIAL_ID);

        // init topic list part
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initTopicListView();
    }

    private void initTopicListView() {
        TableLayout topicTable = findViewById(R.id.topics);

        for (int i = 0; i < topicList.size(); i++) {
            Topic topic = topicList.get(i);
            boolean updated = topic.isUpdated();
            boolean isNew = topic.isNew();
            String topicName = topic.getName();
            String topicId = topic.getIcon();

            String hotText = "";

            // Updated takes precedence: a topic that is both updated and new shows the update
            // label.
            if (updated) {
                hotText = getString(R.string.update_text);
            } else if (isNew) {
                hotText = getString(R.string.new_text);
            }

            View row = getLayoutInflater().inflate(R.layout.topic_row, null);
            // A final copy of the loop index, so each click listener captures its own row
            // position.
            final int clickedIndex = i;

            row.setOnClickListener(v -> {
                nextTopicIndex = clickedIndex;
                startTopicActivity(clickedIndex);
                // The interstitial attempt comes after starting TopicActivity and uses the topic's
                // icon name as its key.
                AdMixin.tryToShowInterstitial(topicId);
            });

            ((TextView) row.findViewById(R.id.topicTitle)).setText(topicName);
            // The icon field holds a drawable name; an unknown name yields resource id 0.
            int idDrResource = getResources().getIdentifier(topicId, "drawable", getPackageName());

            ImageView topicIcon = row.findViewById(R.id.topicIcon);
            topicIcon.setImageResource(idDrResource);

            // This is a reference comparison; it is true only when hotText was replaced by a
            // getString result.
            if (hotText != "") {
                TextView topicHotText = row.findViewById(R.id.topicHotText);
                topicHotText.setText(hotText);
            }

            topicTable.addView(row);
        }
    }

    public void startTopicActivity(int index) {
        List<Topic> resultList = new ArrayList<>();

        // Topics with no groups are skipped. The main-locale topic goes first because
        // TopicActivity takes element 0 for its title and icon.
        Topic mainTopic = topicList.get(index);
        if (!mainTopic.getGroups().isEmpty()) {
            resultList.add(mainTopic);
        }

        if (topicListRuEn != null) {
            Topic topic = topicListRuEn.get(index);
            if (!topic.getGroups().isEmpty())
                resultList.add(topic);
        }

        // Drops the first three characters of the icon name; for example, ic_sports becomes sports
        // for the analytics event.
        String topicName = mainTopic.getIcon().substring(3);
        Bundle bundle = new Bundle();
        bundle.putString("category_name", topicName);
        mFirebaseAnalytics.logEvent("category_click", bundle);

        Intent intent = new Intent(this, TopicActivity.class);
        // The list is sent as Serializable, so Topic and its contents must be serializable for the
        // extra to survive.
        intent.putExtra("multiLangTopicList", (Serializable) resultList);
        intent.putExtra("isTipRendered", isTipRendered);

        startActivity(intent);
    }

    /**
     * Takes a View so it can serve as a click handler; the view is not used.
     */
    public void startHelpActivity(View view) {
        Intent intent = new Intent(this, HelpActivity.class);
        startActivity(intent);
    }
}
