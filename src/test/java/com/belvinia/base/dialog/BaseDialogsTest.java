/*
 * Robolectric tests for TipDialog, WarnDialog and the Loading singleton, each run against a
 * BaseActivity built fresh before every test. The dialog tests find their text and button views by
 * id, click the buttons, and check what the listeners receive and whether the dialog stays open.
 * The loading test checks that repeated shows must each be matched by a dismiss before the dialog
 * closes.
 */
package com.belvinia.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import com.belvinia.base.R;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.loading.Loading;
import com.pelvatix.supplychain.util_android.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The base library's dialogs and the shared loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class BaseDialogsTest {

    private BaseActivity activity;

    @Before
    public void setUp() {
        // Runs before the activity is built, so anything reading Utils.getApp during creation or
        // showing sees Robolectric's application.
        Utils.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void tipDialogShowsItsMessageAndReportsItsButton() {
        // Array slots let the lambda record the dialog and button code, since a lambda may capture
        // only effectively final locals.
        Object[] clicked = {null, null};
        TipDialog dialog = TipDialog.newBuilder(activity)
                .setMessage("门店授权已过期")
                .setPositiveButton("知道了", (d, which) -> {
                    clicked[0] = d;
                    clicked[1] = which;
                })
                .create();
        dialog.show();

        TextView message = dialog.findViewById(R.id.txt_content);
        TextView button = dialog.findViewById(R.id.txt_position);
        assertEquals("门店授权已过期", message.getText().toString());
        assertEquals("知道了", button.getText().toString());
        // performClick runs the click listener synchronously, so both slots are filled by the time
        // the assertions below run.
        button.performClick();
        assertSame(dialog, clicked[0]);
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[1]);
        // The tip dialog must still be open: the listener did not dismiss it, so the button itself
        // must not close the dialog.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void warnDialogShowsTitleAndReportsEachButton() {
        int[] clicked = {0};
        WarnDialog dialog = WarnDialog.newBuilder(activity)
                .setTitle("提示")
                .setMessage("确定退出登录？")
                .setNegativeButton("取消", (d, which) -> clicked[0] = which)
                .setPositiveButton("退出", (d, which) -> d.dismiss())
                .create();
        dialog.show();

        assertEquals("提示", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("确定退出登录？", ((TextView) dialog.findViewById(R.id.txt_content)).getText().toString());
        // The negative listener only records which button was pressed. The positive one calls
        // dismiss on the DialogInterface it receives, and that call is what closes the dialog
        // checked below.
        dialog.findViewById(R.id.txt_negative).performClick();
        assertEquals(DialogInterface.BUTTON_NEGATIVE, clicked[0]);
        dialog.findViewById(R.id.txt_position).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingStaysUntilEveryShowIsDismissed() {
        // Two shows, then two dismisses: the dialog must survive the first dismiss and close on
        // the second, so shows and dismisses pair up rather than any dismiss closing it.
        Loading.getInstance().show(activity);
        Loading.getInstance().show(activity);
        // The last dialog Robolectric saw shown; only Loading opened one in this test.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();

        Loading.getInstance().dismiss();
        assertTrue(loading.isShowing());
        Loading.getInstance().dismiss();
        assertFalse(loading.isShowing());
    }
}
