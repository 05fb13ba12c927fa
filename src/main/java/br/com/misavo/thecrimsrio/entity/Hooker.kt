/*
 * Item with name, description, picture, price and reward per period, mapped by Gson.
 */
package br.com.misavo.thecrimsrio.entity

import com.google.gson.annotations.SerializedName

/**
 * rewardByPeriod is read from the JSON key reward_by_period.
 */
class Hooker(
    val id: Int,
    val name: String,
    val description: String,
    val picture: String,
    val price: Int,
    @SerializedName("reward_by_period") val rewardByPeriod: Int
)
