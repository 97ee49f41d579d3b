// Stand-in for the Baidu map SDK's Overlay: a plain stand-in with no real map service.
package com.baidu.mapapi.map;

public class Overlay {
}
