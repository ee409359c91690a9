// Stands in for droidninja FilePicker 2.x's FilePickerBuilder under its scrambled name.
package droidninja.filepicker;

public class a_2 {

    /** getInstance */
    public static FilePickerBuilder a() {
        return FilePickerBuilder.getInstance();
    }
}
