/*
 * Model of a client list: content holds ContentBean entries, each with an id, name, phone and a
 * birthday stored as a long. Both classes are Serializable with fixed serialVersionUIDs.
 * ContentBean is static, so it serializes on its own.
 */
package com.vallador.activity.experience.model;

import java.io.Serializable;
import java.util.List;

public class ClientInfoBean implements Serializable {
    private static final long serialVersionUID = 2570333021822711672L;

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private static final long serialVersionUID = 2226871345052252465L;

        private String id;
        private String name;
        private String tel;
        /**
         * A primitive long, so an unset birthday reads as 0 rather than null and cannot be told
         * apart from a real value of 0.
         */
        private long birthday;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }
    }
}
