/*
 * Checks the timeline page and the note editor under Robolectric. An empty page hides its list and
 * opens the editor from two places; saved notes then appear newest first, with the picture card
 * shown only when a note has an image. The editor saves trimmed text stamped with today's date and
 * refuses blank text. Its image picker reacts to OK and cancelled results, and refused storage
 * permissions lead to the settings page and back.
 */
package com.zenralia.wuyu.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fcgfhjcic.R;
import com.zenralia.wuyu.mjwy.activity.AddNoteActivity;
import com.zenralia.wuyu.mjwy.entity.NoteEntity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
    /**
     * Both storage permissions, granted together in one test and refused together in another.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Saves a note straight to the database with a fixed date, without going through the editor.
     */
    private static void note(String content, String image) {
        NoteEntity note = new NoteEntity();
        note.setContent(content);
        note.setImage(image);
        note.setTimeStr("2026.12.01");
        note.save();
    }

    @Test
    public void timelineShowsEmptyStateThenNotesNewestFirst() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentActivity main = controller.get();
        ((QMUITabSegment) main.findViewById(R.id.mainTabs)).selectTab(2);
        Screens.idle();
        View page = main.getSupportFragmentManager().getFragments().get(2).requireView();
        RecyclerView list = page.findViewById(ViewIds.list);
        // With no notes, the list is hidden.
        assertEquals(View.GONE, list.getVisibility());
        page.findViewById(ViewIds.layoutEmpty).performClick();
        Screens.idle();
        assertEquals(AddNoteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The second way in is the view with this QMUI id, which must also start the editor.
        page.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
        Screens.idle();
        assertEquals(AddNoteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        note("旧的一条", "content://media/external/images/media/7");
        // Saved second, so it has the larger id; an empty image means no picture.
        note("新的一条", "");
        // Pausing and resuming is the step expected to reload the notes saved above.
        controller.pause().resume();
        Screens.idle();
        assertEquals(View.GONE, page.findViewById(ViewIds.layoutEmpty).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("新的一条", Screens.text(list.getChildAt(0).findViewById(R.id.content)));
        // INVISIBLE rather than GONE: the note without an image keeps its card's space but hides
        // the card.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.cardView).getVisibility());
        assertEquals("旧的一条", Screens.text(list.getChildAt(1).findViewById(R.id.content)));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.cardView).getVisibility());
    }

    @Test
    public void addNoteSavesTextWithTodayAndBlankSavesNothing() {
        AddNoteActivity add = Robolectric.buildActivity(AddNoteActivity.class).setup().get();
        EditText text = add.findViewById(ViewIds.etContent);
        View complete = add.findViewById(R.id.qmui_dialog_edit_right_icon);
        // Spaces alone count as blank, so the tip shows, nothing is saved and the editor stays
        // open.
        text.setText("   ");
        complete.performClick();
        Screens.idle();
        assertEquals("请先输入时间轴内容", Screens.tip());
        assertTrue(LitePal.order("id desc").find(NoteEntity.class).isEmpty());
        assertTrue(!add.isFinishing());

        text.setText(" 今天去看海 ");
        complete.performClick();
        Screens.idle();
        List<NoteEntity> notes = LitePal.order("id desc").find(NoteEntity.class);
        assertEquals(1, notes.size());
        assertEquals("今天去看海", notes.get(0).getContent());
        // No image was picked, so the image stays at the entity's empty default.
        assertEquals("", notes.get(0).getImage());
        // The stamp is the device's current date in year.month.day form.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), notes.get(0).getTimeStr());
        assertTrue(add.isFinishing());
    }

    @Test
    public void pickerShowsAPickedImageAndLeavesACancelledOneAlone() {
        // With both permissions granted up front, the click is expected to open the picker
        // straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        AddNoteActivity add = Robolectric.buildActivity(AddNoteActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(add);
        add.findViewById(ViewIds.btnAddFengmian).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled result with no data must leave the cover hidden.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, add.findViewById(ViewIds.ivFengmian).getVisibility());

        // Both the button and this layout open the same picker.
        add.findViewById(ViewIds.layoutPickImage).performClick();
        pick = shadow.getNextStartedActivityForResult().intent;
        // An OK result with a uri shows the cover and hides the add button.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(View.VISIBLE, add.findViewById(ViewIds.ivFengmian).getVisibility());
        assertEquals(View.GONE, add.findViewById(ViewIds.btnAddFengmian).getVisibility());
    }

    @Test
    public void refusedPermissionsOpenTheSettingsAndReturnThere() {
        AddNoteActivity add = Robolectric.buildActivity(AddNoteActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(add);
        add.findViewById(ViewIds.layoutPickImage).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Feeding two denials back through the activity is expected to end with the settings page
        // opening.
        add.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // 1025 matches the request code PermissionUtil passes for the settings page.
        assertEquals(1025, settings.requestCode);

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured because the return from settings is checked by the line it
        // prints; finally restores it even if the call throws.
        System.setOut(new PrintStream(printed));
        try {
            shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("BaseActivity-turnSystemPermissionBack"));
    }
}
