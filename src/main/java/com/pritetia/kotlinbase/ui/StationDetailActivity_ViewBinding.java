/*
 * Attaches the start_data and end_data views of StationDetailActivity to spiStartDate() and
 * spiEndDate(). Each click goes through a debouncing listener, so a quick repeat click is dropped
 * rather than running the handler twice. unbind() clears both views in the order they were bound.
 */
package com.pritetia.kotlinbase.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritetia.kotlinbase.app.BaseActivity_ViewBinding;
import com.weilan.watermap.R;

public final class StationDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  public StationDetailActivity target;

  public View startData;

  public View endData;

  public StationDetailActivity_ViewBinding(StationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StationDetailActivity_ViewBinding(final StationDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The single view local is reused for each lookup, so the field assignment right after each
    // call is what keeps a reference that unbind() can reach later.
    view = Utils.findRequiredView(source, R.id.start_data, "method 'spiStartDate'");
    startData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spiStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.end_data, "method 'spiEndDate'");
    endData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spiEndDate();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() fails here instead of calling setOnClickListener on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    startData.setOnClickListener(null);
    startData = null;
    endData.setOnClickListener(null);
    endData = null;

    super.unbind();
  }
}
