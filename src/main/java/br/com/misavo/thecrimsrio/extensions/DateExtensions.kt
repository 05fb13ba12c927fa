/*
 * Formats a millisecond timestamp as day-month-year with 24-hour time in the default locale; the
 * receiver Date's own value is not read.
 */
package br.com.misavo.thecrimsrio.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.converteString(timeMillis: Long) : String{
    val templateString = "dd-MM-yyyy HH:mm:ss"
    val dateFormat = SimpleDateFormat(templateString, Locale.getDefault())
    return dateFormat.format(Date(timeMillis))
}
