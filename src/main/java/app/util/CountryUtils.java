package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The two-letter country codes a player can choose from, and their names in the device language.
 */
public class CountryUtils {

    public static List<String> codes;

    public static List<String> getCountryCodes() {
        if (codes == null) {
            // Copied once into a cached, mutable list shared by every caller; a change to it is
            // seen by all.
            codes = new ArrayList<>(Arrays.asList(Locale.getISOCountries()));
        }
        return codes;
    }

    public static String getCountryName(String code) {
        return new Locale("", code).getDisplayCountry();
    }

    public static boolean isCountryListed(String code) {
        // ISO codes are upper-case, so the code is upper-cased before the lookup; null is never
        // listed.
        return code != null && getCountryCodes().contains(code.toUpperCase());
    }
}
