/*
 * Connects WanFaActivity's annotated fields and its click handler to views in a layout, and undoes
 * that on unbind. The one-argument constructor searches the activity's window decor view. The
 * two-argument constructor looks up each required view by id and routes rl_go_back clicks to
 * onViewClicked through a debouncing listener. unbind clears the fields and the listener, and it
 * can succeed only once.
 */
package com.games.ea.Activity.Ecology;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.games.ea.CountdownTimer.CountdownView;
import com.games.ea.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class WanFaActivity_ViewBinding implements Unbinder {
  private WanFaActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View rlGoBackView;

  @UiThread
  public WanFaActivity_ViewBinding(WanFaActivity target) {
    // Searches the whole window, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WanFaActivity_ViewBinding(final WanFaActivity target, View source) {
    this.target = target;

    View view;
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.mCountdownView, "field 'mCountdownView'", CountdownView.class);
    target.llJishi = Utils.findRequiredViewAsType(source, R.id.ll_jishi, "field 'llJishi'", RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    // The description string names the handler method in ButterKnife's error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.rl_go_back, "method 'onViewClicked'");
    rlGoBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WanFaActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails fast.
    this.target = null;

    target.mCountdownView = null;
    target.llJishi = null;
    target.videoPlayer = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    rlGoBackView.setOnClickListener(null);
    rlGoBackView = null;
  }
}
