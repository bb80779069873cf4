/*
 * Holds the twelve text fields of one vehicle and carries them between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order. The Parcel constructor reads them back in that
 * same order and passes them to the main constructor, so the field order is the whole wire format.
 */
package jalraTro.vehicleinfo.rtoexam.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One vehicle read from the status page. The constructor takes the twelve fields in the order
 * OwnersInfoActivity pairs them with VehicleDetailLabels.labels.
 */
public class VehicleTable implements Parcelable {
    public String registrationNumber, chassisNumber, engineNumber, fitnessUpto, fuelType, insuredUpto,
            makeModel, ownerName, registrationDate, registeringAuthority, vehicleClass, state;

    public VehicleTable(String registrationNumber, String chassisNumber, String engineNumber, String fitnessUpto,
                        String fuelType, String insuredUpto, String makeModel, String ownerName,
                        String registrationDate, String registeringAuthority, String vehicleClass, String state) {
        this.registrationNumber = registrationNumber;
        this.chassisNumber = chassisNumber;
        this.engineNumber = engineNumber;
        this.fitnessUpto = fitnessUpto;
        this.fuelType = fuelType;
        this.insuredUpto = insuredUpto;
        this.makeModel = makeModel;
        this.ownerName = ownerName;
        this.registrationDate = registrationDate;
        this.registeringAuthority = registeringAuthority;
        this.vehicleClass = vehicleClass;
        this.state = state;
    }

    public VehicleTable(Parcel in) {
        // readString returns the strings in the order they were written. Adding, removing or
        // reordering a field means changing this list and writeToParcel together; otherwise every
        // field after the change lands in the wrong slot.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public static final Creator<VehicleTable> CREATOR = new Creator<VehicleTable>() {
        @Override
        public VehicleTable createFromParcel(Parcel in) {
            return new VehicleTable(in);
        }

        @Override
        public VehicleTable[] newArray(int size) {
            return new VehicleTable[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the constructor's parameter order. Parcel accepts a null string, so a null
        // field is written as null and read back as null.
        for (String s : new String[]{registrationNumber, chassisNumber, engineNumber, fitnessUpto, fuelType, insuredUpto,
                makeModel, ownerName, registrationDate, registeringAuthority, vehicleClass, state}) {
            dest.writeString(s);
        }
    }
}
