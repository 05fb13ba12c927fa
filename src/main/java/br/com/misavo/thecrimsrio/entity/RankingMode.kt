/*
 * Names four Ranking stats: respect, theft, fight and money.
 */
package br.com.misavo.thecrimsrio.entity

enum class RankingMode {
    RESPECT, THEFT, FIGHT, MONEY
}
