// Stands in for MPAndroidChart 3.x's interfaces.datasets.IBarDataSet (the library is not served).
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
