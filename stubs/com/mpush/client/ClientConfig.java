// Stand-in for the MPush client SDK (com.mpush.client.ClientConfig), which no Maven registry
// serves. A plain push-client configuration that keeps what it is given; nothing here connects
// to a push server.
package com.mpush.client;

import com.mpush.api.Logger;

public class ClientConfig {
    /**
     * Each setter only stores its value, and nothing here reads any of them back.
     */
    private String publicKey;
    private String serverHost;
    private int serverPort;
    private String deviceId;
    private String clientVersion;
    private Logger logger;
    private boolean logEnabled;
    private boolean enableHttpProxy;
    private String userId;

    public static ClientConfig build() {
        return new ClientConfig();
    }

    public ClientConfig setPublicKey(String publicKey) {
        this.publicKey = publicKey;
        return this;
    }

    public ClientConfig setServerHost(String serverHost) {
        this.serverHost = serverHost;
        return this;
    }

    public ClientConfig setServerPort(int serverPort) {
        this.serverPort = serverPort;
        return this;
    }

    public ClientConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public ClientConfig setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
        return this;
    }

    public ClientConfig setLogger(Logger logger) {
        this.logger = logger;
        return this;
    }

    public ClientConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public ClientConfig setEnableHttpProxy(boolean enableHttpProxy) {
        this.enableHttpProxy = enableHttpProxy;
        return this;
    }

    public ClientConfig setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
