// Stand-in for the OAID plug-in's DeviceBean (not served): the identifiers as a bean that fastjson
// writes under Device's property names.
package com.github.gzuliyujiang.oaid;

public class DeviceBean {
    private String androidID;
    private String brand;
    private String model;
    private String pseudoID;
    private String gUID;
    private Boolean supportedOAID;
    private String oAID;
    private String clientId;

    public String getAndroidID() { return androidID; }
    public void setAndroidID(String androidID) { this.androidID = androidID; }
    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getPseudoID() { return pseudoID; }
    public void setPseudoID(String pseudoID) { this.pseudoID = pseudoID; }
    public String getgUID() { return gUID; }
    public void setgUID(String gUID) { this.gUID = gUID; }
    public Boolean getSupportedOAID() { return supportedOAID; }
    public void setSupportedOAID(Boolean supportedOAID) { this.supportedOAID = supportedOAID; }
    public String getoAID() { return oAID; }
    public void setoAID(String oAID) { this.oAID = oAID; }
    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
}
