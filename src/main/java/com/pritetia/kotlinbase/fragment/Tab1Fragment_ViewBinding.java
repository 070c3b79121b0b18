/*
 * Binds Tab1Fragment's map view and keyword box straight into its fields and wires five image
 * buttons to handlers: iv_biaoji, iv_search, iv_zhandian, iv_hehuzhan and iv_type call bioaji,
 * search1, zhandian, lakeSelect and type. The buttons are kept here so unbind can detach their
 * listeners, while the two field views are nulled on the fragment.
 */
package com.pritetia.kotlinbase.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.weilan.watermap.R;

public final class Tab1Fragment_ViewBinding implements Unbinder {
  public Tab1Fragment target;

  public View ivBiaoji;

  public View ivSearch;

  public View ivZhandian;

  public View ivHehuzhan;

  public View ivType;

  public Tab1Fragment_ViewBinding(final Tab1Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a MapView, and the
    // quoted name appears in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.edt_keyWord = Utils.findRequiredViewAsType(source, R.id.edt_keyWord, "field 'edt_keyWord'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_biaoji, "method 'bioaji'");
    ivBiaoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bioaji();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search1'");
    ivSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only search1 receives the clicked view; the other handlers take no argument.
        target.search1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhandian, "method 'zhandian'");
    ivZhandian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhandian();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hehuzhan, "method 'lakeSelect'");
    ivHehuzhan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lakeSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_type, "method 'type'");
    ivType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before clearing, so the fragment's fields can still be nulled after target
    // is.
    Tab1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.edt_keyWord = null;

    // Listeners are removed so the buttons no longer call into the fragment after unbind.
    ivBiaoji.setOnClickListener(null);
    ivBiaoji = null;
    ivSearch.setOnClickListener(null);
    ivSearch = null;
    ivZhandian.setOnClickListener(null);
    ivZhandian = null;
    ivHehuzhan.setOnClickListener(null);
    ivHehuzhan = null;
    ivType.setOnClickListener(null);
    ivType = null;
  }
}
