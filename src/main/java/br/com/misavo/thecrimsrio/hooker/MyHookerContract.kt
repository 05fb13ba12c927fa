/*
 * Defines the two roles for the owned-MyHooker screen: the presenter receives show, retry and
 * card-click events, and the view reports loading, errors, the list and withdraw results.
 */
package br.com.misavo.thecrimsrio.hooker

import br.com.misavo.thecrimsrio.entity.MyHooker

interface MyHookerContract {
    interface View {
        fun showLoading()
        fun closeLoading()
        fun errorConnection()
        fun buildList(myHookers: MutableList<MyHooker>)
        fun successWithdraw()
        fun failureWithdraw()
    }

    interface Presenter {
        fun show()
        fun confirmDialog()
        fun clickCard(position: Int)
    }
}
