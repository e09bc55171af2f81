/*
 * Checks the quote pages of the main screen under Robolectric. The home list copies a tapped line
 * and shows a tip. A cover image opens a titled list screen once the layout pass runs, and only
 * once. The list screen's lines follow its title extra and its back button closes it. The category
 * page has seven tabs, and a tapped line there is copied just once.
 */
package com.zenralia.wuyu.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fcgfhjcic.R;
import com.zenralia.wuyu.mjwy.activity.WenanListActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    private FragmentActivity main;

    @Before
    public void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
    }

    /**
     * Selects the tab, lets the switch settle, then returns the root view of the page fragment at
     * the same index.
     */
    private View page(int index) {
        ((QMUITabSegment) main.findViewById(R.id.mainTabs)).selectTab(index);
        Screens.idle();
        return main.getSupportFragmentManager().getFragments().get(index).requireView();
    }

    @Test
    public void homeListsMingjuAndTapCopiesTheLine() {
        RecyclerView list = page(0).findViewById(ViewIds.list);
        assertEquals(4, list.getAdapter().getItemCount());
        Screens.clickItem(list, 1);
        assertEquals("会当凌绝顶，一览众山小。", Screens.clip());
        assertEquals("复制成功", Screens.tip());
    }

    @Test
    public void coverOpensItsListAfterTheLayoutPass() {
        page(0).findViewById(ViewIds.ivJingdianTaici).performClick();
        // Idling lets the requested layout pass run, which is when the list screen is expected to
        // start.
        Screens.idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WenanListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("经典台词", started.getStringExtra("title"));
        // A second layout pass must start nothing more, so the pending open is used up after one
        // run.
        page(0).requestLayout();
        Screens.idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void wenanListShowsTheTitlesFileCopiesAndCloses() {
        WenanListActivity taici = Robolectric.buildActivity(WenanListActivity.class,
                new Intent().putExtra("title", "经典台词")).setup().get();
        RecyclerView list = taici.findViewById(ViewIds.list);
        // Row 0 of one title and row 2 of another give different lines, so the content is chosen
        // by the title extra.
        Screens.clickItem(list, 0);
        assertEquals("有些路，只能一个人走完。", Screens.clip());
        assertEquals("复制成功", Screens.tip());

        WenanListActivity other = Robolectric.buildActivity(WenanListActivity.class,
                new Intent().putExtra("title", "其他")).setup().get();
        Screens.clickItem(other.findViewById(ViewIds.list), 2);
        assertEquals("知足常乐，岁月静好。", Screens.clip());
        // The back button sits inside the top bar under QMUI's own id.
        other.findViewById(ViewIds.topBar).findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void categoryHasSevenTabsAndCopiesATappedLineOnce() {
        View cate = page(1);
        assertEquals(7, ((QMUITabSegment) cate.findViewById(ViewIds.tabs)).getTabCount());
        ((QMUITabSegment) cate.findViewById(ViewIds.tabs)).selectTab(1);
        Screens.idle();
        // The category page keeps its tab pages in its child fragment manager; index 1 is the tab
        // selected just above.
        Fragment aiqing = main.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments().get(1);
        Screens.clickItem(aiqing.requireView().findViewById(ViewIds.list), 0);
        assertEquals("执子之手，与子偕老。", Screens.clip());
        assertEquals("复制成功", Screens.tip());

        // The home tap overwrites the clipboard; if the category page's later layout pass copied
        // its line again, the final check would see that line instead.
        Screens.clickItem(page(0).findViewById(ViewIds.list), 0);
        aiqing.requireView().requestLayout();
        Screens.idle();
        assertEquals("长风破浪会有时，直挂云帆济沧海。", Screens.clip());
    }
}
