/*
 * Connects trackCustomDataActivity's view fields to the views in its window and sends their clicks
 * to onViewClicked, as Butterknife's Unbinder requires. The constructor looks up each view by id
 * in the source view and stores it in the matching target field. For every clickable view it also
 * keeps a private reference and attaches a debouncing click listener. unbind undoes all of this:
 * it clears the target's view fields, removes each stored listener and drops the references. It
 * may be called only once.
 */
package com.evrivex.pandaski.skitrack.track_ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class trackCustomDataActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind, and a null value marks the bindings as already released.
     */
    private trackCustomDataActivity target;

    /**
     * Each field from here on holds one clickable view so that unbind can remove its listener.
     * There are eleven, one for each clicked id.
     */
    private View view2131296776;
    private View view2131296775;
    private View view2131296778;
    private View view2131296777;
    private View view2131296780;
    private View view2131296779;
    private View view2131296782;
    private View view2131296781;
    private View view2131296393;
    private View view2131296654;
    private View view2131296677;

    /**
     * Binds against the window's decor view, so lookups cover the whole window.
     */
    public trackCustomDataActivity_ViewBinding(trackCustomDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up views in a fixed order: each slot's placeholder, then its content layout, then its
     * two text views, then submit and the title icons. A missing id or a wrong view type stops
     * binding with an exception that names the field or method given in the description string.
     */
    public trackCustomDataActivity_ViewBinding(final trackCustomDataActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.llDataNum0_BG, "field 'llDataNum0_BG' and method 'onViewClicked'");
        target.llDataNum0_BG = Utils.castView(view, R.id.llDataNum0_BG, "field 'llDataNum0_BG'", LinearLayout.class);
        view2131296776 = view;
        // DebouncingOnClickListener drops a click that follows too closely on one already handled,
        // so a quick double tap does not open two pickers or save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llDataNum0, "field 'llDataNum0' and method 'onViewClicked'");
        target.llDataNum0 = Utils.castView(view, R.id.llDataNum0, "field 'llDataNum0'", LinearLayout.class);
        view2131296775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Text views are never clicked, so they are bound straight to their typed field and kept
        // without a private reference.
        target.tvDataNum0 = Utils.findRequiredViewAsType(source, R.id.tvDataNum0, "field 'tvDataNum0'", TextView.class);
        target.tvDataNum0Item = Utils.findRequiredViewAsType(source, R.id.tvDataNum0Item, "field 'tvDataNum0Item'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llDataNum1_BG, "field 'llDataNum1_BG' and method 'onViewClicked'");
        target.llDataNum1_BG = Utils.castView(view, R.id.llDataNum1_BG, "field 'llDataNum1_BG'", LinearLayout.class);
        view2131296778 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llDataNum1, "field 'llDataNum1' and method 'onViewClicked'");
        target.llDataNum1 = Utils.castView(view, R.id.llDataNum1, "field 'llDataNum1'", LinearLayout.class);
        view2131296777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDataNum1 = Utils.findRequiredViewAsType(source, R.id.tvDataNum1, "field 'tvDataNum1'", TextView.class);
        target.tvDataNum1Item = Utils.findRequiredViewAsType(source, R.id.tvDataNum1Item, "field 'tvDataNum1Item'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llDataNum2_BG, "field 'llDataNum2_BG' and method 'onViewClicked'");
        target.llDataNum2_BG = Utils.castView(view, R.id.llDataNum2_BG, "field 'llDataNum2_BG'", LinearLayout.class);
        view2131296780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llDataNum2, "field 'llDataNum2' and method 'onViewClicked'");
        target.llDataNum2 = Utils.castView(view, R.id.llDataNum2, "field 'llDataNum2'", LinearLayout.class);
        view2131296779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDataNum2 = Utils.findRequiredViewAsType(source, R.id.tvDataNum2, "field 'tvDataNum2'", TextView.class);
        target.tvDataNum2Item = Utils.findRequiredViewAsType(source, R.id.tvDataNum2Item, "field 'tvDataNum2Item'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llDataNum3_BG, "field 'llDataNum3_BG' and method 'onViewClicked'");
        target.llDataNum3_BG = Utils.castView(view, R.id.llDataNum3_BG, "field 'llDataNum3_BG'", LinearLayout.class);
        view2131296782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llDataNum3, "field 'llDataNum3' and method 'onViewClicked'");
        target.llDataNum3 = Utils.castView(view, R.id.llDataNum3, "field 'llDataNum3'", LinearLayout.class);
        view2131296781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDataNum3 = Utils.findRequiredViewAsType(source, R.id.tvDataNum3, "field 'tvDataNum3'", TextView.class);
        target.tvDataNum3Item = Utils.findRequiredViewAsType(source, R.id.tvDataNum3Item, "field 'tvDataNum3Item'", TextView.class);
        // The submit button is both stored on the target and wired for clicks.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        view2131296393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title icons have no field on the target. They are looked up only to receive clicks,
        // so the description names only the method.
        view = Utils.findRequiredView(source, R.id.ivLeftIcon, "method 'onViewClicked'");
        view2131296654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRightIcon, "method 'onViewClicked'");
        view2131296677 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads and clears target first, so a second call fails at once with IllegalStateException
        // and never touches released views.
        trackCustomDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets every target view field to null, so the activity stops holding its views after
        // unbinding.
        target.llDataNum0_BG = null;
        target.llDataNum0 = null;
        target.tvDataNum0 = null;
        target.tvDataNum0Item = null;
        target.llDataNum1_BG = null;
        target.llDataNum1 = null;
        target.tvDataNum1 = null;
        target.tvDataNum1Item = null;
        target.llDataNum2_BG = null;
        target.llDataNum2 = null;
        target.tvDataNum2 = null;
        target.tvDataNum2Item = null;
        target.llDataNum3_BG = null;
        target.llDataNum3 = null;
        target.tvDataNum3 = null;
        target.tvDataNum3Item = null;
        target.btnSubmit = null;

        // Each stored view loses its listener, which otherwise keeps the target alive through
        // target.onViewClicked, and then its reference is dropped.
        view2131296776.setOnClickListener(null);
        view2131296776 = null;
        view2131296775.setOnClickListener(null);
        view2131296775 = null;
        view2131296778.setOnClickListener(null);
        view2131296778 = null;
        view2131296777.setOnClickListener(null);
        view2131296777 = null;
        view2131296780.setOnClickListener(null);
        view2131296780 = null;
        view2131296779.setOnClickListener(null);
        view2131296779 = null;
        view2131296782.setOnClickListener(null);
        view2131296782 = null;
        view2131296781.setOnClickListener(null);
        view2131296781 = null;
        view2131296393.setOnClickListener(null);
        view2131296393 = null;
        view2131296654.setOnClickListener(null);
        view2131296654 = null;
        view2131296677.setOnClickListener(null);
        view2131296677 = null;
    }
}
