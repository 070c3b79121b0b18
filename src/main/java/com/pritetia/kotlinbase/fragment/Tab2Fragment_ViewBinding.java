/*
 * Wires five views to Tab2Fragment's click handlers: edit_sensor, history, real_watch, video and
 * write_data call editSensor, history, realWatch, video and writeData. Nothing is written into
 * fragment fields; each view is kept here only so unbind can detach its listener.
 */
package com.pritetia.kotlinbase.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weilan.watermap.R;

public final class Tab2Fragment_ViewBinding implements Unbinder {
  public Tab2Fragment target;

  public View editSensor;

  public View history;

  public View realWatch;

  public View video;

  public View writeData;

  public Tab2Fragment_ViewBinding(final Tab2Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so all five ids must exist, and the
    // quoted text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.edit_sensor, "method 'editSensor'");
    editSensor = view;
    // Each handler goes through a debouncing listener, so a quick double tap calls it only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editSensor();
      }
    });
    view = Utils.findRequiredView(source, R.id.history, "method 'history'");
    history = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.history();
      }
    });
    view = Utils.findRequiredView(source, R.id.real_watch, "method 'realWatch'");
    realWatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realWatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "method 'video'");
    video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video();
      }
    });
    view = Utils.findRequiredView(source, R.id.write_data, "method 'writeData'");
    writeData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeData();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null a second unbind throws. The views are then detached in the same order
    // they were bound.
    target = null;

    editSensor.setOnClickListener(null);
    editSensor = null;
    history.setOnClickListener(null);
    history = null;
    realWatch.setOnClickListener(null);
    realWatch = null;
    video.setOnClickListener(null);
    video = null;
    writeData.setOnClickListener(null);
    writeData = null;
  }
}
