/*
 * Shows the about_mine layout with a title bar whose click handler finishes the hosting activity,
 * and puts a label plus the result of app.getVersionName into the version TextView.
 */
package com.evmevio.app.android.fragment.mine

import android.view.View
import android.widget.TextView

import com.evmevio.app.R
import com.evmevio.app.android.activity.base.fragment.BaseFragment

class AboutMineFragment : BaseFragment(){
    override fun getContentLayout(): Int {
        return R.layout.about_mine
    }

    override fun initTitle() {
        initTitleBar("关于我们", "back", object : View.OnClickListener{
            override fun onClick(v: View) {
                act.finish()
            }
        })
    }

    override fun initAction() {
        // view!! throws if the fragment's view is not yet created, so this must run after the
        // layout is inflated.
        view!!.findViewById<TextView>(R.id.version).setText("版本号："+app.getVersionName(act));
    }

}
