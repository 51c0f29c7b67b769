/*
 * Wraps a list of rows, each an id, a name and a nickname as text; both levels are Serializable
 * with fixed version ids.
 */
package com.vallador.activity.personal.Im.imbean;

import java.io.Serializable;
import java.util.List;

public class ImAddSearchBean implements Serializable {
    private static final long serialVersionUID = 2425053379727980926L;

    /**
     * Null until setRows is called, so a missing list and an empty list are different cases for
     * callers.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so rows can be created and serialized without an outer instance.
     */
    public static class RowsBean implements Serializable {
        private static final long serialVersionUID = 43478009360572419L;

        private String id;
        private String name;
        private String nickname;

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
