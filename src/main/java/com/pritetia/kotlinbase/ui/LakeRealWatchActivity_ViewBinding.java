/*
 * Connects LakeRealWatchActivity to its btn_query view. The constructor finds that view and routes
 * its debounced clicks to query(). unbind() detaches the listener, then lets the base class
 * release its own bindings.
 */
package com.pritetia.kotlinbase.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritetia.kotlinbase.app.BaseActivity_ViewBinding;
import com.weilan.watermap.R;

public final class LakeRealWatchActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LakeRealWatchActivity target;

  public View btnQuery;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs, or the required lookup fails.
   */
  public LakeRealWatchActivity_ViewBinding(LakeRealWatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LakeRealWatchActivity_ViewBinding(final LakeRealWatchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'query'");
    btnQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.query();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnQuery.setOnClickListener(null);
    btnQuery = null;

    super.unbind();
  }
}
