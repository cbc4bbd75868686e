/*
 * Holds three Strings with plain accessors, all null until set; the snake_case field keeps its
 * underscore in getDomain_name and setDomain_name.
 */
package com.games.ea.Bean;

public class ImageTokenBean {
    private String imgtoken;
    private String imgkey;
    private String domain_name;

    public String getImgtoken() {
        return imgtoken;
    }

    public void setImgtoken(String imgtoken) {
        this.imgtoken = imgtoken;
    }

    public String getImgkey() {
        return imgkey;
    }

    public void setImgkey(String imgkey) {
        this.imgkey = imgkey;
    }

    public String getDomain_name() {
        return domain_name;
    }

    public void setDomain_name(String domain_name) {
        this.domain_name = domain_name;
    }
}
