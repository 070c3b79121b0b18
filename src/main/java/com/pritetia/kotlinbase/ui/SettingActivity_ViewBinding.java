/*
 * Routes clicks on the btn_select view to SettingActivity.btnSelect() and removes that route in
 * unbind(), leaving any shared bindings to the base class.
 */
package com.pritetia.kotlinbase.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritetia.kotlinbase.app.BaseActivity_ViewBinding;
import com.weilan.watermap.R;

public final class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SettingActivity target;

  public View btnSelect;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The base constructor runs first, so shared bindings exist before this subclass adds its own;
    // unbind() reverses the order by clearing the subclass listener before calling super.unbind().
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_select, "method 'btnSelect'");
    btnSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelect();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnSelect.setOnClickListener(null);
    btnSelect = null;

    super.unbind();
  }
}
