/*
 * Binds views of a MoveInActivity to its fields and sends clicks on eight views to its
 * onViewClicked method, then undoes both in unbind. The constructor looks up each view by resource
 * id under a source view, casts it to the expected widget type and stores it on the target. Views
 * that get a click listener are also kept in this object's own fields so their listeners can be
 * removed later. Every listener forwards the clicked view to the same target.onViewClicked, so the
 * activity tells them apart by view id. unbind may run once after construction; a second call
 * throws.
 */
package com.games.ea.Activity.Ecology;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.games.ea.R;

public class MoveInActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind, where it is set to null; a null value means the bindings are already
     * cleared.
     */
    private MoveInActivity target;

    /**
     * Each of these views has a click listener, and unbind must reach it to detach that listener.
     * For go-back, submit and the three delete icons, this is the only stored reference, because
     * they are not fields on the target.
     */
    private View viewRlFront;
    private View viewRlContrary;
    private View viewRlHandBuy;
    private View viewRlGoBack;
    private View viewRbSubmitCertification;
    private View viewIvFrontDelete;
    private View viewIvContraryDelete;
    private View viewIvHandBuyDelete;

    @UiThread
    public MoveInActivity_ViewBinding(MoveInActivity target) {
        // Searches the activity's decor view, so the content view must already be set; a required
        // id that cannot be found makes the lookup fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoveInActivity_ViewBinding(final MoveInActivity target, View source) {
        this.target = target;

        // A required lookup fails when the id is absent under source or the view is not of the
        // given class. The quoted text names the field in that error message.
        target.mEditText1 = Utils.findRequiredViewAsType(source, R.id.mEditText1, "field 'mEditText1'", EditText.class);
        target.mEditText2 = Utils.findRequiredViewAsType(source, R.id.mEditText2, "field 'mEditText2'", EditText.class);
        target.mEditText3 = Utils.findRequiredViewAsType(source, R.id.mEditText3, "field 'mEditText3'", EditText.class);
        target.mEditText4 = Utils.findRequiredViewAsType(source, R.id.mEditText4, "field 'mEditText4'", EditText.class);
        target.mEditText5 = Utils.findRequiredViewAsType(source, R.id.mEditText5, "field 'mEditText5'", EditText.class);
        target.mEditText6 = Utils.findRequiredViewAsType(source, R.id.mEditText6, "field 'mEditText6'", EditText.class);
        target.mEditText7 = Utils.findRequiredViewAsType(source, R.id.mEditText7, "field 'mEditText7'", EditText.class);
        target.mEditText8 = Utils.findRequiredViewAsType(source, R.id.mEditText8, "field 'mEditText8'", EditText.class);
        target.mEditText9 = Utils.findRequiredViewAsType(source, R.id.mEditText9, "field 'mEditText9'", EditText.class);
        target.mEditText10 = Utils.findRequiredViewAsType(source, R.id.mEditText10, "field 'mEditText10'", EditText.class);
        target.ivFront = Utils.findRequiredViewAsType(source, R.id.ivFront, "field 'ivFront'", ImageView.class);
        // rlFront is both a field and a click target. It is found once as a plain View, then cast
        // for the field, and the uncast reference is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.rlFront, "field 'rlFront' and method 'onViewClicked'");
        target.rlFront = Utils.castView(view, R.id.rlFront, "field 'rlFront'", RelativeLayout.class);
        viewRlFront = view;
        // ButterKnife's debouncing listener ignores rapid repeated clicks. doClick passes the real
        // clicked view on, so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivContrary = Utils.findRequiredViewAsType(source, R.id.ivContrary, "field 'ivContrary'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlContrary, "field 'rlContrary' and method 'onViewClicked'");
        target.rlContrary = Utils.castView(view, R.id.rlContrary, "field 'rlContrary'", RelativeLayout.class);
        viewRlContrary = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivHandBuy = Utils.findRequiredViewAsType(source, R.id.ivHandBuy, "field 'ivHandBuy'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlHandBuy, "field 'rlHandBuy' and method 'onViewClicked'");
        target.rlHandBuy = Utils.castView(view, R.id.rlHandBuy, "field 'rlHandBuy'", RelativeLayout.class);
        viewRlHandBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlShowFront = Utils.findRequiredViewAsType(source, R.id.rlShowFront, "field 'rlShowFront'", RelativeLayout.class);
        target.rlShowContrary = Utils.findRequiredViewAsType(source, R.id.rlShowContrary, "field 'rlShowContrary'", RelativeLayout.class);
        target.rlShowHandBuy = Utils.findRequiredViewAsType(source, R.id.rlShowHandBuy, "field 'rlShowHandBuy'", RelativeLayout.class);
        target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
        // Bound only for its click, with no field on the target; the reference lives only in
        // viewRlGoBack.
        view = Utils.findRequiredView(source, R.id.rl_go_back, "method 'onViewClicked'");
        viewRlGoBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbSubmitCertification, "method 'onViewClicked'");
        viewRbSubmitCertification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivFrontDelete, "method 'onViewClicked'");
        viewIvFrontDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivContraryDelete, "method 'onViewClicked'");
        viewIvContraryDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivHandBuyDelete, "method 'onViewClicked'");
        viewIvHandBuyDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MoveInActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the nulled view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call hits the throw above.
        this.target = null;

        // Nulls every view field set in the constructor, so the activity holds no view references
        // after unbinding.
        target.mEditText1 = null;
        target.mEditText2 = null;
        target.mEditText3 = null;
        target.mEditText4 = null;
        target.mEditText5 = null;
        target.mEditText6 = null;
        target.mEditText7 = null;
        target.mEditText8 = null;
        target.mEditText9 = null;
        target.mEditText10 = null;
        target.ivFront = null;
        target.rlFront = null;
        target.ivContrary = null;
        target.rlContrary = null;
        target.ivHandBuy = null;
        target.rlHandBuy = null;
        target.rlShowFront = null;
        target.rlShowContrary = null;
        target.rlShowHandBuy = null;
        target.sc = null;

        // Removes each listener before dropping the reference, so the views no longer hold
        // anonymous listeners that capture the target.
        viewRlFront.setOnClickListener(null);
        viewRlFront = null;
        viewRlContrary.setOnClickListener(null);
        viewRlContrary = null;
        viewRlHandBuy.setOnClickListener(null);
        viewRlHandBuy = null;
        viewRlGoBack.setOnClickListener(null);
        viewRlGoBack = null;
        viewRbSubmitCertification.setOnClickListener(null);
        viewRbSubmitCertification = null;
        viewIvFrontDelete.setOnClickListener(null);
        viewIvFrontDelete = null;
        viewIvContraryDelete.setOnClickListener(null);
        viewIvContraryDelete = null;
        viewIvHandBuyDelete.setOnClickListener(null);
        viewIvHandBuyDelete = null;
    }
}
