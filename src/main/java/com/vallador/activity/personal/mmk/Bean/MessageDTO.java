/*
 * Makes subclasses Serializable; this serialVersionUID covers only this class itself.
 */
package com.vallador.activity.personal.mmk.Bean;

import java.io.Serializable;

/**
 * Base of the recovery DTOs.
 */
public class MessageDTO implements Serializable {
    private static final long serialVersionUID = 4087215863981416074L;
}
