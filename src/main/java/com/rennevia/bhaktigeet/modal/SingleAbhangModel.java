package com.rennevia.bhaktigeet.modal;

/**
 * One abhang from the asset: its title (HTML markup) and its text.
 */
public class SingleAbhangModel {
    private String str;
    private String title;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
