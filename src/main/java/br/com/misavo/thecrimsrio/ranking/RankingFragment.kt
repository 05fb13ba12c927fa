/*
 * Shows one of four rankings in a vertical list, with four buttons to switch between them. Each
 * resume sets up the list, the toolbar title and the buttons, then builds a fresh presenter whose
 * constructor starts the respect request. A button handler records the chosen mode, shows loading
 * and asks the presenter for that ranking. The presenter later calls buildList, which pairs the
 * returned rows with whatever mode is current at that moment.
 */
package br.com.misavo.thecrimsrio.ranking

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import br.com.misavo.thecrimsrio.R
import br.com.misavo.thecrimsrio.adapter.RankingAdapter
import br.com.misavo.thecrimsrio.entity.Ranking
import br.com.misavo.thecrimsrio.entity.RankingMode
import br.com.misavo.thecrimsrio.util.Alert

import kotlinx.android.synthetic.main.fragment_ranking.*

class RankingFragment : Fragment(), RankingContract.View {

    lateinit var presenter: RankingContract.Presenter

    // Read only in buildList when results arrive, so every handler and the error retry set it
    // before starting their request.
    var mode:RankingMode = RankingMode.RESPECT

    companion object {
        fun newInstance(): RankingFragment {
            return RankingFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_ranking, container, false)
    }

    override fun onResume() {
        super.onResume()

        configureList()
        configureToolbar()
        configureButtons()

        // Reset before the presenter is created, because the presenter's constructor requests the
        // respect ranking at once and that result is drawn with this mode.
        mode = RankingMode.RESPECT
        presenter = RankingPresenter(this, context!!)

    }

    fun configureList() {
        ranking.layoutManager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)
        ranking.setHasFixedSize(true)
    }

    fun configureToolbar() {

        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.supportActionBar?.title = "Ranking"

    }

    fun configureButtons(){
        btnRespect.setOnClickListener(clickRankingRespect)
        btnTheft.setOnClickListener(clickRankingTheft)
        btnFight.setOnClickListener(clickRankingFight)
        btnMoney.setOnClickListener(clickRankingMoney)
    }


    // The handlers read presenter only when clicked, so the property need not be assigned while
    // these lambdas are built during construction.
    var clickRankingRespect: (View) -> Unit = {
        mode = RankingMode.RESPECT
        showLoading()
        presenter.getRankingRespect()
    }

    var clickRankingTheft: (View) -> Unit = {
        mode = RankingMode.THEFT
        showLoading()
        presenter.getRankingTheft()
    }

    var clickRankingFight: (View) -> Unit = {
        mode = RankingMode.FIGHT
        showLoading()
        presenter.getRankingFight()
    }

    var clickRankingMoney: (View) -> Unit = {
        mode = RankingMode.MONEY
        showLoading()
        presenter.getRankingMoney()
    }

    override fun erroConnection() {
        // Confirming the error dialog falls back to the respect ranking rather than repeating
        // whichever request failed.
        Alert.erroConnection(context, DialogInterface.OnClickListener { dialogInterface, i ->
            mode = RankingMode.RESPECT
            presenter.getRankingRespect()
        })
    }

    override fun showLoading() {
        Alert.loading(this.context, this.getString(R.string.loading_message))
    }

    override fun closeLoading() {
        Alert.loadingClose()
    }

    override fun buildList(rankings: List<Ranking>) {
        // The adapter takes the current mode, so rows are drawn for the ranking most recently
        // chosen.
        ranking.adapter = RankingAdapter(activity!!, rankings, mode)

    }
}
