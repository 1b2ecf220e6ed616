/*
 * Holds one vehicle's brand, image URL, body type, price and fuel as strings. Vehicle's screen
 * builds it from a Firebase snapshot through getValue(Vehicles.class), which relies on the
 * no-argument constructor being present alongside the full one.
 */
package com.nornetro.carprice.Model;

public class Vehicles {

    private String Brand_Name;
    private String ImageUrl;
    private String Body_Type;
    /**
     * Kept as text: Vehicle parses it with Double.parseDouble for the dollar display and with
     * Integer.parseInt for the country prices, so it must hold whole-number text for both to
     * succeed.
     */
    private String Price;
    private String Fuel;

    public Vehicles(String brandName, String imageUrl, String bodyType, String price, String fuel) {
        Brand_Name = brandName;
        ImageUrl = imageUrl;
        Body_Type = bodyType;
        Price = price;
        Fuel = fuel;
    }

    public Vehicles() {
    }

    public String getBrand_Name() {
        return Brand_Name;
    }

    public void setBrand_Name(String brandName) {
        Brand_Name = brandName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getBody_Type() {
        return Body_Type;
    }

    public void setBody_Type(String bodyType) {
        Body_Type = bodyType;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getFuel() {
        return Fuel;
    }

    public void setFuel(String fuel) {
        Fuel = fuel;
    }
}
