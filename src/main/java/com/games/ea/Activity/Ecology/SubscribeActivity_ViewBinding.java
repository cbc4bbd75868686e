/*
 * Connects SubscribeActivity's layout views to its fields and routes click events to its
 * onViewClicked method, then undoes both on unbind. The constructor looks up each required view by
 * id under the source root and casts the display views to TextView. The four plan buttons, the
 * back area and the record link each get a debouncing click listener that forwards the clicked
 * view. Those six clickable views are kept here so unbind can detach their listeners after it
 * clears the activity's fields.
 */
package com.games.ea.Activity.Ecology;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.games.ea.R;

public class SubscribeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private SubscribeActivity target;

  /**
   * Held here because rl_go_back and tvTradeRecord have no activity field, yet their listeners
   * still need removing in unbind.
   */
  private View tvOneButtonView;
  private View tvTwoButtonView;
  private View tvThreeButtonView;
  private View tvFourButtonView;
  private View rlGoBackView;
  private View tvTradeRecordView;

  @UiThread
  public SubscribeActivity_ViewBinding(SubscribeActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // content by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes ButterKnife throw an error naming the field, so
    // layout changes must keep these ids and types.
    target.tvOneMoney = Utils.findRequiredViewAsType(source, R.id.tvOneMoney, "field 'tvOneMoney'", TextView.class);
    target.tvOneUsdt = Utils.findRequiredViewAsType(source, R.id.tvOneUsdt, "field 'tvOneUsdt'", TextView.class);
    target.tvOneUsdt1 = Utils.findRequiredViewAsType(source, R.id.tvOneUsdt1, "field 'tvOneUsdt1'", TextView.class);
    // Each plan button is fetched once, cast into the activity field, kept for unbind, and given a
    // listener; the same four steps repeat for each button.
    view = Utils.findRequiredView(source, R.id.tvOneButton, "field 'tvOneButton' and method 'onViewClicked'");
    target.tvOneButton = Utils.castView(view, R.id.tvOneButton, "field 'tvOneButton'", TextView.class);
    tvOneButtonView = view;
    // ButterKnife's debouncing listener ignores repeat clicks until the previous one has been
    // handled. It then passes the clicked view to onViewClicked, whose id picks the switch branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTwoMoney = Utils.findRequiredViewAsType(source, R.id.tvTwoMoney, "field 'tvTwoMoney'", TextView.class);
    target.tvTwoUsdt = Utils.findRequiredViewAsType(source, R.id.tvTwoUsdt, "field 'tvTwoUsdt'", TextView.class);
    target.tvTwoUsdt1 = Utils.findRequiredViewAsType(source, R.id.tvTwoUsdt1, "field 'tvTwoUsdt1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTwoButton, "field 'tvTwoButton' and method 'onViewClicked'");
    target.tvTwoButton = Utils.castView(view, R.id.tvTwoButton, "field 'tvTwoButton'", TextView.class);
    tvTwoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvThreeMoney = Utils.findRequiredViewAsType(source, R.id.tvThreeMoney, "field 'tvThreeMoney'", TextView.class);
    target.tvThreeUsdt = Utils.findRequiredViewAsType(source, R.id.tvThreeUsdt, "field 'tvThreeUsdt'", TextView.class);
    target.tvThreeUsdt1 = Utils.findRequiredViewAsType(source, R.id.tvThreeUsdt1, "field 'tvThreeUsdt1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvThreeButton, "field 'tvThreeButton' and method 'onViewClicked'");
    target.tvThreeButton = Utils.castView(view, R.id.tvThreeButton, "field 'tvThreeButton'", TextView.class);
    tvThreeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFourMoney = Utils.findRequiredViewAsType(source, R.id.tvFourMoney, "field 'tvFourMoney'", TextView.class);
    target.tvFourUsdt = Utils.findRequiredViewAsType(source, R.id.tvFourUsdt, "field 'tvFourUsdt'", TextView.class);
    target.tvFourUsdt1 = Utils.findRequiredViewAsType(source, R.id.tvFourUsdt1, "field 'tvFourUsdt1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFourButton, "field 'tvFourButton' and method 'onViewClicked'");
    target.tvFourButton = Utils.castView(view, R.id.tvFourButton, "field 'tvFourButton'", TextView.class);
    tvFourButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameOne = Utils.findRequiredViewAsType(source, R.id.tvNameOne, "field 'tvNameOne'", TextView.class);
    target.tvNameTwo = Utils.findRequiredViewAsType(source, R.id.tvNameTwo, "field 'tvNameTwo'", TextView.class);
    target.tvNameThree = Utils.findRequiredViewAsType(source, R.id.tvNameThree, "field 'tvNameThree'", TextView.class);
    target.tvNameFour = Utils.findRequiredViewAsType(source, R.id.tvNameFour, "field 'tvNameFour'", TextView.class);
    // Bound for its click only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.rl_go_back, "method 'onViewClicked'");
    rlGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTradeRecord, "method 'onViewClicked'");
    tvTradeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Valid once per binding: a second call finds target null and throws. It relies on the stored
   * clickable views, which only the constructor sets.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubscribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast instead of nulling fields again.
    this.target = null;

    target.tvOneMoney = null;
    target.tvOneUsdt = null;
    target.tvOneUsdt1 = null;
    target.tvOneButton = null;
    target.tvTwoMoney = null;
    target.tvTwoUsdt = null;
    target.tvTwoUsdt1 = null;
    target.tvTwoButton = null;
    target.tvThreeMoney = null;
    target.tvThreeUsdt = null;
    target.tvThreeUsdt1 = null;
    target.tvThreeButton = null;
    target.tvFourMoney = null;
    target.tvFourUsdt = null;
    target.tvFourUsdt1 = null;
    target.tvFourButton = null;
    target.tvNameOne = null;
    target.tvNameTwo = null;
    target.tvNameThree = null;
    target.tvNameFour = null;

    // Each anonymous listener captures target, so detaching them drops the views' hold on the
    // activity.
    tvOneButtonView.setOnClickListener(null);
    tvOneButtonView = null;
    tvTwoButtonView.setOnClickListener(null);
    tvTwoButtonView = null;
    tvThreeButtonView.setOnClickListener(null);
    tvThreeButtonView = null;
    tvFourButtonView.setOnClickListener(null);
    tvFourButtonView = null;
    rlGoBackView.setOnClickListener(null);
    rlGoBackView = null;
    tvTradeRecordView.setOnClickListener(null);
    tvTradeRecordView = null;
  }
}
