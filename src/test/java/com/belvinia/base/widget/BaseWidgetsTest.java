/*
 * Tests the base library's custom views inside a BaseActivity whose content is a fresh
 * FrameLayout. Touch-driven fields are laid out by place at 400 pixels wide and pressed by touch
 * at iconX, just inside the right compound drawable. Drawn views are rendered into bitmaps, which
 * native graphics mode fills with real pixels, and single pixels are compared. The rest are
 * checked through their child views and listeners.
 */
package com.belvinia.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvinia.base.R;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.voice.OnVoiceClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The base library's own controls, each doing its job as a screen uses it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseWidgetsTest {

    private BaseActivity activity;
    private FrameLayout content;

    @Before
    public void setUp() {
        // A new activity and container for every test, so no view from one test leaks into
        // another.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        content = new FrameLayout(activity);
        activity.setContentView(content);
    }

    /** Adds the view at the given size and lets the layout pass run. */
    private <V extends View> V place(V view, int width, int height) {
        content.addView(view, new FrameLayout.LayoutParams(width, height));
        // Idling the main looper runs pending work, including layout. Without it, getWidth and
        // getHeight would still be 0 when touch and iconX use them.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // y is half the height, the vertical middle where a compound drawable sits; the last
        // argument is metaState 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        // recycle hands the event back to MotionEvent's pool once dispatch has returned.
        event.recycle();
    }

    /** Right edge of the view's right compound drawable, just inside it. */
    private static float iconX(TextView view) {
        // For a 400-pixel field with, say, 20 pixels of right padding this gives 378, two pixels
        // inside the edge where the right drawable ends.
        return view.getWidth() - view.getPaddingRight() - 2;
    }

    @Test
    public void toolBarShowsItsXmlTitleAndRightAction() {
        // Attributes built as an inflater would pass them, so the constructor reads title and
        // textRight the way it would from XML.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "门店分析")
                .addAttribute(R.attr.textRight, "保存")
                .build();
        ToolBar bar = new ToolBar(activity, attrs);
        int[] clicks = {0};
        bar.setOnRightTxtClickListener(v -> clicks[0]++);

        TextView title = bar.findViewById(R.id.txt_toolbar_title);
        assertEquals("门店分析", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        // With a title and no search set, the title shows and the search view stays GONE.
        assertEquals(View.GONE, bar.getSearchView().getVisibility());
        assertEquals("保存", bar.getRightTextView().getText().toString());
        bar.getRightTextView().performClick();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void searchViewSendsTheQueryWithoutSpacesOnEnter() {
        SearchView searchView = new SearchView(activity);
        String[] query = {null};
        searchView.setOnSearchListener(q -> query[0] = q);

        // The query has an inner and a trailing space; the listener must get it with every space
        // removed, "西红柿".
        searchView.setText("西 红柿 ");
        // An Enter key-up sent straight to the inner EditText is what must trigger the search.
        searchView.getEditText().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        assertEquals("西红柿", query[0]);
    }

    @Test
    public void clearEditTextEmptiesOnItsClearIcon() {
        ClearEditText edit = place(new ClearEditText(activity), 400, ViewGroup.LayoutParams.WRAP_CONTENT);
        edit.requestFocus();
        edit.setText("土豆");
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right icon,
        // which must exist while there is text.
        assertNotNull(edit.getCompoundDrawables()[2]);

        // DOWN then UP at the icon form a tap. The text must become empty, and the icon must then
        // disappear.
        touch(edit, MotionEvent.ACTION_DOWN, iconX(edit));
        touch(edit, MotionEvent.ACTION_UP, iconX(edit));

        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }

    @Test
    public void passwordShowsOnlyWhileTheEyeIsHeld() {
        PasswordEditText edit = place(new PasswordEditText(activity), 400, ViewGroup.LayoutParams.WRAP_CONTENT);
        edit.requestFocus();
        edit.setText("secret");

        // The text must be plain while the press is held and masked again after UP.
        touch(edit, MotionEvent.ACTION_DOWN, iconX(edit));
        assertTrue(edit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        touch(edit, MotionEvent.ACTION_UP, iconX(edit));
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void voiceEditTextReportsATapOnItsVoiceIcon() {
        VoiceEditText edit = place(new VoiceEditText(activity), 400, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText[] tapped = {null};
        edit.setOnVoiceClickListener(new OnVoiceClickListener() {
            @Override
            public void onVoiceClick(EditText editText) {
                // The listener must receive the VoiceEditText itself as the tapped field.
                tapped[0] = editText;
            }

            @Override
            public void onVoiceResult(String result) {
            }
        });

        touch(edit, MotionEvent.ACTION_DOWN, iconX(edit));
        touch(edit, MotionEvent.ACTION_UP, iconX(edit));

        assertSame(edit, tapped[0]);
    }

    @Test
    public void numTipImageViewDrawsABadgeOnlyForANumber() {
        NumTipImageView view = place(new NumTipImageView(activity), 100, 100);
        // 97 is three pixels inside the right edge of the 100-pixel view, within a badge at the
        // top-right corner.
        int inBadge = 100 - 3;
        // The badge is 16dp high at the top right corner.
        int badgeMiddle = (int) (16 * view.getResources().getDisplayMetrics().density / 2);

        // The same view is drawn before and after setTipNum(7). At density 2, badgeMiddle is 16,
        // and pixel (97, 16) must turn red only once a number is set.
        Bitmap empty = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(empty));
        view.setTipNum(7);
        Bitmap badged = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(badged));

        assertNotEquals(Color.RED, empty.getPixel(inBadge, badgeMiddle));
        assertEquals(Color.RED, badged.getPixel(inBadge, badgeMiddle));
    }

    @Test
    public void voiceViewRippleGrowsWithTheVolume() {
        VoiceView voiceView = new VoiceView(activity);
        // A 40-by-40 child inside VoiceView. place then makes the view 200 by 200, so its centre
        // is (100, 100) and x = 180 lies 80 pixels right of it.
        voiceView.addView(new ImageView(activity), new ViewGroup.LayoutParams(40, 40));
        place(voiceView, 200, 200);
        // Between the resting ripple (radius 44) and the largest one (radius 100).
        int x = 100 + 80;
        // parseColor gives an opaque colour, and the exact comparison below requires the ripple
        // pixel to be exactly that colour.
        int rippleColor = Color.parseColor("#d7e3fc");

        Bitmap quiet = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        voiceView.draw(new Canvas(quiet));
        // After setVolume(16), 40 frames are drawn so the ripple can grow over successive draws;
        // only the last frame is checked.
        voiceView.setVolume(16);
        Bitmap loud = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 40; frame++) {
            // Clearing the bitmap before each draw keeps earlier frames from showing in the last
            // one.
            loud.eraseColor(Color.TRANSPARENT);
            voiceView.draw(new Canvas(loud));
        }

        assertNotEquals(rippleColor, quiet.getPixel(x, 100));
        assertEquals(rippleColor, loud.getPixel(x, 100));
    }

    @Test
    public void animBarPutsItsBarInTheChosenHalf() {
        AnimBar animBar = new AnimBar(activity);
        View bar = new View(activity);
        animBar.addView(bar, new LinearLayout.LayoutParams(10, 4));
        // setPosition(1) is called before layout. In a 200-pixel AnimBar the second half starts at
        // 100, and the bar must take half the width, 100, despite the 10 its params ask for.
        animBar.setPosition(1);

        place(animBar, 200, 4);

        assertEquals(100, bar.getWidth());
        assertEquals(100f, bar.getX(), 0f);
        // The offset sets the bar's x directly, so it lands at 30 rather than at 100 + 30.
        animBar.setOffsetX(30f);
        assertEquals(30f, bar.getX(), 0f);
    }
}
