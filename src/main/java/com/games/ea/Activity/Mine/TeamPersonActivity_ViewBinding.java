/*
 * Connects TeamPersonActivity's views and its back-button click to the activity's fields, and
 * releases them again in unbind. The constructor finds each TextView by id with required lookups
 * and routes clicks on rl_go_back through a debouncing listener to onViewClicked. unbind clears
 * the target, every bound field and the listener. A second call to unbind throws.
 */
package com.games.ea.Activity.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.games.ea.R;

public class TeamPersonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it also serves as the "already cleared" flag.
   */
  private TeamPersonActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View rlGoBackView;

  @UiThread
  public TeamPersonActivity_ViewBinding(TeamPersonActivity target) {
    // Searches from the window's decor view, so setContentView must have run before the binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamPersonActivity_ViewBinding(final TeamPersonActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the id is missing or the view is not a
    // TextView.
    target.tvNiCheng = Utils.findRequiredViewAsType(source, R.id.tvNiCheng, "field 'tvNiCheng'", TextView.class);
    target.tvDaiLiLevel = Utils.findRequiredViewAsType(source, R.id.tvDaiLiLevel, "field 'tvDaiLiLevel'", TextView.class);
    target.tvJieDianLevel = Utils.findRequiredViewAsType(source, R.id.tvJieDianLevel, "field 'tvJieDianLevel'", TextView.class);
    target.tvNumberPersons = Utils.findRequiredViewAsType(source, R.id.tvNumberPersons, "field 'tvNumberPersons'", TextView.class);
    target.tvOneDai = Utils.findRequiredViewAsType(source, R.id.tvOneDai, "field 'tvOneDai'", TextView.class);
    target.tvTwoDai = Utils.findRequiredViewAsType(source, R.id.tvTwoDai, "field 'tvTwoDai'", TextView.class);
    target.tvThreeDai = Utils.findRequiredViewAsType(source, R.id.tvThreeDai, "field 'tvThreeDai'", TextView.class);
    target.tvZhiTui = Utils.findRequiredViewAsType(source, R.id.tvZhiTui, "field 'tvZhiTui'", TextView.class);
    target.tvTeamPerformance = Utils.findRequiredViewAsType(source, R.id.tvTeamPerformance, "field 'tvTeamPerformance'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tvToday, "field 'tvToday'", TextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tvYue, "field 'tvYue'", TextView.class);
    target.tvThisMonth = Utils.findRequiredViewAsType(source, R.id.tvThisMonth, "field 'tvThisMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_go_back, "method 'onViewClicked'");
    rlGoBackView = view;
    // Drops repeat clicks that arrive before the next main-thread frame, so a quick double tap
    // calls onViewClicked only once.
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
    TeamPersonActivity target = this.target;
    // The target is read into a local and then nulled first, so any later unbind call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNiCheng = null;
    target.tvDaiLiLevel = null;
    target.tvJieDianLevel = null;
    target.tvNumberPersons = null;
    target.tvOneDai = null;
    target.tvTwoDai = null;
    target.tvThreeDai = null;
    target.tvZhiTui = null;
    target.tvTeamPerformance = null;
    target.tvToday = null;
    target.tvYue = null;
    target.tvThisMonth = null;

    // Detaching the listener stops the view from keeping the activity reachable through the
    // anonymous listener.
    rlGoBackView.setOnClickListener(null);
    rlGoBackView = null;
  }
}
