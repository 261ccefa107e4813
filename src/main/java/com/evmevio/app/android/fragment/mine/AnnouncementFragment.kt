/*
 * Lists announcements handed in through the fragment arguments and opens a detail screen for a
 * tapped row. initAction reads an AnnouncementBean, gives its data list to an AnnouncementAdapter
 * set up by initRecycleView, and on click puts the matching DataBean in a Bundle under the key
 * AnnouncDetailFragment reads.
 */
package com.evmevio.app.android.fragment.mine

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.evmevio.app.android.activity.base.fragment.BaseRefreshFragment
import com.evmevio.app.android.adapter.mine.AnnouncementAdapter
import com.evmevio.app.android.eneity.AnnouncementBean
import com.evmevio.basic.android.adapter.BaseRecycleAdapter

class AnnouncementFragment : BaseRefreshFragment() {

    private var adapter:AnnouncementAdapter? = null;
    private var bean:AnnouncementBean? = null;
    override fun initTitle() {
        initTitleBar("公告", "back", object : View.OnClickListener{
            override fun onClick(v: View) {
            act.finish()
            }
        })
    }

    override fun initAction() {
         // The safe call and nullable cast leave bean null when the arguments or the key are
         // absent, and the adapter then receives null.
         bean = arguments?.getSerializable("AnnouncementBean") as AnnouncementBean?
        adapter = AnnouncementAdapter(act);
        initRecycleView(LinearLayoutManager(act),adapter,false,false);
        adapter?.setList(bean?.data)
        adapter?.setOnItemClickListener(object : BaseRecycleAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
               var b =Bundle()
                // position indexes bean.data directly, so the adapter's rows must match that list
                // one to one.
                b.putSerializable("AnnouncementBean",bean?.data?.get(position))
                startFragment(AnnouncDetailFragment::class.java,b)
            }
        })
    }

    override fun sendRequestData() {

    }

}
