/*
 * Groups one plan with its image list and model list into a single serializable object. PlanBean
 * carries a plan's schedule (start date and start time as separate strings, times per day,
 * interval days, days used, days recovered) plus setting and reserved text. ModelsBean is one
 * template entry with a check flag, and ImgsBean is one image entry with a seq number. The parts
 * are linked only by shared field values such as recoveryType and id, and nothing here checks that
 * they match.
 */
package com.vallador.activity.personal.mmk.Bean;

import java.io.Serializable;
import java.util.List;

public class AllPlanBean implements Serializable {

    /**
     * The getters return the stored plan and list references themselves, so a caller that edits
     * them changes this object; any part never set stays null.
     */
    private PlanBean plan;
    /**
     * imgs and models may be null or empty; no default lists are created here.
     */
    private List<ImgsBean> imgs;
    private List<ModelsBean> models;

    public List<ModelsBean> getModels() {
        return models;
    }

    public void setModels(List<ModelsBean> models) {
        this.models = models;
    }

    public PlanBean getPlan() {
        return plan;
    }

    public void setPlan(PlanBean plan) {
        this.plan = plan;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    /**
     * Template entry with the same schedule counters as PlanBean (dayTimes, intervalDay, useDay)
     * plus a description; check starts false and changes only through setCheck, with isCheck as
     * its boolean getter.
     */
    public static class ModelsBean implements Serializable {
        private String planDesc;
        private boolean check;
        private int dayTimes;
        private String id;
        private int intervalDay;
        private String name;
        private String recoveryType;
        private int useDay;

        public String getPlanDesc() {
            return planDesc;
        }

        public void setPlanDesc(String planDesc) {
            this.planDesc = planDesc;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getDayTimes() {
            return dayTimes;
        }

        public void setDayTimes(int dayTimes) {
            this.dayTimes = dayTimes;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIntervalDay() {
            return intervalDay;
        }

        public void setIntervalDay(int intervalDay) {
            this.intervalDay = intervalDay;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRecoveryType() {
            return recoveryType;
        }

        public void setRecoveryType(String recoveryType) {
            this.recoveryType = recoveryType;
        }

        public int getUseDay() {
            return useDay;
        }

        public void setUseDay(int useDay) {
            this.useDay = useDay;
        }
    }

    /**
     * The start moment is split into startTimeYMD and startTimeHS strings that are never parsed
     * here, so format checks fall to whoever builds or reads them. The int counters default to 0
     * when never set, so a missing value and a real zero look the same.
     */
    public static class PlanBean implements Serializable{

        private String startTimeYMD;
        private String startTimeHS;
        private int dayTimes;
        private String id;
        private int intervalDay;
        private String memberId;
        private String modelName;
        /**
         * Nothing here relates recoveredDay to useDay; keeping them consistent is up to the
         * caller.
         */
        private int recoveredDay;
        private String recoveryName;
        private String recoveryType;
        private String reserved;
        /**
         * setting and reserved are opaque strings passed through unchanged.
         */
        private String setting;
        private int useDay;

        public String getStartTimeYMD() {
            return startTimeYMD;
        }

        public void setStartTimeYMD(String startTimeYMD) {
            this.startTimeYMD = startTimeYMD;
        }

        public String getStartTimeHS() {
            return startTimeHS;
        }

        public void setStartTimeHS(String startTimeHS) {
            this.startTimeHS = startTimeHS;
        }

        public int getDayTimes() {
            return dayTimes;
        }

        public void setDayTimes(int dayTimes) {
            this.dayTimes = dayTimes;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIntervalDay() {
            return intervalDay;
        }

        public void setIntervalDay(int intervalDay) {
            this.intervalDay = intervalDay;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public int getRecoveredDay() {
            return recoveredDay;
        }

        public void setRecoveredDay(int recoveredDay) {
            this.recoveredDay = recoveredDay;
        }

        public String getRecoveryName() {
            return recoveryName;
        }

        public void setRecoveryName(String recoveryName) {
            this.recoveryName = recoveryName;
        }

        public String getRecoveryType() {
            return recoveryType;
        }

        public void setRecoveryType(String recoveryType) {
            this.recoveryType = recoveryType;
        }

        public String getReserved() {
            return reserved;
        }

        public void setReserved(String reserved) {
            this.reserved = reserved;
        }

        public String getSetting() {
            return setting;
        }

        public void setSetting(String setting) {
            this.setting = setting;
        }

        public int getUseDay() {
            return useDay;
        }

        public void setUseDay(int useDay) {
            this.useDay = useDay;
        }
    }

    /**
     * One image entry; seq is an int ordering key, but AllPlanBean keeps imgs in whatever order it
     * was given, so sorting by seq is the reader's job.
     */
    public static class ImgsBean implements Serializable{

        private String id;
        private String img;
        private String recoveryType;
        private int seq;
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getRecoveryType() {
            return recoveryType;
        }

        public void setRecoveryType(String recoveryType) {
            this.recoveryType = recoveryType;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
