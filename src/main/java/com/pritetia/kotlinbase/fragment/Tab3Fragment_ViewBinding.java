/*
 * Wires five rows to Tab3Fragment's click handlers: privacy, message, settings, help and logout
 * each call the fragment method of the same name. No view goes into a fragment field; the views
 * are kept only so unbind can remove their listeners.
 */
package com.pritetia.kotlinbase.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weilan.watermap.R;

public final class Tab3Fragment_ViewBinding implements Unbinder {
  public Tab3Fragment target;

  public View privacy;

  public View message;

  public View settings;

  public View help;

  public View logout;

  public Tab3Fragment_ViewBinding(final Tab3Fragment target, View source) {
    this.target = target;

    View view;
    // Each required view throws at bind time if its id is absent, so the layout must hold all
    // five.
    view = Utils.findRequiredView(source, R.id.privacy, "method 'privacy'");
    privacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "method 'message'");
    message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "method 'settings'");
    settings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settings();
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'help'");
    help = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    logout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the fragment itself, so this handler stays reachable until unbind
        // clears the listener.
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing every listener, not just target, is what cuts the views' link to the fragment.
    privacy.setOnClickListener(null);
    privacy = null;
    message.setOnClickListener(null);
    message = null;
    settings.setOnClickListener(null);
    settings = null;
    help.setOnClickListener(null);
    help = null;
    logout.setOnClickListener(null);
    logout = null;
  }
}
