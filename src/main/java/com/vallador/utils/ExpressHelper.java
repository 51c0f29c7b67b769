/*
 * Works out an order's freight from its product list, the delivery area and the chosen delivery
 * mode. calculateExpressPrice decides from the area and the product kinds whether freight applies.
 * It then sums the weight of the products that countsWeight accepts, prices it per started kg with
 * the area's rates, and halves it where the rules say. isRemoteArea, isHaiNan and isSupportExpress
 * match an area by name prefix or id, and quantity serves both the weight sum and
 * calculateSumSuit. No state is kept between calls.
 */
package com.vallador.utils;

import com.vallador.model.AreaBean;
import com.vallador.model.ValladorProductBean;
import com.melvetix.utils.StringHelper;

import java.util.List;

/**
 * Freight rules of the order screens.
 * <ul>
 * <li>Only express delivery (type 1, Yunda) costs freight; logistics to the door (3) and pick-up
 * (2) cost 0.</li>
 * <li>An order holding any regular product (attributeValue13 "A00") is charged only in a remote
 * area, at full first/continued weight price.</li>
 * <li>An order of supplies only is charged at full price, except in a remote area other than
 * Hainan, where it is half price.</li>
 * <li>Price of a weight: up to the area's first weight fw (kg) costs fp; every started kg above
 * it costs cp.</li>
 * </ul>
 */
public class ExpressHelper {

    public static final int EXPRESS = 1;

    /** Provinces charged as remote areas. */
    private static final String[] REMOTE_PROVINCES = {"新疆", "西藏", "青海", "内蒙古", "宁夏", "甘肃", "海南"};
    /** Hong Kong, Macau and Taiwan, where nothing is delivered. */
    private static final String[] UNSUPPORTED_IDS = {"0", "26", "27"};

    /**
     * An area counts as remote when its name begins with one of the listed provinces. A null area
     * or an empty name is never remote.
     */
    public boolean isRemoteArea(AreaBean area) {
        if (area == null || StringHelper.isNull(area.getName())) {
            return false;
        }
        for (String name : REMOTE_PROVINCES) {
            if (area.getName().startsWith(name)) {
                return true;
            }
        }
        return false;
    }

    public boolean isHaiNan(AreaBean area) {
        return area != null && area.getName() != null && area.getName().startsWith("海南");
    }

    /**
     * A null area is reported as supported, and only the listed ids are refused.
     */
    public boolean isSupportExpress(AreaBean area) {
        if (area == null) {
            return true;
        }
        for (String id : UNSUPPORTED_IDS) {
            if (id.equals(area.getId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Number of sets: each product's quantity times its radix.
     */
    public float calculateSumSuit(List<ValladorProductBean> list) {
        float sum = 0;
        if (list == null) {
            return sum;
        }
        for (ValladorProductBean bean : list) {
            // Example: 3 of radix 2 plus 1 of radix 4 gives 3*2 + 1*4 = 10 sets.
            sum += quantity(bean) * bean.getRadix();
        }
        return sum;
    }

    public double calculateExpressPrice(List<ValladorProductBean> list, AreaBean area, int expressMode) {
        if (expressMode != EXPRESS || area == null || list == null) {
            return 0;
        }
        // One regular product anywhere in the list makes the whole order regular.
        boolean regular = false;
        for (ValladorProductBean bean : list) {
            if ("A00".equals(bean.getAttributeValue13())) {
                regular = true;
                break;
            }
        }
        boolean remote = isRemoteArea(area);
        if (regular && !remote) {
            return 0;
        }
        double grams = 0;
        for (ValladorProductBean bean : list) {
            if (countsWeight(bean, remote)) {
                // Weights are summed in grams and turned into kg for pricing below.
                grams += bean.getWeight() * (double) quantity(bean);
            }
        }
        // Example: with fw 1, fp 10, cp 5 and 2300 g, 2.3 kg is 1.3 over fw, which ceil makes 2,
        // so the price is 10 + 2*5 = 20. Supplies in a remote area other than Hainan then pay 10.
        double price = priceOfWeight(grams / 1000d, area);
        if (!regular && remote && !isHaiNan(area)) {
            price = price / 2;
        }
        return price;
    }

    /**
     * In a remote area every weighed product counts except nationwide free shipping ("2"); elsewhere
     * regular products always count and supplies count unless free shipping ("1" or "2").
     */
    private boolean countsWeight(ValladorProductBean bean, boolean remote) {
        // A product with no weight or zero weight never adds to the total, whatever its
        // free-shipping mark.
        if (bean.getWeight() == null || bean.getWeight() == 0) {
            return false;
        }
        String free = bean.getFreeShipping();
        if (remote) {
            return !"2".equals(free);
        }
        return "A00".equals(bean.getAttributeValue13()) || !("1".equals(free) || "2".equals(free));
    }

    private double priceOfWeight(double kg, AreaBean area) {
        // When no counted weight remains, as with an order of free-shipping supplies only, the
        // freight is 0 even if fp is set.
        if (kg <= 0) {
            return 0;
        }
        double price = area.getFp();
        if (kg > area.getFw()) {
            price += Math.ceil(kg - area.getFw()) * area.getCp();
        }
        return price;
    }

    private int quantity(ValladorProductBean bean) {
        // A realCount of 0 falls back to askPack.
        return bean.getRealCount() == 0 ? bean.getAskPack() : bean.getRealCount();
    }
}
