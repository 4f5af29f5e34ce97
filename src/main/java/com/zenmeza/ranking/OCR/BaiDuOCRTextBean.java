/*
 * Holds a parsed text-recognition response that Gson fills by matching field names to JSON keys. A
 * caller reads getData().getWords_result() and joins each entry's getWords() in list order to
 * rebuild the recognised text.
 */
package com.zenmeza.ranking.OCR;

import java.util.List;

/**
 * Gson shape of an OCR text result: data.words_result[].words, one entry per recognised line.
 */
public class BaiDuOCRTextBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Named after the JSON key, so renaming it would leave the list null after parsing. It is
         * also null when the response lacks the key.
         */
        private List<WordsResultBean> words_result;

        public List<WordsResultBean> getWords_result() {
            return words_result;
        }

        public void setWords_result(List<WordsResultBean> words_result) {
            this.words_result = words_result;
        }

        public static class WordsResultBean {
            private String words;

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }
        }
    }
}
