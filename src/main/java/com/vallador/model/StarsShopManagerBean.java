/*
 * Models a three-level response. The top level holds a message and an int status, plus a
 * WrapperContent with six text blocks and one ContentBean record, and that record carries its own
 * fields. Every class is a plain holder with getters and setters; nothing parses, computes or
 * checks values, so any status code or empty field passes through unchanged. The nested classes
 * are static, so each can be created and filled on its own without an enclosing instance.
 */
package com.vallador.model;

public class StarsShopManagerBean {

    private String message;
    private WrapperContent content;
    /**
     * status is kept as a plain int; nothing here limits it to the four codes listed below, and an
     * unset status reads as 0.
     */
    private int status;
//0未查询 (未申请)
//1申请认证(审核中)
//2申请通过(已认证)
//3不通过
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public WrapperContent getContent() {
        return content;
    }

    public void setContent(WrapperContent content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Carries the six configuration strings and the data record together; each getter returns its
     * field as stored, so a missing entry comes back null.
     */
    public static class WrapperContent {
        /**
         * cfg1 : 真品对外公告
         * cfg2 : 开店流程
         * cfg3 : 费用
         * cfg4 : 资质
         * cfg5 : 开展模式
         * cfg6 : 优势
         */

        private String cfg1;
        private String cfg2;
        private String cfg3;
        private String cfg4;
        private String cfg5;
        private String cfg6;
        /**
         * data is null until set, so callers reaching into its fields need to check it first.
         */
        private ContentBean data;

        public String getCfg3() {
            return cfg3;
        }

        public void setCfg3(String cfg3) {
            this.cfg3 = cfg3;
        }

        public String getCfg4() {
            return cfg4;
        }

        public void setCfg4(String cfg4) {
            this.cfg4 = cfg4;
        }

        public String getCfg5() {
            return cfg5;
        }

        public void setCfg5(String cfg5) {
            this.cfg5 = cfg5;
        }

        public String getCfg6() {
            return cfg6;
        }

        public void setCfg6(String cfg6) {
            this.cfg6 = cfg6;
        }

        public ContentBean getData() {
            return data;
        }

        public void setData(ContentBean data) {
            this.data = data;
        }

        public String getCfg1() {
            return cfg1;
        }

        public void setCfg1(String cfg1) {
            this.cfg1 = cfg1;
        }

        public String getCfg2() {
            return cfg2;
        }

        public void setCfg2(String cfg2) {
            this.cfg2 = cfg2;
        }

        /**
         * One application record. Its applyStatus is a string that no code ties to the outer int
         * status, so the two can disagree.
         */
        public static class ContentBean {

            private int id;
            private String memberCardno;
            private String memberName;
            /**
             * tel and authTime are typed Object, so their getters return whatever was stored and
             * callers must check the runtime type before casting.
             */
            private Object tel;
            private String systemId;
            private String systemName;
            private String applyLevel;
            private String applyStatus;
            /**
             * applyTime is a primitive long and reads 0 when unset, unlike authTime, which reads
             * null.
             */
            private long applyTime;
            private Object authTime;
            private String reason;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMemberCardno() {
                return memberCardno;
            }

            public void setMemberCardno(String memberCardno) {
                this.memberCardno = memberCardno;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public Object getTel() {
                return tel;
            }

            public void setTel(Object tel) {
                this.tel = tel;
            }

            public String getSystemId() {
                return systemId;
            }

            public void setSystemId(String systemId) {
                this.systemId = systemId;
            }

            public String getSystemName() {
                return systemName;
            }

            public void setSystemName(String systemName) {
                this.systemName = systemName;
            }

            public String getApplyLevel() {
                return applyLevel;
            }

            public void setApplyLevel(String applyLevel) {
                this.applyLevel = applyLevel;
            }

            public String getApplyStatus() {
                return applyStatus;
            }

            public void setApplyStatus(String applyStatus) {
                this.applyStatus = applyStatus;
            }

            public long getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(long applyTime) {
                this.applyTime = applyTime;
            }

            public Object getAuthTime() {
                return authTime;
            }

            public void setAuthTime(Object authTime) {
                this.authTime = authTime;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }
    }
}
