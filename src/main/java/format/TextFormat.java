package format;

import numbers.NumberWords;

public final class TextFormat {

    /**
     * The name of the power of ten from NumberWords.SCALES: which 1 is the short-scale name, 2
     * the long-scale one. An exponent with no entry gives an empty string.
     */
    public static String scaleName(int which, int exponent) {
        for (NumberWords.ScaleName scale : NumberWords.SCALES) {
            if (scale.exponent == exponent) {
                return scale.names[which - 1];
            }
        }
        return "";
    }
}
