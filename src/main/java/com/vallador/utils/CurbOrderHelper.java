/*
 * Sets the text and visibility of three order-row views from an order status, an evaluation status
 * and the order's member id, compared with the logged-in member. Views and values are fixed at
 * construction. contronCurbOrderStatus then runs three passes in order: a status switch split by
 * whether the current member placed the order, a stateStatus block, and a final check for status
 * "8". Each later pass overwrites what the earlier ones set, and only the left view's text
 * changes, never its visibility.
 */
package com.vallador.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallador.engine.ValladorApplication;

public class CurbOrderHelper {
    private String status;//订单状态
    private String stateStatus;//订单评价状态
    private TextView left, center, right ;
    private Context context;
    private String memberId;//下单ID
    /**
     * Stores references only; nothing changes until contronCurbOrderStatus runs, and status and
     * stateStatus must be non-null because the method switches on and calls equals on them.
     */
    public CurbOrderHelper(Context context,TextView left, TextView center,TextView right,String status,String stateStatus,String memberId){
        this.context=context;
        this.left=left;
        this.center=center;
        this.right=right;
        this.status=status;
        this.stateStatus=stateStatus;
        this.memberId=memberId;
    }
    //订单状态名称设置
    public void contronCurbOrderStatus(){

        //比较下单人是否是当前用户--Start
        if (!ValladorApplication.getMember(context).getId().equals(memberId)){
            //不等于的情况下，可以展示的信息
            switch (status){
                //1待付款
                case "1":
                    // A status value not listed in either switch leaves all three views exactly as
                    // they were before the call.
                    left.setText("待付款");
                    center.setVisibility(View.GONE);
                    right.setVisibility(View.GONE);
                    break;
                //2待收款
                case "2":
                    left.setText("待收款");
                    center.setText("我要申诉");
                    right.setText("我已收款");
                    // For other members status "2" shows both action buttons, but a stateStatus of
                    // "1", "2" or "3" hides them again in the next pass.
                    center.setVisibility(View.VISIBLE);
                    right.setVisibility(View.VISIBLE);
                    break;
                //4待评价
                case "4":
                    left.setText("待评价");
                    center.setVisibility(View.GONE);
                    right.setVisibility(View.GONE);
                    break;
            }
        }else {
            //相等状态
            switch (status){
                //1待付款
                case "1":
                    left.setText("待支付");
                    center.setVisibility(View.VISIBLE);
                    right.setVisibility(View.VISIBLE);
                    break;
                //2已支付
                case "2":
                    left.setText("已支付");
                    center.setVisibility(View.GONE);
                    right.setVisibility(View.GONE);
                    // The appeal button reappears only when stateStatus is "0" and the member's
                    // level number isn't "40".
                    if(stateStatus.equals("0") && !ValladorApplication.getMember(context).getLevelnum().equals("40")){
                        right.setVisibility(View.VISIBLE);
                        right.setText("我要申诉");
                    }
                    break;
                //4待评价
                case "4":
                    left.setText("待评价");
                    center.setVisibility(View.GONE);
                    right.setVisibility(View.GONE);
                    if(!ValladorApplication.getMember(context).getLevelnum().equals("40")){
                        right.setVisibility(View.VISIBLE);
                        right.setText("去评价");
                    }
                    // For level "40" the owner gets no button and the label reads 已完成 instead of
                    // 待评价.
                    if(ValladorApplication.getMember(context).getLevelnum().equals("40")){
                        left.setText("已完成");
                    }
                    break;
                //3待充值
                case "3":
                    // Status "3" changes the views only for level "40"; for other levels they stay
                    // as they were.
                    if(ValladorApplication.getMember(context).getLevelnum().equals("40")){
                        left.setText("待充值");
                        center.setVisibility(View.GONE);
                        right.setVisibility(View.GONE);
                    }
                    break;
                //6已取消
                case "6":
                    left.setText("已取消");
                    center.setVisibility(View.GONE);
                    right.setVisibility(View.GONE);
                    break;
            }
        }
        //比较下单人是否是当前用户--End

        if(stateStatus.equals("2")){
            // This block runs after the switch and wins over it: status "2" with stateStatus "1"
            // first shows 已支付, then ends as 申诉中 with both buttons hidden.
            left.setText("待评价");
            center.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
            // Only the order's own member at a level other than "40" gets the 去评价 button;
            // stateStatus "3" below follows the same rule.
            if(ValladorApplication.getMember(context).getId().equals(memberId)
                    && !ValladorApplication.getMember(context).getLevelnum().equals("40")){
                right.setVisibility(View.VISIBLE);
                right.setText("去评价");
            }
        }else if(stateStatus.equals("3")){
            left.setText("待评价");
            center.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
            if(ValladorApplication.getMember(context).getId().equals(memberId)
                    && !ValladorApplication.getMember(context).getLevelnum().equals("40")){
                right.setVisibility(View.VISIBLE);
                right.setText("去评价");
            }
        }else if(stateStatus.equals("1")){
            //申诉中
            left.setText("申诉中");
            center.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
        }

        // Status "8" is checked last, so it overrides both earlier passes; an owner at level "40"
        // sees 已完成, everyone else 已评价, with no buttons.
        if(this.status.equals("8")){
            left.setText("已评价");
            center.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
            if(ValladorApplication.getMember(context).getId().equals(memberId)
                    && ValladorApplication.getMember(context).getLevelnum().equals("40")){
                left.setText("已完成");
            }
        }

    }

}
