/*
 * Tests ClientManangerActivity against a StandInServer whose crmCustomers table holds the member's
 * customers. setUp installs member 100001 and points ConnectionManager at the server; tearDown
 * clears the member and stops the server. The first test waits until the header text shows a count
 * of 2 and counts only the type-0 rows of the grouped list. The second adds a third customer,
 * feeds the activity a deletion result for that row, and checks which letter headers and rows
 * remain.
 */
package com.vallador.activity.personal.crm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.net.ConnectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The customer list: shows the member's customers from the server, with their count. */
@RunWith(RobolectricTestRunner.class)
public class ClientManangerActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        ConnectionManager.getInstance().setLoginSERVER_HOST(server.url()).setSERVER_HOST(ConnectionManager.LOGIN);
        ValladorUserBean member = new ValladorUserBean();
        member.setId("100001");
        ValladorApplication.setMember(member);
    }

    @After
    public void tearDown() {
        ValladorApplication.setMember(null);
        server.stop();
    }

    @Test
    public void showsTheMembersCustomers() throws Exception {
        ClientManangerActivity activity = Robolectric.buildActivity(ClientManangerActivity.class).setup().get();
        TextView sum = activity.findViewById(R.id.tv_client_sum);
        // Polls up to 50 times, 100 ms apart, which is about five seconds. Each pass runs the main
        // looper so the posted server reply can update the count text.
        for (int i = 0; i < 50 && !"添加客户2位".equals(sum.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("添加客户2位", sum.getText().toString());
        // The list groups customers under letter headers (view type 1); the customer rows are type 0.
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.list_distributor)).getAdapter();
        int customers = 0;
        // Header rows also count toward getCount, so only rows of view type 0 are tallied; the two
        // customers plus their headers make more than two items.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemViewType(i) == 0) {
                customers++;
            }
        }
        assertEquals(2, customers);
    }

    @Test
    public void deletingTheLastCustomerOfALetterKeepsTheOneBeforeIt() throws Exception {
        com.google.gson.JsonObject wu = new com.google.gson.JsonObject();
        wu.addProperty("id", "C1003");
        wu.addProperty("customerUserName", "Wu Hua");
        wu.addProperty("customerDealerId", "100001");
        // The row carries dealer id 100001, so the first load returns three customers and the
        // count text becomes 添加客户3位.
        server.table("crmCustomers").add(wu);
        ClientManangerActivity activity = Robolectric.buildActivity(ClientManangerActivity.class).setup().get();
        TextView sum = activity.findViewById(R.id.tv_client_sum);
        for (int i = 0; i < 50 && !"添加客户3位".equals(sum.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.list_distributor)).getAdapter();
        int position = 0;
        // Every item, header rows included, is cast to Customer, so getItem yields a Customer at
        // each position. The walk stops at the added customer's position.
        while (!"Wu Hua".equals(((com.vallador.model.Customer) adapter.getItem(position)).getCustomerUserName())) {
            position++;
        }

        // ActivityClientInfo hands back the position of the customer it deleted.
        activity.onActivityResult(5, 5, new android.content.Intent().putExtra("position", position));
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((com.vallador.model.Customer) adapter.getItem(i)).getCustomerUserName());
        }
        // Worked through: before removal the list is header W, the two W customers with the added
        // one last, header Z and its customer, six items. Removing the last W customer leaves five
        // items. Header W stays because an earlier customer is still under it.
        assertEquals("[W, Wang Fang, Z, Zhao Lei]", names.toString());
    }
}
