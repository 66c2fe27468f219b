/*
 * Help screen: it sets up the toolbar with a back button, makes the text and scroll views respond
 * to back-swipe, fills two texts and two buttons from Remote Config under the help section, and
 * loads a banner. onShareBtnClick shares the locale-specific text taken from Remote Config.
 */
package voiceapp.assistantcommands.control.activity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import voiceapp.assistantcommands.R;
import voiceapp.assistantcommands.ad.AdMixin;
import voiceapp.assistantcommands.config.LocalConfig;
import voiceapp.assistantcommands.control.activitymixin.RemoteTextsActivityMixin;
import voiceapp.assistantcommands.control.activitymixin.SharingActivityMixin;

public class HelpActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first so that firebaseRemoteConfig is set before the remote text calls below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        final Toolbar toolbar = findViewById(R.id.toolbar_help);
        // getIdentifier returns 0 when no drawable with that name exists.
        Integer drawableId = getResources().getIdentifier("ic_help", "drawable", getPackageName());
        initToolbar(toolbar, getString(R.string.title_help), drawableId);
        setToolbarBackButton(toolbar);

        TextView helpView = findViewById(R.id.help_textview);
        // Makes links inside the help text clickable.
        helpView.setMovementMethod(LinkMovementMethod.getInstance());
        setViewSwipeable(helpView);

        ScrollView scrollView = findViewById(R.id.help_scrollview);
        setViewSwipeable(scrollView);

        TextView textIntro1View = findViewById(R.id.text_intro1);
        TextView textIntro2View = findViewById(R.id.text_intro2);

        Button link1Btn = findViewById(R.id.btn_link1);
        Button link2Btn = findViewById(R.id.btn_link2);

        ViewGroup layout = findViewById(R.id.adLayout);

        // remote text part
        RemoteTextsActivityMixin.initText(firebaseRemoteConfig, "help", "intro1", textIntro1View);
        RemoteTextsActivityMixin.initText(firebaseRemoteConfig, "help", "intro2", textIntro2View);
        // Each button is configured from the help/link keys and receives this activity as context.
        RemoteTextsActivityMixin.initBtnWithFirstNotInstalledAppOrWithHttpUrlOtherwise(this, firebaseRemoteConfig, "help", "link1", link1Btn);
        RemoteTextsActivityMixin.initBtnWithFirstNotInstalledAppOrWithHttpUrlOtherwise(this, firebaseRemoteConfig, "help", "link2", link2Btn);

        // ads part
        AdMixin.initAdBanner(this, layout, LocalConfig.AD_MOB_BANNER_ID_CATEGORY, LocalConfig.YANDEX_BANNER_ID_HELP);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onShareBtnClick(View view) {
        String what = SharingActivityMixin.getTextToShareFromFirebaseByLocale(firebaseRemoteConfig);
        SharingActivityMixin.shareText(this, what);
    }


}
