/*
 * A text view that always renders with FontUtils' heavy font. setTypeface discards whatever
 * typeface it is given, null included, and applies that font instead, so any typeface passed in is
 * replaced.
 */
package com.pelvatix.cookbook.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.pelvatix.cookbook.util.FontUtils;

public class NumTextViewNew extends AppCompatTextView {
  public NumTextViewNew(Context context) {
    super(context);
  }

  public NumTextViewNew(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public NumTextViewNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setTypeface(@Nullable Typeface tf) {
    super.setTypeface(FontUtils.getHeavyFont());
  }
}
