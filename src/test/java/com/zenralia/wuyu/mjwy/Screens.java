/*
 * Helpers shared by the tests. They drain the main looper, tap a list row, and read back the
 * clipboard, a top bar title, the showing tip and the text under any view.
 */
package com.zenralia.wuyu.mjwy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the tests read off and do to the screens.
 */
final class Screens {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickItem(View list, int position) {
        // Idling first lets the list lay out, because findViewHolderForAdapterPosition returns
        // null for rows not yet bound.
        idle();
        ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static String clip() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when nothing has been copied.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    static String title(View topBar) {
        return ((QMUITopBarLayout) topBar).getTitleView().getText().toString();
    }

    /** The text of the tip dialog showing now, or null. */
    static String tip() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? text(dialog.getWindow().getDecorView()) : null;
    }

    /**
     * Joins the text of every TextView under the view, depth first; a view that is neither a
     * TextView nor a group adds nothing. A row with "a" and then a group holding "b" and "c" gives
     * "abc".
     */
    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
