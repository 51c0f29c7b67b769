/*
 * Feeds JSON answers straight into ResponseParseFactory.parseResponse and checks which bean each
 * answer's content becomes. The parse helper wraps each command in a RequestTask. The bean is
 * chosen by the command string, and for order creation also by the status. Commands the factory
 * does not list keep only their status and message.
 */
package com.vallador.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melvetix.net.RequestTask;
import com.melvetix.net.parse.Response;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.DistributeContactBean;
import com.vallador.model.RecomendContainBean;
import com.vallador.model.UnderStockListBean;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorWalletBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.MemberKeys;

/**
 * The rules by which ResponseParseFactory turns each command's answer into its bean.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseParseFactoryTest {

    private Response<?> parse(String command, String json) {
        RequestTask task = new RequestTask();
        task.setCommand(command);
        task.setExpires(-1);
        return new ResponseParseFactory().parseResponse(json, task);
    }

    @Test
    public void commandsOfOneGroupShareTheirBean() {
        // A command of the article group; its content object with an "ad" list is read as
        // RecomendContainBean.
        Response<?> response = parse("article/1.0.0/search",
                "{\"status\":200,\"message\":\"ok\",\"content\":{\"ad\":[{\"title\":\"Spring\"}]}}");

        assertEquals("Spring", ((RecomendContainBean) response.getContent()).getAd().get(0).getTitle());
    }

    @Test
    public void orderCreationWithStatus458ReadsTheShortStockList() {
        // The same command gives a list of UnderStockListBean under status 458 and a
        // ValladorOrderBean under 200, so the status decides the content type.
        Response<?> shortStock = parse("/order/3.0.120/addOrderV2",
                "{\"status\":458,\"message\":\"short\",\"content\":[{\"productId\":\"p1\",\"tip\":\"only 2 left\"}]}");
        Response<?> created = parse("/order/3.0.120/addOrderV2",
                "{\"status\":200,\"message\":\"ok\",\"content\":{\"sn\":\"SN-1\"}}");

        assertEquals(458, shortStock.getCode());
        assertEquals("only 2 left", ((List<UnderStockListBean>) shortStock.getContent()).get(0).getTip());
        assertEquals("SN-1", ((ValladorOrderBean) created.getContent()).getSn());
    }

    @Test
    public void oneBeanIsReadAsObjectOrListByCommand() {
        // Both commands map to DistributeContactBean: queryMciroChange reads a single object,
        // while queryChangeList reads an array, here of two elements.
        Response<?> one = parse("dist/2.2.0/queryMciroChange",
                "{\"status\":200,\"message\":\"ok\",\"content\":{\"applyId\":\"a1\"}}");
        Response<?> list = parse("dist/2.2.0/queryChangeList",
                "{\"status\":200,\"message\":\"ok\",\"content\":[{\"applyId\":\"a1\"},{\"applyId\":\"a2\"}]}");

        assertEquals("a1", ((DistributeContactBean) one.getContent()).getApplyId());
        assertEquals(2, ((List<DistributeContactBean>) list.getContent()).size());
    }

    @Test
    public void walletIsDecryptedWithTheMemberKey() {
        // Sets the static member key that the factory decrypts with; it stays set for any later
        // test in the same process.
        ValladorApplication.asKey = MemberKeys.keyOf("100001");
        String wallet = MemberKeys.encrypt("{\"userId\":\"100001\"}", ValladorApplication.asKey);

        // Here the content is an encrypted string, not an object, and must be decrypted with asKey
        // before it is mapped.
        Response<?> response = parse("account/1.1.0/myWallet",
                "{\"status\":200,\"message\":\"ok\",\"content\":\"" + wallet + "\"}");

        assertEquals("100001", ((ValladorWalletBean) response.getContent()).getUserId());
    }

    @Test
    public void unlistedCommandKeepsOnlyStatusAndMessage() {
        // An unknown command keeps status 500 and "boom" but drops the content, even though one
        // was sent.
        Response<?> response = parse("nothing/1.0.0/here",
                "{\"status\":500,\"message\":\"boom\",\"content\":{\"a\":1}}");

        assertEquals(500, response.getCode());
        assertEquals("boom", response.getMsg());
        assertNull(response.getContent());
        // The command is echoed back into the response.
        assertTrue(response.getCommand().startsWith("nothing/"));
    }
}
