/*
 * Wires the btn_login view to LoginActivity.login() through a debounced click listener and undoes
 * that wiring in unbind(), which may run only once because a second call throws.
 */
package com.pritetia.kotlinbase.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritetia.kotlinbase.app.BaseActivity_ViewBinding;
import com.weilan.watermap.R;

public final class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LoginActivity target;

  public View btnLogin;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    btnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listener holds the final target captured in the constructor, so clearing it
    // here removes the view's path back to the activity.
    btnLogin.setOnClickListener(null);
    btnLogin = null;

    super.unbind();
  }
}
