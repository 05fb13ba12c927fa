/*
 * Pairs a tutorial page's presenter, which is given the page position, with the view that shows
 * its image and skip button.
 */
package br.com.misavo.thecrimsrio.tutorial.page

import android.graphics.Bitmap

interface TutorialPageContract {
    interface Presenter{
        fun init(position:Int)
    }

    interface View {
        fun setImageTutorial(image: Bitmap)
        fun setSkipButtonVisible()

    }
}
