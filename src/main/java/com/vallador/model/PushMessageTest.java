/*
 * Describes a nested data shape: a top level with a message, an int status and a list of
 * ContentBean; each ContentBean carries ids, push text, three int state values, two long times and
 * one ObjBean; each ObjBean carries reply data and one nested QuestionBean, which holds its own
 * list of ImgsBean. Every class is a plain mutable holder with getters, setters and the implicit
 * no-argument constructor, and every nested class is static, so a whole tree can be built
 * bottom-up with setters. None of these classes implements Serializable, and no setter checks or
 * copies what it is given.
 */
package com.vallador.model;

import java.util.List;

public class PushMessageTest {

    private String message;
    /**
     * Primitive int, so an absent status reads 0; which values stand for which outcome is left to
     * callers.
     */
    private int status;

    /**
     * Holds the list reference as given: setContent stores it without copying and getContent
     * returns that same list, so changes made through either side are seen by both; it stays null
     * until set.
     */
    private List<ContentBean> content;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Static nested class, so it is created without a PushMessageTest instance; a non-static inner
     * class would need an enclosing instance for every new object.
     */
    public static class ContentBean {
        /**
         * id, applicationId, receiverId, masterId and viceId are plain strings with no format
         * checks, null until set.
         */
        private String id;
        private String applicationId;
        private String receiverId;
        private String masterId;
        private String viceId;
        /**
         * Declared Object, like pushUrl and pushImage below, so any value type can be stored;
         * readers must check or cast before use, and a wrong cast throws ClassCastException.
         */
        private Object location;
        private String pushTitle;
        private String pushContent;
        private Object pushUrl;
        private Object pushImage;
        /**
         * status, pushState and acceptState are three separate primitive ints that each default to
         * 0; no method ties them together or limits their range.
         */
        private int status;
        private int pushState;
        private int acceptState;

        /**
         * A single nested record, not a list; it is null until setObj runs, so a chain such as
         * getObj().getQuestion() needs a null check at each level.
         */
        private ObjBean obj;
        /**
         * createDate and modifyDate are raw longs with no unit fixed here; both read 0L when
         * unset, and nothing checks that modifyDate is not before createDate.
         */
        private long createDate;
        private long modifyDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApplicationId() {
            return applicationId;
        }

        public void setApplicationId(String applicationId) {
            this.applicationId = applicationId;
        }

        public String getReceiverId() {
            return receiverId;
        }

        public void setReceiverId(String receiverId) {
            this.receiverId = receiverId;
        }

        public String getMasterId() {
            return masterId;
        }

        public void setMasterId(String masterId) {
            this.masterId = masterId;
        }

        public String getViceId() {
            return viceId;
        }

        public void setViceId(String viceId) {
            this.viceId = viceId;
        }

        public Object getLocation() {
            return location;
        }

        public void setLocation(Object location) {
            this.location = location;
        }

        public String getPushTitle() {
            return pushTitle;
        }

        public void setPushTitle(String pushTitle) {
            this.pushTitle = pushTitle;
        }

        public String getPushContent() {
            return pushContent;
        }

        public void setPushContent(String pushContent) {
            this.pushContent = pushContent;
        }

        public Object getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(Object pushUrl) {
            this.pushUrl = pushUrl;
        }

        public Object getPushImage() {
            return pushImage;
        }

        public void setPushImage(Object pushImage) {
            this.pushImage = pushImage;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPushState() {
            return pushState;
        }

        public void setPushState(int pushState) {
            this.pushState = pushState;
        }

        public int getAcceptState() {
            return acceptState;
        }

        public void setAcceptState(int acceptState) {
            this.acceptState = acceptState;
        }

        /**
         * Returns the stored ObjBean itself, so changes made through this reference alter this
         * ContentBean's data.
         */
        public ObjBean getObj() {
            return obj;
        }

        public void setObj(ObjBean obj) {
            this.obj = obj;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public long getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(long modifyDate) {
            this.modifyDate = modifyDate;
        }

        /**
         * Static nested class inside ContentBean, so it also needs no enclosing instance. Several
         * of its fields are typed Object and hold values uncast, while replierId, replierName and
         * content are Strings and floorLoction is an int.
         */
        public static class ObjBean {
            private String id;
            private String questionId;
            private Object questionTitle;
            private Object replyId;
            /**
             * The accessors getPId and setPId have two capitals after get and set, so JavaBeans
             * introspection derives the property name PId, not pId; pName below gives PName the
             * same way. Code that looks properties up by name must use that derived form.
             */
            private Object pId;
            private Object parentId;
            private Object pName;
            private String replierId;
            private String replierName;
            private String replierHeadurl;
            /**
             * A String here, while the nested QuestionBean keeps its own isManager as Object; the
             * two are independent fields.
             */
            private String isManager;
            private Object buildingOwner;
            private String content;
            /**
             * The boolean getter is isIsAdopt, so the derived property name is isAdopt, matching
             * setIsAdopt; isAnonymous below follows the same pattern, and both default to false.
             */
            private boolean isAdopt;
            private long createDate;
            private boolean isAnonymous;
            private Object count;
            /**
             * Primitive int that defaults to 0; subFloorLoction below is a separate Object field
             * with no link to it kept here.
             */
            private int floorLoction;
            private Object subFloorLoction;

            /**
             * Inside ObjBean the simple name QuestionBean means the nested class below, not
             * com.vallador.model.QuestionBean, because a member class shadows the package-level class
             * of the same name.
             */
            private QuestionBean question;
            /**
             * Object-typed, so any shape of sub-reply data can be stored; nothing here converts it
             * to a list.
             */
            private Object subReplys;
            /**
             * Unbounded wildcard list: elements read back only as Object, and nothing but null can
             * be added through this reference; it is a different field from the typed imgs list in
             * QuestionBean.
             */
            private List<?> imgs;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public Object getQuestionTitle() {
                return questionTitle;
            }

            public void setQuestionTitle(Object questionTitle) {
                this.questionTitle = questionTitle;
            }

            public Object getReplyId() {
                return replyId;
            }

            public void setReplyId(Object replyId) {
                this.replyId = replyId;
            }

            public Object getPId() {
                return pId;
            }

            public void setPId(Object pId) {
                this.pId = pId;
            }

            public Object getParentId() {
                return parentId;
            }

            public void setParentId(Object parentId) {
                this.parentId = parentId;
            }

            public Object getPName() {
                return pName;
            }

            public void setPName(Object pName) {
                this.pName = pName;
            }

            public String getReplierId() {
                return replierId;
            }

            public void setReplierId(String replierId) {
                this.replierId = replierId;
            }

            public String getReplierName() {
                return replierName;
            }

            public void setReplierName(String replierName) {
                this.replierName = replierName;
            }

            public String getReplierHeadurl() {
                return replierHeadurl;
            }

            public void setReplierHeadurl(String replierHeadurl) {
                this.replierHeadurl = replierHeadurl;
            }

            public String getIsManager() {
                return isManager;
            }

            public void setIsManager(String isManager) {
                this.isManager = isManager;
            }

            public Object getBuildingOwner() {
                return buildingOwner;
            }

            public void setBuildingOwner(Object buildingOwner) {
                this.buildingOwner = buildingOwner;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Named isIsAdopt so the JavaBeans boolean rule for the is prefix yields property
             * isAdopt; renaming the method to isAdopt() would change the property name to adopt.
             */
            public boolean isIsAdopt() {
                return isAdopt;
            }

            public void setIsAdopt(boolean isAdopt) {
                this.isAdopt = isAdopt;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public boolean isIsAnonymous() {
                return isAnonymous;
            }

            public void setIsAnonymous(boolean isAnonymous) {
                this.isAnonymous = isAnonymous;
            }

            public Object getCount() {
                return count;
            }

            public void setCount(Object count) {
                this.count = count;
            }

            public int getFloorLoction() {
                return floorLoction;
            }

            public void setFloorLoction(int floorLoction) {
                this.floorLoction = floorLoction;
            }

            public Object getSubFloorLoction() {
                return subFloorLoction;
            }

            public void setSubFloorLoction(Object subFloorLoction) {
                this.subFloorLoction = subFloorLoction;
            }

            public QuestionBean getQuestion() {
                return question;
            }

            public void setQuestion(QuestionBean question) {
                this.question = question;
            }

            public Object getSubReplys() {
                return subReplys;
            }

            public void setSubReplys(Object subReplys) {
                this.subReplys = subReplys;
            }

            /**
             * Returns the same list reference the setter stored, so callers can change its
             * contents, but through the wildcard type they cannot add non-null elements.
             */
            public List<?> getImgs() {
                return imgs;
            }

            public void setImgs(List<?> imgs) {
                this.imgs = imgs;
            }

            /**
             * A different type from the top-level com.vallador.model.QuestionBean, despite sharing
             * its simple name. Code outside ObjBean must qualify it to reach this one.
             */
            public static class QuestionBean {
                private String id;
                private String quizzerId;
                private String quizzerName;
                private String quizzerHeadurl;
                /**
                 * Object here, unlike the String isManager in ObjBean, so the two can hold
                 * different types under the same name.
                 */
                private Object isManager;
                private Object adoptApplyId;
                private String title;
                private String label;
                private String labelName;
                /**
                 * reward and replyers are primitive ints defaulting to 0, with no check against
                 * negative values.
                 */
                private int reward;
                private int replyers;
                private long createDate;
                /**
                 * isAdopt, isTop and isAnonymous are primitive booleans defaulting to false, with
                 * getters isIsAdopt, isIsTop and isIsAnonymous, so each derived property name
                 * keeps the is prefix.
                 */
                private boolean isAdopt;
                /**
                 * Object, while createDate and effctiveTime are longs, so this time value can
                 * arrive in any form and must be checked before use.
                 */
                private Object adoptTime;
                private boolean isTop;
                /**
                 * Spelled effctiveTime in the field and in both accessors, so the derived property
                 * name is effctiveTime; a raw long, 0L when unset.
                 */
                private long effctiveTime;
                private boolean isAnonymous;
                /**
                 * Typed list of ImgsBean, so elements can be read as ImgsBean without a cast,
                 * unlike replys below, which is a wildcard list.
                 */
                private List<ImgsBean> imgs;
                /**
                 * Wildcard list: entries come back as Object, and no element type is known here.
                 */
                private List<?> replys;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getQuizzerId() {
                    return quizzerId;
                }

                public void setQuizzerId(String quizzerId) {
                    this.quizzerId = quizzerId;
                }

                public String getQuizzerName() {
                    return quizzerName;
                }

                public void setQuizzerName(String quizzerName) {
                    this.quizzerName = quizzerName;
                }

                public String getQuizzerHeadurl() {
                    return quizzerHeadurl;
                }

                public void setQuizzerHeadurl(String quizzerHeadurl) {
                    this.quizzerHeadurl = quizzerHeadurl;
                }

                public Object getIsManager() {
                    return isManager;
                }

                public void setIsManager(Object isManager) {
                    this.isManager = isManager;
                }

                public Object getAdoptApplyId() {
                    return adoptApplyId;
                }

                public void setAdoptApplyId(Object adoptApplyId) {
                    this.adoptApplyId = adoptApplyId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getLabelName() {
                    return labelName;
                }

                public void setLabelName(String labelName) {
                    this.labelName = labelName;
                }

                public int getReward() {
                    return reward;
                }

                public void setReward(int reward) {
                    this.reward = reward;
                }

                public int getReplyers() {
                    return replyers;
                }

                public void setReplyers(int replyers) {
                    this.replyers = replyers;
                }

                public long getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(long createDate) {
                    this.createDate = createDate;
                }

                public boolean isIsAdopt() {
                    return isAdopt;
                }

                public void setIsAdopt(boolean isAdopt) {
                    this.isAdopt = isAdopt;
                }

                public Object getAdoptTime() {
                    return adoptTime;
                }

                public void setAdoptTime(Object adoptTime) {
                    this.adoptTime = adoptTime;
                }

                public boolean isIsTop() {
                    return isTop;
                }

                public void setIsTop(boolean isTop) {
                    this.isTop = isTop;
                }

                public long getEffctiveTime() {
                    return effctiveTime;
                }

                public void setEffctiveTime(long effctiveTime) {
                    this.effctiveTime = effctiveTime;
                }

                public boolean isIsAnonymous() {
                    return isAnonymous;
                }

                public void setIsAnonymous(boolean isAnonymous) {
                    this.isAnonymous = isAnonymous;
                }

                /**
                 * Returns the stored list itself; adding or removing entries through it changes
                 * this QuestionBean's images directly.
                 */
                public List<ImgsBean> getImgs() {
                    return imgs;
                }

                public void setImgs(List<ImgsBean> imgs) {
                    this.imgs = imgs;
                }

                public List<?> getReplys() {
                    return replys;
                }

                public void setReplys(List<?> replys) {
                    this.replys = replys;
                }

                /**
                 * Static nested holder for one image entry; every field except id is Object,
                 * including createDate, which is a long in the enclosing classes.
                 */
                public static class ImgsBean {
                    private String id;
                    private Object belongId;
                    private Object url;
                    private Object createDate;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public Object getBelongId() {
                        return belongId;
                    }

                    public void setBelongId(Object belongId) {
                        this.belongId = belongId;
                    }

                    public Object getUrl() {
                        return url;
                    }

                    public void setUrl(Object url) {
                        this.url = url;
                    }

                    public Object getCreateDate() {
                        return createDate;
                    }

                    public void setCreateDate(Object createDate) {
                        this.createDate = createDate;
                    }
                }
            }
        }
    }
}
