/*
 * Shows a swipeable intro of full-screen images and, only on the last page, reveals a text button
 * that records the intro as seen and routes onward. onCreate builds one ImageView per drawable,
 * hands the array to a static PagerAdapter and registers itself for page changes. onPageSelected
 * compares the page index with the image count to toggle the button, and its click runs enterApp.
 * enterApp writes the preference flag before navigating, then finishes the guide so Back does not
 * return to it.
 */
package com.pelvatix.cookbook.app.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvinia.base.config.UserConfig;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.util.RouterUtils;
import com.pelvatix.cookbook.R;
import com.pelvatix.supplychain.util_android.GlobalPreference;

@Route(path = "/app/guide")
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.view_pager_guide)
    ViewPager   mViewPagerGuide;
    @BindView(R.id.txt_inter) TextView    mTxtInter;
    /**
     * Drawable ids in page order; the array length fixes both the page count and which index
     * counts as the last page.
     */
    private              int[]         guideImages;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initTranslucentStatusBar();
        ButterKnife.bind(this);
        guideImages = new int[]{R.drawable.bg_guide_one, R.drawable.bg_guide_two, R.drawable.bg_guide_three};
        ImageView[] views = new ImageView[guideImages.length];
        for (int i = 0; i < views.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(guideImages[i]);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            views[i] = imageView;
        }
        mViewPagerGuide.setAdapter(new ViewPagerAdapter(views));
        mViewPagerGuide.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // With three images only index 2 shows the entry text; swiping back to index 0 or 1 hides
        // it again, so the click listener can only fire on the last page.
        if (arg0 == guideImages.length - 1) {
            mTxtInter.setVisibility(View.VISIBLE);
            mTxtInter.setOnClickListener(this::enterApp);
        } else {
            mTxtInter.setVisibility(View.GONE);
        }
    }

    /**
     * 记录引导已完成，未登录时跳转到登录页，否则跳转到首页
     */
    private void enterApp(View view) {
        GlobalPreference.putValue("init_key", true);
        // An empty or missing access token means no signed-in session, so the login route is used
        // instead of the home route.
        if (TextUtils.isEmpty(UserConfig.INSTANCE.accessToken())) {
            RouterUtils.goToLogin();
        } else {
            RouterUtils.goToActivity("/app/home");
        }
        finish();
    }

    static class ViewPagerAdapter extends PagerAdapter {

        ImageView[] views;

        /**
         * Holds the caller's array as is; getCount and instantiateItem read it directly, and a
         * null array yields zero pages.
         */
        ViewPagerAdapter(ImageView[] view) {
            views = view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return views == null ? 0 : views.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                // destroyItem leaves views attached, so when the pager asks for a page again,
                // addView throws because the view already has a parent; the exception is ignored
                // and the same attached view is returned.
                container.addView(views[position]);
            } catch (Exception ignored) {
            }

            return views[position];
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the ImageViews themselves, so an identity check matches the object
            // returned by instantiateItem.
            return arg0 == arg1;
        }

    }

}
