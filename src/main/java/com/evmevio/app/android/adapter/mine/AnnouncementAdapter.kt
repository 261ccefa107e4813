/*
 * Binds announcement entries from the base adapter's list to rows of the announcement layout; the
 * item count is the list size and each row shows only its entry's title.
 */
package com.evmevio.app.android.adapter.mine

import android.content.Context

import com.evmevio.app.R
import com.evmevio.app.android.eneity.AnnouncementBean
import com.evmevio.basic.android.adapter.BaseRecycleAdapter
import com.evmevio.basic.android.adapter.BaseViewHolder

class AnnouncementAdapter(ctx: Context) : BaseRecycleAdapter<AnnouncementBean.DataBean>(ctx){
    override fun getItemLayoutId(): Int = R.layout.announcement

    override fun getItemSize(): Int =  list.size

    override fun convert(holder: BaseViewHolder?, position: Int) {
        // A null holder sets nothing.
        val dataBean: AnnouncementBean.DataBean = list.get(position)
        holder?.setText(R.id.title,dataBean.title)
    }
}
