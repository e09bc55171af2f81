/*
 * Checks the app as the launcher starts it. The main screen must show four titled tabs with the
 * first selected and its page resumed. The base activity must use its open and close transitions,
 * and its tip must hide itself a fixed time after showing.
 */
package com.zenralia.wuyu.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fcgfhjcic.R;
import com.zenralia.wuyu.mjwy.activity.FeedbackActivity;
import com.zenralia.wuyu.mjwy.fragment.HomeFragment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsFourTabsWithHomeFirst() throws Exception {
        // Resolving the launch intent through the package manager tests the manifest's launcher
        // entry rather than naming MainActivity directly.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fcgfhjcic");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        Screens.idle();

        QMUITabSegment tabs = main.findViewById(R.id.mainTabs);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTab(i).getText()).append(' ');
        }
        // Each title is followed by one space, so the expected string ends with a space.
        assertEquals("首页 分类 记录 我的 ", titles.toString());
        assertEquals(0, tabs.getSelectedIndex());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Only the selected page is expected to be resumed, since the pager adapter resumes just
        // the current one.
        assertTrue(home.isResumed());
        assertEquals("首页", Screens.title(home.requireView().findViewById(ViewIds.topBar)));
    }

    @Test
    public void baseActivitySlidesInAndOutAndTipsDismiss() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals(R.anim.push_left_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        View submit = activity.findViewById(R.id.btnSubmit);
        submit.performClick();
        assertTrue(Screens.tip().length() > 0);
        // After 999 ms the tip must still show and after one more it must be gone, which pins the
        // dismiss delay at 1000 ms from the click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(Screens.tip().length() > 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNull(Screens.tip());

        activity.finish();
        // Finishing sets a different enter animation than opening did.
        assertEquals(R.anim.back_enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }
}
