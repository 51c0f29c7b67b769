// Stand-in for the Udesk customer-service chat SDK (cn.udesk), which no Maven registry serves.
// Called when a location message in the chat is tapped.
package cn.udesk.callback;

import android.content.Context;

public interface ILocationMessageClickCallBack {
    void launchMap(Context context, double latitude, double longitude, String address);
}
