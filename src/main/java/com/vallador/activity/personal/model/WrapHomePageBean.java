/*
 * Serializable response envelope for a home page: a status code, a message, and a content object
 * holding two lists. One list holds SimpleInfoBean entries (tag, title and creation date); the
 * other holds MenuListBean entries. Reading an entry goes through getContent() and then
 * getSimpleInfo() or getMenuList(). Each level stays null until it is set, so callers must check
 * every step.
 */
package com.vallador.activity.personal.model;

import java.io.Serializable;
import java.util.List;

public class WrapHomePageBean implements Serializable {
    private static final long serialVersionUID = 2857095905953542118L;

    private int status;
    private String message;
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Static nested class, so it can be built and serialized on its own without an outer instance.
     */
    public static class ContentBean implements Serializable {
        private static final long serialVersionUID = 2274509938260102372L;

        /**
         * The list is stored by reference, so changes made through the getter change this object.
         */
        private List<SimpleInfoBean> simpleInfo;
        private List<MenuListBean> menuList;

        public List<SimpleInfoBean> getSimpleInfo() {
            return simpleInfo;
        }

        public void setSimpleInfo(List<SimpleInfoBean> simpleInfo) {
            this.simpleInfo = simpleInfo;
        }

        public List<MenuListBean> getMenuList() {
            return menuList;
        }

        public void setMenuList(List<MenuListBean> menuList) {
            this.menuList = menuList;
        }

        /**
         * One simple info entry; all three fields are strings held exactly as received.
         */
        public static class SimpleInfoBean implements Serializable {
            private static final long serialVersionUID = 3050931365777091343L;

            private String tag;
            private String title;
            /**
             * Kept as text; no date parsing or format check happens here.
             */
            private String createDate;

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
