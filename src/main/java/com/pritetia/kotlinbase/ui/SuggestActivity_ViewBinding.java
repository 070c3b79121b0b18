/*
 * Binds seven clickable views to SuggestActivity. rl_pic_select goes to picSelect(), the three ib_
 * views go to delIb1() through delIb3(), and the three iv_ views go to iv1View() through
 * iv3View(). A missing id aborts the constructor at that view, before any later listener is set.
 * unbind() releases all seven in the order they were bound and then defers to the base class.
 */
package com.pritetia.kotlinbase.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritetia.kotlinbase.app.BaseActivity_ViewBinding;
import com.weilan.watermap.R;

public final class SuggestActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SuggestActivity target;

  /**
   * Each bound view is kept in a field only so that unbind() can find it again and detach its
   * listener.
   */
  public View rlPicSelect;

  public View ib1;

  public View ib2;

  public View ib3;

  public View iv1;

  public View iv2;

  public View iv3;

  public SuggestActivity_ViewBinding(SuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_pic_select, "method 'picSelect'");
    rlPicSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picSelect();
      }
    });
    // Numbered views pair up by suffix, so ib_1 goes with delIb1() and iv_1 with iv1View();
    // renaming a layout id or a handler means changing both the lookup and the call in that block.
    view = Utils.findRequiredView(source, R.id.ib_1, "method 'delIb1'");
    ib1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delIb1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_2, "method 'delIb2'");
    ib2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delIb2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_3, "method 'delIb3'");
    ib3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delIb3();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_1, "method 'iv1View'");
    iv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv1View();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "method 'iv2View'");
    iv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv2View();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "method 'iv3View'");
    iv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv3View();
      }
    });
  }

  @Override
  public void unbind() {
    // The target check comes before any field access, so a repeated unbind() throws
    // IllegalStateException rather than a NullPointerException on rlPicSelect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rlPicSelect.setOnClickListener(null);
    rlPicSelect = null;
    ib1.setOnClickListener(null);
    ib1 = null;
    ib2.setOnClickListener(null);
    ib2 = null;
    ib3.setOnClickListener(null);
    ib3 = null;
    iv1.setOnClickListener(null);
    iv1 = null;
    iv2.setOnClickListener(null);
    iv2 = null;
    iv3.setOnClickListener(null);
    iv3 = null;

    super.unbind();
  }
}
