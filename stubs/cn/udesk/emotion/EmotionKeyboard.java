// Stand-in for the Udesk customer-service chat SDK (cn.udesk), which no Maven registry serves.
// A plain stand-in for the emotion panel controller: there is no panel, so a back press is never
// taken by it and there is no soft input of its own to hide.
package cn.udesk.emotion;

public class EmotionKeyboard {
    public boolean interceptBackPress() {
        return false;
    }

    public void hideSoftInput() {
    }
}
