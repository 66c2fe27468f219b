/*
 * Drives the help screen opened from the main toolbar in English with default config. It covers
 * the toolbar and linked text, which remote texts and link buttons show, where a link leads and
 * what it logs. It also covers the share action and the swipe that closes the screen.
 */
package voiceapp.assistantcommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static voiceapp.assistantcommands.AppRun.logs;
import static voiceapp.assistantcommands.AppRun.openHelp;
import static voiceapp.assistantcommands.AppRun.startMain;
import static voiceapp.assistantcommands.AppRun.text;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import voiceapp.assistantcommands.control.activity.HelpActivity;

@RunWith(RobolectricTestRunner.class)
public class HelpScreenTest {

    @Test
    public void helpScreenShowsToolbarTappableHelpTextAndRemoteLinks() {
        HelpActivity help = openHelp(startMain());

        Toolbar toolbar = help.findViewById(R.id.toolbar_help);
        assertEquals("Help", toolbar.getTitle());
        assertNotNull(toolbar.getLogo());
        assertNotNull(toolbar.getNavigationIcon());
        TextView helpText = help.findViewById(R.id.help_textview);
        assertTrue(helpText.getMovementMethod() instanceof LinkMovementMethod);
        // Exactly one URLSpan is expected in the help text, and LinkMovementMethod makes it
        // tappable.
        assertEquals(1, ((Spanned) helpText.getText()).getSpans(0, helpText.length(), URLSpan.class).length);

        // With default values only the first link button shows; both intro texts and the second
        // link are GONE.
        assertEquals(View.GONE, help.findViewById(R.id.text_intro1).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.text_intro2).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.btn_link2).getVisibility());
        View link1 = help.findViewById(R.id.btn_link1);
        assertEquals("Buy Chromecast for Assistant", text(link1));

        link1.performClick();
        // The click is expected to fire an ACTION_VIEW Intent with the link's URL and log
        // help_link1_click with an empty Bundle.
        Intent view = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://www.amazon.com/Google-H2G2-42-Chromecast/dp/B015UKRNGS/?&_encoding=UTF8&tag=AFFILIATE_TAG&linkCode=ur2&linkId=AFFILIATE_LINK_ID&camp=1789&creative=9325"), view.getData());
        assertTrue(logs("FirebaseAnalytics").contains("help_link1_click Bundle[{}]"));
    }

    @Test
    public void shareSendsTheEnglishShareText() {
        HelpActivity help = openHelp(startMain());
        ((Toolbar) help.findViewById(R.id.toolbar_help)).getChildAt(0).performClick();

        Intent chooser = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND Intent under EXTRA_INTENT, as Intent.createChooser
        // builds it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Find out all the features"));
    }

    @Test
    public void onlyARightSwipeWithLittleDriftGoesBack() {
        HelpActivity help = openHelp(startMain());
        View helpText = help.findViewById(R.id.help_textview);

        // Trace: 350 to 100 moves left; 100 to 350 with a 200 px drop drifts too far; 100 to 290
        // moves only 190 px right. Only 100 to 350 with a 10 px drop finishes the screen.
        swipe(helpText, 350, 100, 50, 60);
        assertFalse("a left swipe stays", help.isFinishing());
        swipe(helpText, 100, 350, 50, 250);
        assertFalse("a swipe drifting 200 px down stays", help.isFinishing());
        swipe(helpText, 100, 290, 50, 60);
        assertFalse("a swipe of 190 px stays", help.isFinishing());
        swipe(helpText, 100, 350, 50, 60);
        assertTrue(help.isFinishing());
    }

    private static void swipe(View view, float fromX, float toX, float fromY, float toY) {
        // Only a down and an up are sent, 10 ms apart, with no move events between them.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
