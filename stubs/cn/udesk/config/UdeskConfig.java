// Stand-in for the Udesk customer-service chat SDK (cn.udesk), which no Maven registry serves.
// A plain stand-in: the builder keeps the chat settings it is given; there is no chat service.
package cn.udesk.config;

import cn.udesk.callback.ILocationMessageClickCallBack;

import java.util.Map;

public class UdeskConfig {
    public static class Builder {
        private String customerUrl;
        private Map<String, String> defaultUserInfo;
        private Map<String, String> definedUserTextField;
        private boolean useMap;
        private String mapType;
        private Class<?> locationActivity;
        private ILocationMessageClickCallBack locationMessageClickCallBack;

        public Builder setCustomerUrl(String customerUrl) {
            this.customerUrl = customerUrl;
            return this;
        }

        public Builder setDefaultUserInfo(Map<String, String> defaultUserInfo) {
            this.defaultUserInfo = defaultUserInfo;
            return this;
        }

        public Builder setDefinedUserTextField(Map<String, String> definedUserTextField) {
            this.definedUserTextField = definedUserTextField;
            return this;
        }

        public Builder setUseMap(boolean useMap) {
            this.useMap = useMap;
            return this;
        }

        public Builder setUseMapSetting(String mapType, Class<?> locationActivity,
                ILocationMessageClickCallBack callBack) {
            this.mapType = mapType;
            this.locationActivity = locationActivity;
            this.locationMessageClickCallBack = callBack;
            return this;
        }
    }
}
