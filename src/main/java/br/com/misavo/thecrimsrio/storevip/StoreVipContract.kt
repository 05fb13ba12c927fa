/*
 * Couples the VIP store fragment with its presenter: the presenter drives the lists, loading and
 * result notices, and the view forwards grid taps by position and activity results.
 */
package br.com.misavo.thecrimsrio.storevip

import android.content.Intent

interface StoreVipContract {
    interface View{
        fun showListRuby()

        fun showListPackage()

        fun successRecharge()

        fun failureRecharge()

        fun successActivePackageVip()

        fun failureActivePackageVip()

        fun showLoading()

        fun closeLoading()
    }

    interface Presenter{
        fun clickListRuby(position : Int)

        fun clickListPackage(position : Int)

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

        fun destroy()
    }
}
