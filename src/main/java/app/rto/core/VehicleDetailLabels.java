/*
 * Shared by index: label i names the i-th detail, so reordering this array relabels every detail
 * shown with it.
 */
package app.rto.core;

/**
 * The labels of a vehicle's twelve details, in the order of VehicleTable's constructor.
 */
public class VehicleDetailLabels {
    public static final String[] labels = new String[]{"Registration No", "Chassis No", "Engine No", "Fitness Upto",
            "Fuel Type", "Insurance Upto", "Maker / Model", "Owner Name", "Registration Date",
            "Registering Authority", "Vehicle Class", "State"};
}
