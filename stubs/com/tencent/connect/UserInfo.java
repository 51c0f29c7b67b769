// Stand-in for the QQ open SDK's com.tencent.connect.UserInfo (qqopensdk), which no Maven
// registry serves. The app only uses it as the item type of an adapter; there is no QQ sign-in.
package com.tencent.connect;

public class UserInfo {
}
