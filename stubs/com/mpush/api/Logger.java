// Stand-in for the MPush client SDK (com.mpush), which no Maven registry serves.
// The type of logger ClientConfig.setLogger takes (the app's own logger implements it). The
// stand-in push client writes no log, so it asks nothing of a logger.
package com.mpush.api;

public interface Logger {
}
