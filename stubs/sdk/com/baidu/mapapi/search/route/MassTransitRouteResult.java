// Stand-in of the Baidu Map SDK (not served; the real map needs native libraries, an API key and a device).
package com.baidu.mapapi.search.route;

/** Not searched by the stand-in. */
public class MassTransitRouteResult {
}
