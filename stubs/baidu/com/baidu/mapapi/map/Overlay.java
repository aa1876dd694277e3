// 百度地图SDK Overlay 的替身：覆盖物的共同父类
package com.baidu.mapapi.map;

public class Overlay {
}
