/*
 * ButterKnife view binding. The constructor finds the start button in source, stores it on the
 * activity and attaches a debounced click listener. unbind has to be called exactly once
 * afterwards to clear the field, the listener and the binding's own references.
 */
package com.melnelin.qcf.mjhz;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's start button and routes its click to onViewClicked. unbind undoes this.
 */
public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View startView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the given description, when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.btn_get_started, "field 'btn_get_started' and method 'onViewClicked'");
    // castView checks that the view is a Button before the field is set.
    target.btn_get_started = Utils.castView(view, R.id.btn_get_started, "field 'btn_get_started'", Button.class);
    startView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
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
    // Kept in a local so the field can be cleared first while the activity's button field is still
    // reachable.
    MainActivity target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_get_started = null;

    // Removing the listener drops its reference to the activity, which the view would otherwise
    // keep alive.
    startView.setOnClickListener(null);
    startView = null;
  }
}
