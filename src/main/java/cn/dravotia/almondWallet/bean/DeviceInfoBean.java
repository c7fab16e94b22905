/*
 * Holds a snapshot of device strings (product, model, device, brand, hardware, Bluetooth MAC, IMEI
 * and manufacturer) as a plain mutable holder with one getter and one setter per field. Because it
 * is Serializable, the whole object can be written with Java serialization or passed as a
 * serializable extra. The five-argument constructor fills only the first five fields, so the
 * Bluetooth MAC, IMEI and manufacturer stay null until their setters are called.
 */
package cn.dravotia.almondWallet.bean;

import android.os.Parcel;

import java.io.Serializable;

public class DeviceInfoBean implements Serializable {

    /**
     * Leaves every field null, so a bean built this way is filled only through the setters.
     */
    public DeviceInfoBean() {
    }

    public DeviceInfoBean(String product, String model, String device, String brand, String HARDWARE) {
        Product = product;
        MODEL = model;
        DEVICE = device;
        BRAND = brand;
        this.HARDWARE = HARDWARE;
    }

    private String Product;
    private String MODEL;
    private String DEVICE;
    private String BRAND;
    private String HARDWARE;

    public String getProduct() {
        return Product;
    }

    public void setProduct(String Product) {
        this.Product = Product;
    }

    public String getMODEL() {
        return MODEL;
    }

    public void setMODEL(String MODEL) {
        this.MODEL = MODEL;
    }

    public String getDEVICE() {
        return DEVICE;
    }

    public void setDEVICE(String DEVICE) {
        this.DEVICE = DEVICE;
    }

    public String getBRAND() {
        return BRAND;
    }

    public void setBRAND(String BRAND) {
        this.BRAND = BRAND;
    }

    public String getHARDWARE() {
        return HARDWARE;
    }

    public void setHARDWARE(String HARDWARE) {
        this.HARDWARE = HARDWARE;
    }

    public String getBluetoothMAC() {
        return BluetoothMAC;
    }

    public void setBluetoothMAC(String bluetoothMAC) {
        BluetoothMAC = bluetoothMAC;
    }

    private String BluetoothMAC;

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    private String IMEI;

    public String getMANUFACTURER() {
        return MANUFACTURER;
    }

    public void setMANUFACTURER(String MANUFACTURER) {
        this.MANUFACTURER = MANUFACTURER;
    }

    private String MANUFACTURER;

    @Override
    public String toString() {
        // Prints all eight fields, and null ones appear as the text null in quotes. For example, a
        // bean made with the five-argument constructor ends its output with BluetoothMAC='null',
        // IMEI='null', MANUFACTURER='null'.
        return "DeviceInfoBean{" +
                "Product='" + Product + '\'' +
                ", MODEL='" + MODEL + '\'' +
                ", DEVICE='" + DEVICE + '\'' +
                ", BRAND='" + BRAND + '\'' +
                ", HARDWARE='" + HARDWARE + '\'' +
                ", BluetoothMAC='" + BluetoothMAC + '\'' +
                ", IMEI='" + IMEI + '\'' +
                ", MANUFACTURER='" + MANUFACTURER + '\'' +
                '}';
    }

    protected DeviceInfoBean(Parcel in) {
    }
}
