/*
 * Carries app update data, a version, a minimum version, appurl and update notes, all as Strings.
 */
package com.games.ea.Bean;

import java.io.Serializable;

/**
 * Serializable, so a whole instance can travel in an Intent or Bundle extra.
 */
public class UpDatinBean implements Serializable {

    /**
     * Compared as text, "1.10" ranks below "1.9", so version strings need parsing before
     * comparison.
     */
    private String version_num;
    private String version_num_min;
    private String appurl;
    private String update_content;
    public String getVersion_num() {
        return version_num;
    }

    public void setVersion_num(String version_num) {
        this.version_num = version_num;
    }

    public String getVersion_num_min() {
        return version_num_min;
    }

    public void setVersion_num_min(String version_num_min) {
        this.version_num_min = version_num_min;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public void setUpdate_content(String update_content) {
        this.update_content = update_content;
    }
}
