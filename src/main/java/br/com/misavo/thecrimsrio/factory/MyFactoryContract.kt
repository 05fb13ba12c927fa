/*
 * Pairs the owned-factory screen's View, covering loading, errors, the list and withdrawal
 * outcomes, with the Presenter it calls on show, card click and dialog confirm.
 */
package br.com.misavo.thecrimsrio.factory

import br.com.misavo.thecrimsrio.entity.MyFactory

interface MyFactoryContract {
    interface View{
        fun showLoading()
        fun closeLoading()
        fun errorConnection()
        fun buildList(myFactories: List<MyFactory>)
        fun successWithdraw()
        fun failureWithdraw()
    }
    interface Presenter{
        fun show()
        fun clickCard(position: Int)
        fun confirmDialog()
    }
}
