/*
 * A plain holder of twelve text fields, filled column by column by HistoryStore.getHistory; a
 * field is null when its column is.
 */
package app.model;

/**
 * One saved vehicle lookup, a row of HistoryStore's vehicle history.
 */
public class HistoryItem {
    public String registrationNumber, ownerName, makeModel, fuelType, registeringAuthority, engineNumber,
            chassisNumber, registrationDate, insuredUpto, state, vehicleClass, fitnessUpto;
}
