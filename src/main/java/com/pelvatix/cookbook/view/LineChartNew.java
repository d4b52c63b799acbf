/*
 * A line chart that draws through a customized LineChartRenderer and resolves touch conflicts with
 * scrolling parents. init installs the renderer, which paints cubic lines with a vertical gradient
 * when a data set has one. onTouchEvent claims the gesture on down and hands it to the parent once
 * a move proves mostly vertical. Detaching from the window releases the renderer's bitmap.
 */
package com.pelvatix.cookbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.renderer.LineChartRenderer;

public class LineChartNew extends BarLineChartBase<LineData> implements LineDataProvider
{

  public LineChartNew(Context context) {
    super(context);
  }

  public LineChartNew(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LineChartNew(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void init() {
    super.init();

    // Replacing mRenderer after super.init() makes this renderer the one used for drawing.
    mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler) {

      @Override
      protected void drawCubicBezier(ILineDataSet dataSet) {
        if (dataSet.getGradientColor() != null) {
          GradientColor gradientColor = dataSet.getGradientColor();
          // The gradient spans the full chart height from top to bottom, clamped beyond both ends.
          mRenderPaint.setShader(new LinearGradient(0, 0, 0, mChart.getHeight(),
              gradientColor.getStartColor(), gradientColor.getEndColor(), Shader.TileMode.CLAMP));
        }

        super.drawCubicBezier(dataSet);
        // Clearing the shader afterwards keeps the gradient off later data sets and off anything
        // else drawn with the same paint.
        mRenderPaint.setShader(null);
      }

      @Override
      protected void drawCircles(Canvas c) {
        super.drawCircles(c);
      }

    };
  }

  @Override
  public LineData getLineData() {
    return mData;
  }

  @Override
  protected void onDetachedFromWindow() {
    if (mRenderer != null && mRenderer instanceof LineChartRenderer) {
      ((LineChartRenderer)mRenderer).releaseBitmap();
    }
    super.onDetachedFromWindow();
  }

  ///////////////////////////////////////////////////////////////////////////
  // 处理滑动冲突
  ///////////////////////////////////////////////////////////////////////////

  private int downX;
  private int downY;

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Raw screen coordinates keep down and move positions comparable even if the chart itself
    // shifts.
    int x = (int) event.getRawX();
    int y = (int) event.getRawY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = x;
        downY = y;
        // On down the parent is barred from intercepting, so the chart keeps the gesture until a
        // move shows its direction.
        getParent().requestDisallowInterceptTouchEvent(true);
        break;
      case MotionEvent.ACTION_MOVE:
        updateParentIntercept(x, y);
        break;
    }
    return super.onTouchEvent(event);
  }

  private void updateParentIntercept(int x, int y) {
    int disX = x - downX;
    int disY = y - downY;

    // A move of 5 px across and 20 px down gives the parent the gesture to scroll; 20 across and 5
    // down, or an equal split, keeps it in the chart.
    if (Math.abs(disX) < Math.abs(disY)) {
      // 拦截纵向事件, 在y方向上
      // 上下滑动，父View获得事件
      getParent().requestDisallowInterceptTouchEvent(false);
    } else {
      // 不允许拦截事件, 水平, 自己处理
      getParent().requestDisallowInterceptTouchEvent(true);
    }
  }
}
