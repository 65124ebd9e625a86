/*
 * Values are typed Object, so a reader must cast each one.
 */
package com.syrofen.megopush.slave.downloader;

import java.util.Map;

/**
 * A received push payload as key-value pairs.
 */
public interface Response {
	Map<String, Object> getResponse();
}
