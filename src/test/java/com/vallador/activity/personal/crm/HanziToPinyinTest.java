/*
 * Checks the name-to-pinyin conversion through the shared instance from
 * HanziToPinyin.getInstance(). Each test calls get on a name and checks the returned tokens, their
 * type and their target text. The joined helper puts the targets together with no separator, so
 * "Amy王" becomes "Amy" + "WANG" = "AmyWANG".
 */
package com.vallador.activity.personal.crm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The certificate name (ActivityMakeCertification) joins the token targets of the member's real
 * name: each Chinese character gives its pinyin in capitals, other text stays as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class HanziToPinyinTest {

    /**
     * Joins the targets in token order with nothing between them; an empty token list gives the
     * empty string.
     */
    private static String joined(String name) {
        StringBuilder sb = new StringBuilder();
        for (HanziToPinyin.Token token : HanziToPinyin.getInstance().get(name)) {
            sb.append(token.target);
        }
        return sb.toString();
    }

    @Test
    public void chineseNameBecomesCapitalPinyin() {
        // Two characters give two tokens, one per character, so the first token alone carries the
        // first syllable.
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get("李明");
        assertEquals(2, tokens.size());
        assertEquals(HanziToPinyin.Token.PINYIN, tokens.get(0).type);
        assertEquals("LI", tokens.get(0).target);
        assertEquals("LIMING", joined("李明"));
    }

    @Test
    public void latinTextStaysOneToken() {
        // The Latin run stays together as one token ahead of the token for the Chinese character,
        // which is why the count is 2 rather than 4.
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get("Amy王");
        assertEquals(2, tokens.size());
        assertEquals(HanziToPinyin.Token.LATIN, tokens.get(0).type);
        assertEquals("Amy", tokens.get(0).target);
        assertEquals("AmyWANG", joined("Amy王"));
    }

    @Test
    public void emptyNameGivesNoTokens() {
        // Both empty and null input must give an empty list rather than throw.
        assertEquals(0, HanziToPinyin.getInstance().get("").size());
        assertEquals(0, HanziToPinyin.getInstance().get(null).size());
    }
}
