/*
 * Holds a result list whose entries each group ranking entries into three lists, looked, myself
 * and all, all of type BasicFourItemCommonBean.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class BasicFourItemsBillboardbeanNew implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * result is null until setResult runs, so callers must check it for both null and empty before
     * taking the first group.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * The three lists are independent and each is null until its setter runs; nothing here
         * keeps them disjoint or in step.
         */
        private List<BasicFourItemCommonBean> looked;
        private List<BasicFourItemCommonBean> myself;
        private List<BasicFourItemCommonBean> all;

        public List<BasicFourItemCommonBean> getLooked() {
            return looked;
        }

        public List<BasicFourItemCommonBean> getMyself() {
            return myself;
        }

        public List<BasicFourItemCommonBean> getAll() {
            return all;
        }

        public void setLooked(List<BasicFourItemCommonBean> looked) {
            this.looked = looked;
        }

        public void setMyself(List<BasicFourItemCommonBean> myself) {
            this.myself = myself;
        }

        public void setAll(List<BasicFourItemCommonBean> all) {
            this.all = all;
        }
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }
}
