/*
 * Computes a fee from a problem status: with no status or "0" it may charge the express price
 * computed by ExpressHelper, with status "A" it charges adjustExtraFee times a per-region rate,
 * and any other status yields 0.
 */
package com.vallador.utils;

import com.vallador.model.ValladorProductBean;
import com.vallador.model.AreaBean;
import com.melvetix.utils.StringHelper;

import java.util.List;

public class CalcHelp {

    public static double calcPrice(boolean isUseRegionReduce, boolean isPreview, String problemStatus, boolean isCross, AreaBean areaBean, List<ValladorProductBean> list, int expressMode, String train, int adjustExtraFee, String iPmat) {
        double price = 0;
        ExpressHelper helper = new ExpressHelper();
        boolean remoteArea = helper.isRemoteArea(areaBean);
        if (StringHelper.isNull(problemStatus) || problemStatus.equals("0")) {
            // Cross orders pay express only in remote areas.
            if (isCross) {
                if (remoteArea) {
                    price += helper.calculateExpressPrice(list, areaBean, expressMode);
                }
            } else {
                float suit = helper.calculateSumSuit(list);
                // Non-remote areas always pay; a remote area pays only when the summed suit is not
                // at least 30, isPreview is false, and iPmat is not "40" unless train is "10".
                if ((!remoteArea || !(suit >= 30) && !isPreview) &&
                        (!remoteArea || StringHelper.isNull(iPmat) || !iPmat.equals("40") || train.equals("10"))) {
                    price += helper.calculateExpressPrice(list, areaBean, expressMode);
                }
            }
        } else if (problemStatus.equals("A")) {
            if (!isUseRegionReduce) {
                // 按地区编号加收费用
                String regionCode = areaBean.getId();
                // Region ids not listed, or isUseRegionReduce being true, leave the price at 0;
                // e.g. region "30" with adjustExtraFee 2 gives 50.
                switch (regionCode) {
                    case "9":
                        price = adjustExtraFee * 5;
                        break;
                    case "30":
                        price = adjustExtraFee * 25;
                        break;
                    case "35":
                        price = adjustExtraFee * 20;
                        break;
                    case "33":
                    case "32":
                    case "34":
                        price = adjustExtraFee * 9;
                        break;
                    case "25":
                        price = adjustExtraFee * 6;
                        break;
                }
            }
        }
        return price;
    }
}
