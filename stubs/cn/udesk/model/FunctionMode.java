// Stand-in for the Udesk customer-service chat SDK (cn.udesk), which no Maven registry serves.
// A plain value: one entry of the chat function panel (name, id, icon).
package cn.udesk.model;

public class FunctionMode {
    private final String name;
    private final int id;
    private final int mIconSrc;

    public FunctionMode(String name, int id, int iconSrc) {
        this.name = name;
        this.id = id;
        this.mIconSrc = iconSrc;
    }
}
