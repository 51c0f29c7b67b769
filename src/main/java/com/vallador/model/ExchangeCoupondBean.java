/*
 * Wraps a single ObjBean under obj: a count, two pairs of time bounds and a valid flag. obj is
 * null until setObj runs, so readers of getObj must expect null.
 */
package com.vallador.model;

import java.io.Serializable;

public class ExchangeCoupondBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Static nested, so it can be built on its own and serialized without an outer instance.
     */
    public static class ObjBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int num;
        /**
         * All four bounds are raw longs with no unit fixed here, and each reads 0 when unset.
         */
        private long startTime;
        private long endTime;
        private long validStartTime;
        private long validEndTime;
        /**
         * Stored apart from the time fields; nothing here compares the bounds with the current
         * time to set it.
         */
        private boolean valid;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getValidStartTime() {
            return validStartTime;
        }

        public void setValidStartTime(long validStartTime) {
            this.validStartTime = validStartTime;
        }

        public long getValidEndTime() {
            return validEndTime;
        }

        public void setValidEndTime(long validEndTime) {
            this.validEndTime = validEndTime;
        }

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }
    }
}
