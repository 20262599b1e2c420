package com.sysaren.linkme.lib.bisnet;

/**
 * Base of the replies of the app's server, parsed from JSON.
 */
public class PAResponse {
}
