/*
 * Connects SystemSetActivity to its layout. Each of the five setting rows is looked up once,
 * stored both in the activity's field and in a private field here, and given a click listener that
 * calls onViewClicked. The version text view is bound last and has no listener. unbind clears the
 * activity fields, removes the five listeners and can run only once.
 */
package com.qualanex.xlty.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xianglongtuoyun.R;

public class SystemSetActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a second unbind throw.
   */
  private SystemSetActivity target;

  /**
   * Private references to the row views, so unbind can detach the listeners even after the
   * activity's own fields are nulled.
   */
  private View viewSetLl1;

  private View viewSetLl2;

  private View viewSetLl3;

  private View viewSetLl4;

  private View viewSetLl5;

  /**
   * findRequiredView throws if an id is missing and castView throws if the view is not a
   * LinearLayout; one lookup serves both the field and the listener.
   */
  @UiThread
  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.set_ll1, "field 'setLl1' and method 'onViewClicked'");
    target.setLl1 = Utils.castView(view, R.id.set_ll1, "field 'setLl1'", LinearLayout.class);
    viewSetLl1 = view;
    // Every row shares onViewClicked, which branches on the view id; the debouncing listener drops
    // a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_ll2, "field 'setLl2' and method 'onViewClicked'");
    target.setLl2 = Utils.castView(view, R.id.set_ll2, "field 'setLl2'", LinearLayout.class);
    viewSetLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_ll3, "field 'setLl3' and method 'onViewClicked'");
    target.setLl3 = Utils.castView(view, R.id.set_ll3, "field 'setLl3'", LinearLayout.class);
    viewSetLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_ll4, "field 'setLl4' and method 'onViewClicked'");
    target.setLl4 = Utils.castView(view, R.id.set_ll4, "field 'setLl4'", LinearLayout.class);
    viewSetLl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_ll5, "field 'setLl5' and method 'onViewClicked'");
    target.setLl5 = Utils.castView(view, R.id.set_ll5, "field 'setLl5'", LinearLayout.class);
    viewSetLl5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The version view is only displayed, so it is bound with a typed lookup and gets no click
    // listener.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
  }

  /**
   * Activity fields are cleared before the listeners, which works because the listeners are
   * reached through the private references here rather than through the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SystemSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setLl1 = null;
    target.setLl2 = null;
    target.setLl3 = null;
    target.setLl4 = null;
    target.setLl5 = null;
    target.versionTv = null;

    viewSetLl1.setOnClickListener(null);
    viewSetLl1 = null;
    viewSetLl2.setOnClickListener(null);
    viewSetLl2 = null;
    viewSetLl3.setOnClickListener(null);
    viewSetLl3 = null;
    viewSetLl4.setOnClickListener(null);
    viewSetLl4 = null;
    viewSetLl5.setOnClickListener(null);
    viewSetLl5 = null;
  }
}
