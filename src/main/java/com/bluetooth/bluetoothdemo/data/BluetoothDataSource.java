/*
 * Turns raw Bluetooth frames posted on the RxBus into typed events. After getInstance, init must
 * be called once: it takes the default RxBus and subscribes distribute's handler. That handler
 * reads each OriginalBlue event's ID and either hands the payload to GetInfoCmd or reposts it as a
 * FireResponse, SettingBlue or InitBlue event. The bus is the only channel in and out, so no frame
 * is handled before init.
 */
package com.bluetooth.bluetoothdemo.data;

import android.util.Log;

import com.bluetooth.bluetoothdemo.data.bluetooth.command.GetInfoCmd;
import com.bluetooth.bluetoothdemo.utils.bus.RxBus;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.BlueStatusEvent;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.FireResponse;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.InitBlue;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.OriginalBlue;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.SettingBlue;

import rx.functions.Action1;

public class BluetoothDataSource {

  byte key = 0;

  private static BluetoothDataSource INSTANCE = null;

  private RxBus rxBus;

  public static BluetoothDataSource getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new BluetoothDataSource();
    }
    return INSTANCE;
  }

  /**
   * Each call adds one more subscription, so calling init twice makes every frame dispatched
   * twice.
   */
  public void init() {
    rxBus = RxBus.getDefault();
    distribute();
    Log.d("zy", "init: 初始化发送rxbus消息");
  }

  private void distribute() {
    rxBus.toObserverable(OriginalBlue.class).subscribe(new Action1<OriginalBlue>() {
      @Override
      public void call(OriginalBlue blue) {
        // Frames are dispatched only when isHealthy() returns false; any other frame is dropped
        // here.
        if (!blue.isHealthy()) {
          Log.d("zy", "call: 发送rxbus消息" + blue.getID() + "!!!!");
          // IDs not listed, for example 1 or 6, fall through the switch and are ignored.
          switch (blue.getID()) {
            case 2:
              GetInfoCmd.getInstance().parse(blue.getInformation());
              break;
            case -112:
              rxBus.post(new FireResponse(blue.getInformation()));
              break;
            case 3:
              rxBus.post(new SettingBlue(blue.getInformation()));
              break;
            case 5:
              rxBus.post(new InitBlue(blue.getInformation()));
              break;
            // ID 4 posts the payload as InitBlue first and only then posts the init-finished
            // status event.
            case 4:
              rxBus.post(new InitBlue(blue.getInformation()));
              rxBus.post(new BlueStatusEvent(BlueStatusEvent.MESSAGE_INIT_FINISH));
              break;
          }
        }
      }
    });
  }
}
