/*
 * Holds one bus stop's id, label, time and remark as strings; only id and label have getters,
 * while time and remark are reachable only within the package.
 */
package com.soldedor.teacherlanding.schoolbus;

public class BusStop {
    String id;
    String label;
    String time;
    String remark;

    public BusStop() {
    }

    public BusStop(String id, String label, String time, String remark) {
        this.id = id;
        this.label = label;
        this.time = time;
        this.remark = remark;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
