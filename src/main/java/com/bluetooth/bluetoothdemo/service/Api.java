/*
 * Declares an interface that has no members.
 */
package com.bluetooth.bluetoothdemo.service;

public interface Api {
}
