/*
 * Plain holder for one brand's fields, with a getter and a setter for each. It does no checking,
 * so every field holds whatever was last set or parsed into it.
 */
package com.evrivex.pandaski.bean.brandbean;

/**
 * One brand. acronym is its index letter, "#" when it is not a single A-Z letter.
 */
public class BrandListBean {
    private String id;
    private String brand;
    private String translation;
    private String logo;
    private String status;
    /**
     * The "#" rule for non-letters is kept by whoever fills this value; setAcronym stores what it
     * is given unchanged.
     */
    private String acronym;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAcronym() {
        return acronym;
    }

    public void setAcronym(String acronym) {
        this.acronym = acronym;
    }
}
