/*
 * Splits text into tokens with one lazily created instance that builds its ICU Transliterator
 * once, in the private constructor, and reuses it for every call. get walks the input one char at
 * a time and collects non-Han chars in a shared StringBuilder run. addRun flushes that run before
 * each Han char, whenever the run switches between ASCII and non-ASCII, and at the end.
 */
package com.vallador.activity.personal.crm;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Splits a text into tokens: each Chinese character becomes a PINYIN token whose target is its
 * pinyin in upper case without tone marks; runs of other characters stay one LATIN (ASCII) or
 * UNKNOWN token whose target is the source itself.
 */
public class HanziToPinyin {

    private static HanziToPinyin sInstance;

    /**
     * Built once per instance; android.icu.text needs API level 24 or later.
     */
    private final Transliterator mHanToLatin;

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        /**
         * Public mutable fields; tokens are built by get and read directly by callers.
         */
        public int type;
        public String source;
        public String target;

        public Token() {
        }

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private HanziToPinyin() {
        // Han-Latin/Names gives pinyin using the readings for names, and Latin-ASCII then strips
        // the tone marks, so a character read as zhāng comes out as zhang.
        mHanToLatin = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII");
    }

    /**
     * synchronized, so two threads cannot each build an instance; every call takes the lock.
     */
    public static synchronized HanziToPinyin getInstance() {
        if (sInstance == null) {
            sInstance = new HanziToPinyin();
        }
        return sInstance;
    }

    /** The tokens of the input in order; an empty list for null or empty input. */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        if (input == null || input.length() == 0) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        int runType = Token.LATIN;
        // Trace: "李a中é" gives PINYIN 李/LI, LATIN a/a, PINYIN 中/ZHONG, then UNKNOWN é/é.
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Tested one char at a time, so a Han character outside the Basic Multilingual Plane,
            // stored as two surrogate chars, is not seen as HAN and goes to the else branch one
            // half at a time.
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                addRun(tokens, run, runType);
                String source = String.valueOf(c);
                // trim drops spaces around the result, and ROOT upper-casing keeps the output the
                // same under any device locale.
                String pinyin = mHanToLatin.transliterate(source).trim().toUpperCase(Locale.ROOT);
                tokens.add(new Token(Token.PINYIN, source, pinyin));
            } else {
                // A char below 128 is ASCII; a change of class ends the current run, so "abé"
                // gives LATIN "ab" and then UNKNOWN "é".
                int type = c < 128 ? Token.LATIN : Token.UNKNOWN;
                if (run.length() > 0 && type != runType) {
                    addRun(tokens, run, runType);
                }
                // Set even when the run is empty, so that runType always names the class of the
                // chars now in the run.
                runType = type;
                run.append(c);
            }
        }
        // Flushes the last run, which the loop only flushes when a Han char or a class change
        // follows it.
        addRun(tokens, run, runType);
        return tokens;
    }

    /**
     * Emits nothing for an empty builder, so back-to-back Han chars add no empty tokens;
     * setLength(0) clears the builder so the same one can be reused.
     */
    private static void addRun(ArrayList<Token> tokens, StringBuilder run, int type) {
        if (run.length() > 0) {
            String text = run.toString();
            tokens.add(new Token(type, text, text));
            run.setLength(0);
        }
    }
}
