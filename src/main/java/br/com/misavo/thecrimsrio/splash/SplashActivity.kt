/*
 * Shows the splash layout, builds a SplashPresenter with this activity as both its context and its
 * view, and starts the startup check at once. The presenter then calls back here to open the next
 * screen, show the maintenance dialog or close, and onDestroy passes teardown on to it.
 */
package br.com.misavo.thecrimsrio.splash

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import br.com.misavo.thecrimsrio.R
import br.com.misavo.thecrimsrio.util.Alert

class SplashActivity : AppCompatActivity(), SplashContract.View {
    lateinit var presenter: SplashContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        presenter = SplashPresenter(this,this)

        presenter.init()
    }

    override fun onDestroy() {
        // Unsubscribes the presenter's pending requests before the activity goes, so their result
        // no longer drives this finishing screen.
        presenter.destroy()
        super.onDestroy()
    }

    override fun gotoNextActivity(it: Intent) {
        startActivity(it)

        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    override fun close() {
        finish()
    }

    override fun showMessage(clickListener: DialogInterface.OnClickListener) {
        Alert.messageManutence(this, clickListener)
    }
}
