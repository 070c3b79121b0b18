/*
 * Binds WriteDataActivity by storing the power_spinner view directly into the activity's field and
 * attaching debounced click handlers for container(), confirm(), spiLake(), spiDate() and
 * resumeData(). Unlike the click-only bindings, unbind() must also clear the field it wrote into
 * the activity. That is why it keeps a local copy of the target. Lookups happen in the order
 * written, and a missing id stops the constructor at that point.
 */
package com.pritetia.kotlinbase.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.pritetia.kotlinbase.app.BaseActivity_ViewBinding;
import com.weilan.watermap.R;

public final class WriteDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  public WriteDataActivity target;

  public View btnAddView;

  public View btnConfirm;

  public View spiLake;

  public View spiDate;

  public View btnResume;

  public WriteDataActivity_ViewBinding(WriteDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WriteDataActivity_ViewBinding(final WriteDataActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType also casts the found view to PowerSpinnerView and throws if the view
    // at power_spinner is of another type. The activity's field cannot be private, since this
    // class assigns it directly.
    target.power_spinner = Utils.findRequiredViewAsType(source, R.id.power_spinner, "field 'power_spinner'", PowerSpinnerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_view, "method 'container'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.container();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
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
    view = Utils.findRequiredView(source, R.id.spi_date, "method 'spiDate'");
    spiDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spiDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resume, "method 'resumeData'");
    btnResume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resumeData();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the method still reach the activity after this.target is nulled, so that
    // power_spinner can be cleared.
    WriteDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.power_spinner = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
    spiLake.setOnClickListener(null);
    spiLake = null;
    spiDate.setOnClickListener(null);
    spiDate = null;
    btnResume.setOnClickListener(null);
    btnResume = null;

    super.unbind();
  }
}
