/*
 * Builds CreateODOActivity straight from an intent that carries four order items and an
 * ODOHeadBean, with no server involved. It then checks how the screen spreads the items over
 * sheets in ll_wrap: the head's order number is on the first sheet, and the item lines are split
 * three to a sheet. item fills every field except the name and the quantity with fixed values, so
 * the rows differ only in those two.
 */
package com.vallador.activity.personal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ODOHeadBean;
import com.vallador.model.ValladorOrderItem;
import com.vallador.model.ValladorProductBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** The delivery note the order details open: the order's head and its items, three to a sheet. */
@RunWith(RobolectricTestRunner.class)
public class CreateODOActivityTest {

    /**
     * Every item gets a product with an owner company set, together with fixed standard, code,
     * unit and price values.
     */
    private static ValladorOrderItem item(String name, int quantity) {
        ValladorOrderItem item = new ValladorOrderItem();
        ValladorProductBean product = new ValladorProductBean();
        product.setOwnerCompany("Vallador Trading Co.");
        item.setProduct(product);
        item.setPname(name);
        item.setStandard("30ml");
        item.setProductSn("A00-01");
        item.setUnit("瓶");
        item.setQuantity(quantity);
        item.setPrice(128.0);
        return item;
    }

    @Test
    public void theOrderIsLaidOutOnSheetsOfThreeItems() {
        ArrayList<ValladorOrderItem> items = new ArrayList<>();
        // Names run from 修护精华1 to 修护精华4 with quantities 1 to 4. With three items per sheet, items
        // 1 to 3 fill the first sheet and item 4 opens the second, which gives two sheets, with
        // 修护精华4 as the first name on sheet two.
        for (int i = 1; i <= 4; i++) {
            items.add(item("修护精华" + i, i));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateODOActivity.class);
        // ArrayList implements Serializable, so this call uses the Serializable overload of
        // putExtra.
        intent.putExtra("order", items);
        intent.putExtra("odoHeadBean", new ODOHeadBean("2024年04月25日", "Li Ming", "13800000001",
                "上海市黄浦区南京东路1号", "示例商贸总仓", "Li Ming", "SO20240425001", 1280.0));
        CreateODOActivity odo = Robolectric.buildActivity(CreateODOActivity.class, intent).setup().get();
        // Runs any work posted to the main looper so the sheets exist before they are counted.
        ShadowLooper.idleMainLooper();
        android.widget.LinearLayout sheets = odo.findViewById(R.id.ll_wrap);
        assertEquals(2, sheets.getChildCount());
        // The order number from the head appears on the first sheet with the "订单编号:" prefix.
        assertEquals("订单编号:SO20240425001", ((TextView) sheets.getChildAt(0).findViewById(R.id.tv_sn)).getText().toString());
        assertEquals("修护精华4", ((TextView) sheets.getChildAt(1).findViewById(R.id.tv_name1)).getText().toString());
    }
}
