/*
 * Shows either the user agreement or the privacy policy from the app's bundled assets. initGui
 * reads an int "tag" from the launching intent, then sets the title and fills the content view
 * with the chosen text file.
 */
package com.evmevio.app.android.activity

import android.widget.TextView

import com.evmevio.app.R
import com.evmevio.app.android.activity.base.activity.BaseActivity

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException

class InfoActivity : BaseActivity() {
    override fun getContentLayout(): Int {
        return R.layout.info
    }

    override fun initGui() {
        val extras = intent.extras
        // tag 1 shows the user agreement, anything else the privacy policy
        val tag: Int = extras!!.getInt("tag")
        if (tag == 1){
            val tv: TextView =findViewById(R.id.titles)
            tv.text = "服务协议"
            val input: InputStream = assets.open("UserAgreement.txt")
            val tv1: TextView =findViewById(R.id.neirong)
            // use closes the asset stream once getString returns, even if reading throws.
            tv1.text = input.use { getString(it) }
        }else{
            val tv: TextView =findViewById(R.id.titles)
            tv.text = "隐私政策"
            val input: InputStream = assets.open("PrivacyStr.txt")
            val tv1: TextView =findViewById(R.id.neirong)
            tv1.text = input.use { getString(it) }
        }
    }

    override fun initAction() {
    }

    /**
     * Decodes the stream as UTF-8 and rebuilds it line by line, adding "\n" after every line, so
     * any line ending becomes "\n" and a non-empty file always ends with one.
     */
    private fun getString(inputStream: InputStream): String {
        var inputStreamReader: InputStreamReader? = null
        try {
            inputStreamReader = InputStreamReader(inputStream, "UTF-8")
        } catch (e1: UnsupportedEncodingException) {
            e1.printStackTrace()
        }
        val reader = BufferedReader(inputStreamReader)
        val sb = StringBuffer("")
        var line: String?
        try {
            while (reader.readLine().also { line = it } != null) {
                sb.append(line)
                sb.append("\n")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return sb.toString()
    }
}
