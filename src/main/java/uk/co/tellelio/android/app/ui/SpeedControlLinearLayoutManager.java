/*
 * Keeps LinearLayoutManager's layout but gives smoothScrollToPosition an adjustable speed. Each
 * call builds a LinearSmoothScroller whose time per pixel is the default multiplied by warpFactor.
 * Direction is taken from the layout manager's own scroll vector.
 */
package uk.co.tellelio.android.app.ui;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class SpeedControlLinearLayoutManager extends LinearLayoutManager
{
  /**
   * Multiplier on milliseconds per pixel, so larger values scroll slower. The default of 10 makes
   * smooth scrolls ten times slower than stock, and 0.5 would make them twice as fast.
   */
  private float warpFactor = 10;

  public SpeedControlLinearLayoutManager(Context context)
  {
    super(context);
  }

  public SpeedControlLinearLayoutManager(Context context, int orientation, boolean reverseLayout)
  {
    super(context, orientation, reverseLayout);
  }

  public SpeedControlLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public void setSpeed(float warpFactor)
  {
    this.warpFactor = warpFactor;
  }

  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position)
  {
    LinearSmoothScroller linearSmoothScroller =
        new LinearSmoothScroller(recyclerView.getContext())
        {
          @Override
          protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics)
          {
            // calculateSpeedPerPixel returns the time needed to scroll one pixel, so multiplying
            // it stretches or shortens the whole animation.
            return super.calculateSpeedPerPixel(displayMetrics) * warpFactor;
          }

          @Override
          public PointF computeScrollVectorForPosition(int targetPosition)
          {
            // Delegates to the outer manager so that the scroller heads in the direction that
            // matches this layout's orientation and reverse setting.
            return SpeedControlLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
          }
        };

    linearSmoothScroller.setTargetPosition(position);
    startSmoothScroll(linearSmoothScroller);
  }
}
