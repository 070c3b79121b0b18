/*
 * Binds WriteDataDetailActivity in two ways. The LinearLayout at ll_write_data_container is
 * written into the activity's ll_container_water_temp field. The btn_saveLocal and btn_upload
 * views forward debounced clicks to saveLocal() and upload(). unbind() clears the field and both
 * listeners.
 */
package com.pritetia.kotlinbase.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritetia.kotlinbase.app.BaseActivity_ViewBinding;
import com.weilan.watermap.R;

public final class WriteDataDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  public WriteDataDetailActivity target;

  public View btnSaveLocal;

  public View btnUpload;

  public WriteDataDetailActivity_ViewBinding(WriteDataDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WriteDataDetailActivity_ViewBinding(final WriteDataDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The field name and the layout id differ, so the id passed here decides which view is used,
    // not the field name. The cast to LinearLayout throws if the layout declares another type at
    // that id.
    target.ll_container_water_temp = Utils.findRequiredViewAsType(source, R.id.ll_write_data_container, "field 'll_container_water_temp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_saveLocal, "method 'saveLocal'");
    btnSaveLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveLocal();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'upload'");
    btnUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
  }

  @Override
  public void unbind() {
    WriteDataDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared through the local copy, because this.target is already null at this point.
    target.ll_container_water_temp = null;

    btnSaveLocal.setOnClickListener(null);
    btnSaveLocal = null;
    btnUpload.setOnClickListener(null);
    btnUpload = null;

    super.unbind();
  }
}
