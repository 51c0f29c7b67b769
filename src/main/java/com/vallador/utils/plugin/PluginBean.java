/*
 * Holds the display label and package name of one plugin app; both stay null until their setters
 * are called.
 */
package com.vallador.utils.plugin;

/**
 * An installed plugin app found by PluginHelper.findPlugins.
 */
public class PluginBean {
    private String label;
    private String pakageName;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPakageName() {
        return pakageName;
    }

    public void setPakageName(String pakageName) {
        this.pakageName = pakageName;
    }
}
