/*
 * Shows the player's own factories as a vertical RecyclerView list and passes user actions to a
 * MyFactoryContract.Presenter. Each resume sets the toolbar title, configures the list, creates a
 * new MyFactoryPresenter and calls show. The View methods here open or close the loading dialog,
 * fill the list from the given MyFactory items, toast the result of a withdrawal and open a
 * connection-error dialog. Card taps from the adapter and the error dialog's confirm both call
 * presenter, which exists only after onResume has assigned it.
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
import br.com.misavo.thecrimsrio.adapter.MyFactoryAdapter
import br.com.misavo.thecrimsrio.entity.MyFactory
import br.com.misavo.thecrimsrio.util.Alert

class MyFactoryFragment : Fragment(), MyFactoryContract.View {
    lateinit var presenter : MyFactoryContract.Presenter

    companion object {
        fun newInstance() : MyFactoryFragment{
            return MyFactoryFragment()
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
        return inflater!!.inflate(R.layout.fragment_my_factory, container, false)
    }

    override fun onResume() {
        super.onResume()
        configureToolbar()
        configureList()

        // A fresh presenter is created on every resume, replacing any earlier one before show is
        // called.
        presenter = MyFactoryPresenter(this, context)

        presenter.show()
    }

    fun configureList(){
        // Uses view!!, so it needs the layout inflated by onCreateView, which onResume guarantees.
        // The list id is looked up in fragment_my_factory.
        view!!.findViewById<RecyclerView>(R.id.listFactory).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.listFactory).setHasFixedSize(true)
    }

    fun configureToolbar(){
        (activity as AppCompatActivity).supportActionBar?.let {
            it.title = "Minhas Fabricas"
        }
    }

    override fun showLoading() {
        Alert.loading(context, getString(R.string.loading_message))
    }

    override fun closeLoading() {
        Alert.loadingClose()
    }

    override fun errorConnection() {
        // Confirming the error dialog forwards to presenter.confirmDialog.
        Alert.erroConnection(context, DialogInterface.OnClickListener { _, _ ->
            presenter.confirmDialog()
        })
    }

    override fun buildList(myFactories: List<MyFactory>) {
        // Each call replaces the adapter, and clickCard forwards the tapped position to the
        // presenter.
        view!!.findViewById<RecyclerView>(R.id.listFactory).adapter = MyFactoryAdapter(context ,myFactories, clickCard)
    }

    override fun successWithdraw() {
        // Shown with LENGTH_LONG, unlike the short failure toast below.
        Toast.makeText(context, "Você pegou todo dinheiro que tinha com a puta", Toast.LENGTH_LONG).show()
    }

    override fun failureWithdraw() {
        Toast.makeText(context, "Não foi possível pegar o dinheiro da fabrica", Toast.LENGTH_SHORT).show()
    }
}
