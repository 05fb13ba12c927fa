/*
 * Shows one tutorial page. The position comes from the arguments Bundle set by newInstance, and a
 * TutorialPagePresenter is made once a Context and layout exist. On each start the presenter
 * pushes the page image back into this fragment's layout, plus the skip button on the last page.
 */
package br.com.misavo.thecrimsrio.tutorial.page

import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import br.com.misavo.thecrimsrio.R

/**
 * A simple [Fragment] subclass.
 * Use the [TutorialPageFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class TutorialPageFragment : Fragment(), TutorialPageContract.View {

    var position:Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must already be set, as newInstance does; a fragment built without them fails
        // here.
        position = arguments!!.getInt(PARAM_POSITION)
    }

    var presenter: TutorialPageContract.Presenter? = null
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val v =inflater!!.inflate(R.layout.fragment_tutorial_page, container, false)
        presenter = TutorialPagePresenter(this, context!!)
        return v
    }

    override fun onStart() {
        super.onStart()
        // Runs after onCreateView, so view!! in the setters below finds the inflated layout.
        presenter?.init(position)
    }


    override fun setImageTutorial(image: Bitmap) {
        this.view!!.findViewById<ImageView>(R.id.imgTutorial)?.setImageBitmap(image)
    }

    override fun setSkipButtonVisible() {
        this.view!!.findViewById<Button>(R.id.btnExit).visibility = View.VISIBLE
    }

    companion object {
        /**
         * Bundle key shared by newInstance and onCreate.
         */
        val PARAM_POSITION = "paramPosition"

        fun newInstance(position:Int): TutorialPageFragment {
            val fragment = TutorialPageFragment()
            val args = Bundle()
            args.putInt(PARAM_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }
}
