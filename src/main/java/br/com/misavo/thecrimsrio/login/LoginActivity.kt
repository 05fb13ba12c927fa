/*
 * Hosts the login screen. It starts the Facebook SDK, creates LoginPresenter and hands it
 * Facebook's activity results. It shows a progress dialog, an error toast or the next screen
 * whenever the presenter asks.
 */
package br.com.misavo.thecrimsrio.login

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Toast
import br.com.misavo.thecrimsrio.R
import com.facebook.FacebookSdk

class LoginActivity : AppCompatActivity(), LoginContract.View {

    var dialog: ProgressDialog? = null
    var presenter: LoginPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SDK is started before the layout is inflated and before the presenter registers any
        // Facebook callback.
        FacebookSdk.sdkInitialize(applicationContext)
        setContentView(R.layout.activity_login)
        presenter = LoginPresenter(this, this)
        presenter?.init()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Facebook login screen returns its result here. Passing it on lets the presenter's
        // CallbackManager call onSuccess, onCancel or onError.
        presenter?.returnFacebook(requestCode, resultCode, data)
    }

    override fun showLoading() {
        // Each call makes a new dialog and replaces the reference, so hideLoading dismisses the
        // one shown most recently.
        dialog = ProgressDialog(this)
        // The dialog can't be cancelled, so the user waits until the request ends.
        dialog?.setCancelable(false)
        dialog?.isIndeterminate = true
        dialog?.setMessage("Conectando ao Servidor")
        dialog?.show()
    }

    override fun hideLoading() {
        dialog?.dismiss()
    }

    override fun errorLogin() {
        Toast.makeText(this, R.string.erro_login, Toast.LENGTH_SHORT).show()

    }

    override fun callNextActivity(intent: Intent) {
        startActivity(intent)
    }

    override fun closeActivity() {
        finish()
    }

    fun conectFacebook(v: View) {
        presenter?.loginFacebook(this)
    }
}
