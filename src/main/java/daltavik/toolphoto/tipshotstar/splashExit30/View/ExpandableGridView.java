/*
 * A GridView that, once expanded, measures itself to the full height of its content instead of the
 * height its parent offers.
 */
package daltavik.toolphoto.tipshotstar.splashExit30.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ExpandableGridView extends GridView
{
  public boolean expanded = false;

  public ExpandableGridView(Context context)
  {
    super(context);
  }

  public ExpandableGridView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }

  public ExpandableGridView(Context context, AttributeSet attributeSet, int defStyleAttr)
  {
    super(context, attributeSet, defStyleAttr);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    if (this.expanded)
    {
      // measure with an unbounded height so every row is laid out
      super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
      // MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two bits store
      // the mode; copying the measured height into the layout params keeps that height on later
      // layout passes.
      getLayoutParams().height = getMeasuredHeight();
      return;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setExpanded(boolean expanded)
  {
    // Takes effect on the next measure pass.
    this.expanded = expanded;
  }
}
