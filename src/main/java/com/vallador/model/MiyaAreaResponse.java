/*
 * Wraps a flat list of area items, each holding its own code, a name, a parentCode string and a
 * level. Nothing here links items to one another. Any tree built from them depends on the caller
 * matching parentCode strings against code strings.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class MiyaAreaResponse implements Serializable {
    private List<MiyaAreaItem> areaList;

    public List<MiyaAreaItem> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<MiyaAreaItem> areaList) {
        this.areaList = areaList;
    }

    public static class MiyaAreaItem implements Serializable {
        private String code;
        private String name;
        private String parentCode;
        /**
         * Text, not a number, so comparing levels numerically requires parsing.
         */
        private String level;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
