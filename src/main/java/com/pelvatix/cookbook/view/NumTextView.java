/*
 * A text view that always renders with FontUtils' roman font. setTypeface discards whatever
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

public class NumTextView extends AppCompatTextView {
  public NumTextView(Context context) {
    super(context);
  }

  public NumTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public NumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setTypeface(@Nullable Typeface tf) {
    super.setTypeface(FontUtils.getRomanFont());
  }
}
