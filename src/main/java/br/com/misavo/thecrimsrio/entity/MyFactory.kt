/*
 * Owned entry: its own id and money, plus the Factory it wraps.
 */
package br.com.misavo.thecrimsrio.entity

class MyFactory(val id: Int, val money: Int, val factory: Factory)
