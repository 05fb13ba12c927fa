/*
 * Hosts the tutorial screen: onCreate inflates the layout and fills the pager with a
 * TutorialPagerAdapter. The skip action goes to TutorialPresenter, which calls back into this
 * activity to start the next screen and then finish itself.
 */
package br.com.misavo.thecrimsrio.tutorial

import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import br.com.misavo.thecrimsrio.R
import br.com.misavo.thecrimsrio.adapter.TutorialPagerAdapter

class TutorialActivity : AppCompatActivity(), TutorialContract.View {
    val presenter = TutorialPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)
        builderAdapter()

    }

    /**
     * Takes a View parameter, the shape of a layout onClick handler; the view argument is not
     * used.
     */
    fun skipTutorial(v:View){
        presenter.clickSkipTutorial(this)
    }

    override fun finishActivity() {
        finish()
    }

    override fun callNextActivity(it: Intent) {
        startActivity(it)
    }

    override fun builderAdapter() {
        val adapter = TutorialPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.pager).adapter = adapter
    }
}
