/*
 * Raw Bluetooth response; isHealthy asks CommandFactory whether the wrapped bytes form a health
 * command, so receivers can route it.
 */
package com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse;

import com.bluetooth.bluetoothdemo.data.bluetooth.command.base.CommandFactory;

/**
 * 描述：原始数据返回.
 */
public class OriginalBlue extends BaseBlueInformation{

        public OriginalBlue(byte[] information) {
                super(information);
        }

        public boolean isHealthy(){
                return CommandFactory.isHealthCmd(information);
        }

}
