/*
 * Returns a Base64 string, with no line breaks, built from a fixed prefix followed by the current
 * day and hour, so the value changes once an hour.
 */
package br.com.misavo.thecrimsrio.helper;

import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HashGenerate {
    public static final String generate () {
        // The format uses the device's default locale and time zone, so devices in different zones
        // can produce different values at the same moment.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy_HH");
        String hash = "YOUR_HASH_SECRET_" + sdf.format(new Date());
        // getBytes encodes with the platform's default charset.
        String hashB64 = Base64.encodeToString(hash.getBytes(), Base64.NO_WRAP);
        return hashB64;
    }
}
