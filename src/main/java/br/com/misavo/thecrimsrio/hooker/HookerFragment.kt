/*
 * Shows the hooker list screen as the view side of the contract. On each resume it sets the
 * toolbar title, prepares the RecyclerView, creates a fresh HookerPresenter and asks it to show.
 * The presenter calls back buildList, which attaches an adapter whose card taps go back to
 * presenter.clickCard. Connection errors open a dialog whose confirmation calls
 * presenter.confirmDialog.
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
import br.com.misavo.thecrimsrio.adapter.HookerAdapter
import br.com.misavo.thecrimsrio.entity.Hooker
import br.com.misavo.thecrimsrio.util.Alert

class HookerFragment : Fragment(), HookerContract.View {
    /**
     * Reads presenter only when a card is tapped, so it can be declared before onResume assigns
     * presenter.
     */
    val clickCard: (Int) -> Unit =
            { position -> presenter.clickCard(position) }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_hooker, container, false)
    }

    override fun onResume() {
        super.onResume()
        configureToolbar()
        configureList()
        // A new presenter replaces the previous one on every resume, so each return to the screen
        // reloads.
        presenter = HookerPresenter(this, context!!)
        presenter.show()
    }

    fun configureList() {
        // view is only non-null after onCreateView, which is why this runs from onResume.
        view!!.findViewById<RecyclerView>(R.id.listHooker).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.listHooker).setHasFixedSize(true)
    }

    fun configureToolbar() {
        (activity as AppCompatActivity).supportActionBar?.title = "Putas"
    }

    override fun showLoading() {
        Alert.loading(context, getString(R.string.loading_message))
    }

    override fun closeLoading() {
        Alert.loadingClose()
    }

    override fun errorConnection() {
        Alert.erroConnection(context, DialogInterface.OnClickListener { _, _ ->
            presenter.confirmDialog() })
    }

    override fun buildList(hookers: List<Hooker>) {
        view!!.findViewById<RecyclerView>(R.id.listHooker).adapter = HookerAdapter(context!!, hookers, clickCard)
    }

    override fun successBuy() {
        Toast.makeText(context, "Puta comprada com sucesso", Toast.LENGTH_SHORT).show()
    }

    override fun failureBuy() {
        Toast.makeText(context, "Você não possui dinheiro para comprar a puta", Toast.LENGTH_SHORT).show()
    }

    companion object {
        fun newInstance(): HookerFragment{
            return HookerFragment()
        }
    }

    /**
     * Set only in onResume; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: HookerContract.Presenter
}
