/*
 * A TextView that centers its text together with its left or right compound drawable, and forces
 * one font on every setTypeface call. onDraw shifts the canvas for a left icon, or narrows the
 * content area through right padding for a right icon, before the normal text drawing runs.
 */
package com.pelvatix.cookbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.pelvatix.cookbook.util.FontUtils;

/**
 * 左右两边的图片，和文字居中的控件
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable[] drawables = getCompoundDrawables();
        //画左边的图片
        Drawable drawableLeft = drawables[0];
        if (drawableLeft != null) {
            //获取文字的宽度
            float textWidth = getPaint().measureText(getText().toString());
            //获取左边的图片宽度
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawableLeft.getIntrinsicWidth();
            // Icon, padding and text form one block whose spare width is split evenly on both
            // sides: view 200, text 80, icon 20 and padding 4 give 104 and a shift of 48 pixels.
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }

        //画右边的图片
        Drawable drawableRight = drawables[2];
        if (drawableRight != null) {
            //获取文字的宽度
            float textWidth = getPaint().measureText(getText().toString());
            //获取右边的图片宽度
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawableRight.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;

            // The right padding is set so the content area is as wide as the text plus the icon.
            // Changing padding inside onDraw triggers another layout pass only when the value differs.
            int paddingRight = (int) (getWidth() - getPaddingLeft() - bodyWidth);
            if (paddingRight != getPaddingRight()) {
                setPadding(getPaddingLeft(), getPaddingTop(), paddingRight, getPaddingBottom());
            }
            canvas.translate(0, 0);
        }
        // Drawing happens after the translate, so the shift moves text and icon together.
        super.onDraw(canvas);
    }

    @Override
    public void setTypeface(@Nullable Typeface tf) {
        // The argument is ignored; every typeface passed in is replaced by
        // FontUtils.getRomanFont().
        tf = FontUtils.getRomanFont();
        super.setTypeface(tf);
    }
}
