/*
 * Binds and releases the rcy field of a ClubDetailFragment. The constructor finds R.id.rcy in the
 * source view as a RecyclerView and fails if it is missing. unbind clears both the target and the
 * field, and a second unbind throws IllegalStateException.
 */
package com.evmevio.app.android.fragment.facility.polling;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevio.app.R;

public class ClubDetailFragment_ViewBinding implements Unbinder {
  private ClubDetailFragment target;

  public ClubDetailFragment_ViewBinding(ClubDetailFragment target, View source) {
    this.target = target;

    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClubDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
  }
}
