/*
 * Pairs the splash view, which the presenter tells to move on, close or show a dialog, with the
 * presenter the activity starts and tears down.
 */
package br.com.misavo.thecrimsrio.splash

import android.content.DialogInterface
import android.content.Intent

interface SplashContract {
    interface View{
        fun gotoNextActivity(it: Intent)

        fun close()

        fun showMessage(clickListener: DialogInterface.OnClickListener)
    }

    interface Presenter{
        fun init()

        /**
         * Called from the activity's onDestroy.
         */
        fun destroy()
    }
}
