/*
 * Drives the main screen's fourth page and the screens it opens under Robolectric. Each of four
 * list rows must start a set activity, two of them the privacy screen with a type. The feedback
 * screen must reach the send chooser only when text was typed. The privacy screen must show the
 * title and text of each type, and the about screen the app name and version.
 */
package com.zenralia.wuyu.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.fcgfhjcic.R;
import com.zenralia.wuyu.mjwy.activity.AboutUsActivity;
import com.zenralia.wuyu.mjwy.activity.FeedbackActivity;
import com.zenralia.wuyu.mjwy.activity.PrivacyActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void eachRowOpensItsScreen() {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.mainTabs)).selectTab(3);
        // Idling runs the tab switch and page setup queued on the main looper before the list is
        // read.
        Screens.idle();
        Class<?>[] screens = {FeedbackActivity.class, PrivacyActivity.class, AboutUsActivity.class, PrivacyActivity.class};
        for (int row = 0; row < 4; row++) {
            // The page is fetched at index 3, matching the order in which the main screen adds its
            // pages.
            Screens.clickItem(main.getSupportFragmentManager().getFragments().get(3).requireView()
                    .findViewById(ViewIds.recycler_mine), row);
            // Each click's started intent is taken off the queue here, so the next row's check
            // sees only its own.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[row].getName(), started.getComponent().getClassName());
            // Only rows 1 and 3 open the privacy screen; row / 2 gives their expected type, 0 for
            // row 1 and 1 for row 3.
            if (row % 2 == 1) {
                assertEquals(row / 2, started.getIntExtra("type", -1));
            }
        }
    }

    @Test
    public void feedbackHandsTypedTextToTheSendChooser() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.btnSubmit).performClick();
        // An empty field must start nothing and leave the screen open.
        assertNull(shadowOf(feedback).getNextStartedActivity());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(ViewIds.etContent)).setText("希望多些诗句");
        feedback.findViewById(R.id.btnSubmit).performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("希望多些诗句", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void privacyShowsTheTextOfItsType() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] titles = {"隐私政策", "用户协议"};
        int[] texts = {R.string.privacy_policy, R.string.user_agreement};
        for (int type = 0; type < 2; type++) {
            // start() only queues the intent; the screen is then built from that intent, so its
            // extra is what the screen reads.
            PrivacyActivity.start(main, type);
            PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            assertEquals(titles[type], Screens.title(privacy.findViewById(ViewIds.topBar)));
            assertEquals(main.getString(texts[type]), Screens.text(privacy.findViewById(R.id.content)));
        }
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("名句文案", Screens.text(about.findViewById(R.id.tvName)));
        // The expected label follows the version name the test package is built with.
        assertEquals("版本 1.0", Screens.text(about.findViewById(R.id.tvVersion)));
    }
}
