/*
 * Shows the VIP store screen, a ruby grid and a package grid, and hands every tap and activity
 * result to a StoreVipPresenter. The presenter is built on the first onResume after creation or
 * destruction, with this fragment as its view and the host activity, and first records whether one
 * exists. From then on the presenter decides when to fill the grids, show loading and toast the
 * outcome.
 */
package br.com.misavo.thecrimsrio.storevip

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import br.com.misavo.thecrimsrio.R
import br.com.misavo.thecrimsrio.adapter.StoreVipPackageAdapter
import br.com.misavo.thecrimsrio.adapter.StoreVipRubyAdapter
import br.com.misavo.thecrimsrio.util.Alert

class StoreVipFragment : Fragment(), StoreVipContract.View {
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_store_vip, container, false)
    }

    companion object {
        fun newInstance(): StoreVipFragment {
            return StoreVipFragment()
        }
    }

    override fun onResume() {
        super.onResume()

        configureToolbar()

        // Later resumes keep the existing presenter, so returning to the screen does not rebuild
        // it.
        if(first){
            presenter = StoreVipPresenter(this, activity)
        }

        first = false
    }

    override fun onDestroy() {
        // MainActivity keeps this instance, so the next resume must build a presenter again.
        if (!first) presenter.destroy()
        first = true

        super.onDestroy()
    }

    /**
     * True while no live presenter exists; it also guards onDestroy, because touching the lateinit
     * presenter before the first resume would throw.
     */
    var first : Boolean = true
    lateinit var presenter: StoreVipContract.Presenter

    /**
     * Returns the presenter's answer unchanged; presenter is lateinit, so this must not run before
     * the first onResume.
     */
    fun activityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean{
        return presenter.onActivityResult(requestCode,resultCode,data)
    }

    /**
     * Both lambdas read presenter when a card is tapped, not when the adapter is built, so they
     * reach whichever presenter is current.
     */
    var clickCardRuby: (Int) -> Unit = {

        position: Int ->
        presenter.clickListRuby(position)
    }

    var clickCardPackage: (Int) -> Unit = {

        position: Int ->
        presenter.clickListPackage(position)
    }

    fun configureToolbar(){
        (activity as AppCompatActivity).supportActionBar?.setTitle("Loja VIP")
    }

    override fun showListRuby(){
        // view is the root returned from onCreateView, so this works only once the layout exists;
        // the ruby grid has three columns and the package grid two.
        view.findViewById<RecyclerView>(R.id.listRuby).setLayoutManager(GridLayoutManager(context, 3,GridLayoutManager.VERTICAL, false))

        view.findViewById<RecyclerView>(R.id.listRuby).setHasFixedSize(true)

        view.findViewById<RecyclerView>(R.id.listRuby).setAdapter(StoreVipRubyAdapter(context,clickCardRuby))
    }

    override fun showListPackage(){
        view.findViewById<RecyclerView>(R.id.listPackage).setLayoutManager(GridLayoutManager(context, 2,GridLayoutManager.VERTICAL, false))

        view.findViewById<RecyclerView>(R.id.listPackage).setHasFixedSize(true)

        view.findViewById<RecyclerView>(R.id.listPackage).setAdapter(StoreVipPackageAdapter(context,clickCardPackage))
    }

    override fun showLoading() {
        Alert.loading(context,"Aguarde...")
    }

    override fun closeLoading() {
        Alert.loadingClose()
    }

    override fun successRecharge() {
        Toast.makeText(context,"Recarga de gemas efetuada com sucesso",Toast.LENGTH_LONG).show()
    }

    override fun failureRecharge() {
        Toast.makeText(context,"Erro ao recarregar gemas",Toast.LENGTH_LONG).show()
    }

    override fun successActivePackageVip() {
        Toast.makeText(context,"Pacote Vip ativo!", Toast.LENGTH_LONG).show()
    }

    override fun failureActivePackageVip() {
        Toast.makeText(context,"Você não possui gemas para se tornar vip ou você já é VIP",Toast.LENGTH_LONG).show()
    }
}
