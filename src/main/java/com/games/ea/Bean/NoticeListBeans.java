/*
 * Holds the announcement list; each entry carries a title, a body in info and a time in ctime, all
 * as text.
 */
package com.games.ea.Bean;

import java.util.List;

/**
 * Reply of /eaapp/notice/getNoticeList.
 */
public class NoticeListBeans {

    private List<NoticeListBean> noticeList;

    public List<NoticeListBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeListBean> noticeList) {
        this.noticeList = noticeList;
    }

    /**
     * One announcement.
     */
    public static class NoticeListBean {

        private String title;
        private String info;
        private String ctime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }
}
