/*
 * Plain stand-in for the UpArpu ad SDK, which no registry serves: only what the adapter calls.
 */
package com.uparpu.api;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class UpArpuSDK {

    private static final Set<String> EU_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE"));

    /**
     * @return whether the country of the context's locale is an EU member
     */
    public static boolean isEUTraffic(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return EU_COUNTRIES.contains(locale.getCountry().toUpperCase(Locale.ROOT));
    }

    /**
     * Shows a plain consent dialog.
     */
    public static void showGdprAuth(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Personalised ads")
                .setMessage("May ads be chosen from how you use this app?")
                .setPositiveButton("Agree", null)
                .setNegativeButton("Decline", null)
                .show();
    }
}
