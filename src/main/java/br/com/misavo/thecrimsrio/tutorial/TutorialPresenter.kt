/*
 * Handles skipping the tutorial by calling Preferences.setViewTutorial, then asking the view to
 * start MainActivity and close itself.
 */
package br.com.misavo.thecrimsrio.tutorial

import android.content.Context
import android.content.Intent
import br.com.misavo.thecrimsrio.activity.MainActivity
import br.com.misavo.thecrimsrio.preferences.Preferences

class TutorialPresenter(val view: TutorialContract.View):TutorialContract.Presenter {
    override fun clickSkipTutorial(context: Context) {
        Preferences.setViewTutorial(context)
        val intent = Intent(context, MainActivity::class.java)
        // Starting before finishing leaves MainActivity in place of the tutorial, so Back does not
        // return here.
        view.callNextActivity(intent)
        view.finishActivity()
    }
}
