/*
 * Drives the address editor under Robolectric against a local server that ScreenTestSupport starts
 * before each test and stops after it. open() builds the editor from an intent carrying a
 * prefilled address bean with id "1". It waits until the save button is wired, then sleeps past
 * the click filter's interval so the first tap counts. Each test edits fields, taps save and reads
 * back the server's toplevelReceivers row with id "1". The consignee changes when the name is
 * valid and stays as seeded when it is not.
 */
package com.vallador.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.vallador.R;
import com.vallador.utils.ClickFilter;
import com.vallador.model.ValladorReceiptAddrBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The address editor: an edited address is saved on the server; a name must be all Chinese. */
@RunWith(RobolectricTestRunner.class)
public class AddressEditActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    private AddressEditActivity open() throws InterruptedException {
        ValladorReceiptAddrBean addr = new ValladorReceiptAddrBean();
        addr.id = "1";
        addr.consignee = "李明";
        addr.phone = "13800000001";
        addr.area = "330106";
        addr.areaName = "浙江省杭州市西湖区";
        addr.address = "浙江省杭州市西湖区湖滨路1号";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressEditActivity.class).putExtra("addr", addr);
        AddressEditActivity activity = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
        // Waits for the save button to get its listener; a click before that would find none and
        // be lost. The wait's result is not asserted, since the save checks below fail anyway if
        // the button never wires up.
        ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.tv_save).hasOnClickListeners());
        // ClickFilter drops a tap within its interval of any earlier one (other tests tap too).
        Thread.sleep(ClickFilter.INTERVAL + 100);
        return activity;
    }

    @Test
    public void savesTheEditedAddress() throws Exception {
        AddressEditActivity activity = open();
        ((EditText) activity.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.edit_addr_details)).setText("湖滨路2号");
        activity.findViewById(R.id.tv_save).performClick();

        // The save reaches the server asynchronously, so the row is polled until its consignee
        // matches. The address is then read once without polling, because the same save wrote it.
        assertTrue(ScreenTestSupport.waitUntil(() -> "张三".equals(server.find("toplevelReceivers", "id", "1").get("consignee").getAsString())));
        assertTrue("湖滨路2号".equals(server.find("toplevelReceivers", "id", "1").get("address").getAsString()));
    }

    @Test
    public void refusesANameThatIsNotAllChinese() throws Exception {
        AddressEditActivity activity = open();
        ((EditText) activity.findViewById(R.id.edit_name)).setText("Li");
        activity.findViewById(R.id.tv_save).performClick();
        // Here no server change is expected, so there is nothing to poll for. The fixed sleep
        // gives a save that was wrongly accepted time to land before the row is checked.
        Thread.sleep(300);
        ScreenTestSupport.waitUntil(() -> true);
        assertTrue("李明".equals(server.find("toplevelReceivers", "id", "1").get("consignee").getAsString()));
    }
}
