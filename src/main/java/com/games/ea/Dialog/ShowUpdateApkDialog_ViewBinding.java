/*
 * Binds the commit view in ShowUpdateApkDialog's layout to its OnClick handler. The constructor
 * finds the view in source, keeps a reference to it, and sends its clicks to target.OnClick.
 * unbind removes the listener and drops both references, so calling it twice throws.
 */
package com.games.ea.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.games.ea.R;

public class ShowUpdateApkDialog_ViewBinding implements Unbinder {
  private ShowUpdateApkDialog target;

  private View view2131297256;

  @UiThread
  public ShowUpdateApkDialog_ViewBinding(ShowUpdateApkDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails at bind time
    // rather than on click.
    view = Utils.findRequiredView(source, R.id.versionchecklib_version_dialog_commit, "method 'OnClick'");
    view2131297256 = view;
    // The debouncing listener ignores a burst of rapid repeated clicks, so OnClick does not run
    // several times for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag; once it is null, every later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297256.setOnClickListener(null);
    view2131297256 = null;
  }
}
