// Stand-in for the Udesk customer-service chat SDK (cn.udesk), which no Maven registry serves.
// A plain stand-in for the function panel's adapter: it keeps the items it is given.
package cn.udesk.adapter;

import cn.udesk.model.FunctionMode;

import java.util.ArrayList;
import java.util.List;

public class UdeskFunctionAdapter {
    private final List<FunctionMode> functionItems = new ArrayList<>();

    public void setFunctionItems(List<FunctionMode> items) {
        functionItems.clear();
        functionItems.addAll(items);
    }
}
