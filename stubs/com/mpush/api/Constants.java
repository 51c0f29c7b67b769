// Stand-in for the MPush client SDK's com.mpush.api.Constants, which no Maven registry serves.
package com.mpush.api;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public interface Constants {
    Charset UTF_8 = StandardCharsets.UTF_8;
}
