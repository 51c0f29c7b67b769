/*
 * Holds one entry of a ranking: user id, real name, system name, photo, item name, value, unit and
 * rank, plus several viewing flags. Every value stays a string, so ordering by rank or value
 * depends on the caller's own parsing.
 */
package com.vallador.model;

import java.io.Serializable;

public class BasicFourItemCommonBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId;
    private String realname;
    /**
     * There are two separate flags. looked is read by isLooked and written by setLooked, while
     * islooked is read by islooked() and written by setIslooked. Setting one never changes the
     * other.
     */
    private boolean looked;
    private String systemname;
    private boolean myself;
    private String itemName;
    private String userPhoto;
    private boolean islooked;
    /**
     * lastLooked and myself are independent booleans that default to false and change only through
     * their setters.
     */
    private boolean lastLooked;
    private String value;
    private String unit;
    /**
     * rank is a String, so comparing "10" with "9" as text puts "10" first; numeric order needs
     * parsing.
     */
    private String rank;

    public String getUserId() {
        return userId;
    }

    public String getRealname() {
        return realname;
    }

    public boolean isLooked() {
        return looked;
    }

    public String getSystemname() {
        return systemname;
    }

    public boolean isMyself() {
        return myself;
    }

    public void setMyself(boolean myself) {
        this.myself = myself;
    }

    public String getItemName() {
        return itemName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setIslooked(boolean islooked) {
        this.islooked = islooked;
    }

    public boolean isLastLooked() {
        return lastLooked;
    }

    public void setLastLooked(boolean lastLooked) {
        this.lastLooked = lastLooked;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getRank() {
        return rank;
    }

    public boolean islooked() {
        return islooked;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setLooked(boolean looked) {
        this.looked = looked;
    }

    public void setSystemname(String systemname) {
        this.systemname = systemname;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
