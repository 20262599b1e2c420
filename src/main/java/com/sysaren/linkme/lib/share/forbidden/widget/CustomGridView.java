/*
 * A GridView that measures to the full height of its content rather than scrolling, so all rows
 * show when it sits inside a scrolling parent.
 */
package com.sysaren.linkme.lib.share.forbidden.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomGridView extends GridView {

  public CustomGridView(Context context) {
    this(context, null);
  }

  public CustomGridView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }


  public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }


  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The shift keeps the size inside the bits a MeasureSpec reserves for size, because the top
    // two bits hold the mode.
    super.onMeasure(widthMeasureSpec,
        MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
  }
}
