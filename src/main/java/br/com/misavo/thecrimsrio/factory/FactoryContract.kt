/*
 * Pairs the factory screen's View, which the presenter drives for loading, errors, the list and
 * purchase outcomes, with the Presenter that the view calls on show, card click and dialog
 * confirm.
 */
package br.com.misavo.thecrimsrio.factory

import br.com.misavo.thecrimsrio.entity.Factory

interface FactoryContract {
    interface View{
        fun showLoading()
        fun closeLoading()
        fun errorConnection()
        fun buildList(factories: List<Factory>)
        fun successBuy()
        fun failureBuy()
    }
    interface Presenter{
        fun show()
        fun clickCard(position: Int)
        fun confirmDialog()
    }
}
