/*
 * Binds two clickable views of SensorDetailActivity: moreText goes to edit() and btn_ok goes to
 * save(). The constructor looks them up in that order. unbind() clears both listeners and
 * references before the base class unbinds its own.
 */
package com.pritetia.kotlinbase.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritetia.kotlinbase.app.BaseActivity_ViewBinding;
import com.weilan.watermap.R;

public final class SensorDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SensorDetailActivity target;

  public View moreText;

  public View btnOk;

  public SensorDetailActivity_ViewBinding(SensorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SensorDetailActivity_ViewBinding(final SensorDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, using the given description, if the id is absent from source; a
    // missing moreText therefore stops the constructor before btn_ok is looked up or any second
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.moreText, "method 'edit'");
    moreText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'save'");
    btnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    moreText.setOnClickListener(null);
    moreText = null;
    btnOk.setOnClickListener(null);
    btnOk = null;

    super.unbind();
  }
}
