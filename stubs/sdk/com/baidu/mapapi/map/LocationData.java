package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu Map SDK 2.x location data shown by MyLocationOverlay (degrees).
 */
public class LocationData {
    public double latitude;
    public double longitude;
}
