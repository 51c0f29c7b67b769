package com.vallador.activity.personal.mmk.Bean;

/**
 * The enum Resource type
 */
public enum ResourceType {

    /**
     * valueOf is case-sensitive and throws IllegalArgumentException for unlisted names.
     */
    IMAGE,
    VOICE,
    VIDEO,
    HTML,
    FILE;

}
