/*
 * Shows the factories that can be bought as a vertical RecyclerView list and passes user actions
 * to a FactoryContract.Presenter. Each resume sets the toolbar title, configures the list, creates
 * a new FactoryPresenter and calls show. The presenter then calls back here to show or close the
 * loading dialog, build the list, report a purchase outcome or open the connection-error dialog.
 * Card taps from the adapter go through clickCard. The error dialog's confirm goes to the
 * presenter, so both need presenter to have been assigned in onResume.
 */
package br.com.misavo.thecrimsrio.factory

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
import br.com.misavo.thecrimsrio.adapter.FactoryAdapter
import br.com.misavo.thecrimsrio.entity.Factory
import br.com.misavo.thecrimsrio.util.Alert

class FactoryFragment : Fragment(), FactoryContract.View {
    lateinit var presenter : FactoryContract.Presenter

    companion object {
        fun newInstance() : FactoryFragment{
            return FactoryFragment()
        }
    }

    /**
     * The lambda reads presenter only when a card is tapped, so it can be created before onResume
     * assigns presenter.
     */
    val clickCard : (Int) -> Unit ={
        presenter.clickCard(it)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_factory, container, false)
    }

    override fun onResume() {
        super.onResume()
        configureToolbar()
        configureList()

        // A new presenter is built on every resume, so the list is reloaded each time the fragment
        // returns to the foreground.
        presenter = FactoryPresenter(this, context)

        presenter.show()
    }

    fun configureList(){
        // Uses view!!, so it must run after onCreateView has returned the inflated layout, as it
        // does in onResume.
        view!!.findViewById<RecyclerView>(R.id.listFactory).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.listFactory).setHasFixedSize(true)
    }

    fun configureToolbar(){
        (activity as AppCompatActivity).supportActionBar?.let {
            it.title = "Fabricas"
        }
    }

    override fun showLoading() {
        Alert.loading(context, getString(R.string.loading_message))
    }

    override fun closeLoading() {
        Alert.loadingClose()
    }

    override fun errorConnection() {
        // Confirming the error dialog asks the presenter to reload the factory list.
        Alert.erroConnection(context, DialogInterface.OnClickListener { _, _ ->
            presenter.confirmDialog()
        })
    }

    override fun buildList(factories: List<Factory>) {
        // Each call replaces the whole adapter, with clickCard forwarding tapped positions to the
        // presenter.
        view!!.findViewById<RecyclerView>(R.id.listFactory).adapter = FactoryAdapter(context ,factories, clickCard)
    }

    override fun successBuy() {
        Toast.makeText(context, "Fabrica comprada com sucesso", Toast.LENGTH_SHORT).show()
    }

    override fun failureBuy() {
        Toast.makeText(context, "Você não possui dinheiro para comprar a fabrica", Toast.LENGTH_SHORT).show()
    }
}
