/*
 * Groups nine qualification checks into one serializable object, each held as its own nested bean.
 * All of them except HasStoreBean pair their values with a satisfy flag. The outer class only
 * stores and returns these nested beans, so any field not set stays null. Four nested types are
 * inner classes and five are static, which changes how they are created: the inner ones need an
 * existing outer instance, the static ones do not. Every type here declares a fixed
 * serialVersionUID, so serialized forms stay compatible only while those ids are left alone.
 */
package com.vallador.model;

import java.io.Serializable;

public class OpenStoreQualificationBean implements Serializable {
    /**
     * Java serialization compares this id when reading. Changing it makes forms written earlier
     * fail to load with an InvalidClassException.
     */
    private static final long serialVersionUID = 2264691132518665682L;
    private AchievementBean achievement;
    private CustomerCountBean customerCount;
    private InterviewBean interview;
    /**
     * Typed as HasStoreBean even though the field is named isStore, so getIsStore returns the
     * nested bean, not a boolean.
     */
    private HasStoreBean isStore;
    private MciroLevelBean mciroLevel;
    private PointsAmountBean pointsAmount;
    /**
     * The field and its accessors are named reserveAmount, but the type is ReverseAmountBean, so
     * getReserveAmount hands back a ReverseAmountBean.
     */
    private ReverseAmountBean reserveAmount;
    private ReserveTimeBean reserveTime;
    private TeamCountBean teamCount;


    /**
     * Returns the held bean itself rather than a copy, so changes made through it show up in this
     * object.
     */
    public HasStoreBean getIsStore() {
        return isStore;
    }

    public void setIsStore(HasStoreBean isStore) {
        this.isStore = isStore;
    }

    public PointsAmountBean getPointsAmount() {
        return pointsAmount;
    }

    public void setPointsAmount(PointsAmountBean pointsAmount) {
        this.pointsAmount = pointsAmount;
    }

    public ReserveTimeBean getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(ReserveTimeBean reserveTime) {
        this.reserveTime = reserveTime;
    }

    public ReverseAmountBean getReserveAmount() {
        return reserveAmount;
    }

    public void setReserveAmount(ReverseAmountBean reserveAmount) {
        this.reserveAmount = reserveAmount;
    }

    public AchievementBean getAchievement() {
        return achievement;
    }

    public void setAchievement(AchievementBean achievement) {
        this.achievement = achievement;
    }

    public CustomerCountBean getCustomerCount() {
        return customerCount;
    }

    public void setCustomerCount(CustomerCountBean customerCount) {
        this.customerCount = customerCount;
    }

    public InterviewBean getInterview() {
        return interview;
    }

    public void setInterview(InterviewBean interview) {
        this.interview = interview;
    }

    public MciroLevelBean getMciroLevel() {
        return mciroLevel;
    }

    public void setMciroLevel(MciroLevelBean mciroLevel) {
        this.mciroLevel = mciroLevel;
    }

    public TeamCountBean getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(TeamCountBean teamCount) {
        this.teamCount = teamCount;
    }


    /**
     * Inner class: each instance keeps a hidden reference to the OpenStoreQualificationBean that
     * created it. It is built with outer.new PointsAmountBean(), and serializing it also writes
     * that outer object.
     */
    public class PointsAmountBean implements Serializable {
        private static final long serialVersionUID = -4531444683585563668L;
        private String identityNumber;
        private String phone;
        /**
         * Defaults to 0.0. Whether the requirement is met is carried separately in satisfy, which
         * nothing here computes from points.
         */
        private double points;
        private String realName;
        private boolean satisfy;

        public String getIdentityNumber() {
            return identityNumber;
        }

        public void setIdentityNumber(String identityNumber) {
            this.identityNumber = identityNumber;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public double getPoints() {
            return points;
        }

        public void setPoints(double points) {
            this.points = points;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public boolean isSatisfy() {
            return satisfy;
        }

        public void setSatisfy(boolean satisfy) {
            this.satisfy = satisfy;
        }
    }


    /**
     * Also an inner class tied to an outer instance. It keeps the start and end as two strings, so
     * no parsing and no start-before-end check happens here.
     */
    public class ReserveTimeBean implements Serializable {
        private static final long serialVersionUID = -5336888847935792757L;
        private String endTime;
        private boolean satisfy;
        private String startTime;

        public boolean isSatisfy() {
            return satisfy;
        }

        public void setSatisfy(boolean satisfy) {
            this.satisfy = satisfy;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * Inner class with the same identity, phone and name fields as PointsAmountBean, but with
     * reserve in place of points. The two types share no parent, so code handling both must treat
     * them separately.
     */
    public class ReverseAmountBean implements Serializable {
        private static final long serialVersionUID = -5918867132551305888L;
        private String identityNumber;
        private String phone;
        private String realName;
        private double reserve;
        private boolean satisfy;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public boolean isSatisfy() {
            return satisfy;
        }

        public void setSatisfy(boolean satisfy) {
            this.satisfy = satisfy;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIdentityNumber() {
            return identityNumber;
        }

        public void setIdentityNumber(String identityNumber) {
            this.identityNumber = identityNumber;
        }

        public double getReserve() {
            return reserve;
        }

        public void setReserve(double reserve) {
            this.reserve = reserve;
        }
    }

    /**
     * The one nested bean with no satisfy flag: store holds the yes or no result and message holds
     * the text that goes with it. They read false and null until set.
     */
    public class HasStoreBean implements Serializable {
        private static final long serialVersionUID = -2351833063560309638L;
        private String message;
        private boolean store;

        public boolean isStore() {
            return store;
        }

        public void setStore(boolean store) {
            this.store = store;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }


    /**
     * Static nested, so it needs no outer instance; new OpenStoreQualificationBean.TeamCountBean()
     * works on its own.
     */
    public static class TeamCountBean implements Serializable {

        private static final long serialVersionUID = 7034059071454596080L;
        /**
         * An int here, while CustomerCountBean stores its count as a String.
         */
        private int count;
        private boolean satisfy;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isSatisfy() {
            return satisfy;
        }

        public void setSatisfy(boolean satisfy) {
            this.satisfy = satisfy;
        }
    }

    /**
     * Static nested. accessLevel is kept as a string and months as an int, and satisfy is set
     * independently of both.
     */
    public static class MciroLevelBean implements Serializable {
        private static final long serialVersionUID = -6831603217377144517L;
        private String accessLevel;
        private int months;
        private boolean satisfy;

        public String getAccessLevel() {
            return accessLevel;
        }

        public void setAccessLevel(String accessLevel) {
            this.accessLevel = accessLevel;
        }

        public int getMonths() {
            return months;
        }

        public void setMonths(int months) {
            this.months = months;
        }

        public boolean isSatisfy() {
            return satisfy;
        }

        public void setSatisfy(boolean satisfy) {
            this.satisfy = satisfy;
        }
    }

    public static class InterviewBean implements Serializable {
        private static final long serialVersionUID = -2026201452447128775L;

        /**
         * A long, unlike the string times in ReserveTimeBean. Nothing here fixes its unit or
         * converts it.
         */
        private long effectiveDate;
        /**
         * firstPass and satisfy are separate flags that nothing here links, so one can be true
         * while the other is false.
         */
        private boolean firstPass;
        private boolean satisfy;
        private String status;

        public long getEffectiveDate() {
            return effectiveDate;
        }

        public void setEffectiveDate(long effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public boolean isFirstPass() {
            return firstPass;
        }

        public void setFirstPass(boolean firstPass) {
            this.firstPass = firstPass;
        }

        public boolean isSatisfy() {
            return satisfy;
        }

        public void setSatisfy(boolean satisfy) {
            this.satisfy = satisfy;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class CustomerCountBean implements Serializable {
        private static final long serialVersionUID = 89382771380068896L;

        /**
         * Held as a String, so any numeric comparison needs parsing by the caller. It can also be
         * null, where an int field would read 0.
         */
        private String count;
        private boolean satisfy;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public boolean isSatisfy() {
            return satisfy;
        }

        public void setSatisfy(boolean satisfy) {
            this.satisfy = satisfy;
        }
    }

    public static class AchievementBean implements Serializable {
        private static final long serialVersionUID = -3559713320725009890L;
        /**
         * Defaults to 0, and no range check limits it here.
         */
        private int month;
        private boolean satisfy;


        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public boolean isSatisfy() {
            return satisfy;
        }

        public void setSatisfy(boolean satisfy) {
            this.satisfy = satisfy;
        }
    }
}
