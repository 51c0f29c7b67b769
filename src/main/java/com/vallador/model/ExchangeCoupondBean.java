package com.vallador.model;

import java.io.Serializable;

public class ExchangeCoupondBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int num;
        private long startTime;
        private long endTime;
        private long validStartTime;
        private long validEndTime;
        private boolean valid;

        public int getNum() {
            return num;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getValidStartTime() {
            return validStartTime;
        }

        public long getValidEndTime() {
            return validEndTime;
        }

        public boolean isValid() {
            return valid;
        }
    }
}
