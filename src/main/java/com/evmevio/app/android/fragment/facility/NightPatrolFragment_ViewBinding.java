/*
 * Binds NightPatrolFragment's rcy RecyclerView for ButterKnife and clears it again on unbind.
 */
package com.evmevio.app.android.fragment.facility;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmevio.app.R;

public class NightPatrolFragment_ViewBinding implements Unbinder {
    private NightPatrolFragment target;

    public NightPatrolFragment_ViewBinding(NightPatrolFragment target, View source) {
        this.target = target;

        // Looks up R.id.rcy in source and casts it to RecyclerView. The field description appears
        // in the error thrown when the view is missing.
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NightPatrolFragment target = this.target;
        // Because target is cleared first, a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcy = null;
    }
}
