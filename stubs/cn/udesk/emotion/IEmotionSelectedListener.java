// Stand-in for the Udesk customer-service chat SDK (cn.udesk), which no Maven registry serves.
// Called when an emoji or a sticker is picked in the emotion panel.
package cn.udesk.emotion;

public interface IEmotionSelectedListener {
    void onEmojiSelected(String emoji);

    void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath);
}
