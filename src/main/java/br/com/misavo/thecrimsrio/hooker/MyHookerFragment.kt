/*
 * Shows the owned MyHooker list in a RecyclerView and forwards user events to a MyHookerPresenter.
 * Each onResume sets the toolbar title, configures the list, creates a fresh presenter and calls
 * show, so the list reloads whenever the fragment returns to the foreground. Card taps reach the
 * presenter through the clickCard lambda, and the connection-error dialog's button calls
 * confirmDialog. The presenter answers through the View methods here, which rebuild the adapter or
 * show dialogs and toasts.
 */
package br.com.misavo.thecrimsrio.hooker

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import br.com.misavo.thecrimsrio.R
import br.com.misavo.thecrimsrio.adapter.MyHookerAdapter
import br.com.misavo.thecrimsrio.entity.MyHooker
import br.com.misavo.thecrimsrio.myhooker.MyHookerPresenter
import br.com.misavo.thecrimsrio.util.Alert

class MyHookerFragment : Fragment(), MyHookerContract.View {

    /**
     * Assigned in onResume; reading it earlier throws, so clickCard and the dialog callback rely
     * on onResume having run.
     */
    lateinit var presenter: MyHookerContract.Presenter

    /**
     * Reads presenter at call time, so a tap always goes to the presenter from the latest onResume
     * even though adapters hold this same lambda.
     */
    val clickCard : (Int) -> Unit = { position->
        presenter.clickCard(position)
    }

    companion object {
        fun newInstance(): MyHookerFragment {
            return MyHookerFragment()
        }
    }

    /**
     * The !! throws if no inflater is passed; attachToRoot is false because the fragment's
     * container adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState:
    Bundle?): View? = inflater!!.inflate(R.layout.fragment_my_hooker, container, false)

    override fun onResume() {
        super.onResume()
        configureToolbar()
        configureList()
        // Replaces the previous presenter on every resume; results from the old one still call
        // back into this same fragment.
        presenter = MyHookerPresenter(this,context)
        presenter.show()
    }

    fun configureList() {
        // view is the root returned by onCreateView, so this only works after that has run.
        view.findViewById<RecyclerView>(R.id.listHooker).layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        view.findViewById<RecyclerView>(R.id.listHooker).setHasFixedSize(true)
    }

    fun configureToolbar() {
        val actionbar = (activity as AppCompatActivity).supportActionBar
        actionbar?.title = "Minhas Putas"
    }

    override fun showLoading() {
        Alert.loading(context, getString(R.string.loading_message))
    }

    override fun closeLoading() {
        Alert.loadingClose()
    }

    override fun errorConnection() {
        // Pressing the dialog button retries through the presenter rather than reloading here
        // directly.
        Alert.erroConnection(context,DialogInterface.OnClickListener { _, _ ->
            presenter.confirmDialog()
        })
    }

    override fun buildList(myHookers: MutableList<MyHooker>) {
        // A new adapter is set on each call, replacing the previous one and its items.
        view.findViewById<RecyclerView>(R.id.listHooker).adapter = MyHookerAdapter(context,myHookers,clickCard)
    }

    override fun successWithdraw() {
        Toast.makeText(context,"Você pegou todo dinheiro que tinha com a puta", Toast.LENGTH_LONG).show()
    }

    override fun failureWithdraw() {
        Toast.makeText(context,"Não foi possível pegar o dinheiro da puta", Toast.LENGTH_SHORT).show()
    }

}
