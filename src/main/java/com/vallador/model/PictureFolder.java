/*
 * Describes a folder that can be serialized: dir, the firstImagePath entry, a display name, an int
 * count and a choice flag. count is not derived from anything here, so callers must keep it
 * correct.
 */
package com.vallador.model;

import java.io.Serializable;

public class PictureFolder implements Serializable {
    private String dir;
    private String firstImagePath;
    private String name;
    private int count;
    /**
     * Defaults to false until setChoice is called.
     */
    private boolean choice;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
