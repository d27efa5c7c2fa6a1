package com.rennevia.bhaktigeet.modal;

/**
 * One abhang from the asset: its title (HTML markup) and its text.
 */
public class SingleAbhangModel {
    private String abhang;
    private String title;

    public String getAbhang() {
        return abhang;
    }

    public void setAbhang(String abhang) {
        this.abhang = abhang;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
