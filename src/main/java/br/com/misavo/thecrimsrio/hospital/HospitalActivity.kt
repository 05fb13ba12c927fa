/*
 * Runs the hospital screen. It creates a HospitalPresenter on create and passes pause, resume and
 * destroy on to it. The presenter calls back to set the message text or to leave the screen.
 */
package br.com.misavo.thecrimsrio.hospital

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.TextView
import br.com.misavo.thecrimsrio.R

class HospitalActivity : AppCompatActivity(), HospitalContract.View {


    lateinit var presenter: HospitalContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hospital)

        // The presenter sets the message in its constructor, which looks up the TextView. This
        // line must therefore come after setContentView, or the lookup finds nothing and the cast
        // fails.
        presenter = HospitalPresenter(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        supportActionBar?.title = "Hospital"
        presenter.resume()
    }

    override fun exitHospital(intent: Intent) {
        startActivity(intent)
        // After the next screen starts, finish takes the hospital screen off the back stack.
        finish()
    }

    override fun setMessageHospital(message: String) {
        (findViewById(R.id.txtHospitalMessage) as TextView).text = message
    }

}
