/*
 * Holds a result list of reward records, each with a picture, real name, system name, item name
 * and award date, all stored as strings.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class BasicFourItemsRewardPicBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * result is null until setResult runs, so callers see a missing list differently from an empty
     * one.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String rewardPic;
        private String realname;
        private String systemname;
        private String itemName;
        /**
         * The field is spelled wardDate and its accessors follow it, so name-based mapping must
         * use that spelling; the date stays a string and is never parsed here.
         */
        private String wardDate;

        public String getRewardPic() {
            return rewardPic;
        }

        public String getRealname() {
            return realname;
        }

        public String getSystemname() {
            return systemname;
        }

        public String getItemName() {
            return itemName;
        }

        public String getWardDate() {
            return wardDate;
        }

        public void setRewardPic(String rewardPic) {
            this.rewardPic = rewardPic;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setSystemname(String systemname) {
            this.systemname = systemname;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setWardDate(String wardDate) {
            this.wardDate = wardDate;
        }
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }
}
