/*
 * Binds LoginActivity's register link into its field and sends clicks from six views to
 * onViewClicked: register, phone login, close, WeChat, QQ and Weibo. Each view is located by id
 * through Utils, which fails if a view is missing. Each view is also kept in a field so that
 * unbind can remove its listener and the activity is not held after teardown.
 */
package com.evrivex.pandaski.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.pandaski.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    private View view2131297509;
    private View view2131296398;
    private View view2131296716;
    private View view2131296405;
    private View view2131296400;
    private View view2131296404;

    /**
     * Searches the window's decor view, so the activity's content view must already be set.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // tv_to_register is the only view that is both stored on the activity and made clickable.
        view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'tv_to_register' and method 'onViewClicked'");
        target.tv_to_register = Utils.castView(view, R.id.tv_to_register, "field 'tv_to_register'", TextView.class);
        view2131297509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The other five views are looked up only to attach click handlers, so unbind clears no
        // activity field for them.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        view2131296398 = view;
        // Each debouncing listener ignores rapid repeat taps, so one press reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131296716 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wx_login, "method 'onViewClicked'");
        view2131296405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_qq_login, "method 'onViewClicked'");
        view2131296400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_weibo_login, "method 'onViewClicked'");
        view2131296404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // target is nulled before the cleanup, so a repeated unbind throws here instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_to_register = null;

        // Detaching every listener drops the anonymous classes that capture target, so the views
        // no longer reference the activity.
        view2131297509.setOnClickListener(null);
        view2131297509 = null;
        view2131296398.setOnClickListener(null);
        view2131296398 = null;
        view2131296716.setOnClickListener(null);
        view2131296716 = null;
        view2131296405.setOnClickListener(null);
        view2131296405 = null;
        view2131296400.setOnClickListener(null);
        view2131296400 = null;
        view2131296404.setOnClickListener(null);
        view2131296404 = null;
    }
}
