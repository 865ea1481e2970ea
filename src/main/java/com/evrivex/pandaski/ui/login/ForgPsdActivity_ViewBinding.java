/*
 * Binds ForgPsdActivity's title, phone field, submit button and container row into its fields, and
 * sends clicks on the submit button and close icon to its Onclick method. The constructor looks up
 * each view by id through Utils, which fails if a view is missing or has the wrong type. The
 * clickable views are kept in fields so that unbind can detach their listeners. unbind must be
 * called only once.
 */
package com.evrivex.pandaski.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ForgPsdActivity_ViewBinding implements Unbinder {
    private ForgPsdActivity target;
    /**
     * Kept only so unbind can remove the submit button's listener.
     */
    private View view2131296392;
    private View view2131296716;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity has set
     * its content view.
     */
    public ForgPsdActivity_ViewBinding(ForgPsdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgPsdActivity_ViewBinding(final ForgPsdActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.btnSubmission, "field 'btnSubmission' and method 'Onclick'");
        target.btnSubmission = Utils.castView(view, R.id.btnSubmission, "field 'btnSubmission'", Button.class);
        view2131296392 = view;
        // The debouncing listener swallows rapid repeat taps, so one press calls Onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
        // The close icon is looked up only to attach a click handler; no field of the activity
        // receives it.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'Onclick'");
        view2131296716 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgPsdActivity target = this.target;
        // target is nulled first, so a second unbind call hits this check and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.edit_phone = null;
        target.btnSubmission = null;
        target.line1 = null;

        // Removing the listener drops the anonymous class that holds target, so the view no longer
        // keeps the activity reachable.
        view2131296392.setOnClickListener(null);
        view2131296392 = null;
        view2131296716.setOnClickListener(null);
        view2131296716 = null;
    }
}
