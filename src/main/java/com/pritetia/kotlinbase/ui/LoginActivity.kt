/*
 * Puts a login in front of MainActivity. On start, initEventAndData checks the stored token and,
 * if one is there, opens MainActivity and closes this screen. Otherwise the login button checks
 * both fields and posts them as JSON to /login. It parses the reply with LoginBeanParser, saves
 * the token, name and joined role names in SPUtils, then opens MainActivity and finishes.
 */
package com.pritetia.kotlinbase.ui

import butterknife.OnClick
import com.blankj.utilcode.util.SPUtils
import app.image.transform.callback.MonitorNavigator
import com.pritetia.kotlinbase.util.CommonUtils
import com.pritetia.kotlinbase.util.Constants
import com.pritetia.kotlinbase.app.BaseActivity
import com.pritetia.kotlinbase.network.RxHttpScope
import com.weilan.watermap.R
import kotlinx.android.synthetic.main.activity_login.*
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class LoginActivity :BaseActivity(){

    override fun initEventAndData() {
        // Skip the login screen when a token is already stored
        if (CommonUtils.getToken() != "0" && CommonUtils.getToken() !=""){
            MonitorNavigator.newIntent(this)
                .to(MainActivity::class.java)
                .launch()

            // finish removes this screen, so Back from MainActivity does not come back here.
            finish()
        }
    }

    @OnClick(R.id.btn_login)
    fun login(){
            val username = edt_user.text.toString()
            val password = edt_pwd.text.toString()
            // Input that is blank or only spaces sets an inline error on that field and returns
            // before any request; the user field is checked first.
            if (username.isBlank()){
                edt_user.requestFocus()
                edt_user.error = "请填写账户"
                return
            }

            if (password.isBlank()){
                edt_pwd.requestFocus()
                edt_pwd.error = "请填写密码"
                return
            }

            RxHttpScope().launch {
                val response =  RxHttp
                    .postJson("/login")
                    .setAssemblyEnabled(false)
                    .add("username",username)
                    .add("password", password)
                 .toParser(LoginBeanParser())
                 .await()

                // If await throws, none of the storing or navigation below runs.
                val jwt =  response.jwtToken

                SPUtils.getInstance().put(Constants.TOKEN,jwt)
                SPUtils.getInstance().put(Constants.USERNAME,response.name)
                var role = ""
                // Roles named A and B build "A,B,", and removeSuffix turns it into "A,B"; no roles
                // leaves an empty string.
                response.roles.forEach {role+="${it.nameZh},"}
                SPUtils.getInstance().put(Constants.USERROLE,role.removeSuffix(","))

                MonitorNavigator.newIntent(this@LoginActivity)
                .to(MainActivity::class.java)
                .launch()

                finish()
            }

    }

    override fun getLayout(): Int {
        return R.layout.activity_login
    }
}
