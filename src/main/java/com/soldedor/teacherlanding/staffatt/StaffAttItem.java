/*
 * Holds one staff member's attendance row as an id, a name, and check-in and check-out time
 * strings. The adapter reads the times to choose each button's state and writes them on taps. Null
 * or empty means no time is recorded.
 */
package com.soldedor.teacherlanding.staffatt;

public class StaffAttItem {
    String id;
    String name;
    String inTime, outTime;

    public StaffAttItem() {
    }

    public StaffAttItem(String id, String name, String inTime, String outTime){
        this.id = id;
        this.name = name;
        this.inTime = inTime;
        this.outTime = outTime;
    }

    public String getName() {
        return name;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }
}
