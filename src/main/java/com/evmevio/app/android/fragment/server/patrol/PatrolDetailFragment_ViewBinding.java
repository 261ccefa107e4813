/*
 * Binds PatrolDetailFragment's list field to the inflated layout and sets it back to null when
 * unbound.
 */
package com.evmevio.app.android.fragment.server.patrol;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevio.app.R;

public class PatrolDetailFragment_ViewBinding implements Unbinder {
  private PatrolDetailFragment target;

  public PatrolDetailFragment_ViewBinding(PatrolDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no rcy view or it is not a RecyclerView, and
    // the message names the field.
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PatrolDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
  }
}
