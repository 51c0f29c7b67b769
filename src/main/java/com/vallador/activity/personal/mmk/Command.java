/*
 * Holds the fixed byte frames sent to the device and builds the few frames that carry numbers.
 * Every frame here begins with 0x02 and ends with 0x03, and the nested classes group the frames by
 * mode. The builders split each decimal argument into digits and turn each digit into its
 * character byte with String.valueOf(digit).getBytes()[0]. That byte goes between fixed header
 * bytes and the 0x03 tail. Nothing here sends data or checks ranges, so callers pass the arrays on
 * as they are.
 */
package com.vallador.activity.personal.mmk;

public class Command {
    /**
     * Each frame is one shared array instance. final fixes only the reference, so writing into an
     * array changes it for every later use. The non-final fields can also be reassigned.
     */
    public static final byte[] DisBluCommand = new byte[]{0x02,0x41,0x39,0x32,0x03};//断开连接解除绑定
    public static final byte[] BluCommand = new byte[]{0x02,0x41,0x39,0x31,0x03};//查询连接状态
    public static byte[] XLHCommand = new byte[]{0x02,0x41,0x38,0x31,0x03};//设备机子型号
    public static byte[] AWAKENING = new byte[]{0x02,0x54,0x03};//唤醒
    public static byte[] DEVICE_VERSION = new byte[]{0x02,0x41,0x38,0x30,0x03};//设备机子版本号

    /**
     * EVALUATION_35 and EVALUATION_50 differ only in the two bytes before the tail. SHRINK, OPEN,
     * FIBER_II, FIBER_I and ASSESS_FINNISH differ only in their single byte between 0x50 and the
     * tail.
     */
    public static class PDJXL {
        public static byte[] ZYXLMSCommand = new byte[]{0x02,0x41,0x35,0x30,0x03};
        public static byte[] STOPCommand = new byte[]{0x02,0x45,0x30,0x30,0x03};
        public static byte[] GBQFCommand = new byte[]{0x02,0x41,0x30,0x31,0x03};
        public static byte[] DKQFCommand = new byte[]{0x02,0x41,0x30,0x32,0x03};
        public static byte[] AIRTOFIVE = new byte[]{0x02,0x47,0x30,0x35,0x30,0x03};//泄气
        public static byte[] STAGESTOP = new byte[]{0x02,0x34,0x35,0x30,0x30,0x03};//暂停
        public static byte[] EVALUATION_35 = new byte[]{0x02,0x50,0x31,0x30,0x33,0x35,0x03};//35pa强度的评估
        public static byte[] EVALUATION_50 = new byte[]{0x02,0x50,0x31,0x30,0x35,0x30,0x03};//50pa强度的评估
        public static byte[] SHRINK= new byte[]{0x02,0x50,0x32,0x03};//收缩指令
        public static byte[] OPEN= new byte[]{0x02,0x50,0x30,0x03};//打开指令
        public static byte[] FIBER_II= new byte[]{0x02,0x50,0x33,0x03};//1-Ⅱ性肌纤维训练
        public static byte[] FIBER_I= new byte[]{0x02,0x50,0x34,0x03};// 2-Ⅰ性肌纤维训练
        public static byte[] ASSESS_FINNISH= new byte[]{0x02,0x50,0x35,0x03};// 3-评估结束
    }

    /**
     * SelfCommand and SELFSETTING1 to SELFSETTING3 differ only in the last byte before the tail.
     * P1Command to P10Command share 0x46,0x34,0x30 and differ in the two bytes before the tail.
     */
    public static class BDJKF {
        public final static  byte[] BDJKFCommand = new byte[]{0x02,0x41,0x35,0x33,0x03};
        public final static  byte[] SelfCommand = new byte[]{0x02,0x46,0x34,0x31,0x30,0x30,0x03};

        public final static byte[] SELFSETTING1 = new byte[]{0x02,0x46,0x34,0x31,0x30,0x31,0x03};
        public final static  byte[] SELFSETTING2 = new byte[]{0x02,0x46,0x34,0x31,0x30,0x32,0x03};
        public final static  byte[] SELFSETTING3 = new byte[]{0x02,0x46,0x34,0x31,0x30,0x33,0x03};

        public final static  byte[] P1Command = new byte[]{0x02,0x46,0x34,0x30,0x30,0x31,0x03};
        public final static  byte[] P2Command = new byte[]{0x02,0x46,0x34,0x30,0x30,0x32,0x03};
        public final static  byte[] P3Command = new byte[]{0x02,0x46,0x34,0x30,0x30,0x33,0x03};
        public final static  byte[] P4Command = new byte[]{0x02,0x46,0x34,0x30,0x30,0x34,0x03};
        public final static  byte[] P5Command = new byte[]{0x02,0x46,0x34,0x30,0x30,0x35,0x03};
        public final static  byte[] P6Command = new byte[]{0x02,0x46,0x34,0x30,0x30,0x36,0x03};
        public final static  byte[] P7Command = new byte[]{0x02,0x46,0x34,0x30,0x30,0x37,0x03};
        public final static  byte[] P8Command = new byte[]{0x02,0x46,0x34,0x30,0x30,0x38,0x03};
        public final static  byte[] P9Command = new byte[]{0x02,0x46,0x34,0x30,0x30,0x39,0x03};
        public final static  byte[] P10Command = new byte[]{0x02,0x46,0x34,0x30,0x31,0x30,0x03};

        /**
         * The power, start, stop and time frames of this group carry 0x34 as their third byte.
         * ADDPOWER and REDUCEPOWER, like START and STOP, differ only in the byte before 0x03,
         * which is 0x31 against 0x30.
         */
        public static byte[] ADDPOWER = new byte[]{0x02,0x43,0x34,0x31,0x03}; // 强度加
        public static byte[] REDUCEPOWER = new byte[]{0x02,0x43,0x34,0x30,0x03}; // 强度减
        public static byte[] START = new byte[]{0x02,0x45,0x34,0x31,0x03};//开始按钮
        public static byte[] STOP = new byte[]{0x02,0x45,0x34,0x30,0x03};//停止按钮


        /**
         * Sends the tens and ones digits as characters after the 0x44,0x34 header. setTime(12)
         * gives tens 1 and ones 2, so the frame is 0x02,0x44,0x34,'1','2',0x03. Only 0 to 99 gives
         * two true digits. For 123, tens is 12 and only its first character '1' is kept, which
         * gives '1','3'. For a negative value, the '-' sign character takes a digit's place.
         */
        public static byte[] setTime(int time) {
            int tens = time/10;
            int ones = time%10;
            return new byte[]{0x02,0x44,0x34,String.valueOf(tens).getBytes()[0],String.valueOf(ones).getBytes()[0],0x03};
            //设置时间(0x02,0x44,0x34,0x31,0x32,0x30,0x03);
        }

        /**
         * Packs eleven digit characters behind the 0x53,0x30,0x31 header: three for p1 (hundreds,
         * tens, ones), two for t1 (hundreds and tens only, so its ones digit is dropped), two for
         * speed1 in tenths, two for bottom and two for peak. For p1=250, t1=120, speed1=1.5,
         * bottom=10 and peak=80 the digits are 2,5,0 / 1,2 / 1,5 / 1,0 / 8,0. That makes a 16-byte
         * frame.
         */
        public static byte[] setGreatSetting1(int p1, int t1,float speed1, int bottom, int peak) {
            int p11 = p1/100;
            int p1LastTwo = p1%100;
            int p12 = p1LastTwo/10;
            int p13 = p1LastTwo%10;

            int t11 = t1/100;  //百位数
            int t1LastTwo = t1%100;
            int t12 = t1LastTwo/10; //十位数

            // speed1 is scaled to tenths and both parts are truncated by the int casts, so 1.57
            // gives 15.7 and sends 1 and 5. A speed of 10 or more makes s1 two digits, and only
            // its first character is sent.
            float speed2 = speed1*10;
            int s1 = (int) (speed2/10);
            int s2 = (int) (speed2%10);

            // As in setTime, bottom and peak give two true digits only from 0 to 99.
            int b1 = bottom/10;
            int b2 = bottom%10;

            int p1s  = peak/10;
            int p2s  = peak%10;

            return new byte[]{0x02,0x53,0x30,0x31,String.valueOf(p11).getBytes()[0],String.valueOf(p12).getBytes()[0],String.valueOf(p13).getBytes()[0],
                    String.valueOf(t11).getBytes()[0],String.valueOf(t12).getBytes()[0],String.valueOf(s1).getBytes()[0],String.valueOf(s2).getBytes()[0],
                    String.valueOf(b1).getBytes()[0],String.valueOf(b2).getBytes()[0],String.valueOf(p1s).getBytes()[0], String.valueOf(p2s).getBytes()[0],
                    (byte)0x03};//设置波形1

        }

        /**
         * Packs its arguments exactly as setGreatSetting1 does. Only the fourth byte differs, 0x32
         * here.
         */
        public static byte[] setGreatSetting2(int p1, int t1,float speed1, int bottom, int peak) {
            int p11 = p1/100;
            int p1LastTwo = p1%100;
            int p12 = p1LastTwo/10;
            int p13 = p1LastTwo%10;

            int t11 = t1/100;  //百位数
            int t1LastTwo = t1%100;
            int t12 = t1LastTwo/10; //十位数

            float speed2 = speed1*10;
            int s1 = (int) (speed2/10);
            int s2 = (int) (speed2%10);

            int b1 = bottom/10;
            int b2 = bottom%10;

            int p1s  = peak/10;
            int p2s  = peak%10;

            return new byte[]{0x02,0x53,0x30,0x32,String.valueOf(p11).getBytes()[0],String.valueOf(p12).getBytes()[0],String.valueOf(p13).getBytes()[0],
                    String.valueOf(t11).getBytes()[0],String.valueOf(t12).getBytes()[0],String.valueOf(s1).getBytes()[0],String.valueOf(s2).getBytes()[0],
                    String.valueOf(b1).getBytes()[0],String.valueOf(b2).getBytes()[0],String.valueOf(p1s).getBytes()[0], String.valueOf(p2s).getBytes()[0],
                    (byte)0x03};//设置波形2
        }
        /**
         * Uses the same packing again with 0x33 as the fourth byte, so the three builders differ
         * in that byte alone.
         */
        public static byte[] setGreatSetting3(int p1, int t1,float speed1, int bottom, int peak) {
            int p11 = p1/100;
            int p1LastTwo = p1%100;
            int p12 = p1LastTwo/10;
            int p13 = p1LastTwo%10;

            int t11 = t1/100;  //百位数
            int t1LastTwo = t1%100;
            int t12 = t1LastTwo/10; //十位数

            float speed2 = speed1*10;
            int s1 = (int) (speed2/10);
            int s2 = (int) (speed2%10);

            int b1 = bottom/10;
            int b2 = bottom%10;

            int p1s  = peak/10;
            int p2s  = peak%10;

            return new byte[]{0x02,0x53,0x30,0x33,String.valueOf(p11).getBytes()[0],String.valueOf(p12).getBytes()[0],String.valueOf(p13).getBytes()[0],
                    String.valueOf(t11).getBytes()[0],String.valueOf(t12).getBytes()[0],String.valueOf(s1).getBytes()[0],String.valueOf(s2).getBytes()[0],
                    String.valueOf(b1).getBytes()[0],String.valueOf(b2).getBytes()[0],String.valueOf(p1s).getBytes()[0], String.valueOf(p2s).getBytes()[0],
                    (byte)0x03};//设置波形3

        }
    }

    /**
     * The power, start, stop and time frames of this group use 0x33 where BDJKF uses 0x34.
     * ZGFJCommand, CHPNCommand and CHHFCommand differ only in the byte before the tail.
     */
    public static class FBKF {
        public final static  byte[] FBKFCommand = new byte[]{0x02,0x41,0x35,0x32,0x03};
        public final static  byte[] ZGFJCommand = new byte[]{0x02,0x46,0x33,0x30,0x30,0x34,0x03};
        public final static  byte[] CHPNCommand = new byte[]{0x02,0x46,0x33,0x30,0x30,0x35,0x03};
        public final static  byte[] CHHFCommand = new byte[]{0x02,0x46,0x33,0x30,0x30,0x36,0x03};

        public static byte[] ADDPOWER = new byte[]{0x02,0x43,0x33,0x31,0x03}; // 强度加
        public static byte[] REDUCEPOWER = new byte[]{0x02,0x43,0x33,0x30,0x03}; // 强度减
        public static byte[] START = new byte[]{0x02,0x45,0x33,0x31,0x03};//开始按钮
        public static byte[] STOP = new byte[]{0x02,0x45,0x33,0x30,0x03};//停止按钮


        /**
         * Uses the same tens-and-ones encoding and the same 0 to 99 range as BDJKF.setTime, under
         * the 0x44,0x33 header.
         */
        public static byte[] setTime(int time) {
            int tens = time/10;
            int ones = time%10;
            return new byte[]{0x02, 0x44, 0x33,String.valueOf(tens).getBytes()[0],String.valueOf(ones).getBytes()[0],0x03};
        }
    }

    /**
     * CHCRCommand, RXZSCommand and RFBYCommand differ only in the byte before the tail. ADDPOWER
     * and REDUCEPOWER carry 0x31 as their third byte, while START and STOP carry 0x32.
     */
    public static class XBKF {
        public final static  byte[] XBKFCommand = new byte[]{0x02,0x41,0x35,0x31,0x03};
        public final static  byte[] CHCRCommand = new byte[]{0x02,0x46,0x31,0x30,0x30,0x32,0x03};//低频
        public final static  byte[] RXZSCommand = new byte[]{0x02,0x46,0x31,0x30,0x30,0x31,0x03};
        public final static  byte[] RFBYCommand = new byte[]{0x02,0x46,0x31,0x30,0x30,0x33,0x03};//高频

        public static byte[] ADDPOWER = new byte[]{0x02,0x43,0x31,0x31,0x03}; // 强度加
        public static byte[] REDUCEPOWER = new byte[]{0x02,0x43,0x31,0x30,0x03}; // 强度减
        public static byte[] START = new byte[]{0x02,0x45,0x32,0x31,0x03};//开始按钮
        public static byte[] STOP = new byte[]{0x02,0x45,0x32,0x30,0x03};//停止按钮

        /**
         * Uses BDJKF.setTime's encoding under the 0x44,0x31 header, so setTime1(5) gives
         * 0x02,0x44,0x31,'0','5',0x03.
         */
        public static byte[] setTime1(int time) {
            int tens = time/10;
            int ones = time%10;
            return new byte[]{0x02, 0x44, 0x31,String.valueOf(tens).getBytes()[0],String.valueOf(ones).getBytes()[0],0x03};
        }

        /**
         * Same as setTime1 except that the third byte is 0x32.
         */
        public static byte[] setTime2(int time) {
            int tens = time/10;
            int ones = time%10;
            return new byte[]{0x02, 0x44, 0x32,String.valueOf(tens).getBytes()[0],String.valueOf(ones).getBytes()[0],0x03};
        }
    }


}
