/*
 * A plain mutable profile with a getter and setter for each field and no checks or logic; strings
 * that were never set stay null, and numbers that were never set read 0.
 */
package com.bluetooth.bluetoothdemo.data.dataBase.model;

/**
 * A user (consumer) of the ring, or a bound relative: the profile that SpDateSource saves.
 * gender is "1" for male, anything else female; created is the "yyyy-MM-dd" sign-up day.
 */
public class Consumer {
    private String id;
    private String name;
    private String header;
    /**
     * Age, weight and height are primitives, so a profile built without them reads 0 rather than
     * null.
     */
    private int age;
    private int weight;
    private int height;
    /**
     * Kept as text rather than a boolean: only the string "1" means male, and any other value,
     * null included, falls to female.
     */
    private String gender;
    private int score;
    /**
     * Defaults to 0, so a goal that was never set looks the same as a goal of zero.
     */
    private int stepGoal;
    /**
     * Held as plain text; nothing here checks that it matches the "yyyy-MM-dd" form.
     */
    private String created;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStepGoal() {
        return stepGoal;
    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
