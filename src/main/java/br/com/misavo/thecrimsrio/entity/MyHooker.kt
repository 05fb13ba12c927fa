/*
 * Owned entry: its own id and money, plus the Hooker it wraps.
 */
package br.com.misavo.thecrimsrio.entity

class MyHooker(val id: Int, val money: Int, val hooker: Hooker)
