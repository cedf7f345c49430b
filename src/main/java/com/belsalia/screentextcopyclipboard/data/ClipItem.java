package com.belsalia.screentextcopyclipboard.data;

/**
 * Holds one row of the history or favourite table: its _id, its text (column strlang1), its date
 * and time (strlang2) and its taglang1, taglang2 and fav columns.
 */
public class ClipItem {
    public String fav;
    public String id;
    public String text;
    public String dateTime;
    public String tagLang2;
    public String tagLang1;

    public ClipItem() {
    }

    public String getText() {
        return text;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    public void setId(String id) {
        this.id = id;
    }
    public void setText(String text) {
        this.text = text;
    }
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setTagLang1(String tagLang1) {
        this.tagLang1 = tagLang1;
    }
    public void setTagLang2(String tagLang2) {
        this.tagLang2 = tagLang2;
    }
    public String getDateTime() {
        return dateTime;
    }
}
