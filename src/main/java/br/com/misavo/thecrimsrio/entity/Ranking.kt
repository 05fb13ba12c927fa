/*
 * Player leaderboard row with respect, win counts and money, mapped by Gson.
 */
package br.com.misavo.thecrimsrio.entity

import com.google.gson.annotations.SerializedName

/**
 * Open so it can be subclassed; each SerializedName maps a JSON key to an English property.
 */
open class Ranking(
    val nickname: String,
    val name: String,
    val picture: String,
    @SerializedName("respeito") val respect: Int,
    @SerializedName("vitoria_roubo") val victoryTheft: Int,
    @SerializedName("vitoria_porrada") val victoryFight: Int,
    @SerializedName("attr_grana") val money: Int
)
