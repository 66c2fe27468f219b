/*
 * Static helpers that install a Toolbar as an activity's action bar with a title and an optional
 * icon, and add an arrow that acts as the back key.
 */
package voiceapp.assistantcommands.control.activitymixin;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ToolbarActivityMixin {

    public static void initToolbar(AppCompatActivity activity, Toolbar toolbar, String title, Integer iconResId) {

        activity.setSupportActionBar(toolbar); //Set toolbar like actionBar
        activity.setTitle(title);
        // A null icon id leaves the action bar without an icon.
        if (iconResId != null) activity.getSupportActionBar().setIcon(iconResId);
    }

    /**
     * Needs a support action bar to be set already, as initToolbar does; otherwise
     * getSupportActionBar returns null and the call below throws.
     */
    public static void setToolbarBackButton(AppCompatActivity activity, Toolbar toolbar) {
        // Looks up the drawable by name at run time; getIdentifier returns 0 when no drawable has
        // that name.
        int iconArrowLeft = activity.getResources().getIdentifier("ic_arrow_left", "drawable",
                activity.getPackageName());

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(iconArrowLeft);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

}
