/*
 * Keeps cart quantities on multiples of askPack, treating any askPack below 1 as 1, and caps them
 * at selectAvailable packs.
 */
package com.vallador.utils;

/**
 * 购物车数量工具：数量按起订量 askPack 步进，且不超过可用数量上限。
 */
public final class CartQuantityHelper {

    private CartQuantityHelper() {
    }

    public static int safeAskPack(int askPack) {
        return Math.max(1, askPack);
    }

    /** 允许加入购物车的最大数量 */
    public static int maxOrderQuantity(int selectAvailable, int askPack) {
        int pack = safeAskPack(askPack);
        int sel = Math.max(0, selectAvailable);
        return sel * pack;
    }

    /**
     * 将当前数量吸附到「不大于 max、且为 askPack 的整倍数」。
     * current<=0 时返回 0。
     */
    public static int snapQuantityToStep(int current, int selectAvailable, int askPack) {
        int pack = safeAskPack(askPack);
        int max = maxOrderQuantity(selectAvailable, askPack);
        if (current <= 0) {
            return 0;
        }
        // Rounds down to a pack multiple, raises to one pack, then caps: current 7,
        // selectAvailable 3, askPack 2 gives 6; current 1 gives 2; selectAvailable 0 gives 0.
        int snapped = (current / pack) * pack;
        if (snapped < pack) {
            snapped = pack;
        }
        if (snapped > max) {
            snapped = max;
        }
        return snapped;
    }
}
