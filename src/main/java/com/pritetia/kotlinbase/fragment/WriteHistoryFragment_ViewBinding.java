/*
 * Binds the ids spi_end_date, spi_start_date and spi_lake to WriteHistoryFragment's handlers of
 * the same names. Each view is kept so unbind can remove its listener.
 */
package com.pritetia.kotlinbase.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weilan.watermap.R;

public final class WriteHistoryFragment_ViewBinding implements Unbinder {
  public WriteHistoryFragment target;

  public View spiEndDate;

  public View spiStartDate;

  public View spiLake;

  public WriteHistoryFragment_ViewBinding(final WriteHistoryFragment target, View source) {
    this.target = target;

    View view;
    // A layout without any of these ids fails the bind with an exception naming the handler from
    // the quoted text.
    view = Utils.findRequiredView(source, R.id.spi_end_date, "method 'spiEndDate'");
    spiEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spiEndDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_start_date, "method 'spiStartDate'");
    spiStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spiStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.spi_lake, "method 'spiLake'");
    spiLake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spiLake();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a repeat unbind throws. The listeners below still hold the fragment until each
    // is set to null.
    target = null;

    spiEndDate.setOnClickListener(null);
    spiEndDate = null;
    spiStartDate.setOnClickListener(null);
    spiStartDate = null;
    spiLake.setOnClickListener(null);
    spiLake = null;
  }
}
