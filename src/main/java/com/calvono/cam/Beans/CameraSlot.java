package com.calvono.cam.Beans;

/**
 * A saved camera: its slot, whether a camera was saved there, and its name.
 */
public class CameraSlot {
    public int slotPosition;
    public boolean isOccupied;
    public String cameraName;

    public CameraSlot(int slotPosition, boolean isOccupied, String cameraName) {
        this.slotPosition = slotPosition;
        this.isOccupied = isOccupied;
        this.cameraName = cameraName;
    }
}
