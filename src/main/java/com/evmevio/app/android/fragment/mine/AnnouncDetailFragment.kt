/*
 * Shows one announcement by reading an AnnouncementBean.DataBean from the fragment arguments and
 * writing its title and content into the layout; the title bar's click handler pops the fragment
 * back stack.
 */
package com.evmevio.app.android.fragment.mine

import android.view.View

import com.evmevio.app.R
import com.evmevio.app.android.activity.base.fragment.BaseFragment
import com.evmevio.app.android.eneity.AnnouncementBean

class AnnouncDetailFragment : BaseFragment() {
    override fun getContentLayout(): Int {
        return R.layout.announc_detail
    }

    override fun initTitle() {
        initTitleBar("公告", "back", object : View.OnClickListener{
            override fun onClick(v: View) {
            fragmentManager!!.popBackStack()
            }
        })
    }

    override fun initAction() {
        // Both the !! and the cast throw if the arguments are missing or the key holds another
        // type.
        var bean =arguments!!.getSerializable("AnnouncementBean") as AnnouncementBean.DataBean
        setText(R.id.title,bean.title)
        // Two full-width spaces put before the content indent its first line.
        setText(R.id.content,"　　"+bean.content)
    }
}
