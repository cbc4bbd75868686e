/*
 * Nested holders for the game list. Each GamelistBean has an image, a title and a list of
 * NextListBean entries, and each entry has its own title, image and target url. HomeFragment
 * passes the list straight to its adapter.
 */
package com.games.ea.Bean;

import java.util.List;

/**
 * Reply of /eaapp/game/getGameList: games, each with its grid of pages.
 */
public class HomePageBean {

    private List<GamelistBean> gamelist;

    public List<GamelistBean> getGamelist() {
        return gamelist;
    }

    public void setGamelist(List<GamelistBean> gamelist) {
        this.gamelist = gamelist;
    }

    /**
     * One game together with its entries.
     */
    public static class GamelistBean {

        private String imgurl;
        private String title;
        /**
         * The game's entries; it stays null unless setNextList is called.
         */
        private List<NextListBean> nextList;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<NextListBean> getNextList() {
            return nextList;
        }

        public void setNextList(List<NextListBean> nextList) {
            this.nextList = nextList;
        }

        /**
         * One entry inside a game, carrying the url that a click on it would use.
         */
        public static class NextListBean {

            private String title;
            private String imgurl;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
