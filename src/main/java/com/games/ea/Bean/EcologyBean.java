/*
 * Plain holder for the ecology reply, filled through its fields and setters; bannerList stays null
 * until it is set.
 */
package com.games.ea.Bean;

import java.util.List;

/**
 * Reply of /eaapp/ecology/getEcologyList; each banner's info is an image url.
 */
public class EcologyBean {

    private List<BannerListBean> bannerList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * One banner; info is its only field.
     */
    public static class BannerListBean {

        private String info;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
