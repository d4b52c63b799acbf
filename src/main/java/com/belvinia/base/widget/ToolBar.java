/*
 * Composite app bar that inflates a fixed layout into an AppBarLayout with a left icon, a title or
 * search box, a right text button, a right icon with a number tip, and a loading indicator. The
 * two-argument constructor reads the XML attributes into fields first, and initView then uses
 * those fields to find each child and set its starting visibility and content. After that, the
 * public setters act on the child views directly, and most of them also force their target child
 * visible. bindScrollView ties the bar's elevation to a NestedScrollView's scroll offset.
 */
package com.belvinia.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvinia.base.R;
import com.belvinia.base.voice.OnVoiceClickListener;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ToolBar extends AppBarLayout {

    /**
     * Read once from XML in the constructor; later setters change the child views directly and
     * never update these fields.
     */
    private CharSequence mTitle;
    private CharSequence mTextRight;
    /**
     * A resource id of 0 means the attribute was not given, and initView then hides the matching
     * image.
     */
    private int mSrcLeft;
    private int mSrcRight;
    private boolean mShowSearch;
    private boolean mLightMode;

    private ImageView mImgToolbarLeft;
    private TextView mTxtToolbarTitle;
    private SearchView mToolbarSearch;
    private TextView mTxtToolbarRight;
    private NumTipImageView mImgToolbarRight;
    private ImageView mImgToolbarLoading;
    // toolbar的海拔高度
    private float mElevation;

    /**
     * 构造函数
     *
     * @param context The {@link Context} the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public ToolBar(Context context) {
        // With null attrs every attribute takes its default: no title, no text or icons, search
        // hidden, light mode on.
        this(context, null);
    }

    /**
     * @param context The {@link Context} the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes must be read before inflation, because initView decides visibility from
        // these fields.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ToolBar);
        mTitle = ta.getString(R.styleable.ToolBar_title);
        mTextRight = ta.getString(R.styleable.ToolBar_textRight);
        mSrcLeft = ta.getResourceId(R.styleable.ToolBar_srcLeft, 0);
        mSrcRight = ta.getResourceId(R.styleable.ToolBar_srcRight, 0);
        mShowSearch = ta.getBoolean(R.styleable.ToolBar_showSearch, false);
        // 高亮模式
        mLightMode = ta.getBoolean(R.styleable.ToolBar_lightMode, true);
        ta.recycle();
        // Inflating with this as root attaches the layout's children to this bar, so the returned
        // view is searched for them.
        View view = inflate(context, R.layout.base_view_toolbar, this);
        initView(view);
    }

    /**
     * 初始化View
     */
    private void initView(View view) {
        mImgToolbarLeft = view.findViewById(R.id.img_toolbar_left);
        mToolbarSearch = view.findViewById(R.id.toolbar_search);
        mTxtToolbarRight = view.findViewById(R.id.txt_toolbar_right);
        mImgToolbarRight = view.findViewById(R.id.img_toolbar_right);
        mTxtToolbarTitle = view.findViewById(R.id.txt_toolbar_title);
        mImgToolbarLoading = view.findViewById(R.id.img_toolbar_loading);
        mImgToolbarLeft.setVisibility(mSrcLeft == 0 ? GONE : VISIBLE);
        if (mSrcLeft != 0) {
            mImgToolbarLeft.setImageResource(mSrcLeft);
        }
        // Right text stays hidden when the attribute is missing or empty.
        mTxtToolbarRight.setVisibility(TextUtils.isEmpty(mTextRight) ? GONE : VISIBLE);
        mTxtToolbarRight.setText(mTextRight);
        mImgToolbarRight.setVisibility(mSrcRight == 0 ? GONE : VISIBLE);
        if (mSrcRight != 0) {
            mImgToolbarRight.setImageResource(mSrcRight);
        }
        // Search box and title start out exclusive; later calls to setTitle or
        // setOnVoiceClickListener can show both.
        mToolbarSearch.setVisibility(mShowSearch ? VISIBLE : GONE);
        mTxtToolbarTitle.setVisibility(mShowSearch ? GONE : VISIBLE);
        mTxtToolbarTitle.setText(mTitle);
        // Light mode gives dark grey title text; otherwise the title is white.
        mTxtToolbarTitle.setTextColor(mLightMode ? Color.parseColor("#29292a") : Color.WHITE);
        // Maximum elevation, 3dp in pixels, reached by bindScrollView once the content has
        // scrolled far enough.
        mElevation = AutoSizeUtils.dp2px(getContext(), 3.0f);
    }

    private void showAnim() {
        // The loading image's background must be an AnimationDrawable from the layout, or this
        // cast throws ClassCastException.
        AnimationDrawable drawable = (AnimationDrawable) mImgToolbarLoading.getBackground();
        drawable.start();
    }

    /**
     * 监听滚动更改高度
     *
     * @param scrollView scrollView
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void bindScrollView(NestedScrollView scrollView) {
        // Replaces the scroll view's scroll listener. The elevation is 0 below 8px of scroll, full
        // above 32px, and scrollY/32 of full in between, so scrollY 16 gives half of mElevation
        // and scrollY 8 gives a quarter.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY)
                -> this.setElevation(scrollY > 32 ? this.mElevation : scrollY < 8 ? 0 : scrollY * this.mElevation / 32));
    }

    public NumTipImageView getRightImageView() {
        return mImgToolbarRight;
    }

    public TextView getRightTextView() {
        return mTxtToolbarRight;
    }

    /**
     * 获取SearchView
     *
     * @return SearchView
     */
    public SearchView getSearchView() {
        return mToolbarSearch;
    }

    /**
     * 隐藏加载中
     */
    public void hideLoading() {
        // Only hides the view; the animation started by showLoading is not stopped here.
        mImgToolbarLoading.setVisibility(GONE);
    }

    /**
     * 设置左按钮图标
     *
     * @param resId resId
     */
    @SuppressLint("ResourceType")
    public void setLeftImageResource(@IdRes int resId) {
        // Shows the left icon even when no srcLeft attribute hid it at construction.
        mImgToolbarLeft.setVisibility(VISIBLE);
        mImgToolbarLeft.setImageResource(resId);
    }

    public void setOnLeftImgClickListener(OnClickListener onLeftImgClickListener) {
        mImgToolbarLeft.setVisibility(VISIBLE);
        mImgToolbarLeft.setOnClickListener(onLeftImgClickListener);
    }

    public void setOnRightImgClickListener(OnClickListener onRightImgClickListener) {
        mImgToolbarRight.setVisibility(VISIBLE);
        mImgToolbarRight.setOnClickListener(onRightImgClickListener);
    }

    public void setOnRightTxtClickListener(OnClickListener onRightTxtClickListener) {
        mTxtToolbarRight.setVisibility(VISIBLE);
        mTxtToolbarRight.setOnClickListener(onRightTxtClickListener);
    }

    public void setOnSearchListener(SearchView.OnSearchListener onSearchListener) {
        // Visibility is left alone, so the search box stays hidden unless showSearch was set or a
        // voice listener was added.
        mToolbarSearch.setOnSearchListener(onSearchListener);
    }

    public void setOnVoiceClickListener(OnVoiceClickListener onVoiceClickListener) {
        // Adding a voice listener also reveals the search box; the title keeps its current
        // visibility.
        mToolbarSearch.setVisibility(VISIBLE);
        mToolbarSearch.setOnVoiceClickListener(onVoiceClickListener);
    }

    /**
     * 设置右按钮图标
     *
     * @param drawable drawable
     */
    public void setRightDrawble(Drawable drawable) {
        mImgToolbarRight.setVisibility(VISIBLE);
        mImgToolbarRight.setImageDrawable(drawable);
    }

    /**
     * 设置右按钮图标
     *
     * @param resId resId
     */
    @SuppressLint("ResourceType")
    public void setRightImageResource(@IdRes int resId) {
        mImgToolbarRight.setVisibility(VISIBLE);
        mImgToolbarRight.setImageResource(resId);
    }

    /**
     * 设置右文字按钮
     *
     * @param text text
     */
    public void setRightText(CharSequence text) {
        mTxtToolbarRight.setVisibility(VISIBLE);
        mTxtToolbarRight.setText(text);
    }

    /**
     * 设置标题
     *
     * @param title title {@link CharSequence}
     */
    public void setTitle(CharSequence title) {
        // Forces the title visible even in search mode.
        mTxtToolbarTitle.setVisibility(VISIBLE);
        mTxtToolbarTitle.setText(title);
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        mImgToolbarLoading.setVisibility(VISIBLE);
        showAnim();
    }

}
