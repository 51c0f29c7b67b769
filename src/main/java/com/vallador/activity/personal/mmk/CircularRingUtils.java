package com.vallador.activity.personal.mmk;

import com.lidroid.xutils.util.LogUtils;

/**
 * Touch geometry for a circle whose middle is (center, center). One value serves both axes, so the
 * view is taken to be square.
 */
public class CircularRingUtils {




    /**
     * 判断点击位置与原点的位置
     * @param x        点击位置X
     * @param y        点击位置Y
     * @param center        圆点位置（中心店位置）
     * @param radius        圆半径
     * @param strokeWidth   线宽
     * */
    public static boolean isRingCentra(float x,float y,float center,float radius,float strokeWidth) {

        // Squared distances are compared, so no square root is taken. Example: center 100, radius
        // 50, strokeWidth 10 give a ring of 1600 < d² <= 3600.
        float dl=(x-center)*(x-center);
        float dr=(y-center)*(y-center);

        //点击位置的半径（与原点的距离）
        float  borderLen=dl+dr;

        //内环
        float  insideLen=(radius-strokeWidth)*(radius-strokeWidth);
        //外环
        float  outsideLen=(radius+strokeWidth)*(radius+strokeWidth);

        //判断范围
        if (borderLen>insideLen && borderLen<=outsideLen)
            return true;
        else
            return false;
    }



    /**
     * 判断点击位置与原点的位置
     * @param x        点击位置X
     * @param y        点击位置Y
     * @param center        圆点位置（中心店位置）
     * @param radius        圆半径
     * @param strokeWidth   线宽
     * */
    public static boolean isCircleCentra(float x,float y,float center,float radius,float strokeWidth) {

        float dl=(x-center)*(x-center);
        float dr=(y-center)*(y-center);

        //点击位置的半径（与原点的距离）
        float  borderLen=dl+dr;
        float  outsideLen= (radius-strokeWidth)*(radius-strokeWidth);

        // Strict less-than. A point exactly at radius - strokeWidth is in neither this disk nor
        // the ring, because isRingCentra also excludes that edge.
        if (borderLen<outsideLen) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取 获取角度
     * @param x        点击位置X
     * @param y        点击位置Y
     * @param center        圆点位置（中心点位置）
     * */

    public static float getSweepAngle(float x,float y,float center) {
        //带入公式，-移动点击位置 （求与圆点位置即Y轴为90度所呈角度）
        float  dx = x-center;
        float  dy = y-center;

        //弧长=α*半径=C*角度/360°   角度=（根据弧长算出的弧度/2圆周率）*360°
        double angle=Math.asin(dx/Math.sqrt(dx*dx+dy*dy))*360/(2*Math.PI);
        float  sweepAngle=(float)angle;

        //根据asin值 算出当前point(x,y)与y轴所对应的角度，弧度乘以180/π转成角度
        LogUtils.e("sweepAngle"+sweepAngle);

        //计算point(x,y)和圆点的角度
        if (sweepAngle>0) {
            //第一象限
            if (y<center) {
                sweepAngle=sweepAngle;
            }
            //第二象限
            else {
                sweepAngle=180-sweepAngle;
            }
        } else {
            //第三象限
            if (y>center) {
                sweepAngle=180-sweepAngle;
            }
            //第四象限
            else {
                sweepAngle=360+sweepAngle;
            }
        }
        return sweepAngle;
    }


}
