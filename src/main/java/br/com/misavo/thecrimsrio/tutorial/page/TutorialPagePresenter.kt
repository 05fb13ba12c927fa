/*
 * Picks a tutorial page's image by position, decodes it from resources and hands it to the view.
 */
package br.com.misavo.thecrimsrio.tutorial.page

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import br.com.misavo.thecrimsrio.R

class TutorialPagePresenter(val view: TutorialPageContract.View, val context:Context):TutorialPageContract.Presenter {

    override fun init(position: Int) {
        view.setImageTutorial(getImageTutorial(position))
    }

    /**
     * Maps positions 0 to 10 to tutorial1 to tutorial11, so position 3 decodes tutorial4. Any
     * other position, such as -1 or 11, falls back to tutorial1. Each call decodes a fresh Bitmap.
     */
    fun getImageTutorial(position:Int): Bitmap {
        return when(position){
            0-> BitmapFactory.decodeResource(context.resources,R.drawable.tutorial1)
            1-> BitmapFactory.decodeResource(context.resources,R.drawable.tutorial2)
            2-> BitmapFactory.decodeResource(context.resources,R.drawable.tutorial3)
            3-> BitmapFactory.decodeResource(context.resources,R.drawable.tutorial4)
            4-> BitmapFactory.decodeResource(context.resources,R.drawable.tutorial5)
            5-> BitmapFactory.decodeResource(context.resources,R.drawable.tutorial6)
            6-> BitmapFactory.decodeResource(context.resources,R.drawable.tutorial7)
            7-> BitmapFactory.decodeResource(context.resources,R.drawable.tutorial8)
            8-> BitmapFactory.decodeResource(context.resources,R.drawable.tutorial9)
            9-> BitmapFactory.decodeResource(context.resources,R.drawable.tutorial10)
            10-> {
                // On the last page the skip button is made visible before the image is returned
                // and set, so only position 10 shows it.
                view.setSkipButtonVisible()
                BitmapFactory.decodeResource(context.resources,R.drawable.tutorial11)
            }
            else ->BitmapFactory.decodeResource(context.resources,R.drawable.tutorial1)
        }
    }
}
