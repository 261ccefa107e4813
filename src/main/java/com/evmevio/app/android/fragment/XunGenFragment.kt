/*
 * Shows one scanned patrol point and records a normal or abnormal check for it. initAction parses
 * the ScanBean passed as JSON in the arguments, fills the labels and wires the checkboxes and
 * confirm button. isChecked keeps the two boxes exclusive and mirrors the choice in status.
 * sendData sends status with the remark: when online it posts one log, and when offline it appends
 * the log to the app-wide list and saves that list to shared preferences. In both cases a success
 * dialog then finishes the activity.
 */
package com.evmevio.app.android.fragment

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import com.evmevio.app.R
import com.evmevio.app.android.activity.base.fragment.BaseFragment
import com.evmevio.app.android.eneity.MessageBean
import com.evmevio.app.android.eneity.PatrolLogListBean
import com.evmevio.app.android.eneity.ScanBean
import com.evmevio.app.android.utils.SharedPreferenceUtil
import com.evmevio.app.service.http.APPRestClient
import com.evmevio.app.service.http.observer.ResponseHandler
import com.evmevio.basic.dialog.DialogUtil
import com.evmevio.basic.logs.Logs
import com.google.gson.Gson

class XunGenFragment : BaseFragment(){

    /**
     * Set in initAction; sendData reads its id, so the confirm button depends on initAction having
     * run first.
     */
    private lateinit var bean : ScanBean
    /**
     * Starts from the scanned status and is overwritten by every checkbox click; this value is
     * what gets sent.
     */
    private var status = 0
    override fun getContentLayout(): Int {
        return R.layout.xungen
    }

    override fun initTitle() {
        initTitleBar("巡更", "back", View.OnClickListener {
            act.finish()
        })
    }

    override fun initAction() {
        val str = arguments?.getString("ScanBean")
        val gson = Gson()
        bean = gson.fromJson(str, ScanBean::class.java)

        requireView().findViewById<TextView>(R.id.displayName).text = bean.displayName
        requireView().findViewById<TextView>(R.id.code).text = bean.code
        requireView().findViewById<TextView>(R.id.position).text = bean.position
        status = bean.status
        // Any status other than 1, such as 0 or 2, is shown as abnormal and stored as 2.
        if (bean.status == 1){
            isChecked(true)
        }else{
            isChecked(false)
        }
        // Each click re-applies the full state, so clicking a box that is already checked leaves
        // it checked instead of unchecking it.
        requireView().findViewById<CheckBox>(R.id.normal).setOnClickListener {
            isChecked(true)
        }
        requireView().findViewById<CheckBox>(R.id.abnormal).setOnClickListener {
            isChecked(false)
        }
        requireView().findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            sendData()
        }
    }

    // status 1 = normal, 2 = abnormal
    private fun isChecked(isChecked: Boolean) {
        // Both boxes are set on every call, which undoes the CheckBox's own toggle and leaves
        // exactly one box checked.
        if (isChecked){
            status = 1
            requireView().findViewById<CheckBox>(R.id.normal).isChecked = true
            requireView().findViewById<CheckBox>(R.id.abnormal).isChecked = false
        }else{
            status = 2
            requireView().findViewById<CheckBox>(R.id.abnormal).isChecked = true
            requireView().findViewById<CheckBox>(R.id.normal).isChecked = false
        }
    }

    private fun sendData() {
        val remark = requireView().findViewById<EditText>(R.id.remark)
        val str: String = remark.text.toString()
        Logs.d(str)

        // status goes out as its string form, "1" or "2", together with the point id and the
        // remark, which may be empty.
        val patrolLogListBean =  PatrolLogListBean(bean.id,status.toString(),str)
        val patrolLogListBeans = ArrayList<PatrolLogListBean>()
        patrolLogListBeans.add(patrolLogListBean)
        // onFail and onFinish are empty, so a failed post shows no dialog and leaves the screen
        // open.
        if (app.isNetworkConnected(act)) {
            val bodyParams = HashMap<String, Any>()
            // The request body holds a list with this single entry under "patrolLogList".
            bodyParams["patrolLogList"] = patrolLogListBeans
            APPRestClient.post(
                apiController.patrolPointListCheck(bodyParams),
                act,
                object : ResponseHandler<MessageBean>(MessageBean::class.java) {
                    override fun onSuccess(result: MessageBean?) {
                        DialogUtil.starSureDialog(act,"记录成功", View.OnClickListener {
                            act.finish()
                        })
                    }

                    override fun onFail(code: Int, errorMsg: String?) {
                    }
                    override fun onFinish() {
                    }
                })
        } else {
            // offline: keep the log locally for a later upload
            app.patrolLogListBeans.addAll(patrolLogListBeans)
            val sp = SharedPreferenceUtil()
            // The whole accumulated list is written under "ListBean" each time, so earlier offline
            // entries are saved again together with the new one.
            sp.setDataList("ListBean", app.patrolLogListBeans)
            // Offline saving shows the same success dialog as a successful post.
            DialogUtil.starSureDialog(act,"记录成功", View.OnClickListener {
                act.finish()
            })
        }

    }
}
