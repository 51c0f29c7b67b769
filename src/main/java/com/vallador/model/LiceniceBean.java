/*
 * Models a recognition result for a licence. words_result holds four fields, each a WordsBean
 * carrying the text read. Getters and setters reuse the field names verbatim, including the
 * underscore and the Chinese identifiers. Any name-based binding therefore sees exactly those
 * names, and renaming a field changes the key it expects.
 */
package com.vallador.model;

import java.io.Serializable;

public class LiceniceBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null until set. getWords_result returns the raw reference, so callers must check it before
     * reading any of the four fields.
     */
    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public static class WordsResultBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Each of these four can be null on its own when no value was supplied, so every get call
         * needs its own null check.
         */
        private WordsBean 单位名称;
        private WordsBean 社会信用代码;
        private WordsBean 法人;
        private WordsBean 地址;

        public WordsBean get单位名称() {
            return 单位名称;
        }

        public WordsBean get社会信用代码() {
            return 社会信用代码;
        }

        public WordsBean get法人() {
            return 法人;
        }

        public WordsBean get地址() {
            return 地址;
        }

        /**
         * One recognised field of the licence: the text read.
         */
        public static class WordsBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String words;

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }
        }

        public void set单位名称(WordsBean 单位名称) {
            this.单位名称 = 单位名称;
        }

        public void set社会信用代码(WordsBean 社会信用代码) {
            this.社会信用代码 = 社会信用代码;
        }

        public void set法人(WordsBean 法人) {
            this.法人 = 法人;
        }

        public void set地址(WordsBean 地址) {
            this.地址 = 地址;
        }
    }

    public void setWords_result(WordsResultBean words_result) {
        this.words_result = words_result;
    }
}
