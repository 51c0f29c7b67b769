package com.bluetooth.bluetoothdemo.main.frag;

/**
 * 戒指类
 */
public class RingFrag {}
