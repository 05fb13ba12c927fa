/*
 * Defines the hooker screen's two sides: the view renders loading, errors, the list and purchase
 * results, while the presenter reacts to display, dialog confirmation and card taps.
 */
package br.com.misavo.thecrimsrio.hooker

import br.com.misavo.thecrimsrio.entity.Hooker

interface HookerContract {
    interface View {
        fun showLoading()
        fun closeLoading()
        fun errorConnection()
        fun buildList(hookers: List<Hooker>)
        fun successBuy()
        fun failureBuy()
    }

    interface Presenter {
        fun show()
        fun confirmDialog()
        fun clickCard(position: Int)
    }
}
