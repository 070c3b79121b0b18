/*
 * Fills the activity's public fields directly and keeps back itself, so unbind can later detach
 * its click listener and null every field.
 */
package com.pritetia.kotlinbase.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weilan.watermap.R;

/**
 * Binds the title bar (title, back, ib_more, moreText). Every view is optional, so a layout without
 * a title bar leaves the fields null; back finishes the activity.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  public BaseActivity target;

  public View back;

  public BaseActivity_ViewBinding(BaseActivity target) {
    // With no explicit source view, the whole window's decor view is searched, so ids anywhere in
    // the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ib_more = Utils.findOptionalViewAsType(source, R.id.ib_more, "field 'ib_more'", ImageView.class);
    target.moreText = Utils.findOptionalViewAsType(source, R.id.moreText, "field 'moreText'", TextView.class);
    // back is looked up as a plain View, so a view of any type with this id works.
    view = source.findViewById(R.id.back);
    target.back = view;
    if (view != null) {
      back = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.finish();
        }
      });
    }
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.ib_more = null;
    target.moreText = null;

    if (back != null) {
      back.setOnClickListener(null);
      back = null;
    }
  }
}
