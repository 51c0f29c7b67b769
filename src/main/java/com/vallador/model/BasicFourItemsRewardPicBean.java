package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class BasicFourItemsRewardPicBean implements Serializable {
    private static final long serialVersionUID = 1L;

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
    }
}
