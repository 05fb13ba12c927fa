/*
 * Wraps four android.util.Log levels behind one static switch, active, so logging can be turned
 * off app-wide; each method writes to Log only while active is true.
 */
package br.com.misavo.thecrimsrio.util;

import android.util.Log;

public class Logg {

    public static boolean active = true;

    public static void d(String tag, String msg) {
        if (active) {
            try {
                Log.d(tag, msg);
            } catch (Exception e) {
                Log.e("Logg", "erro ao imprimir o log");
            }
        }
    }

    public static void v(String tag, String msg) {
        if (active) {
            try {
                Log.v(tag, msg);
            } catch (Exception e) {
                Log.e("Logg", "erro ao imprimir o log");
            }
        }
    }

    public static void i(String tag, String msg) {
        if (active) {
            try {
                Log.i(tag, msg);
            } catch (Exception e) {
                Log.e("Logg", "erro ao imprimir o log");
            }
        }
    }

    public static void e(String tag, String msg) {
        if (active) {
            try {
                Log.e(tag, msg);
            } catch (Exception e) {
                Log.e("Logg", "erro ao imprimir o log");
            }
        }
    }
}
