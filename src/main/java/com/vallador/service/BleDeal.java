/*
 * Turns raw bytes from BleService into upper-case hex text, collects that text across calls until
 * a 0x03 byte ends a frame, then parses the finished frame. Parsing looks for command markers in
 * the hex text and either broadcasts a decoded value back through BleService or stores device
 * parameters via SharePreferenceUser. The stringBuffer field is the only state kept between calls,
 * so packets must reach dealData(byte[]) in arrival order for a frame split across packets to be
 * rebuilt.
 */
package com.vallador.service;

import com.vallador.activity.personal.mmk.Bean.AccessBean;
import com.vallador.activity.personal.mmk.FileUtils;
import com.vallador.activity.personal.mmk.SharePreferenceUser;
import com.vallador.activity.personal.mmk.StringToHex;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 使用这个类处理特殊的蓝牙数据
 */

public class BleDeal {
    /**
     * Hex text of the frame still being received; it survives between calls and is replaced after
     * each terminator.
     */
    StringBuffer stringBuffer=new StringBuffer();

    /**
     * Each byte becomes two hex digits through "%02X " plus trim, e.g. 3 gives "03" and -1 gives
     * "FF".
     */
    public void dealData(byte[] data, BleService bleService) {
        StringBuffer sb1 = new StringBuffer();
        {
            for (int i = 0; i < data.length; i++) {
                byte cmd = data[i];
                String cmdStr = String.format("%02X ", cmd).toString();
                cmdStr = cmdStr.trim();
                String rebuildCmdStr = cmdStr;
                sb1.append(rebuildCmdStr);
            }


            // 按字节拼接，遇到结束符03时处理一帧数据
            for (int i = 0; i < data.length; i++) {
                byte cmd = data[i];
                String cmdStr = String.format("%02X ", cmd).toString();
                cmdStr = cmdStr.trim();
                stringBuffer.append(cmdStr);
                // The test compares one byte's own text, so only a real 0x03 byte ends a frame,
                // never a 0 and a 3 taken from neighbouring bytes.
                if(cmdStr.equals("03")){
                    // The frame handed over still contains the 03 terminator; any bytes after it
                    // in the same packet start the next frame.
                    dealData(stringBuffer.toString(),bleService);
                    stringBuffer = new StringBuffer();
                }
            }
        }
    }
    /**
     * Timestamp prefix for the receive log written by FileUtils.
     */
    private String getNowTime(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }
    /**
     * Each marker is tested in turn on the same frame, so one frame can fire several broadcasts.
     * Several branches cut data down to the text from their marker and return when it is too
     * short, which also skips every later check.
     */
    public void dealData(String data, BleService bleService) {
        FileUtils.initData(getNowTime()+" 接收:"+data);
        if(data.contains("0256") ){
            try {
                // Positions count from the start of the frame and pick the low digit of the third
                // to sixth bytes, e.g. "02563132333403" gives 1, 2, 3, 4 and sends "1.2,3.4"; a
                // non-digit there throws and the empty catch sends nothing.
                String v1 = data.substring(5,6);
                String v2 = data.substring(7,8);
                String v3 = data.substring(9,10);
                String v4 = data.substring(11,12);
                int big1 = Integer.valueOf(v1);
                int little1 = Integer.valueOf(v2);
                int big2 = Integer.valueOf(v3);
                int little2 = Integer.valueOf(v4);
                String version1 = big1 + "."+little1;
                String version2 = big2+"."+little2;

                bleService.brocastUpdate2("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_VERSION",
                        "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_VERSION", version1
                        + ","
                        + version2
                );

            }catch (Exception e){
            }
        }

        if(data.contains("0249") ){
            bleService.broadcastUpdate("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_SHUTDOWN");
        }

        if(data.contains("0247") ){//电量
            try {
                FileUtils.initData("电量--" + data);
                // Example: in "02473503" the marker is at 0 and index 5 holds 5, so 5 is sent.
                int markerIndex = data.indexOf("0247");
                // The guard makes sure the byte after the marker exists. lowDigit is its low hex digit;
                // a letter A-F there throws and nothing is sent.
                if(data.length() >=markerIndex+6) {
                    String lowDigit = data.substring(markerIndex + 5, markerIndex + 6);
                    bleService.broadcastUpdate("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_LOW",
                            "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_LOW", Integer.valueOf(lowDigit).intValue());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(data.contains("025036") ){//普登基参数
            try {
                // From here on, data is only the text from this marker onward, both for the slices
                // below and for every later check.
                data = data.substring(data.indexOf("025036"));
                // The fields reach index 40, so a frame that passes this check but is shorter than
                // 40 characters throws in the slices and is dropped by the catch.
                if (data.length() < 20) {
                    return;
                }

                Integer.valueOf(data.substring(4, 6));
                String resting_pressure = data.substring(6, 12);//静息
                String pd_shrink = data.substring(12, 18);//普登收缩
                String xc1 = data.substring(18, 20);//续出时间i
                String xc11 = data.substring(20, 22);
                String xc22 = data.substring(22, 28);//续出压力
                String cxt = data.substring(28, 30);//持续
                String cxt1 = data.substring(30, 36);//持续
                String level1 = data.substring(36, 38);//级别位
                String level2 = data.substring(38, 40);//级别位

                // Each field is converted by StringToHex.convertHexToString and must then parse as
                // a decimal integer; any failure aborts before the saved data is touched.
                Integer resting_pressure1 = Integer.valueOf(StringToHex.convertHexToString(resting_pressure));//静息
                Integer pd_shrink1 = Integer.valueOf(StringToHex.convertHexToString(pd_shrink));//普登收缩
                Integer xc1_1 = Integer.valueOf(StringToHex.convertHexToString(xc1));//续出时间i
                Integer xc11_1 = Integer.valueOf(StringToHex.convertHexToString(xc11));
                Integer xc22_1 = Integer.valueOf(StringToHex.convertHexToString(xc22));//续出压力
                Integer cxt_1 = Integer.valueOf(StringToHex.convertHexToString(cxt));//持续
                Integer cxt1_1 = Integer.valueOf(StringToHex.convertHexToString(cxt1));//持续
                Integer level1_1 = Integer.valueOf(StringToHex.convertHexToString(level1));//级别位
                Integer level2_1 = Integer.valueOf(StringToHex.convertHexToString(level2));//级别位

                // Read-modify-write: the stored AccessBean is loaded, every field is overwritten
                // from this frame, and the bean is saved back.
                AccessBean accessBean = SharePreferenceUser.readPDJData(bleService.getApplicationContext());

                accessBean.setResting_pressure(resting_pressure1);
                accessBean.setPd_shrink(pd_shrink1);
                // The two time parts are joined with a dot, e.g. 5 and 2 become "5.2".
                accessBean.setContinue_i_time(xc1_1+"."+xc11_1);
                accessBean.setContinue_i_pressure(xc22_1);
                accessBean.setContinue_ii_time(cxt_1);
                accessBean.setContinue_ii_pressure(cxt1_1);
                accessBean.setRank_i(level1_1);
                accessBean.setRank_ii(level2_1);
                SharePreferenceUser.savePDJData(bleService.getApplicationContext(), accessBean);

            }catch (Exception e){
                e.printStackTrace();
            }
        }


        // This uses startsWith rather than contains, so it fires only when data, possibly already
        // cut by earlier branches, begins with 02 followed by a byte 3x; indexOf then returns 0.
        if(data.startsWith("023") ){//档位

            try {
                data = data.substring(data.indexOf("023"));
                if (data.length() < 8) {
                    return;
                }
                // The low digits of bytes two to four form a three-digit number, e.g. "0233343503"
                // gives 3*100+4*10+5 = 345.
                Integer hundreds = Integer.valueOf(data.substring(3, 4));
                Integer tens = Integer.valueOf(data.substring(5, 6));
                Integer units = Integer.valueOf(data.substring(7, 8));
                bleService.broadcastUpdate("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_DATA",
                        "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME",
                        hundreds * 100 + tens * 10 + units
                );
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(data.contains("024331") ){//强度

            try {
                data = data.substring(data.indexOf("024331"));
                if (data.length() < 12) {
                    return;
                }
                // These are the low digits of the three bytes after the marker, e.g.
                // "024331313233" gives 123. The 024333 and 024334 branches decode the same way and
                // differ only in action and key.
                Integer hundreds = Integer.valueOf(data.substring(7, 8));
                Integer tens = Integer.valueOf(data.substring(9, 10));
                Integer units = Integer.valueOf(data.substring(11, 12));
                bleService.broadcastUpdate("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STRENGTH",
                        "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME2",
                        hundreds * 100 + tens * 10 + units
                );
            }catch (Exception e){
                e.printStackTrace();
            }


        }



        if(data.contains("024333") ){//强度

            try {
                // Each strength branch also narrows data, so a later marker is found only if it
                // follows the earlier one in the frame.
                data = data.substring(data.indexOf("024333"));
                if (data.length() < 12) {
                    return;
                }
                Integer hundreds = Integer.valueOf(data.substring(7, 8));
                Integer tens = Integer.valueOf(data.substring(9, 10));
                Integer units = Integer.valueOf(data.substring(11, 12));
                bleService.broadcastUpdate("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STRENGTHFB",
                        "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME1",
                        hundreds * 100 + tens * 10 + units
                );
            }catch (Exception e){
                e.printStackTrace();
            }


        }


        if(data.contains("024334") ){//强度

            try {
                data = data.substring(data.indexOf("024334"));
                if (data.length() < 12) {
                    return;
                }
                Integer hundreds = Integer.valueOf(data.substring(7, 8));
                Integer tens = Integer.valueOf(data.substring(9, 10));
                Integer units = Integer.valueOf(data.substring(11, 12));
                bleService.broadcastUpdate("com.yscoco.ysframework.ble.BleService.action_notify_strength_xbkf",
                        "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME3",
                        hundreds * 100 + tens * 10 + units
                );
            }catch (Exception e){
                e.printStackTrace();
            }


        }



        if(data.contains("02534E") ){
            try {
                data = data.substring(data.indexOf("02534E"));
                if (data.length() < 8) {
                    return;
                }
                FileUtils.initData("机器序列号" + data);
                // split drops everything before the marker, and the type code is the two hex
                // characters right after it, e.g. "02534E0103" yields "01".
                String typeCode = data.split("02534E")[1].substring(0,2);
                bleService.broadcastUpdate("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_TYPE",
                        "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_TYPE", String.valueOf(typeCode));
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        if(data.contains("0241") ){//闹钟
            String s = data.substring(data.indexOf("0241"));
            try {
                // The five slices only bound the length: if fewer than 14 characters run from the
                // marker, substring throws and nothing is sent; otherwise the whole text from the
                // marker is broadcast.
                String al1 = s.substring(4, 6);
                String al2 = s.substring(6, 8);
                String al3 = s.substring(8, 10);
                String al4 = s.substring(10, 12);
                String al5 = s.substring(12, 14);
                bleService.broadcastUpdate("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_ALARM",
                        "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_NAME2",
                        s);
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        // This branch has no try block. The length check keeps the slice in range, and the value
        // sent is the third byte from the marker, e.g. "0245AA0103" sends "01".
        if(data.contains("0245") ){//开始和停止
            String s = data.substring(data.indexOf("0245"));
            if (s.length() < 8) {
                return;
            }
            bleService.broadcastUpdate("com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_STARTORSTOP",
                    "com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_STARTORSTOP",
                    s.substring(6, 8));
        }
    }
}
