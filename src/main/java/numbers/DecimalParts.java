/*
 * Splits decimal text at its first dot into the integer text and exactly two fraction digits.
 */
package numbers;

public final class DecimalParts {
    
    /**
     * Cuts or pads the fraction to two digits: "3.456" gives "45", "3.4" gives "40", and "3." or
     * "3" give "00".
     */
    public static String fractionDigits(String str) {
        String frac = null;
        int dot = str.indexOf(".");
        if (dot >= 0) {
            frac = str.substring(dot + 1);
            if (frac.length() >= 2) {
                frac = frac.substring(0, 2);
            } else if (frac.length() == 1) {
                frac = frac + "0";
            } else {
                frac = null;
            }
        }
        if (frac == null) {
            frac = "00";
        }
        return frac;
    }

    public static String integerPart(String str) {
        int dot = str.indexOf(".");
        // Without a dot the whole string is returned, so "42" gives "42".
        return dot >= 0 ? str.substring(0, dot) : str;
    }
}
