/*
 * Pairs the tutorial screen's roles: the presenter handles the skip click, and the view starts
 * activities, finishes and builds the pager.
 */
package br.com.misavo.thecrimsrio.tutorial

import android.content.Context
import android.content.Intent

interface TutorialContract {
    interface Presenter{
        fun clickSkipTutorial(context: Context)

    }
    interface View{
        fun callNextActivity(it: Intent)
        fun finishActivity()
        fun builderAdapter()

    }
}
