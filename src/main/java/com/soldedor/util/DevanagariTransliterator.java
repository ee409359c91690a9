/*
 * Converts Roman keyboard text to Devanagari through one fixed chain of String.replace passes,
 * each seeing the output of all earlier ones. Vowels first become independent letters and
 * consonants become half forms ending in a halant. Then aspirate and conjunct pairs are merged,
 * and nasal marks, punctuation and digits are mapped. At the end a halant followed by an
 * independent vowel is folded into the matching vowel sign. Because every rule works on earlier
 * output, moving a line can change the result for many inputs.
 */
package com.soldedor.util;

/**
 * This transliterates Roman / English characters to respective Devanagari alphabets
 * following the basics convention. For instance -
 * b maps to ब्
 * be maps to बे
 * boI maps to बोई
 */
public class DevanagariTransliterator {
    /**
     * Vowels run before consonants so that "aa", "ai" and "au" can merge while they are still
     * independent letters. For example, "kaa" becomes "kआ", then "क्आ", and the later
     * halant-plus-vowel rule yields "का". The input must be non-null.
     */
    public static String transliterate(String input) {
        input = input.replace("a", "अ");
        input = input.replace("A", "आ");
        // Runs after the lowercase rule, so "aa" arrives as two अ and merges here, while "A" maps
        // straight to आ.
        input = input.replace("अअ", "आ");
        input = input.replace("i", "इ");
        input = input.replace("I", "ई");
        input = input.replace("इइ", "ई");
        input = input.replace("u", "उ");
        input = input.replace("U", "ऊ");
        input = input.replace("उउ", "ऊ");
        input = input.replace("e", "ए");
        input = input.replace("E", "ऐ");
        // Merges "ai" into ऐ, the same letter the "E" rule gives.
        input = input.replace("अइ", "ऐ");
        input = input.replace("o", "ओ");
        input = input.replace("O", "ओ");
        input = input.replace("अउ", "औ");

        input = input.replace("k", "क्");
        input = input.replace("K", "क्");
        // Only k gets this direct merge: "ka" goes from "kअ" to "क्अ" to "क". Other consonants
        // handle a following अ in the halant-plus-अ rule near the end.
        input = input.replace("क्अ", "क");
        input = input.replace("q", "क्");
        input = input.replace("Q", "क्");

        input = input.replace("g", "ग्");
        input = input.replace("G", "ग्");

        input = input.replace("c", "च्");
        input = input.replace("C", "च्");

        input = input.replace("j", "ज्");
        input = input.replace("J", "ज्");
        input = input.replace("z", "ज्");
        input = input.replace("Z", "ज्");

        input = input.replace("T", "ट्");
        input = input.replace("D", "ड्");
        input = input.replace("N", "ण्");
        input = input.replace("t", "त्");
        input = input.replace("d", "द्");
        input = input.replace("n", "न्");

        input = input.replace("p", "प्");
        input = input.replace("P", "प्");
        input = input.replace("f", "फ्");
        input = input.replace("F", "फ्");
        input = input.replace("b", "ब्");
        input = input.replace("B", "ब्");
        input = input.replace("m", "म्");
        input = input.replace("M", "म्");

        input = input.replace("y", "य्");
        input = input.replace("Y", "य्");
        input = input.replace("r", "र्");
        input = input.replace("R", "र्");
        input = input.replace("l", "ल्");
        input = input.replace("L", "ल्");
        input = input.replace("v", "व्");
        input = input.replace("V", "व्");
        input = input.replace("w", "व्");
        input = input.replace("W", "व्");
        input = input.replace("s", "स्");
        input = input.replace("S", "ष्");

        input = input.replace("h", "ह्");
        input = input.replace("H", "ह्");

        // Aspirates are merged only after h has become ह्, so each pair appears as two half forms;
        // for example, "kh" is "क्ह्" here and becomes "ख्".
        input = input.replace("क्ह्", "ख्");
        input = input.replace("ग्ह्", "घ्");
        input = input.replace("न्ग्", "ङ्");

        input = input.replace("च्ह्", "छ्");
        input = input.replace("छ्ह", "छ्");
        // Merging a pattern that stopped just before a halant can leave two halants in a row; this
        // line and the similar ones after later merges collapse them back to one.
        input = input.replace("छ््", "छ्");

        input = input.replace("ज्ह्", "झ्");
        input = input.replace("य्न", "ञ्");
        input = input.replace("न्ज्", "ञ्");
        input = input.replace("ञ््", "ञ्");

        input = input.replace("ट्ह्", "ठ्");
        input = input.replace("\u095c\u094d\u0939\u094d", "\u095d\u094d");

        input = input.replace("ड्ह्", "ढ्");

        input = input.replace("त्ह्", "थ्");
        input = input.replace("द्ह्", "ध्");
        input = input.replace("प्ह्", "फ्");
        input = input.replace("ब्ह्", "भ्");
        input = input.replace("स्ह्", "श्");

        input = input.replace("ष्ह्", "श्");

        input = input.replace("क्छ्य", "क्ष्");
        input = input.replace("क्ष््", "क्ष्");

        input = input.replace("ग्य", "ज्ञ्");
        input = input.replace("ज्ञ््", "ज्ञ्");

        // x is mapped only after the aspirate merges, so the स् it produces is never joined with a
        // following h.
        input = input.replace("x", "क्स्");
        input = input.replace("X", "क्स्");

        input = input.replace("\u200bक", "क");
        input = input.replace("\u200bख", "ख");
        input = input.replace("\u200bग", "ग");
        input = input.replace("\u200bघ", "घ");
        input = input.replace("\u200bङ", "ङ");

        input = input.replace("\u200bच", "च");
        input = input.replace("\u200bछ", "छ");
        input = input.replace("\u200bज", "ज");
        input = input.replace("\u200bझ", "झ");
        input = input.replace("\u200bञ", "ञ");

        input = input.replace("\u200bट", "ट");
        input = input.replace("\u200bठ", "ठ");
        input = input.replace("\u200bड", "ड");
        input = input.replace("\u200bढ", "ढ");
        input = input.replace("\u200bण", "ण");

        input = input.replace("\u200bत", "त");
        input = input.replace("\u200bथ", "थ");
        input = input.replace("\u200bद", "द");
        input = input.replace("\u200bध", "ध");
        input = input.replace("\u200bन", "न");

        input = input.replace("\u200bप", "प");
        input = input.replace("\u200bफ", "फ");
        input = input.replace("\u200bब", "ब");
        input = input.replace("\u200bभ", "भ");
        input = input.replace("\u200bम", "म");
        input = input.replace("\u200bय", "य");
        input = input.replace("\u200bर", "र");
        input = input.replace("\u200bल", "ल");
        input = input.replace("\u200bव", "व");
        input = input.replace("\u200bस", "स");
        input = input.replace("\u200bष", "ष");
        input = input.replace("\u200bश", "श");
        input = input.replace("\u200bह", "ह");

        input = input.replace("\u200bक्ष", "क्ष");
        input = input.replace("\u200bत्र", "त्र");
        input = input.replace("\u200bज्ञ", "ज्ञ");

        input = input.replace("'", "ं"); //anustar
        input = input.replace("\"", "ँ"); //chandrabindu
        input = input.replace("्ं", "ं"); //we can only have one anustar
        input = input.replace("्ँ", "ँ"); //we can only have one chandrabindu
        input = input.replace("ंं", "ँ"); //anustar followed by anustar is turned into chandrabindu
        input = input.replace("+ओम्", "ॐ"); //"+om" is the om sign
        input = input.replace("ॐं", "ॐ"); //om followed by anustar --> om
        input = input.replace("\u200b ", " "); //retain space
        input = input.replace("\u200bं", "ं"); //retain anustar
        input = input.replace("\u200bः", "ः"); //retain Visarg
        input = input.replace(":", "ः"); //visarg input
        input = input.replace("्ः", "ः");
        // Period, pipe and backslash all become a danda. A halant left before it is then dropped,
        // so "k." gives "क।", and two dandas in a row join into a double danda.
        input = input.replace(".", "।");
        input = input.replace("|", "।");
        input = input.replace("्।", "।");
        input = input.replace("\\", "।");
        input = input.replace("।।", "॥");

        input = input.replace("0", "०");
        input = input.replace("1", "१");
        input = input.replace("2", "२");
        input = input.replace("3", "३");
        input = input.replace("4", "४");
        input = input.replace("5", "५");
        input = input.replace("6", "६");
        input = input.replace("7", "७");
        input = input.replace("8", "८");
        input = input.replace("9", "९");

        input = input.replace("ह्ऐ", "है");
        input = input.replace("ह्ऐ", "है");
        input = input.replace("ङ्ह्", "हं");
        input = input.replace("ङ्ह", "हं");

        input = input.replace("+ल्", "ऌ");

        // A halant before an independent vocalic vowel becomes that vowel's sign, the same pattern
        // used for the ordinary vowels further down.
        input = input.replace("्ऋ", "ृ");
        input = input.replace("्ॠ", "ॄ");
        input = input.replace("्ऌ", "ॢ");

        // a "+" before r marks the vocalic r
        input = input.replace("्+र्", "ृ");
        // Runs after the halant form above, so only a "+r" not preceded by a consonant becomes the
        // independent letter. For example, "k+r" gives "कृ" while "+r" alone gives "ऋ", and a
        // following "i" lengthens either one.
        input = input.replace("+र्", "ऋ");
        input = input.replace("ऋइ", "ॠ");
        input = input.replace("ृइ", "ॄ");

        // A halant directly before a space is removed, so a word-final consonant shows its full
        // form, e.g. "k " gives "क ". At the very end of the input the halant stays.
        input = input.replace("\u094d ", " ");
        input = input.replace("्अ", "\u200b"); //halant followed by "a" leaves the inherent vowel, marked by a zero-width space

        // From here on, each halant followed by an independent vowel becomes the consonant with
        // that vowel's sign: "ki" is "क्इ" and becomes "कि", and "bo" is "ब्ओ" and becomes "बो".
        input = input.replace("्आ", "ा");
        input = input.replace("\u200bअ", "ा");

        input = input.replace("्इ", "ि");
        input = input.replace("्ई", "ी");
        input = input.replace("\u093f\u0907", "ी");

        input = input.replace("\u0941\u0909", "ू");
        input = input.replace("\u200bउ", "ौ");
        input = input.replace("्उ", "ु");
        input = input.replace("्ऊ", "ू");
        input = input.replace("्ए", "े");
        input = input.replace("्ऐ", "ै");
        input = input.replace("\u200bइ", "ै");

        input = input.replace("्ओ", "ो");
        input = input.replace("्औ", "ौ");

        return input;
    }
}
