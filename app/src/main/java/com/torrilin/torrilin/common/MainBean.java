package com.torrilin.torrilin.common;

import java.io.Serializable;

/**
 * Payload of the gateway's text query (UploadService.queryText); the app reads no field of it.
 */
public class MainBean implements Serializable {
}
