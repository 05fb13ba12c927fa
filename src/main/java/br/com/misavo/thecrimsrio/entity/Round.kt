/*
 * Data record of a round: four text fields plus the winner's Profile.
 */
package br.com.misavo.thecrimsrio.entity

data class Round(
    val nome: String,
    val descricao: String,
    val inicio: String,
    val fim: String,
    val vencedor: Profile
)
