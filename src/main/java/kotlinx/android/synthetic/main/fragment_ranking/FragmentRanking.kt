package kotlinx.android.synthetic.main.fragment_ranking

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.Button
import br.com.misavo.thecrimsrio.R

/**
 * The views of fragment_ranking as properties of the fragment that shows it, looked up by id in
 * its view (what the retired Kotlin Android Extensions plugin used to generate).
 */
val Fragment.ranking: RecyclerView get() = view!!.findViewById(R.id.ranking)
val Fragment.btnRespect: Button get() = view!!.findViewById(R.id.btnRespect)
val Fragment.btnTheft: Button get() = view!!.findViewById(R.id.btnTheft)
val Fragment.btnFight: Button get() = view!!.findViewById(R.id.btnFight)
val Fragment.btnMoney: Button get() = view!!.findViewById(R.id.btnMoney)
