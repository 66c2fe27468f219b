/*
 * Base class for the app's screens: it caches the Remote Config singleton in onCreate for
 * subclasses, and forwards toolbar and back-swipe setup to the mixin helpers, passing itself as
 * the activity.
 */
package voiceapp.assistantcommands.control.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import voiceapp.assistantcommands.control.activitymixin.BackSwipeActivityMixin;
import voiceapp.assistantcommands.control.activitymixin.ToolbarActivityMixin;

abstract public class BasicActivity extends AppCompatActivity {
    /**
     * Null until onCreate runs, so subclasses call super.onCreate before any code that reads it.
     */
    protected FirebaseRemoteConfig firebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    protected void setViewSwipeable(View view) {
        BackSwipeActivityMixin.setViewSwipeable(this, view);
    }

    /**
     * drawable may be null, as MainActivity passes for its toolbar.
     */
    protected void initToolbar(Toolbar toolbar, String title, Integer drawable) {
        ToolbarActivityMixin.initToolbar(this, toolbar, title, drawable);
    }

    protected void setToolbarBackButton(Toolbar toolbar) {
        ToolbarActivityMixin.setToolbarBackButton(this, toolbar);
    }

}
