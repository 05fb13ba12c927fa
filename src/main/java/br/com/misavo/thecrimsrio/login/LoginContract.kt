/*
 * Lists what the login screen can show or open, and the calls its presenter takes for start-up,
 * Facebook login and the login result.
 */
package br.com.misavo.thecrimsrio.login

import android.app.Activity
import android.content.Intent

interface LoginContract {
    interface View {
        fun callNextActivity(intent: Intent)
        fun closeActivity()
        fun errorLogin()
        fun showLoading()
        fun hideLoading()
    }

    interface Presenter {
        fun init()
        fun loginFacebook(activity: Activity)
        fun returnFacebook( requestCode:Int, resultCode:Int, data:Intent? )
    }
}
