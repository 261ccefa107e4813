/*
 * Connects AddWorkFragment's annotated fields to views in the inflated layout and routes clicks on
 * four of them to onViewClicked; unbind reverses both. Each clickable view is looked up once, cast
 * into its field and also kept in a private field here. That lets unbind remove the listener after
 * the fragment's own reference is gone.
 */
package com.evmevio.app.android.fragment.server.woek_order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmevio.app.R;

public class AddWorkFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it as the already-cleared
   * marker.
   */
  private AddWorkFragment target;

  /**
   * The four View fields hold the clickable views only so that unbind can detach their listeners.
   */
  private View tvGzzRightView;

  private View tvZpsjRightView;

  private View btnSureView;

  private View tvMbmcRightView;

  public AddWorkFragment_ViewBinding(final AddWorkFragment target, View source) {
    this.target = target;

    target.tvGzz = Utils.findRequiredViewAsType(source, R.id.tv_gzz, "field 'tvGzz'", TextView.class);
    // findRequiredView and castView split the lookup so the same view serves both the field and
    // the click listener; the description string names both for the error message.
    View view = Utils.findRequiredView(source, R.id.tv_gzz_right, "field 'tvGzzRight' and method 'onViewClicked'");
    target.tvGzzRight = Utils.castView(view, R.id.tv_gzz_right, "field 'tvGzzRight'", TextView.class);
    tvGzzRightView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then passes the view
    // on. onViewClicked therefore tells the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZpsj = Utils.findRequiredViewAsType(source, R.id.tv_zpsj, "field 'tvZpsj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zpsj_right, "field 'tvZpsjRight' and method 'onViewClicked'");
    target.tvZpsjRight = Utils.castView(view, R.id.tv_zpsj_right, "field 'tvZpsjRight'", TextView.class);
    tvZpsjRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sfsf views are bound as fields only and get no listener.
    target.tvSfsf = Utils.findRequiredViewAsType(source, R.id.tv_sfsf, "field 'tvSfsf'", TextView.class);
    target.tvSfsfRight = Utils.findRequiredViewAsType(source, R.id.tv_sfsf_right, "field 'tvSfsfRight'", TextView.class);
    // btn_sure comes from com.evmevio.basic.R. It must be the same id the fragment's switch matches,
    // or the submit click falls through.
    view = Utils.findRequiredView(source, com.evmevio.basic.R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, com.evmevio.basic.R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rcy, the tvMbmc text, the rechargeable row, the price view and the title field are plain
    // lookups with no click handling.
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.tvMbmc = Utils.findRequiredViewAsType(source, R.id.tv_mbmc, "field 'tvMbmc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mbmc_right, "field 'tvMbmcRight' and method 'onViewClicked'");
    target.tvMbmcRight = Utils.castView(view, R.id.tv_mbmc_right, "field 'tvMbmcRight'", TextView.class);
    tvMbmcRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rechargeable = Utils.findRequiredViewAsType(source, R.id.rechargeable, "field 'rechargeable'", LinearLayout.class);
    target.prices = Utils.findRequiredViewAsType(source, R.id.price, "field 'prices'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    // The remark id comes from com.evmevio.app.property.R, matching the @BindView in the fragment.
    target.remark = Utils.findRequiredViewAsType(source, com.evmevio.app.property.R.id.remark, "field 'remark'", EditText.class);
  }

  @Override
  public void unbind() {
    AddWorkFragment target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are cleared so the fragment no longer holds views of the torn-down layout.
    target.tvGzz = null;
    target.tvGzzRight = null;
    target.tvZpsj = null;
    target.tvZpsjRight = null;
    target.tvSfsf = null;
    target.tvSfsfRight = null;
    target.btnSure = null;
    target.rcy = null;
    target.tvMbmc = null;
    target.tvMbmcRight = null;
    target.rechargeable = null;
    target.prices = null;
    target.title = null;
    target.remark = null;

    // Each listener is removed before its View field is nulled; swapping the two lines would call
    // setOnClickListener on null.
    tvGzzRightView.setOnClickListener(null);
    tvGzzRightView = null;
    tvZpsjRightView.setOnClickListener(null);
    tvZpsjRightView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    tvMbmcRightView.setOnClickListener(null);
    tvMbmcRightView = null;
  }
}
