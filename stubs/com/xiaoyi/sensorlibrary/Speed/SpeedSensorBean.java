// Stand-in for the maker's sensor library's acceleration event, written only from the app's callers. The
// library read the accelerometer and posted this bean to EventBus; that sensor part is not rebuilt: the
// stand-in is only the bean.
package com.xiaoyi.sensorlibrary.Speed;

public class SpeedSensorBean {
    private float x;
    private float y;
    private float z;

    public SpeedSensorBean(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getZ() {
        return z;
    }

    public void setZ(float z) {
        this.z = z;
    }
}
