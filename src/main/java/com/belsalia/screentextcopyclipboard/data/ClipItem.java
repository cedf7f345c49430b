package com.belsalia.screentextcopyclipboard.data;

/**
 * Holds one row. extra has no column in either table, and the row _id is not kept.
 */
public class ClipItem {
    public String strLang1;
    public String strLang2;
    public String tagLang1;
    public String tagLang2;
    public String extra;
    public String fav;

    public ClipItem() {
    }

    public String getTagLang1() {
        return tagLang1;
    }

    public void setStrLang1(String str) {
        this.strLang1 = str;
    }

    public void setStrLang2(String str) {
        this.strLang2 = str;
    }
    public void setTagLang1(String str) {
        this.tagLang1 = str;
    }
    public void setTagLang2(String str) {
        this.tagLang2 = str;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }
    public void setExtra(String extra) {
        this.extra = extra;
    }
    public String getTagLang2() {
        return tagLang2;
    }
}
