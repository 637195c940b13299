// Stand-in of the Baidu Map SDK (not served; the real search needs an API key and Baidu's servers).
package com.baidu.mapapi.search.geocode;

/** The result of a forward geocode, which the app does not ask for. */
public class GeoCodeResult {
}
