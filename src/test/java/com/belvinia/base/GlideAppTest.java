package com.belvinia.base;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.belvinia.base.ui.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pictures load through the app's GlideApp, which shows the placeholder while a picture loads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlideAppTest {

    @Test
    public void placeholderShowsWhileThePictureLoads() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ImageView logo = new ImageView(activity);

        GlideApp.with(activity)
                .load("brand/logo.png")
                .placeholder(R.drawable.base_ic_eye)
                .error(R.drawable.base_ic_eye)
                .circleCrop()
                .into(logo);

        assertTrue(logo.getDrawable() instanceof GradientDrawable);
    }
}
