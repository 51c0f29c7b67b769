/*
 * Wraps a list of typed groups, each with a typecode, typename and its own list of item rows. Data
 * flows top down: result holds ResultBean groups, and each group's teamList holds TeamListBean
 * rows with a name, an amount string and a unit. All three levels are Serializable, so the whole
 * tree can be serialized in one piece.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchBasicFourItemsSystemNameBean implements Serializable {
    /**
     * Null until setResult is called; an empty list and a missing one are different states a
     * caller must handle.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static, so a group needs no outer instance and can be created on its own.
     */
    public static class ResultBean implements Serializable {
        private String typecode;
        private String typename;
        /**
         * Declared as ArrayList rather than List, so setTeamList accepts only that class or its
         * subclasses.
         */
        private ArrayList<TeamListBean> teamList;

        public String getTypecode() {
            return typecode;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public ArrayList<TeamListBean> getTeamList() {
            return teamList;
        }

        public void setTeamList(ArrayList<TeamListBean> teamList) {
            this.teamList = teamList;
        }

        /**
         * Nested inside ResultBean and static, so a row carries no link back to the group that
         * holds it.
         */
        public static class TeamListBean implements Serializable {
            private String itemName;
            /**
             * Kept as a string, so any numeric use must parse it and handle null or non-numeric
             * text.
             */
            private String teamAcount;
            private String unit;

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getTeamAcount() {
                return teamAcount;
            }

            public void setTeamAcount(String teamAcount) {
                this.teamAcount = teamAcount;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
