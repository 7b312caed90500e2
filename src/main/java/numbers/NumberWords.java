/*
 * Spells decimal number strings as English words through a chain of converters. DecimalConverter
 * removes the sign and splits off the fraction. GroupConverter takes three-digit groups from the
 * left and follows each with a scale word from TextFormat.scaleName. HundredsConverter spells up
 * to three digits, and it relies on TensConverter and UnitsConverter for the last two. A part
 * equal to zero comes back as an empty string, so callers can leave out its spaces and scale word.
 */
package numbers;

import format.TextFormat;

public final class NumberWords {
    /**
     * Entries run from the largest exponent down to the smallest. Positive exponents name
     * whole-number groups and negative ones name fraction places. The first name follows the short
     * scale and the second the long scale, so 10^9 is "billion" or "milliard"; exponents 1 and 0
     * have no entry.
     */
    public static final ScaleName[] SCALES =
            new ScaleName[]{
                    new ScaleName(63, "vigintillion", "decilliard"),
                    new ScaleName(60, "novemdecillion", "decillion"),
                    new ScaleName(57, "octodecillion", "nonilliard"),
                    new ScaleName(54, "septendecillion", "nonillion"),
                    new ScaleName(51, "sexdecillion", "octilliard"),
                    new ScaleName(48, "quindecillion", "octillion"),
                    new ScaleName(45, "quattuordecillion", "septilliard"),
                    new ScaleName(42, "tredecillion", "septillion"),
                    new ScaleName(39, "duodecillion", "sextilliard"),
                    new ScaleName(36, "undecillion", "sextillion"),
                    new ScaleName(33, "decillion", "quintilliard"),
                    new ScaleName(30, "nonillion", "quintillion"),
                    new ScaleName(27, "octillion", "quadrilliard"),
                    new ScaleName(24, "septillion", "quadrillion"),
                    new ScaleName(21, "sextillion", "trilliard"),
                    new ScaleName(18, "quintillion", "trillion"),
                    new ScaleName(15, "quadrillion", "billiard"),
                    new ScaleName(12, "trillion", "billion"),
                    new ScaleName(9, "billion", "milliard"),
                    new ScaleName(6, "million", "million"),
                    new ScaleName(3, "thousand", "thousand"),
                    new ScaleName(2, "hundred", "hundred"),
                    new ScaleName(-1, "tenth", "tenth"),
                    new ScaleName(-2, "hundredth", "hundredth"),
                    new ScaleName(-3, "thousandth", "thousandth"),
                    new ScaleName(-4, "ten-thousandth", "ten-thousandth"),
                    new ScaleName(-5, "hundred-thousandth", "hundred-thousandth"),
                    new ScaleName(-6, "millionth", "millionth"),
                    new ScaleName(-7, "ten-millionth", "ten-millionth"),
                    new ScaleName(-8, "hundred-millionth", "hundred-millionth"),
                    new ScaleName(-9, "billionth", "milliardth"),
                    new ScaleName(-10, "ten-billionth", "ten-milliardth"),
                    new ScaleName(-11, "hundred-billionth", "hundred-milliardth"),
                    new ScaleName(-12, "trillionth", "billionth"),
                    new ScaleName(-13, "ten-trillionth", "ten-billionth"),
                    new ScaleName(-14, "hundred-trillionth", "hundred-billionth"),
                    new ScaleName(-15, "quadrillionth", "billiardth"),
                    new ScaleName(-16, "ten-quadrillionth", "ten-billiardth"),
                    new ScaleName(-17, "hundred-quadrillionth", "hundred-billiardth"),
                    new ScaleName(-18, "quintillionth", "trillionth"),
                    new ScaleName(-19, "ten-quintillionth", "ten-trillionth"),
                    new ScaleName(-20, "hundred-quintillionth", "hundred-trillionth"),
                    new ScaleName(-21, "sextillionth", "trilliardth"),
                    new ScaleName(-22, "ten-sextillionth", "ten-trilliardth"),
                    new ScaleName(-23, "hundred-sextillionth", "hundred-trilliardth"),
                    new ScaleName(-24, "septillionth", "quadrillionth"),
                    new ScaleName(-25, "ten-septillionth", "ten-quadrillionth"),
                    new ScaleName(-26, "hundred-septillionth", "hundred-quadrillionth"),
            };

    /**
     * Spells 1 through 19 from the last two digits of its input. Inputs ending in 00 or in 20 to
     * 99 give an empty string.
     */
    public static final class UnitsConverter extends NumberConverter {
        public static final String[] UNIT_NAMES =
                new String[]{
                        "one",
                        "two",
                        "three",
                        "four",
                        "five",
                        "six",
                        "seven",
                        "eight",
                        "nine",
                        "ten",
                        "eleven",
                        "twelve",
                        "thirteen",
                        "fourteen",
                        "fifteen",
                        "sixteen",
                        "seventeen",
                        "eighteen",
                        "nineteen",
                };

        @Override
        public final String toWords(String numberStr) {
            StringBuilder stringBuilder = new StringBuilder();
            int num;
            // Only the last three characters are parsed, so long inputs cannot overflow int; an
            // empty string makes Integer.valueOf throw NumberFormatException.
            if (numberStr.length() > 3) {
                num = Integer.valueOf(numberStr.substring(numberStr.length() - 3), 10);
            } else {
                num = Integer.valueOf(numberStr, 10);
            }

            num %= 100;
            int unitIndex = -1;
            // Index is value minus one: 7 picks index 6, "seven", and 15 picks index 14,
            // "fifteen". 0 gives index -1 and appends nothing.
            if (num < 10) {
                unitIndex = num % 10 - 1;
            } else if (num < 20) {
                unitIndex = num % 20 - 1;
            }
            if (unitIndex != -1 && unitIndex < UNIT_NAMES.length) {
                stringBuilder.append(UNIT_NAMES[unitIndex]);
            }
            return stringBuilder.toString();
        }
    }

    /**
     * Spells 0 through 99 from the last two digits, joining a tens word and a unit word with a
     * hyphen.
     */
    public static final class TensConverter extends NumberConverter {
        public static final String[] TENS_NAMES =
                new String[]{
                        "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety",
                };

        public final UnitsConverter units = new UnitsConverter();

        @Override
        public final String toWords(String numberStr) {
            StringBuilder stringBuilder = new StringBuilder();
            int num;
            if (numberStr.length() > 3) {
                num = Integer.valueOf(numberStr.substring(numberStr.length() - 3), 10);
            } else {
                num = Integer.valueOf(numberStr, 10);
            }

            num %= 100;
            boolean multipleTens = false;
            if (num >= 20) {
                // TENS_NAMES starts at twenty, so 47 selects index 47/10-2 = 2, "forty". num then
                // becomes 7, which gives "forty-seven".
                stringBuilder.append(TENS_NAMES[num / 10 - 2]);
                multipleTens = true;
                num %= 10;
            } else {
                // Below 20 the value stays whole and goes to units, which covers 1 to 19.
                num %= 20;
            }
            // Exact multiples of ten end here with no hyphen, and 0 gives an empty string.
            if (num == 0) {
                return stringBuilder.toString();
            } else {
                if (multipleTens) {
                    stringBuilder.append("-");
                }
                // The int goes through the long overload, which turns it back into decimal text.
                stringBuilder.append(units.toWords(num));
            }
            return stringBuilder.toString();
        }
    }

    /**
     * Spells the last three digits of its input and returns an empty string for zero. For 305 it
     * gives "three", the scale word for exponent 2, then "five".
     */
    public static final class HundredsConverter extends NumberConverter {
        public final UnitsConverter units = new UnitsConverter();
        public final TensConverter tens = new TensConverter();

        @Override
        public final String toWords(String numberStr) {
            StringBuilder stringBuilder = new StringBuilder();
            String tensStr;
            int num;
            // GroupConverter passes an empty string when there are no higher digits; it counts as
            // zero here instead of failing to parse.
            if ("".equals(numberStr)) {
                num = 0;
            } else if (numberStr.length() > 4) {
                num = Integer.valueOf(numberStr.substring(numberStr.length() - 4), 10);
            } else {
                num = Integer.valueOf(numberStr, 10);
            }
            num = num % 1000;
            if (num >= 100) {
                stringBuilder.append(units.toWords(num / 100));
                stringBuilder.append(" ");
                stringBuilder.append(TextFormat.scaleName(1, 2));
            }

            tensStr = tens.toWords(num % 100);
            // The space is added only when both a hundreds part and a tens part exist, so 300 has
            // no trailing space.
            if (!"".equals(tensStr) && num >= 100) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(tensStr);

            return stringBuilder.toString();
        }
    }

    /**
     * Splits its input into a leading part above groupDigits, spelled by hundreds and followed by
     * the scale word for groupDigits, and the trailing groupDigits digits, which go to remainder.
     */
    public static final class GroupConverter extends NumberConverter {
        public final int groupDigits;
        public final HundredsConverter hundreds = new HundredsConverter();
        public final NumberConverter remainder;

        /**
         * GroupConverter(63) builds levels at 63, 60 and so on down to 3, 21 in all. Only the
         * level at 3 uses the hundreds converter as its remainder.
         */
        public GroupConverter(int groupDigits) {
            // Each level handles three more digits and delegates the rest to the next level down
            if (groupDigits > 3) {
                this.remainder = new GroupConverter(groupDigits - 3);
            } else {
                remainder = hundreds;
            }
            this.groupDigits = groupDigits;
        }

        /**
         * For "1234567" every level from 63 down to 9 passes the string down unchanged. Level 6
         * splits off "1", level 3 splits off "234", and hundreds gets "567". The result is: one,
         * scale 6, two hundred thirty-four, scale 3, five hundred sixty-seven.
         */
        @Override
        public final String toWords(String numberStr) {
            StringBuilder stringBuilder = new StringBuilder();
            String hundredsStr;
            String remainderStr;
            String groupPart;

            // A string shorter than groupDigits passes down whole. At exactly groupDigits length
            // the leading part is "", which hundreds reads as zero.
            if (numberStr.length() < groupDigits) {
                groupPart = "";
            } else {
                groupPart = numberStr.substring(0, numberStr.length() - groupDigits);
                numberStr = numberStr.substring(numberStr.length() - groupDigits);
            }
            hundredsStr = hundreds.toWords(groupPart);
            remainderStr = remainder.toWords(numberStr);
            // A zero group gives empty text and its scale word is left out, so "1000000" spells
            // only the group at exponent 6.
            if (!"".equals(hundredsStr)) {
                stringBuilder
                        .append(hundredsStr)
                        .append(" ")
                        .append(TextFormat.scaleName(1, groupDigits));
                if (!"".equals(remainderStr)) {
                    stringBuilder.append(" ");
                }
            }
            if (!"".equals(remainderStr)) {
                stringBuilder.append(remainderStr);
            }
            return stringBuilder.toString();
        }
    }

    /**
     * Base for every converter. The long overload formats the number as decimal text and calls the
     * string form, which is how the tens and hundreds levels pass ints down.
     */
    public static abstract class NumberConverter {
        public abstract String toWords(String numberStr);

        public final String toWords(long number) {
            return toWords(Long.toString(number));
        }
    }

    /**
     * Top-level converter. It spells a signed decimal string as a whole part and, when digits
     * follow the dot, "and", the fraction as a whole number, and the place-value name for the
     * fraction's digit count.
     */
    public static final class DecimalConverter extends NumberConverter {
        public final GroupConverter groups = new GroupConverter(63);

        @Override
        public final String toWords(String numberStr) {
            String numberWords = null;
            String wholePartStr;
            String fractionPartStr;
            boolean negative;

            // The sign is removed before parsing, because the group converters read only digits;
            // "minus" is added back to the words afterwards.
            negative = numberStr.startsWith("-");
            if (negative) {
                numberStr = numberStr.substring(1);
            }
            int decimalSeparatorIndex = numberStr.indexOf(".");
            if (decimalSeparatorIndex < 0) {
                fractionPartStr = null;
                wholePartStr = numberStr;
            } else {
                fractionPartStr = numberStr.substring(decimalSeparatorIndex + 1);
                wholePartStr = numberStr.substring(0, decimalSeparatorIndex);
            }

            // An empty or all-zero whole part, as in ".5" or "000", gives empty text, which is
            // replaced by "zero"; "-0" becomes "minus zero".
            wholePartStr = groups.toWords(wholePartStr);
            if ("".equals(wholePartStr)) {
                wholePartStr = "zero";
            }
            if (negative) {
                wholePartStr = "minus" + " " + wholePartStr;
            }

            // A trailing dot with no digits, as in "4.", is treated like having no fraction.
            if (fractionPartStr != null && !"".equals(fractionPartStr)) {
                StringBuilder allZerosSB = new StringBuilder();
                for (int i = 0; i < fractionPartStr.length(); i++) {
                    allZerosSB.append("0");
                }
                // An all-zero fraction such as "3.00" would otherwise spell as empty text, so
                // "zero" is written out and the scale word for exponent -2 follows.
                if (fractionPartStr.equals(allZerosSB.toString())) {
                    numberWords =
                            wholePartStr
                                    .concat(" ")
                                    .concat("and")
                                    .concat(" ")
                                    .concat("zero")
                                    .concat(" ")
                                    .concat(TextFormat.scaleName(1, -fractionPartStr.length()));
                } else {
                    // "2.05" reads "05" as five and then uses the scale for its two digits, giving
                    // two and five followed by the exponent -2 scale word.
                    numberWords =
                            wholePartStr
                                    .concat(" ")
                                    .concat("and")
                                    .concat(" ")
                                    .concat(groups.toWords(fractionPartStr))
                                    .concat(" ")
                                    .concat(TextFormat.scaleName(1, -fractionPartStr.length()));
                }
            } else {
                numberWords = wholePartStr;
            }
            return numberWords;
        }
    }

    /**
     * Pairs a power-of-ten exponent with its spellings; SCALES gives two per entry, short scale
     * first.
     */
    public static final class ScaleName {
        public final int exponent;
        public final String[] names;

        public ScaleName(int exponent, String... names) {
            this.exponent = exponent;
            this.names = names;
        }
    }
}
