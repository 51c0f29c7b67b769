/*
 * Declares nothing but a fixed serialVersionUID.
 */
package com.vallador.activity.im.imbean;

import java.io.Serializable;

/**
 * Answer of api/auth/allot/server; no caller reads a field of it.
 */
public class ImPushBean implements Serializable {
    private static final long serialVersionUID = 786850294525154192L;
}
